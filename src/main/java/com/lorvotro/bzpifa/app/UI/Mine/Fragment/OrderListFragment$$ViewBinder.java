/*
 * Binds the list view and the empty-state layout from the fragment's inflated view into its
 * xlistview and viewEmpty fields. Each id goes through findRequiredView, so a missing view fails
 * the bind. unbind clears both fields.
 */
package com.lorvotro.bzpifa.app.UI.Mine.Fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.lorvotro.bzpifa.app.R;
import com.lorvotro.bzpifa.app.Widget.xlistview.XListView;

public class OrderListFragment$$ViewBinder<T extends com.lorvotro.bzpifa.app.UI.Mine.Fragment.OrderListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.xlistview = finder.castView(finder.findRequiredView(source, R.id.xlistview, "field 'xlistview'"), R.id.xlistview, "field 'xlistview'");
    target.viewEmpty = finder.castView(finder.findRequiredView(source, R.id.view_empty, "field 'viewEmpty'"), R.id.view_empty, "field 'viewEmpty'");
  }

  @Override
  public void unbind(T target) {
    // Setting both fields to null drops the fragment's references to the old layout views after
    // unbinding.
    target.xlistview = null;
    target.viewEmpty = null;
  }
}
