/*
 * Wires the nine views of one cart item row into a CartShopListAdapter.ViewHolder: bind finds each
 * view by id under source, casts it to the field's type and assigns it. The views cover the
 * whole-row layout, the select toggle, image, title, spec text, price, the minus and plus controls
 * and the quantity field. Each lookup carries the field name, so a missing or wrongly typed view
 * can be reported by that name.
 */
package com.lorvotro.bzpifa.app.UI.Launcher.Adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.lorvotro.bzpifa.app.R;

public class CartShopListAdapter$ViewHolder$$ViewBinder<T extends CartShopListAdapter.ViewHolder> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_shop_items, "field 'llShopItems'");
    target.llShopItems = finder.castView(view, R.id.ll_shop_items, "field 'llShopItems'");
    view = finder.findRequiredView(source, R.id.ll_select, "field 'llSelect'");
    target.llSelect = finder.castView(view, R.id.ll_select, "field 'llSelect'");
    view = finder.findRequiredView(source, R.id.iv_shop, "field 'ivShop'");
    target.ivShop = finder.castView(view, R.id.iv_shop, "field 'ivShop'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_skutitle, "field 'tvSkutitle'");
    target.tvSkutitle = finder.castView(view, R.id.tv_skutitle, "field 'tvSkutitle'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tv_down, "field 'tvDown'");
    target.tvDown = finder.castView(view, R.id.tv_down, "field 'tvDown'");
    view = finder.findRequiredView(source, R.id.et_num, "field 'etNum'");
    target.etNum = finder.castView(view, R.id.et_num, "field 'etNum'");
    view = finder.findRequiredView(source, R.id.tv_up, "field 'tvUp'");
    target.tvUp = finder.castView(view, R.id.tv_up, "field 'tvUp'");
  }

  /**
   * Nulls the same nine fields that bind set, so the holder drops its references to the row's
   * views.
   */
  @Override public void unbind(T target) {
    target.llShopItems = null;
    target.llSelect = null;
    target.ivShop = null;
    target.tvTitle = null;
    target.tvSkutitle = null;
    target.tvPrice = null;
    target.tvDown = null;
    target.etNum = null;
    target.tvUp = null;
  }
}
