/*
 * Finds the required grid view by id in the source and assigns it to the activity's xlistview
 * field, throwing if the id is missing; unbind nulls the field so the view is no longer
 * referenced.
 */
package com.lorvotro.bzpifa.app.UI.Store;

import android.view.View;

import butterknife.ButterKnife;

import com.lorvotro.bzpifa.app.R;

public class StoreShopListActivity$$ViewBinder<T extends StoreShopListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.xlistview, "field 'xlistview'");
    target.xlistview = finder.castView(view, R.id.xlistview, "field 'xlistview'");
  }

  @Override
  public void unbind(T target) {
    target.xlistview = null;
  }
}
