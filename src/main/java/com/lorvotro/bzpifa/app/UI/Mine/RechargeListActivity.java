/*
 * Shows the user's recharge records as a paged grid with pull-to-refresh and load-more. Each load
 * requests page pgnm and appends the returned items to mData, the list the adapter was built with.
 * pgnm advances only after a code-200 page whose total is nonzero. A refresh resets pgnm to 0 and
 * clears the list first, while load-more keeps the current page number. state records which action
 * started the load and is passed to onComplete when the load ends.
 */
package com.lorvotro.bzpifa.app.UI.Mine;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorvotro.bzpifa.app.App.AppConfig;
import com.lorvotro.bzpifa.app.Base.BaseActivity;
import com.lorvotro.bzpifa.app.Net.AsyncHttpClientUtil;
import com.lorvotro.bzpifa.app.Net.DefaultAsyncCallback;
import com.lorvotro.bzpifa.app.R;
import com.lorvotro.bzpifa.app.UI.Mine.Adapter.RechargeListAdapter;
import com.lorvotro.bzpifa.app.UI.Mine.Bean.RechargeListBean;
import com.lorvotro.bzpifa.app.Util.JsonUtil;
import com.lorvotro.bzpifa.app.Util.LogUtil;
import com.lorvotro.bzpifa.app.Widget.xlistview.XGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * 充值记录
 */
public class RechargeListActivity extends BaseActivity {


    @Bind(R.id.xlistview)
    XGridView xlistview;
    @Bind(R.id.view_empty)
    LinearLayout viewEmpty;

    /**
     * The adapter is built on this list, which is cleared or appended in place rather than
     * replaced.
     */
    private List<RechargeListBean.DataBean.ItemsBean> mData;
    private RechargeListAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_list);
        ButterKnife.bind(this);

        initNav("充值记录");
        initViews();
        initDatas();
    }

    @Override
    protected void initViews() {
        mData = new ArrayList<RechargeListBean.DataBean.ItemsBean>();

        xlistview.setPullRefreshEnable(true);
        xlistview.setPullLoadEnable(true);

        xlistview.setXGridViewListener(new XGridView.XGridViewListener() {
            @Override
            public void onRefresh() {
                state = AppConfig.ON_REFRESH;
                pgnm = 0;
                // Clearing and notifying before the request empties the grid at once, and with
                // pgnm at 0 the response becomes the new first page.
                mData.clear();
                mAdapter.notifyDataSetChanged();
                loadRechargeList();

                // The grid stays disabled until the response arrives; the finally block and onFail
                // both re-enable it.
                xlistview.setEnabled(false);
            }

            @Override
            public void onLoadMore() {
                state = AppConfig.ON_LOAD;
                loadRechargeList();

            }
        });
        // The header and placeholder are added before setAdapter is called.
        initAddHeadView();

        mAdapter = new RechargeListAdapter(mContext, mData);
        xlistview.setAdapter(mAdapter);

        firstLoad();
    }

    @Override
    protected void initDatas() {
        loadRechargeList();
    }


    /**
     * 第一次加载
     */
    private void firstLoad() {
        // Only shows the refreshing header; the page-0 load starts from initDatas.
        xlistview.fisrtRefresh();
    }

    /**
     * 添加头
     */
    private void initAddHeadView() {
        LinearLayout layout_gridhead = (LinearLayout) findViewById(R.id.layout_gridhead);
        layout_gridhead.addView(xlistview.getHeadView());
        //占位
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_placeholder, null);
        xlistview.addHeaderView(view);
    }

    /**
     * The next page to request, starting at 0.
     */
    private int pgnm = 0;
    private int state = AppConfig.ON_FIRST_REFRESH;


    /**
     * 充值记录列表
     */
    private void loadRechargeList() {
        mLoadingDlg.show();
        AsyncHttpClientUtil.getInstance(mContext).loadRechargeList(pgnm, new DefaultAsyncCallback(mContext, mLoadingDlg) {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);

                LogUtil.i("-----充值记录t：" + t);
                try {
                    RechargeListBean listBean = JsonUtil.parseJsonToBean(t, RechargeListBean.class);
                    if (listBean.getCode() == 200) {

                        List<RechargeListBean.DataBean.ItemsBean> items = listBean.getData().getItems();
                        mData.addAll(items);
                        // With total 0 the visibility and paging flags are left alone and pgnm
                        // stays put. For example, with total 25: after appending, 20 rows keeps
                        // load-more on, and 25 rows shows the bottom and turns load-more off.
                        if (listBean.getData().getTotal() != 0) {
                            viewEmpty.setVisibility(View.GONE);
                            int total = listBean.getData().getTotal();
                            if (mData.size() < total) {
                                xlistview.setPullLoadEnable(true);
                                xlistview.BottomVisible22(false);
                            } else {

                                xlistview.BottomVisible(true);
                                xlistview.setPullLoadEnable(false);
                            }
                            pgnm++;
                        }

                        mAdapter.updata(mData);
                        xlistview.setXGridViewItemNum(mData.size());

                    } else {
                        // For a non-200 code, existing rows stay and the bottom is shown, or the
                        // empty view appears if nothing has loaded yet.
                        if (mData.size() > 0) {
                            xlistview.BottomVisible(true);
                        } else {
                            viewEmpty.setVisibility(View.VISIBLE);
                            xlistview.BottomVisible(false);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // This runs after success, a non-200 code or a parse failure alike, so the
                    // started action always ends and the grid is re-enabled.
                    onComplete(xlistview, state);
                    xlistview.setEnabled(true);
                }
            }

            @Override
            public void onFail(int statusCode, String msg) {
                // A network failure ends the action the same way and leaves pgnm and the list
                // unchanged.
                super.onFail(statusCode, msg);
                onComplete(xlistview, state);
                xlistview.setEnabled(true);
            }
        });
    }


}
