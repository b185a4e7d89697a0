/*
 * Binds ShopClassfiyActivity's grid field to the required xlistview view, casting it to the
 * field's type; unbind clears the field again.
 */
package com.lorvotro.bzpifa.app.UI.Shop;

import android.view.View;

import butterknife.ButterKnife;

import com.lorvotro.bzpifa.app.R;

public class ShopClassfiyActivity$$ViewBinder<T extends com.lorvotro.bzpifa.app.UI.Shop.ShopClassfiyActivity> implements ButterKnife.ViewBinder<T> {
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
