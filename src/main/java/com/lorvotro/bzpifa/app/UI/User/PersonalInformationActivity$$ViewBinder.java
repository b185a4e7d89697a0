/*
 * Connects a PersonalInformationActivity to its views. bind stores the head image and its row in
 * two fields and routes clicks on three rows (base info, change password, log out) to
 * target.onViewClicked through debouncing listeners. unbind clears only the two fields, because
 * the three click rows are never stored.
 */
package com.lorvotro.bzpifa.app.UI.User;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lorvotro.bzpifa.app.R;
import com.lorvotro.bzpifa.app.Widget.roundimageview.RoundImageView;

public class PersonalInformationActivity$$ViewBinder<T extends com.lorvotro.bzpifa.app.UI.User.PersonalInformationActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_head_image, "field 'ivHeadImage'");
    target.ivHeadImage = finder.castView(view, R.id.iv_head_image, "field 'ivHeadImage'");
    view = finder.findRequiredView(source, R.id.ll_head_Image, "field 'llHeadImage'");
    target.llHeadImage = finder.castView(view, R.id.ll_head_Image, "field 'llHeadImage'");
    // This row and the two below exist only as click sources, and the quoted description names
    // just the method.
    view = finder.findRequiredView(source, R.id.ll_base_infor, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_change_password, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_out_login, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * The listeners stay on the views; only the two field references are dropped here.
   */
  @Override
  public void unbind(T target) {
    target.ivHeadImage = null;
    target.llHeadImage = null;
  }
}
