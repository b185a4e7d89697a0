/*
 * Binds OneLevelFragment's member-count and amount text views and its list view from the inflated
 * layout, and unbind nulls all three, which the fragment triggers from onDestroyView.
 */
package com.lorvotro.bzpifa.app.UI.Mine.Fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorvotro.bzpifa.app.R;
import com.lorvotro.bzpifa.app.Widget.xlistview.XListView;

public class OneLevelFragment$$ViewBinder<T extends OneLevelFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The finder throws, quoting the field name, if any of these ids is missing or of another
    // type, so the layout must contain all three.
    view = finder.findRequiredView(source, R.id.tv_my_team_one_number, "field 'tvMyTeamOneNumber'");
    target.tvMyTeamOneNumber = finder.<TextView>castView(view, R.id.tv_my_team_one_number, "field 'tvMyTeamOneNumber'");
    view = finder.findRequiredView(source, R.id.tv_my_team_one_money, "field 'tvMyTeamOneMoney'");
    target.tvMyTeamOneMoney = finder.<TextView>castView(view, R.id.tv_my_team_one_money, "field 'tvMyTeamOneMoney'");
    view = finder.findRequiredView(source, R.id.xlistview, "field 'xlistview'");
    target.xlistview = finder.<XListView>castView(view, R.id.xlistview, "field 'xlistview'");
  }

  @Override public void unbind(T target) {
    target.tvMyTeamOneNumber = null;
    target.tvMyTeamOneMoney = null;
    target.xlistview = null;
  }
}
