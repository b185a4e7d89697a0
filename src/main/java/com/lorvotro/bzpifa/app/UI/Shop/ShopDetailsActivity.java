/*
 * Shows one product. onCreate reads its id from the SHOP_PID extra, sets up the list with two head
 * views and an image adapter, and initDatas requests the product and its share data. A 200 product
 * reply fills mShop, picks the buy bar from the status, selects the first SKU, and feeds the head
 * holders and the detail image list. The chosen skuId and prices feed the add-to-cart and buy
 * clicks, and the cart badge is re-read from DBCart on every resume. Share fields pass through
 * Hawk to the right nav button, which shares a WeChat mini program; static helpers download an
 * image and compress it as JPEG toward a byte target.
 */
package com.lorvotro.bzpifa.app.UI.Shop;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.wechat.friends.Wechat;

import com.lorvotro.bzpifa.app.App.AppConfig;
import com.lorvotro.bzpifa.app.App.AppIntent;
import com.lorvotro.bzpifa.app.Base.BaseActivity;
import com.lorvotro.bzpifa.app.Net.AsyncHttpClientUtil;
import com.lorvotro.bzpifa.app.Net.DefaultAsyncCallback;
import com.lorvotro.bzpifa.app.R;
import com.lorvotro.bzpifa.app.UI.Launcher.Adapter.HomeAdapter;
import com.lorvotro.bzpifa.app.UI.Launcher.Adapter.SimpleImageAdapter;
import com.lorvotro.bzpifa.app.UI.Launcher.Bean.CartShopBean;
import com.lorvotro.bzpifa.app.UI.Launcher.Bean.FocusAdBean;
import com.lorvotro.bzpifa.app.UI.Launcher.Bean.HomeShopListBean;
import com.lorvotro.bzpifa.app.UI.Launcher.Fragment.zk.WxShareBean;
import com.lorvotro.bzpifa.app.UI.Order.Bean.OrderShopBean;
import com.lorvotro.bzpifa.app.UI.Shop.Adapter.Holder.ShopDetImgViewHolder;
import com.lorvotro.bzpifa.app.UI.Shop.Adapter.Holder.ShopInfoViewHolder;
import com.lorvotro.bzpifa.app.UI.Shop.Adapter.Holder.ShopTopViewHolder;
import com.lorvotro.bzpifa.app.UI.Shop.Bean.ShopDetalisBean;
import com.lorvotro.bzpifa.app.Util.DBCart;
import com.lorvotro.bzpifa.app.Util.JsonUtil;
import com.lorvotro.bzpifa.app.Util.LogUtil;
import com.lorvotro.bzpifa.app.Util.ToastUtil;
import com.lorvotro.bzpifa.app.Widget.xlistview.XListView;
import com.orhanobut.hawk.Hawk;
import com.xiao.nicevideoplayer.NiceVideoPlayerManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 商品详情
 */

public class ShopDetailsActivity extends BaseActivity {
    /**
     * Intent extra key holding the product id as a string; onCreate reads it into pid, and
     * onShopList uses it to open another product in a new instance of this screen.
     */
    public static final String SHOP_PID = "SHOP_PID";
    @Bind(R.id.layout_gridhead)
    LinearLayout layoutGridhead;
    @Bind(R.id.xlistview)
    XListView xlistview;
    @Bind(R.id.Nav_left)
    LinearLayout NavLeft;
    @Bind(R.id.Nav_title)
    TextView NavTitle;
    @Bind(R.id.iv_right_1)
    ImageView ivRight1;
    @Bind(R.id.Nav_right_1)
    LinearLayout NavRight1;
    @Bind(R.id.iv_right_2)
    ImageView ivRight2;
    @Bind(R.id.Nav_right_2)
    LinearLayout NavRight2;
    @Bind(R.id.Btn_tab_store)
    LinearLayout BtnTabStore;
    @Bind(R.id.main_list_num)
    TextView mainListNum;
    @Bind(R.id.Btn_tab_cart)
    LinearLayout BtnTabCart;
    @Bind(R.id.Btn_tab_my)
    LinearLayout BtnTabMy;

