/*
 * Generated-style binder for ShopTopViewHolder: bind looks up five required views in source by
 * resource id, casts each to its field's type and stores it on the target, while unbind clears
 * those same fields to null so the holder no longer references them.
 */
package com.lorvotro.bzpifa.app.UI.Shop.Adapter.Holder;

import android.view.View;

import butterknife.ButterKnife;

import com.lorvotro.bzpifa.app.R;

public class ShopTopViewHolder$$ViewBinder<T extends com.lorvotro.bzpifa.app.UI.Shop.Adapter.Holder.ShopTopViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is paired with a cast; the quoted field name is only used in the error raised
    // when the id is missing or the type does not match.
    view = finder.findRequiredView(source, R.id.ll_roll, "field 'llRoll'");
    target.llRoll = finder.castView(view, R.id.ll_roll, "field 'llRoll'");
    view = finder.findRequiredView(source, R.id.rl_bg, "field 'rlBg'");
    target.rlBg = finder.castView(view, R.id.rl_bg, "field 'rlBg'");
    view = finder.findRequiredView(source, R.id.sctv_txt, "field 'sctvTxt'");
    target.sctvTxt = finder.castView(view, R.id.sctv_txt, "field 'sctvTxt'");
    view = finder.findRequiredView(source, R.id.nice_video_player, "field 'mNiceVideoPlayer'");
    target.mNiceVideoPlayer = finder.castView(view, R.id.nice_video_player, "field 'mNiceVideoPlayer'");
    view = finder.findRequiredView(source, R.id.ll_video, "field 'llVideo'");
    target.llVideo = finder.castView(view, R.id.ll_video, "field 'llVideo'");
  }

  @Override
  public void unbind(T target) {
    target.llRoll = null;
    target.rlBg = null;
    target.sctvTxt = null;
    target.mNiceVideoPlayer = null;
    target.llVideo = null;
  }
}
