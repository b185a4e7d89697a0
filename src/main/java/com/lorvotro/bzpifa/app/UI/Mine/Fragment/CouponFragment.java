/*
 * Lists coupons of one type page by page from the server. The type set through the constructor
 * goes with the page index pgnm to loadMineCouponList, and each successful page is appended to
 * mData, the list the adapter holds. pgnm and state are shared by the pull listener, onResume and
 * the response callback, and initViews must run before any load because those paths use the
 * adapter.
 */
package com.lorvotro.bzpifa.app.UI.Mine.Fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorvotro.bzpifa.app.App.AppConfig;
import com.lorvotro.bzpifa.app.Base.BaseFragment;
import com.lorvotro.bzpifa.app.Net.AsyncHttpClientUtil;
import com.lorvotro.bzpifa.app.Net.DefaultAsyncCallback;
import com.lorvotro.bzpifa.app.R;
import com.lorvotro.bzpifa.app.UI.Mine.Adapter.CouponAdapter;
import com.lorvotro.bzpifa.app.UI.Mine.Bean.CouponBean;
import com.lorvotro.bzpifa.app.Util.JsonUtil;
import com.lorvotro.bzpifa.app.Util.LogUtil;
import com.lorvotro.bzpifa.app.Widget.xlistview.XListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The lint check is suppressed for the constructor that takes the type. The type does not come
 * through arguments, so a fragment the system rebuilds with the no-argument constructor has none.
 */
@SuppressLint("ValidFragment")
public class CouponFragment extends BaseFragment {
    @Bind(R.id.xlistview)
    XListView xlistview;
    @Bind(R.id.view_empty)
    LinearLayout viewEmpty;
    /**
     * 优惠券列表数据
     */
    private List<CouponBean.DataBean.ItemsBean> mData = new ArrayList<>();
    private CouponAdapter mAdapter;
    /**
     * One of the AppConfig load modes, set before a load and passed to onComplete when it ends.
     */
    private int state;
    /**
     * Zero-based page index sent with each request; it advances only after a successful page, so a
     * failed load more asks for the same page again.
     */
    private int pgnm = 0;
    private String couponType;

    public CouponFragment(){
    }

    public CouponFragment(String couponType){
        this.couponType = couponType;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine_coupon, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews();
        firstLoad();
    }

    @Override
    public void onResume() {
        super.onResume();
        xlistview.BottomVisible22(false);
        xlistview.setPullLoadEnable(true);
        // Each resume starts over: the list is emptied and redrawn empty, the page index goes back
        // to 0, and page 0 is requested.
        mData.clear();
        pgnm = 0;
        mAdapter.notifyDataSetChanged();
        initDatas();
    }

    private void firstLoad() {
        state = AppConfig.ON_FIRST_REFRESH;
        mData.clear();
        mAdapter.notifyDataSetChanged();
        xlistview.fisrtRefresh();
        onComplete(xlistview, state);
    }

    @Override
    protected void initViews() {
        xlistview.setBottomHintText("");
        xlistview.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                // Refresh resets to page 0 and empties the list, otherwise the new first page
                // would follow the old rows.
                state = AppConfig.ON_REFRESH;
                pgnm = 0;
                mData.clear();
                mAdapter.notifyDataSetChanged();
                LoadInfo();
            }

            @Override
            public void onLoadMore() {
                // Load more leaves pgnm alone, since it already points to the page after the last
                // success.
                state = AppConfig.ON_LOAD;
                LoadInfo();
            }
        });
        mAdapter = new CouponAdapter(mContext,mData,couponType);
        xlistview.setAdapter(mAdapter);


    }

    @Override
    protected void initDatas() {
        LoadInfo();
    }

    private void LoadInfo(){
        AsyncHttpClientUtil.getInstance(mContext).loadMineCouponList(couponType, pgnm, new DefaultAsyncCallback(mContext, mLoadingDlg){

            @Override
            public void onSuccess(String content) {
                super.onSuccess(content);
                LogUtil.i("---------我的优惠券：" + content);
                try {
                    int code = new JSONObject(content).getInt("code");
                    CouponBean couponBean = JsonUtil.parseJsonToBean(content,CouponBean.class);

                    if (code == 200){
                        List<CouponBean.DataBean.ItemsBean> datas = couponBean.getData().getItems();
                        mData.addAll(datas);
                        mAdapter.updata(mData);

                        int totals = couponBean.getData().getTotal();
                        // Example: a total of 25 with pages of 10 gives 10 and then 20 rows, both
                        // below 25, so load more stays on; the third page makes 25, so the footer
                        // is shown and load more is turned off. A total of 0 shows the empty view
                        // instead.
                        if(totals != 0){
                            viewEmpty.setVisibility(View.GONE);
                            if (mData.size() < totals) {
                                xlistview.setPullLoadEnable(true);
                            } else {
                                xlistview.BottomVisible(true);
                                xlistview.setPullLoadEnable(false);
                            }
                        }else{
                            viewEmpty.setVisibility(View.VISIBLE);
                        }
                        xlistview.setxListViewItemNum(mData.size());
                        pgnm++;
                    }else{
                        // On a non-200 code the empty view shows only if nothing has loaded yet;
                        // otherwise the rows stay and the footer is shown.
                        if(mData.size() <= 0){
                            viewEmpty.setVisibility(View.VISIBLE);
                            xlistview.BottomVisible(false);
                        }else{
                            xlistview.BottomVisible(true);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    // Runs after a JSONException too, so onComplete is called on parse failures as
                    // well.
                    onComplete(xlistview, state);
                }
            }

            @Override
            public void onFail(int error_code, String msg) {
                super.onFail(error_code, msg);
                onComplete(xlistview, state);
            }
        });
    }
}
