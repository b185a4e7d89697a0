/*
 * Binds ShopFragment's xlistview field: bind finds the required view by id and casts it, and
 * unbind sets the field back to null.
 */
package com.lorvotro.bzpifa.app.UI.Launcher.Fragment;

import butterknife.ButterKnife;

import com.lorvotro.bzpifa.app.R;

public class ShopFragment$$ViewBinder<T extends ShopFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.xlistview = finder.castView(finder.findRequiredView(source, R.id.xlistview, "field 'xlistview'"), R.id.xlistview, "field 'xlistview'");
  }

  @Override public void unbind(T target) {
    target.xlistview = null;
  }
}
