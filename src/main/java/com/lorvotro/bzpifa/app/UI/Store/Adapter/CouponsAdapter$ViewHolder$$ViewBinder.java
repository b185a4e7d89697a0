/*
 * Fills a CouponsAdapter.ViewHolder's six view fields from an inflated coupon row, and clears them
 * again. ButterKnife.bind in the holder's constructor leads to bind, and unbind undoes it.
 */
package com.lorvotro.bzpifa.app.UI.Store.Adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.lorvotro.bzpifa.app.R;

public class CouponsAdapter$ViewHolder$$ViewBinder<T extends CouponsAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so a row layout lacking any of these ids makes ButterKnife throw,
   * with the quoted field name in its message. castView then casts each found view to the field's
   * declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tv_store_name, "field 'tvStoreName'");
    target.tvStoreName = finder.castView(view, R.id.tv_store_name, "field 'tvStoreName'");
    view = finder.findRequiredView(source, R.id.tv_coupones_cut, "field 'tvCouponesCut'");
    target.tvCouponesCut = finder.castView(view, R.id.tv_coupones_cut, "field 'tvCouponesCut'");
    view = finder.findRequiredView(source, R.id.tv_coupones_times, "field 'tvCouponesTimes'");
    target.tvCouponesTimes = finder.castView(view, R.id.tv_coupones_times, "field 'tvCouponesTimes'");
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tvType'");
    target.tvType = finder.castView(view, R.id.tv_type, "field 'tvType'");
    view = finder.findRequiredView(source, R.id.ll_bg, "field 'llBg'");
    target.llBg = finder.castView(view, R.id.ll_bg, "field 'llBg'");
  }

  /**
   * Nulling all six fields lets the holder drop its references to the row's views.
   */
  @Override public void unbind(T target) {
    target.tvPrice = null;
    target.tvStoreName = null;
    target.tvCouponesCut = null;
    target.tvCouponesTimes = null;
    target.tvType = null;
    target.llBg = null;
  }
}
