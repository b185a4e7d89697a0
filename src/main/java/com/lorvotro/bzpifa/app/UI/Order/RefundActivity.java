/*
 * Collects a refund request for one order and submits it: a reason picked in a dialog, a note and
 * an uploaded image. onCreate reads the order id from ORDER_OID, sets up image upload on rlImg,
 * builds the item list and the reason dialog, and then loads the order. loadRefund fills in the
 * items, the store, the amount and the reasons the dialog lists. A tapped reason goes into rCause,
 * and getImagerResult stores the image URL. submit sends these values and, on success, opens the
 * refund detail for the same order.
 */
package com.lorvotro.bzpifa.app.UI.Order;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorvotro.bzpifa.app.App.AppIntent;
import com.lorvotro.bzpifa.app.Dialog.refundcausedialog.RefundCauseBean;
import com.lorvotro.bzpifa.app.Dialog.refundcausedialog.RefundCauseDialog;
import com.lorvotro.bzpifa.app.Net.AsyncHttpClientUtil;
import com.lorvotro.bzpifa.app.Net.DefaultAsyncCallback;
import com.lorvotro.bzpifa.app.R;
import com.lorvotro.bzpifa.app.UI.ImageUpload.ImageUploadActivity;
import com.lorvotro.bzpifa.app.UI.Order.Adapter.RefundShopListAdapter;
import com.lorvotro.bzpifa.app.UI.Order.Bean.RefundBean;
import com.lorvotro.bzpifa.app.Util.JsonUtil;
import com.lorvotro.bzpifa.app.Util.LogUtil;
import com.lorvotro.bzpifa.app.Util.TextUtil;
import com.lorvotro.bzpifa.app.Util.ToastUtil;
import com.lorvotro.bzpifa.app.Widget.autolistview.AutoListView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class RefundActivity extends ImageUploadActivity {
    @Bind(R.id.rl_img)
    RelativeLayout rlImg;
    @Bind(R.id.xlistview)
    AutoListView xlistview;
    @Bind(R.id.tv_refund_cause)
    TextView tvRefundCause;
    @Bind(R.id.tv_refund_money)
    TextView tvRefundMoney;
    @Bind(R.id.iv_img)
    ImageView ivImg;
    @Bind(R.id.et_refund_content)
    EditText etRefundContent;
    @Bind(R.id.iv_store_logo)
    ImageView ivStoreLogo;
    @Bind(R.id.tv_store_name)
    TextView tvStoreName;

    /**
     * Intent key for the order id that both requests on this screen send.
     */
    public static String ORDER_OID = "ORDER_OID";
    private RefundShopListAdapter mAdapter;
    private List<RefundBean.DataBean.ProductItemsBean> mData = new ArrayList<>();
    private RefundCauseDialog rDialog;
    /**
     * rCause is set only by a tap in the dialog, imgUrl only by an upload result, and sid only by
     * a successful loadRefund.
     */
    private String oid, imgUrl, rCause, rContent, sid;
    /**
     * Reason entries shown in the dialog. loadRefund appends to this list, and an item tap marks
     * one entry as selected.
     */
    private List<RefundCauseBean> mList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refund);
        ButterKnife.bind(this);
        oid = getIntent().getStringExtra(ORDER_OID);
        initNav("申请退款");
        // This must follow ButterKnife.bind, because rlImg is null until binding has run.
        initImageUpLoad(2, rlImg);
        initViews();
        initDatas();
    }

    @Override
    protected void initViews() {
        mAdapter = new RefundShopListAdapter(mContext, mData);
        xlistview.setAdapter(mAdapter);
        // Cancel and OK both just close the dialog; the reason is already chosen the moment an
        // item is tapped.
        rDialog = new RefundCauseDialog(mContext).setOnCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rDialog.dismiss();
            }
        })
                .setOnOkClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        rDialog.dismiss();
                    }
                })
                .setContentOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        // Clears every flag before marking entry i, so only one reason is
                        // selected. The list is then handed back to the dialog.
                        for (RefundCauseBean bean : mList) {
                            bean.setSelect(false);
                        }
                        mList.get(i).setSelect(true);
                        rDialog.setContextList(mList);
                        // The tapped entry's title becomes the reason that submit sends, and it is
                        // shown in the cause row.
                        rCause = mList.get(i).getTitle();
                        tvRefundCause.setText(rCause);
                    }
                });
    }

    @Override
    protected void initDatas() {
        loadRefund();
    }

    @Override
    public void getImagerResult(int index, String imagerUrl) {
        super.getImagerResult(index, imagerUrl);
        // Keeps only the latest URL, so a second upload replaces the first whatever the index.
        imgUrl = imagerUrl;
        ImageLoader.getInstance().displayImage(imgUrl, ivImg);
    }

    private void loadRefund() {
        mLoadingDlg.show();
        AsyncHttpClientUtil.getInstance(mContext).loadRefund(oid, new DefaultAsyncCallback(mContext, mLoadingDlg) {
            @Override
            public void onSuccess(String content) {
                super.onSuccess(content);
                LogUtil.i("---------准备退款申请t：" + content);
                // Parsed outside the try, so a bad response is handled by JsonUtil; a null bean
                // then throws inside the try and is shown as a data error.
                RefundBean refundBean = JsonUtil.parseJsonToBean(content, RefundBean.class);
                try {
                    if (refundBean.getCode() == 200) {
                        // Replaces the list reference with the server's items and hands that list
                        // to the adapter.
                        mData = refundBean.getData().getProductItems();
                        mAdapter.updata(mData);
                        // Appending an empty string turns the sid into text whatever its type.
                        // From now on the store row can open the store.
                        sid = refundBean.getData().getObj().getSid() + "";
                        tvStoreName.setText(refundBean.getData().getObj().getSname());
                        tvRefundMoney.setText("¥ " + refundBean.getData().getObj().getPayPrice());
                        tvStoreName.setText(refundBean.getData().getObj().getSname());
                        // Each reason string from the reply becomes a RefundCauseBean added to
                        // mList, which the dialog then receives.
                        for (int i = 0; i < refundBean.getData().getReason().size(); i++) {
                            RefundCauseBean causeBean = new RefundCauseBean();
                            causeBean.setTitle(refundBean.getData().getReason().get(i));
                            mList.add(causeBean);
                        }
                        rDialog.setContextList(mList);
                    } else {
                        ToastUtil.showToast(refundBean.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any exception, such as a null bean or a missing part of the data, ends in
                    // this generic toast.
                    ToastUtil.showToast("返回数据错误！");
                }
            }
        });
    }

    /**
     * A reason must have been picked first. The trimmed note may be empty, and imgUrl is still
     * null if no image was uploaded.
     */
    private void submit() {
        rContent = etRefundContent.getText().toString().trim();
        // Without a tapped reason, rCause is still null, so submit stops here with a prompt.
        if (TextUtil.isEmpty(rCause)) {
            ToastUtil.showToast("请选择退款原因！");
            return;
        }
        mLoadingDlg.show();
        AsyncHttpClientUtil.getInstance(mContext).loadSubmitRefund(oid, rCause, rContent, imgUrl, new DefaultAsyncCallback(mContext, mLoadingDlg) {
            @Override
            public void onSuccess(String content) {
                super.onSuccess(content);
                LogUtil.i("---------提交退款申请返回t：" + content);
                try {
                    JSONObject object = new JSONObject(content);
                    // On 200, the server message shows, the refund detail for the same oid opens,
                    // and this screen closes. Otherwise only the message shows.
                    if (object.getInt("code") == 200) {
                        ToastUtil.showToast(object.getString("msg"));
                        startActivity(AppIntent.getRefundDetailActivity(mContext).putExtra(RefundDetailActivity.ORDER_OID, oid));
                        finish();
                    } else {
                        ToastUtil.showToast(object.getString("msg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.showToast("返回数据错误！");
                }
            }
        });

    }

    @OnClick({R.id.ll_refund_cause, R.id.ll_store, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_refund_cause:
                // The dialog lists whatever reasons loadRefund has added so far; before that reply
                // arrives, the list is empty.
                rDialog.show();
                break;
            case R.id.tv_submit:
                submit();
                break;
            case R.id.ll_store:
                // Opens the store once the refund data has given its sid; before that the tap does
                // nothing.
                if (sid != null) {
                    startActivity(AppIntent.getStoreActivity(mContext).putExtra("STORE_SID", sid));
                }
                break;
        }
    }
}
