/*
 * Shows the coupons of one store in a grid that loads once and never pages; the store id arrives
 * as an intent extra. onCreate binds the views and reads the id. It then builds the grid and its
 * adapter before sending the request, so the adapter and the shared list exist when the response
 * arrives. The response appends items to the list the adapter also holds, toggles the empty view
 * and ends the header's refresh state. Tapping a coupon's receive button sends a claim request; on
 * success the handler flips that coupon's received flag and redraws the grid.
 */
package com.lorvotro.bzpifa.app.UI.Store;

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
import com.lorvotro.bzpifa.app.UI.Store.Adapter.StoreCenterCouponListAdapter;
import com.lorvotro.bzpifa.app.UI.Store.Bean.CouponsCenterListBean;
import com.lorvotro.bzpifa.app.Util.JsonUtil;
import com.lorvotro.bzpifa.app.Util.LogUtil;
import com.lorvotro.bzpifa.app.Util.ToastUtil;
import com.lorvotro.bzpifa.app.Widget.xlistview.XGridView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 描述：商家领券列表
 */
public class StoreCouponListActivity extends BaseActivity {
    /**
     * Intent extra key for the store id. onCreate reads it with getStringExtra, so the value must
     * be put in as a string.
     */
    public static final String STORE_SID = "STORE_SID";

    @Bind(R.id.xlistview)
    XGridView xlistview;
    @Bind(R.id.view_empty)
    LinearLayout viewEmpty;

    private int pgnm = 0;
    /**
     * Passed to onComplete to tell the grid which loading phase just ended.
     */
    private int state = AppConfig.ON_FIRST_REFRESH;

    private StoreCenterCouponListAdapter mAdapter;
    /**
     * Shared list: the adapter is built on this same instance, so whatever is added or cleared
     * here is what the adapter shows once notified.
     */
    private List<CouponsCenterListBean.DataBean.ItemsBean> mData;

    private String sid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before ButterKnife.bind, which looks the bound views up in
        // it.
        setContentView(R.layout.activity_store_list);
        ButterKnife.bind(this);
        // Read before initDatas, because loadCouponList sends this id; it is null when the extra
        // is missing.
        sid = getIntent().getStringExtra(STORE_SID);
        initNav("领券中心");
        initViews();
        initDatas();
    }

    @Override
    protected void initViews() {
        mData = new ArrayList<>();
        xlistview.setPullRefreshEnable(false);
        xlistview.setPullLoadEnable(false);

        // Pull refresh and load more are off above, so this listener does not run; fisrtRefresh only shows the header.
        xlistview.setXGridViewListener(new XGridView.XGridViewListener() {
            @Override
            public void onRefresh() {
                state = AppConfig.ON_REFRESH;
                pgnm = 0;
                // Clearing and notifying before the request keeps old rows off screen while new
                // ones load.
                mData.clear();
                mAdapter.notifyDataSetChanged();
                loadCouponList();
                // 禁用刷新
                xlistview.setEnabled(false);
            }

            @Override
            public void onLoadMore() {
                state = AppConfig.ON_LOAD;
                loadCouponList();
            }
        });

        initAddHeadView();

        mAdapter = new StoreCenterCouponListAdapter(mContext, mData);
        xlistview.setAdapter(mAdapter);
        mAdapter.setOnStoreCenterCouponListListener(new StoreCenterCouponListAdapter.OnStoreCenterCouponListListener() {
            // iposition picks the store group and jposition picks the coupon inside that group's
            // list.
            @Override
            public void toReceive(int iposition, int jposition) {
                //领取
                String cid=mData.get(iposition).getList().get(jposition).getCid()+"";
                // Both positions are passed on so the response handler can mark the same coupon it
                // was tapped for.
                loadGetReceive(iposition,jposition,cid);
            }
        });
        // firstLoad only shows the refreshing header; initDatas then sends the one first request.
        firstLoad();
    }

    @Override
    protected void initDatas() {
        // Runs after initViews in onCreate, so mData and mAdapter are ready when the response
        // arrives.
        loadCouponList();
    }

    private void firstLoad() {
        xlistview.fisrtRefresh();
    }

    //占位头部
    private void initAddHeadView() {
        // Moves the grid's refresh header into the layout_gridhead container above the grid, then
        // adds an inflated placeholder row as the grid's own header.
        LinearLayout headerView = (LinearLayout) findViewById(R.id.layout_gridhead);
        headerView.addView(xlistview.getHeadView());

        View lineView = LayoutInflater.from(mContext).inflate(R.layout.view_placeholder, null);
        xlistview.addHeaderView(lineView);
    }

    /**
     * 商家领券列表
     */
    private void loadCouponList() {
        // Only sid goes with the request; no page number is sent.
        AsyncHttpClientUtil.getInstance(mContext).loadStoreCouponList(sid, new DefaultAsyncCallback(mContext, mLoadingDlg) {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                LogUtil.i("--------商家领券t：" + t);
                try {
                    CouponsCenterListBean bean = JsonUtil.parseJsonToBean(t, CouponsCenterListBean.class);
                    // Only code 200 touches the list and the empty view; any other code just sets
                    // the footer by whether earlier rows exist.
                    if (bean.getCode() == 200) {
                        // Items are appended, not replaced, so a second success without a clear
                        // would list them twice.
                        mData.addAll(bean.getData().getItems());
                        if (mData.size() > 0) {
                            viewEmpty.setVisibility(View.GONE);
                        } else {
                            viewEmpty.setVisibility(View.VISIBLE);
                        }
                        // Footer shown and load-more turned off, since the request carries no page
                        // to advance.
                        xlistview.BottomVisible(true);
                        xlistview.setPullLoadEnable(false);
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
                    // Runs after success, a non-200 code and parse errors alike, so the header's
                    // loading state ends and the grid is enabled again.
                    onComplete(xlistview, state);
                    xlistview.setEnabled(true);
                }

            }

            @Override
            public void onFail(int errorNo, String strMsg) {
                super.onFail(errorNo, strMsg);
                // A failed request ends the loading state the same way, so the grid is not left
                // waiting.
                onComplete(xlistview, state);
                xlistview.setEnabled(true);
            }
        });
    }


    //该领券优惠券
    private void loadGetReceive(final int iposition, final int jposition, String cid) {
        // Each tap sends its own claim request; the callback keeps the two positions to find the
        // coupon again.
        AsyncHttpClientUtil.getInstance(mContext).loadGetReceive(cid,new DefaultAsyncCallback(mContext,mLoadingDlg) {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                try {
                    LogUtil.i("---------领取优惠券s：" + t);
                    JSONObject object = new JSONObject(t);
                    // On code 200 the coupon is marked received with the string "1" and the grid
                    // redrawn; in both branches the server's msg is shown as a toast.
                    if (object.getInt("code") == 200) {
                        mData.get(iposition).getList().get(jposition).setIsReceive("1");//刷新
                        mAdapter.updata(mData);
                        ToastUtil.showToast(object.getString("msg"));
                    } else {
                        ToastUtil.showToast(object.getString("msg"));
                    }
                } catch (Exception e) {
                    // A non-JSON body or a missing code or msg key throws JSONException, so no
                    // toast appears.
                    e.printStackTrace();
                }
            }
        });
    }
}
