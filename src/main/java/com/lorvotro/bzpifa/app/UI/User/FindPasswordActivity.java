/*
 * Resets a forgotten password using a phone number and an SMS code. The code button validates the
 * number, asks the server to send a code, and on a 200 reply starts a 90-step countdown that
 * disables the button until it finishes. Confirm checks the number, code and new password, hashes
 * the password, and sends all three; the server's message is shown either way, and the screen
 * closes on 200. A Handler on the main thread drives the countdown one message per second, and
 * onDestroy cancels it.
 */
package com.lorvotro.bzpifa.app.UI.User;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorvotro.bzpifa.app.Base.BaseActivity;
import com.lorvotro.bzpifa.app.Net.AsyncHttpClientUtil;
import com.lorvotro.bzpifa.app.Net.DefaultAsyncCallback;
import com.lorvotro.bzpifa.app.R;
import com.lorvotro.bzpifa.app.Util.LogUtil;
import com.lorvotro.bzpifa.app.Util.MD5Utils;
import com.lorvotro.bzpifa.app.Util.TextUtil;
import com.lorvotro.bzpifa.app.Util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class FindPasswordActivity extends BaseActivity {

    @Bind(R.id.et_phone_number)
    EditText etPhoneNumber;
    @Bind(R.id.et_veri_number)
    EditText etVeriNumber;
    @Bind(R.id.et_new_password)
    EditText etNewPassword;
    @Bind(R.id.tv_request_veri)
    TextView tvRequestVeri;

    /**
     * Seconds left in the resend countdown, shown on the code button. startAcodeAnim resets it to
     * 90 and the handler counts it down.
     */
    private int acodeIndex = 90;
    private String username;
    private String inpcode;
    private String password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Installs a thread policy that permits every operation, so disk or network work on this
        // thread is not flagged by StrictMode.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder() .permitAll().build(); StrictMode.setThreadPolicy(policy);
        setContentView(R.layout.activity_find_password);
        ButterKnife.bind(this);
        initNav("忘记密码");
        initViews();
        initDatas();
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initDatas() {

    }

    @OnClick({R.id.tv_confirm, R.id.tv_request_veri})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_confirm:
                submit();
                break;

            case R.id.tv_request_veri:
                // Skips sending while the countdown has the button disabled.
                if (tvRequestVeri.isEnabled()) {
                    LoadSendSMS();
                }
                break;
        }
    }

    private void submit() {

        username=etPhoneNumber.getText().toString();
        inpcode=etVeriNumber.getText().toString();
        password=etNewPassword.getText().toString();

        // Checks run in order (number, code, password), and only the first failure is reported.
        if(TextUtil.isEmpty(username)){
            ToastUtil.showToast("请输入正确的用户名！");
            return;
        }
        if(TextUtil.isEmpty(inpcode)){
            ToastUtil.showToast("请输入正确的验证码！");
            return;
        }
        if (TextUtil.isCheckPwd(password)) {
            ToastUtil.showToast("请输入正确的密码！");
            return;
        }

        // Only the password is hashed; the phone number and code go out as typed.
        password=MD5Utils.MD5(password);

        AsyncHttpClientUtil.getInstance(mContext).LoadFindPassword(username, password, inpcode, new DefaultAsyncCallback(mContext, mLoadingDlg) {//忘记密码
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                LogUtil.i("---------忘记密码t：" + t);
                try {
                    JSONObject json=new JSONObject(t);
                    // Both outcomes show the server's msg; only code 200 also closes the screen. A
                    // reply that is not JSON or lacks these keys throws into the catch and just
                    // logs.
                    if(json.getInt("code")==200){
                        ToastUtil.showToast(json.getString("msg"));
                        finish();
                    }else{
                        ToastUtil.showToast(json.getString("msg"));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    private void LoadSendSMS() {

        // Reads the phone number fresh, so the code goes to whatever is in the field at tap time,
        // not the value from a previous submit.
        username=etPhoneNumber.getText().toString();
        if(TextUtil.isEmpty(username)){
            ToastUtil.showToast("请输入正确的用户名！");
            return;
        }
        // Shows the loading dialog before the request; the same dialog is handed to the callback.
        mLoadingDlg.show();

        AsyncHttpClientUtil.getInstance(mContext).LoadSendSMS(username, "2",new DefaultAsyncCallback(mContext, mLoadingDlg) {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                System.out.println("-----------发送验证码数据s："+ t);
                try {
                    JSONObject json=new JSONObject(t);
                    // The countdown starts only after the server accepts the send, so a failed
                    // send leaves the button active for another try.
                    if(json.getInt("code")==200){
                        startAcodeAnim();
                    }else{
                        Toast.makeText(mContext,json.getString("msg"),Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }


        });
    }

    /**
     * Created as a field, so it binds to the main thread and can touch views. Each message shows
     * the current count and then decrements it. From 90 the button reads 90 down to 2 at
     * one-second steps. The message that finds 1 drops it to 0 and at once replaces the text with
     * the resend label, so re-enabling comes about 89 seconds after the start.
     */
    private Handler acodeHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            tvRequestVeri.setText(acodeIndex + "秒后重发");
            acodeIndex--;
            // While the count is positive, the next tick is scheduled; at zero the chain stops and
            // the button regains its enabled look and colors.
            if (acodeIndex > 0) {
                acodeHandler.sendEmptyMessageDelayed(0, 1000);
            } else {
                tvRequestVeri.setText("重新发送");
                tvRequestVeri.setEnabled(true);
                tvRequestVeri.setBackgroundResource(R.drawable.bg_status_circular_5_red);
                tvRequestVeri.setTextColor(getResources().getColor(R.color.themcolor));
            }
        }
    };

    /**
     * Resetting to 90 makes every successful send restart the full countdown. The grey style and
     * disabled state are set before the first tick.
     */
    private void startAcodeAnim() {
        acodeIndex = 90;
        tvRequestVeri.setEnabled(false);
        tvRequestVeri.setBackgroundResource(R.drawable.bg_status_circular_5_gary_white);
        tvRequestVeri.setTextColor(getResources().getColor(R.color.text999));
        // A zero delay shows the first count on the next pass of the message loop instead of one
        // second later.
        acodeHandler.sendEmptyMessageDelayed(0, 0);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dropping every pending message stops the countdown chain, so no tick runs against the
        // views after the screen is gone.
        acodeHandler.removeCallbacksAndMessages(null);
    }

}
