/*
 * Shows the full product catalogue as a two-column grid inside a pull-to-refresh list that loads
 * one page at a time. initViews builds the adapter over the shared mData list and hooks refresh
 * and load-more to loadShopList. loadShopList requests a page and, on success, either replaces
 * mData or appends to it depending on state. pgnm holds the last page merged in and state holds
 * the latest pull action, and both are read when the reply arrives. Each reply, success or
 * failure, ends the pull animation and re-enables the list.
 */
package com.lorvotro.bzpifa.app.UI.Launcher.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorvotro.bzpifa.app.App.AppConfig;
import com.lorvotro.bzpifa.app.App.AppIntent;
import com.lorvotro.bzpifa.app.Base.BaseFragment;
import com.lorvotro.bzpifa.app.Net.AsyncHttpClientUtil;
import com.lorvotro.bzpifa.app.Net.DefaultAsyncCallback;
import com.lorvotro.bzpifa.app.R;
import com.lorvotro.bzpifa.app.UI.Launcher.Adapter.ProductListAdapter;
import com.lorvotro.bzpifa.app.UI.Launcher.Bean.ShopListBean;
import com.lorvotro.bzpifa.app.Util.JsonUtil;
import com.lorvotro.bzpifa.app.Util.LogUtil;
import com.lorvotro.bzpifa.app.Util.ScreenUtil;
import com.lorvotro.bzpifa.app.Widget.xlistview.XListView;

import java.util.ArrayList;
import java.util.List;

public class ProductFragment extends BaseFragment {
    private List<ShopListBean.DataBean.ItemsBean> mData;
    private ProductListAdapter mAdapter;
    @Bind(R.id.xlistview)
    XListView xlistview;

    /**
     * Index of the last page added to mData. It starts at 0 and advances only after a load-more
     * reply succeeds, so a failed load-more retries the same page.
     */
    private int pgnm = 0;
    /**
     * Holds one of ON_FIRST_REFRESH, ON_REFRESH or ON_LOAD. Any value other than ON_LOAD makes the
     * next successful reply replace the list instead of appending to it.
     */
    private int state = AppConfig.ON_FIRST_REFRESH;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getActivity();
        View view = inflater.inflate(R.layout.fragment_product, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initNav(false, "全部商品");
        initStatusBar();
        initViews();
        initDatas();
    }

    @Override
    protected void initViews() {
        mData = new ArrayList<>();
        mAdapter = new ProductListAdapter(mContext, mData);
        mAdapter.setNumColumns(2);  //设置gridview的列数
        mAdapter.setOnGridClickListener(new ProductListAdapter.GridItemClickListener() {
            @Override
            public void onGridItemClicked(View view, int position, long id) {
                // position indexes mData directly, and the pid is sent as a string extra named
                // SHOP_PID.
                startActivity(AppIntent.getShopDetailsActivity(mContext).putExtra("SHOP_PID", "" + mData.get(position).getPid()));
            }
        });
        xlistview.setPullRefreshEnable(true);
        xlistview.setPullLoadEnable(true);
        View headerView = LayoutInflater.from(mContext).inflate(R.layout.view_line, null);
        // Adds a spacer row above the grid, sized with getPixel(mContext, 8) and added before
        // setAdapter.
        headerView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.getPixel(mContext, 8)));
        xlistview.addHeaderView(headerView);
        //下拉刷新与加载更多
        xlistview.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts at page 0 and disables the list until the reply or failure
                // handler re-enables it.
                state = AppConfig.ON_REFRESH;
                pgnm = 0;
                loadShopList(pgnm);
                xlistview.setEnabled(false);
            }

            @Override
            public void onLoadMore() {
                state = AppConfig.ON_LOAD;
                // Asks for the next page without changing pgnm. The success handler increments it,
                // so pgnm only counts pages actually received.
                loadShopList(pgnm + 1);
            }
        });
        xlistview.setAdapter(mAdapter);
        xlistview.setDividerHeight(20);
        firstLoad();
    }

    @Override
    protected void initDatas() {
        // Requests page 0 right after initViews while state is still ON_FIRST_REFRESH, so the
        // reply replaces the list.
        loadShopList(pgnm);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    private void firstLoad() {
        xlistview.fisrtRefresh();
    }

    /**
     * 获取商品列表
     *
     * @param page 页码
     */
    private void loadShopList(int page) {
        AsyncHttpClientUtil.getInstance(mContext).loadShopList("", page, new DefaultAsyncCallback(mContext, mLoadingDlg) {
            @Override
            public void onSuccess(String content) {
                super.onSuccess(content);
                LogUtil.i("--------商品列表t：" + content);
                // The reply may arrive after onDestroyView has unbound the list.
                if (xlistview == null) return;
                try {
                    ShopListBean shopListBean = JsonUtil.parseJsonToBean(content, ShopListBean.class);
                    // A non-numeric code throws NumberFormatException, which is caught below; the
                    // finally block still ends the pull.
                    if (Integer.parseInt(shopListBean.getCode()) == 200) {
                        List<ShopListBean.DataBean.ItemsBean> data = shopListBean.getData().getItems();
                        if (state != AppConfig.ON_LOAD) {
                            mData.clear();
                        } else {
                            pgnm++;
                        }
                        mData.addAll(data);
                        mAdapter.notifyDataSetChanged();
                        // Tells the list how many grid rows it holds: half the items rounded up,
                        // plus one. For example, 5 items give ceil(2.5) + 1 = 4.
                        xlistview.setxListViewItemNum((int) Math.ceil(mData.size() * 1.0f / 2.0f) + 1);
                        // A total of 0 leaves load-more as it was. Otherwise load-more stays on
                        // while fewer items are held than the server total, e.g. 20 of 35. Once
                        // all 35 are in, it switches off and the bottom view shows.
                        if (shopListBean.getData().getTotal() != 0) {
                            int size = shopListBean.getData().getTotal();
                            if (mData.size() < size) {
                                xlistview.setPullLoadEnable(true);
                                xlistview.BottomVisible22(false);
                            } else {
                                xlistview.BottomVisible(true);
                                xlistview.setPullLoadEnable(false);
                            }
                        }
                    } else {
                        // On an error code, the bottom view shows only when some items are already
                        // listed.
                        if (mData.size() > 0) {
                            xlistview.BottomVisible(true);
                        } else {
                            xlistview.BottomVisible(false);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // onComplete is inherited and receives the current state. That state may
                    // differ from the one the request was sent with if another pull started in the
                    // meantime.
                    onComplete(xlistview, state);
                    xlistview.setEnabled(true);
                }
            }

            @Override
            public void onFail(int errorNo, String strMsg) {
                super.onFail(errorNo, strMsg);
                // Uses the same null check as onSuccess, so a failure after onDestroyView touches
                // no views.
                if (xlistview == null) return;
                onComplete(xlistview, state);
                xlistview.setEnabled(true);
            }
        });
    }

}
