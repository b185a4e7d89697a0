/*
 * Wires ShopClassfiyListActivity's four view fields to the views with matching ids in its layout,
 * and clears them again. bind must run after the content view is set. unbind only drops the field
 * references.
 */
package com.lorvotro.bzpifa.app.UI.Shop;

import android.view.View;

import butterknife.ButterKnife;

import com.lorvotro.bzpifa.app.R;

public class ShopClassfiyListActivity$$ViewBinder<T extends com.lorvotro.bzpifa.app.UI.Shop.ShopClassfiyListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description if the id is absent from the layout, so
    // all four views must exist. castView then converts each one to its field's type.
    view = finder.findRequiredView(source, R.id.xlistview, "field 'xlistview'");
    target.xlistview = finder.castView(view, R.id.xlistview, "field 'xlistview'");
    view = finder.findRequiredView(source, R.id.layout_gridhead, "field 'layoutGridhead'");
    target.layoutGridhead = finder.castView(view, R.id.layout_gridhead, "field 'layoutGridhead'");
    view = finder.findRequiredView(source, R.id.hListview, "field 'hListview'");
    target.hListview = finder.castView(view, R.id.hListview, "field 'hListview'");
    view = finder.findRequiredView(source, R.id.view_empty, "field 'viewEmpty'");
    target.viewEmpty = finder.castView(view, R.id.view_empty, "field 'viewEmpty'");
  }

  @Override public void unbind(T target) {
    target.xlistview = null;
    target.layoutGridhead = null;
    target.hListview = null;
    target.viewEmpty = null;
  }
}
