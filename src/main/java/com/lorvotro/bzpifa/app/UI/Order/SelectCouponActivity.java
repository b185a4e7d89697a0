/*
 * Lists the coupons the user can apply to one store in an order and hands the chosen coupon id
 * back to the caller. The store id and price come in through the intent and are sent with every
 * request. Each successful reply appends its items to mData, the list that the adapter and the
 * click handler share. The refresh and load-more callbacks set the state field, which is passed to
 * onComplete when a reply ends. The caller reads the result under COUPON_ID after a RESULT_OK
 * finish.
 */
package com.lorvotro.bzpifa.app.UI.Order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorvotro.bzpifa.app.App.AppConfig;
import com.lorvotro.bzpifa.app.Base.BaseActivity;
import com.lorvotro.bzpifa.app.Net.AsyncHttpClientUtil;
import com.lorvotro.bzpifa.app.Net.DefaultAsyncCallback;
import com.lorvotro.bzpifa.app.R;
import com.lorvotro.bzpifa.app.UI.Order.Adapter.SelectCouponAdapter;
import com.lorvotro.bzpifa.app.UI.Order.Bean.SelectCouponBean;
import com.lorvotro.bzpifa.app.Util.JsonUtil;
import com.lorvotro.bzpifa.app.Util.LogUtil;
import com.lorvotro.bzpifa.app.Widget.xlistview.XGridView;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 描述:订单里选择优惠券
 */
public class SelectCouponActivity extends BaseActivity {

    @Bind(R.id.xlistview)
    XGridView xlistview;

    /**
     * Intent extra keys the caller uses; both values are passed unchanged to the coupon request.
     */
    public static final String STORE_SID="STORE_SID";//店铺sid
    public static final String STORE_PRICE="STORE_PRICE";//店铺优惠券总价格

    private List<SelectCouponBean.DataBean.ItemsBean> mData;
    private SelectCouponAdapter mAdapter;

    private String sid;//店铺id
    private String price;//店铺优惠券价格总

    /**
     * Reset to 0 on refresh; the request shown here does not send it.
     */
    private int pgnm = 0;//当前页数
    /**
     * Starts as the first-refresh state and is changed by the refresh and load-more callbacks;
     * onComplete receives whatever value it holds when a reply ends.
     */
    private int state = AppConfig.ON_FIRST_REFRESH;//刷新状态 1-刷新，2-加载更多

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_coupon);
        ButterKnife.bind(this);

        sid=getIntent().getStringExtra(SelectCouponActivity.STORE_SID);
        price=getIntent().getStringExtra(SelectCouponActivity.STORE_PRICE);

        initNav("选择优惠券");

        initViews();
        initDatas();
    }

    @Override
    protected void initViews() {
        // The list is created here, before the adapter and listeners that use it, and is never
        // reassigned later, so the adapter and the click handler always read the same instance.
        mData=new ArrayList<>();

        // Both pull gestures are turned off here, and load more is turned off again after each
        // successful reply.
        xlistview.setPullRefreshEnable(false);
        xlistview.setPullLoadEnable(false);
        xlistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The coupon id is returned as a string; XGridView counts position from the first
                // coupon, past the header row.
                setResult(Activity.RESULT_OK,new Intent().putExtra("COUPON_ID",mData.get(position).getId()+""));
                SelectCouponActivity.this.finish();
            }
        });
        xlistview.setXGridViewListener(new XGridView.XGridViewListener() {
            @Override
            public void onRefresh() {
                //下拉刷新
                state = AppConfig.ON_REFRESH;
                // A refresh starts over: the page goes back to 0 and the old coupons are cleared
                // before the new request, otherwise the reply would be added after them.
                pgnm = 0;
                mData.clear();
                mAdapter.notifyDataSetChanged();
                loadSelectCouponList();

                // The grid stays disabled until the reply's finally block or onFail enables it
                // again.
                xlistview.setEnabled(false);
            }

            @Override
            public void onLoadMore() {
                //加载更多
                state = AppConfig.ON_LOAD;

                // Load more keeps the current items, and the reply's items are added after them.
                loadSelectCouponList();
            }
        });

        //初始化headerView
        initAddHeadView();

        // The adapter is built after the header setup and holds the same mData list.
        mAdapter=new SelectCouponAdapter(mContext,mData);
        xlistview.setAdapter(mAdapter);

        // Shows the refreshing header only; initDatas sends the one first request.
        firstLoad();
    }

    @Override
    protected void initDatas() {
        loadSelectCouponList();//加载可选优惠券列表
    }

    /**
     * 第一次进来执行下拉刷新
     *
     */
    private void firstLoad(){
        xlistview.fisrtRefresh();//第一次进来是下拉刷新开始
    }

    /**
     * 设置gridview的HeadView
     */
    private void initAddHeadView() {
        //这里将xgridview的headview拿出来,放到layout_gridhead里
        LinearLayout layout_gridhead = (LinearLayout) findViewById(R.id.layout_gridhead);
        // The grid's own head view is moved into the layout_gridhead container of the activity
        // layout.
        layout_gridhead.addView(xlistview.getHeadView());

        View placeholderview=LayoutInflater.from(mContext).inflate(R.layout.view_placeholder,null);
        // A placeholder view is added as a header row in the grid itself.
        xlistview.addHeaderView(placeholderview);
    }


    /**
     * 可选优惠券列表
     */
    private void loadSelectCouponList() {
        // No loading dialog is shown here; mLoadingDlg is only passed to the callback.
        AsyncHttpClientUtil.getInstance(mContext).loadSelectCouponList(sid,price,new DefaultAsyncCallback(mContext,mLoadingDlg){
            @Override
            public void onSuccess(String content) {
                super.onSuccess(content);
                LogUtil.i("-----订单里可选优惠券列表返回t："+content);
                try {
                    SelectCouponBean selectCouponBean= JsonUtil.parseJsonToBean(content,SelectCouponBean.class);
                    if(selectCouponBean.getCode()==200){
                        List<SelectCouponBean.DataBean.ItemsBean> list = selectCouponBean.getData().getItems();

                        // Items are appended to what mData already holds; only onRefresh clears it
                        // first.
                        mData.addAll(list);
                        xlistview.BottomVisible(true);
                        xlistview.setPullLoadEnable(false);

                        mAdapter.updata(mData);

                        // The grid is told the new total; for example, 3 earlier coupons plus 5
                        // received gives 8.
                        xlistview.setXGridViewItemNum(mData.size());
                    }else {
                        // On a code other than 200, the bottom view stays visible only if coupons
                        // from earlier replies are still listed.
                        if(mData.size()>0){
                            xlistview.BottomVisible(true);
                        }else{
                            xlistview.BottomVisible(false);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }finally {
                    // The finally block runs for success, an error code and a parse exception
                    // alike, so the refresh or load indicator is ended and the grid is enabled
                    // again in each case.
                    onComplete(xlistview, state);
                    xlistview.setEnabled(true);
                }
            }
            @Override
            public void onFail(int errorNo, String errorMsg){
                super.onFail(errorNo,errorMsg);
                onComplete(xlistview,state);
                xlistview.setEnabled(true);
            }
        });
    }
}
