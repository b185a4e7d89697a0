/*
 * Gives the app's fragments the same helpers as the activity base: onActivityCreated builds the
 * loading dialog, the image options and the call dialog from the host activity. The initNav
 * overloads fill the navigation bar inside this fragment's own view. Every view lookup goes
 * through findViewById, which reads getView(), so navigation and status-bar setup only work while
 * that view exists. initPermission gates callDialog behind the phone permission, onComplete ends a
 * refresh or load-more on list views, and onDestroyView cancels HTTP requests through
 * AsyncHttpClientUtil.
 */
package com.lorvotro.bzpifa.app.Base;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lorvotro.bzpifa.app.App.AppConfig;
import com.lorvotro.bzpifa.app.App.AppIntent;
import com.lorvotro.bzpifa.app.Dialog.LoadingDialog;
import com.lorvotro.bzpifa.app.Dialog.MyDialog;
import com.lorvotro.bzpifa.app.Net.AsyncHttpClientUtil;
import com.lorvotro.bzpifa.app.R;
import com.lorvotro.bzpifa.app.Util.DateTimeUtil;
import com.lorvotro.bzpifa.app.Util.ScreenUtil;
import com.lorvotro.bzpifa.app.Util.SharedPreferencesUtil;
import com.lorvotro.bzpifa.app.Util.SystemUtils;
import com.lorvotro.bzpifa.app.Widget.xlistview.XGridView;
import com.lorvotro.bzpifa.app.Widget.xlistview.XListView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;

import java.util.List;

/**
 * Setup happens in onActivityCreated rather than onCreate, so mContext, the dialogs and
 * optionsBase stay null until the host activity is ready.
 */
public abstract class BaseFragment extends Fragment {

	protected Context mContext;
	protected LoadingDialog mLoadingDlg;

	protected DisplayImageOptions optionsBase;//通用缓存图片属性

    /**
     * Neither layout field is assigned in this class; subclasses fill them from their own layouts.
     */
    protected LinearLayout layout_guessShop;

    protected LinearLayout layout_guess_list;

    /**
     * Set only by initPermission's grant callback and never cleared here.
     */
    protected boolean isCall;
    protected String callPhoneNum;
    protected MyDialog callDialog;

    @Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// The host activity serves as the Context for the dialogs, the toast and the HTTP client.
		mContext = getActivity();

		mLoadingDlg = new LoadingDialog(mContext);

