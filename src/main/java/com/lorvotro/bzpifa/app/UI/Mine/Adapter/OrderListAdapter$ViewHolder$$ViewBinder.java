/*
 * Connects the ten view fields of an order row holder (an ImageView, six TextViews and two
 * LinearLayouts) to views looked up by resource id, and clears them on unbind. bind finds each id
 * as a required view in the source and casts it to the field's type, so a layout missing any of
 * these ids cannot be bound. unbind sets all ten fields to null.
 */
package com.lorvotro.bzpifa.app.UI.Mine.Adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorvotro.bzpifa.app.R;

public class OrderListAdapter$ViewHolder$$ViewBinder<T extends OrderListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_shop, "field 'ivShop'");
    target.ivShop = finder.castView(view, R.id.iv_shop, "field 'ivShop'");
    view = finder.findRequiredView(source, R.id.tv_shop_name, "field 'tvShopName'");
    target.tvShopName = finder.castView(view, R.id.tv_shop_name, "field 'tvShopName'");
    view = finder.findRequiredView(source, R.id.tv_order_no, "field 'tvOrderNo'");
    target.tvOrderNo = finder.castView(view, R.id.tv_order_no, "field 'tvOrderNo'");
    view = finder.findRequiredView(source, R.id.tv_order_time, "field 'tvOrderTime'");
    target.tvOrderTime = finder.castView(view, R.id.tv_order_time, "field 'tvOrderTime'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
    target.tvStatus = finder.castView(view, R.id.tv_status, "field 'tvStatus'");
    view = finder.findRequiredView(source, R.id.tv_again, "field 'tvAgain'");
    target.tvAgain = finder.castView(view, R.id.tv_again, "field 'tvAgain'");
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel'");
    target.tvCancel = finder.castView(view, R.id.tv_cancel, "field 'tvCancel'");
    // The two function containers are cast to LinearLayout, so these ids must name LinearLayout
    // views, or castView fails.
    view = finder.findRequiredView(source, R.id.ll_function_1, "field 'llFunction1'");
    target.llFunction1 = finder.castView(view, R.id.ll_function_1, "field 'llFunction1'");
    view = finder.findRequiredView(source, R.id.ll_function_2, "field 'llFunction2'");
    target.llFunction2 = finder.castView(view, R.id.ll_function_2, "field 'llFunction2'");
  }

  /**
   * Must cover the same ten fields as bind, or a view stays referenced after unbind.
   */
  @Override public void unbind(T target) {
    target.ivShop = null;
    target.tvShopName = null;
    target.tvOrderNo = null;
    target.tvOrderTime = null;
    target.tvPrice = null;
    target.tvStatus = null;
    target.tvAgain = null;
    target.tvCancel = null;
    target.llFunction1 = null;
    target.llFunction2 = null;
  }
}
