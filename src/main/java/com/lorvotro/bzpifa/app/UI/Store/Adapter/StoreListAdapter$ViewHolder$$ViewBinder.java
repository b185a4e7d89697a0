/*
 * Looks up the store row's four views by id in the source, casts each to the type of its
 * StoreListAdapter.ViewHolder field and stores it there, and a missing id fails in
 * findRequiredView with the quoted field name. unbind sets the same four fields to null.
 */
package com.lorvotro.bzpifa.app.UI.Store.Adapter;

import butterknife.ButterKnife;

import com.lorvotro.bzpifa.app.R;

public class StoreListAdapter$ViewHolder$$ViewBinder<T extends StoreListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.ivStore = finder.castView(finder.findRequiredView(source, R.id.iv_store, "field 'ivStore'"), R.id.iv_store, "field 'ivStore'");
    target.rlStore = finder.castView(finder.findRequiredView(source, R.id.rl_store, "field 'rlStore'"), R.id.rl_store, "field 'rlStore'");
    target.storeTitle = finder.castView(finder.findRequiredView(source, R.id.store_title, "field 'storeTitle'"), R.id.store_title, "field 'storeTitle'");
    target.storeContent = finder.castView(finder.findRequiredView(source, R.id.store_content, "field 'storeContent'"), R.id.store_content, "field 'storeContent'");
  }

  @Override public void unbind(T target) {
    target.ivStore = null;
    target.rlStore = null;
    target.storeTitle = null;
    target.storeContent = null;
  }
}
