/*
 * Connects a StoreAddressActivity to its MapView field on bind and clears that field on unbind.
 */
package com.lorvotro.bzpifa.app.UI.User;

import android.view.View;

import butterknife.ButterKnife;

import com.baidu.mapapi.map.MapView;
import com.lorvotro.bzpifa.app.R;

public class StoreAddressActivity$$ViewBinder<T extends com.lorvotro.bzpifa.app.UI.User.StoreAddressActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mapView, "field 'mapView'");
    target.mapView = finder.castView(view, R.id.mapView, "field 'mapView'");
  }

  @Override
  public void unbind(T target) {
    // Only the field is cleared; the map's own teardown happens in the activity's onDestroy.
    target.mapView = null;
  }
}
