/*
 * Lists the user's two stored addresses (the MaxAddress and MiniAddress slots) and lets the user
 * edit them. When opened with ADDRESS_TYPE "2", it also lets the user pick one and return it. Each
 * time the screen resumes, including after coming back from the editor, onResume reloads both
 * slots through AsyncHttpClientUtil.loadAddress. The callback replaces mData with the parsed
 * MyAddressBean and, for each slot, shows either the info panel or the empty panel. onViewClicked
 * sends the six click targets either to jumpChangeAddress, which hands mData to the editor, or, in
 * pick mode, to setResult and finish.
 */
package com.lorvotro.bzpifa.app.UI.Mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorvotro.bzpifa.app.App.AppIntent;
import com.lorvotro.bzpifa.app.Base.BaseActivity;
import com.lorvotro.bzpifa.app.Net.AsyncHttpClientUtil;
import com.lorvotro.bzpifa.app.Net.DefaultAsyncCallback;
import com.lorvotro.bzpifa.app.R;
import com.lorvotro.bzpifa.app.UI.Mine.Bean.MyAddressBean;
import com.lorvotro.bzpifa.app.Util.JsonUtil;
import com.lorvotro.bzpifa.app.Util.LogUtil;
import com.lorvotro.bzpifa.app.Util.ToastUtil;

public class MyAddressActivity extends BaseActivity {