    @Bind(R.id.tv_addCart)
    TextView tvAddCart;
    @Bind(R.id.tv_goBuy)
    TextView tvGoBuy;
    @Bind(R.id.ll_buy_1)
    LinearLayout llBuy1;
    @Bind(R.id.ll_buy_0)
    LinearLayout llBuy0;
    @Bind(R.id.ll_buy_2)
    LinearLayout llBuy2;
    /**
     * Set to an empty bean in initViews, so handlers can test getData for null before any product
     * has loaded.
     */
    private ShopDetalisBean mShop;
    private List<FocusAdBean> mFocusAdData;


    /**
     * onRefresh resets pgnm to 0 and sets state to ON_REFRESH; initDatas hands state to onComplete
     * along with the list.
     */
    private int pgnm = 0;
    private int state = AppConfig.ON_FIRST_REFRESH;

    private HomeAdapter mAdapter;
    private List<HomeShopListBean.DataBean.ItemsBean> mData;

    private ShopTopViewHolder Topholder;
    private ShopInfoViewHolder ShopInfoholder;
    private ShopDetImgViewHolder ShopDetImgholder;

    /**
     * imgAdapter is built over mList; loadShopInfo clears and refills that same list, then calls
     * notifyDataSetChanged.
     */
    private SimpleImageAdapter imgAdapter;
    private List<String> mList;
    private String pid;
    /**
     * The current SKU choice is set to the first SKU on load, or to empty strings when there is
     * none, and is changed by onChoiceSku. tvAddCart and tvGoBuy send it with their requests.
     */
    private String skuId;
    private String skuTitle;
    /**
     * Store phone from the loaded product; it is null until loadShopInfo succeeds, and onCallPhone
     * copies it into callPhoneNum.
     */
    private String phone;
    private int cartNum;
    private String title="";
    /**
     * Share fields filled from the buyProduct_share reply and also written to Hawk; oneKeyShare
     * reads these fields, while rightNavBtn_1 reads the Hawk copies.
     */
    private String img="";
    private String webpageUrl="";
    private String description="";
    private String path="";
    private String userName="";

    /**
     * Order matters here. ButterKnife.bind must fill the view fields before initViews touches
     * xlistview, and pid must be read before initDatas sends it in both requests.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_details);
        ButterKnife.bind(this);
        pid = getIntent().getStringExtra(SHOP_PID);
        initNav(true, "商品详情", "");
        initViews();
        initDatas();
    }

    /**
     * Runs on every return to this screen, so the badge picks up cart changes made elsewhere;
     * mainListNum is already bound by onCreate before the first onResume.
     */
    @Override
    protected void onResume() {
        super.onResume();
        upCart();
    }

    /**
     * Releases the video player when the screen leaves view and empties the image adapter's map
     * through clearHashMap; loadShopInfo calls clearHashMap again before showing new images.
     */
    @Override
    protected void onStop() {
        super.onStop();
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
        imgAdapter.clearHashMap();
    }

    /**
     * Creates the empty data holders and wires pull-to-refresh to rerun initDatas from page 0 with
     * state ON_REFRESH. It also turns load-more off, and adds the two head views before setting
     * imgAdapter on the list.
     */
    @Override
    protected void initViews() {
        mShop = new ShopDetalisBean();
        mFocusAdData = new ArrayList<>();
        mData = new ArrayList<>();
        xlistview.setBottomHintText("");
        xlistview.setPullRefreshEnable(true);
        xlistview.setPullLoadEnable(false);
        xlistview.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                state = AppConfig.ON_REFRESH;
                pgnm = 0;
                initDatas();
                xlistview.setEnabled(true);
            }

