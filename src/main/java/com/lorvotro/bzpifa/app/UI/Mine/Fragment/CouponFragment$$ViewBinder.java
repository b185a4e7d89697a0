/*
 * Fills CouponFragment's list and empty-state views from its inflated layout in bind and clears
 * both references in unbind; a missing or wrongly typed view throws with the quoted field name.
 */
package com.lorvotro.bzpifa.app.UI.Mine.Fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.lorvotro.bzpifa.app.R;
import com.lorvotro.bzpifa.app.Widget.xlistview.XListView;

public class CouponFragment$$ViewBinder<T extends CouponFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.xlistview, "field 'xlistview'");
    target.xlistview = finder.<XListView>castView(view, R.id.xlistview, "field 'xlistview'");
    view = finder.findRequiredView(source, R.id.view_empty, "field 'viewEmpty'");
    target.viewEmpty = finder.<LinearLayout>castView(view, R.id.view_empty, "field 'viewEmpty'");
  }

  @Override public void unbind(T target) {
    target.xlistview = null;
    target.viewEmpty = null;
  }
}
