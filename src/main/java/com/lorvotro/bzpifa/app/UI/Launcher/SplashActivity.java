/*
 * Entry screen that chooses the next screen after a short delay. On Android 6.0 and above it first
 * asks for coarse location permission; on older versions it goes straight on. startNextActivity
 * waits 500 ms, then opens the slide intro on first run, or otherwise the main screen if a stored
 * "U" value exists and the login screen if not. Every permission outcome leads to the next screen;
 * a denial marked "don't ask again" also shows a toast. Resume and pause are reported to JPush.
 */
package com.lorvotro.bzpifa.app.UI.Launcher;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.lorvotro.bzpifa.app.App.AppIntent;
import com.lorvotro.bzpifa.app.Base.BaseActivity;
import com.lorvotro.bzpifa.app.R;
import com.lorvotro.bzpifa.app.Util.LogUtil;
import com.lorvotro.bzpifa.app.Util.SharedPreferencesUtil;

public class SplashActivity extends BaseActivity {
    public static final String SILDE_KEY = "SILDE_KEY";
    /**
     * Request code for the location permission; onRequestPermissionsResult ignores any other code.
     */
    private static final int LOCATION_CODE = 0x001;
    private final int START_MAX_DELAY = 500;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Relaunching from the home screen while the app's task already exists brings that task
        // forward with this flag; finishing here reveals the existing screens instead of
        // restarting the flow.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        // On API 23 and above startQuanxina takes over navigation. The layout below is still set
        // in both cases because every navigation is posted with a delay.
        if (!showCheckPermissions()) {
            startNextActivity();
        }
        setContentView(R.layout.activity_splash);
    }

    @Override
    protected void onResume() {
        super.onResume();
        JPushInterface.onResume(this);
        LogUtil.e("---------极光注册账号id：" + JPushInterface.getRegistrationID(mContext));
    }

    @Override
    protected void onPause() {
        super.onPause();
        JPushInterface.onPause(this);
    }

    @Override
    protected void initViews() {

    }

    private void startNextActivity() {

        new Handler().postDelayed(new Runnable() {
            public void run() {
                boolean slideFlg = SharedPreferencesUtil.readBoolean(mContext, SILDE_KEY);
                if (!slideFlg) {
                    // The flag is written before leaving, so the intro appears only on the first
                    // run.
                    SharedPreferencesUtil.writeBoolean(mContext, SILDE_KEY, true);

                    startActivity(AppIntent.getSlideActivity(mContext));
                    finish();

                } else {
                    initDatas();
                }
            }
        }, START_MAX_DELAY);
    }

    @Override
    protected void initDatas() {
        Intent mainActivity = AppIntent.getMainActivity(mContext);
        String u = SharedPreferencesUtil.read(mContext, "U");
        // A null stored "U" value sends the user to login instead of the main screen.
        if (u == null) {
            mainActivity = AppIntent.getLoginActivity(mContext);
        }


        startActivity(mainActivity);

        finish();
    }


    public boolean showCheckPermissions() {
        // Runtime permissions exist only from API 23, so older devices skip the request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            startQuanxina();
            return true;
        }
        return false;
    }

    public void startQuanxina() {

        // Runs after 300 ms. If the permission is already granted, navigation follows after a
        // further 500 ms; otherwise the system dialog appears and its answer arrives in
        // onRequestPermissionsResult.
        new Handler().postDelayed(new Runnable() {
            public void run() {

                int permissionCheck = ContextCompat.
                        checkSelfPermission(mContext,
                                Manifest.permission.ACCESS_COARSE_LOCATION);
                if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                    if (ActivityCompat.shouldShowRequestPermissionRationale((Activity) mContext,
                            Manifest.permission.ACCESS_COARSE_LOCATION)) {
                        ActivityCompat.requestPermissions((Activity) mContext, new String[]
                                {Manifest.permission.ACCESS_COARSE_LOCATION}, LOCATION_CODE);//自定义的code
                        LogUtil.d("权限1");
                    } else {
                        ActivityCompat.requestPermissions((Activity) mContext, new String[]
                                {Manifest.permission.ACCESS_COARSE_LOCATION}, LOCATION_CODE);//自定义的code
                        LogUtil.d("权限2");
                    }
                } else {
                    LogUtil.d("权限3");
                    startNextActivity();
                }
            }
        }, 300);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == LOCATION_CODE) {
            // An empty result array, which happens when the request is interrupted, is treated
            // like a denial.
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //同意了权限申请
                startNextActivity();
            } else {
                //申请权限失败
                boolean showRequestPermission = false;

                // Right after a denial, a false rationale result means the user chose not to be
                // asked again, which triggers the settings hint.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this,
                        Manifest.permission.ACCESS_COARSE_LOCATION)) {
                    //选择了“不再询问”
                    showRequestPermission = true;
                }
                if (showRequestPermission) {
                    Toast.makeText(this, "请前往设置界面打开权限", Toast.LENGTH_SHORT).show();
                    startNextActivity();

                } else {
                    startNextActivity();
                }

            }
        }
    }


}
