/*
 * Binds ShopSearchActivity's list, search box and empty view to their layout ids. It routes clicks
 * on the back and cancel ids to onViewClicked. unbind clears only the three fields and leaves both
 * click listeners on their views.
 */
package com.lorvotro.bzpifa.app.UI.Shop;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lorvotro.bzpifa.app.R;

public class ShopSearchActivity$$ViewBinder<T extends com.lorvotro.bzpifa.app.UI.Shop.ShopSearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.xlistview, "field 'xlistview'");
    target.xlistview = finder.castView(view, R.id.xlistview, "field 'xlistview'");
    view = finder.findRequiredView(source, R.id.et_search_key, "field 'etSearchKey'");
    target.etSearchKey = finder.castView(view, R.id.et_search_key, "field 'etSearchKey'");
    view = finder.findRequiredView(source, R.id.view_empty, "field 'viewEmpty'");
    target.viewEmpty = finder.castView(view, R.id.view_empty, "field 'viewEmpty'");
    view = finder.findRequiredView(source, R.id.Nav_left, "method 'onViewClicked'");
    // Both clicks go through ButterKnife's debouncing listener, so a rapid second tap does not
    // call onViewClicked twice. The clicked view is passed on so that onViewClicked can switch on
    // its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clicked
      ) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clicked
      ) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override public void unbind(T target) {
    target.xlistview = null;
    target.etSearchKey = null;
    target.viewEmpty = null;
  }
}
