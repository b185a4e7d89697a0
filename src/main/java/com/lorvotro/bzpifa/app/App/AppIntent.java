/*
 * Factory of explicit Intents, with one static method per screen. Each method builds a new Intent
 * from the given Context and a fixed activity class, then returns it without adding extras or
 * starting it. Only getLoginActivity sets a flag. Every target except one is in this app's UI
 * packages; the scanner screen comes from the zxing library.
 */
package com.lorvotro.bzpifa.app.App;

import android.content.Context;
import android.content.Intent;

import com.lorvotro.bzpifa.app.UI.Launcher.InnerWebActivity;
import com.lorvotro.bzpifa.app.UI.Launcher.MainActivity;
import com.lorvotro.bzpifa.app.UI.Launcher.SlideActivity;
import com.lorvotro.bzpifa.app.UI.Launcher.SplashActivity;
import com.lorvotro.bzpifa.app.UI.Mine.EditAddressActivity;
import com.lorvotro.bzpifa.app.UI.Mine.LogisticsActivity;
import com.lorvotro.bzpifa.app.UI.Mine.MyAddressActivity;
import com.lorvotro.bzpifa.app.UI.Mine.OrderListActivity;
import com.lorvotro.bzpifa.app.UI.Mine.RechargeActivity;
import com.lorvotro.bzpifa.app.UI.Mine.RechargeListActivity;
import com.lorvotro.bzpifa.app.UI.Order.OrderActivity;
import com.lorvotro.bzpifa.app.UI.Order.OrderAgainActivity;
import com.lorvotro.bzpifa.app.UI.Order.OrderDetailActivity;
import com.lorvotro.bzpifa.app.UI.Order.RefundActivity;
import com.lorvotro.bzpifa.app.UI.Order.RefundDetailActivity;
import com.lorvotro.bzpifa.app.UI.Order.SelectCouponActivity;
import com.lorvotro.bzpifa.app.UI.Shop.SearchActivity;
import com.lorvotro.bzpifa.app.UI.Shop.ShopClassfiyActivity;
import com.lorvotro.bzpifa.app.UI.Shop.ShopClassfiyListActivity;
import com.lorvotro.bzpifa.app.UI.Shop.ShopDetailsActivity;
import com.lorvotro.bzpifa.app.UI.Shop.ShopSearchActivity;
import com.lorvotro.bzpifa.app.UI.Store.StoreActivity;
import com.lorvotro.bzpifa.app.UI.Store.StoreCouponListActivity;
import com.lorvotro.bzpifa.app.UI.Store.StoreListActivity;
import com.lorvotro.bzpifa.app.UI.Store.StoreShopListActivity;
import com.lorvotro.bzpifa.app.UI.Test.NicePlayerTestActivity;
import com.lorvotro.bzpifa.app.UI.User.FindPasswordActivity;
import com.lorvotro.bzpifa.app.UI.User.LoginActivity;
import com.lorvotro.bzpifa.app.UI.User.PersonalInformationActivity;
import com.lorvotro.bzpifa.app.UI.User.StoreAddressActivity;
import com.yzq.zxinglibrary.android.CaptureActivity;

public class AppIntent {
  
  public static Intent getMainActivity(Context context) {
    // A fresh Intent is built on every call, so extras put on one returned Intent never carry into
    // a later call for the same screen.
    return new Intent(context, MainActivity.class);
  }

  /**
   * None of these methods set FLAG_ACTIVITY_NEW_TASK. When starting one from a non-Activity
   * Context such as MyApp.application, Android requires the caller to add that flag.
   */
  public static Intent getSplashActivity(Context context) {
    return new Intent(context, SplashActivity.class);
  }

  public static Intent getSlideActivity(Context context) {
    return new Intent(context, SlideActivity.class);
  }

  public static Intent getLoginActivity(Context context) {
    // setFlags replaces any earlier flags rather than adding to them. With
    // FLAG_ACTIVITY_CLEAR_TOP, if a LoginActivity is already in the task, the activities above it
    // are finished instead of a second copy being stacked on top.
    return new Intent(context, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
  }

  public static Intent getInnerWebActivity(Context context){
    return new Intent(context, InnerWebActivity.class);
  }

  public static Intent getStoreActivity(Context context){
    return new Intent(context, StoreActivity.class);
  }

  public static Intent getSearchActivity(Context context){
    return new Intent(context, SearchActivity.class);
  }

  public static Intent getShopSearchActivity(Context context){
    return new Intent(context, ShopSearchActivity.class);
  }

  public static Intent getOrderActivity(Context context){
    return new Intent(context, OrderActivity.class);
  }

  public static Intent getOrderAgainActivity(Context context){
    return new Intent(context, OrderAgainActivity.class);
  }

  public static Intent getStoreListActivity(Context context){
    return new Intent(context, StoreListActivity.class);
  }

  public static Intent getShopClassfiyActivity(Context context){
    return new Intent(context, ShopClassfiyActivity.class);
  }

  public static Intent getShopDetailsActivity(Context context){
    return new Intent(context, ShopDetailsActivity.class);
  }

  public static Intent getMyAddressActivity(Context context){
    return new Intent(context, MyAddressActivity.class);
  }

  public static Intent getEditAddressActivity(Context context){
    return new Intent(context, EditAddressActivity.class);
  }

  public static Intent getStoreCouponListActivity(Context context){
    return new Intent(context, StoreCouponListActivity.class);
  }

  public static Intent getOrderListActivity(Context context){
    return new Intent(context, OrderListActivity.class);
  }

  public static Intent getOrderDetailActivity(Context context){
    return new Intent(context, OrderDetailActivity.class);
  }

  public static Intent getShopClassfiyListActivity(Context context){
    return new Intent(context, ShopClassfiyListActivity.class);
  }

  public static Intent getPersonalInformationActivity(Context context){
    return new Intent(context, PersonalInformationActivity.class);
  }

  public static Intent getFindPasswordActivity(Context context){
    return new Intent(context, FindPasswordActivity.class);
  }

  public static Intent getCaptureActivity(Context context){
    // CaptureActivity is the zxing library's scanner screen, but it is opened the same way as the
    // app's own screens, with no flags or extras.
    return new Intent(context, CaptureActivity.class);
  }

  public static Intent getSelectCouponActivity(Context context){
    return new Intent(context, SelectCouponActivity.class);
  }

  public static Intent getStoreShopListActivity(Context context){
    return new Intent(context, StoreShopListActivity.class);
  }

  public static Intent getStoreAddressActivity(Context context){
    return new Intent(context, StoreAddressActivity.class);
  }

  public static Intent getLogisticsActivity(Context context){
    return new Intent(context, LogisticsActivity.class);
  }

  public static Intent getRechargeActivity(Context context){
    return new Intent(context, RechargeActivity.class);
  }

  public static Intent getRechargeListActivity(Context context){
    return new Intent(context, RechargeListActivity.class);
  }

  public static Intent getRefundActivity(Context context){
    return new Intent(context, RefundActivity.class);
  }

  public static Intent getRefundDetailActivity(Context context){
    return new Intent(context, RefundDetailActivity.class);
  }

  public static Intent getNicePlayerTestActivity(Context context){
    return new Intent(context, NicePlayerTestActivity.class);
  }

}
