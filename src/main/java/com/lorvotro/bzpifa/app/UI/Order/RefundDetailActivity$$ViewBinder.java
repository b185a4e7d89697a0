/*
 * Connects each view field of RefundDetailActivity to its view in the layout when ButterKnife
 * binds the activity, and clears those fields again on unbind. bind looks up every id in the
 * source and casts the view to the field's declared type. unbind sets the same thirteen fields
 * back to null, so the target stops holding the views.
 */
package com.lorvotro.bzpifa.app.UI.Order;

import android.view.View;

import butterknife.ButterKnife;

import com.lorvotro.bzpifa.app.R;

public class RefundDetailActivity$$ViewBinder<T extends com.lorvotro.bzpifa.app.UI.Order.RefundDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The one view local is reused for every lookup. Each lookup is followed at once by castView,
    // which converts the view to the target field's type, so each pair must stay together.
    view = finder.findRequiredView(source, R.id.xlistview, "field 'xlistview'");
    target.xlistview = finder.castView(view, R.id.xlistview, "field 'xlistview'");
    view = finder.findRequiredView(source, R.id.tv_refund_status, "field 'tvRefundStatus'");
    target.tvRefundStatus = finder.castView(view, R.id.tv_refund_status, "field 'tvRefundStatus'");
    view = finder.findRequiredView(source, R.id.tv_refund_time, "field 'tvRefundTime'");
    target.tvRefundTime = finder.castView(view, R.id.tv_refund_time, "field 'tvRefundTime'");
    view = finder.findRequiredView(source, R.id.tv_refund_price, "field 'tvRefundPrice'");
    target.tvRefundPrice = finder.castView(view, R.id.tv_refund_price, "field 'tvRefundPrice'");
    view = finder.findRequiredView(source, R.id.tv_refund_bank, "field 'tvRefundBank'");
    target.tvRefundBank = finder.castView(view, R.id.tv_refund_bank, "field 'tvRefundBank'");
    view = finder.findRequiredView(source, R.id.tv_refund_bank_price, "field 'tvRefundBankPrice'");
    target.tvRefundBankPrice = finder.castView(view, R.id.tv_refund_bank_price, "field 'tvRefundBankPrice'");
    view = finder.findRequiredView(source, R.id.tv_refund_content, "field 'tvRefundContent'");
    target.tvRefundContent = finder.castView(view, R.id.tv_refund_content, "field 'tvRefundContent'");
    view = finder.findRequiredView(source, R.id.tv_refund_info_cause, "field 'tvRefundInfoCause'");
    target.tvRefundInfoCause = finder.castView(view, R.id.tv_refund_info_cause, "field 'tvRefundInfoCause'");
    view = finder.findRequiredView(source, R.id.tv_refund_info_price, "field 'tvRefundInfoPrice'");
    target.tvRefundInfoPrice = finder.castView(view, R.id.tv_refund_info_price, "field 'tvRefundInfoPrice'");
    view = finder.findRequiredView(source, R.id.tv_refund_info_time, "field 'tvRefundInfoTime'");
    target.tvRefundInfoTime = finder.castView(view, R.id.tv_refund_info_time, "field 'tvRefundInfoTime'");
    view = finder.findRequiredView(source, R.id.tv_refund_info_no, "field 'tvRefundInfoNo'");
    target.tvRefundInfoNo = finder.castView(view, R.id.tv_refund_info_no, "field 'tvRefundInfoNo'");
    // The two status layouts are bound the same way as the text views, and the activity holds them
    // as LinearLayout.
    view = finder.findRequiredView(source, R.id.ll_status_1, "field 'llStatus1'");
    target.llStatus1 = finder.castView(view, R.id.ll_status_1, "field 'llStatus1'");
    view = finder.findRequiredView(source, R.id.ll_status_2, "field 'llStatus2'");
    target.llStatus2 = finder.castView(view, R.id.ll_status_2, "field 'llStatus2'");
  }

  @Override
  public void unbind(T target) {
    target.xlistview = null;
    target.tvRefundStatus = null;
    target.tvRefundTime = null;
    target.tvRefundPrice = null;
    target.tvRefundBank = null;
    target.tvRefundBankPrice = null;
    target.tvRefundContent = null;
    target.tvRefundInfoCause = null;
    target.tvRefundInfoPrice = null;
    target.tvRefundInfoTime = null;
    target.tvRefundInfoNo = null;
    target.llStatus1 = null;
    target.llStatus2 = null;
  }
}
