/*
 * Lists one store's goods one page at a time, in a grid with pull-to-refresh and load-more, using
 * the store id and title from the intent. onCreate builds the grid and adapter, then requests page
 * pgnm. Each response appends to the list shared with the adapter and advances the page. Refresh
 * resets the page and clears the list first, and the grid stays disabled until the response or a
 * failure enables it. Tapping an item opens the goods detail screen with that item's pid.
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
import com.lorvotro.bzpifa.app.UI.Launcher.Adapter.ShopListAdapter;
import com.lorvotro.bzpifa.app.UI.Launcher.Bean.ShopListBean;
import com.lorvotro.bzpifa.app.Util.JsonUtil;
import com.lorvotro.bzpifa.app.Util.LogUtil;
import com.lorvotro.bzpifa.app.Widget.xlistview.XGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：商家商品列表
 */
public class StoreShopListActivity extends BaseActivity {
    /**
     * Intent extra key for the store id that is sent with each page request.
     */
    public static final String STORE_SID = "STORE_SID";
    public static final String TITLE = "TITLE";


    @Bind(R.id.xlistview)
    XGridView xlistview;

    /**
     * Next page to request: reset to 0 on refresh and advanced only after a success that reports a
     * nonzero total.
     */
    private int pgnm = 0;
    private int state = AppConfig.ON_FIRST_REFRESH;

    private ShopListAdapter mAdapter;
    private List<ShopListBean.DataBean.ItemsBean> mData;
    private String title;
    private String sid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This layout must contain xlistview and layout_gridhead for the binder and
        // initAddHeadView to find.
        setContentView(R.layout.activity_store_shop_list);
        ButterKnife.bind(this);
        title = getIntent().getStringExtra(TITLE);
        sid = getIntent().getStringExtra(STORE_SID);

        initNav(title);
        initViews();
        initDatas();
    }

    @Override
    protected void initViews() {
        mData = new ArrayList<>();
        xlistview.setPullRefreshEnable(true);
        xlistview.setPullLoadEnable(true);
        xlistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // Sends the item's pid, made a string, under SHOP_PID; the position indexes mData
            // directly.
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //跳转商品详情
                startActivity(AppIntent.getShopDetailsActivity(mContext)
                        .putExtra("SHOP_PID", mData.get(position).getPid() + "")
                );
            }
        });
        xlistview.setXGridViewListener(new XGridView.XGridViewListener() {
            @Override
            public void onRefresh() {
                state = AppConfig.ON_REFRESH;
                // Page 0 plus an emptied list restarts from the first page, and notifying before
                // the request keeps old rows off screen.
                pgnm = 0;
                mData.clear();
                mAdapter.notifyDataSetChanged();
                loadShopList();
                // 禁用刷新
                xlistview.setEnabled(false);
            }

            @Override
            public void onLoadMore() {
                // pgnm already names the next page, so load-more just requests it.
                state = AppConfig.ON_LOAD;
                loadShopList();
            }
        });

        initAddHeadView();

        mAdapter = new ShopListAdapter(mContext, mData);
        xlistview.setAdapter(mAdapter);
        firstLoad();
    }

    @Override
    protected void initDatas() {
        loadShopList();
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
     * 商家商品列表
     */
    private void loadShopList() {
        AsyncHttpClientUtil.getInstance(mContext).loadStoreShopList(sid, pgnm, new DefaultAsyncCallback(mContext, mLoadingDlg) {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                LogUtil.i("--------商品列表t：" + t);
                try {
                    ShopListBean bean = JsonUtil.parseJsonToBean(t, ShopListBean.class);
                    // The code arrives as a string and is parsed here; a non-numeric value throws,
                    // skips to catch, and finally still ends the loading state.
                    if (Integer.parseInt(bean.getCode()) == 200) {
                        mData.addAll(bean.getData().getItems());
                        // A total of 0 leaves pgnm and load-more unchanged, so the next load-more
                        // repeats the same page.
                        if (bean.getData().getTotal() != 0) {
                            int total = bean.getData().getTotal();
                            // Example: with total 12 and pages of 10, the first response gives 10
                            // < 12, so load-more stays on and pgnm becomes 1; the second gives 12,
                            // so the footer shows, load-more turns off and pgnm becomes 2.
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
                        if (mData.size() > 0) {
                            xlistview.BottomVisible(true);
                        } else {
                            xlistview.BottomVisible(false);
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Runs after success, a non-200 code or an exception, so the spinner stops and
                    // the grid disabled by onRefresh is usable again.
                    onComplete(xlistview, state);
                    xlistview.setEnabled(true);

                }

            }

            @Override
            public void onFail(int errorNo, String strMsg) {
                super.onFail(errorNo, strMsg);
                // Failure ends the loading state and enables the grid the same way as success.
                onComplete(xlistview, state);
                xlistview.setEnabled(true);
            }
        });
    }

}
