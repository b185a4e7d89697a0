/*
 * Binds the title TextView and the AutoListView of a StoreCenterCouponListAdapter row holder, and
 * clears them again. ButterKnife throws, naming the field, if the row layout lacks either id.
 */
package com.lorvotro.bzpifa.app.UI.Store.Adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.lorvotro.bzpifa.app.R;

public class StoreCenterCouponListAdapter$ViewHolder$$ViewBinder<T extends StoreCenterCouponListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.alistview, "field 'alistview'");
    target.alistview = finder.castView(view, R.id.alistview, "field 'alistview'");
  }

  /**
   * Nulling both fields frees the row's views after unbind.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.alistview = null;
  }
}