            @Override
            public void onLoadMore() {
                state = AppConfig.ON_LOAD;
                initDatas();
            }
        });
        initAddHeadView();

        mList = new ArrayList<>();
        imgAdapter = new SimpleImageAdapter(mContext, mList);
        xlistview.setAdapter(imgAdapter);
        // Shows the refreshing header only; onCreate's initDatas loads the data.
        firstLoad();
    }

    /**
     * Starts both requests and returns at once: loadShopInfo fills the product, and
     * buyProduct_share fills the share fields, both with mLoadingDlg handed to
     * DefaultAsyncCallback. The lines after the requests run as soon as they are sent, not when
     * the replies arrive.
     */
    @Override
    protected void initDatas() {
        mLoadingDlg.show();
        loadShopInfo();
        AsyncHttpClientUtil.getInstance(mContext).buyProduct_share(pid, new DefaultAsyncCallback(mContext, mLoadingDlg) {
            @Override
            public void onSuccess(String content) {
                super.onSuccess(content);
                    LogUtil.i("---------app分享到微信："+content);
                WxShareBean data = JsonUtil.parseJsonToBean(content, WxShareBean.class);
                // Only a reply whose code is the string "200" updates the share fields; any other
                // reply leaves the earlier values both in the fields and in Hawk.
                if (data.getCode().equals("200")){
                   WxShareBean.DataBean.ObjBean obj = data.getData().getObj();
                   // img takes getShareImg first, and getImg overrides it when both are present;
                   // when both are null, img keeps its earlier value.
                   if (obj.getShareImg() != null) {
                       img = obj.getShareImg();
                   }
                    if (obj.getImg() != null) {
                        img = obj.getImg();
                    }
                   path = obj.getPath();
                   description = obj.getDescription();
                    userName = obj.getUserName();
                    webpageUrl = obj.getWebpageUrl();
                    // Each value is stored as text, so the "" prefix turns a null field into the
                    // string "null". rightNavBtn_1 reads these keys back, so a share uses the last
                    // values saved, even ones saved for an earlier product.
                    Hawk.put("description",""+description);
                    Hawk.put("img",""+img );
                    Hawk.put("webpageUrl",""+webpageUrl );
                    Hawk.put("path", ""+path);
                    Hawk.put("userName",""+userName );
                }
            }
        });
        xlistview.BottomVisible(true);
        onComplete(xlistview, state);
        xlistview.setEnabled(true);
    }

    /**
     * Inflates the top head and the info head and gives each to its holder together with the list.
     * The top listener only logs, and onAd does nothing. The info listener's store, new-items and
     * map actions check mShop first, so they do nothing before the product loads.
     */
    private void initAddHeadView() {
        View mainHead = LayoutInflater.from(mContext).inflate(R.layout.view_shop_details_top, null);
        Topholder = new ShopTopViewHolder(mainHead, xlistview);
        Topholder.setOnShopTopListener(new ShopTopViewHolder.OnShopTopListener() {
            @Override
            public void onVideoBtn() {
                LogUtil.i("视频模式");
            }

            @Override
            public void onImgBtn() {
                LogUtil.i("图片模式");
            }

            @Override
            public void onAd(int pos) {

            }

            @Override
            public void onStartVideo() {
                LogUtil.i("开始播放哈");
            }

            @Override
            public void onCloseVideo() {
                LogUtil.i("关闭哈");
            }
        });

        View mainHead1 = LayoutInflater.from(mContext).inflate(R.layout.view_shop_details_info, null);
        ShopInfoholder = new ShopInfoViewHolder(mainHead1, xlistview);
        ShopInfoholder.setOnShopInfoListener(new ShopInfoViewHolder.OnShopInfoListener() {
            @Override
            public void onMap() {
                // The coordinates are expected as "lng,lat": the first element is longitude and
                // the second is latitude. For example "116.4,39.9" gives lat 39.9 and lng 116.4.
                // mShop has no data until a product has loaded.
                if (mShop.getData() != null && mShop.getData().getObj().getLongAltTX() !=null && mShop.getData().getObj().getLongAltTX().length()>0){
                    String split = mShop.getData().getObj().getLongAltTX();
                    String[] s = split.split(",");
                    double lat = Double.parseDouble(s[1]);
                    double lng = Double.parseDouble(s[0]);
                    startActivity(AppIntent.getStoreAddressActivity(mContext)
                            .putExtra("TITLE", mShop.getData().getObj().getSname())
                            .putExtra("LOC_LAT", lat)
                            .putExtra("LOC_LNG", lng)
                    );
                }

            }

            @Override
            public void onCallPhone() {
                // Copies phone into the inherited callPhoneNum before branching: when isCall is
                // set, callDialog is shown; otherwise initPermission runs.
                callPhoneNum = phone;
                if (isCall) {
                    callDialog.show();
                } else {
                    initPermission();
                }
            }

            /**
             * 打开店铺
             */
            @Override
            public void onStore() {
                // The store, all-items and join actions each open the same store screen, passing
                // the store id as a string (prefixed with "") and the store name.
                if (mShop.getData() == null) {
                    return;
                }
                startActivity(AppIntent.getStoreActivity(mContext).
                        putExtra("STORE_SID", "" + mShop.getData().getObj().getSid())
                        .putExtra("STORE_NAME", mShop.getData().getObj().getSname())
                );
            }

            /**
             * 打开店铺
             */
            @Override
            public void onStoreAll() {
                if (mShop.getData() == null) {
                    return;
                }
                startActivity(AppIntent.getStoreActivity(mContext).
                        putExtra("STORE_SID", "" + mShop.getData().getObj().getSid())
                        .putExtra("STORE_NAME", mShop.getData().getObj().getSname())
                );
            }

            /**
             * 打开店铺
             */
            @Override
            public void onStoreJoin() {
                if (mShop.getData() == null) {
                    return;
                }
                startActivity(AppIntent.getStoreActivity(mContext).
                        putExtra("STORE_SID", "" + mShop.getData().getObj().getSid())
                        .putExtra("STORE_NAME", mShop.getData().getObj().getSname())
                );
            }

            @Override
            public void onShopNew() {
                if (mShop.getData() == null) {
                    return;
                }
                // Opens the store's product list under the title 新品 for this product's store.
                startActivity(AppIntent.getStoreShopListActivity(mContext)
                        .putExtra("TITLE", "新品")
                        .putExtra("STORE_SID", "" + mShop.getData().getObj().getSid()));
            }

            /**
             * 打开他的商品
             */
            @Override
            public void onShopList(int pos) {
                // Opens another ShopDetailsActivity for the related item at pos in
                // getData().getItems(), passing its pid as a string under SHOP_PID.
                startActivity(AppIntent.getShopDetailsActivity(mContext)
                        .putExtra(ShopDetailsActivity.SHOP_PID, mShop.getData().getItems().get(pos).getPid() + "")
                );
            }

            @Override
            public void onShopPromotion() {

            }

            @Override
            public void onUserEvaluate() {

            }

            @Override
            public void onChoiceSku(int pos) {

                // Records the picked SKU for the cart and buy buttons, then copies one price onto
                // the product depending on AppConfig.ulevel. Level "0" updates upPrice, "1"
                // updates price, and any other level changes neither. For example, with ulevel
                // "0", picking SKU 2 sets upPrice from sku[2] and leaves price as set at load.
                skuId = mShop.getData().getObj().getSku().get(pos).getSkuId()+"";
                skuTitle = mShop.getData().getObj().getSku().get(pos).getTitle();

                if ("0".equals(AppConfig.ulevel)) {
                    mShop.getData().getObj().setUpPrice(mShop.getData().getObj().getSku().get(pos).getUpPrice());
                } else if ("1".equals(AppConfig.ulevel)){
                    mShop.getData().getObj().setPrice(mShop.getData().getObj().getSku().get(pos).getPrice());
                }

                LogUtil.i("--------选择顺序:" + pos);
                LogUtil.i("--------选择ulevel:" + AppConfig.ulevel);
                LogUtil.i("--------选择UpPrice:" + mShop.getData().getObj().getUpPrice());
            }

        });

    }

    private void firstLoad() {
        xlistview.fisrtRefresh();
    }


    @OnClick({R.id.Btn_tab_store, R.id.Btn_tab_cart, R.id.Btn_tab_my, R.id.tv_addCart, R.id.tv_goBuy})
    public void onViewClicked(View view) {
        // The store, add and buy buttons need the product; before it has loaded they do nothing.
        if (mShop.getData() == null && view.getId() != R.id.Btn_tab_cart && view.getId() != R.id.Btn_tab_my) {
            return;
        }
        switch (view.getId()) {
            // The store tab opens the store screen the same way as the info head's store actions.
            case R.id.Btn_tab_store:
                startActivity(AppIntent.getStoreActivity(mContext).
                        putExtra("STORE_SID", "" + mShop.getData().getObj().getSid())
                        .putExtra("STORE_NAME", mShop.getData().getObj().getSname())
                );
                break;
            case R.id.Btn_tab_cart:
                NavCart();
                break;
            case R.id.Btn_tab_my:
                NavMine();
                break;
            // DBCart.Add_Out returns a code. 1 means added, so the badge is recounted and the
            // product is marked selected in the cart; 2 shows the per-order limit from
            // getBuyNumOrder; 3 shows low stock; any other code shows nothing. skuId and skuTitle
            // may be empty strings when the product has no SKUs.
            case R.id.tv_addCart:
                CartShopBean cartShopBean = new CartShopBean();
                cartShopBean.setSkuId(skuId);
                cartShopBean.setSkuTitle(skuTitle);
                int i = DBCart.Add_Out(mContext, mShop, 1,cartShopBean);
                if (i == 1) {
                    upCart();
                    DBCart.updataCartSelect(mContext, mShop.getData().getObj().getPid() + "", true);
                    ToastUtil.showToast("添加成功");
                } else if (i == 2) {
                    ToastUtil.showToast("限购" + mShop.getData().getObj().getBuyNumOrder() + "件");
                } else if (i == 3) {
                    ToastUtil.showToast("库存不足");
                }
                break;
            case R.id.tv_goBuy://店铺单个商品下单
                // Skips the cart: builds a one-item order for this product with quantity "1" and
                // the current skuId. It is sent as a Serializable list with ORDER_TYPE "1" and the
                // store id.
                List<OrderShopBean> query = new ArrayList<>();
                OrderShopBean bean = new OrderShopBean();
                bean.setPid(mShop.getData().getObj().getPid() + "");
                bean.setNum("1");
                bean.setSkuId(skuId);
                query.add(bean);
                LogUtil.i("立即抢购：" + JsonUtil.beanToJson(query));
                startActivity(AppIntent.getOrderActivity(mContext)
                        .putExtra("ORDER_SHOP_LIST", (Serializable)query)
                        .putExtra("ORDER_TYPE","1")
                        .putExtra("STORE_ID",mShop.getData().getObj().getSid())
                );
                break;
        }
    }

    /**
     * Shares using the Hawk copies of the share fields, so before this screen's share reply
     * arrives it uses whatever was saved last; the description is passed as the share title.
     */
    @Override
    protected void rightNavBtn_1() {
        shareMiniProgram(""+Hawk.get("description"),""+Hawk.get("webpageUrl"),""+Hawk.get("img"),""+Hawk.get("path"),""+Hawk.get("userName"));
    }

    /**
     * Parses the product reply into ShopDetalisBean. Any exception while handling it, such as a
     * null nested object, is caught and printed, and the remaining steps are skipped. A failed
     * request hides the list.
     */
    private void loadShopInfo() {
        AsyncHttpClientUtil.getInstance(mContext).loadShopInfo(pid, new DefaultAsyncCallback(mContext, mLoadingDlg) {
            @Override
            public void onSuccess(String content) {
                super.onSuccess(content);
                try {
                    LogUtil.i("---------商品信息：" + content);
                    ShopDetalisBean entity = JsonUtil.parseJsonToBean(content, ShopDetalisBean.class);
                    // mShop takes only a 200 reply; until one arrives it has no data, and the
                    // click handlers then do nothing.
                    if (entity.getCode() == 200) {
                        mShop = entity;

                        // Status picks the buy bar: "0", "1" and "2" show only llBuy0, llBuy1 or
                        // llBuy2, "3" hides all three, and any other value keeps the current
                        // visibility.
                        String status = mShop.getData().getObj().getStatus();
                        if ("0".equals(status)){
                            llBuy0.setVisibility(View.VISIBLE);
                            llBuy1.setVisibility(View.GONE);
                            llBuy2.setVisibility(View.GONE);
                        }else if ("1".equals(status)){
                            llBuy0.setVisibility(View.GONE);
                            llBuy1.setVisibility(View.VISIBLE);
                            llBuy2.setVisibility(View.GONE);
                        }else if ("2".equals(status)){
                            llBuy0.setVisibility(View.GONE);
                            llBuy1.setVisibility(View.GONE);
                            llBuy2.setVisibility(View.VISIBLE);
                        }else if ("3".equals(status)){
                            llBuy0.setVisibility(View.GONE);
                            llBuy1.setVisibility(View.GONE);
                            llBuy2.setVisibility(View.GONE);
                        }

                        phone = mShop.getData().getObj().getTelePhone();
                        ShopInfoholder.updateData(mShop);

                        // The first SKU is the default choice: its id and title become the
                        // selection, and both its price and upPrice are copied onto the product,
                        // unlike onChoiceSku, which copies one. With no SKU list, the selection
                        // becomes empty strings and the product keeps its own prices.
                        if (mShop.getData().getObj().getSku() != null && mShop.getData().getObj().getSku().size() > 0) {
                            skuId =  mShop.getData().getObj().getSku().get(0).getSkuId()+"";
                            skuTitle = mShop.getData().getObj().getSku().get(0).getTitle();
                            mShop.getData().getObj().setPrice(mShop.getData().getObj().getSku().get(0).getPrice());
                            mShop.getData().getObj().setUpPrice(mShop.getData().getObj().getSku().get(0).getUpPrice());
                        }else {
                            skuId = "";
                            skuTitle = "";
                        }


                        // The top list is rebuilt on every load. The video cover comes first, only
                        // when both the video and its cover are non-empty, followed by every main
                        // image in order; all entries get type "1". For example, a product with a
                        // video and three main images gives four entries.
                        mFocusAdData.clear();
                        if (mShop.getData().getObj().getVideo() != null && mShop.getData().getObj().getVideo().length() > 0
                                && mShop.getData().getObj().getVideoImg() != null && mShop.getData().getObj().getVideoImg().length() > 0
                                ) {
                            FocusAdBean AdBean = new FocusAdBean();
                            AdBean.setImg(mShop.getData().getObj().getVideoImg());
                            AdBean.setType("1");
                            mFocusAdData.add(AdBean);
                        }
                        for (int i = 0; i < mShop.getData().getObj().getMainImgArray().size(); i++) {
                            FocusAdBean AdBean = new FocusAdBean();
                            AdBean.setImg(mShop.getData().getObj().getMainImgArray().get(i));
                            AdBean.setType("1");
                            mFocusAdData.add(AdBean);
                        }
                        LogUtil.i("---------商品信息轮播图：" + mFocusAdData.size());
                        Topholder.updateData(mContext, mFocusAdData

                                , mShop.getData().getObj().getContent(),mShop.getData().getObj().getVideo());
                        // The detail images replace mList's contents, and clearHashMap empties the
                        // adapter's map before notifyDataSetChanged redraws the rows.
                        mList.clear();
                        mList.addAll(mShop.getData().getImgArray());
                        imgAdapter.clearHashMap();
                        imgAdapter.notifyDataSetChanged();

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFail(int code, String msg) {
                super.onFail(code, msg);
                xlistview.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Reads the count from DBCart each time; the badge text is always set but shown only when the
     * count is above zero, so 0 hides it.
     */
    private void upCart() {
        cartNum = DBCart.queryCartNum(mContext);
        mainListNum.setText("" + cartNum);
        if (cartNum > 0) {
            mainListNum.setVisibility(View.VISIBLE);
        } else {
            mainListNum.setVisibility(View.GONE);
        }
    }

    private void showShare(String mBitmap) {
    }


    /**
     * Shares a web page to WeChat directly through ShareSDK, with no chooser: the parameters are
     * built, logged as a map, and handed to the Wechat platform. Title, text, image and link are
     * fixed strings, and the listener only logs the outcome.
     */
    public void shareWebPage() {
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitle("标题");
        sp.setText("我是共用的参数，这几个平台都有text参数要求，提取出来啦");
        sp.setImageUrl("http://images.example/20190801/20190801060206.png");
        sp.setUrl("http://www.shop.example/demo/test.html");
        // 分享网页
        sp.setShareType(4);
        Log.d("ShareSDK", sp.toMap().toString());

        Platform plat = ShareSDK.getPlatform(Wechat.NAME);
        plat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                Log.d("ShareSDK", "onComplete ---->  分享成功");
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                Log.d("ShareSDK", "onError ---->  分享失败"+throwable.getStackTrace().toString());
                Log.d("ShareSDK", "onError ---->  分享失败"+throwable.getMessage());
                String s = throwable.getMessage();
                throwable.printStackTrace();
            }

            @Override
            public void onCancel(Platform platform, int i) {
                Log.d("ShareSDK", "onCancel ---->  分享取消");
            }
        });
        plat.share(sp);
    }

    /**
     * 根据图片的url路径获取压缩后的图片字节数组
     */
    public static byte[] getHtmlByteArray(final String url) {
        // Downloads with HttpURLConnection and reads the body only on status 200, then closes the
        // stream and disconnects before decoding. The bytes become a Bitmap compressed toward 32 *
        // 1024 = 32768 bytes, and the bitmap is recycled. Returns null when no bytes were read. It
        // blocks on the network, so Android refuses it on the main thread.
        URL picUrl = null;
        InputStream inStream = null;
        HttpURLConnection connection = null;
        try {
            picUrl = new URL(url);

            connection = (HttpURLConnection) picUrl.openConnection();

            int code = connection.getResponseCode();
            if (code == HttpURLConnection.HTTP_OK){
                inStream = connection.getInputStream();//通过输入流获取图片
            }

        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // inStream stays null when the response is not 200 or opening the connection threw; then
        // there are no bytes and no image.
        byte[] bytes = inputStreamToByte(inStream);
        try {
            if (inStream != null) {
                inStream.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (connection != null) {
            connection.disconnect();
        }
        if (bytes == null) {
            return null;
        }

        return compressByQuality(BitmapFactory.decodeByteArray(bytes, 0, bytes.length), 32 * 1024, true);
    }

    /**
     * 输入流转byte数组
     *
     * @param is 输入流
     * @return byte数组
     */
    public static byte[] inputStreamToByte(InputStream is) {
        // Copies the stream one byte at a time until read returns -1. Any exception, including the
        // one from a null stream, ends in a null result, which is how getHtmlByteArray sees a
        // failed download.
        try {
            ByteArrayOutputStream bytestream = new ByteArrayOutputStream();
            int ch;
            while ((ch = is.read()) != -1) {
                bytestream.write(ch);
            }
            byte imgdata[] = bytestream.toByteArray();
            bytestream.close();
            return imgdata;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 压缩 bitmap
     *
     * @param imageBitmap     原始的 bitmap
     * @param desireByteCount 希望压缩到的大小，单位是 byte
     * @param needRecycle     压缩后是否回收原始的 bitmap
     * @return byte[] 压缩后的 byte 数组
     */
    public static byte[] compressByQuality(Bitmap imageBitmap, long desireByteCount, boolean needRecycle) {

        // Returns the quality-100 JPEG when it already fits desireByteCount, and the quality-0
        // JPEG when even that does not get under it; only between those bounds does it search.
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        imageBitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
        if (byteArrayOutputStream.size() <= desireByteCount) {
            byte[] bytesArray = byteArrayOutputStream.toByteArray();
            if (needRecycle && !imageBitmap.isRecycled()) {
                imageBitmap.recycle();
            }
            return bytesArray;
        }

        byteArrayOutputStream.reset();
        imageBitmap.compress(Bitmap.CompressFormat.JPEG, 0, byteArrayOutputStream);
        // 第一次就压缩到最小了，还达不到期望 byte，则直接返回结果
        if (byteArrayOutputStream.size() >= desireByteCount) {
            byte[] bytesArray = byteArrayOutputStream.toByteArray();
            if (needRecycle && !imageBitmap.isRecycled()) {
                imageBitmap.recycle();
            }
            return bytesArray;
        }

        // Binary search over quality 0 to 100: each pass compresses at the midpoint. Output that
        // is too large moves endQuality below it, output that is too small moves startQuality
        // above it, and an exact size stops at once. For example, with a 32768 target, if quality
        // 50 gives 40000 bytes, end becomes 49 and the next try is 24.
        int startQuality = 0;
        int endQuality = 100;
        int currentQuality;
        do {
            byteArrayOutputStream.reset();
            currentQuality = (startQuality + endQuality) / 2;
            imageBitmap.compress(Bitmap.CompressFormat.JPEG, currentQuality, byteArrayOutputStream);
            long byteCount = byteArrayOutputStream.size();
            if (byteCount == desireByteCount) {
                break;
            } else if (byteCount > desireByteCount) {
                endQuality = currentQuality - 1;
            } else {
                startQuality = currentQuality + 1;
            }
        } while (startQuality < endQuality);

        // The stream still holds the last attempt. After the decrement, currentQuality equals
        // endQuality exactly when that attempt was too large and set endQuality to its quality
        // minus one; in that case the image is compressed again at startQuality. Otherwise the
        // last attempt was at or under the target and is kept.
        currentQuality--;
        if (endQuality == currentQuality) {
            byteArrayOutputStream.reset();
            imageBitmap.compress(Bitmap.CompressFormat.JPEG, startQuality, byteArrayOutputStream);
        }
        if (needRecycle && !imageBitmap.isRecycled()) {
            imageBitmap.recycle();
        }
        return byteArrayOutputStream.toByteArray();
    }


    /**
     * Builds a WeChat mini program share from the given title, link, image, page path and user
     * name, with fixed text, and sends it straight to the Wechat platform; the result is only
     * logged. rightNavBtn_1 calls it with the Hawk values.
     */
    public void shareMiniProgram(String title, final String url, String img, String wxPath, String wxUserName) {

        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitle(title);
        sp.setText("我是共用的参数，这几个平台都有text参数要求，提取出来啦");
        sp.setUrl(url);
        sp.setImageUrl(img );

        sp.setWxMiniProgramType(0);
        sp.setWxPath(wxPath);
        // 小程序原始id
        sp.setWxUserName(wxUserName);
        // 是否需要带shareTicket
        sp.setWxWithShareTicket(true);

        // 分享微信小程序
        sp.setShareType(11);
        Log.d("ShareSDK", sp.toMap().toString());

        Platform plat = ShareSDK.getPlatform(Wechat.NAME);
        plat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                platform.getName();
                Log.d("ShareSDK", "onComplete ---->  分享成功");
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                Log.d("ShareSDK", "onError ---->  分享失败"+throwable.getStackTrace().toString());
                Log.d("ShareSDK", "onError ---->  分享失败"+throwable.getMessage());
                String s = throwable.getMessage();
                throwable.printStackTrace();
            }

            @Override
            public void onCancel(Platform platform, int i) {
                Log.d("ShareSDK", "onCancel ---->  分享取消");
            }
        });

        plat.share(sp);

    }

    /**
     * Sets up a OnekeyShare for WeChat. When the platform name is Wechat, the customize callback
     * turns the parameters into a mini program share built from the instance share fields that
     * initDatas fills. The callback only logs completion, failure or cancel.
     */
    public void oneKeyShare() {
        OnekeyShare oks = new OnekeyShare();
        if (Wechat.NAME != null ) {
            oks.setPlatform(Wechat.NAME);
        }

        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {

            @Override
            public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                if (platform.getName().equals( "Wechat")) {
                    // 分享微信小程序
                    paramsToShare.setShareType(11);
                    paramsToShare.setWxUserName(userName);
                    paramsToShare.setWxPath(path);
                    paramsToShare.setText(description);
                    paramsToShare.setUrl(webpageUrl);
                    paramsToShare.setImageUrl(img);
                }
            }
        });

        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                LogUtil.d("完成");
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                LogUtil.d("失败");
            }

            @Override
            public void onCancel(Platform platform, int i) {
                LogUtil.d("取消");
            }
        });
    }

}
