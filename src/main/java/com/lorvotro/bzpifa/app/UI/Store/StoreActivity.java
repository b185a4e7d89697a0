/*
 * Shows one store, chosen by the sid passed in the intent: a header image, a banner of ads, a
 * coupon strip, a row of tabs and a paged product list. onCreate builds the views and then starts
 * four requests through initDatas. Within that set, only the store-config reply starts the
 * product-list request, after it has chosen a one-column or two-column adapter. Tab clicks and
 * pull-to-refresh restart at page 0, and load-more asks for pgnm+1. The fields state, pgnm, lid
 * and mData are shared between these callbacks and the list reply.
 */
package com.lorvotro.bzpifa.app.UI.Store;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorvotro.bzpifa.app.App.AppConfig;
import com.lorvotro.bzpifa.app.App.AppIntent;
import com.lorvotro.bzpifa.app.Base.BaseActivity;
import com.lorvotro.bzpifa.app.Net.AsyncHttpClientUtil;
import com.lorvotro.bzpifa.app.Net.DefaultAsyncCallback;
import com.lorvotro.bzpifa.app.R;
import com.lorvotro.bzpifa.app.UI.Launcher.Bean.FocusAdBean;
import com.lorvotro.bzpifa.app.UI.Shop.Bean.ShopDetalisBean;
import com.lorvotro.bzpifa.app.UI.Store.Adapter.Holder.StoreCouponsViewHolder;
import com.lorvotro.bzpifa.app.UI.Store.Adapter.Holder.StoreFocusadViewHolder;
import com.lorvotro.bzpifa.app.UI.Store.Adapter.StoreAdapter2;
import com.lorvotro.bzpifa.app.UI.Store.Adapter.StoreHomeAdapter;
import com.lorvotro.bzpifa.app.UI.Store.Adapter.StoreTabAdapter;
import com.lorvotro.bzpifa.app.UI.Store.Bean.CouponsBean;
import com.lorvotro.bzpifa.app.UI.Store.Bean.StoreConfigBean;
import com.lorvotro.bzpifa.app.UI.Store.Bean.StoreShopBean;
import com.lorvotro.bzpifa.app.UI.Store.Bean.StoreTabBean;
import com.lorvotro.bzpifa.app.Util.GlideImageLoader;
import com.lorvotro.bzpifa.app.Util.JsonUtil;
import com.lorvotro.bzpifa.app.Util.LogUtil;
import com.lorvotro.bzpifa.app.Util.ScreenUtil;
import com.lorvotro.bzpifa.app.Util.ToastUtil;
import com.lorvotro.bzpifa.app.Widget.horizontalListView.HorizontalListView;
import com.lorvotro.bzpifa.app.Widget.imgrollview.ImgRollView;
import com.lorvotro.bzpifa.app.Widget.xlistview.XListView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class StoreActivity extends BaseActivity {
    /**
     * Extra key under which callers pass the store id that onCreate reads into sid.
     */
    public static final String STORE_SID="STORE_SID";
    public static final String STORE_NAME="STORE_NAME";
    @Bind(R.id.xlistview)
    XListView xlistview;
    @Bind(R.id.layout_gridhead)
    LinearLayout layoutGridhead;
    //tab
    @Bind(R.id.hListview)
    HorizontalListView hListview;
    @Bind(R.id.iv_bg)
    ImageView ivBg;
    @Bind(R.id.ll_tab_top)
    LinearLayout llTabTop;

    String title="";
    String sid="";//商家
    /**
     * Tab id sent with each list request. It stays empty until a tab is clicked, and
     * pull-to-refresh sets it back to empty.
     */
    String lid="";//自定义标题ID
    /**
     * Index of the last page merged into mData. Load-more asks for pgnm+1, and only a successful
     * reply advances this field, so a failed load-more asks for the same page again.
     */
    private int pgnm = 0;
    /**
     * Kind of the current list request. The list reply reads it to choose between replacing and
     * appending, and passes it to onComplete.
     */
    private int state=AppConfig.ON_FIRST_REFRESH;//1.下拉刷新 2、上拉更多
    private StoreFocusadViewHolder ADholder;
    private StoreCouponsViewHolder couponsHolder;

    private DisplayImageOptions options;
    private List<StoreTabBean.DataBean.ItemsBean> tabData;
    private StoreTabAdapter tAdapter;

    /**
     * Both adapters wrap the same mData list. StoreHomeAdapter shows two items per row and
     * StoreAdapter2 shows one. isSingle from the store config decides which one xlistview uses.
     */
    private StoreHomeAdapter mAdapter;
    private StoreAdapter2 mAdapter2;

    private StoreConfigBean mStore;

    private List<FocusAdBean> mFocusAdData;
    private List<CouponsBean.DataBean.ItemsBean> mCouponsData;
    private ShopDetalisBean mShop;
    private List<StoreShopBean.DataBean.ItemsBean> mData;
    /**
     * Null until the config reply arrives. In the list reply, any value other than "1", null
     * included, is treated as the two-column layout.
     */
    private String isSingle;//1==单列 0 双列

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store);
        ButterKnife.bind(this);
        // Must be read before initDatas, whose requests send sid (firstLoad only shows the header).
        sid=getIntent().getStringExtra(STORE_SID);
        initViews();
        initDatas();
    }

    @Override
    protected void initViews() {
        options=new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.mipmap.image_loading2)
                .showImageOnLoading(R.mipmap.image_loading2)
                .imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .cacheInMemory(true)
                .showImageOnFail(R.mipmap.image_loading2)
                .cacheOnDisk(true)
                .displayer(new FadeInBitmapDisplayer(100,false,false,false))
                .build();
        xlistview.setCacheColorHint(Color.TRANSPARENT);
        xlistview.setAlwaysDrawnWithCacheEnabled(true);

        //tab数据
        tabData=new ArrayList<>();
        mShop=new ShopDetalisBean();
        mStore=new StoreConfigBean();
        mFocusAdData=new ArrayList<>();
        mData=new ArrayList<>();
        // The tab adapter starts on the empty list. loadTab later hands it the list from the
        // server.
        tAdapter=new StoreTabAdapter(mContext,tabData);
        hListview.setAdapter(tAdapter);
        hListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only one tab is selected at a time; switching tabs restarts paging at 0 under
                // the new lid and replaces the list.
                for (int i = 0; i < tabData.size(); i++) {
                    tabData.get(i).setSelected(false);
                }
                tabData.get(position).setSelected(true);
                tAdapter.updata(tabData);
                lid=tabData.get(position).getLid();
                state=AppConfig.ON_FIRST_REFRESH;
                pgnm=0;
                loadStoreShopList(pgnm);
            }
        });

        xlistview.setPullRefreshEnable(true);
        xlistview.setPullLoadEnable(true);
        xlistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Header and footer rows of a ListView report id -1, so clicks on them are
                // ignored. This listener stays set only in one-column mode, where the id is an
                // index into mData.
                if((int)id<0){
                    return;
                }
                startActivity(AppIntent.getShopDetailsActivity(mContext).putExtra("SHOP_PID", ""+mData.get((int)id).getPid()));
            }
        });
        xlistview.setXListViewListener(new XListView.IXListViewListener(){

            @Override
            public void onRefresh() {
                // Pull-to-refresh repeats all four header requests. The list is then reloaded from
                // page 0 by the config reply.
                state=AppConfig.ON_REFRESH;
                pgnm=0;
                lid=""; // loadTab selects the first tab again
                initDatas();
                // The list stays disabled until a list reply, whether it succeeds or fails,
                // enables it again.
                xlistview.setEnabled(false);
            }

            @Override
            public void onLoadMore() {
                state=AppConfig.ON_LOAD;
                // pgnm is not changed here. The reply advances it only on success.
                loadStoreShopList(pgnm+1);
            }
        });

        // The header holders are created before the adapters. The adapter is attached to xlistview
        // later, by the config reply.
        initAddHeadView();
        mAdapter=new StoreHomeAdapter(mContext,mData);
        // Two items per row. This matches the row count of ceil(size/2) that the list reply passes
        // to xlistview.
        mAdapter.setNumColumns(2);
        mAdapter.setOnGridClickListener(new StoreHomeAdapter.GridItemClickListener() {
            // In two-column mode the row click listener is removed, so clicks arrive here with a
            // position that is already an index into mData.
            @Override
            public void onGridItemClicked(View v, int position, long id) {
                startActivity(AppIntent.getShopDetailsActivity(mContext).putExtra("SHOP_PID",""+mData.get(position).getPid()));
            }
        });
        mAdapter2=new StoreAdapter2(mContext,mData);

        firstLoad();

    }

    @Override
    protected void initDatas() {
        // Each of the four requests receives this dialog through DefaultAsyncCallback.
        mLoadingDlg.show();
        loadStoreConfig();//头部
        loadTab();//tab
        loadListFocusAd();//轮播
        loadCoupons();//优惠券
    }

    private void initAddHeadView() {
        ADholder=new StoreFocusadViewHolder(new ImgRollView(mContext),xlistview);
        ADholder.setOnADListener(new StoreFocusadViewHolder.OnADListener() {
            @Override
            public void onAd(int position) {
                // The modulo maps the roll view's position onto the ad list. For example, position
                // 7 with 3 ads opens ad 1. The list must not be empty.
                position=position%mFocusAdData.size();
                // Type 1 opens the product page and type 2 opens the link in the in-app web page.
                // Any other type does nothing.
                switch (Integer.parseInt(mFocusAdData.get(position).getType())){
                    case 1://商品
                        startActivity(AppIntent.getShopDetailsActivity(mContext).putExtra("SHOP_PID", ""+mFocusAdData.get(position).getPid()));
                        break;
                    case 2:
                        //url
                        startActivity(AppIntent.getInnerWebActivity(mContext).putExtra("KEY_URL", mFocusAdData.get(position).getLink()));
                        break;
                }
            }
        });
        View infoView= LayoutInflater.from(mContext).inflate(R.layout.view_store_info,null);
        // The coupon holder wraps the inflated store-info view and is given xlistview. It also
        // receives the line images from the config reply.
        couponsHolder=new StoreCouponsViewHolder(infoView,xlistview);
        couponsHolder.setOnStoreCouponsListener(new StoreCouponsViewHolder.OnStoreCouponsListener() {
            @Override
            public void toReceive(int index) {
                // The index into mCouponsData is passed on, so the same entry can be marked as
                // received after success.
                loadGetReceive(index,""+mCouponsData.get(index).getCouponsId());
            }
        });

    }

    private void firstLoad() {
        // fisrtRefresh only shows the refreshing header; initDatas loads the data.
        xlistview.fisrtRefresh();
    }

    private void loadStoreConfig() {
        // Of the requests in initDatas, only this reply starts the list load. This ensures an
        // adapter is chosen before the first product reply is shown.
        AsyncHttpClientUtil.getInstance(mContext).loadStoreConfig(sid, new DefaultAsyncCallback(mContext, mLoadingDlg){
            @Override
            public void onSuccess(String r) {
                super.onSuccess(r);
                try {
                    LogUtil.i("---------商家配置参数s："+r);
                    mStore=JsonUtil.parseJsonToBean(r,StoreConfigBean.class);
                    if(mStore.getCode()==200){
                        // Fills the header background, the two line images in the coupon view and
                        // the title from the config.
                        GlideImageLoader.LoaderImg(mContext,mStore.getData().getHeadBg()).into(ivBg);
                        couponsHolder.updateData(mStore.getData().getLineImg1(),mStore.getData().getLineImg2());
                        initNav(mStore.getData().getTitle());
                        isSingle=mStore.getData().getIsSingle();
                        if("1".equals(isSingle)){
                            // One-column rows are separated by an 8 dp divider, and row clicks go
                            // to the listener set in initViews.
                            xlistview.setDividerHeight(ScreenUtil.getPixel(mContext, 8));
                            xlistview.setAdapter(mAdapter2);
                        }else {
                            // Two-column rows hold two items, so the row listener is removed and
                            // the grid listener of StoreHomeAdapter handles clicks.
                            xlistview.setOnItemClickListener(null);
                            xlistview.setDividerHeight(ScreenUtil.getPixel(mContext, 0));
                            xlistview.setAdapter(mAdapter);
                        }

                        loadStoreShopList(pgnm);
                    }else {
                        // Without the settings the list still loads (into the adapter set before,
                        // if any), so its reply stops the refresh and enables the list again.
                        loadStoreShopList(pgnm);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(int code, String s) {
                super.onFail(code, s);
                // If any header request fails, the whole list is hidden. A later successful ads or
                // coupons reply shows it again.
                xlistview.setVisibility(View.GONE);
            }
        });
    }

    private void loadTab() {
        AsyncHttpClientUtil.getInstance(mContext).loadStoreTab(sid, new DefaultAsyncCallback(mContext, mLoadingDlg){
            @Override
            public void onSuccess(String r) {
                super.onSuccess(r);
                try {
                    LogUtil.i("---------商家顶部s："+r);
                    StoreTabBean tabBean=JsonUtil.parseJsonToBean(r, StoreTabBean.class);
                    if(tabBean.getCode()==200){
                        // The reply's list replaces tabData, so the tab click listener indexes the
                        // new list. Marking the first tab as selected does not set lid, so list
                        // requests keep the current lid.
                        tabData=tabBean.getData().getItems();
                        if(tabData.size()>0){
                            tabData.get(0).setSelected(true);
                            // The tab row is shown only when there is at least one tab. Nothing
                            // here hides it again.
                            llTabTop.setVisibility(View.VISIBLE);
                        }
                        tAdapter.updata(tabData);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(int code, String s) {
                super.onFail(code, s);
                xlistview.setVisibility(View.GONE);
            }
        });
    }

    //轮播
    private void loadListFocusAd() {
        AsyncHttpClientUtil.getInstance(mContext).loadStoreAds(sid,new DefaultAsyncCallback(mContext,mLoadingDlg){
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                try {
                    LogUtil.i("---------轮播数据s："+response);
                    // The list is shown as soon as any reply arrives, before the code is checked.
                    xlistview.setVisibility(View.VISIBLE);
                    JSONObject jo=new JSONObject(response);
                    if(jo.getInt("code")==200){
                        Type type=new TypeToken<List<FocusAdBean>>(){}.getType();
                        // The ads come from data.items. Gson parses that array into FocusAdBean
                        // objects using the TypeToken type.
                        mFocusAdData=new Gson().fromJson(new JSONObject(jo.getString("data")).getString("items"),type);
                        ADholder.updateData(mFocusAdData);
                    }
                } catch (JSONException je) {
                    je.printStackTrace();
                }
            }

            @Override
            public void onFail(int code, String msg) {
                super.onFail(code, msg);
                xlistview.setVisibility(View.GONE);
            }
        });
    }

    //优惠券
    private void loadCoupons() {
        AsyncHttpClientUtil.getInstance(mContext).loadStoreCouponsList(sid, new DefaultAsyncCallback(mContext, mLoadingDlg){
            @Override
            public void onSuccess(String r) {
                super.onSuccess(r);
                try {
                    LogUtil.i("---------优惠券数据s："+r);
                    xlistview.setVisibility(View.VISIBLE);
                    CouponsBean couponsBean= JsonUtil.parseJsonToBean(r, CouponsBean.class);
                    if(couponsBean.getCode()==200){
                        // mCouponsData stays null until this reply. toReceive and loadGetReceive
                        // index into it.
                        mCouponsData=couponsBean.getData().getItems();
                        couponsHolder.updateData(mCouponsData);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(int code, String s) {
                super.onFail(code, s);
                xlistview.setVisibility(View.GONE);
            }
        });
    }

    /**
     * The parameter hides the field. The field is advanced only through StoreActivity.this.pgnm.
     */
    private void loadStoreShopList(int pgnm){
        AsyncHttpClientUtil.getInstance(mContext).loadStoreShopList(sid, lid, pgnm, new DefaultAsyncCallback(mContext,mLoadingDlg){
            @Override
            public void onSuccess(String r) {
                super.onSuccess(r);
                LogUtil.i("--------商家商品列表t："+r);
                try {
                    StoreShopBean storeShopBean= JsonUtil.parseJsonToBean(r,StoreShopBean.class);
                    if(Integer.parseInt(storeShopBean.getCode())==200){
                        List<StoreShopBean.DataBean.ItemsBean> data=storeShopBean.getData().getItems();
                        // A first load or a refresh replaces mData. A load-more appends to it and
                        // advances the page: with pgnm 0, load-more asks for page 1, and success
                        // sets pgnm to 1.
                        if(state!=AppConfig.ON_LOAD){
                            mData.clear();
                        }else {
                            StoreActivity.this.pgnm++;
                        }
                        mData.addAll(data);
                        if("1".equals(isSingle)){
                            mAdapter2.notifyDataSetChanged();
                            // In one-column mode each item is one row, so the row count equals
                            // mData.size().
                            xlistview.setxListViewItemNum(mData.size());
                        }else {
                            mAdapter.notifyDataSetChanged();
                            // Row count for two columns. For example, 5 items give ceil(2.5) = 3
                            // rows.
                            xlistview.setxListViewItemNum((int)Math.ceil(mData.size()*1.0f/2.0f));
                        }

                        // A total of 0 leaves the load-more state as it was. With total 25, 20
                        // loaded items keep load-more on, while 25 show the footer and turn
                        // load-more off.
                        if(storeShopBean.getData().getTotal()!=0){
                            int total=storeShopBean.getData().getTotal();
                            if (mData.size()<total){
                                xlistview.setPullLoadEnable(true);
                                xlistview.BottomVisible22(false);
                            }else {
                                xlistview.BottomVisible(true);
                                xlistview.setPullLoadEnable(false);
                            }
                        }
                    }else {
                        // For a reply with a non-200 code, the footer is shown only when items are
                        // already listed.
                        if(mData.size()>0){
                            xlistview.BottomVisible(true);
                        }else {
                            xlistview.BottomVisible(false);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }finally {
                    // This runs whether parsing succeeds or throws. It ends the refresh or load
                    // indicator and enables the list again after onRefresh disabled it.
                    onComplete(xlistview, state);
                    xlistview.setEnabled(true);
                }
            }

            @Override
            public void onFail(int code, String s) {
                super.onFail(code, s);
                onComplete(xlistview, state);
                xlistview.setEnabled(true);
            }
        });
    }

    /**
     * index is final so the callback can mark that entry. onFail is not overridden here, so
     * failures get only the default callback's handling.
     */
    private void loadGetReceive(final int index, String couponsId){
        AsyncHttpClientUtil.getInstance(mContext).loadGetReceive(couponsId, new DefaultAsyncCallback(mContext, mLoadingDlg){
            @Override
            public void onSuccess(String r) {
                super.onSuccess(r);
                try {
                    LogUtil.i("---------领取优惠券s："+r);
                    JSONObject jo=new JSONObject(r);
                    if(jo.getInt("code")==200){
                        // Marks the coupon at index as received locally, without refetching the
                        // coupon list.
                        mCouponsData.get(index).setIsReceive("1");
                        couponsHolder.updateData(mCouponsData);
                        // The server's msg is shown as a toast both on success and on a non-200
                        // code.
                        ToastUtil.showToast(jo.getString("msg"));
                    }else {
                        ToastUtil.showToast(jo.getString("msg"));
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }
}
