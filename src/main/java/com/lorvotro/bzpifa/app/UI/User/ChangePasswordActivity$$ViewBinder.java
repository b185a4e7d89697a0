/*
 * Binds the change-password screen's three password inputs to the activity's fields and sends taps
 * on the change row to its click handler.
 */
package com.lorvotro.bzpifa.app.UI.User;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lorvotro.bzpifa.app.R;

public class ChangePasswordActivity$$ViewBinder<T extends ChangePasswordActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each input must exist in the layout, or findRequiredView fails and names the missing field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_old_password, "field 'etOldPassword'");
    target.etOldPassword = finder.castView(view, R.id.et_old_password, "field 'etOldPassword'");
    view = finder.findRequiredView(source, R.id.et_new_password, "field 'etNewPassword'");
    target.etNewPassword = finder.castView(view, R.id.et_new_password, "field 'etNewPassword'");
    view = finder.findRequiredView(source, R.id.et_agin_password, "field 'etAginPassword'");
    target.etAginPassword = finder.castView(view, R.id.et_agin_password, "field 'etAginPassword'");
    // The change row only gets a debouncing click listener, so rapid repeat taps do not submit
    // several times; it is not stored on the activity.
    view = finder.findRequiredView(source, R.id.ll_change_password, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  /**
   * Clears the three input references; the row's listener is left as bind set it.
   */
  @Override public void unbind(T target) {
    target.etOldPassword = null;
    target.etNewPassword = null;
    target.etAginPassword = null;
  }
}
