/*
 * Binds the holder's llView field to the view with id R.id.ll_view in the source, failing with the
 * field description if it is absent, and clears that field again on unbind.
 */
package com.lorvotro.bzpifa.app.UI.Shop.Adapter.Holder;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.lorvotro.bzpifa.app.R;

public class ShopDetImgViewHolder$$ViewBinder<T extends ShopDetImgViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_view, "field 'llView'");
    target.llView = finder.castView(view, R.id.ll_view, "field 'llView'");
  }

  @Override public void unbind(T target) {
    target.llView = null;
  }
}
