/*
 * Connects OrderActivity's layout views to its fields and sends clicks from seven views to the
 * activity's single onViewClicked handler. bind looks up each id in the source, stores eighteen
 * views in the target's fields and attaches a click listener wherever a method is bound.
 * OrderActivity calls it through ButterKnife.bind right after setContentView, so every id must
 * already be in the inflated layout. unbind clears the same eighteen fields.
 */
package com.lorvotro.bzpifa.app.UI.Order;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lorvotro.bzpifa.app.R;
import com.lorvotro.bzpifa.app.Widget.autolistview.AutoListView;

/**
 * T is bounded by OrderActivity, so the binder can also fill a subclass's inherited fields, and it
 * calls onViewClicked on whatever target it is given.
 */
public class OrderActivity$$ViewBinder<T extends com.lorvotro.bzpifa.app.UI.Order.OrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each value is written to a field or given a listener
    // before the next lookup replaces it.
    View view;
    // findRequiredView throws when the id is not found, with the quoted description in the
    // message, so a layout missing any of these ids fails at bind time rather than leaving a null
    // field.
    view = finder.findRequiredView(source, R.id.alistviw, "field 'alistviw'");
    target.alistviw = finder.castView(view, R.id.alistviw, "field 'alistviw'");
    view = finder.findRequiredView(source, R.id.tv_redbag, "field 'tvRedbag'");
    target.tvRedbag = finder.castView(view, R.id.tv_redbag, "field 'tvRedbag'");
    view = finder.findRequiredView(source, R.id.tv_order_price, "field 'tvOrderPrice'");
    target.tvOrderPrice = finder.castView(view, R.id.tv_order_price, "field 'tvOrderPrice'");
    view = finder.findRequiredView(source, R.id.tv_discounts_price, "field 'tvDiscountsPrice'");
    target.tvDiscountsPrice = finder.castView(view, R.id.tv_discounts_price, "field 'tvDiscountsPrice'");
    view = finder.findRequiredView(source, R.id.tv_finish_price, "field 'tvFinishPrice'");
    target.tvFinishPrice = finder.castView(view, R.id.tv_finish_price, "field 'tvFinishPrice'");
    view = finder.findRequiredView(source, R.id.tv_residue_money, "field 'tvResidueMoney'");
    target.tvResidueMoney = finder.castView(view, R.id.tv_residue_money, "field 'tvResidueMoney'");
    // The description names both the field and the method because this view is stored and also
    // wired to onViewClicked.
    view = finder.findRequiredView(source, R.id.ll_wechatPay, "field 'llWechatPay' and method 'onViewClicked'");
    target.llWechatPay = finder.castView(view, R.id.ll_wechatPay, "field 'llWechatPay'");
    // The anonymous listener captures the final target; the debouncing base class drops repeated
    // clicks that arrive in quick succession, so one tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_residuePay, "field 'llResiduePay' and method 'onViewClicked'");
    target.llResiduePay = finder.castView(view, R.id.ll_residuePay, "field 'llResiduePay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName'");
    target.tvUserName = finder.castView(view, R.id.tv_user_name, "field 'tvUserName'");
    view = finder.findRequiredView(source, R.id.tv_user_phone, "field 'tvUserPhone'");
    target.tvUserPhone = finder.castView(view, R.id.tv_user_phone, "field 'tvUserPhone'");
    view = finder.findRequiredView(source, R.id.tv_user_address, "field 'tvUserAddress'");
    target.tvUserAddress = finder.castView(view, R.id.tv_user_address, "field 'tvUserAddress'");
    view = finder.findRequiredView(source, R.id.ll_address_show, "field 'llAddressShow'");
    target.llAddressShow = finder.castView(view, R.id.ll_address_show, "field 'llAddressShow'");
    view = finder.findRequiredView(source, R.id.ll_address_hide, "field 'llAddressHide'");
    target.llAddressHide = finder.castView(view, R.id.ll_address_hide, "field 'llAddressHide'");
    view = finder.findRequiredView(source, R.id.ll_redbag, "field 'llRedbag' and method 'onViewClicked'");
    target.llRedbag = finder.castView(view, R.id.ll_redbag, "field 'llRedbag'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_view_no, "field 'll_view_no'");
    target.ll_view_no = finder.castView(view, R.id.ll_view_no, "field 'll_view_no'");
    // tv_minus and tv_add are both kept as fields and given listeners; onViewClicked tells them
    // apart by view id.
    view = finder.findRequiredView(source, R.id.tv_minus, "field 'tv_minus' and method 'onViewClicked'");
    target.tv_minus = finder.castView(view, R.id.tv_minus, "field 'tv_minus'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_num, "field 'et_num'");
    target.et_num = finder.castView(view, R.id.et_num, "field 'et_num'");
    view = finder.findRequiredView(source, R.id.tv_add, "field 'tv_add' and method 'onViewClicked'");
    target.tv_add = finder.castView(view, R.id.tv_add, "field 'tv_add'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_address and tv_submit are looked up only to attach listeners; no field holds them, so
    // unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.ll_address, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Sets every field filled in bind back to null so the activity no longer holds the views; the
   * click listeners stay on the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.alistviw = null;
    target.tvRedbag = null;
    target.tvOrderPrice = null;
    target.tvDiscountsPrice = null;
    target.tvFinishPrice = null;
    target.tvResidueMoney = null;
    target.llWechatPay = null;
    target.llResiduePay = null;
    target.tvUserName = null;
    target.tvUserPhone = null;
    target.tvUserAddress = null;
    target.llAddressShow = null;
    target.llAddressHide = null;
    target.llRedbag = null;
    target.ll_view_no = null;
    target.tv_minus = null;
    target.et_num = null;
    target.tv_add = null;
  }
}
