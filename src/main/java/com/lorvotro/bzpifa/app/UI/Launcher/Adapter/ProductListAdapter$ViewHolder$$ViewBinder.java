/*
 * Connects each field of ProductListAdapter.ViewHolder to a child view of an inflated product
 * item, and clears those fields again. ButterKnife.bind in the holder's constructor leads to bind,
 * which finds every id in source, casts the view to the field's declared type and stores it.
 * unbind sets the same ten fields back to null.
 */
package com.lorvotro.bzpifa.app.UI.Launcher.Adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.lorvotro.bzpifa.app.R;

public class ProductListAdapter$ViewHolder$$ViewBinder<T extends ProductListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView stops with an error naming the quoted field when source has no view with
    // that id, so the item layout must contain every id bound here; castView then narrows the
    // found View to the field's type.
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
    view = finder.findRequiredView(source, R.id.tv_upprice, "field 'tvUpprice'");
    target.tvUpprice = finder.castView(view, R.id.tv_upprice, "field 'tvUpprice'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tv_olsprice, "field 'tvOlsprice'");
    target.tvOlsprice = finder.castView(view, R.id.tv_olsprice, "field 'tvOlsprice'");
    view = finder.findRequiredView(source, R.id.tv_toBuy, "field 'tvToBuy'");
    target.tvToBuy = finder.castView(view, R.id.tv_toBuy, "field 'tvToBuy'");
    // lineView is declared as a plain View, so it is stored without a cast.
    view = finder.findRequiredView(source, R.id.lineView, "field 'lineView'");
    target.lineView = view;
  }

  /**
   * After this the holder's fields stay null until bind runs again, so no adapter code may touch
   * them in between.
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
