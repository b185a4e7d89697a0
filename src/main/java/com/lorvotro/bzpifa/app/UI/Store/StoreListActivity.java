/*
 * Lists stores for an id passed in the intent under TID_2, one page at a time, in a grid with
 * pull-to-refresh and load-more. onCreate reads the title and id, builds the grid and adapter,
 * then requests page pgnm. Each response appends items to the list shared with the adapter and
 * advances pgnm. Refresh resets pgnm and clears the list before fetching again, and the grid stays
 * disabled until the response or a failure enables it. Tapping a row opens the store screen with
 * that store's name and id.
 */
package com.lorvotro.bzpifa.app.UI.Store;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorvotro.bzpifa.app.App.AppConfig;
import com.lorvotro.bzpifa.app.App.AppIntent;
import com.lorvotro.bzpifa.app.Base.BaseActivity;
import com.lorvotro.bzpifa.app.Net.AsyncHttpClientUtil;
import com.lorvotro.bzpifa.app.Net.DefaultAsyncCallback;
import com.lorvotro.bzpifa.app.R;
import com.lorvotro.bzpifa.app.UI.Store.Adapter.StoreListAdapter;
import com.lorvotro.bzpifa.app.UI.Store.Bean.StoreListBean;
import com.lorvotro.bzpifa.app.Util.JsonUtil;
import com.lorvotro.bzpifa.app.Util.LogUtil;
import com.lorvotro.bzpifa.app.Widget.xlistview.XGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：商家列表
 */
public class StoreListActivity extends BaseActivity {
    public static final String TID_2 = "TID_2";
    public static final String TITLE = "TITLE";

    @Bind(R.id.xlistview)
    XGridView xlistview;

    /**
     * Page index sent with the next request. It starts at 0, is reset to 0 on refresh and is
     * advanced only after a success that reports a nonzero total.
     */
    private int pgnm = 0;
    /**
     * Tells onComplete which phase is ending: first load, refresh or load-more.
     */
    private int state = AppConfig.ON_FIRST_REFRESH;

    private StoreListAdapter mAdapter;
    private List<StoreListBean.DataBean.ItemsBean> mData;

    private String title = "";
    private String tid2 = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_list);
        ButterKnife.bind(this);
        title = getIntent().getStringExtra(TITLE);
        tid2 = getIntent().getStringExtra(TID_2);
        initNav(title);
        initViews();
        initDatas();
    }

    @Override
    protected void initViews() {
        mData = new ArrayList<>();
        // Both pull actions are on, so the listener below drives refresh and paging.
        xlistview.setPullRefreshEnable(true);
        xlistview.setPullLoadEnable(true);
        xlistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // Passes the store's title and its sid, made a string, as extras; the click position
            // indexes mData directly.
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //跳转商家详情
                startActivity(AppIntent.getStoreActivity(mContext)
                        .putExtra("STORE_NAME", mData.get(position).getTitle())
                        .putExtra("STORE_SID", mData.get(position).getSid() + "")
                );
            }
        });
        xlistview.setXGridViewListener(new XGridView.XGridViewListener() {
            @Override
            public void onRefresh() {
                state = AppConfig.ON_REFRESH;
                // Page 0 plus an emptied list makes the refresh start from the first page, and
                // notifying first keeps stale rows off screen.
                pgnm = 0;
                mData.clear();
                mAdapter.notifyDataSetChanged();
                loadStoreList();
                // 禁用刷新
                xlistview.setEnabled(false);
            }

            @Override
            public void onLoadMore() {
                // pgnm already points past the last fetched page, so load-more just requests it.
                state = AppConfig.ON_LOAD;
                loadStoreList();
            }
        });

        initAddHeadView();

        mAdapter = new StoreListAdapter(mContext, mData);
        xlistview.setAdapter(mAdapter);
        firstLoad();
    }

    @Override
    protected void initDatas() {
        loadStoreList();
    }

    private void firstLoad() {
        xlistview.fisrtRefresh();
    }

    //占位头部
    private void initAddHeadView() {
        LinearLayout headerView = (LinearLayout) findViewById(R.id.layout_gridhead);
        headerView.addView(xlistview.getHeadView());

        View lineView = LayoutInflater.from(mContext).inflate(R.layout.view_placeholder, null);
        xlistview.addHeaderView(lineView);
    }

    /**
     * 商家列表
     */
    private void loadStoreList() {
        AsyncHttpClientUtil.getInstance(mContext).loadStoreList(tid2, pgnm, new DefaultAsyncCallback(mContext, mLoadingDlg) {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                LogUtil.i("--------商家列表t：" + t);
                try {
                    StoreListBean bean = JsonUtil.parseJsonToBean(t, StoreListBean.class);
                    if (bean.getCode() == 200) {
                        mData.addAll(bean.getData().getItems());
                        // A total of 0 leaves pgnm and the load-more state unchanged, so the next
                        // load-more asks for the same page again.
                        if (bean.getData().getTotal() != 0) {
                            int total = bean.getData().getTotal();
                            // Example: with total 25 and 10 items per page, after two pages mData
                            // holds 20 < 25 and load-more stays on; after the third it holds 25,
                            // so the footer shows and load-more turns off.
                            if (mData.size() < total) {
                                xlistview.setPullLoadEnable(true);
                                xlistview.BottomVisible22(false);
                            } else {
                                xlistview.BottomVisible(true);
                                xlistview.setPullLoadEnable(false);
                            }
                            // 只有在有效数据中pgnm才增加
                            pgnm++;
                        }

                        // 绑定新数据
                        mAdapter.updata(mData);
                        xlistview.setXGridViewItemNum(mData.size());
                    } else {
                        // On a non-200 code the list is left as it is, and the footer shows only
                        // if rows already exist.
                        if (mData.size() > 0) {
                            xlistview.BottomVisible(true);
                        } else {
                            xlistview.BottomVisible(false);
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // finally also runs after parse errors, so the refresh or load spinner stops
                    // and the grid disabled by onRefresh is enabled again.
                    onComplete(xlistview, state);
                    xlistview.setEnabled(true);
                }

            }

            @Override
            public void onFail(int errorNo, String strMsg) {
                super.onFail(errorNo, strMsg);
                // Failure releases the spinner and the disabled grid the same way as success.
                onComplete(xlistview, state);
                xlistview.setEnabled(true);
            }
        });
    }

}
