/*
 * Binds the ShopClassfiyAdapter row holder's img and tiTxt fields to the R.id.IV_item_img and
 * R.id.TV_item_name views, failing with the field description if either is absent, and clears both
 * fields on unbind.
 */
package com.lorvotro.bzpifa.app.UI.Shop.Adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorvotro.bzpifa.app.R;

public class ShopClassfiyAdapter$ViewHolder$$ViewBinder<T extends ShopClassfiyAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.IV_item_img, "field 'img'");
    target.img = finder.castView(view, R.id.IV_item_img, "field 'img'");
    view = finder.findRequiredView(source, R.id.TV_item_name, "field 'tiTxt'");
    target.tiTxt = finder.castView(view, R.id.TV_item_name, "field 'tiTxt'");
  }

  @Override public void unbind(T target) {
    target.img = null;
    target.tiTxt = null;
  }
}
