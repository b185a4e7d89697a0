/*
 * Binds the base-information screen's views to the activity's fields and sends clicks on the save
 * row to the activity's click handler.
 */
package com.lorvotro.bzpifa.app.UI.User;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lorvotro.bzpifa.app.R;
import com.lorvotro.bzpifa.app.Widget.roundimageview.RoundImageView;

/**
 * Binds the view fields of BaseInformationActivity or a subclass; bind runs when the activity
 * binds itself after setting its layout, and unbind clears what bind set.
 */
public class BaseInformationActivity$$ViewBinder<T extends BaseInformationActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, which fails with the quoted field name if the layout lacks
   * that id. The fields must therefore be set up before any of them is read.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_nickname, "field 'etNickname'");
    target.etNickname = finder.castView(view, R.id.et_nickname, "field 'etNickname'");
    view = finder.findRequiredView(source, R.id.tv_phone_number, "field 'tvPhoneNumber'");
    target.tvPhoneNumber = finder.castView(view, R.id.tv_phone_number, "field 'tvPhoneNumber'");
    view = finder.findRequiredView(source, R.id.tv_out_login, "field 'tvOutLogin'");
    target.tvOutLogin = finder.castView(view, R.id.tv_out_login, "field 'tvOutLogin'");
    view = finder.findRequiredView(source, R.id.iv_head_image, "field 'ivHeadImage'");
    target.ivHeadImage = finder.castView(view, R.id.iv_head_image, "field 'ivHeadImage'");
    view = finder.findRequiredView(source, R.id.ll_modify_image, "field 'llModifyImage'");
    target.llModifyImage = finder.castView(view, R.id.ll_modify_image, "field 'llModifyImage'");
    // The save row is only looked up to hang a click listener on it and is not kept in a field.
    // The debouncing listener filters rapid repeat taps before they reach onViewClicked.
    view = finder.findRequiredView(source, R.id.ll_save, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  /**
   * Drops the five view references that bind stored on the activity.
   */
  @Override public void unbind(T target) {
    target.etNickname = null;
    target.tvPhoneNumber = null;
    target.tvOutLogin = null;
    target.ivHeadImage = null;
    target.llModifyImage = null;
  }
}
