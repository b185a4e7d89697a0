/*
 * Runs the profile screen on top of ImageUploadActivity. The head image row starts an upload;
 * getImagerResult shows the returned image, stores it under ULOGO, mirrors it into
 * AppConfig.ulogo, and sends it to the server with AppConfig.name. A successful save overwrites
 * ULOGO and AppConfig.ulogo with the logo the server returns. Other rows open base info or change
 * password, or log out, which clears user data and every open activity before showing login.
 */
package com.lorvotro.bzpifa.app.UI.User;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorvotro.bzpifa.app.App.ActivityManager;
import com.lorvotro.bzpifa.app.App.AppConfig;
import com.lorvotro.bzpifa.app.App.AppIntent;
import com.lorvotro.bzpifa.app.Net.AsyncHttpClientUtil;
import com.lorvotro.bzpifa.app.Net.DefaultAsyncCallback;
import com.lorvotro.bzpifa.app.R;
import com.lorvotro.bzpifa.app.UI.ImageUpload.ImageUploadActivity;
import com.lorvotro.bzpifa.app.UI.User.Bean.SavaUserBean;
import com.lorvotro.bzpifa.app.Util.JsonUtil;
import com.lorvotro.bzpifa.app.Util.LogUtil;
import com.lorvotro.bzpifa.app.Util.SharedPreferencesUtil;
import com.lorvotro.bzpifa.app.Util.ToastUtil;
import com.lorvotro.bzpifa.app.Widget.roundimageview.RoundImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.json.JSONObject;

public class PersonalInformationActivity extends ImageUploadActivity
{
    @Bind(R.id.iv_head_image)
    RoundImageView ivHeadImage;
    @Bind(R.id.ll_head_Image)
    LinearLayout   llHeadImage;
    /**
     * Set from the latest upload result and sent by save, so save must be called only after
     * getImagerResult has assigned it.
     */
    private String logoUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_information);
        ButterKnife.bind(this);
        initNav(true, "个人资料");
        // Hands the head image row to the upload base class, whose result later comes back through
        // getImagerResult.
        initImageUpLoad(1, llHeadImage);
        initViews();

    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Reloading in onResume rather than onCreate shows any logo change made while another
        // screen was in front.
        initDatas();
    }

    @Override
    protected void initViews()
    {

    }

    @Override
    protected void initDatas()
    {
        ImageLoader.getInstance().displayImage(AppConfig.ulogo, ivHeadImage);
    }

    /**
     * The new image is displayed and stored locally before the server confirms it, so a failed
     * save still leaves it showing.
     */
    @Override public void getImagerResult(int type, String result)
    {
        super.getImagerResult(type, result);
        logoUrl = result;
        ImageLoader.getInstance().displayImage(result, ivHeadImage);
        SharedPreferencesUtil.write(mContext, "ULOGO", result);
        AppConfig.ulogo = SharedPreferencesUtil.read(mContext, "ULOGO");
        // A null result has already been written to preferences and the view, but no save request
        // goes out.
        if (logoUrl != null)
        {
            save();
        }
    }

    @OnClick({R.id.ll_base_infor, R.id.ll_change_password, R.id.ll_out_login})
    public void onViewClicked(View view)
    {
        switch (view.getId())
        {
            case R.id.ll_base_infor:
                startActivity(new Intent(this, BaseInformationActivity.class));
                break;
            case R.id.ll_change_password:
                startActivity(new Intent(this, ChangePasswordActivity.class));
                break;
            case R.id.ll_out_login://退出登录
                loadQuit();
                break;

        }
    }

    private void loadQuit()
    {
        AsyncHttpClientUtil.getInstance(mContext)
                .loadQuit(new DefaultAsyncCallback(mContext, mLoadingDlg)
                {
                    @Override
                    public void onSuccess(String t)
                    {
                        super.onSuccess(t);
                        LogUtil.i("---------退出t：" + t);
                        try
                        {
                            JSONObject jsonObject = new JSONObject(t);
                            int code = jsonObject.getInt("code");
                            // Code 200 clears the stored user and the activity stack before
                            // opening login, so back cannot reach a logged-in screen.
                            if (code == 200)
                            {
                                SharedPreferencesUtil.clearUser(mContext);
                                ActivityManager.getInstance().clearAllActivity();
                                startActivity(AppIntent.getLoginActivity(mContext));
                                ToastUtil.showToast("退出登录");

                            } else
                            {

                                // Other codes show the server's msg. A parse failure is only
                                // printed, and the user stays logged in.
                                ToastUtil.showToast(jsonObject.getString("msg"));

                            }
                        } catch (Exception e)
                        {
                            e.printStackTrace();

                        }
                    }
                });
    }

    private void save()
    {
        // The current AppConfig.name is sent along with the logo, so the save carries the name
        // unchanged.
        AsyncHttpClientUtil.getInstance(mContext).LoadSaveInfo(AppConfig.name, logoUrl, new DefaultAsyncCallback(mContext, mLoadingDlg)
        {
            @Override
            public void onSuccess(String t)
            {
                super.onSuccess(t);
                LogUtil.i("---------保存t：" + t);
                SavaUserBean saveUserBean = JsonUtil.parseJsonToBean(t, SavaUserBean.class);
                try
                {

                    if (saveUserBean.getCode() == 200)
                    {
                        // The logo the server returns replaces the local result written in
                        // getImagerResult, and AppConfig.ulogo is read back from preferences so
                        // both stay the same.
                        SharedPreferencesUtil.write(mContext, "ULOGO", saveUserBean.getData().getObj().getLogo());
                        AppConfig.ulogo = SharedPreferencesUtil.read(mContext, "ULOGO");
                    } else
                    {

                        ToastUtil.showToast(saveUserBean.getMsg());
                    }

                } catch (Exception e)
                {
                    // Failures here are only printed; unlike the login screen, no toast is shown.
                    e.printStackTrace();
                }
            }
        });
    }



}
