/*
 * Shows and edits the signed-in user's nickname and head image, starting from the values cached in
 * AppConfig. Image picking and upload come from ImageUploadActivity, which reports the new image
 * address through getImagerResult. The save row sends the nickname and the current logo address to
 * the server. On a 200 reply the returned logo and user name are written to shared preferences,
 * copied back into AppConfig, and the screen closes.
 */
package com.lorvotro.bzpifa.app.UI.User;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorvotro.bzpifa.app.App.AppConfig;
import com.lorvotro.bzpifa.app.Net.AsyncHttpClientUtil;
import com.lorvotro.bzpifa.app.Net.DefaultAsyncCallback;
import com.lorvotro.bzpifa.app.R;
import com.lorvotro.bzpifa.app.UI.ImageUpload.ImageUploadActivity;
import com.lorvotro.bzpifa.app.UI.User.Bean.SavaUserBean;
import com.lorvotro.bzpifa.app.Util.JsonUtil;
import com.lorvotro.bzpifa.app.Util.LogUtil;
import com.lorvotro.bzpifa.app.Util.SharedPreferencesUtil;
import com.lorvotro.bzpifa.app.Util.TextUtil;
import com.lorvotro.bzpifa.app.Util.ToastUtil;
import com.lorvotro.bzpifa.app.Widget.roundimageview.RoundImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Extends ImageUploadActivity rather than the plain base screen so it can reuse that class's image
 * selection and upload flow.
 */
public class BaseInformationActivity extends ImageUploadActivity {


    @Bind(R.id.et_nickname)
    EditText etNickname;
    @Bind(R.id.tv_phone_number)
    TextView tvPhoneNumber;
    @Bind(R.id.tv_out_login)
    TextView tvOutLogin;
    @Bind(R.id.iv_head_image)
    RoundImageView ivHeadImage;
    @Bind(R.id.ll_modify_image)
    LinearLayout llModifyImage;
    /**
     * Starts as the cached AppConfig.ulogo and is replaced by each uploaded image address; submit
     * sends whatever value it holds at that moment.
     */
    private String logoUrl;
    private String nickName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_information);
        ButterKnife.bind(this);
        initNav(true, "基本信息");
        // Passes tag 1 and the modify-image row to the upload base class; the getImagerResult
        // override below ignores the tag.
        initImageUpLoad(1,llModifyImage);
        initViews();
        initDatas();
    }

    @Override
    protected void initViews() {

        // Seeds logoUrl here, so saving without picking a new image resends the existing logo
        // address.
        logoUrl=AppConfig.ulogo;
        ImageLoader.getInstance().displayImage(logoUrl, ivHeadImage);

        etNickname.setText(AppConfig.name);
        tvPhoneNumber.setText(AppConfig.phone);
    }

    @Override
    protected void initDatas() {

    }

    @OnClick({R.id.ll_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.ll_save:
                submit();
                break;
        }
    }

    @Override
    public void getImagerResult(int tag, String imgUrl) {//获取图片的地址
        super.getImagerResult(tag, imgUrl);

        // Keeps the new address for the next save and shows it in the round head image right away.
        logoUrl=imgUrl;
        ImageLoader.getInstance().displayImage(logoUrl, ivHeadImage);
        // The new logo is stored and copied into AppConfig as soon as the upload reports back, so
        // it sticks even if the user leaves without pressing save.
        SharedPreferencesUtil.write(mContext, "ULOGO",logoUrl);
        AppConfig.ulogo = SharedPreferencesUtil.read(mContext, "ULOGO");
    }

    private void submit() {
        nickName = etNickname.getText().toString();

        // An empty nickname stops here with a toast and no request; the logo alone is never saved
        // through this path.
        if (TextUtil.isEmpty(nickName)) {
            ToastUtil.showToast("请输入正确的昵称！");
            return;
        }

        // The default callback receives the loading dialog so it can manage it around the request;
        // only onSuccess is overridden here.
        AsyncHttpClientUtil.getInstance(mContext).LoadSaveInfo(nickName, logoUrl, new DefaultAsyncCallback(mContext, mLoadingDlg) {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                LogUtil.i("---------保存t：" + t);
                SavaUserBean saveUserBean = JsonUtil.parseJsonToBean(t, SavaUserBean.class);
                // If parsing yields null, or the reply lacks data or obj, the chained getters
                // throw; the catch logs it and the screen stays open.
                try {
                    if (saveUserBean.getCode() == 200) {

                        // The server's returned logo and user name, not the locally entered
                        // values, become the cached profile once written and read back into
                        // AppConfig.
                        SharedPreferencesUtil.write(mContext, "ULOGO", saveUserBean.getData().getObj().getLogo());
                        SharedPreferencesUtil.write(mContext, "UNAME", saveUserBean.getData().getObj().getUserName());
                        AppConfig.ulogo = SharedPreferencesUtil.read(mContext, "ULOGO");
                        AppConfig.name = SharedPreferencesUtil.read(mContext, "UNAME");

                        finish();
                    } else {
                        ToastUtil.showToast(saveUserBean.getMsg());
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
