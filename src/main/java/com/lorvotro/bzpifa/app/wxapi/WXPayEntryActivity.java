/*
 * Receives the WeChat SDK's result for a pay request. onCreate and onNewIntent pass the intent to
 * an IWXAPI built from WXPayUtil.appId; the SDK calls back onResp, which stores the result code
 * and finishes the activity. The paying screen reads that code later through getErrCode.
 */
package com.lorvotro.bzpifa.app.wxapi;

import android.content.Intent;
import android.os.Bundle;

import com.lorvotro.bzpifa.app.Base.BaseActivity;
import com.lorvotro.bzpifa.app.Util.LogUtil;
import com.lorvotro.bzpifa.pay.util.WXPayUtil;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat's pay callback: keeps the result code (0 paid, -1 error, -2 cancelled) and finishes. It
 * stays in ActivityManager (BaseActivity registers it) until the paying screen reads and deletes it.
 */
public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {

    private IWXAPI api;
    /**
     * Stays -1 until a response arrives, so a read before any result reports an error.
     */
    private int errCode = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, WXPayUtil.appId);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the newest intent, to match what is handled.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        LogUtil.i("微信支付结果：" + resp.errCode);
        errCode = resp.errCode;
        finish();
    }

    public int getErrCode() {
        return errCode;
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void initDatas() {
    }
}
