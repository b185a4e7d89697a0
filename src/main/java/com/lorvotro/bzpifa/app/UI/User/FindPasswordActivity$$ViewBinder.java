/*
 * Binds the forgot-password screen's inputs and code button to the activity, and routes taps on
 * the code button and the confirm button to one click handler.
 */
package com.lorvotro.bzpifa.app.UI.User;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lorvotro.bzpifa.app.R;

public class FindPasswordActivity$$ViewBinder<T extends FindPasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_phone_number, "field 'etPhoneNumber'");
    target.etPhoneNumber = finder.castView(view, R.id.et_phone_number, "field 'etPhoneNumber'");
    view = finder.findRequiredView(source, R.id.et_veri_number, "field 'etVeriNumber'");
    target.etVeriNumber = finder.castView(view, R.id.et_veri_number, "field 'etVeriNumber'");
    view = finder.findRequiredView(source, R.id.et_new_password, "field 'etNewPassword'");
    target.etNewPassword = finder.castView(view, R.id.et_new_password, "field 'etNewPassword'");
    // The request-code text view is both stored and clickable: the activity must hold it to run
    // its countdown and disable it.
    view = finder.findRequiredView(source, R.id.tv_request_veri, "field 'tvRequestVeri' and method 'onViewClicked'");
    target.tvRequestVeri = finder.castView(view, R.id.tv_request_veri, "field 'tvRequestVeri'");
    // Both listeners call the same onViewClicked, which tells the two buttons apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Confirm is click-only and is not kept as a field.
    view = finder.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  /**
   * Clears the four stored views. A countdown message handled after this would find tvRequestVeri
   * null, which is why the activity drops pending messages in onDestroy.
   */
  @Override public void unbind(T target) {
    target.etPhoneNumber = null;
    target.etVeriNumber = null;
    target.etNewPassword = null;
    target.tvRequestVeri = null;
  }
}
