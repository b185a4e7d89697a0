/*
 * Stores the seven views of a refund-detail row in its holder, and releases them later. For each
 * annotated id, bind finds the view in the source and casts it to the field's type. unbind nulls
 * all seven fields, so the holder stops referring to the row's views.
 */
package com.lorvotro.bzpifa.app.UI.Order.Adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.lorvotro.bzpifa.app.R;

public class RefundDetShopListAdapter$ViewHolder$$ViewBinder<T extends RefundDetShopListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id is required. A missing view, or one whose type does not match the field, makes the
   * finder fail and name the quoted field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The shared local variable holds the found view only until the cast result is written to the
    // target field.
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
   * Mirrors bind field by field. The holder's views are all null after this call until it is bound
   * again.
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
