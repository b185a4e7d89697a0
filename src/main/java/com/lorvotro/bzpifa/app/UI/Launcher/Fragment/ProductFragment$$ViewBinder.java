/*
 * Binds ProductFragment's xlistview field to the required R.id.xlistview view for ButterKnife,
 * failing if the layout lacks it; unbind sets the field back to null.
 */
package com.lorvotro.bzpifa.app.UI.Launcher.Fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.lorvotro.bzpifa.app.R;

public class ProductFragment$$ViewBinder<T extends ProductFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.xlistview, "field 'xlistview'");
    target.xlistview = finder.castView(view, R.id.xlistview, "field 'xlistview'");
  }

  @Override public void unbind(T target) {
    target.xlistview = null;
  }
}