		// Same options as the activity base: one placeholder for loading, empty URI and failure,
		// 2-byte RGB_565 pixels, memory and disk caching, and a 300 ms fade for network images
		// only.
		optionsBase = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.mipmap.image_loading)
				.showImageOnLoading(R.mipmap.image_loading)
				.imageScaleType(ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.cacheInMemory(true)
				.showImageOnFail(R.mipmap.image_loading).cacheOnDisk(true)
				.displayer(new FadeInBitmapDisplayer(300, true, false, false))
				.build();

        // The OK handler calls getActivity() and reads callPhoneNum at click time, so the number
        // must be set before the user confirms. The message text is fixed here from
        // AppConfig.PHONE.
        callDialog = new MyDialog(mContext, 2)
                .setMsg("拨打电话：" + AppConfig.PHONE)
                .setOnCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        callDialog.dismiss();
                    }
                })
                .setOnOkClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        callDialog.dismiss();
                        SystemUtils.callPhone(getActivity(), callPhoneNum);
                    }
                });
	}
	
	protected void initNav(String title){
		initNav(true, title);
	}

	/**
	 * Changes only the title and leaves the buttons and their listeners as they are.
	 */
	protected void setNavTitle(String navTitle){
        ((TextView) findViewById(R.id.Nav_title)).setText(navTitle);
	}
	
	/**
	 * Unlike the activity version, a hidden left button here is GONE. Its listener is attached
	 * only when the button is visible.
	 */
	protected void initNav(boolean leftBtnVisible, String title){
		TextView tv_nav_title = (TextView) findViewById(R.id.Nav_title);
		tv_nav_title.setText(title);

		if(leftBtnVisible){
			findViewById(R.id.Nav_left).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					leftNavBack();
				}
			});
		}
		findViewById(R.id.Nav_left).setVisibility(leftBtnVisible?View.VISIBLE:View.GONE);
	}

	/**
	 * rightTxt is written as given, so a null or empty value clears the text in tv_right_1.
	 * Nav_right_1 is always shown.
	 */
	protected void initNav(boolean leftBtnVisible,String title,String rightTxt){
		TextView tv_nav_title = (TextView) findViewById(R.id.Nav_title);
		tv_nav_title.setText(title);

		if(leftBtnVisible){
			findViewById(R.id.Nav_left).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					leftNavBack();
				}
			});
		}
		findViewById(R.id.Nav_left).setVisibility(leftBtnVisible?View.VISIBLE:View.GONE);

		TextView tv_right = (TextView)findViewById(R.id.tv_right_1);
		tv_right.setText(rightTxt);

		findViewById(R.id.Nav_right_1).setVisibility(View.VISIBLE);
		findViewById(R.id.Nav_right_1).setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View view) {
				rightNavBtn_1();
			}
		});
	}
	
	/**
	 * An icon id of 0 keeps the layout's image, and icons are applied only to visible buttons.
	 * Hiding a button leaves in place any listener attached by an earlier call.
	 */
	protected void initNav(boolean leftBtnVisible, String title, boolean rightBtn_1_Visible, int rightIcon_1, boolean rightBtn_2_Visible, int rightIcon_2){
		TextView tv_nav_title = (TextView)findViewById(R.id.Nav_title);
		tv_nav_title.setText(title);

		if(leftBtnVisible){
			findViewById(R.id.Nav_left).setVisibility(View.VISIBLE);
			findViewById(R.id.Nav_left).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					leftNavBack();
				}
			});
		}else {
			findViewById(R.id.Nav_left).setVisibility(View.GONE);
		}
		if(rightBtn_1_Visible){
			findViewById(R.id.Nav_right_1).setVisibility(View.VISIBLE);
			findViewById(R.id.Nav_right_1).setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View view) {
					rightNavBtn_1();
				}
			});
			if(rightIcon_1 != 0){
				ImageView iv_right_1 = (ImageView) findViewById(R.id.iv_right_1);
				iv_right_1.setImageResource(rightIcon_1);
			}
		}else {
			findViewById(R.id.Nav_right_1).setVisibility(View.GONE);
		}

		if(rightBtn_2_Visible){
			findViewById(R.id.Nav_right_2).setVisibility(View.VISIBLE);
			findViewById(R.id.Nav_right_2).setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View view) {
					rightNavBtn_2();
				}
			});
			if(rightIcon_2 != 0){
				ImageView iv_right_2 = (ImageView) findViewById(R.id.iv_right_2);
				iv_right_2.setImageResource(rightIcon_2);
			}
		}else {
			findViewById(R.id.Nav_right_2).setVisibility(View.GONE);
		}
	}

	protected void initNav(String title, boolean leftBtnVisible, boolean rightBtn_1_Visible, boolean rightBtn_2_Visible){
		((TextView)findViewById(R.id.Nav_title)).setText(title);
		if(leftBtnVisible){	//导航栏，左边按钮事件
			findViewById(R.id.Nav_left).setVisibility(View.VISIBLE);
			findViewById(R.id.Nav_left).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					leftNavBack();
				}
			});
		}else {
			findViewById(R.id.Nav_left).setVisibility(View.GONE);
		}
		if(rightBtn_1_Visible){
			findViewById(R.id.Nav_right_1).setVisibility(View.VISIBLE);
			findViewById(R.id.Nav_right_1).setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View view) {
					rightNavBtn_1();
				}
			});
		}else {
			findViewById(R.id.Nav_right_1).setVisibility(View.GONE);
		}
		if(rightBtn_2_Visible){
			findViewById(R.id.Nav_right_2).setVisibility(View.VISIBLE);
			findViewById(R.id.Nav_right_2).setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View view) {
					rightNavBtn_2();
				}
			});
		}else {
			findViewById(R.id.Nav_right_2).setVisibility(View.GONE);
		}

	}
	
	/**
	 * Unlike the activity version, the default left-button action does nothing; subclasses
	 * override it to react to the button.
	 */
	protected void leftNavBack() {

	}
	
	protected void rightNavBtn_1() {
		
	}
	
	protected void rightNavBtn_2() {
		
	}

	/**
	 * Clears the in-memory uid and the stored user, then opens the login screen. The host activity
	 * is not finished, so it stays beneath the login screen in the task.
	 */
	protected void loginAgain() {
		AppConfig.uid = null;
		SharedPreferencesUtil.clearUser(mContext);
		Intent loginIntent = AppIntent.getLoginActivity(mContext);
		startActivity(loginIntent);
	}


	/**
	 * getView() is null before onCreateView returns a view and after onDestroyView, so a call
	 * outside that window throws NullPointerException. Every initNav overload and both
	 * initStatusBar methods depend on this lookup.
	 */
	protected View findViewById(int id) {
		return getView().findViewById(id);
	}

	/**
	 * This class calls neither method; each subclass implements both and chooses when to run them.
	 */
	protected abstract void initViews();
	
	protected abstract void initDatas();

	/**
	 * Runs whenever the view is torn down, which can happen while the fragment instance survives;
	 * after a new view is created, onActivityCreated runs again and rebuilds the dialogs.
	 */
	@Override
	public void onDestroyView() {
	    super.onDestroyView();
		// Cancels by the shared client's context; requests are posted without a context, so none
		// match and their callbacks still arrive after the view is gone.
		AsyncHttpClientUtil.getInstance(mContext).cancelRequests();
	}
	
	/**
	 * CLEAR_TOP with SINGLE_TOP reuses an existing main activity: the activities above it are
	 * finished and this intent, carrying KEY_ACTION 0, is delivered to it.
	 */
	protected void NavHome() {
		// 回到首页
		Intent intent  = AppIntent.getMainActivity(mContext);
		intent.putExtra("KEY_ACTION", 0);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); 
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(intent);
	}

	
	/**
	 * ON_REFRESH stops the refresh header and ON_FIRST_REFRESH calls updateBack, and both stamp
	 * the current time. Any other value of what is treated as a load-more, stopped after 1000 ms;
	 * that delayed runnable still runs if the view is destroyed in the meantime.
	 */
	public void onComplete(final XListView listview, int what) {
		if (what == AppConfig.ON_REFRESH) {
			listview.stopRefresh();
			listview.setRefreshTime(DateTimeUtil.getCurrentTime());
		} else if (what == AppConfig.ON_FIRST_REFRESH){
			listview.updateBack();
			listview.setRefreshTime(DateTimeUtil.getCurrentTime());
		} else {
			listview.postDelayed(new Runnable() {

				@Override
				public void run() {
					listview.stopLoadMore();
				}
			}, 1000);
		}
	}

	/**
	 * Mirrors the XListView overload for an XGridView.
	 */
	public void onComplete(final XGridView listview, int what) {
		if (what == AppConfig.ON_REFRESH) {
			listview.stopRefresh();
			listview.setRefreshTime(DateTimeUtil.getCurrentTime());
		} else if (what == AppConfig.ON_FIRST_REFRESH){
			listview.updateBack();
			listview.setRefreshTime(DateTimeUtil.getCurrentTime());
		} else {
			listview.postDelayed(new Runnable() {

				@Override
				public void run() {
					listview.stopLoadMore();
				}
			}, 1000);
		}
	}

	public void initPermission() {
		String[] permissions;
		// API 26 and above requests the library's PHONE group; lower versions request only
		// CALL_PHONE.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			permissions = Permission.Group.PHONE;
		} else {
			permissions = new String[]{"android.permission.CALL_PHONE"};
		}

		AndPermission.with(this)
				.runtime()
				.permission(permissions)
				.onGranted(new Action<List<String>>() {
					@Override
					public void onAction(List<String> permissions) {
						// 记录正确的状态
						isCall = true;

						// callDialog exists only after onActivityCreated, so initPermission must
						// not run before it.
						callDialog.show();
					}
				})
				.onDenied(new Action<List<String>>() {
					@Override
					public void onAction(List<String> permissions) {

						Toast.makeText(mContext, "权限未开启，请手动开启", Toast.LENGTH_LONG).show();

					}
				})
				.start();
	}

    /**
     * 沉浸式通知栏处理
     */
    protected void initStatusBar() {
        // The cast means navhead must be a RelativeLayout here and a LinearLayout in
        // initStatusBar2. In both methods its layout params are cast to LinearLayout.LayoutParams,
        // so its parent must be a LinearLayout.
        RelativeLayout rl_head = (RelativeLayout)findViewById(R.id.navhead);
        //4.4以上为透明状态栏留出顶部边距
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int statusBarHeight = ScreenUtil.getStatusBarHeight(getActivity());
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rl_head.getLayoutParams();
            // setMargins also sets the left, right and bottom margins to zero. With a 72 px status
            // bar the header gets margins (0, 72, 0, 0), which places it below a translucent
            // status bar on API 19 and above.
            params.setMargins(0, statusBarHeight, 0, 0);
            rl_head.setLayoutParams(params);
        }
    }

    /**
     * Identical to initStatusBar, except that navhead is cast to LinearLayout.
     */
    protected void initStatusBar2() {
        LinearLayout rl_head = (LinearLayout)findViewById(R.id.navhead);
        //4.4以上为透明状态栏留出顶部边距
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int statusBarHeight = ScreenUtil.getStatusBarHeight(getActivity());
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rl_head.getLayoutParams();
            params.setMargins(0, statusBarHeight, 0, 0);
            rl_head.setLayoutParams(params);
        }
    }

}
