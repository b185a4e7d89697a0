/*
 * Shows an order preview and lets the user pick a delivery address, a coupon, a payment method
 * and, unless the order type is "2", a quantity; it then submits the order and pays by balance or
 * WeChat. onCreate serializes the item list passed in the intent into pitems, and initOrder posts
 * it to fill in the address, items, coupon count, prices and balance. The address and coupon
 * screens answer through onActivityResult, where a chosen coupon triggers calculatePrice. doSubmit
 * sends pitems, couponsId, the pay type pair and the address fields. A balance payment goes
 * straight to jumpSuccess, while a WeChat payment is handed to WXPayUtil and its result is read in
 * onResume through onWXPayResult.
 */
package com.lorvotro.bzpifa.app.UI.Order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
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
import com.lorvotro.bzpifa.app.UI.Mine.Bean.MyAddressBean;
import com.lorvotro.bzpifa.app.UI.Mine.OrderListActivity;
import com.lorvotro.bzpifa.app.UI.Order.Adapter.OrderShopAdapter;
import com.lorvotro.bzpifa.app.UI.Order.Bean.CalculatePriceBean;
import com.lorvotro.bzpifa.app.UI.Order.Bean.OrderPayBean;
import com.lorvotro.bzpifa.app.UI.Order.Bean.OrderShopBean;
import com.lorvotro.bzpifa.app.UI.Order.Bean.OrderSubmitBean;
import com.lorvotro.bzpifa.app.Util.DBCart;
import com.lorvotro.bzpifa.app.Util.JsonUtil;
import com.lorvotro.bzpifa.app.Util.LogUtil;
import com.lorvotro.bzpifa.app.Util.TextUtil;
import com.lorvotro.bzpifa.app.Util.ToastUtil;
import com.lorvotro.bzpifa.app.Widget.autolistview.AutoListView;
import com.lorvotro.bzpifa.app.wxapi.WXPayEntryActivity;
import com.lorvotro.bzpifa.pay.util.WXPayUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class OrderActivity extends BaseActivity {
    /**
     * Intent extra keys; ADDRESS_TYPE and ADDRESS_INFO are also read back from the address
     * screen's result, and COUPON_ID from the coupon screen's result.
     */
    public static final String STORE_ID = "STORE_ID";
    public static final String ORDER_TYPE = "ORDER_TYPE";
    public static final String ORDER_SHOP_LIST = "ORDER_SHOP_LIST";
    public static final String COUPON_ID = "COUPON_ID";
    public static final String ADDRESS_INFO = "ADDRESS_INFO";
    public static final String ADDRESS_TYPE = "ADDRESS_TYPE";

    @Bind(R.id.alistviw)
    AutoListView alistviw;
    @Bind(R.id.tv_redbag)
    TextView tvRedbag;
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
    @Bind(R.id.ll_address_show)
    LinearLayout llAddressShow;
    @Bind(R.id.ll_address_hide)
    LinearLayout llAddressHide;
    @Bind(R.id.ll_redbag)
    LinearLayout llRedbag;
    /**
     * Replaced in onCreate by the ORDER_TYPE extra, so the "1" default is never what onCreate
     * tests; a missing extra leaves it null.
     */
    private String orderType = "1";
    @Bind(R.id.ll_view_no)
    LinearLayout ll_view_no;
    @Bind(R.id.tv_minus)
    TextView tv_minus;
    @Bind(R.id.et_num)
    EditText et_num;
    @Bind(R.id.tv_add)
    TextView tv_add;

    private List<OrderShopBean> shopList;//购买商品的列表

    private String sid;//店铺id
    private OrderShopAdapter mAdapter;
    /**
     * Starts as an empty placeholder from initViews and is replaced by the parsed preview response
     * in initOrder.
     */
    private OrderSubmitBean mData;
    /**
     * JSON form of shopList; it is the item payload for the preview, the coupon price request and
     * the submit.
     */
    private String pitems;
    /**
     * Address id sent with the submit; set from the preview or the address screen, and null while
     * neither has supplied one.
     */
    private String aid;
    /**
     * Null until the coupon screen returns one; sent as is to calculatePrice and the submit.
     */
    private String couponsId;
    /**
     * Stored from obj.key of the submit response.
     */
    private String key;
    private String linePayType = "2";//1-余额支付，2-微信支付
    private String payType = "5";//5-微信支付，余额支付时为空

    /**
     * price holds the pre-submit total price (not the pay price), sent to the coupon screen.
     */
    private String userName, userPhone, userAddress,price;
    /**
     * Balance text from the preview, shown on screen and compared against payPrice when balance
     * payment is chosen.
     */
    private String yuemoney;
    /**
     * The pay price shown, after any coupon and stepper change. It is null until initOrder
     * succeeds, so the balance check throws before that.
     */
    private String payPrice;
    /**
     * Per-unit base for the stepper: the displayed price is totalPrice times num, e.g. "12.5" with
     * num=3 shows 37.5.
     */
    private String totalPrice;
    /**
     * Quantity for the stepper, kept between 1 and 1000 by onViewClicked and mirrored in et_num.
     */
    private int num=1;

    /**
     * Order matters: the views must be bound before the visibility calls, and pitems must be built
     * before initDatas posts it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order);
        ButterKnife.bind(this);

        // Unchecked cast of the serialized list the caller put in the intent; the stepper and
        // doSubmit later edit its first element.
        shopList = (List<OrderShopBean>) getIntent().getSerializableExtra(ORDER_SHOP_LIST);
        orderType = getIntent().getStringExtra(ORDER_TYPE);
        sid = getIntent().getStringExtra(STORE_ID);
        // Serialized before any quantity change. The stepper rebuilds it on every quantity change.
        pitems = JsonUtil.beanToJson(shopList);

        // Type "2" hides ll_view_no and any other value shows it; a null orderType throws here.
        if (orderType.equals("2")){
            ll_view_no.setVisibility(View.GONE);
        }else {
            ll_view_no.setVisibility(View.VISIBLE);

        }
        initNav("提交订单");
        // initViews runs before initDatas so mAdapter exists when the preview response calls
        // updata on it.
        initViews();
        initDatas();
    }

    /**
     * Also runs right after onCreate; since payType starts as "5", onWXPayResult is checked on the
     * first resume too, and it only logs when no payment entry activity is registered.
     */
    @Override
    protected void onResume() {
        super.onResume();

        //有可能再次回到改页面的时候 是由微信回调到该页面
        onWXPayResult();
    }

    @Override
    protected void initViews() {
        // The placeholder bean gives the adapter a non-null empty list to show until the preview
        // arrives.
        mData = new OrderSubmitBean();
        mData.setData(new OrderSubmitBean.DataBean());
        mData.getData().setItems(new ArrayList<OrderShopBean>());

        // WeChat is preselected to match the defaults payType "5" and linePayType "2".
        llWechatPay.setSelected(true);

        mAdapter = new OrderShopAdapter(mContext, mData.getData().getItems());
        alistviw.setAdapter(mAdapter);
    }

    @Override
    protected void initDatas() {
        //仅仅是查询
        initOrder();
    }

    /**
     * One handler for all seven clickable views, dispatched by view id; the request codes 101 and
     * 102 used here are the ones onActivityResult switches on.
     */
    @OnClick({R.id.ll_redbag, R.id.ll_wechatPay, R.id.ll_residuePay, R.id.ll_address,R.id.tv_submit,R.id.tv_minus,R.id.tv_add})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.ll_address://选择收货地址
                intent = AppIntent.getMyAddressActivity(mContext)
                        .putExtra(ADDRESS_TYPE, "2");//2 代表 是 选择 类型的 跳转
                startActivityForResult(intent, 101);
                break;
            case R.id.ll_redbag://选择优惠券
                // price is the preview's total, so it is null if the coupon row is tapped before
                // initOrder succeeds.
                intent=AppIntent.getSelectCouponActivity(mContext)
                        .putExtra("STORE_SID",sid).putExtra("STORE_PRICE",price);

                startActivityForResult(intent, 102);

                break;
            case R.id.ll_wechatPay://微信
                // The selected row and both pay type fields change together; doSubmit reads both
                // fields and onWXPayResult reads payType.
                refreshPayList(llWechatPay);
                payType = "5";
                linePayType = "2";
                break;
            case R.id.ll_residuePay://余额
                LogUtil.i("-------001:" + payPrice);
                LogUtil.i("-------002:" + yuemoney);
                // Both values are rounded through TextUtil.fomatFolat before comparing. A null
                // payPrice or yuemoney (before initOrder succeeds) throws here.
                double price1 = Double.parseDouble(TextUtil.fomatFolat(Float.parseFloat(payPrice)));
                double price2 = Double.parseDouble(TextUtil.fomatFolat(Float.parseFloat(yuemoney)));
                // Compares against the pay price shown, so a coupon's discount and the stepper's
                // quantity are both taken into account.
                if (price1 > price2) {
                    // For example, payPrice "30" against yuemoney "25.5" gives 30 > 25.5, so the
                    // toast shows and the return keeps the previous selection and pay types.
                    ToastUtil.showToast("当前余额不足！");
                    return;
                }
                refreshPayList(llResiduePay);
                payType = "";
                linePayType = "1";
                break;
            case R.id.tv_submit:
                doSubmit();
                break;
            case R.id.tv_minus:
                // At num 1 the decrement is refused with a toast, and nothing else changes.
                if (num > 1){
                    num--;
                    et_num.setText(num + "");
                    // The quantity goes into the items that the coupon price and the submit send.
                    shopList.get(0).setNum(num + "");
                    pitems = JsonUtil.beanToJson(shopList);

                    // Recomputed from totalPrice alone, so payPrice drops any coupon-reduced value
                    // from calculatePrice and tvDiscountsPrice keeps its old text; a null
                    // totalPrice before initOrder succeeds throws here.
                    double a = Double.valueOf(totalPrice)*num;
                    tvOrderPrice.setText("¥ "+a);
                    tvFinishPrice.setText("¥ "+a);
                    payPrice = a + "";
                }else {
                    ToastUtil.showToast("不能少于一个");
                    return;
                }
                break;


            case R.id.tv_add:
                // Up to 999 the increment goes through, e.g. num 999 becomes 1000; at 1000 the
                // toast shows and nothing changes.
                if (num < 1000){
                    num++;
                    et_num.setText(num +"");
                    // shopList.get(0) requires a non-empty list; only the first item carries the
                    // quantity.
                    shopList.get(0).setNum(num + "");
                    pitems = JsonUtil.beanToJson(shopList);
                    double a = Double.valueOf(totalPrice)*num;
                    tvOrderPrice.setText("¥ "+a);
                    tvFinishPrice.setText("¥ "+a);
                    payPrice = a + "";
                }else {
                    ToastUtil.showToast("不能超过1000个");
                    return;
                }
                break;
        }
    }

    /**
     * 刷选中支付方式
     */
    private void refreshPayList(LinearLayout ll) {
        // Both rows are cleared first, so exactly one of the two is selected afterwards.
        llWechatPay.setSelected(false);
        llResiduePay.setSelected(false);

        ll.setSelected(true);
    }

    /**
     * Posts pitems for a preview. Only a code of 200 updates the screen; any other code leaves it
     * as it was, and a parse or null error is caught and printed.
     */
    private void initOrder() {
        AsyncHttpClientUtil.getInstance(mContext).loadOrderSubmit(pitems, new DefaultAsyncCallback(mContext, mLoadingDlg) {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                try {
                    LogUtil.i("预提交订单t：" + t);
                    mData = JsonUtil.parseJsonToBean(t, OrderSubmitBean.class);
                    if (mData.getCode() == 200) {
                        // A non-empty name counts as having an address; otherwise the
                        // hidden-address block is shown and aid keeps its previous value.
                        if (mData.getData().getName() != null && mData.getData().getName().length() > 0) {
                            llAddressShow.setVisibility(View.VISIBLE);
                            llAddressHide.setVisibility(View.GONE);

                            userName = mData.getData().getName();
                            tvUserName.setText(userName);

                            userPhone = mData.getData().getCellPhone();
                            tvUserPhone.setText(userPhone);

                            userAddress = mData.getData().getAddress();
                            tvUserAddress.setText(userAddress);

                            aid = mData.getData().getAid() + "";
                        } else {
                            llAddressShow.setVisibility(View.GONE);
                            llAddressHide.setVisibility(View.VISIBLE);
                        }


                        mAdapter.updata(mData.getData().getItems());

                        // Zero usable coupons disables the coupon row, so the coupon screen cannot
                        // be opened from it.
                        int redbag = mData.getData().getUsableNum();
                        tvRedbag.setText(mData.getData().getUsableNum() + "张优惠券");
                        if (redbag == 0) {
                            llRedbag.setEnabled(false);
                        } else {
                            llRedbag.setEnabled(true);

                        }
                        tvOrderPrice.setText("¥ " + mData.getData().getTotalPrice());
                        // totalPrice, payPrice and price all come from this response; the stepper
                        // multiplies totalPrice, and the balance check reads payPrice and
                        // yuemoney.
                        totalPrice = mData.getData().getTotalPrice();
                        tvDiscountsPrice.setText("- ¥ " + mData.getData().getMinusPrice());
                        tvFinishPrice.setText("¥ " + mData.getData().getPayPrice());
                        payPrice = mData.getData().getPayPrice();
                        yuemoney = mData.getData().getMoney();
                        tvResidueMoney.setText("当前余额：¥ " + yuemoney);

                        price = mData.getData().getTotalPrice();

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void doSubmit() {
        // Integer.valueOf throws on empty or non-numeric text in et_num, and the exception is not
        // caught here.
        String buynum = et_num.getText().toString().trim();
        int a = Integer.valueOf(buynum);
        // Only the first item's num is overwritten, so quantity editing assumes a single-item
        // order. At 1 the pitems last built (at start or by the stepper) is sent.
        if (a > 1){
            shopList.get(0).setNum(buynum);
            pitems = JsonUtil.beanToJson(shopList);
        }

        // Sends couponsId and aid even when they are still null.
        AsyncHttpClientUtil.getInstance(mContext)
                .loadSubmit(couponsId, pitems, payType, linePayType,
                        userName, userPhone, userAddress, aid,
                        new DefaultAsyncCallback(mContext, mLoadingDlg) {
                            @Override
                            public void onSuccess(String t) {
                                super.onSuccess(t);
                                try {
                                    LogUtil.i("提交支付t：" + t);
                                    JSONObject jsonObject = new JSONObject(t);
                                    if (jsonObject.getInt("code") == 200) {
                                        // An empty data string ends the flow with no payment step
                                        // and no message.
                                        if (!jsonObject.getString("data").equals("")) {
                                            JSONObject data = jsonObject.getJSONObject("data");
                                            OrderPayBean payBean = JsonUtil.parseJsonToBean(jsonObject.getString("data"), OrderPayBean.class);
                                            key = payBean.getObj().getKey();

                                            // For balance payment no client-side step follows, so
                                            // jumpSuccess runs straight away.
                                            if ("1".equals(linePayType)) {
                                                //余额
                                                jumpSuccess();
                                            } else if ("2".equals(linePayType)) {
                                                //微信
                                                if ("5".equals(payType)) {
                                                    OrderPayBean.weChatObjBean bean = payBean.getWeChatObj();
                                                    // 'package' is a Java keyword, so the value is read
                                                    // from the raw weChatObj JSON and set on the bean by
                                                    // hand.
                                                    JSONObject jsonObj = data.getJSONObject("weChatObj");
                                                    bean.setPackageWeChat(jsonObj.getString("package"));
                                                    // Starts the WeChat payment; the outcome is not
                                                    // returned here but picked up later in onResume
                                                    // through onWXPayResult.
                                                    WXPayUtil.pay(mContext,
                                                            bean.getAppid(),
                                                            bean.getPartnerid(),
                                                            bean.getPrepayid(),
                                                            bean.getPackageWeChat(),
                                                            bean.getNoncestr(),
                                                            bean.getTimestamp(),
                                                            bean.getSign());
                                                }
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
     * 看是否成功支付
     */
    private void onWXPayResult() {
        // Only WeChat payments are checked; a balance choice sets payType to an empty string and
        // skips this.
        if (payType.equals("5")) {
            LogUtil.i("微信回调进入");
            WXPayEntryActivity activity = (WXPayEntryActivity) ActivityManager.getInstance().getActivity(WXPayEntryActivity.class);

            if (activity != null) {
                // The entry activity is removed from the manager before its error code is used, so
                // a later resume does not handle the same result again.
                ActivityManager.getInstance().deleteActivity(WXPayEntryActivity.class);
                //如果微信支付成功，进行跳转 到 下单成功的页面
                if (activity.getErrCode() == 0) {//支付成功
                    LogUtil.i("微信支付成功啦啦啦啦啦");
                    jumpSuccess();

                } else {
                    LogUtil.i("微信支付失败啦啦啦啦啦");
                    ToastUtil.showToast("支付失败");

                    // The cart entries for these items are cleaned on failure, just as they are in
                    // jumpSuccess.
                    DBCart.cleanCartByShop(mContext,shopList);
                }
            } else {
                LogUtil.i("微信回调异常");
            }
        }
    }

    private void jumpSuccess() {
        ToastUtil.showToast("支付成功");
        // The cart is cleaned before navigating, and finish in both branches removes this screen
        // from the back stack.
        DBCart.cleanCartByShop(mContext,shopList);

        // AppConfig.ISLINGQUAN "0" opens the order list; any other value opens the store's coupon
        // list for sid.
        if ("0".equals(AppConfig.ISLINGQUAN)) {
            //0 订单模式
            Intent intent = AppIntent.getOrderListActivity(mContext).putExtra(OrderListActivity.ORDER_TYPE, 1);
            startActivity(intent);
            finish();

        } else {
            //1 券模式
            Intent intent = AppIntent.getStoreCouponListActivity(mContext)
                    .putExtra("STORE_SID", sid);
            startActivity(intent);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 101 is the address screen and 102 the coupon screen; results that are not RESULT_OK or
        // that carry no data are ignored.
        switch (requestCode) {
            case 101://地址列表 的返回
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null) {
                        MyAddressBean bean = (MyAddressBean) data.getSerializableExtra(ADDRESS_INFO);
                        String type = data.getStringExtra(ADDRESS_TYPE);
                        // Type "1" takes getMaxAddress and "2" takes getMiniAddress; any other
                        // type changes no fields, yet the address block is still shown below.
                        if ("1".equals(type)) {//修改
                            aid = bean.getData().getMaxAddress().getAid() + "";

                            userName = bean.getData().getMaxAddress().getUserName();
                            userPhone = bean.getData().getMaxAddress().getCellPhone();
                            userAddress = bean.getData().getMaxAddress().getAddress();
                            tvUserName.setText(userName);
                            tvUserPhone.setText(userPhone);
                            tvUserAddress.setText(userAddress);
                        } else if ("2".equals(type)) {//选择
                            aid = bean.getData().getMiniAddress().getAid() + "";

                            userName = bean.getData().getMiniAddress().getUserName();
                            userPhone = bean.getData().getMiniAddress().getCellPhone();
                            userAddress = bean.getData().getMiniAddress().getAddress();
                            tvUserName.setText(userName);
                            tvUserPhone.setText(userPhone);
                            tvUserAddress.setText(userAddress);
                        }
                        llAddressShow.setVisibility(View.VISIBLE);
                        llAddressHide.setVisibility(View.GONE);
                    }
                }
                break;
            case 102:
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null) {
                        couponsId = data.getStringExtra(COUPON_ID);
                        LogUtil.i("选择了优惠券：" + couponsId);
                        // The new coupon affects the display and payPrice only once
                        // calculatePrice's response arrives.
                        calculatePrice();
                    }
                }
                break;

        }
    }

    private void calculatePrice() {
        // Unlike initOrder, this method shows the loading dialog itself before the request.
        mLoadingDlg.show();
        //重新计算价格
        AsyncHttpClientUtil.getInstance(mContext)
                .loadcalculatePrice(pitems, couponsId, new DefaultAsyncCallback(mContext, mLoadingDlg) {
                    @Override
                    public void onSuccess(String t) {
                        super.onSuccess(t);
                        try {
                            LogUtil.i("计算价格t：" + t);
                            CalculatePriceBean data = JsonUtil.parseJsonToBean(t, CalculatePriceBean.class);
                            if (data.getCode() == 200) {
                                // Only the discount and pay price change; totalPrice and price
                                // stay at the preview's values, so a later stepper tap replaces
                                // this payPrice.
                                tvDiscountsPrice.setText("-¥ " + data.getData().getMinusPrice());
                                tvFinishPrice.setText("¥ " + data.getData().getPayPrice());
                                payPrice = data.getData().getPayPrice();
                            } else {
                                // A non-200 code shows the server message and leaves payPrice as
                                // it was.
                                ToastUtil.showToast(data.getMsg());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
