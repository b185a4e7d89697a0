/*
 * Shows the signed-in user's profile page and routes its menu rows to other screens. onCreateView
 * inflates and binds the views, and onActivityCreated sets the title and sizes the header in
 * initViews. Every onResume asks the server for user info again. The reply either stores the user
 * or, on code 402, forces a return to login. In every case it then refreshes the name, masked
 * phone, service number, background and avatar from AppConfig. onDestroyView unbinds and nulls the
 * view fields, so a late reply skips the UI update.
 */
package com.lorvotro.bzpifa.app.UI.Launcher.Fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorvotro.bzpifa.app.App.ActivityManager;
import com.lorvotro.bzpifa.app.App.AppConfig;
import com.lorvotro.bzpifa.app.App.AppIntent;
import com.lorvotro.bzpifa.app.Base.BaseFragment;
import com.lorvotro.bzpifa.app.Dialog.MyDialog;
import com.lorvotro.bzpifa.app.Net.AsyncHttpClientUtil;
import com.lorvotro.bzpifa.app.Net.DefaultAsyncCallback;
import com.lorvotro.bzpifa.app.R;
import com.lorvotro.bzpifa.app.UI.Mine.DiscountCouponActivity;
import com.lorvotro.bzpifa.app.UI.User.Bean.UserBean;
import com.lorvotro.bzpifa.app.Util.JsonUtil;
import com.lorvotro.bzpifa.app.Util.LogUtil;
import com.lorvotro.bzpifa.app.Util.ScreenUtil;
import com.lorvotro.bzpifa.app.Util.SharedPreferencesUtil;
import com.lorvotro.bzpifa.app.Util.TextUtil;
import com.lorvotro.bzpifa.app.Widget.roundimageview.RoundImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

public class MineFragment extends BaseFragment {

