/*
 * Shows a repeat order passed in through the intent and lets the user pay for it with WeChat or
 * with the account balance. onCreate reads an OrderAgginInfoBean from the ORDER_DADA extra before
 * initViews and initDatas run, because both read mData. The chosen method is kept in payType and
 * linePayType: onViewClicked sets them and doSubmit passes them to loadAgainSubmit. The server
 * reply either finishes a balance payment at once or starts a WeChat payment. onResume later reads
 * the WeChat result through ActivityManager, and on success jumpSuccess closes the screen or opens
 * the store's coupon list.
 */
package com.lorvotro.bzpifa.app.UI.Order;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorvotro.bzpifa.app.App.ActivityManager;
import com.lorvotro.bzpifa.app.App.AppConfig;
import com.lorvotro.bzpifa.app.App.AppIntent;
import com.lorvotro.bzpifa.app.Base.BaseActivity;
import com.lorvotro.bzpifa.app.Net.AsyncHttpClientUtil;
import com.lorvotro.bzpifa.app.Net.DefaultAsyncCallback;
import com.lorvotro.bzpifa.app.R;
import com.lorvotro.bzpifa.app.UI.Order.Adapter.OrderAgainShopAdapter;
import com.lorvotro.bzpifa.app.UI.Order.Bean.OrderAgginInfoBean;
import com.lorvotro.bzpifa.app.UI.Order.Bean.OrderPayBean;
import com.lorvotro.bzpifa.app.Util.JsonUtil;
import com.lorvotro.bzpifa.app.Util.LogUtil;
import com.lorvotro.bzpifa.app.Util.TextUtil;
import com.lorvotro.bzpifa.app.Util.ToastUtil;
import com.lorvotro.bzpifa.app.Widget.autolistview.AutoListView;
import com.lorvotro.bzpifa.app.wxapi.WXPayEntryActivity;
import com.lorvotro.bzpifa.pay.util.WXPayUtil;

import org.json.JSONObject;

public class OrderAgainActivity extends BaseActivity {
    @Bind(R.id.alistviw)
    AutoListView alistviw;
    @Bind(R.id.tv_order_price)
    TextView tvOrderPrice;
    @Bind(R.id.tv_discounts_price)
    TextView tvDiscountsPrice;
    @Bind(R.id.tv_finish_price)
    TextView tvFinishPrice;
    @Bind(R.id.tv_residue_money)
    TextView tvResidueMoney;
    @Bind(R.id.ll_wechatPay)
    LinearLayout llWechatPay;
    @Bind(R.id.ll_residuePay)
    LinearLayout llResiduePay;
    @Bind(R.id.tv_user_name)
    TextView tvUserName;
    @Bind(R.id.tv_user_phone)
    TextView tvUserPhone;
    @Bind(R.id.tv_user_address)
    TextView tvUserAddress;


