/*
 * Wires the ten views of one home product row into a HomeAdapter.ViewHolder: bind looks up each
 * view by id under source and stores it in the matching field, and unbind sets all ten back to
 * null. Each lookup carries the field name, so a missing or wrongly typed view can be reported by
 * that name.
 */
package com.lorvotro.bzpifa.app.UI.Launcher.Adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.lorvotro.bzpifa.app.R;

public class HomeAdapter$ViewHolder$$ViewBinder<T extends HomeAdapter.ViewHolder> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_shop, "field 'ivShop'");
    target.ivShop = finder.castView(view, R.id.iv_shop, "field 'ivShop'");
    view = finder.findRequiredView(source, R.id.iv_shop_empty, "field 'ivShopEmpty'");
    target.ivShopEmpty = finder.castView(view, R.id.iv_shop_empty, "field 'ivShopEmpty'");
    view = finder.findRequiredView(source, R.id.home_shop_title, "field 'homeShopTitle'");
    target.homeShopTitle = finder.castView(view, R.id.home_shop_title, "field 'homeShopTitle'");
    view = finder.findRequiredView(source, R.id.home_shop_content, "field 'homeShopContent'");
    target.homeShopContent = finder.castView(view, R.id.home_shop_content, "field 'homeShopContent'");
    view = finder.findRequiredView(source, R.id.home_shop_salesNum, "field 'homeShopSalesNum'");
    target.homeShopSalesNum = finder.castView(view, R.id.home_shop_salesNum, "field 'homeShopSalesNum'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tv_upprice, "field 'tvUpprice'");
    target.tvUpprice = finder.castView(view, R.id.tv_upprice, "field 'tvUpprice'");
    view = finder.findRequiredView(source, R.id.tv_olsprice, "field 'tvOlsprice'");
    target.tvOlsprice = finder.castView(view, R.id.tv_olsprice, "field 'tvOlsprice'");
    view = finder.findRequiredView(source, R.id.tv_toBuy, "field 'tvToBuy'");
    target.tvToBuy = finder.castView(view, R.id.tv_toBuy, "field 'tvToBuy'");
    // No castView call is needed here, because the field's declared type is View, which any found
    // view already is.
    view = finder.findRequiredView(source, R.id.v_top_line, "field 'vTopLine'");
    target.vTopLine = view;
  }

  /**
   * Clears every reference that bind stored, so the holder no longer holds onto the row's views.
   */
  @Override public void unbind(T target) {
    target.ivShop = null;
    target.ivShopEmpty = null;
    target.homeShopTitle = null;
    target.homeShopContent = null;
    target.homeShopSalesNum = null;
    target.tvPrice = null;
    target.tvUpprice = null;
    target.tvOlsprice = null;
    target.tvToBuy = null;
    target.vTopLine = null;
  }
}
