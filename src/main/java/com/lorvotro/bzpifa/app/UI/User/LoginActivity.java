/*
 * Runs the login screen. On create it fills the form from stored credentials, preselects the
 * remember toggle when a name is stored, and builds a dialog listing contact phone numbers. Clicks
 * arrive through onViewClicked by view id: the remember row toggles, login runs doLogin, the
 * register row shows the phone dialog once call permission has been granted, and the forgot link
 * opens another screen. doLogin validates the input, sends an MD5 hash of the password, and on
 * code 200 stores or clears the remembered pair, stores the user and moves to the main screen.
 */
package com.lorvotro.bzpifa.app.UI.User;

import android.Manifest;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorvotro.bzpifa.app.App.AppConfig;
import com.lorvotro.bzpifa.app.App.AppIntent;
import com.lorvotro.bzpifa.app.Base.BaseActivity;
import com.lorvotro.bzpifa.app.Dialog.phonesdialog.PhonesDialog;
import com.lorvotro.bzpifa.app.Net.AsyncHttpClientUtil;
import com.lorvotro.bzpifa.app.Net.DefaultAsyncCallback;
import com.lorvotro.bzpifa.app.R;
import com.lorvotro.bzpifa.app.UI.User.Bean.UserBean;
import com.lorvotro.bzpifa.app.Util.JsonUtil;
import com.lorvotro.bzpifa.app.Util.LogUtil;
import com.lorvotro.bzpifa.app.Util.MD5Utils;
import com.lorvotro.bzpifa.app.Util.SharedPreferencesUtil;
import com.lorvotro.bzpifa.app.Util.SystemUtils;
import com.lorvotro.bzpifa.app.Util.TextUtil;
import com.lorvotro.bzpifa.app.Util.ToastUtil;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;

import java.util.List;

public class LoginActivity extends BaseActivity
{
    @Bind(R.id.et_username)
    EditText etUsername;
    @Bind(R.id.et_password)
    EditText etPassword;
    @Bind(R.id.tv_pwForget)
    TextView tvPwForget;
    @Bind(R.id.ll_login)
    LinearLayout llLogin;
    @Bind(R.id.ll_remember)
    LinearLayout llRemember;


