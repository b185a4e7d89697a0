/*
 * Connects the seven TextView fields of a coupon row holder to views looked up by resource id, and
 * clears them again. bind looks up each id in the source as a required view and casts it to the
 * field's type. unbind sets the same seven fields to null, so the holder keeps no view references.
 */
package com.lorvotro.bzpifa.app.UI.Mine.Adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorvotro.bzpifa.app.R;

public class CouponAdapter$ViewHolder$$ViewBinder<T extends CouponAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView passes the quoted field description along for its error report if the id is
    // not found, so every id listed here has to exist in the coupon row layout.
    view = finder.findRequiredView(source, R.id.tv_money_mine_coupon, "field 'tvMoney'");
    target.tvMoney = finder.castView(view, R.id.tv_money_mine_coupon, "field 'tvMoney'");
    view = finder.findRequiredView(source, R.id.tv_money_unit, "field 'tvMoneyUnit'");
    target.tvMoneyUnit = finder.castView(view, R.id.tv_money_unit, "field 'tvMoneyUnit'");
    view = finder.findRequiredView(source, R.id.tv_money_limit, "field 'tvMoneyLimit'");
    target.tvMoneyLimit = finder.castView(view, R.id.tv_money_limit, "field 'tvMoneyLimit'");
    view = finder.findRequiredView(source, R.id.tv_range_limit, "field 'tvRangeLimit'");
    target.tvRangeLimit = finder.castView(view, R.id.tv_range_limit, "field 'tvRangeLimit'");
    view = finder.findRequiredView(source, R.id.tv_time_limit, "field 'tvTimeLimit'");
    target.tvTimeLimit = finder.castView(view, R.id.tv_time_limit, "field 'tvTimeLimit'");
    view = finder.findRequiredView(source, R.id.tv_mark_over, "field 'tvMarkOver'");
    target.tvMarkOver = finder.castView(view, R.id.tv_mark_over, "field 'tvMarkOver'");
    view = finder.findRequiredView(source, R.id.tv_mark_used, "field 'tvMarkUsed'");
    target.tvMarkUsed = finder.castView(view, R.id.tv_mark_used, "field 'tvMarkUsed'");
  }

  /**
   * This list must match bind: any field added there needs a matching null here, or that view
   * stays referenced after unbind.
   */
  @Override public void unbind(T target) {
    target.tvMoney = null;
    target.tvMoneyUnit = null;
    target.tvMoneyLimit = null;
    target.tvRangeLimit = null;
    target.tvTimeLimit = null;
    target.tvMarkOver = null;
    target.tvMarkUsed = null;
  }
}
