/*
 * Ties the holder's seven view fields to a refund-list row, and releases them again. bind finds
 * each id in the source and casts it to the field's declared type before assigning it. unbind
 * resets all seven fields to null, so the holder no longer points at the row.
 */
package com.lorvotro.bzpifa.app.UI.Order.Adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.lorvotro.bzpifa.app.R;

public class RefundShopListAdapter$ViewHolder$$ViewBinder<T extends RefundShopListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is a required one. A missing id, or a view of the wrong type, causes a failure
   * that names the quoted field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each found view is cast and stored before the local variable is reused for the next id.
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
   * Nulls exactly the fields set in bind. The holder must be bound again before its views are
   * used.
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
