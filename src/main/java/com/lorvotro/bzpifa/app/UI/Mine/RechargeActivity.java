/*
 * Handles a large top-up by bank transfer. It shows the receiving bank account fetched from the
 * server, collects the payer's name, card number, amount and an uploaded voucher image, and posts
 * them. onCreate sets the layout, binds views, registers the upload area, builds the success
 * dialog and then requests the receiving account. submit goes ahead only once that account has
 * arrived. The receiving fields, imgUrl and myDialog are shared by the network callbacks, the
 * upload callback and the dialog's OK handler.
 */
package com.lorvotro.bzpifa.app.UI.Mine;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorvotro.bzpifa.app.App.AppIntent;
import com.lorvotro.bzpifa.app.Dialog.MyDialog;
import com.lorvotro.bzpifa.app.Net.AsyncHttpClientUtil;
import com.lorvotro.bzpifa.app.Net.DefaultAsyncCallback;
import com.lorvotro.bzpifa.app.R;
import com.lorvotro.bzpifa.app.UI.ImageUpload.ImageUploadActivity;
import com.lorvotro.bzpifa.app.UI.User.Bean.RechargeBean;
import com.lorvotro.bzpifa.app.Util.JsonUtil;
import com.lorvotro.bzpifa.app.Util.LogUtil;
import com.lorvotro.bzpifa.app.Util.TextUtil;
import com.lorvotro.bzpifa.app.Util.ToastUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.json.JSONObject;

/**
 * 大额充值
 */
public class RechargeActivity extends ImageUploadActivity {


    @Bind(R.id.rl_img)
    RelativeLayout rlImg;
    @Bind(R.id.iv_img)
    ImageView ivImg;
    @Bind(R.id.tv_money)
    TextView tvMoney;
    @Bind(R.id.tv_bank_num)
    TextView tvBankNum;
    @Bind(R.id.tv_bank_username)
    TextView tvBankUsername;
    @Bind(R.id.tv_bank_name)
    TextView tvBankName;
    @Bind(R.id.et_name)
    EditText etName;
    @Bind(R.id.et_card)
    EditText etCard;
    @Bind(R.id.et_price)
    EditText etPrice;

    private RechargeBean mData;
    /**
     * The receiving bank, name and account stay null until a code-200 account response is read.
     * They are sent back unchanged with each submission.
     */
    private String receiveBankname;
    private String receivename;
    private String receiveCard;
    /**
     * Set by getImagerResult and reset to null after a successful submit. submit does not check
     * it, so it can be sent as null.
     */
    private String imgUrl;
    private String username;
    private String usercard;
    private String userprice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks up every bound view in it.
        setContentView(R.layout.activity_recharge);
        ButterKnife.bind(this);
        initNav(true, "大额充值", "充值记录");

        // Registers rlImg as the upload trigger for image type 2; results arrive through
        // getImagerResult.
        initImageUpLoad(2, rlImg);
        // initViews builds myDialog, which the submit success callback shows, so it runs before
        // any request starts.
        initViews();
        initDatas();
    }


    @Override
    protected void initViews() {
        myDialog = new MyDialog(mContext, 1)
                .setMsg("提交成功！")
                .setOnOkClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The OK handler empties the three inputs and the voucher so another
                        // transfer can be entered, then closes the dialog.
                        etName.setText("");
                        etCard.setText("");
                        etPrice.setText("");


                        imgUrl = null;
                        // Resource id 0 removes the picture, so the preview matches the null
                        // imgUrl.
                        ivImg.setImageResource(0);


                        myDialog.dismiss();
                    }
                });
    }

    @Override
    protected void initDatas() {
        loadRechargeInfo();
    }

    @Override
    protected void rightNavBtn_1() {
        super.rightNavBtn_1();
        startActivity(AppIntent.getRechargeListActivity(mContext));
    }

    @Override
    public void getImagerResult(int imgType, String url) {
        super.getImagerResult(imgType, url);
        // Only the latest upload is kept; a second upload replaces both the URL and the preview.
        imgUrl = url;
        ImageLoader.getInstance().displayImage(imgUrl, ivImg);

    }


    /**
     * 获取充值信息
     */
    private void loadRechargeInfo() {
        mLoadingDlg.show();
        AsyncHttpClientUtil.getInstance(mContext).loadRechargeInfo(new DefaultAsyncCallback(mContext, mLoadingDlg) {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                LogUtil.i("---------充值信息t：" + t);
                mData = JsonUtil.parseJsonToBean(t, RechargeBean.class);
                // Any exception while reading the bean or its data is printed and leaves the
                // receiving fields null, which submit then rejects.
                try {
                    // Only code 200 fills the screen; any other code shows the server's msg as a
                    // toast.
                    if (mData.getCode() == 200) {
                        tvMoney.setText(mData.getData().getMoney());

                        receiveCard = mData.getData().getBankAccount();
                        tvBankNum.setText("收款账号：" + receiveCard);

                        receivename = mData.getData().getName();
                        tvBankUsername.setText("收  款  名：" + receivename);

                        receiveBankname = mData.getData().getBankName();
                        tvBankName.setText("开户银行：" + receiveBankname);


                    } else {
                        ToastUtil.showToast(mData.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }


    /**
     * 提交
     */
    private void submit() {
        // The checks run in the order name, card, amount, receiving account. The first empty one
        // shows its toast and stops, so one tap reports one problem.
        username = etName.getText().toString();
        usercard = etCard.getText().toString();
        userprice = etPrice.getText().toString();


        if (TextUtil.isEmpty(username)) {
            ToastUtil.showToast("请输入姓名！");
            return;
        }

        if (TextUtil.isEmpty(usercard)) {
            ToastUtil.showToast("请输入银行卡号！");
            return;
        }

        if (TextUtil.isEmpty(userprice)) {
            ToastUtil.showToast("请输入金额！");
            return;
        }

        // Receiving fields are still null if loadRechargeInfo failed or has not returned.
        if (TextUtil.isEmpty(receiveCard)) {
            ToastUtil.showToast("收款信息未加载！");
            return;
        }

        mLoadingDlg.show();
        // The receiving bank, name and account go first, then the payer's name, card, amount and
        // voucher URL, in the order loadSubmitRecharge takes them.
        AsyncHttpClientUtil.getInstance(mContext).loadSubmitRecharge(receiveBankname
                , receivename
                , receiveCard
                , username
                , usercard
                , userprice
                , imgUrl
                , new DefaultAsyncCallback(mContext, mLoadingDlg) {
                    @Override
                    public void onSuccess(String t) {
                        super.onSuccess(t);
                        LogUtil.i("---------提交转账充值保存t：" + t);
                        try {
                            // A reply without an int code, or without a string msg when the code
                            // is not 200, throws. The exception is caught and printed, and no
                            // dialog or toast appears.
                            JSONObject jsonObject = new JSONObject(t);
                            if (jsonObject.getInt("code") == 200) {

                                myDialog.show();

                            } else {
                                ToastUtil.showToast(jsonObject.getString("msg"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });

    }


    /**
     * Created in initViews and shown only after a code-200 submission.
     */
    private MyDialog myDialog;

    @OnClick(R.id.tv_submit)
    public void onViewClicked(View view) {
        // Only tv_submit is wired to this method, so the switch has a single case.
        switch (view.getId()) {
            case R.id.tv_submit:
                submit();
                break;
        }
    }
}