    /**
     * Extra key for the mode read in onCreate. The same string also tags the slot number on the
     * result intent and the editor intent.
     */
    public static final String ADDRESS_TYPE = "ADDRESS_TYPE";
    @Bind(R.id.tv_user_name_1)
    TextView tvUserName1;
    @Bind(R.id.tv_user_phone_1)
    TextView tvUserPhone1;
    @Bind(R.id.tv_user_address_1)
    TextView tvUserAddress1;
    @Bind(R.id.tv_user_name_2)
    TextView tvUserName2;
    @Bind(R.id.tv_user_phone_2)
    TextView tvUserPhone2;
    @Bind(R.id.tv_user_address_2)
    TextView tvUserAddress2;
    @Bind(R.id.ll_address_info_1)
    LinearLayout llAddressInfo1;
    @Bind(R.id.ll_address_empty_1)
    LinearLayout llAddressEmpty1;
    @Bind(R.id.ll_address_info_2)
    LinearLayout llAddressInfo2;
    @Bind(R.id.ll_address_empty_2)
    LinearLayout llAddressEmpty2;
    @Bind(R.id.rl_address_1)
    RelativeLayout rlAddress1;
    @Bind(R.id.rl_address_2)
    RelativeLayout rlAddress2;
    /**
     * Defaults to "1" and is compared only with "2", which turns taps on filled slots into a
     * selection that is returned.
     */
    private String vType;
    /**
     * Starts as an empty bean, so a click before the first load still hands a non-null object to
     * the editor; each successful parse replaces it.
     */
    private MyAddressBean mData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_address);
        ButterKnife.bind(this);

        vType = getIntent().getStringExtra(ADDRESS_TYPE);
        // Without the extra the screen is in edit-only mode, and taps on the info panels do
        // nothing.
        if (vType==null){
            vType = "1";
        }
        initNav("我的地址");
        // No load happens here, because onResume always follows onCreate and calls initDatas.
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        initDatas();
    }

    @Override
    protected void initViews() {
        mData = new MyAddressBean();
    }

    @Override
    protected void initDatas() {
        loadAddress();
    }

    private void loadAddress() {
        AsyncHttpClientUtil.getInstance(mContext).loadAddress(new DefaultAsyncCallback(mContext, mLoadingDlg) {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                try {
                    LogUtil.i("加载地址t：" + t);
                    // Assigned before the code check, so a non-200 response also becomes the mData
                    // that later clicks pass on.
                    mData = JsonUtil.parseJsonToBean(t, MyAddressBean.class);
                    if (mData.getCode() == 200) {
                        // A slot counts as filled only when its userName is non-null and
                        // non-empty; phone and address are not checked. A null getData or
                        // getMaxAddress throws into the catch below, which skips the remaining
                        // panel updates.
                        if (mData.getData().getMaxAddress().getUserName() != null
                                && !"".equals(mData.getData().getMaxAddress().getUserName())) {
                            MyAddressBean.DataBean.MaxAddressBean mMaxAddress = new MyAddressBean.DataBean.MaxAddressBean();
                            mMaxAddress = mData.getData().getMaxAddress();
                            tvUserName1.setText("姓名：" + mMaxAddress.getUserName());
                            tvUserPhone1.setText("电话：" + mMaxAddress.getCellPhone());
                            tvUserAddress1.setText("地址：" + mMaxAddress.getAddress());
                            llAddressInfo1.setVisibility(View.VISIBLE);
                            // After a 200 response each slot shows exactly one of its two panels:
                            // info when filled, empty otherwise.
                            llAddressEmpty1.setVisibility(View.INVISIBLE);
                        } else {
                            llAddressInfo1.setVisibility(View.INVISIBLE);
                            llAddressEmpty1.setVisibility(View.VISIBLE);
                        }

                        // The second slot uses the same non-empty userName rule, applied to the
                        // MiniAddress data.
                        if (mData.getData().getMiniAddress().getUserName() != null
                                && !"".equals(mData.getData().getMiniAddress().getUserName())) {
                            MyAddressBean.DataBean.MiniAddressBean mMiniAddress = new MyAddressBean.DataBean.MiniAddressBean();
                            mMiniAddress = mData.getData().getMiniAddress();
                            tvUserName2.setText("姓名：" + mMiniAddress.getUserName());
                            tvUserPhone2.setText("电话：" + mMiniAddress.getCellPhone());
                            tvUserAddress2.setText("地址：" + mMiniAddress.getAddress());
                            llAddressInfo2.setVisibility(View.VISIBLE);
                            llAddressEmpty2.setVisibility(View.INVISIBLE);
                        } else {
                            llAddressInfo2.setVisibility(View.INVISIBLE);
                            llAddressEmpty2.setVisibility(View.VISIBLE);
                        }
                    }else {
                        // On a non-200 code the server's msg is shown and both slots keep their
                        // previous panels.
                        ToastUtil.showToast(mData.getMsg());
                    }
                } catch (Exception e) {
                    // Parse and UI exceptions are only printed; the screen stays as it was before
                    // this response.
                    e.printStackTrace();
                }
            }
        });
    }


    @OnClick({R.id.tv_change_1, R.id.tv_change_2, R.id.ll_address_info_1, R.id.ll_address_info_2, R.id.ll_address_empty_1, R.id.ll_address_empty_2})
    public void onViewClicked(View view) {
        // tv_change_N opens the editor for slot N with status "2", and ll_address_empty_N opens it
        // with status "1". For example, tapping ll_address_empty_2 calls jumpChangeAddress("2",
        // "1").
        switch (view.getId()) {
            case R.id.tv_change_1:
                jumpChangeAddress("1", "2");
                break;
            case R.id.tv_change_2:
                jumpChangeAddress("2", "2");
                break;
            case R.id.ll_address_empty_1:
                jumpChangeAddress("1", "1");
                break;
            case R.id.ll_address_empty_2:
                jumpChangeAddress("2", "1");
                break;
            case R.id.ll_address_info_1:
                // Info panels act only in pick mode. They return RESULT_OK with the whole mData
                // plus ADDRESS_TYPE "1", so the caller must read the slot named by that key. In
                // edit mode the tap is ignored.
                if ("2".equals(vType)) {
                    ToastUtil.showToast("选择大件地址");
                    setResult(Activity.RESULT_OK,new Intent().putExtra("ADDRESS_INFO", mData).putExtra("ADDRESS_TYPE","1"));
                    finish();
                }
                break;
            case R.id.ll_address_info_2:
                // Same as the first slot, but the result marks slot "2", the MiniAddress.
                if ("2".equals(vType)) {
                    ToastUtil.showToast("选择小件地址");
                    setResult(Activity.RESULT_OK,new Intent().putExtra("ADDRESS_INFO", mData).putExtra("ADDRESS_TYPE","2"));
                    finish();
                }
                break;
        }
    }

    /**
     * type picks the slot ("1" or "2") and status says which view started the call. The editor
     * also gets the current mData, which is still the empty bean from initViews if no load has
     * finished yet.
     */
    private void jumpChangeAddress(String type, String status) {
        startActivity(AppIntent.getEditAddressActivity(mContext)
                .putExtra("ADDRESS_TYPE", type)
                .putExtra("ADDRESS_STATE", status)
                .putExtra("ADDRESS_DATA", mData)
        );
    }
}
