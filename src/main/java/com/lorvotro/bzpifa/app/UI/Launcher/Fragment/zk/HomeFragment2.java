/*
 * Runs the home screen tab: a category tab bar with one pager page per product category, a
 * location label, and a search box that opens a separate search screen. When the activity is
 * created it tints the status bar, requests the category list, rebuilds the pager from the reply
 * and, if a promotion image is configured, shows a dialog 200 ms later. Each onResume sends the
 * stored coordinates, writes the returned city id into AppConfig and puts the city name in the
 * label. dt stores coordinates under "dt_name", which the next onResume sends.
 */
package com.lorvotro.bzpifa.app.UI.Launcher.Fragment.zk;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.lorvotro.bzpifa.app.App.AppConfig;
import com.lorvotro.bzpifa.app.App.AppIntent;
import com.lorvotro.bzpifa.app.App.MyApp;
import com.lorvotro.bzpifa.app.Base.BaseFragment;
import com.lorvotro.bzpifa.app.Dialog.HomeDialog;
import com.lorvotro.bzpifa.app.Net.AsyncHttpClientUtil;
import com.lorvotro.bzpifa.app.Net.DefaultAsyncCallback;
import com.lorvotro.bzpifa.app.R;
import com.lorvotro.bzpifa.app.UI.Launcher.MainActivity;
import com.lorvotro.bzpifa.app.Util.LogUtil;
import com.lorvotro.bzpifa.app.Util.SharedPreferencesUtil;
import com.lorvotro.bzpifa.app.Util.SystemUtils;
import com.lorvotro.bzpifa.app.Util.ToastUtil;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeFragment2 extends BaseFragment {
    @Bind(R.id.xblyout)
    XTabLayout xblyout;
    @Bind(R.id.vp)
    NoScrollViewPager vp;
    @Bind(R.id.tv_location)
    TextView locationTxt;
    @Bind(R.id.et_search_key_1)
    EditText etSearchKey1;
    /**
     * Replaced by a new adapter on each successful category reply and null until the first one.
     */
    CommonTabPagerAdapter tabAdapter;

    private List<String> titles = new ArrayList<String>();
    private List<String> ptids = new ArrayList<String>();
    /**
     * Holds the trimmed text of the last keyboard search action.
     */
    private String searchKey = "";
    /**
     * Both are written by the focus listener; only hasFocusKey_1 is read, in afterTextChanged,
     * where it just logs.
     */
    private boolean hasFocusKey_1,hasFocusKey_2;
    /**
     * Set in onActivityCreated and not reset in onDestroy, so it refers to the most recently
     * created fragment.
     */
    public static HomeFragment2 instance;

    /**
     * 弹出框
     */
    private HomeDialog homeDialog;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // mContext is set here, before onActivityCreated, because every request, dialog and intent
        // below uses it.
        mContext=getActivity();
        // Inflated without a parent, so the container's layout params are not applied to the root
        // view.
        View contentView= inflater.inflate(R.layout.fragment_home2, null);
        // Runs the generated ViewBinder, which fills the four @Bind fields and attaches the click
        // listeners.
        ButterKnife.bind(this,contentView);
        return contentView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        instance=this;

        // Same three tint calls as toNormalState, made before the views are set up.
        MainActivity.tintManager.setStatusBarTintEnabled(true);
        MainActivity.tintManager.setStatusBarTintResource(R.color.colorPrimary);//通知栏所需颜色
        MainActivity.tintManager.setStatusBarAlpha(1.0f);
        initStatusBar2();
        // initViews sends the category request and schedules the dialog, and initDatas is empty,
        // so the order of these two calls has no effect.
        initViews();
        initDatas();

    }

    @Override
    protected void initDatas() {

    }

    @Override
    protected void initViews() {
        initEdittext();
        firstLoad();
    }
    /**
     * 获取商城栏目
     */
    private void initTabLayout() {
       // Both lists are cleared together because a tab's position indexes titles and ptids
       // alike; they must stay the same length and order.
       titles.clear();
       ptids.clear();
        // The request is asynchronous: the pager keeps its previous adapter, or none, until
        // onSuccess runs, and a failure leaves it that way.
        AsyncHttpClientUtil.getInstance(mContext).buyProduct_productType(new DefaultAsyncCallback(mContext, mLoadingDlg) {
            @Override
            public void onSuccess(String content) {
                super.onSuccess(content);
                LogUtil.i("--------初始化tablyoutss："+content);
                try {
                    JSONObject jsonObject=new JSONObject(content);
                    // Any other code leaves the lists empty and the pager unchanged; a missing key
                    // throws and is caught below.
                    if (jsonObject.getInt("code")==200){
                        JSONArray jsonArray=jsonObject.getJSONObject("data").getJSONArray("items");
                        for (int i=0;i<jsonArray.length();i++){
                            String ptid=jsonArray.getJSONObject(i).getString("ptid");
                            String title=jsonArray.getJSONObject(i).getString("title");
                            titles.add(title);
                            ptids.add(ptid);
                        }

                        // The adapter holds titles itself, so clearing the list on a later
                        // reload also empties the titles of the adapter still shown until the
                        // reply arrives.
                        tabAdapter = new CommonTabPagerAdapter(getChildFragmentManager(),titles.size(),titles,getActivity());
                        tabAdapter.setListener(new CommonTabPagerAdapter.TabPagerListener(){
                            @Override
                            public Fragment getFragment(int position) {
                                LogUtil.d("zk"+position);
                                // Only the first tab uses HomecenterFragment2; every other tab
                                // uses HomecenterFragment22. Both get the category id under the
                                // key "ZK", e.g. tab 2 gets ptids.get(2).
                                if(position == 0){
                                    HomecenterFragment2 fragment = HomecenterFragment2.newInstance(String.valueOf(position));
                                    Bundle bundle=new Bundle();
                                    bundle.putString("ZK",""+ptids.get(position));
                                    fragment.setArguments(bundle);
                                    return fragment;
                                }else {
                                    HomecenterFragment22 fragment = HomecenterFragment22.newInstance(String.valueOf(position));
                                    Bundle bundle=new Bundle();
                                    bundle.putString("ZK",""+ptids.get(position));
                                    fragment.setArguments(bundle);
                                    return fragment;
                                }
                            }
                        });
                        // setupWithViewPager takes its tabs from the adapter, so it must follow
                        // setAdapter; page 0 is then selected.
                        vp.setAdapter(tabAdapter);
                        xblyout.setupWithViewPager(vp);
                        vp.setCurrentItem(0);

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onFail(int errorCode, String msg) {
                super.onFail(errorCode, msg);

            }
        });
    }
    /**
     * 每次进入刷新弹框数据
     */
    public void initHomeDialog() {
        // The dialog is only scheduled when AppConfig.Red_bg is non-empty after MyApp.initConfig
        // has run.
        MyApp.getInstance().initConfig();
        if(AppConfig.Red_bg != null && AppConfig.Red_bg.length() > 0) {
            // new Handler() binds to the calling thread's looper; called from onActivityCreated
            // that is the main thread, so the dialog is built there after the delay.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {//postDelayed方法延时200ms后加载
                    // The fragment may have left its activity by then.
                    if (getActivity() == null) return;
                    homeDialog = new HomeDialog(mContext,AppConfig.Red_bg);
                    //设置参加优惠的点击事件
                    homeDialog.setOnGoClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Red_type "1" opens the store and "3" the product; any other value
                            // just closes the dialog.
                            if ("1".equals(AppConfig.Red_type)){//type为1 商家
                                startActivity(AppIntent.getStoreActivity(mContext)
                                        .putExtra("STORE_SID",AppConfig.Red_sid)
                                        .putExtra("STORE_NAME","商家"));
                            } else if ("3".equals(AppConfig.Red_type)){//type为3 商品
                                startActivity(AppIntent.getShopDetailsActivity(mContext)
                                        .putExtra("SHOP_PID",AppConfig.Red_pid));
                            }
                            homeDialog.dismiss();
                        }
                    });
                    //设置取消的点击事件
                    homeDialog.setOnCancelClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            homeDialog.dismiss();
                        }
                    });
                    homeDialog.show();
                }
            }, 200);//延时200毫秒
        }
    }
    /**
     * 初始化输入框焦点
     */
    private void initEdittext() {
        // With focus disabled the box cannot be typed in, so a tap reaches onViewClicked, which
        // opens the search screen instead.
        etSearchKey1.setCursorVisible(false);
        etSearchKey1.setFocusable(false);
        etSearchKey1.setFocusableInTouchMode(false);
        etSearchKey1.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled; returning false lets the default
                // handling run as well.
                if (actionId ==EditorInfo.IME_ACTION_SEARCH) {
                    searchKey=etSearchKey1.getText().toString().trim();
                    SystemUtils.hideInput(getActivity());
                    // Text that trims to empty, e.g. "   ", shows a toast instead of starting the
                    // search.
                    if (searchKey!=null&&searchKey.length()>0){
                        startActivity(AppIntent.getShopSearchActivity(mContext)
                                .putExtra("SEARCH_KEY",searchKey));
                    }else {
                        ToastUtil.showToast("输入你要搜搜的内容");
                    }
                }
                return false;
            }
        });
        etSearchKey1.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                LogUtil.e("1获得焦点");
                // The flags are set the same way whether focus is gained or lost.
                hasFocusKey_1 = true;
                hasFocusKey_2 = false;
            }
        });
        etSearchKey1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {//edittext输入监听事件
                LogUtil.e("1变化");
                // Only logs; no other state changes when the text is edited.
                if (hasFocusKey_1){
                    LogUtil.e("2赋值");
                }

            }
        });

    }
    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the first. String.valueOf on a missing key gives the
        // text "null", which is then sent as the location.
        AsyncHttpClientUtil.getInstance(mContext).basedata_location(String.valueOf((Object) Hawk.get("dt_name")),new DefaultAsyncCallback(mContext, mLoadingDlg) {
            @Override
            public void onSuccess(String content) {
                super.onSuccess(content);
                LogUtil.i("---------地图定位："+content);
                try {
                    JSONObject jsonObject=new JSONObject(content);
                    // Stored globally before the label is set; a reply without "data" leaves the
                    // previous cid and label in place. The label is gone once onDestroyView has run.
                    AppConfig.cid = jsonObject.getJSONObject("data").getString("cid");
                    if (locationTxt == null) return;
                    locationTxt.setText(jsonObject.getJSONObject("data").getString("cityPoiName"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }
    /**
     * 初始化首次进入
     */
    public void firstLoad() {
        // The two calls are independent, so the dialog does not wait for the categories to load.
        initTabLayout();
        initHomeDialog();
    }

    @OnClick({R.id.rl_scan_1,R.id.tv_sddw,R.id.rl_search_right_1,R.id.tv_cxjz,R.id.et_search_key_1})
    public void onViewClicked(View view) {
        // Only the message button and the search box have cases; rl_scan_1, tv_sddw and tv_cxjz
        // reach no case and do nothing.
        switch (view.getId()) {
            case R.id.rl_search_right_1:
                //消息
                startActivity(new Intent(mContext, MessageActivity.class));
                break;

            case R.id.et_search_key_1:
                //搜索内容框
                jumpSearch();
                break;

        }
    }

    private void jumpSearch() {
        startActivity(AppIntent.getSearchActivity(mContext));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the four bound fields, so callbacks that arrive later must check them, as onResume
        // does for locationTxt.
        ButterKnife.unbind(this);
    }




    /**
     * 定位回调，保存经纬度
     **/
    public void dt() {
        //定位回调坐标
        LocationUtils.getInstance(getActivity().getApplicationContext())
                .setDtListener(new LocationUtils.DtListnenrer() {
                    @Override
                    public void dtJianting(Location mLocation) {
                        // Each location update overwrites the stored pair, so onResume sends
                        // whichever fix came last.
                        String la = String.valueOf(mLocation.getLatitude());
                        String lg = String.valueOf(mLocation.getLongitude());
                        // Stored as "longitude,latitude", longitude first, e.g. "116.4,39.9", in Hawk,
                        // where onResume reads "dt_name", and in SharedPreferences, as MainActivity does.
                        Hawk.put("dt_name", lg + "," + la);
                        SharedPreferencesUtil.write(mContext, "dt_name", lg + "," + la);
                    }
                });
        // The current location is also read once right away; a non-null result is stored in the
        // same longitude-first format the listener uses.
        Location mLocation = LocationUtils.getInstance(getActivity().getApplicationContext()).showLocation();
        if (mLocation != null) {
            // This string is only logged and lists latitude first, unlike the stored value.
            String result = "纬度：" + mLocation.getLatitude() + "精度：" + mLocation.getLongitude();
            LogUtil.i("---------地图定位FLY.LocationUtils："+result);
            String la = String.valueOf(mLocation.getLatitude());
            String lg = String.valueOf(mLocation.getLongitude());
            Hawk.put("dt_name", lg + "," + la);
            SharedPreferencesUtil.write(mContext, "dt_name", lg + "," + la);
        }
    }
        /**
         * 状态栏沉浸效果之回改正常状态
         */
    public void toNormalState() {
        // Restores the primary-colour, fully opaque status bar that onActivityCreated sets.
        MainActivity.tintManager.setStatusBarTintEnabled(true);
        MainActivity.tintManager.setStatusBarTintResource(R.color.colorPrimary);
        MainActivity.tintManager.setStatusBarAlpha(1.0f);
    }

}
