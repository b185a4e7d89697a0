/*
 * Puts three views from LogisticsActivity's layout into its fields when bind runs, and sets those
 * fields back to null in unbind. The activity should use these views only between the two calls.
 */
package com.lorvotro.bzpifa.app.UI.Mine;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorvotro.bzpifa.app.R;
import com.lorvotro.bzpifa.app.Widget.xlistview.XGridView;

public class LogisticsActivity$$ViewBinder<T extends LogisticsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails with the quoted field description if the id is not under source, and
    // castView casts the found view to the field's declared type.
    target.xlistview = finder.castView(finder.findRequiredView(source, R.id.xlistview, "field 'xlistview'"), R.id.xlistview, "field 'xlistview'");
    target.tvLogisticsOrder = finder.castView(finder.findRequiredView(source, R.id.tv_logistics_order, "field 'tvLogisticsOrder'"), R.id.tv_logistics_order, "field 'tvLogisticsOrder'");
    target.tvLogisticsName = finder.castView(finder.findRequiredView(source, R.id.tv_logistics_name, "field 'tvLogisticsName'"), R.id.tv_logistics_name, "field 'tvLogisticsName'");
  }

  @Override
  public void unbind(T target) {
    target.xlistview = null;
    target.tvLogisticsOrder = null;
    target.tvLogisticsName = null;
  }
}
