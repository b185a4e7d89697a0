/*
 * Shows one shop category's products as a two-column grid below a strip of sub-category tabs.
 * loadTab fills the strip from the category id in the intent. loadShopList fetches a page of
 * products for that id and the chosen tab id tid2. The state field records which gesture started a
 * product request, and the reply uses it to replace mData or append to it. Pull-to-refresh clears
 * the tab filter and reloads both, while a tab click reloads only the products.
 */
package com.lorvotro.bzpifa.app.UI.Shop;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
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
import com.lorvotro.bzpifa.app.UI.Shop.Adapter.ShopClassfiyTabAdapter;
import com.lorvotro.bzpifa.app.UI.Shop.Bean.ShopClassfiyTopBean;
import com.lorvotro.bzpifa.app.UI.Store.Adapter.StoreHomeAdapter;
import com.lorvotro.bzpifa.app.UI.Store.Bean.StoreShopBean;
import com.lorvotro.bzpifa.app.Util.JsonUtil;
import com.lorvotro.bzpifa.app.Util.LogUtil;
import com.lorvotro.bzpifa.app.Util.ScreenUtil;
import com.lorvotro.bzpifa.app.Widget.horizontalListView.HorizontalListView;
import com.lorvotro.bzpifa.app.Widget.xlistview.XListView;

import java.util.ArrayList;
import java.util.List;

/*
 * 店铺内商品分类二列表activity
 */
public class ShopClassfiyListActivity extends BaseActivity {

    /**
     * Intent extra keys: TITLE goes to the nav bar, and TID_1 is the category id sent with every
     * tab and product request.
     */
    public static final String TITLE = "TITLE";
    public static final String TID_1 = "TID_1";

    @Bind(R.id.xlistview)
    XListView xlistview;
    private StoreHomeAdapter mAdapter;
    private List<StoreShopBean.DataBean.ItemsBean> mData;
    @Bind(R.id.layout_gridhead)
    LinearLayout layoutGridhead;
    @Bind(R.id.hListview)
    HorizontalListView hListview;
    @Bind(R.id.view_empty)
    LinearLayout viewEmpty;
    /**
     * Index of the last product page held. Load-more asks for pgnm + 1, and pgnm only grows when
     * that reply has code 200, so a failed load-more asks for the same page again.
     */
    private int pgnm = 0;
    /**
     * Read when a product reply arrives, not when the request was sent. Anything but ON_LOAD
     * replaces mData, and the value is passed to onComplete.
     */
    private int state = AppConfig.ON_FIRST_REFRESH;

    private String title = "";
    private String tid1 = "";
    /**
     * Tab id sent with product requests. It is empty until a tab is clicked, and pull-to-refresh
     * empties it again.
     */
    private String tid2 = "";

