/*
 * Copies the views of an inflated StoreActivity layout into the activity's five bound fields, and
 * clears them again. For each field, bind looks up the id through the ButterKnife finder, which
 * demands that the view exist, and then casts it to the field's type. unbind sets the same fields
 * back to null, so the views can be used again only after a new bind.
 */
package com.lorvotro.bzpifa.app.UI.Store;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.lorvotro.bzpifa.app.R;
import com.lorvotro.bzpifa.app.Widget.horizontalListView.HorizontalListView;
import com.lorvotro.bzpifa.app.Widget.xlistview.XListView;

public class StoreActivity$$ViewBinder<T extends StoreActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each field takes a find step and then a cast step. The string names the field in the error
    // ButterKnife raises when the view is missing or has the wrong type.
    view = finder.findRequiredView(source, R.id.xlistview, "field 'xlistview'");
    target.xlistview = finder.castView(view, R.id.xlistview, "field 'xlistview'");
    view = finder.findRequiredView(source, R.id.layout_gridhead, "field 'layoutGridhead'");
    target.layoutGridhead = finder.castView(view, R.id.layout_gridhead, "field 'layoutGridhead'");
    view = finder.findRequiredView(source, R.id.hListview, "field 'hListview'");
    target.hListview = finder.castView(view, R.id.hListview, "field 'hListview'");
    view = finder.findRequiredView(source, R.id.iv_bg, "field 'ivBg'");
    target.ivBg = finder.castView(view, R.id.iv_bg, "field 'ivBg'");
    view = finder.findRequiredView(source, R.id.ll_tab_top, "field 'llTabTop'");
    target.llTabTop = finder.castView(view, R.id.ll_tab_top, "field 'llTabTop'");
  }

  @Override public void unbind(T target) {
    target.xlistview = null;
    target.layoutGridhead = null;
    target.hListview = null;
    target.ivBg = null;
    target.llTabTop = null;
  }
}
