/*
 * Serves as the common parent of the app's activities: onCreate passes the instance to
 * ActivityManager, then builds a loading dialog, shared image-loading options and a
 * call-confirmation dialog that later methods use. The initNav overloads fill the shared
 * navigation bar (Nav_title, Nav_left, Nav_right_1, Nav_right_2) and route its clicks to
 * leftNavBack, rightNavBtn_1 and rightNavBtn_2, which subclasses override. A phone call goes
 * through initPermission first, and only a granted permission shows callDialog, whose OK button
 * dials callPhoneNum. The onComplete overloads end a pull-to-refresh or a load-more on an
 * XListView or XGridView.
 */
package com.lorvotro.bzpifa.app.Base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lorvotro.bzpifa.app.App.ActivityManager;
import com.lorvotro.bzpifa.app.App.AppConfig;
import com.lorvotro.bzpifa.app.App.AppIntent;
import com.lorvotro.bzpifa.app.Dialog.LoadingDialog;
import com.lorvotro.bzpifa.app.Dialog.MyDialog;
import com.lorvotro.bzpifa.app.R;
import com.lorvotro.bzpifa.app.Util.DateTimeUtil;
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
 * Subclasses must call super.onCreate before using any member here, because the contexts, dialogs
 * and optionsBase are only created there.
 */
public abstract class BaseActivity extends FragmentActivity {

	/**
	 * From onCreate on, mContext and mActivity both point at this same instance; before that they
	 * are null.
	 */
	protected Context mContext;
    protected Activity mActivity;

	protected LoadingDialog mLoadingDlg;

	protected DisplayImageOptions optionsBase;//通用缓存图片属性

	/**
	 * Set to true only by the grant callback in initPermission, and never reset in this class.
	 */
	protected boolean isCall;
	/**
	 * Read when callDialog's OK button is clicked, not when the dialog is built, so a subclass
	 * must set it before the user confirms.
	 */
	protected String callPhoneNum;
	protected MyDialog callDialog;

    //小红点
    protected TextView red_dot;

    /**
     * Returns the fixed colour #4F64E4, parsed anew on every call; subclasses may override it.
     */
    public int statusBarColor(){
        return Color.parseColor("#4F64E4");
    };