    private List<ShopClassfiyTopBean.DataBean.ItemsBean> tabData;
    private ShopClassfiyTabAdapter tAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_classfiy_list);
        // Fields bound by ButterKnife are null before this call. initViews must also precede
        // initDatas, because the load callbacks use the lists and adapters it creates.
        ButterKnife.bind(this);
        title = getIntent().getStringExtra(TITLE);
        tid1 = getIntent().getStringExtra(TID_1);
        initNav(title);
        initViews();
        initDatas();
    }

    @Override
    protected void initViews() {
        xlistview.setCacheColorHint(Color.TRANSPARENT);
        xlistview.setAlwaysDrawnWithCacheEnabled(true);

        tabData = new ArrayList<>();
        mData = new ArrayList<>();

        tAdapter = new ShopClassfiyTabAdapter(mContext, tabData);
        hListview.setAdapter(tAdapter);
        // A click marks only that tab as selected and filters by its tid. It restarts at page 0
        // with ON_FIRST_REFRESH, so the reply replaces the grid instead of appending, and the tab
        // strip is not fetched again.
        hListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 切换选中样式
                for (int i = 0; i < tabData.size(); i++) {
                    tabData.get(i).setSelected(false);
                }
                tabData.get(position).setSelected(true);
                tAdapter.updata(tabData);
                tid2 = tabData.get(position).getTid() + "";
                state = AppConfig.ON_FIRST_REFRESH;
                pgnm = 0;
                loadShopList(pgnm);
            }
        });

        xlistview.setPullRefreshEnable(true);
        xlistview.setPullLoadEnable(true);
        xlistview.setXListViewListener(new XListView.IXListViewListener() {

            @Override
            public void onRefresh() {
                // The list stays disabled until the product reply or its failure callback
                // re-enables it.
                state = AppConfig.ON_REFRESH;
                pgnm = 0;
                tid2 = ""; // loadTab selects the first tab again
                mLoadingDlg.show();
                loadTab();
                loadShopList(pgnm);
                xlistview.setEnabled(false);
            }

            @Override
            public void onLoadMore() {
                // pgnm is left unchanged here, since the callback advances it only once the page
                // arrives. loadTab runs again, and because tid2 is unchanged the current tab stays
                // selected.
                state = AppConfig.ON_LOAD;
                mLoadingDlg.show();
                loadTab();
                loadShopList(pgnm + 1);
            }
        });

        // The header goes in before setAdapter, because older ListView versions reject
        // addHeaderView after an adapter is set.
        initAddHeadView();
        mAdapter = new StoreHomeAdapter(mContext, mData);
        mAdapter.setNumColumns(2);
        mAdapter.setOnGridClickListener(new StoreHomeAdapter.GridItemClickListener() {
            @Override
            public void onGridItemClicked(View view, int position, long id) {
                startActivity(AppIntent.getShopDetailsActivity(mContext).putExtra("SHOP_PID", "" + mData.get(position).getPid()));
            }
        });
        xlistview.setAdapter(mAdapter);
        xlistview.setDividerHeight(20);
        firstLoad();
    }

    @Override
    protected void initDatas() {
        // Initial load: state is still ON_FIRST_REFRESH and pgnm is 0, so the reply replaces the
        // empty list. tid2 is empty, so the products are not filtered by tab.
        mLoadingDlg.show();
        loadTab();
        loadShopList(pgnm);
    }


    //----------------------------分类二商品列表----------------------------
    private void initAddHeadView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_line, null);
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ScreenUtil.getPixel(mContext, 8));
        view.setLayoutParams(params);
        xlistview.addHeaderView(view);
    }

    private void firstLoad() {
        xlistview.fisrtRefresh();
    }

    private void loadTab() {
        AsyncHttpClientUtil.getInstance(mContext).loadClassfiyShopTab(tid1, new DefaultAsyncCallback(mContext, mLoadingDlg) {
            @Override
            public void onSuccess(String content) {
                super.onSuccess(content);
                try {
                    LogUtil.i("---------分类商品顶部s：" + content);
                    ShopClassfiyTopBean entity = JsonUtil.parseJsonToBean(content, ShopClassfiyTopBean.class);
                    if (entity.getCode() == 200) {
                        tabData = entity.getData().getItems();
                        // The tab that tid2 filters by starts selected; with tid2 still empty,
                        // the first, although the list shown is not filtered by it.
                        int selected = 0;
                        for (int i = 0; i < tabData.size(); i++) {
                            // Tids are compared as strings because tid2 holds a tid formatted with
                            // + "". A tid2 that matches no tab also leaves the first tab selected.
                            if ((tabData.get(i).getTid() + "").equals(tid2)) {
                                selected = i;
                            }
                        }
                        if (tabData.size() > 0){
                            tabData.get(selected).setSelected(true);
                        }else {
                            hListview.setVisibility(View.GONE);
                        }
                        tAdapter.updata(tabData);
                    } else {
                        hListview.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(int errno, String message) {
                super.onFail(errno, message);
                // A tab failure hides the tab strip, as a non-200 reply does; the product list stays.
                hListview.setVisibility(View.GONE);
            }
        });
    }


    private void loadShopList(int page) {
        AsyncHttpClientUtil.getInstance(mContext).loadClassfiyShopList(tid1, tid2, page, new DefaultAsyncCallback(mContext, mLoadingDlg) {
            @Override
            public void onSuccess(String content) {
                super.onSuccess(content);
                LogUtil.i("--------分类商品列表t：" + content);
                try {
                    StoreShopBean entity = JsonUtil.parseJsonToBean(content, StoreShopBean.class);
                    // The code arrives as a string. A non-numeric code throws and is caught below,
                    // and the finally block still runs.
                    if (Integer.parseInt(entity.getCode()) == 200) {
                        List<StoreShopBean.DataBean.ItemsBean> listTemp = entity.getData().getItems();
                        // First load, refresh and tab clicks replace the list. Only load-more
                        // appends, moving pgnm to the page just fetched.
                        if (state != AppConfig.ON_LOAD) {
                            mData.clear();
                        } else {
                            pgnm += 1;
                        }
                        mData.addAll(listTemp);
                        /*如果item项歇少于屏幕一页面，无法自动滚动影藏脚view问题*/
                        mAdapter.notifyDataSetChanged();
                        // Two products per row, plus one: 5 products give ceil(2.5) = 3 rows, so 4
                        // is passed.
                        xlistview.setxListViewItemNum((int) Math.ceil(mData.size() * 1.0f / 2) + 1);
                        if (entity.getData().getTotal() != 0) {
                            viewEmpty.setVisibility(View.GONE);
                            int total = entity.getData().getTotal();
                            // For example, 20 of 35 products held keeps load-more on; 35 of 35
                            // shows the end footer and turns load-more off.
                            if (mData.size() < total) {
                                xlistview.setPullLoadEnable(true);
                                xlistview.BottomVisible22(false);
                            } else {
                                xlistview.BottomVisible(true);
                                xlistview.setPullLoadEnable(false);
                            }
                        }
                    } else {
                        // On a non-200 reply, products already shown stay with the footer; with
                        // none held, the empty view appears instead.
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
                    // onComplete runs and the list is re-enabled whether the try block finished or
                    // threw, undoing the disable done in onRefresh.
                    onComplete(xlistview, state);
                    xlistview.setEnabled(true);
                }
            }

            @Override
            public void onFail(int errno, String message) {
                super.onFail(errno, message);
                // A failed request must also end the gesture and re-enable the list, or a failed
                // refresh would leave the list disabled.
                onComplete(xlistview, state);
                xlistview.setEnabled(true);
            }
        });
    }

}
