/*
 * Shows a paged grid of shop items. initViews wires pull-to-refresh and load-more on the
 * XGridView, then initDatas requests page pgnm. Every request goes through loadShopList, whose
 * callback appends the returned items to mData (the list shared with ShopListAdapter), advances
 * pgnm and sets the footer from the server total. state records whether a reply ends a first load,
 * a refresh or a load-more, and it is passed to onComplete when the request ends. Item clicks open
 * the details screen with the item's pid.
 */
package com.lorvotro.bzpifa.app.UI.Launcher.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorvotro.bzpifa.app.App.AppConfig;
import com.lorvotro.bzpifa.app.App.AppIntent;
import com.lorvotro.bzpifa.app.Base.BaseFragment;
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

public class ShopFragment extends BaseFragment {

    @Bind(R.id.xlistview)
    XGridView xlistview;
    /**
     * Backing list handed to mAdapter and indexed by click position; refresh clears it in place
     * rather than reassigning it.
     */
    private List<ShopListBean.DataBean.ItemsBean> mData;
    /**
     * Zero-based page index for the next request; it advances only after a 200 reply that carries
     * a non-zero total.
     */
    private int pgnm = 0;
    private int state = AppConfig.ON_FIRST_REFRESH;

    private ShopListAdapter mAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getActivity();
        View v = inflater.inflate(R.layout.fragment_shop, null);
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initViews must run before initDatas because it creates mData and mAdapter, which the
        // load callback writes to.
        initNav(false, "全部商品");
        initStatusBar();
        initViews();
        initDatas();
    }

    @Override
    protected void initViews() {
        mData = new ArrayList<ShopListBean.DataBean.ItemsBean>();
        xlistview.setPullRefreshEnable(true);
        xlistview.setPullLoadEnable(true);
        xlistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes mData directly, and the pid is sent as a string extra under
                // SHOP_PID.
                startActivity(AppIntent.getShopDetailsActivity(mContext).putExtra("SHOP_PID", "" + mData.get(position).getPid()));
            }
        });
        xlistview.setXGridViewListener(new XGridView.XGridViewListener() {
            @Override
            public void onRefresh() {
                // Resets to page 0 and empties mData before the request, so the reply rebuilds the
                // list. The grid stays disabled until the callback re-enables it.
                state = AppConfig.ON_REFRESH;
                pgnm = 0;
                mData.clear();
                loadShopList();
                xlistview.setEnabled(false);
            }

            @Override
            public void onLoadMore() {
                // Keeps pgnm and mData as they are, so the reply is appended after the items
                // already shown.
                state = AppConfig.ON_LOAD;
                loadShopList();
            }
        });

        initAddHeadView();
        mAdapter = new ShopListAdapter(mContext, mData);
        xlistview.setAdapter(mAdapter);
        // Shows the refreshing header only; initDatas sends the one first load.
        firstLoad();
    }

    @Override
    protected void initDatas() {
        loadShopList();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    private void firstLoad() {
        xlistview.fisrtRefresh();
    }

    private void initAddHeadView() {
        LinearLayout layout = (LinearLayout) findViewById(R.id.layout_gridhead);
        layout.addView(xlistview.getHeadView());
    }

    private void loadShopList() {
        AsyncHttpClientUtil.getInstance(mContext).loadShopList("", pgnm, new DefaultAsyncCallback(mContext, mLoadingDlg) {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                LogUtil.i("--------商品列表t：" + response);
                // The reply may arrive after onDestroyView has unbound the list.
                if (xlistview == null) return;
                try {
                    ShopListBean bean = JsonUtil.parseJsonToBean(response, ShopListBean.class);
                    // A code other than 200 leaves mData unchanged. A non-numeric code throws, is
                    // caught below, and still reaches finally.
                    if (Integer.parseInt(bean.getCode()) == 200) {
                        List<ShopListBean.DataBean.ItemsBean> data = bean.getData().getItems();
                        mData.addAll(data);
                        // Example with total 25 and pages of 10: sizes 10 and 20 keep load-more
                        // on, then 25 turns it off and shows the bottom, while pgnm goes 0, 1, 2,
                        // 3. With total 0, neither pgnm nor the footer changes.
                        if (bean.getData().getTotal() != 0) {
                            int total = bean.getData().getTotal();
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
                        // On a failed code, the bottom view is shown only if items are already
                        // listed.
                        if(mData.size() > 0){
                            xlistview.BottomVisible(true);
                        }else {
                            xlistview.BottomVisible(false);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Runs after success, a bad code or a parse error alike. It ends the animation
                    // for the current state and undoes the disable from onRefresh.
                    onComplete(xlistview, state);
                    xlistview.setEnabled(true);
                }
            }

            @Override
            public void onFail(int code, String reason) {
                super.onFail(code, reason);
                if (xlistview == null) return;
                onComplete(xlistview, state);
                xlistview.setEnabled(true);
            }
        });
    }
}
