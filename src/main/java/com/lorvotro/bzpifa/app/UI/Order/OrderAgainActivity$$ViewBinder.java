/*
 * Binds the views of the repeat-order layout into OrderAgainActivity's fields. It also sends taps
 * on the WeChat row, the balance row and the submit button to one handler, onViewClicked. Every
 * lookup is required, so bind must run after the activity has set its layout. unbind clears the
 * same ten fields that bind assigns.
 */
package com.lorvotro.bzpifa.app.UI.Order;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lorvotro.bzpifa.app.R;

public class OrderAgainActivity$$ViewBinder<T extends OrderAgainActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;

    // A missing id makes findRequiredView fail with the quoted description, which names the field.
    // A layout without any of these ids stops binding at that point.
    target.alistviw = finder.castView(finder.findRequiredView(source, R.id.alistviw, "field 'alistviw'"), R.id.alistviw, "field 'alistviw'");
    target.tvOrderPrice = finder.castView(finder.findRequiredView(source, R.id.tv_order_price, "field 'tvOrderPrice'"), R.id.tv_order_price, "field 'tvOrderPrice'");
    target.tvDiscountsPrice = finder.castView(finder.findRequiredView(source, R.id.tv_discounts_price, "field 'tvDiscountsPrice'"), R.id.tv_discounts_price, "field 'tvDiscountsPrice'");
    target.tvFinishPrice = finder.castView(finder.findRequiredView(source, R.id.tv_finish_price, "field 'tvFinishPrice'"), R.id.tv_finish_price, "field 'tvFinishPrice'");
    target.tvResidueMoney = finder.castView(finder.findRequiredView(source, R.id.tv_residue_money, "field 'tvResidueMoney'"), R.id.tv_residue_money, "field 'tvResidueMoney'");
    // One lookup serves two purposes here: the WeChat row is stored as a field and also gets a
    // click listener. The description names both, so a failure message covers each use.
    view = finder.findRequiredView(source, R.id.ll_wechatPay, "field 'llWechatPay' and method 'onViewClicked'");
    target.llWechatPay = finder.castView(view, R.id.ll_wechatPay, "field 'llWechatPay'");
    // DebouncingOnClickListener ignores taps that come in quick succession, so a double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_residuePay, "field 'llResiduePay' and method 'onViewClicked'");
    target.llResiduePay = finder.castView(view, R.id.ll_residuePay, "field 'llResiduePay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.tvUserName = finder.castView(finder.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName'"), R.id.tv_user_name, "field 'tvUserName'");
    target.tvUserPhone = finder.castView(finder.findRequiredView(source, R.id.tv_user_phone, "field 'tvUserPhone'"), R.id.tv_user_phone, "field 'tvUserPhone'");
    target.tvUserAddress = finder.castView(finder.findRequiredView(source, R.id.tv_user_address, "field 'tvUserAddress'"), R.id.tv_user_address, "field 'tvUserAddress'");
    // The submit button has only a listener and no field, which is why unbind has nothing to clear
    // for it.
    view = finder.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  /**
   * Only the field references are cleared; the click listeners attached in bind are left on the
   * views.
   */
  @Override
  public void unbind(T target) {
    target.alistviw = null;
    target.tvOrderPrice = null;
    target.tvDiscountsPrice = null;
    target.tvFinishPrice = null;
    target.tvResidueMoney = null;
    target.llWechatPay = null;
    target.llResiduePay = null;
    target.tvUserName = null;
    target.tvUserPhone = null;
    target.tvUserAddress = null;
  }
}
