/*
 * Searches products by keyword and shows the results as a two-column grid with pull-to-refresh and
 * load-more. The keyword comes from the intent at start. Later it comes from the search box, which
 * search reads when the keyboard's search action or the cancel id is pressed. Every request goes
 * through loadShopList, whose reply replaces or extends mData depending on state.
 */
package com.lorvotro.bzpifa.app.UI.Shop;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorvotro.bzpifa.app.App.AppConfig;
import com.lorvotro.bzpifa.app.App.AppIntent;
import com.lorvotro.bzpifa.app.Base.BaseActivity;
import com.lorvotro.bzpifa.app.Net.AsyncHttpClientUtil;
import com.lorvotro.bzpifa.app.Net.DefaultAsyncCallback;
import com.lorvotro.bzpifa.app.R;
import com.lorvotro.bzpifa.app.UI.Launcher.Adapter.ProductListAdapter;
import com.lorvotro.bzpifa.app.UI.Launcher.Bean.ShopListBean;
import com.lorvotro.bzpifa.app.Util.JsonUtil;
import com.lorvotro.bzpifa.app.Util.LogUtil;
import com.lorvotro.bzpifa.app.Util.ScreenUtil;
import com.lorvotro.bzpifa.app.Util.SystemUtils;
import com.lorvotro.bzpifa.app.Widget.xlistview.XListView;

import java.util.ArrayList;
import java.util.List;

/*
 * 商品搜索activity
 */
public class ShopSearchActivity extends BaseActivity {

    /**
     * Intent extra key for the starting keyword, which is also placed in the search box.
     */
    public static final String SEARCH_KEY = "SEARCH_KEY";

    @Bind(R.id.xlistview)
    XListView xlistview;
    private ProductListAdapter mAdapter;
    private List<ShopListBean.DataBean.ItemsBean> mData;
    @Bind(R.id.view_empty)
    LinearLayout viewEmpty;
    private int pgnm = 0;
    private int state = AppConfig.ON_FIRST_REFRESH;

