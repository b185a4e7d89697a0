/*
 * Attaches the fragment's view fields to the views in an inflated layout, then lets go of them
 * again. bind looks up each id in the source, requires that view to exist, and casts it to the
 * field's type. unbind sets every one of those fields back to null. Each lookup carries a
 * description naming its field, so a failed lookup or cast can report which field it was.
 */
package com.lorvotro.bzpifa.app.UI.Launcher.Fragment.zk;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.lorvotro.bzpifa.app.R;
import com.ms.banner.Banner;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Generic over the fragment type, so a subclass of HomecenterFragment2 can be bound by the same
 * code.
 */
public class HomecenterFragment2$$ViewBinder<T extends HomecenterFragment2> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of lines looks up a view and then casts it into its field. findRequiredView fails
   * instead of returning null when an id is missing from the layout, so once this returns, every
   * listed field holds a view.
   */
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.banner, "field 'banner'");
    target.banner = finder.castView(view, R.id.banner, "field 'banner'");
    view = finder.findRequiredView(source, R.id.iv_lmk, "field 'iv_lmk'");
    target.iv_lmk = finder.castView(view, R.id.iv_lmk, "field 'iv_lmk'");
    view = finder.findRequiredView(source, R.id.iv_mrbp, "field 'iv_mrbp'");
    target.iv_mrbp = finder.castView(view, R.id.iv_mrbp, "field 'iv_mrbp'");
    view = finder.findRequiredView(source, R.id.iv_mrtj, "field 'iv_mrtj'");
    target.iv_mrtj = finder.castView(view, R.id.iv_mrtj, "field 'iv_mrtj'");
    view = finder.findRequiredView(source, R.id.iv_bottomimg, "field 'iv_bottomimg'");
    target.iv_bottomimg = finder.castView(view, R.id.iv_bottomimg, "field 'iv_bottomimg'");
    view = finder.findRequiredView(source, R.id.iv_lmkvideo, "field 'iv_lmkvideo'");
    target.iv_lmkvideo = finder.castView(view, R.id.iv_lmkvideo, "field 'iv_lmkvideo'");
    view = finder.findRequiredView(source, R.id.rv_topfenlei, "field 'rv_topfenlei'");
    target.rv_topfenlei = finder.castView(view, R.id.rv_topfenlei, "field 'rv_topfenlei'");
    view = finder.findRequiredView(source, R.id.rv_ggt, "field 'rv_ggt'");
    target.rv_ggt = finder.castView(view, R.id.rv_ggt, "field 'rv_ggt'");
    view = finder.findRequiredView(source, R.id.rv_mrbp, "field 'rv_mrbp'");
    target.rv_mrbp = finder.castView(view, R.id.rv_mrbp, "field 'rv_mrbp'");
    view = finder.findRequiredView(source, R.id.rv_splist, "field 'rv_splist'");
    target.rv_splist = finder.castView(view, R.id.rv_splist, "field 'rv_splist'");
    view = finder.findRequiredView(source, R.id.bg_ggt, "field 'bg_ggt'");
    // bg_ggt is declared as a plain View, so the found view is stored directly and no cast is
    // needed.
    target.bg_ggt = view;
    view = finder.findRequiredView(source, R.id.ll_toplmk, "field 'll_toplmk'");
    target.ll_toplmk = finder.castView(view, R.id.ll_toplmk, "field 'll_toplmk'");
    view = finder.findRequiredView(source, R.id.smartrefreshlayout, "field 'smartRefreshLayout'");
    target.smartRefreshLayout = finder.castView(view, R.id.smartrefreshlayout, "field 'smartRefreshLayout'");
    view = finder.findRequiredView(source, R.id.ll_hidetop, "field 'll_hidetop'");
    target.ll_hidetop = finder.castView(view, R.id.ll_hidetop, "field 'll_hidetop'");
    view = finder.findRequiredView(source, R.id.indicator, "field 'indicator'");
    target.indicator = finder.castView(view, R.id.indicator, "field 'indicator'");
  }

  /**
   * Clears the same fields that bind filled, so the fragment keeps no references to views from a
   * layout that is gone. It reads nothing, so it works the same on a target that was never bound.
   */
  @Override
  public void unbind(T target) {
    target.banner = null;
    target.iv_lmk = null;
    target.iv_mrbp = null;
    target.iv_mrtj = null;
    target.iv_bottomimg = null;
    target.iv_lmkvideo = null;
    target.rv_topfenlei = null;
    target.rv_ggt = null;
    target.rv_mrbp = null;
    target.rv_splist = null;
    target.bg_ggt = null;
    target.ll_toplmk = null;
    target.smartRefreshLayout = null;
    target.ll_hidetop = null;
    target.indicator = null;
  }
}
