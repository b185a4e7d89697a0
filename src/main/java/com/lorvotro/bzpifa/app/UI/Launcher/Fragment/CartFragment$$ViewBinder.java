/*
 * Binds CartFragment's views by id. It assigns the list and empty-state views to the fragment's
 * fields and sends clicks on tv_goto to onViewClicked through a debouncing listener. unbind clears
 * only the two fields.
 */
package com.lorvotro.bzpifa.app.UI.Launcher.Fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lorvotro.bzpifa.app.R;

public class CartFragment$$ViewBinder<T extends CartFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is missing from the layout. The string names the field
    // in that error.
    view = finder.findRequiredView(source, R.id.xlistview, "field 'xlistview'");
    target.xlistview = finder.castView(view, R.id.xlistview, "field 'xlistview'");
    view = finder.findRequiredView(source, R.id.ll_empty, "field 'llEmpty'");
    target.llEmpty = finder.castView(view, R.id.ll_empty, "field 'llEmpty'");
    view = finder.findRequiredView(source, R.id.tv_goto, "method 'onViewClicked'");
    // DebouncingOnClickListener drops extra clicks that arrive before the current one is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * The click listener set on tv_goto is not removed here, only the two field references.
   */
  @Override public void unbind(T target) {
    target.xlistview = null;
    target.llEmpty = null;
  }
}
