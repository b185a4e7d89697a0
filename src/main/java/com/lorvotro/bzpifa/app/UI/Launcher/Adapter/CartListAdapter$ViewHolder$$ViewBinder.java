/*
 * Wires the six views of one cart store row into a CartListAdapter.ViewHolder: bind finds each
 * view by its id under source, casts it to the field's type and stores it, and unbind clears the
 * same six fields. findRequiredView and castView carry the field name, so a missing or wrongly
 * typed view can be reported by that name.
 */
package com.lorvotro.bzpifa.app.UI.Launcher.Adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.lorvotro.bzpifa.app.R;

public class CartListAdapter$ViewHolder$$ViewBinder<T extends CartListAdapter.ViewHolder> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_store_name, "field 'tvStoreName'");
    target.tvStoreName = finder.castView(view, R.id.tv_store_name, "field 'tvStoreName'");
    view = finder.findRequiredView(source, R.id.ll_store, "field 'llStore'");
    target.llStore = finder.castView(view, R.id.ll_store, "field 'llStore'");
    view = finder.findRequiredView(source, R.id.xlistview, "field 'xlistview'");
    target.xlistview = finder.castView(view, R.id.xlistview, "field 'xlistview'");
    view = finder.findRequiredView(source, R.id.ll_all_select, "field 'llAllSelect'");
    target.llAllSelect = finder.castView(view, R.id.ll_all_select, "field 'llAllSelect'");
    view = finder.findRequiredView(source, R.id.tv_all_price, "field 'tvAllPrice'");
    target.tvAllPrice = finder.castView(view, R.id.tv_all_price, "field 'tvAllPrice'");
    view = finder.findRequiredView(source, R.id.tv_ok, "field 'tvOk'");
    target.tvOk = finder.castView(view, R.id.tv_ok, "field 'tvOk'");
  }

  /**
   * Sets every field that bind filled back to null, so the holder no longer keeps those views.
   */
  @Override public void unbind(T target) {
    target.tvStoreName = null;
    target.llStore = null;
    target.xlistview = null;
    target.llAllSelect = null;
    target.tvAllPrice = null;
    target.tvOk = null;
  }
}
