/*
 * Looks up the grid view and the empty-state layout by id in the given source and stores them in
 * the activity's fields; findRequiredView throws an exception naming the field if either id is
 * absent. unbind nulls both fields so the activity stops referencing those views.
 */
package com.lorvotro.bzpifa.app.UI.Store;

import android.view.View;

import butterknife.ButterKnife;

import com.lorvotro.bzpifa.app.R;

public class StoreCouponListActivity$$ViewBinder<T extends StoreCouponListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.xlistview, "field 'xlistview'");
    target.xlistview = finder.castView(view, R.id.xlistview, "field 'xlistview'");
    view = finder.findRequiredView(source, R.id.view_empty, "field 'viewEmpty'");
    target.viewEmpty = finder.castView(view, R.id.view_empty, "field 'viewEmpty'");
  }

  @Override
  public void unbind(T target) {
    target.xlistview = null;
    target.viewEmpty = null;
  }
}