    /**
     * Hold the values read by the last doLogin; password is overwritten with its MD5 hash before
     * the request is sent.
     */
    private String  username = "", password = "";
    /**
     * Built once in initViews; both the register click and the permission grant callback show this
     * same instance.
     */
    private PhonesDialog phonesDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Binding has to follow setContentView and come before initViews, because initViews writes
        // straight into the bound fields.
        ButterKnife.bind(this);
        initViews();
        initDatas();
    }

    @Override
    protected void initViews()
    {
        etUsername.setText(SharedPreferencesUtil.read(mContext, "LOGIN_NAME"));
        etPassword.setText(SharedPreferencesUtil.read(mContext, "LOGIN_PASSWORD"));

        // Any stored login name marks the remember toggle selected; only a null read leaves it
        // off.
        if (SharedPreferencesUtil.read(mContext, "LOGIN_NAME") != null)
        {
            llRemember.setSelected(true);
        }


        //联系我们
        phonesDialog = new PhonesDialog(mContext).setContextList(AppConfig.PHONES)
                .setOnCancelClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View view)
                    {
                        phonesDialog.dismiss();
                    }
                }).setContentOnItemClickListener(new AdapterView.OnItemClickListener()
                {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l)
                    {
                        phonesDialog.dismiss();
                        // Position i indexes AppConfig.PHONES, the same list given to
                        // setContextList, so the tapped row dials its own number.
                        SystemUtils.callPhone(LoginActivity.this, AppConfig.PHONES.get(i));
                    }
                });
    }

    @Override
    protected void initDatas()
    {

    }

    @OnClick({R.id.ll_remember, R.id.ll_login, R.id.ll_register, R.id.tv_pwForget})
    public void onViewClicked(View view)
    {
        // Each case id matches one listener installed by the view binder, and every one of those
        // listeners calls this method.
        switch (view.getId())
        {
            case R.id.ll_remember:
                // The selected state is read only after the server answers, so toggling it while a
                // login request is pending still decides what is saved.
                if (llRemember.isSelected())
                {
                    llRemember.setSelected(false);
                } else
                {
                    llRemember.setSelected(true);
                }
                break;
            case R.id.ll_login:
                doLogin();
                break;
            case R.id.ll_register://联系我们
                // isCall is set to true only by the permission grant callback; until then each tap
                // requests permission, and a grant opens the dialog directly.
                if (isCall)
                {
                    phonesDialog.show();
                } else
                {
                    initPermissionCall();
                }
                break;
            case R.id.tv_pwForget:
                startActivity(AppIntent.getFindPasswordActivity(mContext));
                break;
        }
    }

    private void doLogin()
    {

        username = etUsername.getText().toString();
        password = etPassword.getText().toString();
        // The username is checked first, so an attempt with both fields wrong shows only the
        // username toast.
        if (TextUtil.isEmpty(username))
        {
            ToastUtil.showToast("请输入正确的用户名！");


        } else if (TextUtil.isCheckPwd(password))
        {
            // A true result from isCheckPwd is taken as an invalid password and blocks the
            // request.
            ToastUtil.showToast("请正确输入6至20位密码！");
        } else
        {
            // Only the hash is sent. The plain text stays in etPassword, and that field is what
            // the remember branch below saves.
            password = MD5Utils.MD5(password);
            AsyncHttpClientUtil.getInstance(mContext)
                    .loadLogin(username, password, new DefaultAsyncCallback(mContext, mLoadingDlg)
                    {
                        @Override
                        public void onSuccess(String t)
                        {
                            super.onSuccess(t);
                            LogUtil.i("---------登录t：" + t);
                            // A null bean or missing data makes a later call throw, and the catch
                            // turns that into the data-error toast.
                            UserBean userBean = JsonUtil.parseJsonToBean(t, UserBean.class);
                            try
                            {
                                if (userBean.getCode() == 200)
                                {

                                    // With remember selected, the typed name and the unhashed
                                    // password field are saved, which initViews reads back on the
                                    // next launch; otherwise the stored pair is cleared.
                                    if (llRemember.isSelected())
                                    {//记住密码
                                        SharedPreferencesUtil.writeLoginUser(mContext, etUsername.getText().toString(), etPassword.getText().toString());

                                    } else
                                    {
                                        SharedPreferencesUtil.clearLoginUser(mContext);
                                    }

                                    // The user object is stored before the main screen starts, so
                                    // that screen can read it.
                                    SharedPreferencesUtil.writeUser(mContext, userBean.getData().getObj());
                                    ToastUtil.showToast("登录成功");


                                    startActivity(AppIntent.getMainActivity(mContext));
                                    // finish removes the login screen so that back from the main
                                    // screen does not return here.
                                    finish();
                                } else
                                {

                                    // Any code other than 200 shows the server's message and keeps
                                    // the user on this screen.
                                    ToastUtil.showToast(userBean.getMsg());

                                }

                            } catch (Exception e)
                            {
                                e.printStackTrace();
                                ToastUtil.showToast("返回数据错误！");
                            }
                        }
                    });
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Only the ACTION_DOWN of back is handled. finish followed by System.exit ends the whole
        // process instead of returning to an earlier screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN)
        { // 按下的如果是BACK，退出应用
            finish();
            System.exit(0);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    //拨打电话权限
    public void initPermissionCall()
    {
        String[] phoneGroup;
        //系统8.0及以上
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            // From Android 8.0 the whole phone permission group is requested; before that only
            // CALL_PHONE.
            phoneGroup = Permission.Group.PHONE;
        } else
        {
            phoneGroup = new String[]{Manifest.permission.CALL_PHONE};
        }
        // onGranted sets isCall so later taps skip the request and shows the dialog. onDenied only
        // shows a toast, so the next tap asks again.
        AndPermission.with(this).runtime().permission(phoneGroup).onGranted(new Action<List<String>>()
        {
            @Override public void onAction(List<String> permissions)
            {
                isCall = true;
                phonesDialog.show();

            }
        }).onDenied(new Action<List<String>>()
        {
            @Override
            public void onAction(List<String> permissions)
            {
                //用户拒绝了权限，提示手动开启
                Toast.makeText(mContext, "权限未开启，请手动开启", Toast.LENGTH_LONG).show();
            }
        }).start();
    }
}
