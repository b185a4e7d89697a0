/*
 * Builds one home-screen tab with several parts: a banner of ads with its own row of indicator
 * dots, a five-column category grid, a two-column ad grid, a list of hot products, three header
 * images and a paged two-column product list. Most of these are filled from network replies.
 * onCreateView inflates and binds the views. onActivityCreated reads the tab id from the arguments
 * and creates the adapters and listeners. The first time the tab becomes visible, firstLoad sends
 * six requests. Each callback parses its reply and hands the items to its own adapter. The product
 * list is the only part that appends pages, and pageCounter is shared between first load, refresh
 * and load-more. Pull-to-refresh repeats the whole load only for tab id "0"; for any other tab it
 * just closes the refresh header.
 */
package com.lorvotro.bzpifa.app.UI.Launcher.Fragment.zk;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorvotro.bzpifa.app.App.AppIntent;
import com.lorvotro.bzpifa.app.Net.AsyncHttpClientUtil;
import com.lorvotro.bzpifa.app.Net.DefaultAsyncCallback;
import com.lorvotro.bzpifa.app.R;
import com.lorvotro.bzpifa.app.UI.Launcher.Bean.CateBean;
import com.lorvotro.bzpifa.app.UI.Launcher.Bean.FocusAdBean;
import com.lorvotro.bzpifa.app.Util.GlideImageLoader;
import com.lorvotro.bzpifa.app.Util.JsonUtil;
import com.lorvotro.bzpifa.app.Util.LogUtil;
import com.lorvotro.bzpifa.app.Util.ScreenUtil;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.makeramen.roundedimageview.RoundedImageView;
import com.ms.banner.Banner;
import com.ms.banner.Transformer;
import com.ms.banner.listener.OnBannerClickListener;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.orhanobut.hawk.Hawk;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HomecenterFragment2 extends Fragment {

    /**
     * Argument key under which newInstance stores the tab id, which onActivityCreated reads back
     * into ptid.
     */
    public static final String ARG_PARAM = "ZK";

    @Bind(R.id.banner)
    Banner banner;
    @Bind(R.id.iv_lmk)
    ImageView iv_lmk;
    @Bind(R.id.iv_mrbp)
    ImageView iv_mrbp;
    @Bind(R.id.iv_mrtj)
    ImageView iv_mrtj;
    @Bind(R.id.iv_bottomimg)
    ImageView iv_bottomimg;
    @Bind(R.id.iv_lmkvideo)
    ImageView iv_lmkvideo;
    @Bind(R.id.rv_topfenlei)
    RecyclerView rv_topfenlei;
    @Bind(R.id.rv_ggt)
    RecyclerView rv_ggt;
    @Bind(R.id.rv_mrbp)
    RecyclerView rv_mrbp;
    @Bind(R.id.rv_splist)
    RecyclerView rv_splist;
    @Bind(R.id.bg_ggt)
    View bg_ggt;
    @Bind(R.id.ll_toplmk)
    LinearLayout ll_toplmk;
    @Bind(R.id.smartrefreshlayout)
    SmartRefreshLayout smartRefreshLayout;

    @Bind(R.id.ll_hidetop)
    LinearLayout ll_hidetop;

    @Bind(R.id.indicator)
    LinearLayout indicator;              //资讯图片轮播指标器容器

    /**
     * Ads from the latest banner reply. The banner click listener indexes it by page position, so
     * it has to match the pages set on the banner. It stays null until the first reply arrives.
     */
    private List<FocusAdBean> mFocusAdData;

    /**
     * Created in initAdapter and filled by the request callbacks below, each adapter owning one
     * section of the page.
     */
    private BaseRvAdapter homeGgtAdapter;
    private BaseRvAdapter homeFenleiAdapter;
    private BaseRvAdapter homeSyspAdapter;
    private BaseRvAdapter homeMrbpAdapter;
    private BaseRvAdapter homeShopListAdapter;

    /**
     * Tab id taken from the arguments. "0" shows the top block and turns on the full reload on
     * pull-to-refresh, and the value is also sent as a filter with every product-list request.
     */
    private String ptid;
    /**
     * Zero-based page index of the product list. It is reset to 0 on first load and on refresh,
     * raised by one for each load-more, and sent to the server as text.
     */
    private int pageCounter = 0;
    /**
     * Banner pages from the latest ad reply. Its size sets how many indicator dots there are and
     * is the modulus used in onPageSelected.
     */
    private List<CustomData> imageList2 = new ArrayList<>();

    /**
     * Set to the most recent instance in onActivityCreated, so it points at whichever copy of this
     * fragment was created last, and cleared when that copy's view is destroyed.
     */
    public static HomecenterFragment2 instance;


    /**
     * The tab id goes into the arguments Bundle, which the framework keeps when it re-creates the
     * fragment, so ptid can be read again after re-creation.
     */
    public static HomecenterFragment2 newInstance(String Biaoshi) {
        HomecenterFragment2 fragment = new HomecenterFragment2();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM, Biaoshi);
        fragment.setArguments(args);
        return fragment;
    }

    public static final String TAG = "HomecenterFragment2";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates with no parent, so the layout is returned as the root view and attached later
        // by the framework.
        View view = inflater.inflate(R.layout.fragment_home_center2, null);
        // Fills the @Bind fields through the generated binder. Every later use of those views
        // depends on this call running first.
        ButterKnife.bind(this, view);
        return view;
    }
    public static int REQUEST_CODE_SCAN=111;


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        instance = this;
        if (getArguments() != null) {
            ptid = getArguments().getString(ARG_PARAM);
            // Tab "0" shows the top block and any other id hides it. Without arguments, ptid stays
            // null and the visibility is left as the layout sets it.
            if (ptid.equals("0")) {
                ll_hidetop.setVisibility(View.VISIBLE);
            } else {
                ll_hidetop.setVisibility(View.GONE);
            }
        }

        // Creates the adapters and listeners that the request callbacks and the refresh handler
        // rely on.
        initViews();
    }

    /**
     * Set to false after the first visible call, so later tab switches send no new requests; after
     * that, only pull-to-refresh reloads the data.
     */
    boolean isFirstVisible = true;  //判断是否第一次执行setUserVisibleHint

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isFirstVisible) {
            pageCounter = 0;
            firstLoad();
            isFirstVisible = false;
        }
    }

    /**
     * Sends six independent requests. Their replies can arrive in any order, and each one fills
     * only its own section. The product list starts from pageCounter, which callers set to 0
     * before calling this.
     */
    public void firstLoad() {
        loadListFocusAd(true);       //加载首页轮播广告图
        loadCate(true);
        initImg();
        initGgt(true);
        initBaokuanList(true);
        loadHomeShopList(ptid, String.valueOf(pageCounter), true);

    }

    public void initData(Bundle savedInstanceState) {
    }

    protected void initViews() {
        initAdapter();
        banner.setOnBannerClickListener(new OnBannerClickListener() {
            @Override
            public void onBannerClick(List list, int position) {
                // The ad's type string picks where to go: 1 opens a store by sid, 2 opens the ad's
                // link in the in-app web page, and 3 opens a product by pid. Any other number does
                // nothing, and a type that is not a number throws from parseInt.
                switch (Integer.parseInt(mFocusAdData.get(position).getType())) {
                    case 1:  //店铺
                        startActivity(AppIntent.getStoreActivity(getActivity())
                                .putExtra("STORE_SID", mFocusAdData.get(position).getSid() + "")
                                .putExtra("STORE_NAME", "商家"));
                        break;
                    case 2:

                        startActivity(AppIntent.getInnerWebActivity(getActivity())
                                .putExtra("KEY_URL", mFocusAdData.get(position).getLink()));

                        break;
                    case 3:
                        startActivity(AppIntent.getShopDetailsActivity(getActivity())
                                .putExtra("SHOP_PID", mFocusAdData.get(position).getPid() + ""));

                        break;

                }
            }
        });
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(@NonNull final RefreshLayout refreshlayout) {

                // Waits 1500 ms on the main thread before reloading and closing the header, so the
                // refresh animation stays visible at least that long. The requests themselves
                // finish later, asynchronously.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Resets paging before the reload, so the product list starts again at
                        // page 0 and load-more continues from 1.
                        pageCounter = 0;
                        if (ptid.equals("0")) {     //首页精选刷新
                            // Passing true rebuilds the banner pages and the indicator dots from
                            // the new ads, so they stay in step with mFocusAdData.
                            loadListFocusAd(true);    //加载首页轮播广告图
                            loadCate(true);
                            initImg();
                            initGgt(true);
                            initBaokuanList(true);
                            loadHomeShopList(ptid, String.valueOf(pageCounter), true);
                            ((HomeFragment2) getParentFragment()).initHomeDialog();
                        }
                        smartRefreshLayout.setDisableContentWhenRefresh(true);//是否在刷新的时候禁止列表的操作
                        // Closes the header as soon as the requests have been sent, not when their
                        // replies arrive.
                        smartRefreshLayout.finishRefresh();
                    }
                }, 1500);
            }
        });
        // Setting the load-more listener below turns load-more on again.
        homeShopListAdapter.setEnableLoadMore(false);
        homeShopListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Moves to the next page before requesting it, so the first load's page 0 is
                // followed by pages 1, 2 and so on.
                pageCounter++;

                // Passing false makes the callback append the items and then mark the load as
                // complete, or mark it as ended when the page is empty.
                loadHomeShopList(ptid, String.valueOf(pageCounter), false);

            }
        }, rv_splist);
    }

    protected void initDatas() {
        pageCounter = 0;
        firstLoad();
    }

    /*
    每日爆品接口
    * */
    private void initBaokuanList(final boolean isRefresh) {
        // The stored "dt_name" value is joined to an empty string, so a value missing from Hawk
        // storage is sent as the text "null".
        AsyncHttpClientUtil.getInstance(getActivity())
                .buyProduct_hotProduct(Hawk.get("dt_name") + "", new DefaultAsyncCallback(getActivity()) {
                    @Override
                    public void onSuccess(String content) {
                        super.onSuccess(content);
                        LogUtil.i("---------每日爆品列表：" + content);
                        try {
                            HomeBottomShopMrbpBean javaBean = JsonUtil.parseJsonToBean(content, HomeBottomShopMrbpBean.class);
                            // The code arrives as a string and is parsed as an int; a non-numeric
                            // code throws into the catch below. Any code other than 200 leaves the
                            // list as it was.
                            if (Integer.parseInt(javaBean.getCode()) == 200) {
                                List<HomeBottomShopMrbpBean.DataBean.ItemsBean> dataBeenList = javaBean.getData().getItems();

                                if (dataBeenList == null || dataBeenList.size() == 0) {
                                    homeMrbpAdapter.setEmptyView(R.layout.emptyview_null, rv_mrbp);
                                }
                                // An empty or null list shows the empty view and still goes to
                                // setNewData when isRefresh is true.
                                if (isRefresh) {
                                    homeMrbpAdapter.setNewData(dataBeenList);

                                }

                            }
                        } catch (Exception e) {
                            // Parse or data errors are printed, and the section keeps what it
                            // showed before.
                            e.printStackTrace();
                        }
                    }
                });
    }

    /*
    广告接口
    * */
    private void initGgt(final boolean isRefresh) {
        AsyncHttpClientUtil.getInstance(getActivity())
                .loadClassify(new DefaultAsyncCallback(getActivity()) {
                    @Override
                    public void onSuccess(String content) {
                        super.onSuccess(content);
                        try {
                            HomeGgtBean javaBean = JsonUtil.parseJsonToBean(content, HomeGgtBean.class);
                            if (Integer.parseInt(javaBean.getCode()) == 200) {
                                LogUtil.i("---------首页广告图：" + content);

                                HomeGgtBean.DataBean dataBean = javaBean.getData();
                                // Recolours the shape behind the ad grid with the reply's bgColor,
                                // which Color.parseColor reads in forms like "#RRGGBB". A colour
                                // it can't parse throws into the catch below, so the items from
                                // that reply are not shown either.
                                GradientDrawable background = (GradientDrawable) bg_ggt.getBackground();
                                background.setColor(Color.parseColor(javaBean.getData().getBgColor()));
                                bg_ggt.setBackground(background);
                                List<HomeGgtBean.DataBean.ItemsBean> dataBeenList = dataBean.getItems();

                                if (dataBeenList == null || dataBeenList.size() == 0) {
                                    homeGgtAdapter.setEmptyView(R.layout.emptyview_null, rv_mrbp);
                                }
                                // Only a refresh replaces the items. Both callers pass true.
                                if (isRefresh) {
                                    homeGgtAdapter.setNewData(dataBeenList);
                                }


                            }
                        } catch (Exception e) {
                            e.printStackTrace();

                        }
                    }
                });
    }

    /*
    首页图片接口
    * */
    private void initImg() {
        AsyncHttpClientUtil.getInstance(getActivity()).baseData_headImgs(new DefaultAsyncCallback(getActivity()) {
            @Override
            public void onSuccess(String content) {
                super.onSuccess(content);
                // The reply may arrive after the fragment has left its activity.
                if (getActivity() == null) return;
                try {
                    LogUtil.i("---------首页图片s：" + content);

                    JSONObject jsonObject = new JSONObject(content);
                    // Uses org.json directly. getInt, getJSONObject and getString throw
                    // JSONException when a key is missing, and that stops the remaining images
                    // from loading.
                    if (jsonObject.getInt("code") == 200) {
                        JSONObject dataObj = jsonObject.getJSONObject("data");

                        String headImg = dataObj.getString("headImg");
                        dataObj.getString("recommendSellerImg");
                        String recommendProductImg = dataObj.getString("recommendProductImg");
                        String productAllImg = dataObj.getString("productAllImg");
                        GlideImageLoader.LoaderImg(getActivity(), headImg).into(iv_lmk);
                        // The banner image is sized by hand: its width is the screen width less
                        // ScreenUtil.getPixel(…, 24), and its height follows the screen width at
                        // 70/656.
                        LinearLayout.LayoutParams iv_mrbpLayoutParams = (LinearLayout.LayoutParams) iv_mrbp.getLayoutParams();
                        iv_mrbpLayoutParams.width = ScreenUtil.getScreenWidth(getActivity()) - ScreenUtil.getPixel(getActivity(), 24);
                        // Integer arithmetic: on a 1080-pixel-wide screen this gives 1080*70 =
                        // 75600, and 75600/656 = 115 pixels.
                        iv_mrbpLayoutParams.height = ScreenUtil.getScreenWidth(getActivity()) * 70 / 656;
                        iv_mrbp.setLayoutParams(iv_mrbpLayoutParams);
                        ImageLoader.getInstance().displayImage(recommendProductImg, iv_mrbp);
                        GlideImageLoader.LoaderImg(getActivity(), productAllImg).into(iv_bottomimg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A newer copy may already have put itself in instance; this check keeps the older copy
        // from clearing it.
        if (instance == this) instance = null;
    }

    /**
     * Drawable ids for the selected and unselected dots, used by initIndicator and onPageSelected.
     */
    private int mIndicatorSelectedResId = R.mipmap.home_btn_banner_sel;
    private int mIndicatorUnselectedResId = R.mipmap.home_btn_banner_nor;
    /**
     * Dot views in page order, one for each entry of imageList2. onPageSelected indexes into this
     * list.
     */
    private List<ImageView> indicatorImages = new ArrayList<>();

    /**
     * Adds one dot for each banner image, with the first one selected, in place of any dots from
     * an earlier load.
     */
    private void initIndicator() {
        indicator.removeAllViews();
        indicatorImages.clear();
        // One dot per image, so an empty ad list leaves the indicator with no dots.
        for (int i = 0; i < imageList2.size(); i++) {
            ImageView imageView = new ImageView(getActivity());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Margins are in pixels: 8 on each side, so adjacent dots are 16 pixels apart.
            layoutParams.leftMargin = 8;
            layoutParams.rightMargin = 8;
            if (i == 0) {
                imageView.setImageResource(mIndicatorSelectedResId);
            } else {
                imageView.setImageResource(mIndicatorUnselectedResId);
            }
            indicatorImages.add(imageView);
            indicator.addView(imageView, layoutParams);
        }
    }

    /**
     * Banner position of the dot that is currently selected. It starts at 0 to match the first dot
     * that initIndicator selects, and it is not reset when the ads reload.
     */
    private int lastPosition = 0;

    /*
     首页图片轮播接口
    * */
    private void loadListFocusAd(final boolean isShow) {
        // isShow decides whether the banner and its dots are rebuilt from the reply. Both callers
        // pass true.
        AsyncHttpClientUtil.getInstance(getActivity()).loadAds(new DefaultAsyncCallback(getActivity()) {
            @Override
            public void onSuccess(String content) {
                super.onSuccess(content);
                // The reply may arrive after the fragment has left its activity.
                if (getActivity() == null) return;
                try {
                    LogUtil.i("---------轮播数据s：" +content);
                    JSONObject jsonObject = new JSONObject(content);
                    if (jsonObject.getInt("code") == 200) {
                        // The TypeToken keeps the List element type, so Gson builds FocusAdBean
                        // objects rather than generic maps.
                        Type listType = new TypeToken<List<FocusAdBean>>() {
                        }.getType();
                        Gson gson = new Gson();
                        // The data value is read as a string and parsed again to reach items,
                        // which is then given to Gson as JSON text.
                        mFocusAdData = gson.fromJson(new JSONObject(jsonObject.getString("data")).getString("items"), listType);
                        List<CustomData> imageList = new ArrayList<CustomData>();
                        // Clears and refills the same list object, so initIndicator and the page
                        // listener always read the current ads.
                        if (imageList2.size() > 0) {
                            imageList2.clear();
                        }
                        for (int i = 0; i < mFocusAdData.size(); i++) {
                            String url = mFocusAdData.get(i).getImg();
                            imageList.add((new CustomData(url, "", false)));

                        }
                        imageList2.addAll(imageList);
                        // With isShow false, mFocusAdData and imageList2 still take the new ads
                        // while the banner and its dots keep the old ones.
                        if (isShow) {
                            initIndicator();
                            //设置轮播要显示的页面
                            banner.setAutoPlay(true).setDelayTime(3000)
                                    .setPages(imageList, new CustomViewHolder())
                                    .setBannerStyle(0)
                                    .setBannerAnimation(Transformer.Default).start();
                            //监听banner页面的滑动
                            banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                                @Override
                                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                                }

                                @Override
                                public void onPageSelected(int position) {
                                    // The modulo wraps a banner position into the range of dots.
                                    // With 3 ads, position 4 gives (4+3)%3 = 1, and position -1
                                    // gives (-1+3)%3 = 2.
                                    indicatorImages.get((lastPosition + imageList2.size()) % imageList2.size()).setImageResource(mIndicatorUnselectedResId);
                                    indicatorImages.get((position + imageList2.size()) % imageList2.size()).setImageResource(mIndicatorSelectedResId);
                                    // Remembered so the next page change can switch this dot back
                                    // to unselected.
                                    lastPosition = position;
                                }

                                @Override
                                public void onPageScrollStateChanged(int state) {

                                }
                            });
                        }

                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Only the default failure handling runs, so the banner keeps its previous pages.
            @Override
            public void onFail(int statusCode, String content) {
                super.onFail(statusCode, content);

            }
        });

    }

    private void loadCate(final boolean isShow)  //5个分类
    {
        String tid = "666";
        AsyncHttpClientUtil.getInstance(getActivity()).loadCates(tid, new DefaultAsyncCallback(getActivity()) {
            @Override
            public void onSuccess(String content) {
                super.onSuccess(content);
                // The reply is read the same way as the banner reply. Any JSONException is dropped
                // with nothing logged, and the grid stays as it was.
                try {

                    JSONObject jsonObject = new JSONObject(content);
                    if (jsonObject.getInt("code") == 200) {
                        LogUtil.i("---------5分类数据t：" + content);

                        Type listType = new TypeToken<List<CateBean>>() {
                        }.getType();
                        Gson gson = new Gson();
                        List<CateBean> sortBeanList = gson.fromJson(new JSONObject(jsonObject.getString("data")).getString("items"), listType);
                        if (sortBeanList == null || sortBeanList.size() == 0) {
                            homeFenleiAdapter.setEmptyView(R.layout.emptyview_null, rv_mrbp);
                        }
                        if (isShow) {
                            homeFenleiAdapter.setNewData(sortBeanList);
                        }
                    }
                } catch (JSONException e) {
                }

            }


        });

    }


    /*底部商品列表 商品推荐接口
    * */
    private void loadHomeShopList(String ptid, String pageCounter, final boolean isRefresh) {
        // Asks for pages of "10" items at the given page index. The first argument is sent empty,
        // and ptid is passed as the filter.
        AsyncHttpClientUtil.getInstance(getActivity())
                .buyProduct_recommend("", String.valueOf(ptid), Hawk.get("dt_name") + "", pageCounter, "10", new DefaultAsyncCallback(getActivity()) {
                    @Override
                    public void onSuccess(String content) {
                        super.onSuccess(content);
                        LogUtil.i("---------底部商品列表v：" + content);
                        try {
                            HomeBootomShopBottomBean javaBean = JsonUtil.parseJsonToBean(content, HomeBootomShopBottomBean.class);
                            if (Integer.parseInt(javaBean.getCode()) == 200)     //检验返回的商品数据是免合法
                            {
                                HomeBootomShopBottomBean.DataBean dataBean = javaBean.getData();

                                List<HomeBootomShopBottomBean.DataBean.ItemsBean> dataBeenList = dataBean.getItems();

                                // An empty or missing page shows the no-data view under the list,
                                // on refresh and on load-more alike.
                                if (dataBeenList == null || dataBeenList.size() == 0) {
                                    homeShopListAdapter.setEmptyView(R.layout.emptyview_nodata, rv_splist);
                                }
                                // A refresh replaces the list. Load-more appends a non-empty page
                                // and marks the load complete, or marks the end on an empty page
                                // so no further pages are requested; for example, an empty reply
                                // for page 3 calls loadMoreEnd.
                                if (isRefresh) {
                                    homeShopListAdapter.setNewData(dataBeenList);
                                } else {
                                    if (dataBeenList != null && dataBeenList.size() != 0) {
                                        homeShopListAdapter.addData(dataBeenList);
                                        homeShopListAdapter.loadMoreComplete();
                                    } else {
                                        homeShopListAdapter.loadMoreEnd();
                                    }
                                }
                            } else {
                                // Any code other than 200 also ends load-more, so scrolling down
                                // sends no more requests.
                                homeShopListAdapter.loadMoreEnd();
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onFail(int statusCode, String content) {
                        super.onFail(statusCode, content);
                        // A network failure marks the current load-more as failed in the adapter.
                        // The page counter has already been advanced for that page.
                        homeShopListAdapter.loadMoreFail();

                    }
                });
    }


    private List<CustomData> imageList = new ArrayList<>();
    private List<HomeBootomShopBottomBean.DataBean.ItemsBean> llList = new ArrayList<>();


    /*
    首页简化页*  适配器
    * */
    private void initAdapter() {

        // Two-column grid of ad images. Only the image is registered for clicks, and those clicks
        // go to the child click listener below.
        homeGgtAdapter = new BaseRvAdapter<HomeGgtBean.DataBean.ItemsBean>(R.layout.adapter_home_ggt) {
            @Override
            protected void convertZk(BaseViewHolder helper, final HomeGgtBean.DataBean.ItemsBean item, int position) {
                helper.addOnClickListener(R.id.iv_img);
                ImageLoader.getInstance().displayImage(item.getImg(), (ImageView) helper.getView(R.id.iv_img));
            }

        };
        homeGgtAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                final List<HomeGgtBean.DataBean.ItemsBean> listObjects = adapter.getData();
                // Type 1 opens a store and type 3 opens a product. Unlike the banner there is no
                // branch for type 2, so that type and any others do nothing.
                switch (Integer.parseInt(listObjects.get(position).getType())) {

                    case 1:  //店铺
                        startActivity(AppIntent.getStoreActivity(getActivity())
                                .putExtra("STORE_SID", listObjects.get(position).getSid() + "")
                                .putExtra("STORE_NAME", "商家"));
                        break;
                    case 3:
                        startActivity(AppIntent.getShopDetailsActivity(getActivity())
                                .putExtra("SHOP_PID", listObjects.get(position).getPid() + ""));

                        break;
                }
            }
        });

        rv_ggt.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        rv_ggt.addItemDecoration(new RecyclerItemDecoration(5, 2));
        rv_ggt.setAdapter(homeGgtAdapter);


        //壹类品
        homeFenleiAdapter = new BaseRvAdapter<CateBean>(R.layout.adapter_home_fenlei) {
            @Override
            protected void convertZk(BaseViewHolder helper, final CateBean item, int position) {

                helper.setText(R.id.tv_title, item.getTitle() + "");
                Glide.with(mContext).load(item.getImg()).asBitmap().into(((ImageView) helper.getView(R.id.iv_img)));
                helper.addOnClickListener(R.id.onclick_item);
            }

        };
        // Five columns, one for each category in a row.
        rv_topfenlei.setLayoutManager(new GridLayoutManager(getActivity(), 5));
        rv_topfenlei.setAdapter(homeFenleiAdapter);

        homeFenleiAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                final List<CateBean> listObjects = adapter.getData();
                // Type 1 opens the product list for the category's tid under its title. Type 0
                // opens the full category page.
                switch (Integer.parseInt(listObjects.get(position).getType())) {

                    case 1:

                        startActivity(AppIntent.getShopClassfiyListActivity(getActivity())     //直接跳转列表
                                .putExtra("TITLE", listObjects.get(position).getTitle())
                                .putExtra("TID_1", listObjects.get(position).getTid() + ""));

                        break;
                    case 0:
                        //点击全部按钮跳转   分类页
                        startActivity(AppIntent.getShopClassfiyActivity(getActivity()));

                        break;
                }
            }
        });
        //每日爆品
        homeMrbpAdapter = new BaseRvAdapter<HomeBottomShopMrbpBean.DataBean.ItemsBean>(R.layout.adapter_home_mrbp) {
            @Override
            protected void convertZk(BaseViewHolder helper, final HomeBottomShopMrbpBean.DataBean.ItemsBean item, int position) {
                helper.setText(R.id.home_shop_title, item.getTitle() + "");
                helper.setText(R.id.tv_juli, item.getLongAlt() + "");
                helper.setText(R.id.tv_olsprice, "￥" + item.getOldPrice() + "");
                TextView textView = helper.getView(R.id.tv_olsprice);
                // setFlags replaces all of the paint's flags with the strike-through flag alone,
                // so the old price is drawn crossed out.
                textView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
                helper.setText(R.id.tv_newsprice, "￥" + item.getPrice() + "");
                ImageLoader.getInstance().displayImage(item.getImg(), (ImageView) helper.getView(R.id.iv_img));
                helper.addOnClickListener(R.id.onclick_item);
                // The row and the buy button both lead to the same product page, because the
                // listener below does not check which view was clicked.
                helper.addOnClickListener(R.id.tv_toBuy);
            }
        };
        rv_mrbp.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv_mrbp.setAdapter(homeMrbpAdapter);

        homeMrbpAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                final List<HomeBottomShopMrbpBean.DataBean.ItemsBean> listObjects = adapter.getData();

                startActivity(AppIntent.getShopDetailsActivity(getActivity()).putExtra("SHOP_PID", listObjects.get(position).getPid() + ""));

            }
        });

        //商品列表
        homeShopListAdapter = new BaseRvAdapter<HomeBootomShopBottomBean.DataBean.ItemsBean>(R.layout.adapter_home_product_list_itemszz) {
            @Override
            protected void convertZk(BaseViewHolder helper, final HomeBootomShopBottomBean.DataBean.ItemsBean item, int position) {
                RoundedImageView rc_image = helper.getView(R.id.iv_shop);
                RelativeLayout.LayoutParams rc_imageParams = (RelativeLayout.LayoutParams) rc_image.getLayoutParams();
                // One of two columns: the screen width less the list's 12 dp padding on each side
                // and the 30 px gap between the columns, halved; 640/640 keeps the image square.
                rc_imageParams.width = (ScreenUtil.getScreenWidth(mContext) - ScreenUtil.getPixel(mContext, 24) - 30) / 2;
                rc_imageParams.height = rc_imageParams.width * 640 / 640;
                rc_image.setLayoutParams(rc_imageParams);
                ImageLoader.getInstance().displayImage(item.getImg(), rc_image);
                helper.addOnClickListener(R.id.onclick_item);
                helper.setText(R.id.home_shop_title, item.getTitle());
                helper.setText(R.id.home_shop_content, item.getSubtitle());
                helper.setText(R.id.home_shop_salesNum, "已售" + item.getSalesNum() + "件");
                helper.setText(R.id.tv_upprice, item.getUpPrice10() + "");
                helper.setText(R.id.tv_price, item.getPrice10() + "");
                if (!TextUtils.isEmpty(item.getOldPrice() + "")) {
                    helper.setText(R.id.tv_olsprice, item.getOldPrice() + "");
                }

            }
        };
        rv_splist.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        rv_splist.addItemDecoration(new RecyclerItemDecoration(30, 2));
        rv_splist.setAdapter(homeShopListAdapter);

        homeShopListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                final List<HomeBootomShopBottomBean.DataBean.ItemsBean> listObjects = adapter.getData();
                // Opens the details of the tapped product by its pid. This is the only child view
                // registered in this adapter.
                startActivity(AppIntent.getShopDetailsActivity(getActivity()).putExtra("SHOP_PID", listObjects.get(position).getPid() + ""));
            }
        });

    }

    @Override
    public void onStart() {
        super.onStart();
        //开始轮播
        banner.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        //结束轮播
        banner.stopAutoPlay();
    }

}
