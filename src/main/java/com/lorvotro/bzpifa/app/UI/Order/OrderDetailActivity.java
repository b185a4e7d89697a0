/*
 * Shows one order by its oid. onResume calls initDatas, which runs loadOrderDet; that parses the
 * reply into OrderDetailBean, fills the text views and product list, then picks the action buttons
 * from the order's status string. Coming back from the pay-again, refund or logistics screens
 * therefore refreshes the order. Clicks open those screens with oid or the cached mOrder, or run
 * orderAction, which cancels (after the confirm dialog) or confirms receipt and reloads on code
 * 200. mOrder stays null until a load returns code 200.
 */
package com.lorvotro.bzpifa.app.UI.Order;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lorvotro.bzpifa.app.App.AppIntent;
import com.lorvotro.bzpifa.app.Base.BaseActivity;
import com.lorvotro.bzpifa.app.Dialog.MyDialog;
import com.lorvotro.bzpifa.app.Net.AsyncHttpClientUtil;
import com.lorvotro.bzpifa.app.Net.DefaultAsyncCallback;
import com.lorvotro.bzpifa.app.R;
import com.lorvotro.bzpifa.app.UI.Mine.LogisticsActivity;
import com.lorvotro.bzpifa.app.UI.Order.Adapter.OrderDetailAdapter;
import com.lorvotro.bzpifa.app.UI.Order.Bean.OrderDetailBean;
import com.lorvotro.bzpifa.app.UI.Order.Bean.OrderShopBean;
import com.lorvotro.bzpifa.app.Util.JsonUtil;
import com.lorvotro.bzpifa.app.Util.LogUtil;
import com.lorvotro.bzpifa.app.Util.ToastUtil;
import com.lorvotro.bzpifa.app.Widget.autolistview.AutoListView;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 订单详情: the order and its products, with the actions its status allows (cancel, pay again,
 * logistics, confirm receipt, refund, refund detail). Reloads on every resume.
 */