    /**
     * setSystemUiVisibility replaces the whole flag set, so each branch also clears any other UI
     * flags on the decor view; the false branch writes SYSTEM_UI_FLAG_VISIBLE, which is 0.
     */
    public void setStatusTextColor(boolean isDarkTxt){
        if(isDarkTxt){
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }else{
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        }
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mContext = this;
        mActivity = this;

		// Passes this activity to the shared ActivityManager instance before anything else is
		// built.
		ActivityManager.getInstance().addActivity(this);

		mLoadingDlg = new LoadingDialog(mContext);

		// One placeholder serves loading, empty URI and failure. RGB_565 stores 2 bytes per pixel
		// instead of ARGB_8888's 4, so a 1000×1000 image takes about 2 MB rather than 4 MB and
		// loses transparency. The fade lasts 300 ms and, by FadeInBitmapDisplayer's argument
		// order, animates only images fetched from the network, not from disk or memory cache.
		optionsBase = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.mipmap.image_loading)
				.showImageOnLoading(R.mipmap.image_loading)
				.imageScaleType(ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.cacheInMemory(true)
				.showImageOnFail(R.mipmap.image_loading).cacheOnDisk(true)
				.displayer(new FadeInBitmapDisplayer(300, true, false, false))
				.build();

        // The message text is fixed once here from AppConfig.PHONE, so later changes to
        // AppConfig.PHONE do not update it; the dialog is only built here and is shown by
        // initPermission.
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
                        SystemUtils.callPhone(mActivity, callPhoneNum);
                    }
                });
	}
	
	protected void initNav(String title){
		initNav(true, title);
	}
	
	/**
	 * This overload hides the left button with INVISIBLE, so it still takes its layout space,
	 * whereas the other overloads use GONE. The listener is attached only when the button is
	 * visible, and hiding it does not remove a listener set by an earlier call.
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
		findViewById(R.id.Nav_left).setVisibility(leftBtnVisible?View.VISIBLE:View.INVISIBLE);
	}

	/**
	 * A null or empty rightTxt leaves whatever text tv_right_1 already has. Nav_right_1 is made
	 * visible and wired to rightNavBtn_1 in every case.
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
		if(!TextUtils.isEmpty(rightTxt)){
			tv_right.setText(rightTxt+"");
		}

		findViewById(R.id.Nav_right_1).setVisibility(View.VISIBLE);
		findViewById(R.id.Nav_right_1).setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View view) {
				rightNavBtn_1();
			}
		});
	}
	
	/**
	 * An icon id of 0 keeps the layout's image, since 0 is never a valid resource id. Icons are
	 * applied only to buttons that are made visible.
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
	
	/**
	 * Works like the icon overload but leaves both right icons as the layout defines them.
	 */
	protected void initNav(String title, boolean leftBtnVisible, boolean rightBtn_1_Visible, boolean rightBtn_2_Visible){
        ((TextView) findViewById(R.id.Nav_title)).setText(title);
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
	 * By default the left button closes this activity; override this to intercept it.
	 */
	protected void leftNavBack() {
		finish();
	}
	
	/**
	 * Does nothing unless overridden; the initNav overloads wire the right-hand buttons to this
	 * method and rightNavBtn_2.
	 */
	protected void rightNavBtn_1() {
		
	}
	
	protected void rightNavBtn_2() {
		
	}
	
	/**
	 * CLEAR_TOP together with SINGLE_TOP finishes every activity above an existing main activity
	 * in the task and delivers this intent to it through onNewIntent instead of creating a new
	 * instance. KEY_ACTION is 0 here, 2 in NavCart and 3 in NavMine.
	 */
	protected void NavHome() {
		// 回到首页
		Intent intent  = AppIntent.getMainActivity(mContext);
		intent.putExtra("KEY_ACTION", 0);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); 
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(intent);
	}
	
	protected void NavCart(){
		// 打开购物车
		Intent intent  = AppIntent.getMainActivity(mContext);
		intent.putExtra("KEY_ACTION", 2);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); 
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(intent);
	}
	
	protected void NavMine(){
		// 打开个人
		Intent intent  = AppIntent.getMainActivity(mContext);
		intent.putExtra("KEY_ACTION", 3);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); 
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(intent);
	}

	/**
	 * This class calls neither method; each subclass implements both and decides when to run them.
	 */
	protected abstract void initViews();
	
	protected abstract void initDatas();

	/**
	 * The value of what selects how the operation ends. ON_REFRESH stops the pull-to-refresh
	 * header, ON_FIRST_REFRESH calls updateBack, and both stamp the current time as the last
	 * refresh time. Every other value is treated as a load-more, whose footer is stopped 1000 ms
	 * later through the view's own postDelayed.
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
	 * Same three-way logic as the XListView overload, applied to an XGridView.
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

	/**
	 * 收起软键盘
	 * @param inputEditText
	 */
	protected void collapseSoftInputMethod(EditText inputEditText) {
		// Flags 0 hides the keyboard unconditionally. The token comes from the EditText, so the
		// field must be attached to a window; otherwise the token is null.
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(inputEditText.getWindowToken(), 0);
	}

    public void initPermission() {
        String[] permissions;
        // On Android 8.0 (API 26) and above the library's whole PHONE group is requested; below
        // that, only CALL_PHONE.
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

                        // callDialog exists only after onCreate, so initPermission must not run
                        // before it.
                        callDialog.show();
                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {

                        // A denial only shows a long toast, and isCall keeps its previous value.
                        Toast.makeText(mContext, "权限未开启，请手动开启", Toast.LENGTH_LONG).show();

                    }
                })
                .start();
    }

	@Override
	protected void onDestroy() {
		super.onDestroy();
		finish();
	}
}
