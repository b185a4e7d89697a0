/*
 * Binds the ten views of a product cell to StoreHomeAdapter.ViewHolder by looking up each id in
 * the source with findRequiredView, so a missing id fails at once with the quoted field name. All
 * of the views except lineView are also cast to their field's type, and unbind sets the same ten
 * fields to null.
 */
package com.lorvotro.bzpifa.app.UI.Store.Adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.lorvotro.bzpifa.app.R;

public class StoreHomeAdapter$ViewHolder$$ViewBinder<T extends StoreHomeAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.ivShop = finder.castView(finder.findRequiredView(source, R.id.iv_shop, "field 'ivShop'"), R.id.iv_shop, "field 'ivShop'");
    target.ivShopEmpty = finder.castView(finder.findRequiredView(source, R.id.iv_shop_empty, "field 'ivShopEmpty'"), R.id.iv_shop_empty, "field 'ivShopEmpty'");
    target.homeShopTitle = finder.castView(finder.findRequiredView(source, R.id.home_shop_title, "field 'homeShopTitle'"), R.id.home_shop_title, "field 'homeShopTitle'");
    target.homeShopContent = finder.castView(finder.findRequiredView(source, R.id.home_shop_content, "field 'homeShopContent'"), R.id.home_shop_content, "field 'homeShopContent'");
    target.homeShopSalesNum = finder.castView(finder.findRequiredView(source, R.id.home_shop_salesNum, "field 'homeShopSalesNum'"), R.id.home_shop_salesNum, "field 'homeShopSalesNum'");
    target.tvUpprice = finder.castView(finder.findRequiredView(source, R.id.tv_upprice, "field 'tvUpprice'"), R.id.tv_upprice, "field 'tvUpprice'");
    target.tvPrice = finder.castView(finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'"), R.id.tv_price, "field 'tvPrice'");
    target.tvOlsprice = finder.castView(finder.findRequiredView(source, R.id.tv_olsprice, "field 'tvOlsprice'"), R.id.tv_olsprice, "field 'tvOlsprice'");
    target.tvToBuy = finder.castView(finder.findRequiredView(source, R.id.tv_toBuy, "field 'tvToBuy'"), R.id.tv_toBuy, "field 'tvToBuy'");
    // lineView is a plain View field, so it is assigned without castView.
    target.lineView = finder.findRequiredView(source, R.id.lineView, "field 'lineView'");
  }

  /**
   * Must clear the same fields that bind sets, so a view added to the holder needs a line in both
   * methods.
   */
  @Override public void unbind(T target) {
    target.ivShop = null;
    target.ivShopEmpty = null;
    target.homeShopTitle = null;
    target.homeShopContent = null;
    target.homeShopSalesNum = null;
    target.tvUpprice = null;
    target.tvPrice = null;
    target.tvOlsprice = null;
    target.tvToBuy = null;
    target.lineView = null;
  }
}
