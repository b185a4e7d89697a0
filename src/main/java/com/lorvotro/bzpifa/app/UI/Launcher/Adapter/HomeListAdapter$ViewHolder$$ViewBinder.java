/*
 * Binds each ButterKnife-annotated field of HomeListAdapter.ViewHolder to its view inside the
 * inflated item layout, and clears those fields again. bind looks up each id with
 * findRequiredView, then casts the result to the field's declared type with castView. unbind sets
 * the same ten fields back to null.
 */
package com.lorvotro.bzpifa.app.UI.Launcher.Adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.lorvotro.bzpifa.app.R;

public class HomeListAdapter$ViewHolder$$ViewBinder<T extends HomeListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from the layout. The quoted field name appears
    // in that error message.
    view = finder.findRequiredView(source, R.id.iv_shop, "field 'ivShop'");
    // castView converts the found view to the field's type and reports the field name if the cast
    // fails.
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
    // lineView is declared as a plain View, so no cast is needed.
    view = finder.findRequiredView(source, R.id.lineView, "field 'lineView'");
    target.lineView = view;
  }

  /**
   * Clearing the fields lets the holder drop its references to the views once unbound.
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
    target.lineView = null;
  }
}
