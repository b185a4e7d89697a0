/*
 * Runs the home screen: a pull-to-refresh list whose headers show a rotating ad banner, a category
 * grid, a classify block and hot search labels, followed by a paged two-column product list.
 * onActivityCreated builds the views and header holders first, then the loaders fetch each section
 * asynchronously and hand the parsed lists to the matching holder, or to mData and the adapter.
 * The scroll listener records the first visible position and the second child's top, fades the
 * transparent top bar and the status bar tint in, and swaps to the solid bar; toNormalState
 * replays that record. Search fields, scan and search buttons go through onViewClicked, and each
 * resume refreshes the stored user or forces a new login on code 402.
 */
package com.lorvotro.bzpifa.app.UI.Launcher.Fragment;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorvotro.bzpifa.app.App.ActivityManager;
import com.lorvotro.bzpifa.app.App.AppConfig;
import com.lorvotro.bzpifa.app.App.AppIntent;
import com.lorvotro.bzpifa.app.Base.BaseFragment;
import com.lorvotro.bzpifa.app.Dialog.HomeDialog;
import com.lorvotro.bzpifa.app.Dialog.MyDialog;
import com.lorvotro.bzpifa.app.Net.AsyncHttpClientUtil;
import com.lorvotro.bzpifa.app.Net.DefaultAsyncCallback;
import com.lorvotro.bzpifa.app.R;
import com.lorvotro.bzpifa.app.UI.Launcher.Adapter.Holder.CateViewHolder;
import com.lorvotro.bzpifa.app.UI.Launcher.Adapter.Holder.ClassifyViewHolder;
import com.lorvotro.bzpifa.app.UI.Launcher.Adapter.Holder.FocusadViewHolder;
import com.lorvotro.bzpifa.app.UI.Launcher.Adapter.Holder.HotLabelViewHolder;
import com.lorvotro.bzpifa.app.UI.Launcher.Adapter.HomeListAdapter;
import com.lorvotro.bzpifa.app.UI.Launcher.Bean.CateBean;
import com.lorvotro.bzpifa.app.UI.Launcher.Bean.ClassifyBean;
import com.lorvotro.bzpifa.app.UI.Launcher.Bean.FocusAdBean;
import com.lorvotro.bzpifa.app.UI.Launcher.Bean.HomeShopListBean;
import com.lorvotro.bzpifa.app.UI.Launcher.MainActivity;
import com.lorvotro.bzpifa.app.UI.User.Bean.UserBean;
import com.lorvotro.bzpifa.app.Util.JsonUtil;
import com.lorvotro.bzpifa.app.Util.LogUtil;
import com.lorvotro.bzpifa.app.Util.ScreenUtil;
import com.lorvotro.bzpifa.app.Util.SharedPreferencesUtil;
import com.lorvotro.bzpifa.app.Util.SystemUtils;
import com.lorvotro.bzpifa.app.Util.ToastUtil;
import com.lorvotro.bzpifa.app.Widget.imgrollview.ImgRollView;
import com.lorvotro.bzpifa.app.Widget.noscrollgridview.NoScrollGridView;
import com.lorvotro.bzpifa.app.Widget.xlistview.XListView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.yzq.zxinglibrary.bean.ZxingConfig;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeFragment extends BaseFragment {
    /**
     * Request code sent with the scanner launch in scan and matched again in onActivityResult.
     */
    public static int REQUEST_CODE_SCAN = 111;
    @Bind(R.id.xlistview)
    XListView xlistview;
    @Bind(R.id.ll_top_1)
    LinearLayout llTop_1;
    @Bind(R.id.ll_top_2)
    LinearLayout llTop_2;
    @Bind(R.id.et_search_key_1)
    EditText etSearchKey1;
    @Bind(R.id.et_search_key_2)
    EditText etSearchKey2;
    /**
     * Backing list of the product grid. The adapter is built on this same list, so it is cleared
     * or appended in place, and it is assigned only in initViews.
     */
    private List<HomeShopListBean.DataBean.ItemsBean> mData ;
    /**
     * Index of the last page merged into mData. onRefresh resets it to 0, and onLoadMore requests
     * pgnm+1 without changing it. It advances only when a load-more reply succeeds with code 200,
     * so a failed load-more asks for the same page again.
     */
    private int pgnm=0;
    private HomeListAdapter mAdapter;
    /**
     * Set by the list listener before each load. loadHomeShopList reads it to choose between
     * replacing mData (any value other than ON_LOAD) and appending to it.
     */
    private int state=AppConfig.ON_FIRST_REFRESH;
    /**
     * Header holders are created once in initAddHeadView and refilled by the loaders' updateData
     * calls; each list beside a holder is what that holder's click callback indexes.
     */
    private FocusadViewHolder ADholder;
    private List<FocusAdBean> mFocusAdData;
    private CateViewHolder Cateholder;
    private List<CateBean> mCateData;
    private ClassifyViewHolder Classifyholder;
    private List<ClassifyBean.DataBean.ItemsBean> mClassifyData;
    private HotLabelViewHolder HotLabelholder;
    private List<String> mHotLabelData;
    /**
     * Holds the last submitted query, trimmed, and is overwritten by either field's search action.
     */
    private String searchKey = "";
    /**
     * Record which search field last reported a focus change; the text watchers use them so text
     * is copied in one direction only.
     */
    private boolean hasFocusKey_1;
    private boolean hasFocusKey_2;
    protected MyDialog myDialog;
    /**
     * Scroll snapshot kept for toNormalState: viewIndex is the first visible position (-1 until
     * the first scroll event), and viewTop is the second visible child's top from the last time
     * that position was 1.
     */
    private int viewTop;
    private int viewIndex=-1;
    private int quarterScreenWidth;
    /**
     * Assigned inside a delayed runnable, so it stays null for the first second and stays null
     * entirely when no Red_bg is configured.
     */
    private HomeDialog homeDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // mContext is set here because the holders, loaders and intents built later all use it.
        // The layout is inflated without a parent, and ButterKnife fills the @Bind fields before
        // the view is returned.
        mContext=getActivity();
        View v = inflater.inflate(R.layout.fragment_home, null);
        ButterKnife.bind(this, v);
        return  v;
    }

    @Override
    public void onActivityCreated (Bundle savedInstanceState){
        // initViews must run before initDatas and loadHomeShopList, because their callbacks write
        // into the holders and the adapter that initViews creates. The first product page
        // requested is page 0, pgnm's starting value.
        super.onActivityCreated(savedInstanceState);
        // The scroll fade uses it both as the threshold and as the fade length.
        quarterScreenWidth = ScreenUtil.getScreenWidth(mContext)/4;
        initViews();
        initStatusBar2();
        initDatas();
        loadHomeShopList(pgnm);
    }

    @Override
    public void onResume(){
        // Runs on every resume, including a return from another screen, so the stored user data is
        // fetched again each time.
        super.onResume();
        loadNewInfo();
    }

    @Override
    protected void initViews(){
        mData=new ArrayList<>();
        xlistview.setCacheColorHint(Color.TRANSPARENT);
        xlistview.setAlwaysDrawnWithCacheEnabled(true);
        xlistview.setPullRefreshEnable(true);
        xlistview.setPullLoadEnable(true);
        xlistview.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                // A pull-to-refresh reloads every header section and page 0. The list stays
                // disabled until loadHomeShopList's success or failure callback re-enables it.
                state=AppConfig.ON_REFRESH;
                pgnm=0;
                initDatas();
                loadHomeShopList(pgnm);
                xlistview.setEnabled(false);
            }

            @Override
            public void onLoadMore() {
                // Requests the page after pgnm without changing it; pgnm moves only once that
                // reply succeeds. The header sections are reloaded here as well.
                state=AppConfig.ON_LOAD;
                initDatas();
                loadHomeShopList(pgnm+1);
            }
        });
        initAddHeadView();
        mAdapter=new HomeListAdapter(mContext,mData);
        // Two columns per row, which is why loadHomeShopList halves mData's size when it counts
        // rows.
        mAdapter.setNumColumns(2);
        mAdapter.setOnGridClickListener(new HomeListAdapter.GridItemClickListener() {
            @Override
            public void onGridItemClicked(View view, int position, long id) {
                // position is used directly as an index into mData.
                startActivity(AppIntent.getShopDetailsActivity(mContext)
                        .putExtra("SHOP_PID",""+mData.get(position).getPid()));
            }
        });
        xlistview.setAdapter(mAdapter);
        xlistview.setOnScrollListener(new XListView.OnXScrollListener() {
            @Override
            public void onXScrolling(View view) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Picks one of three top-bar states from the first visible position. At 0 the
                // transparent bar shows with a status tint of alpha 0. At 1 the bar fades in from
                // the second child's top. Any later position shows the solid llTop_2 with an
                // opaque tint. viewIndex and viewTop are saved so toNormalState can restore the
                // same look.
                viewIndex = firstVisibleItem;
                if (firstVisibleItem == 0) {
                    // mutate gives this view its own drawable state, so changing the alpha does
                    // not change other views that share the same background resource.
                    llTop_1.getBackground().mutate().setAlpha(0);
                    llTop_1.setVisibility(View.VISIBLE);
                    llTop_2.setVisibility(View.GONE);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        setTranslucentStatus(true);
                        MainActivity.tintManager.setStatusBarTintEnabled(true);
                        MainActivity.tintManager.setStatusBarTintResource(R.color.colorPrimary);
                        MainActivity.tintManager.setStatusBarAlpha(0);
                    }
                } else if (firstVisibleItem == 1) {
                    // getChildAt counts only children on screen, so index 1 is the second visible
                    // row; this branch needs at least two children to be present.
                    viewTop = view.getChildAt(1).getTop();
                    if (viewTop > quarterScreenWidth) {
                        // Fade the header in over the band from 2*quarterScreenWidth down to
                        // quarterScreenWidth. With quarterScreenWidth 270 and viewTop 405, alpha =
                        // 1 - 135/270 = 0.5, so the background alpha is 127. Below that band alpha
                        // stays at 0.
                        float alpha = Math.max(0, 1 - (float) (viewTop - quarterScreenWidth) / quarterScreenWidth);
                        llTop_1.getBackground().mutate().setAlpha((int) (255 * alpha));
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                            setTranslucentStatus(true);
                            MainActivity.tintManager.setStatusBarTintEnabled(true);
                            MainActivity.tintManager.setStatusBarTintResource(R.color.colorPrimary);
                            MainActivity.tintManager.setStatusBarAlpha(alpha);
                        }
                        llTop_1.setVisibility(View.VISIBLE);
                        llTop_2.setVisibility(View.GONE);
                    }else {
                        // Once the second child's top is at quarterScreenWidth or above, the solid
                        // bar replaces the fading one and the status tint becomes fully opaque.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                            setTranslucentStatus(true);
                            MainActivity.tintManager.setStatusBarTintEnabled(true);
                            MainActivity.tintManager.setStatusBarTintResource(R.color.colorPrimary);
                            MainActivity.tintManager.setStatusBarAlpha(1);
                        }
                        llTop_1.setVisibility(View.GONE);
                        llTop_2.setVisibility(View.VISIBLE);
                    }
                }else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        setTranslucentStatus(true);
                        MainActivity.tintManager.setStatusBarTintEnabled(true);
                        MainActivity.tintManager.setStatusBarTintResource(R.color.colorPrimary);
                        MainActivity.tintManager.setStatusBarAlpha(1);
                    }
                    llTop_1.setVisibility(View.GONE);
                    llTop_2.setVisibility(View.VISIBLE);
                }

            }
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }
        });
        firstLoad();
        initEdittext();
        initHomeDialog();
    }

    public void toNormalState(){
        // Reapplies the top-bar and status-bar look for the last recorded scroll snapshot without
        // waiting for a scroll event, using the same three cases and the same formula as onScroll.
        // Before any scroll, viewIndex is -1, so the solid-bar case applies.
        if (viewIndex == 0) {
            llTop_1.getBackground().mutate().setAlpha(0);
            llTop_1.setVisibility(View.VISIBLE);
            llTop_2.setVisibility(View.GONE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                setTranslucentStatus(true);
                MainActivity.tintManager.setStatusBarTintEnabled(true);
                MainActivity.tintManager.setStatusBarTintResource(R.color.colorPrimary);
                MainActivity.tintManager.setStatusBarAlpha(0);
            }
        } else if (viewIndex == 1) {
            if (viewTop > quarterScreenWidth) {
                float alpha = Math.max(0, 1 - (float) (viewTop - quarterScreenWidth) / quarterScreenWidth);
                llTop_1.getBackground().mutate().setAlpha((int) (255 * alpha));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    setTranslucentStatus(true);
                    MainActivity.tintManager.setStatusBarTintEnabled(true);
                    MainActivity.tintManager.setStatusBarTintResource(R.color.colorPrimary);
                    MainActivity.tintManager.setStatusBarAlpha(alpha);
                }
                llTop_1.setVisibility(View.VISIBLE);
                llTop_2.setVisibility(View.GONE);
            }else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    setTranslucentStatus(true);
                    MainActivity.tintManager.setStatusBarTintEnabled(true);
                    MainActivity.tintManager.setStatusBarTintResource(R.color.colorPrimary);
                    MainActivity.tintManager.setStatusBarAlpha(1);
                }
                llTop_1.setVisibility(View.GONE);
                llTop_2.setVisibility(View.VISIBLE);
            }
        }else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                setTranslucentStatus(true);
                MainActivity.tintManager.setStatusBarTintEnabled(true);
                MainActivity.tintManager.setStatusBarTintResource(R.color.colorPrimary);
                MainActivity.tintManager.setStatusBarAlpha(1);
            }
            llTop_1.setVisibility(View.GONE);
            llTop_2.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initDatas(){
        // Starts three independent requests with no ordering among their replies; each reply fills
        // only its own header holder.
        loadListFocusAd();
        loadCate();
        loadClassifyAndHotLabel();
    }


    @Override
    public void onDestroyView(){
        super.onDestroyView();
        // Unbinding clears the view fields, which is why the list-touching callbacks test
        // xlistview for null before using it.
        ButterKnife.unbind(this);
    }

    public int getScrollY(){
        // Estimates the scroll distance by treating every row as tall as the first visible child.
        // With first visible position 3, that child 200 px tall and its top at -50, the result is
        // 50 + 3 * 200 = 650. It returns 0 while the list has no children.
        View c = xlistview.getChildAt(0);
        if (c == null) {
            return 0;
        }
        int firstVisiblePosition = xlistview.getFirstVisiblePosition();
        int top = c.getTop();
        return -top + firstVisiblePosition * c.getHeight() ;
    }

    private void initHomeDialog(){
        // Shows HomeDialog one second after setup, but only when AppConfig.Red_bg is non-empty.
        // Its Go button opens a store for Red_type "1" and a product for "3"; for any other type
        // it only closes the dialog.
        if (AppConfig.Red_bg != null && AppConfig.Red_bg.length() > 0) {
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    // The fragment may have left its activity by then.
                    if (getActivity() == null) return;
                    homeDialog = new HomeDialog(mContext, AppConfig.Red_bg);
                    homeDialog.setOnGoClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if ("1".equals(AppConfig.Red_type)) {//跳转商家
                                startActivity(AppIntent.getStoreActivity(mContext)
                                        .putExtra("STORE_SID",AppConfig.Red_sid)
                                        .putExtra("STORE_NAME", "商家"));
                            } else if ("3".equals(AppConfig.Red_type)) {//跳转商品
                                startActivity(AppIntent.getShopDetailsActivity(mContext)
                                        .putExtra("SHOP_PID", AppConfig.Red_pid));
                            }
                            homeDialog.dismiss();
                        }
                    });
                    homeDialog.setOnCancelClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            homeDialog.dismiss();
                        }
                    });
                    homeDialog.show();
                }
            }, 1000);
        }
    }

    private void initAddHeadView(){
        // Creates the four section holders, each given xlistview, and wires their click callbacks
        // to screens chosen by the item's numeric type string; types without a case do nothing.
        // The callbacks index the data lists that the loaders assign later, so a tap relies on
        // that data having arrived.
        View addHeadView= LayoutInflater.from(mContext).inflate(R.layout.view_line,null);
        ADholder=new FocusadViewHolder(new ImgRollView(mContext),xlistview);
        ADholder.setOnADListener(new FocusadViewHolder.OnADListener() {
            @Override
            public void onAd(int i) {
                // Wraps the banner index into the list: with 3 ads, i = 7 selects ad 1.
                int index = i % mFocusAdData.size();
                // getType holds a numeric string, and Integer.parseInt throws on anything else.
                switch (Integer.parseInt(mFocusAdData.get(index).getType())){
                    case 1://跳转商家
                        startActivity(AppIntent.getStoreActivity(mContext)
                                .putExtra("STORE_SID", ""+mFocusAdData.get(index).getSid())
                                .putExtra("STORE_NAME", "商家")
                        );
                        break;
                    case 2:
                        startActivity(AppIntent.getInnerWebActivity(mContext)
                                .putExtra("KEY_URL", mFocusAdData.get(index).getLink())
                        );
                        break;
                    case 3:
                        startActivity(AppIntent.getShopDetailsActivity(mContext)
                                .putExtra("SHOP_PID", ""+mFocusAdData.get(index).getPid())
                        );
                        break;
                }
            }
        });
        // The line layout is the only view added here directly; the holders receive xlistview in
        // their constructors.
        xlistview.addHeaderView(addHeadView);

        Cateholder=new CateViewHolder(new NoScrollGridView(mContext),xlistview);
        Cateholder.setOnCateListener(new CateViewHolder.OnCateListener() {
            @Override
            public void onCate(int i, int j) {
                // j, not i, selects the category entry.
                switch (Integer.parseInt(mCateData.get(j).getType())){
                    case 0:
                        startActivity(AppIntent.getShopClassfiyActivity(mContext));
                        break;
                    case 1://跳转二级分类
                        startActivity(AppIntent.getShopClassfiyListActivity(mContext)
                                .putExtra("TITLE", mCateData.get(j).getTitle())
                                .putExtra("TID_1", ""+mCateData.get(j).getTid())
                        );
                        break;
                }
            }
        });

        View classifyView= LayoutInflater.from(mContext).inflate(R.layout.view_home_dt_classify,null);
        Classifyholder=new ClassifyViewHolder(classifyView,xlistview);
        Classifyholder.setOnClassifyListener(new ClassifyViewHolder.OnClassifyListener() {
            @Override
            public void onClassify(int i, int j) {
                switch (Integer.parseInt(mClassifyData.get(j).getType())){
                    case 1:
                        startActivity(AppIntent.getStoreActivity(mContext)
                                .putExtra("STORE_SID", ""+mClassifyData.get(j).getSid())
                                .putExtra("STORE_NAME", "商家")
                        );
                        break;
                    case 3:
                        startActivity(AppIntent.getShopDetailsActivity(mContext)
                                .putExtra("SHOP_PID", ""+mClassifyData.get(j).getPid())
                        );
                        break;
                }
            }
        });

        View hotLabelView= LayoutInflater.from(mContext).inflate(R.layout.view_home_dt_hotlabel,null);
        HotLabelholder=new HotLabelViewHolder(hotLabelView,xlistview);
        HotLabelholder.setOnHotLabelListener(new HotLabelViewHolder.OnHotLabelListener() {
            @Override
            public void onHotLabelListener(int i) {
                // The label is saved to the search history before the search screen opens with it
                // as the keyword.
                SharedPreferencesUtil.saveSearchHistory(mContext,mHotLabelData.get(i));
                startActivity(AppIntent.getShopSearchActivity(mContext)
                        .putExtra("SEARCH_KEY",mHotLabelData.get(i))
                );
            }
        });
    }

    private void firstLoad() {
        xlistview.fisrtRefresh();
    }

    private void initEdittext(){
        // Both fields are made unfocusable, so a tap reaches the @OnClick handler and opens the
        // search screen instead of starting text entry. Their text is mirrored: each watcher
        // copies into the other field only when its own field holds the focus flag.
        etSearchKey1.setCursorVisible(false);
        etSearchKey1.setFocusable(false);
        etSearchKey1.setFocusableInTouchMode(false);

        etSearchKey2.setCursorVisible(false);
        etSearchKey2.setFocusable(false);
        etSearchKey2.setFocusableInTouchMode(false);

        etSearchKey1.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // EditorInfo.IME_ACTION_SEARCH、EditorInfo.IME_ACTION_SEND等分别对应search或send等动作
                    searchKey=etSearchKey1.getText().toString().trim();
                    SystemUtils.hideInput(getActivity());
                    // Because the query is trimmed first, a query of only spaces counts as empty
                    // and shows the toast.
                    if (searchKey != null && searchKey.length() > 0) {
                        startActivity(AppIntent.getShopSearchActivity(mContext)
                                .putExtra("SEARCH_KEY",searchKey)
                        );
                    } else {
                        ToastUtil.showToast("请输入搜索的商品名称");
                    }
                }
                // Returning false lets the editor carry on with its default handling of the
                // action.
                return false;
            }
        });

        etSearchKey2.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // EditorInfo.IME_ACTION_SEARCH、EditorInfo.IME_ACTION_SEND等分别对应search或send等动作
                    searchKey=etSearchKey2.getText().toString().trim();
                    SystemUtils.hideInput(getActivity());
                    if (searchKey != null && searchKey.length() > 0) {
                        startActivity(AppIntent.getShopSearchActivity(mContext)
                                .putExtra("SEARCH_KEY",searchKey)
                        );
                    } else {
                        ToastUtil.showToast("请输入搜索的商品名称");
                    }
                }
                return false;
            }
        });

        etSearchKey1.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // The flags are set on any focus change, gained or lost, since b is never checked.
                LogUtil.e("1获得焦点");
                hasFocusKey_1=true;
                hasFocusKey_2=false;
            }
        });

        etSearchKey2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                LogUtil.e("2获得焦点");
                hasFocusKey_1=false;
                hasFocusKey_2=true;
            }
        });

        etSearchKey1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                LogUtil.e("1变化");
                String key=editable.toString();
                if (hasFocusKey_1){
                    // setText fires etSearchKey2's watcher, but hasFocusKey_2 is false at that
                    // point, so nothing is copied back.
                    etSearchKey2.setText(key);
                    LogUtil.e("2赋值");
                }
            }
        });
        etSearchKey2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                LogUtil.e("2变化");
                if (hasFocusKey_2){
                    etSearchKey1.setText(editable);
                    LogUtil.e("1赋值");
                }
            }
        });
    }

    private void loadListFocusAd() {
        // A success reply first makes the list visible, and a failure hides the whole list,
        // headers and products alike.
        AsyncHttpClientUtil.getInstance(mContext).loadAds(new DefaultAsyncCallback(getActivity(), mLoadingDlg) {
            @Override
            public void onSuccess(String content){
                super.onSuccess(content);
                // The reply may arrive after onDestroyView has unbound the list.
                if (xlistview == null) return;
                try {
                    LogUtil.i("---------轮播数据s：" + content);
                    xlistview.setVisibility(View.VISIBLE);
                    JSONObject json = new JSONObject(content);
                    int code = json.getInt("code");
                    // Any code other than 200 leaves the previous banner data in place.
                    if (code == 200) {
                        Type type = new TypeToken<List<FocusAdBean>>() {}.getType();
                        // data is read as a string and parsed again as its own JSONObject before
                        // its items are decoded with Gson.
                        JSONObject jsonObject1 = new JSONObject(json.getString("data"));
                        Gson gson = new Gson();
                        mFocusAdData = gson.fromJson(jsonObject1.getString("items"), type);
                        ADholder.updateData(mFocusAdData);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onFail(int code, String msg) {
                super.onFail(code, msg);
                if (xlistview == null) return;
                xlistview.setVisibility(View.GONE);
            }
        });
    }

    private void loadCate() {
        // Decodes data.items into CateBean objects for the category grid. A non-200 code or
        // malformed JSON leaves the old grid data as it was.
        AsyncHttpClientUtil.getInstance(mContext).loadCates("666", new DefaultAsyncCallback(mContext, mLoadingDlg) {
            @Override
            public void onSuccess(String content) {
                super.onSuccess(content);
                try {
                    JSONObject json = new JSONObject(content);
                    int code = json.getInt("code");
                    if (code == 200) {
                        LogUtil.i("---------5分类数据t：" + content);
                        Type type = new TypeToken<List<CateBean>>() {}.getType();
                        JSONObject jsonObject1 = new JSONObject(json.getString("data"));
                        Gson gson = new Gson();
                        mCateData = gson.fromJson(jsonObject1.getString("items"), type);
                        Cateholder.updateData(mCateData);
                    }
                }catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void loadClassifyAndHotLabel() {
        // One response feeds two holders: its items go to the classify block and its hot labels to
        // the label row. Any exception, including a non-numeric code, is printed and otherwise
        // ignored.
        AsyncHttpClientUtil.getInstance(mContext).loadClassify(new DefaultAsyncCallback(mContext, mLoadingDlg) {
            @Override
            public void onSuccess(String content) {
                super.onSuccess(content);
                try {
                    ClassifyBean classifyBean = JsonUtil.parseJsonToBean(content, ClassifyBean.class);
                    if (Integer.parseInt(classifyBean.getCode()) == 200) {
                        LogUtil.i("---------6分类数据t：" + content);
                        mClassifyData = classifyBean.getData().getItems();
                        Classifyholder.updateData(mClassifyData);
                        mHotLabelData = classifyBean.getData().getHotLabel();
                        HotLabelholder.updateData(mHotLabelData);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void loadHomeShopList(int pgn){
        // Fetches one product page. On code 200 it replaces or appends mData depending on state,
        // updates the row count and uses total to decide whether more loading is offered. The
        // finally block always calls onComplete and re-enables the list, even when parsing throws.
        AsyncHttpClientUtil.getInstance(mContext).loadHomeShopList(pgn, new DefaultAsyncCallback(mContext, mLoadingDlg) {
            @Override
            public void onSuccess(String content){
                super.onSuccess(content);
                LogUtil.i("--------首页商品列表t："+content);
                // The reply may arrive after onDestroyView has unbound the list.
                if (xlistview == null) return;
                try{
                    HomeShopListBean homeShopListBean=JsonUtil.parseJsonToBean(content,HomeShopListBean.class);
                    int code=Integer.parseInt(homeShopListBean.getCode());
                    if (code==200){
                        List<HomeShopListBean.DataBean.ItemsBean> itemsBeans=homeShopListBean.getData().getItems();
                        // Refresh and the first load replace the list. Only load-more appends, and
                        // it then bumps pgnm so that it matches the last page merged.
                        if (state!=AppConfig.ON_LOAD){
                            mData.clear();
                        }else {
                            pgnm+=1;
                        }
                        mData.addAll(itemsBeans);
                        mAdapter.notifyDataSetChanged();
                        // Items show in two columns, so the row count is rounded up. For example,
                        // 7 items give 4 rows, plus 5, which makes 9. The extra 5 matches the
                        // five header views added in initAddHeadView.
                        xlistview.setxListViewItemNum((int)Math.ceil(mData.size()*1f/2f)+5);
                        // A total of 0 leaves the load-more settings as they were. Otherwise
                        // load-more stays on while fewer items are held than total, for example 20
                        // of 35, and turns off once mData reaches that total.
                        if (homeShopListBean.getData().getTotal() != 0){
                            int i=homeShopListBean.getData().getTotal();
                            if (mData.size()<i){
                                xlistview.setPullLoadEnable(true);
                                xlistview.BottomVisible22(false);
                            }else {
                                xlistview.BottomVisible(true);
                                xlistview.setPullLoadEnable(false);
                            }
                        }
                    }else {
                        // For a non-200 code, the footer's visibility depends on whether any
                        // products are already shown.
                        if (mData.size()>0){
                            xlistview.BottomVisible(true);
                        }else {
                            xlistview.BottomVisible(false);
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }finally {
                    onComplete(xlistview,state);
                    xlistview.setEnabled(true);
                }
            }
            @Override
            public void onFail(int code, String msg) {
                super.onFail(code, msg);
                if (xlistview == null) return;
                // A failed request still calls onComplete and re-enables the list that onRefresh
                // disabled.
                onComplete(xlistview,state);
                xlistview.setEnabled(true);
            }

        });
    }

    private void scan() {
        // Builds the scanner options (beep, vibration, barcode decoding, accent colors, no
        // flashlight button and no bottom bar) and starts the capture screen for a result under
        // REQUEST_CODE_SCAN.
        ZxingConfig config = new ZxingConfig();
        config.setPlayBeep(true);
        config.setShake(true);
        config.setShowFlashLight(false);
        config.setDecodeBarCode(true);
        config.setReactColor(R.color.colorAccent);
        config.setFrameLineColor(R.color.colorAccent);
        config.setScanLineColor(R.color.colorAccent);
        config.setFullScreenScan(false);
        config.setShowbottomLayout(false);

        Intent intent = AppIntent.getCaptureActivity(mContext);
        intent.putExtra("zxingConfig", config);
        startActivityForResult(intent, REQUEST_CODE_SCAN);
    }

    @OnClick({R.id.ll_search,R.id.rl_scan_1, R.id.ll_scan_2,R.id.et_search_key_1,R.id.et_search_key_2,R.id.rl_search_right_1,R.id.rl_search_right_2})
    public void onViewClicked(View view) {
        // The two scan buttons start the scanner; every other bound id opens the general search
        // screen.
        switch (view.getId()) {
            case R.id.ll_search:
                jumpSearch();
                break;
            case R.id.rl_scan_1:
                scan();
                break;
            case R.id.ll_scan_2:
                scan();
                break;
            case R.id.et_search_key_1:
                jumpSearch();
                break;
            case R.id.et_search_key_2:
                jumpSearch();
                break;
            case R.id.rl_search_right_1:
                jumpSearch();
                break;
            case R.id.rl_search_right_2:
                jumpSearch();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful scan that returns data is handled, and its codedContent is only
        // logged.
        if (requestCode == REQUEST_CODE_SCAN && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                String content = data.getStringExtra("codedContent");
                LogUtil.i("扫描结果为："+content);
            }
        }
    }

    private void loadNewInfo(){
        // Code 200 stores the returned user object. Code 402 shows a dialog that back and outside
        // taps cannot dismiss; its OK button clears the stored user, closes all activities and
        // opens the login screen. Other codes are ignored.
        AsyncHttpClientUtil.getInstance(mContext).loadNewInfo(new DefaultAsyncCallback(mContext, mLoadingDlg) {
            @Override
            public void onSuccess(String content) {
                super.onSuccess(content);
                LogUtil.i("---------用户信息t："+content);
                UserBean userBean=JsonUtil.parseJsonToBean(content,UserBean.class);
                try {
                    int code=userBean.getCode();
                    if (code== 200){
                        SharedPreferencesUtil.writeUser(mContext,userBean.getData().getObj());
                        SharedPreferencesUtil.readUser(getContext());
                    }else if (code== 402){
                        myDialog=new MyDialog(mContext,1).setMsg(userBean.getMsg())
                                .setOnOkClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        SharedPreferencesUtil.clearUser(mContext);
                                        ActivityManager.getInstance().clearAllActivity();
                                        startActivity(AppIntent.getLoginActivity(mContext));
                                    }
                                });
                        myDialog.setCancelable(false);
                        myDialog.show();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    private void jumpSearch() {
        startActivity(AppIntent.getSearchActivity(mContext));
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void setTranslucentStatus(boolean on) {
        Window win = getActivity().getWindow();
        android.view.WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

}
