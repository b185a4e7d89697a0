/*
 * Connects a LoginActivity to its views. bind looks up each required view by id in the source,
 * casts it into the matching field of the target, and gives four clickable views a
 * DebouncingOnClickListener that forwards to target.onViewClicked. unbind nulls the five fields so
 * the activity no longer holds the views.
 */
package com.lorvotro.bzpifa.app.UI.User;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lorvotro.bzpifa.app.R;

public class LoginActivity$$ViewBinder<T extends com.lorvotro.bzpifa.app.UI.User.LoginActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, naming the quoted field, when the id is absent from the source, so
    // every id here must exist in the layout the activity inflates.
    view = finder.findRequiredView(source, R.id.et_username, "field 'etUsername'");
    target.etUsername = finder.castView(view, R.id.et_username, "field 'etUsername'");
    view = finder.findRequiredView(source, R.id.et_password, "field 'etPassword'");
    target.etPassword = finder.castView(view, R.id.et_password, "field 'etPassword'");
    view = finder.findRequiredView(source, R.id.tv_pwForget, "field 'tvPwForget' and method 'onViewClicked'");
    target.tvPwForget = finder.castView(view, R.id.tv_pwForget, "field 'tvPwForget'");
    // Debouncing collapses rapid repeated taps into a single onViewClicked call, which matters
    // because one handler serves all four views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_login, "field 'llLogin' and method 'onViewClicked'");
    target.llLogin = finder.castView(view, R.id.ll_login, "field 'llLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_remember, "field 'llRemember' and method 'onViewClicked'");
    target.llRemember = finder.castView(view, R.id.ll_remember, "field 'llRemember'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The register row gets only a click handler and no field, so unbind has nothing to clear for
    // it.
    view = finder.findRequiredView(source, R.id.ll_register, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.etUsername = null;
    target.etPassword = null;
    target.tvPwForget = null;
    target.llLogin = null;
    target.llRemember = null;
  }
}