    @Bind(R.id.et_search_key)
    EditText etSearchKey;
    /**
     * Keyword sent with every request. Only search changes it, so refresh and load-more repeat the
     * last search even if the box has been edited since.
     */
    private String searchKey = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_search);
        // Bound fields are null before this call. initViews needs them, and it must run before
        // initDatas because the reply fills the mData and mAdapter it creates.
        ButterKnife.bind(this);
        searchKey = getIntent().getStringExtra(SEARCH_KEY);
        initViews();
        initDatas();
    }

    @Override
    protected void initViews() {
        etSearchKey.setText(searchKey);
        mData = new ArrayList<>();

        xlistview.setPullRefreshEnable(true);
        xlistview.setPullLoadEnable(true);
        xlistview.setXListViewListener(new XListView.IXListViewListener() {

            @Override
            public void onRefresh() {
                // Refresh keeps the current keyword and restarts at page 0. The list stays
                // disabled until the reply or failure callback enables it.
                state = AppConfig.ON_REFRESH;
                pgnm = 0;
                loadShopList(pgnm);
                xlistview.setEnabled(false);
            }

            @Override
            public void onLoadMore() {
                // pgnm is not advanced here; the success callback does that once the page arrives,
                // so a failed load asks for the same page again.
                state = AppConfig.ON_LOAD;
                loadShopList(pgnm + 1);
            }
        });

        // Added before setAdapter, because older ListView versions reject header views after an
        // adapter is set.
        initAddHeadView();
        mAdapter = new ProductListAdapter(mContext, mData);
        mAdapter.setNumColumns(2);
        mAdapter.setOnGridClickListener(new ProductListAdapter.GridItemClickListener() {
            @Override
            public void onGridItemClicked(View view, int position, long id) {
                startActivity(AppIntent.getShopDetailsActivity(mContext).putExtra("SHOP_PID", "" + mData.get(position).getPid()));
            }
        });
        xlistview.setAdapter(mAdapter);
        xlistview.setDividerHeight(20);
        firstLoad();
        etSearchKey.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //搜索功能
                    search();
                }
                // Returning false leaves the editor's own handling of the action in place. Any
                // action other than search is ignored.
                return false;
            }
        });
    }

    @Override
    protected void initDatas() {
        // The one first request (firstLoad only shows the header): pgnm 0, replacing mData as state is not 2.
        loadShopList(pgnm);
    }

    private void firstLoad() {
        xlistview.fisrtRefresh();
    }

    private void initAddHeadView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_line, null);
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ScreenUtil.getPixel(mContext, 8));
        view.setLayoutParams(params);
        xlistview.addHeaderView(view);

    }

    private void loadShopList(int page) {
        // Each request shows the loading dialog itself, so refresh, load-more and search all show
        // it. The callback receives the same dialog.
        mLoadingDlg.show();
        AsyncHttpClientUtil.getInstance(mContext).loadShopList(searchKey, page, new DefaultAsyncCallback(mContext, mLoadingDlg) {
            @Override
            public void onSuccess(String content) {
                super.onSuccess(content);
                LogUtil.i("--------商品搜索列表t：" + content);
                try {
                    ShopListBean entity = JsonUtil.parseJsonToBean(content, ShopListBean.class);
                    if (Integer.parseInt(entity.getCode()) == 200) {
                        List<ShopListBean.DataBean.ItemsBean> listTemp = entity.getData().getItems();
                        // First load, refresh and search replace the list; only load-more appends
                        // and moves pgnm to the page just fetched.
                        if (state != AppConfig.ON_LOAD) {
                            mData.clear();
                        } else {
                            pgnm += 1;
                        }
                        mData.addAll(listTemp);
                        /*如果item项歇少于屏幕一页面，无法自动滚动影藏脚view问题*/
                        mAdapter.notifyDataSetChanged();
                        // Two products per row, plus one: 7 products give ceil(3.5) = 4 rows, so 5
                        // is passed.
                        xlistview.setxListViewItemNum((int) Math.ceil(mData.size() * 1.0f / 2) + 1);
                        if (entity.getData().getTotal() != 0) {
                            viewEmpty.setVisibility(View.GONE);
                            int total = entity.getData().getTotal();
                            // For example, 10 of 25 held keeps load-more on; 25 of 25 shows the
                            // end footer and turns load-more off.
                            if (mData.size() < total) {
                                xlistview.setPullLoadEnable(true);
                                xlistview.BottomVisible22(false);
                            } else {
                                xlistview.BottomVisible(true);
                                xlistview.setPullLoadEnable(false);
                            }
                        } else {
                            // Nothing found: the empty view, and no footer or load-more left
                            // from an earlier search.
                            viewEmpty.setVisibility(View.VISIBLE);
                            xlistview.BottomVisible(false);
                            xlistview.setPullLoadEnable(false);
                        }
                    } else {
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
                    // Runs whether the try block finished or threw, so the gesture is ended and
                    // the list re-enabled after a refresh.
                    onComplete(xlistview, state);
                    xlistview.setEnabled(true);
                }
            }

            @Override
            public void onFail(int errno, String message) {
                super.onFail(errno, message);
                // Failure also ends the gesture and re-enables the list, or a failed refresh would
                // leave it disabled.
                onComplete(xlistview, state);
                xlistview.setEnabled(true);
            }
        });
    }

    @OnClick({R.id.Nav_left, R.id.tv_cancel})
    public void onViewClicked(View view) {
        // The cancel id runs a search rather than closing the screen; only the back id finishes
        // the activity.
        switch (view.getId()) {
            case R.id.Nav_left:
                finish();
                break;
            case R.id.tv_cancel:
                search();
                break;
        }
    }

    private void search() {
        // A new search replaces the list, whatever the last gesture was.
        state = AppConfig.ON_FIRST_REFRESH;
        pgnm = 0;
        // Clearing and notifying before the request empties the grid at once, so old results are
        // not shown while the new search loads.
        mData.clear();
        mAdapter.notifyDataSetChanged();
        // The text is trimmed so surrounding spaces are not sent, and the keyboard is hidden
        // before loading.
        searchKey = etSearchKey.getText().toString().trim();
        SystemUtils.hideInput(this);
        loadShopList(pgnm);
    }
}
