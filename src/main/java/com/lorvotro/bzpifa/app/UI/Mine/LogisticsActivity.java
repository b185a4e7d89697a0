/*
 * Shows the shipment tracking for one order, found by the id passed in the ORDER_OID extra.
 * onCreate binds the views and sets up an XGridView that does not page and has a header. It then
 * sends one request through AsyncHttpClientUtil.loadLogistics. On success, the callback parses the
 * JSON into LogisticsBean, appends the tracking entries to mData (the list the adapter also holds)
 * and fills the waybill and carrier labels. Both the success and failure paths end by passing
 * xlistview and state to onComplete.
 */
package com.lorvotro.bzpifa.app.UI.Mine;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorvotro.bzpifa.app.App.AppConfig;
import com.lorvotro.bzpifa.app.Base.BaseActivity;
import com.lorvotro.bzpifa.app.Net.AsyncHttpClientUtil;
import com.lorvotro.bzpifa.app.Net.DefaultAsyncCallback;
import com.lorvotro.bzpifa.app.R;
import com.lorvotro.bzpifa.app.UI.Mine.Adapter.LogisticsAdapter;
import com.lorvotro.bzpifa.app.UI.Mine.Bean.LogisticsBean;
import com.lorvotro.bzpifa.app.Util.JsonUtil;
import com.lorvotro.bzpifa.app.Util.LogUtil;
import com.lorvotro.bzpifa.app.Widget.xlistview.XGridView;

import java.util.ArrayList;
import java.util.List;

public class LogisticsActivity extends BaseActivity {

    /**
     * Intent extra key that callers use for the order id read in onCreate.
     */
    public static String ORDER_OID = "ORDER_OID";

    @Bind(R.id.xlistview)
    XGridView xlistview;
    @Bind(R.id.tv_logistics_order)
    TextView tvLogisticsOrder;
    @Bind(R.id.tv_logistics_name)
    TextView tvLogisticsName;


    private LogisticsAdapter mAdapter;
    private List<LogisticsBean.DataBean.KuaidiDataBean> mData;

    private int pgnm = 0;
    /**
     * Never reassigned in this class, so both callbacks pass the initial value to onComplete.
     */
    private int state = AppConfig.ON_FIRST_REFRESH;
    private String oid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logistics);
        ButterKnife.bind(this);
        // Null if the caller left out the extra; it is passed on to loadLogistics as it is.
        oid = getIntent().getStringExtra(ORDER_OID);
        initNav("查看物流");
        // initViews must run before initDatas, because the request callback writes into mData,
        // mAdapter and xlistview, which initViews sets up.
        initViews();
        initDatas();
    }


    @Override
    protected void initViews() {
        mData = new ArrayList<>();

        xlistview.setEnabled(true);
        xlistview.setBottomHintText("");
        // Pull-to-refresh and load-more are both off: the screen asks for the data once and
        // nothing here pages.
        xlistview.setPullRefreshEnable(false);
        xlistview.setPullLoadEnable(false);
        initAddHeadView();
        // The adapter gets the same list instance, so the entries appended to mData in the
        // callback are the ones it shows.
        mAdapter = new LogisticsAdapter(mContext, mData);
        xlistview.setAdapter(mAdapter);
        firstLoad();
    }

    @Override
    protected void initDatas() {
        loadLogistics();
    }

    private void firstLoad() {
        xlistview.fisrtRefresh();
    }

    private void initAddHeadView() {
        ((LinearLayout) this.findViewById(R.id.layout_gridhead)).addView(xlistview.getHeadView());
        View view = LayoutInflater.from(mContext).inflate(
                R.layout.view_placeholder, null);
        xlistview.addHeaderView(view);
    }

    private void loadLogistics() {
        mLoadingDlg.show();
        AsyncHttpClientUtil.getInstance(mContext).loadLogistics(oid, new DefaultAsyncCallback(mContext, mLoadingDlg) {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                LogUtil.i("-----物流信息t：" + t);
                try {
                    LogisticsBean mLogisticsBean = JsonUtil.parseJsonToBean(t, LogisticsBean.class);
                    if (mLogisticsBean.getCode() == 200) {
                        List<LogisticsBean.DataBean.KuaidiDataBean> mDatas = mLogisticsBean.getData().getKuaidiData();
                        // Entries are appended rather than replaced. If the parsed list is null,
                        // addAll throws and the catch below only prints the stack trace, so the
                        // labels stay unset.
                        mData.addAll(mDatas);

                        tvLogisticsOrder.setText("运单号：" + mLogisticsBean.getData().getKuaidiOrder());
                        tvLogisticsName.setText("物流公司：" + mLogisticsBean.getData().getKuaidi());

                        xlistview.BottomVisible(true);
                        xlistview.setPullLoadEnable(false);
                        mAdapter.updata(mData);
                        // Gives the grid the total entry count, for example 5 after five tracking
                        // steps arrive.
                        xlistview.setXGridViewItemNum(mData.size());
                    } else {
                        // For a non-200 code the labels stay untouched; only the bottom area's
                        // visibility depends on whether any entries were already loaded.
                        if (mData.size() > 0) {
                            xlistview.BottomVisible(true);
                        } else {
                            xlistview.BottomVisible(false);
                        }
                    }
                } catch (Exception mE) {
                    mE.printStackTrace();
                } finally {
                    // finally makes sure onComplete runs even when parsing or the UI updates
                    // throw.
                    onComplete(xlistview, state);
                }
            }

            @Override
            public void onFail(int errorNo, String strMsg) {
                super.onFail(errorNo, strMsg);
                onComplete(xlistview, state);
            }
        });
    }
}
