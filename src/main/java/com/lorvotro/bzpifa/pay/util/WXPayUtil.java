package com.lorvotro.bzpifa.pay.util;

import android.content.Context;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Sends a WeChat pay request; the result comes back through wxapi.WXPayEntryActivity.
 */
public class WXPayUtil {

    /** The app id of the last payment, for WXPayEntryActivity's API instance. */
    public static String appId;

    public static void pay(Context context, String appid, String partnerid, String prepayid,
                           String packageValue, String noncestr, String timestamp, String sign) {
        // Stored before sending so the callback activity creates its API with the same id.
        appId = appid;
        IWXAPI api = WXAPIFactory.createWXAPI(context, appid);
        api.registerApp(appid);
        // Every field is passed unchanged, because sign must match the other values.
        PayReq req = new PayReq();
        req.appId = appid;
        req.partnerId = partnerid;
        req.prepayId = prepayid;
        req.packageValue = packageValue;
        req.nonceStr = noncestr;
        req.timeStamp = timestamp;
        req.sign = sign;
        api.sendReq(req);
    }
}