    public static final String ORDER_TYPE = "ORDER_TYPE";
    /**
     * Intent key for the serialized OrderAgginInfoBean that onCreate reads into mData.
     */
    public static final String ORDER_DADA = "ORDER_DADA";
    private OrderAgainShopAdapter mAdapter;
    /**
     * The starting intent must carry ORDER_DADA. That extra replaces this default instance, and
     * initViews reads its items directly.
     */
    private OrderAgginInfoBean mData = new OrderAgginInfoBean();
    /**
     * Filled by initOrder. price and yuemoney hold numeric text that the balance check parses as
     * floats.
     */
    private String userName, userPhone, userAddress, yuemoney, price;
    /**
     * oid identifies the order sent on submit; sid is the store passed on to the coupon list in
     * jumpSuccess.
     */
    private String oid, sid;
    private String key;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_again);
        ButterKnife.bind(this);
        // This must come before initViews, which builds the adapter from this bean's items.
        mData = (OrderAgginInfoBean) getIntent().getSerializableExtra(ORDER_DADA);

        initNav("提交订单");
        initViews();
        initDatas();
    }

    @Override
    protected void initViews() {
        // WeChat starts out selected, which matches the initial payType "5" and linePayType "2".
        llWechatPay.setSelected(true);
        mAdapter=new OrderAgainShopAdapter(mContext,mData.getItems());
        alistviw.setAdapter(mAdapter);
    }

    @Override
    protected void initDatas() {
        initOrder();
    }

    @OnClick({R.id.ll_wechatPay, R.id.ll_residuePay, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_wechatPay:
                refreshPayList(llWechatPay);
                // The two codes travel together to loadAgainSubmit: "5"/"2" means WeChat, ""/"1"
                // means balance.
                payType = "5";
                linePayType = "2";
                break;
            case R.id.ll_residuePay:
                LogUtil.i("-------001:" + price);
                LogUtil.i("-------002:" + yuemoney);
                // Both amounts are parsed as float, rounded by TextUtil.fomatFolat and compared as
                // double. With price 12.50 and balance 10.00, the shortage toast shows and the
                // earlier choice stays. With equal amounts, balance payment is allowed because the
                // test is strictly greater.
                if (Double.parseDouble(TextUtil.fomatFolat(Float.parseFloat(price))) > Double.parseDouble(TextUtil.fomatFolat(Float.parseFloat(yuemoney)))) {
                    ToastUtil.showToast("当前余额不足！");
                } else {
                    refreshPayList(llResiduePay);
                    payType = "";
                    linePayType = "1";
                }
                break;
            case R.id.tv_submit:
                doSubmit();
                break;
        }
    }

    /**
     * Field initializers run when the object is built, so WeChat is the default before any tap,
     * even though these fields are declared below onViewClicked.
     */
    private String linePayType = "2";//1余额支付, 2微信支付
    private String payType = "5";// 5微信支付

    /**
     * Keeps exactly one pay row selected by clearing both rows and then selecting the one given.
     */
    private void refreshPayList(LinearLayout linearLayout) {
        llWechatPay.setSelected(false);
        llResiduePay.setSelected(false);
        linearLayout.setSelected(true);
    }


    /**
     * Fills the address block, the item list and the three price lines from mData. It also keeps
     * oid and sid for submit and for the coupon screen.
     */
    private void initOrder() {
        sid = mData.getSid();
        oid = mData.getOid();
        userName = mData.getName();
        tvUserName.setText(userName);
        userPhone = mData.getCellPhone();
        tvUserPhone.setText(userPhone);
        userAddress = mData.getAddress();
        tvUserAddress.setText(userAddress);
        mAdapter.updata(mData.getItems());
        tvOrderPrice.setText("¥ " + mData.getTotalPrice());
        tvDiscountsPrice.setText("- ¥ " + mData.getMinusPrice());
        tvFinishPrice.setText("¥ " + mData.getPayPrice());
        // The balance and the pay price are kept as strings for the balance check in
        // onViewClicked; the check uses the discounted pay price, the amount actually due.
        yuemoney = mData.getMoney();
        tvResidueMoney.setText("当前余额：¥ " + yuemoney);
        price = mData.getPayPrice();
    }



    /**
     * Sends oid together with whatever pay codes are current when the user taps submit.
     */
    private void doSubmit() {
        mLoadingDlg.show();
        AsyncHttpClientUtil.getInstance(mContext).loadAgainSubmit(oid, payType, linePayType, new DefaultAsyncCallback(mContext, mLoadingDlg) {
            @Override
            public void onSuccess(String content) {
                super.onSuccess(content);
                try {
                    LogUtil.i("提交支付t：" + content);
                    JSONObject jsonObject = new JSONObject(content);
                    int code = jsonObject.getInt("code");
                    if (code == 200) {
                        // A 200 reply whose data is an empty string starts no payment and shows
                        // nothing.
                        if (!jsonObject.getString("data").equals("")) {
                            // data is read twice: as a JSONObject to reach the raw package value,
                            // and as a bean for the other fields.
                            JSONObject data = jsonObject.getJSONObject("data");
                            OrderPayBean orderPayBean = JsonUtil.parseJsonToBean(jsonObject.getString("data"), OrderPayBean.class);
                            // Stores the order number from this reply; nothing else in the
                            // activity reads it.
                            key = orderPayBean.getObj().getOrderNum();
                            //余额支付.
                            if ("1".equals(linePayType)) {
                                jumpSuccess();
                            }//微信支付.
                            else if ("2".equals(linePayType) && "5".equals(payType)) {
                                OrderPayBean.weChatObjBean weChatObjBean = orderPayBean.getWeChatObj();
                                // package is a Java keyword, so the bean cannot hold the value
                                // under that name. It is copied from the raw JSON into
                                // packageWeChat.
                                weChatObjBean.setPackageWeChat(data.getJSONObject("weChatObj").getString("package"));
                                // The outcome is not returned here. It is picked up when this
                                // activity resumes, through onWXPayResult.
                                WXPayUtil.pay(mContext
                                        , weChatObjBean.getAppid()
                                        , weChatObjBean.getPartnerid()
                                        , weChatObjBean.getPrepayid()
                                        , weChatObjBean.getPackageWeChat()
                                        , weChatObjBean.getNoncestr()
                                        , weChatObjBean.getTimestamp()
                                        , weChatObjBean.getSign());
                            }
                        }

                    } else {
                        ToastUtil.showToast(jsonObject.getString("msg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * 微信回调.
     */
    @Override
    protected void onResume() {
        // This runs on every resume, including the first one after onCreate, so onWXPayResult has
        // to handle the case where no WeChat result exists yet.
        super.onResume();
        onWXPayResult();
    }

    //微信支付回调 获得支付成功和失败的回调接口
    private void onWXPayResult() {
        // This runs only while WeChat is the chosen method. After switching to balance, payType is
        // empty and the check is skipped.
        if (payType.equals("5")) {
            LogUtil.i("微信回调进入");
            // A non-null entry for WXPayEntryActivity in ActivityManager's registry means a WeChat
            // result is waiting to be read.
            WXPayEntryActivity wxPayEntryActivity = (WXPayEntryActivity) ActivityManager.getInstance().getActivity(WXPayEntryActivity.class);
            if (wxPayEntryActivity != null) {
                // The entry is removed before its code is acted on, so the same result is meant to
                // be handled once.
                ActivityManager.getInstance().deleteActivity(WXPayEntryActivity.class);
                // An error code of 0 counts as success. Any other value shows the failure toast
                // and leaves the screen open.
                if (wxPayEntryActivity.getErrCode() == 0) {
                    LogUtil.i("微信支付成功啦啦啦啦啦");
                    jumpSuccess();
                } else {
                    LogUtil.i("微信支付失败啦啦啦啦啦");
                    ToastUtil.showToast("支付失败");
                }
            } else {
                LogUtil.i("微信回调异常");
            }
        }
    }

    /**
     * Shows the success toast and closes the screen. Unless AppConfig.ISLINGQUAN is "0", it first
     * opens the coupon list for the store in sid.
     */
    private void jumpSuccess() {
        ToastUtil.showToast("支付成功");
        if ("0".equals(AppConfig.ISLINGQUAN)) {
            finish();
        } else {
            startActivity(AppIntent.getStoreCouponListActivity(mContext).putExtra("STORE_SID", sid));
            finish();
        }
    }
}
