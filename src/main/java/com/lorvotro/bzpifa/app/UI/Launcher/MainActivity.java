/*
 * Hosts the main tab screen. Four tab buttons switch between fragments cached in mFragments, each
 * created lazily from AppConfig.MAIN_TAB_FRAGMENTS and then hidden or shown rather than replaced,
 * so each tab keeps its state. onCreate loads the stored user, wires the tabs, checks for an app
 * update on a normal launch, and shows the home fragment. onResume refreshes the cart badge and
 * records the current location. A new intent can switch tabs through KEY_ACTION, and the
 * update-check reply chooses between an optional and a mandatory update dialog, both of which open
 * the download link in another app.
 */
package com.lorvotro.bzpifa.app.UI.Launcher;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.lorvotro.bzpifa.app.App.ActivityManager;
import com.lorvotro.bzpifa.app.App.AppConfig;
import com.lorvotro.bzpifa.app.App.AppIntent;
import com.lorvotro.bzpifa.app.App.MyApp;
import com.lorvotro.bzpifa.app.Base.BaseActivity;
import com.lorvotro.bzpifa.app.Dialog.LoadingDialog;
import com.lorvotro.bzpifa.app.Net.AsyncHttpClientUtil;
import com.lorvotro.bzpifa.app.Net.DefaultAsyncCallback;
import com.lorvotro.bzpifa.app.R;
import com.lorvotro.bzpifa.app.UI.Launcher.Fragment.CartFragment;
import com.lorvotro.bzpifa.app.UI.Launcher.Fragment.MineFragment;
import com.lorvotro.bzpifa.app.UI.Launcher.Fragment.zk.HomeFragment2;
import com.lorvotro.bzpifa.app.UI.Launcher.Fragment.zk.LocationUtils;
import com.lorvotro.bzpifa.app.Util.DBCart;
import com.lorvotro.bzpifa.app.Util.LogUtil;
import com.lorvotro.bzpifa.app.Util.SharedPreferencesUtil;
import com.lorvotro.bzpifa.app.Util.SystemBarTintManager;
import com.orhanobut.hawk.Hawk;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends BaseActivity {
    /**
     * Read in two places: initDatas treats it as the launch action, where ACTION_NORMAL triggers
     * the version check, and checkToggleMenu uses it as the tab index to show.
     */
    public static final String KEY_ACTION = "KEY_ACTION";
    public static final String KEY_INDEX = "KEY_INDEX";
    public static final String PUSH_VALUE = "PUSH_VALUE";

    public static final int ACTION_NORMAL = 0;
    public static final int ACTION_DETAIL = 1;

    public static SystemBarTintManager tintManager;// 沉浸式标题区域
    /**
     * Tab buttons; each index matches the slot in mFragments and in AppConfig.MAIN_TAB_FRAGMENTS.
     */
    private View[] btns;
    /**
     * Index of the highlighted tab button; it starts at 0, the home tab.
     */
    private int preBtnIndex = 0;
    private Fragment mContent;
    private int action;

    /**
     * One cached fragment per tab index, null until that tab is first opened.
     */
    public Fragment[] mFragments = new Fragment[5];

    /**
     * Index of the fragment currently shown, passed as the fragment to hide on the next switch.
     */
    private int mPrevious = 0;
    /**
     * Time of the last back press that showed the exit toast; 0 until then.
     */
    private long exitTime;
    private LoadingDialog mLoadingDlg;
    private TextView main_list_num;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ActivityManager.getInstance().addActivity(this);
        btns = new View[4];

        SharedPreferencesUtil.readUser(getApplicationContext());

        initViews();
        initDatas();


        // mContent is still null here on every create, because nothing before this point sets it,
        // so the home fragment is always installed. It receives the launching intent's extras as
        // its arguments.
        if (mContent == null) {
            mContent = mFragments[0] = new HomeFragment2();
            mFragments[0].setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.contanierMain, mContent).commit();
        }


    }

    /**
     * Registers a listener that saves every later location fix, then saves the last known fix
     * straight away if there is one. The stored value puts longitude first, so latitude 30.5 and
     * longitude 114.3 become "114.3,30.5" in both Hawk and shared preferences.
     */
    public void dt() {
        LocationUtils.getInstance(this).setDtListener(new LocationUtils.DtListnenrer() {
            @Override
            public void dtJianting(Location location) {
                String i_weidu = String.valueOf(location.getLatitude());
                String i_jindu = String.valueOf(location.getLongitude());
                Hawk.put("dt_name", i_jindu + "," + i_weidu);
                SharedPreferencesUtil.write(MainActivity.this, "dt_name", i_jindu + "," + i_weidu);
            }
        });
        //定位初始化
        Location b_dt = LocationUtils.getInstance(this).showLocation();
        if (b_dt != null) {
            String dw_xinxi = "纬度：" + b_dt.getLatitude() + "精度：" + b_dt.getLongitude();
            LogUtil.i("---------地图定位FLY.LocationUtils：" + dw_xinxi);
            String i_weidu = String.valueOf(b_dt.getLatitude());
            String i_jindu = String.valueOf(b_dt.getLongitude());

            Hawk.put("dt_name", i_jindu + "," + i_weidu);
            SharedPreferencesUtil.write(this, "dt_name", i_jindu + "," + i_weidu);
        }

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new intent replaces the old one so checkToggleMenu reads the new extras.
        setIntent(intent);
        checkToggleMenu();
    }

    @Override
    protected void onResume() {
        super.onResume();
        upCarnum();
        // Called on every resume, so the location listener is set again each time.
        dt();
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

    }

    @SuppressLint("MissingSuperCall")
    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the location listener that dt registered.
        LocationUtils.getInstance(MainActivity.this).removeLocationUpdatesListener();
    }

    @Override
    protected void initViews() {
        mLoadingDlg = new LoadingDialog(this);

        btns[0] = findViewById(R.id.Btn_tab_home);
        btns[1] = findViewById(R.id.Btn_tab_shop);
        btns[2] = findViewById(R.id.Btn_tab_list);
        btns[3] = findViewById(R.id.Btn_tab_my);

        btns[preBtnIndex].setSelected(true);

        for (int i = 0; i < btns.length; i++) {
            final int index = i;
            btns[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    changeFragment(index);
                    // The home tab resets its fragment through toNormalState; every other tab
                    // applies the colored status bar. The cast is valid because slot 0 always
                    // holds the HomeFragment2 created in onCreate.
                    if (index == 0) {
                        HomeFragment2 fragment = (HomeFragment2) mFragments[0];
                        fragment.toNormalState();

                    } else {
                        setStateBarBG();
                    }
                }
            });
        }
        main_list_num = (TextView) findViewById(R.id.main_list_num);


        // 半透明标题属性
        tintManager = new SystemBarTintManager(this);
        // The tint manager is static, so it refers to the most recently created MainActivity.
        tintManager.setNavigationBarTintEnabled(false);


    }

    /**
     * 沉浸式
     */
    public void setStateBarBG() {
        // Only API 19 and above get the tinted, translucent status bar, because the translucent
        // status flag exists only from that level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setTranslucentStatus(true);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintResource(R.color.colorPrimary);
            tintManager.setStatusBarAlpha(1f);// 状态栏背景色透明度（获取焦点时）
        }
    }

    /**
     * 沉浸式
     * 设置状态栏透明
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    protected void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        // Sets or clears the single translucent bit and leaves the other window flags unchanged.
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }


    @Override
    protected void initDatas() {
        // A plain launch without this extra counts as ACTION_NORMAL. If reading the version name
        // throws, the check still runs with an empty version.
        action = getIntent().getIntExtra(KEY_ACTION, ACTION_NORMAL);
        if (action == ACTION_NORMAL) {
            String version = "";
            try {
                version = MyApp.instance.getVersionName();
            } catch (Exception e) {
                e.printStackTrace();
            }
            checkVersion(version);
        }
    }

    public void changeFragment(int index) {

        // Tapping the tab that is already selected does nothing.
        if (index == preBtnIndex)
            return;

        // Tab 3 requires a logged-in user; without a uid the login screen opens and the current
        // tab stays selected.
        if (index == 3 && AppConfig.uid == null) {
            startActivity(AppIntent.getLoginActivity(this));
            return;
        }

        btns[preBtnIndex].setSelected(false);
        btns[index].setSelected(true);
        try {
            if (mFragments[index] == null) {
                // Created by reflection, so each tab class needs an accessible no-argument
                // constructor.
                mFragments[index] = AppConfig.MAIN_TAB_FRAGMENTS[index].newInstance();
            }
            switchContent(mFragments[mPrevious], mFragments[index]);
            mPrevious = index;
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        preBtnIndex = index;
    }

    private void checkToggleMenu() {
        // -1 means the intent asked for no tab. Any other value is used directly as the index into
        // btns and mFragments.
        int i = getIntent().getIntExtra(KEY_ACTION, -1);
        if (i != -1) {
            btns[preBtnIndex].setSelected(false);
            btns[i].setSelected(true);
            try {
                if (mFragments[i] == null) {
                    mFragments[i] = AppConfig.MAIN_TAB_FRAGMENTS[i].newInstance();
                }
                switchContent(mFragments[mPrevious], mFragments[i]);
                mPrevious = i;
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
            preBtnIndex = i;
        }
    }

    public void switchContent(Fragment from, Fragment to) {
        // mContent always refers to the visible fragment, so switching to it again is a no-op. A
        // fragment is added to the container the first time and only shown on later switches.
        if (mContent != to) {
            mContent = to;
            FragmentTransaction mTransaction = getSupportFragmentManager()
                    .beginTransaction();
            try {
                if (!to.isAdded()) {
                    mTransaction.hide(from)
                            .add(R.id.contanierMain, to) // 容器对应ID
                            .commit();
                } else {
                    mTransaction.hide(from).show(to).commit();
                    // 当从详情页返回时,因为切换Tab只是简单的Show，Hide操作，所以Fragment没有Destory，这样就不会回调到onResume事件，如果要回调onResume事件，可以在这里手动调用.
                    if (to instanceof CartFragment) {
                        ((CartFragment) to).onResume();
                    }
                    if (to instanceof MineFragment) {
                        ((MineFragment) to).onResume();
                    }
                }
            } catch (Exception e) {
                // 忽略切换时的异常
            }
        }
    }

    private void checkVersion(final String version) {
        // Sends the installed version name to the server; the reply is handled by doRes.
        AsyncHttpClientUtil.getInstance(this).LoadVersion(version, new DefaultAsyncCallback(this) {
            @Override
            public void onSuccess(final String content) {
                super.onSuccess(content);
                LogUtil.i("检查版本更新：" + content);
                doRes(content, version);
            }
        });
    }

    private void doRes(String result, String version) {
        JSONObject obj;
        try {
            obj = new JSONObject(result);
            // The reply must have code 200 and a "data" field, which is itself a JSON string and
            // is parsed again. A flag of "2" does nothing, "0" offers an optional update, and "1"
            // forces one. A missing flag throws JSONException, which is caught and printed. The
            // link stays null if absent.
            if (obj.getInt("code") == 200 && obj.has("data")) {
                obj = new JSONObject(obj.getString("data"));
                String link = null;
                if (obj.has("link")) {
                    link = obj.getString("link");
                }
                if (obj.getString("flag").equals("2")) {

                } else if (obj.getString("flag").equals("0")) {
                    popUpdateAppWindow(link);
                } else if (obj.getString("flag").equals("1")) {
                    popUpdateAppWindow2(link);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Optional update: the dialog has a cancel button and can be dismissed.
     */
    private void popUpdateAppWindow(final String link) {
        new AlertDialog.Builder(this).setTitle("升级提醒").setMessage("检查到新版本!")
                .setPositiveButton("更新", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        downloadApk(link);
                    }
                }).setNegativeButton("取消", null).show();
    }

    /**
     * Mandatory update: there is no cancel button and setCancelable(false) blocks back and outside
     * taps.
     */
    private void popUpdateAppWindow2(final String link) {
        new AlertDialog.Builder(this).setTitle("升级提醒").setMessage("检查到新版本!")
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {


                        downloadApk(link);
                    }
                }).setCancelable(false).show();
    }

    private void downloadApk(String link) {
        Uri uri = Uri.parse(link);

        // ACTION_VIEW hands the link to whatever app handles it, usually a browser that performs
        // the download.
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
    }

    /**
     * 安装apk
     *
     * @param file
     */
    protected void installApk(File file) {
        Intent intent = new Intent();

        intent.setAction(Intent.ACTION_VIEW);
        // Points at the APK through a file URI with the package-archive MIME type so the system
        // installer handles it.
        Uri data = Uri.fromFile(file);
        intent.setDataAndType(data, "application/vnd.android.package-archive");

        startActivity(intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A second back press within 2000 ms exits. With the first press at t=10000 the toast
        // shows and exitTime becomes 10000; a press at 11500 (1500 ms later) finishes and kills
        // the process, while a press at 12500 shows the toast again. Because exitTime starts at 0,
        // the first press always shows the toast.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                Toast.makeText(MainActivity.this, R.string.app_exit,
                        Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                finish();
                System.exit(0);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 刷新购物车数字
     */
    public void upCarnum() {
        // The badge shows the cart count from the local database and is hidden when the count is
        // 0.
        int num = DBCart.queryCartNum(getApplicationContext());
        main_list_num.setText(num + "");
        if (num > 0) {
            main_list_num.setVisibility(View.VISIBLE);
        } else {
            main_list_num.setVisibility(View.GONE);
        }
    }

}
