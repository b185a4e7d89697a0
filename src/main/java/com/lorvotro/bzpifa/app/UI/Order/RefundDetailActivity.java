/*
 * Shows the details of one refund request. The order id arrives in the intent, the screen asks the
 * server for that order's refund record, and then it fills the product list and the status and
 * info text rows from the reply. onCreate binds the views and initViews attaches the adapter
 * before initDatas starts the request, so the callback finds both already set. A reply with a code
 * other than 200 shows the server's message as a toast and fills nothing.
 */
package com.lorvotro.bzpifa.app.UI.Order;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorvotro.bzpifa.app.Base.BaseActivity;
import com.lorvotro.bzpifa.app.Net.AsyncHttpClientUtil;
import com.lorvotro.bzpifa.app.Net.DefaultAsyncCallback;
import com.lorvotro.bzpifa.app.R;
import com.lorvotro.bzpifa.app.UI.Order.Adapter.RefundDetShopListAdapter;
import com.lorvotro.bzpifa.app.UI.Order.Bean.RefundDetailBean;
import com.lorvotro.bzpifa.app.Util.JsonUtil;
import com.lorvotro.bzpifa.app.Util.LogUtil;
import com.lorvotro.bzpifa.app.Util.ToastUtil;
import com.lorvotro.bzpifa.app.Widget.autolistview.AutoListView;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 描述:退款申请详情
 */
public class RefundDetailActivity extends BaseActivity {

    @Bind(R.id.xlistview)
    AutoListView xlistview;
    @Bind(R.id.tv_refund_status)
    TextView tvRefundStatus;
    @Bind(R.id.tv_refund_time)
    TextView tvRefundTime;
    @Bind(R.id.tv_refund_price)
    TextView tvRefundPrice;
    @Bind(R.id.tv_refund_bank)
    TextView tvRefundBank;
    @Bind(R.id.tv_refund_bank_price)
    TextView tvRefundBankPrice;
    @Bind(R.id.tv_refund_content)
    TextView tvRefundContent;
    @Bind(R.id.tv_refund_info_cause)
    TextView tvRefundInfoCause;
    @Bind(R.id.tv_refund_info_price)
    TextView tvRefundInfoPrice;
    @Bind(R.id.tv_refund_info_time)
    TextView tvRefundInfoTime;
    @Bind(R.id.tv_refund_info_no)
    TextView tvRefundInfoNo;
    @Bind(R.id.ll_status_1)
    LinearLayout llStatus1;
    @Bind(R.id.ll_status_2)
    LinearLayout llStatus2;

    private RefundDetShopListAdapter mAdapter;

    /**
     * Intent extra key under which callers pass the order id; onCreate reads it once.
     */
    public static String ORDER_OID="ORDER_OID";//订单id
    private String oid;//订单id
    /**
     * Starts empty so the adapter has a list when it is created; a successful reply replaces it
     * with the server's product list.
     */
    private   List<RefundDetailBean.DataBean.ProductItemsBean> mData=new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refund_detail);
        // Binding has to come right after setContentView, because initViews and the request
        // callback both use the fields it sets.
        ButterKnife.bind(this);

        // If the caller left the extra out, this is null, and the value goes to the request as it
        // is.
        oid = getIntent().getStringExtra(ORDER_OID);//订单id

        initNav("退款详情");

        initViews();
        initDatas();
    }

    @Override
    protected void initViews() {
        mAdapter=new RefundDetShopListAdapter(mContext,mData);
        xlistview.setAdapter(mAdapter);
    }

    @Override
    protected void initDatas() {
        loadRefundInfo();
    }

    /**
     * 获取退款申请详情数据
     */
    private void loadRefundInfo() {
        // The same dialog is also handed to DefaultAsyncCallback together with the context.
        mLoadingDlg.show();
        AsyncHttpClientUtil.getInstance(mContext).loadRefundInfo(oid, new DefaultAsyncCallback(mContext,mLoadingDlg){
            @Override
            public void onSuccess(String content) {
                // The base onSuccess runs first, before the reply is parsed.
                super.onSuccess(content);
                LogUtil.i("---------退款信息t："+content);
                // JsonUtil gives null for an unreadable reply instead of throwing; that null then
                // fails inside the try.
                RefundDetailBean refundDetailBean = JsonUtil.parseJsonToBean(content, RefundDetailBean.class);
                // An exception from a null bean or a missing nested object is caught and printed,
                // so the screen does not crash and any view not yet set keeps its old text.
                try {
                    if (refundDetailBean.getCode() == 200) {
                        // The new product list is passed to the adapter through updata.
                        mData=refundDetailBean.getData().getProductItems();
                        mAdapter.updata(mData);

                        tvRefundStatus.setText(refundDetailBean.getData().getObj().getTitle());
                        tvRefundTime.setText(refundDetailBean.getData().getObj().getRefundDate());
                        // Both price rows show the same payPrice behind a yen sign and a space;
                        // for example, a payPrice of 25.00 reads "¥ 25.00".
                        tvRefundPrice.setText("¥ "+refundDetailBean.getData().getObj().getPayPrice());
                        tvRefundBankPrice.setText("¥ "+refundDetailBean.getData().getObj().getPayPrice());
                        tvRefundContent.setText(refundDetailBean.getData().getObj().getRefundTitle());
                        // Each info row puts a fixed label before its value; the info price row
                        // has no currency sign.
                        tvRefundInfoCause.setText("退款原因："+refundDetailBean.getData().getObj().getReason());
                        tvRefundInfoPrice.setText("退款金额："+refundDetailBean.getData().getObj().getPayPrice());
                        tvRefundInfoTime.setText("申请时间："+refundDetailBean.getData().getObj().getRefundDate());
                        tvRefundInfoNo.setText("退款编号："+refundDetailBean.getData().getObj().getRefundNo());

                    } else {
                        // For any code other than 200, only the message is shown and no view
                        // changes.
                        ToastUtil.showToast( refundDetailBean.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

}
