/*
 * Ties SelectCouponActivity's xlistview field to the view with the same id on bind, and clears it
 * to null on unbind.
 */
package com.lorvotro.bzpifa.app.UI.Order;

import android.view.View;

import butterknife.ButterKnife;

import com.lorvotro.bzpifa.app.R;

public class SelectCouponActivity$$ViewBinder<T extends com.lorvotro.bzpifa.app.UI.Order.SelectCouponActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.xlistview, "field 'xlistview'");
    target.xlistview = finder.castView(view, R.id.xlistview, "field 'xlistview'");
  }

  @Override
  public void unbind(T target) {
    target.xlistview = null;
  }
}