    @Bind(R.id.iv_head_image)
    RoundImageView ivHeadImage;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.rl_me_background)
    RelativeLayout rlMeBackground;
    @Bind(R.id.ll_my_order)
    LinearLayout llMyOrder;
    @Bind(R.id.ll_my_coupons)
    LinearLayout llMyCoupons;
    @Bind(R.id.ll_my_service)
    LinearLayout llMyService;
    @Bind(R.id.iv_bg_top)
    ImageView ivBgTop;
    @Bind(R.id.tv_phone)
    TextView tvPhone;
    @Bind(R.id.tv_tel)
    TextView tvTel;
    protected MyDialog myDialog;
    protected DisplayImageOptions options;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getActivity();
        // The view is inflated without a parent, so the layout_ attributes of the XML root are not
        // applied.
        View view = inflater.inflate(R.layout.fragment_mine, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initNav(false, "我的");
        initStatusBar();
        initViews();
        initDatas();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on each return to this screen, so changes saved on the server since the last visit
        // appear without recreating the fragment.
        loadNewInfo();
    }

    @OnClick({R.id.rl_me_background, R.id.ll_my_address, R.id.ll_my_order, R.id.ll_my_recharge, R.id.ll_my_coupons, R.id.ll_my_service})
    public void onViewClicked(View view) {
        // All six bound rows share this handler; an id that matches no case falls through and does
        // nothing.
        switch (view.getId()) {
            case R.id.rl_me_background:
                startActivity(AppIntent.getPersonalInformationActivity(mContext));
                break;
            //我的订单
            case R.id.ll_my_order:
                startActivity(AppIntent.getOrderListActivity(mContext));
                break;
            case R.id.ll_my_recharge:
                startActivity(AppIntent.getRechargeActivity(mContext));
                break;
            case R.id.ll_my_address:
                startActivity(AppIntent.getMyAddressActivity(mContext));
                break;
            //我的优惠券
            case R.id.ll_my_coupons:
                startActivity(new Intent(mContext, DiscountCouponActivity.class));
                break;
            case R.id.ll_my_service:
                // callPhoneNum, isCall and callDialog are inherited. The number is stored before
                // either branch, so it is already set when the dialog or initPermission runs.
                callPhoneNum = AppConfig.PHONE;
                if (isCall) {
                    callDialog.show();
                } else {
                    initPermission();
                }
                break;
        }
    }

    @Override
    protected void initViews() {
        // Avatar options: icon_head shows while loading, for an empty URI and on failure. Images
        // are cached in memory and on disk and decoded as RGB_565. They fade in over 300 ms only
        // when they come from the network.
        optionsBase = new DisplayImageOptions.Builder().showImageForEmptyUri(R.mipmap.icon_head)
                .showImageOnLoading(R.mipmap.icon_head).imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565).cacheInMemory(true).showImageOnFail(R.mipmap.icon_head).cacheOnDisk(true)
                .displayer(new FadeInBitmapDisplayer(300, true, false, false)).build();
        //顶部图片处理
        int imgWidth = ScreenUtil.getPixel(mContext, 0);
        int imgHeight = 0;
        imgWidth = ScreenUtil.getScreenWidth(mContext) - imgWidth;
        // Keeps the header at a 750:528 width-to-height ratio using integer division; a width of
        // 1080 px gives 1080 * 528 / 750 = 760 (760.32 truncated).
        imgHeight = imgWidth * 528 / 750;
        // Width fills the parent, so only the computed height changes the layout.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, imgHeight);
        rlMeBackground.setLayoutParams(layoutParams);
    }

    @Override
    protected void initDatas() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every bound field, which is why loadNewInfo's reply checks ivBgTop before touching
        // views.
        ButterKnife.unbind(this);
    }

    /**
     * 获取用户信息
     */
    private void loadNewInfo() {
        AsyncHttpClientUtil.getInstance(mContext).loadNewInfo(new DefaultAsyncCallback(mContext, mLoadingDlg) {
            @Override
            public void onSuccess(String content) {
                super.onSuccess(content);
                LogUtil.i("---------用户信息t：" + content);
                // If userBean comes back null, the NullPointerException from getCode is caught
                // below and the finally block still runs.
                UserBean userBean = JsonUtil.parseJsonToBean(content, UserBean.class);

                try {
                    if (userBean.getCode() == 200) {
                        // The user object is written and then read back through readUser. This
                        // happens before the finally block displays AppConfig.name, phone and
                        // ulogo.
                        SharedPreferencesUtil.writeUser(mContext, userBean.getData().getObj());
                        SharedPreferencesUtil.readUser(getContext());
                    } else if (userBean.getCode() == 402) {
                        // setCancelable(false) keeps back from dismissing this dialog. Its OK
                        // button clears the stored user, closes every tracked activity and opens
                        // the login screen.
                        myDialog = new MyDialog(mContext, 1).setMsg(userBean.getMsg())
                                .setOnOkClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        SharedPreferencesUtil.clearUser(mContext);
                                        ActivityManager.getInstance().clearAllActivity();
                                        startActivity(AppIntent.getLoginActivity(mContext));
                                    }
                                });
                        myDialog.setCancelable(false);
                        myDialog.show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Runs for every reply, including other codes and caught exceptions. Checking
                    // ivBgTop alone is enough because unbind clears all nine view fields together.
                    if (ivBgTop != null){
                        ImageLoader.getInstance()
                                .displayImage(AppConfig.MY_BG, ivBgTop);
                        tvName.setText(AppConfig.name);
                        tvPhone.setText(TextUtil.iphoneReplaceWithStar(AppConfig.phone));
                        // Shows the same AppConfig.PHONE that onViewClicked stores as callPhoneNum
                        // for the service row.
                        tvTel.setText(AppConfig.PHONE);
                        ImageLoader.getInstance()
                                .displayImage(AppConfig.ulogo, ivHeadImage, optionsBase);
                    }
                }
            }
        });
    }
}
