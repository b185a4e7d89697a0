/*
 * Connects the six view fields of a team member row holder, one ImageView and five TextViews, to
 * views found by resource id, and clears them on unbind. Each lookup in bind requires the id to be
 * present in the source and casts the view to the field's declared type. unbind sets the same six
 * fields back to null.
 */
package com.lorvotro.bzpifa.app.UI.Mine.Adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorvotro.bzpifa.app.R;

public class MyTeamAdapter$ViewHodler$$ViewBinder<T extends MyTeamAdapter.ViewHodler> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The ImageView is bound the same way as the text fields, so the row layout must contain this
    // id as well, or binding the row fails.
    view = finder.findRequiredView(source, R.id.iv_head_image, "field 'iv_head_image'");
    target.iv_head_image = finder.castView(view, R.id.iv_head_image, "field 'iv_head_image'");
    view = finder.findRequiredView(source, R.id.tv_mine_team_nickname, "field 'tv_mine_team_nickname'");
    target.tv_mine_team_nickname = finder.castView(view, R.id.tv_mine_team_nickname, "field 'tv_mine_team_nickname'");
    view = finder.findRequiredView(source, R.id.tv_mine_team_recommender, "field 'tv_mine_team_recommender'");
    target.tv_mine_team_recommender = finder.castView(view, R.id.tv_mine_team_recommender, "field 'tv_mine_team_recommender'");
    view = finder.findRequiredView(source, R.id.tv_mine_team_bonus, "field 'tv_mine_team_bonus'");
    target.tv_mine_team_bonus = finder.castView(view, R.id.tv_mine_team_bonus, "field 'tv_mine_team_bonus'");
    view = finder.findRequiredView(source, R.id.tv_mine_team_register, "field 'tv_mine_team_register'");
    target.tv_mine_team_register = finder.castView(view, R.id.tv_mine_team_register, "field 'tv_mine_team_register'");
    view = finder.findRequiredView(source, R.id.tv_mine_team_total_money, "field 'tv_mine_team_total_money'");
    target.tv_mine_team_total_money = finder.castView(view, R.id.tv_mine_team_total_money, "field 'tv_mine_team_total_money'");
  }

  /**
   * Must name every field that bind sets, so that no reference to the row's views outlives the
   * binding.
   */
  @Override public void unbind(T target) {
    target.iv_head_image = null;
    target.tv_mine_team_nickname = null;
    target.tv_mine_team_recommender = null;
    target.tv_mine_team_bonus = null;
    target.tv_mine_team_register = null;
    target.tv_mine_team_total_money = null;
  }
}
