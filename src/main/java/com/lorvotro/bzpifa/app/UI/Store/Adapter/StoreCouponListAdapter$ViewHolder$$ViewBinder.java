/*
 * Looks up each of the coupon row's seven views by id in the source, casts it to the type of the
 * matching StoreCouponListAdapter.ViewHolder field and stores it there, while unbind sets the same
 * seven fields back to null. A missing id makes findRequiredView fail, and its error names the
 * quoted field.
 */
package com.lorvotro.bzpifa.app.UI.Store.Adapter;

import butterknife.ButterKnife;

import com.lorvotro.bzpifa.app.R;

public class StoreCouponListAdapter$ViewHolder$$ViewBinder<T extends StoreCouponListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.ivStoreImg = finder.castView(finder.findRequiredView(source, R.id.iv_store_img, "field 'ivStoreImg'"), R.id.iv_store_img, "field 'ivStoreImg'");
    target.tvStoreName = finder.castView(finder.findRequiredView(source, R.id.tv_store_name, "field 'tvStoreName'"), R.id.tv_store_name, "field 'tvStoreName'");
    target.tvMoney = finder.castView(finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'"), R.id.tv_money, "field 'tvMoney'");
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    target.tvTime = finder.castView(finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'"), R.id.tv_time, "field 'tvTime'");
    target.llReceiveYes = finder.castView(finder.findRequiredView(source, R.id.ll_receive_yes, "field 'llReceiveYes'"), R.id.ll_receive_yes, "field 'llReceiveYes'");
    target.llReceiveNo = finder.castView(finder.findRequiredView(source, R.id.ll_receive_no, "field 'llReceiveNo'"), R.id.ll_receive_no, "field 'llReceiveNo'");
  }

  /**
   * Must clear exactly the fields that bind sets, so a view added to the holder needs a line in
   * both methods.
   */
  @Override public void unbind(T target) {
    target.ivStoreImg = null;
    target.tvStoreName = null;
    target.tvMoney = null;
    target.tvTitle = null;
    target.tvTime = null;
    target.llReceiveYes = null;
    target.llReceiveNo = null;
  }
}
