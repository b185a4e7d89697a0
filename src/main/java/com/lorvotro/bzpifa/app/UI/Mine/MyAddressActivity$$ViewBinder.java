/*
 * Binds MyAddressActivity's twelve view fields from its layout and puts a click listener on six
 * views, all of which forward to target.onViewClicked. That method tells the clicks apart by view
 * id. bind must run before the activity touches any of these fields. unbind sets the fields to
 * null but leaves the listeners on the views.
 */
package com.lorvotro.bzpifa.app.UI.Mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lorvotro.bzpifa.app.R;

public class MyAddressActivity$$ViewBinder<T extends MyAddressActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Each required view is looked up and cast to the field's type; a missing id makes
    // findRequiredView fail with the quoted description.
    target.tvUserName1 = finder.castView(finder.findRequiredView(source, R.id.tv_user_name_1, "field 'tvUserName1'"), R.id.tv_user_name_1, "field 'tvUserName1'");
    target.tvUserPhone1 = finder.castView(finder.findRequiredView(source, R.id.tv_user_phone_1, "field 'tvUserPhone1'"), R.id.tv_user_phone_1, "field 'tvUserPhone1'");
    target.tvUserAddress1 = finder.castView(finder.findRequiredView(source, R.id.tv_user_address_1, "field 'tvUserAddress1'"), R.id.tv_user_address_1, "field 'tvUserAddress1'");
    target.tvUserName2 = finder.castView(finder.findRequiredView(source, R.id.tv_user_name_2, "field 'tvUserName2'"), R.id.tv_user_name_2, "field 'tvUserName2'");
    target.tvUserPhone2 = finder.castView(finder.findRequiredView(source, R.id.tv_user_phone_2, "field 'tvUserPhone2'"), R.id.tv_user_phone_2, "field 'tvUserPhone2'");
    target.tvUserAddress2 = finder.castView(finder.findRequiredView(source, R.id.tv_user_address_2, "field 'tvUserAddress2'"), R.id.tv_user_address_2, "field 'tvUserAddress2'");
    // view is reused for each clickable element, so the same found instance gets both the field
    // assignment and the listener.
    View view;
    view = finder.findRequiredView(source, R.id.ll_address_info_1, "field 'llAddressInfo1' and method 'onViewClicked'");
    target.llAddressInfo1 = finder.castView(view, R.id.ll_address_info_1, "field 'llAddressInfo1'");
    // DebouncingOnClickListener ignores a click that arrives before the main thread has re-enabled
    // clicks after the last one, so a fast double tap reaches onViewClicked once, instead of for
    // example starting the editor twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same pattern for the first empty panel: it is stored in llAddressEmpty1 and routed to
    // onViewClicked, which opens the editor for slot 1.
    view = finder.findRequiredView(source, R.id.ll_address_empty_1, "field 'llAddressEmpty1' and method 'onViewClicked'");
    target.llAddressEmpty1 = finder.castView(view, R.id.ll_address_empty_1, "field 'llAddressEmpty1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_address_info_2, "field 'llAddressInfo2' and method 'onViewClicked'");
    target.llAddressInfo2 = finder.castView(view, R.id.ll_address_info_2, "field 'llAddressInfo2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_address_empty_2, "field 'llAddressEmpty2' and method 'onViewClicked'");
    target.llAddressEmpty2 = finder.castView(view, R.id.ll_address_empty_2, "field 'llAddressEmpty2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The two RelativeLayout containers are bound as fields only and get no listener.
    target.rlAddress1 = finder.castView(finder.findRequiredView(source, R.id.rl_address_1, "field 'rlAddress1'"), R.id.rl_address_1, "field 'rlAddress1'");
    target.rlAddress2 = finder.castView(finder.findRequiredView(source, R.id.rl_address_2, "field 'rlAddress2'"), R.id.rl_address_2, "field 'rlAddress2'");
    // tv_change_1 and tv_change_2 get a listener but no field, so the activity keeps no reference
    // to them.
    view = finder.findRequiredView(source, R.id.tv_change_1, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_change_2, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the listeners set in bind stay on their views and still refer
    // to target.
    target.tvUserName1 = null;
    target.tvUserPhone1 = null;
    target.tvUserAddress1 = null;
    target.tvUserName2 = null;
    target.tvUserPhone2 = null;
    target.tvUserAddress2 = null;
    target.llAddressInfo1 = null;
    target.llAddressEmpty1 = null;
    target.llAddressInfo2 = null;
    target.llAddressEmpty2 = null;
    target.rlAddress1 = null;
    target.rlAddress2 = null;
  }
}
