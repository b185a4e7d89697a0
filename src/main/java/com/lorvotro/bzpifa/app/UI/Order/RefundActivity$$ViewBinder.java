/*
 * Binds the refund screen's eight views into RefundActivity's fields. It also sends taps on the
 * store row, the refund-cause row and the submit button to onViewClicked. Each lookup is required,
 * so bind must follow setContentView. unbind nulls only the eight fields, because the three
 * clickable views have no fields.
 */
package com.lorvotro.bzpifa.app.UI.Order;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lorvotro.bzpifa.app.R;

public class RefundActivity$$ViewBinder<T extends RefundActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;

    // A missing id makes findRequiredView fail with the quoted text, which names the field in the
    // error.
    target.rlImg = finder.castView(finder.findRequiredView(source, R.id.rl_img, "field 'rlImg'"), R.id.rl_img, "field 'rlImg'");
    target.ivImg = finder.castView(finder.findRequiredView(source, R.id.iv_img, "field 'ivImg'"), R.id.iv_img, "field 'ivImg'");
    target.xlistview = finder.castView(finder.findRequiredView(source, R.id.xlistview, "field 'xlistview'"), R.id.xlistview, "field 'xlistview'");
    target.tvRefundCause = finder.castView(finder.findRequiredView(source, R.id.tv_refund_cause, "field 'tvRefundCause'"), R.id.tv_refund_cause, "field 'tvRefundCause'");
    target.tvRefundMoney = finder.castView(finder.findRequiredView(source, R.id.tv_refund_money, "field 'tvRefundMoney'"), R.id.tv_refund_money, "field 'tvRefundMoney'");
    target.etRefundContent = finder.castView(finder.findRequiredView(source, R.id.et_refund_content, "field 'etRefundContent'"), R.id.et_refund_content, "field 'etRefundContent'");
    target.tvStoreName = finder.castView(finder.findRequiredView(source, R.id.tv_store_name, "field 'tvStoreName'"), R.id.tv_store_name, "field 'tvStoreName'");
    target.ivStoreLogo = finder.castView(finder.findRequiredView(source, R.id.iv_store_logo, "field 'ivStoreLogo'"), R.id.iv_store_logo, "field 'ivStoreLogo'");
    // These are click-only bindings: the found view is held just long enough to attach a listener
    // to it.
    view = finder.findRequiredView(source, R.id.ll_store, "method 'onViewClicked'");
    // The debouncing listener drops taps that come in quick succession, so one double tap calls
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_refund_cause, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  /**
   * Listeners stay attached to their views; only the field references are cleared.
   */
  @Override
  public void unbind(T target) {
    target.rlImg = null;
    target.ivImg = null;
    target.xlistview = null;
    target.tvRefundCause = null;
    target.tvRefundMoney = null;
    target.etRefundContent = null;
    target.tvStoreName = null;
    target.ivStoreLogo = null;
  }
}