public class OrderDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The extra must hold the order id as a String; it is read once, in onCreate.
     */
    public static final String ORDER_OID = "ORDER_OID";//订单id
    public static final String ORDER_STATUS = "ORDER_STATUS";//列表标签的状态, not the order's

    /**
     * Indexed by the numeric status, e.g. status "5" gives STATUS_TITLE[5] = 待收货; indexes 0 and 6
     * give empty text.
     */
    private static final String[] STATUS_TITLE = {"", "待付款", "待发货", "已完成", "已取消", "待收货", "", "退款中", "已退款"};
    /**
     * Every action button: initViews makes this activity their click listener, and showButtons
     * hides each one before showing those a status allows.
     */
    private static final int[] BUTTONS = {R.id.tv_cancel, R.id.tv_pay, R.id.tv_logistics, R.id.tv_confirm, R.id.tv_refund, R.id.tv_refund_detail};

    private TextView tvStatus, tvUserName, tvUserPhone, tvUserAddress, tvStoreName;
    private TextView tvOrderPrice, tvDiscountsPrice, tvFinishPrice, tvOrderNo, tvOrderTime;
    private OrderDetailAdapter mAdapter;
    private MyDialog myDialog;
    /**
     * Set from the last load with code 200, and passed whole as a Serializable extra to the
     * pay-again screen.
     */
    private OrderDetailBean.DataBean.ObjBean mOrder;
    private String oid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        // Every request on this screen uses this oid.
        oid = getIntent().getStringExtra(ORDER_OID);
        initNav("订单详情");
        // Views are bound here, but no data loads until onResume, which runs after onCreate on
        // every start, the first one included.
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading on every resume refreshes the order after the user returns from a screen it
        // launched.
        initDatas();
    }

    @Override
    protected void initViews() {
        tvStatus = (TextView) findViewById(R.id.tv_status);
        tvUserName = (TextView) findViewById(R.id.tv_user_name);
        tvUserPhone = (TextView) findViewById(R.id.tv_user_phone);
        tvUserAddress = (TextView) findViewById(R.id.tv_user_address);
        tvStoreName = (TextView) findViewById(R.id.tv_store_name);
        tvOrderPrice = (TextView) findViewById(R.id.tv_order_price);
        tvDiscountsPrice = (TextView) findViewById(R.id.tv_discounts_price);
        tvFinishPrice = (TextView) findViewById(R.id.tv_finish_price);
        tvOrderNo = (TextView) findViewById(R.id.tv_order_no);
        tvOrderTime = (TextView) findViewById(R.id.tv_order_time);
        // Starts with an empty list so the list view has an adapter before the first reply;
        // loadOrderDet then swaps the real list in.
        mAdapter = new OrderDetailAdapter(mContext, new ArrayList<OrderDetailBean.DataBean.ProductItemsBean>());
        ((AutoListView) findViewById(R.id.alistviw)).setAdapter(mAdapter);
        for (int id : BUTTONS) {
            findViewById(id).setOnClickListener(this);
        }
        // Built once and reused. OK dismisses it and then runs orderAction(false), the cancel
        // request; the cancel button only closes it.
        myDialog = new MyDialog(mContext, 2).setMsg("确定要取消订单？").setOnCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialog.dismiss();
            }
        }).setOnOkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialog.dismiss();
                orderAction(false);
            }
        });
    }

    @Override
    protected void initDatas() {
        loadOrderDet();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                myDialog.show();
                break;
            case R.id.tv_pay:
                // The object comes from the last load, not from a fresh request.
                startActivity(AppIntent.getOrderAgainActivity(mContext).putExtra(OrderAgainActivity.ORDER_DADA, mOrder));
                break;
            case R.id.tv_logistics:
                startActivity(AppIntent.getLogisticsActivity(mContext).putExtra(LogisticsActivity.ORDER_OID, oid));
                break;
            case R.id.tv_confirm:
                // Confirms receipt at once, without the dialog that guards cancel.
                orderAction(true);
                break;
            case R.id.tv_refund:
                startActivity(AppIntent.getRefundActivity(mContext).putExtra(RefundActivity.ORDER_OID, oid));
                break;
            case R.id.tv_refund_detail:
                startActivity(AppIntent.getRefundDetailActivity(mContext).putExtra(RefundDetailActivity.ORDER_OID, oid));
                break;
        }
    }

    private void loadOrderDet() {
        // Shown here and handed, with the context, to DefaultAsyncCallback, whose onSuccess each
        // override calls first.
        mLoadingDlg.show();
        AsyncHttpClientUtil.getInstance(mContext).loadOrderDet(oid, new DefaultAsyncCallback(mContext, mLoadingDlg) {
            @Override
            public void onSuccess(String content) {
                super.onSuccess(content);
                LogUtil.i("---------订单详情t：" + content);
                try {
                    // Any parse or field error, a null data or obj included, falls into the catch
                    // below and leaves the views as they were.
                    OrderDetailBean bean = JsonUtil.parseJsonToBean(content, OrderDetailBean.class);
                    if (bean.getCode() == 200) {
                        mOrder = bean.getData().getObj();
                        // The pay-again screen takes this obj with the products as its items.
                        mOrder.setItems(new ArrayList<OrderShopBean>(bean.getData().getProductItems()));
                        // The adapter gets the reply's own list, while mOrder got a copy above, so
                        // the two lists are separate objects.
                        mAdapter.updata(bean.getData().getProductItems());
                        tvUserName.setText(mOrder.getName());
                        tvUserPhone.setText(mOrder.getCellPhone());
                        tvUserAddress.setText(mOrder.getAddress());
                        tvStoreName.setText(mOrder.getSname());
                        tvOrderPrice.setText("¥ " + mOrder.getTotalPrice());
                        // The strings are shown as received, with no arithmetic; a minusPrice of
                        // 5.00 shows as - ¥ 5.00.
                        tvDiscountsPrice.setText("- ¥ " + mOrder.getMinusPrice());
                        tvFinishPrice.setText("¥ " + mOrder.getPayPrice());
                        tvOrderNo.setText("订单号：" + mOrder.getOrderNum());
                        tvOrderTime.setText("下单时间：" + mOrder.getCreateDate());
                        // Buttons are set before the title. So if the status is not a number, or
                        // falls outside STATUS_TITLE, the exception from the next line is caught
                        // after the buttons already match the status; "7", for example, shows
                        // refund detail and 退款中.
                        showButtons(mOrder.getStatus());
                        tvStatus.setText(STATUS_TITLE[Integer.parseInt(mOrder.getStatus())]);
                    } else {
                        // A non-200 reply only shows msg; the earlier order data stays on screen.
                        ToastUtil.showToast(bean.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 1 待付款: cancel, pay; 2 待发货: refund; 5 待收货: logistics, confirm, refund; 3 已完成:
     * logistics; 7 退款中 and 8 已退款: refund detail; 4 已取消: none.
     */
    private void showButtons(String status) {
        // Hiding every button first means a reload after a status change never leaves an old
        // action visible.
        for (int id : BUTTONS) {
            findViewById(id).setVisibility(View.GONE);
        }
        // The bar is shown by default and hidden only in the final branch, for "4" and any status
        // not listed.
        findViewById(R.id.ll_function).setVisibility(View.VISIBLE);
        if ("1".equals(status)) {
            show(R.id.tv_cancel, R.id.tv_pay);
        } else if ("2".equals(status)) {
            show(R.id.tv_refund);
        } else if ("5".equals(status)) {
            show(R.id.tv_logistics, R.id.tv_confirm, R.id.tv_refund);
        } else if ("3".equals(status)) {
            show(R.id.tv_logistics);
        } else if ("7".equals(status) || "8".equals(status)) {
            show(R.id.tv_refund_detail);
        } else {
            findViewById(R.id.ll_function).setVisibility(View.GONE);
        }
    }

    /**
     * Varargs helper; called with no ids it does nothing.
     */
    private void show(int... ids) {
        for (int id : ids) {
            findViewById(id).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Confirms receipt (true) or cancels the order (false), then reloads it.
     */
    private void orderAction(boolean receive) {
        mLoadingDlg.show();
        DefaultAsyncCallback callback = new DefaultAsyncCallback(mContext, mLoadingDlg) {
            @Override
            public void onSuccess(String content) {
                super.onSuccess(content);
                LogUtil.i("---------订单操作t：" + content);
                try {
                    // Read as a raw JSONObject, not a bean: getString and getInt throw if msg or
                    // code is missing, which goes to the catch with no reload.
                    JSONObject obj = new JSONObject(content);
                    // msg is shown whether or not the action succeeded.
                    ToastUtil.showToast(obj.getString("msg"));
                    if (obj.getInt("code") == 200) {
                        // Reloading makes the status title and buttons follow the server's new
                        // state.
                        loadOrderDet();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        // Both requests share one callback, so confirm and cancel are handled the same way on
        // reply.
        if (receive) {
            AsyncHttpClientUtil.getInstance(mContext).loadDetermineOrder(oid, callback);
        } else {
            AsyncHttpClientUtil.getInstance(mContext).loadCloseOrder(oid, callback);
        }
    }
}
