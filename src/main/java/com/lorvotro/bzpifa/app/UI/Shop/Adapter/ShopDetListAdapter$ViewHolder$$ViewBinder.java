/*
 * Binds the ShopDetListAdapter row holder's seven fields to their ids in the row view: an
 * ImageView for the product picture and TextViews for the title, subtitle, sales count and three
 * prices. Each lookup is required, so a missing id fails binding with the given field description.
 * unbind sets all seven fields back to null, releasing the views the holder referenced.
 */
package com.lorvotro.bzpifa.app.UI.Shop.Adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorvotro.bzpifa.app.R;

public class ShopDetListAdapter$ViewHolder$$ViewBinder<T extends ShopDetListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The source is where views are searched; the string names the field in any failure message.
    view = finder.findRequiredView(source, R.id.iv_shop, "field 'ivShop'");
    target.ivShop = finder.castView(view, R.id.iv_shop, "field 'ivShop'");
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
  }

  @Override public void unbind(T target) {
    target.ivShop = null;
    target.homeShopTitle = null;
    target.homeShopContent = null;
    target.homeShopSalesNum = null;
    target.tvPrice = null;
    target.tvUpprice = null;
    target.tvOlsprice = null;
  }
}
