/*
 * Lets a signed-in user change their password. Tapping the change row reads the old, new and
 * repeated passwords, checks them in order and stops at the first failure with a toast. Passing
 * input is hashed with MD5Utils and sent to the server. The screen closes only on a 200 reply;
 * otherwise the server's message is shown.
 */
package com.lorvotro.bzpifa.app.UI.User;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorvotro.bzpifa.app.Base.BaseActivity;
import com.lorvotro.bzpifa.app.Net.AsyncHttpClientUtil;
import com.lorvotro.bzpifa.app.Net.DefaultAsyncCallback;
import com.lorvotro.bzpifa.app.R;
import com.lorvotro.bzpifa.app.UI.User.Bean.SavaUserBean;
import com.lorvotro.bzpifa.app.Util.JsonUtil;
import com.lorvotro.bzpifa.app.Util.LogUtil;
import com.lorvotro.bzpifa.app.Util.MD5Utils;
import com.lorvotro.bzpifa.app.Util.TextUtil;
import com.lorvotro.bzpifa.app.Util.ToastUtil;

public class ChangePasswordActivity extends BaseActivity {

    @Bind(R.id.et_old_password)
    EditText etOldPassword;
    @Bind(R.id.et_new_password)
    EditText etNewPassword;
    @Bind(R.id.et_agin_password)
    EditText etAginPassword;
    /**
     * Filled from the inputs on each submit and replaced by their hashes before the request.
     */
    private String oldPw,newPw,againPw;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        ButterKnife.bind(this);
        initNav(true, "修改密码");
        initViews();
        initDatas();
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initDatas() {

    }

    @OnClick(R.id.ll_change_password)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_change_password:
                submit();
                break;
        }
    }

    private void submit() {
        oldPw=etOldPassword.getText().toString();
        newPw=etNewPassword.getText().toString();
        againPw=etAginPassword.getText().toString();
        // isCheckPwd returning true means the text is rejected, so each check shows its error and
        // returns.
        if (TextUtil.isCheckPwd(oldPw)) {
            ToastUtil.showToast("请输入正确的旧密码！");
            return;
        }
        if (TextUtil.isCheckPwd(newPw)) {
            ToastUtil.showToast("请输入正确的新密码！");
            return;
        }
        // The match is checked on the plain text before hashing; identical text gives identical
        // hashes, so the order does not change the result.
        if (!newPw.equals(againPw)) {
            ToastUtil.showToast("两次输入的密码不一致！");
            return;
        }


        // All three values are hashed, so the server receives the repeated password as a hash too
        // and never the plain text.
        oldPw = MD5Utils.MD5(oldPw);
        newPw = MD5Utils.MD5(newPw);
        againPw = MD5Utils.MD5(againPw);

        AsyncHttpClientUtil.getInstance(mContext).LoadChangePassword(oldPw, newPw, againPw, new DefaultAsyncCallback(mContext, mLoadingDlg) {//修改
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                LogUtil.i("---------修改返回t：" + t);
                // A null parse result makes getCode throw; the catch below only logs it, leaving
                // the screen open with no toast.
                SavaUserBean saveUserBean = JsonUtil.parseJsonToBean(t, SavaUserBean.class);
                try {
                    if (saveUserBean.getCode() == 200) {
                        ToastUtil.showToast("修改成功！");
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
