/*
 * Connects the view holder's seven fields to views in a row layout, and disconnects them again.
 * bind looks up each id in the source view and stores the result, cast to the field's type, in the
 * matching holder field. unbind sets every field back to null, so the holder no longer refers to
 * those views.
 */
package com.lorvotro.bzpifa.app.UI.Order.Adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.lorvotro.bzpifa.app.R;

public class OrderDetailAdapter$ViewHolder$$ViewBinder<T extends OrderDetailAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id is looked up as a required view. If an id is missing from the inflated layout, or its
   * view cannot be cast to the field's type, the finder fails and reports the quoted field
   * description, not a bare id.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The view found for each id is cast and assigned straight away. The next pair of calls then
    // reuses the same local variable.
    view = finder.findRequiredView(source, R.id.xlistview, "field 'xlistview'");
    target.xlistview = finder.castView(view, R.id.xlistview, "field 'xlistview'");
    view = finder.findRequiredView(source, R.id.iv_shop, "field 'ivShop'");
    target.ivShop = finder.castView(view, R.id.iv_shop, "field 'ivShop'");
    view = finder.findRequiredView(source, R.id.tv_shop_name, "field 'tvShopName'");
    target.tvShopName = finder.castView(view, R.id.tv_shop_name, "field 'tvShopName'");
    view = finder.findRequiredView(source, R.id.tv_shop_skutitle, "field 'tvShopSkutitle'");
    target.tvShopSkutitle = finder.castView(view, R.id.tv_shop_skutitle, "field 'tvShopSkutitle'");
    view = finder.findRequiredView(source, R.id.tv_shop_num, "field 'tvShopNum'");
    target.tvShopNum = finder.castView(view, R.id.tv_shop_num, "field 'tvShopNum'");
    view = finder.findRequiredView(source, R.id.tv_shop_price, "field 'tvShopPrice'");
    target.tvShopPrice = finder.castView(view, R.id.tv_shop_price, "field 'tvShopPrice'");
    view = finder.findRequiredView(source, R.id.ll_code, "field 'llCode'");
    target.llCode = finder.castView(view, R.id.ll_code, "field 'llCode'");
  }

  /**
   * Clears the same seven fields that bind fills. Any later use of the holder's views after this
   * call will hit null.
   */
  @Override public void unbind(T target) {
    target.xlistview = null;
    target.ivShop = null;
    target.tvShopName = null;
    target.tvShopSkutitle = null;
    target.tvShopNum = null;
    target.tvShopPrice = null;
    target.llCode = null;
  }
}
