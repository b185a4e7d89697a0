/*
 * Connects SearchActivity to its layout. bind looks up five required views by id and stores each
 * one in a field of the activity. It then attaches click listeners to three more views, and all
 * three forward to the activity's single onViewClicked handler, which tells them apart by view id.
 * unbind clears the five view fields.
 */
package com.lorvotro.bzpifa.app.UI.Shop;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lorvotro.bzpifa.app.R;

public class SearchActivity$$ViewBinder<T extends com.lorvotro.bzpifa.app.UI.Shop.SearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is not found in the source, using the quoted description
    // to name the field in the error; castView then converts the view to the field's declared
    // type.
    view = finder.findRequiredView(source, R.id.xflowlayout, "field 'xflowlayout'");
    target.xflowlayout = finder.castView(view, R.id.xflowlayout, "field 'xflowlayout'");
    view = finder.findRequiredView(source, R.id.lv_search_hot_list, "field 'lvSearchHotList'");
    target.lvSearchHotList = finder.castView(view, R.id.lv_search_hot_list, "field 'lvSearchHotList'");
    view = finder.findRequiredView(source, R.id.ll_hot_search, "field 'llHotSearch'");
    target.llHotSearch = finder.castView(view, R.id.ll_hot_search, "field 'llHotSearch'");
    view = finder.findRequiredView(source, R.id.ll_history_search, "field 'llHistorySearch'");
    target.llHistorySearch = finder.castView(view, R.id.ll_history_search, "field 'llHistorySearch'");
    view = finder.findRequiredView(source, R.id.et_search_key, "field 'etSearchKey'");
    target.etSearchKey = finder.castView(view, R.id.et_search_key, "field 'etSearchKey'");
    // Each of the three listeners wraps the same handler in ButterKnife's debouncing listener,
    // which filters out rapid repeated taps before they reach onViewClicked.
    view = finder.findRequiredView(source, R.id.tv_delete_history, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.Nav_left, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Only the field references are cleared here; the click listeners set in bind stay on their
   * views.
   */
  @Override
  public void unbind(T target) {
    target.xflowlayout = null;
    target.lvSearchHotList = null;
    target.llHotSearch = null;
    target.llHistorySearch = null;
    target.etSearchKey = null;
  }
}
