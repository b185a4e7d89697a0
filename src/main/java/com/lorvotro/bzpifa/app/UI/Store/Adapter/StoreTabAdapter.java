/*
 * Adapter for a store's own tabs: ShopClassfiyTabAdapter given StoreTabBean items, which extend
 * its item type, so rendering and selection work the same.
 */
package com.lorvotro.bzpifa.app.UI.Store.Adapter;

import android.content.Context;

import com.lorvotro.bzpifa.app.UI.Shop.Adapter.ShopClassfiyTabAdapter;
import com.lorvotro.bzpifa.app.UI.Store.Bean.StoreTabBean;

import java.util.List;

/**
 * 商家顶部tab Adapter
 */
public class StoreTabAdapter extends ShopClassfiyTabAdapter {

    public StoreTabAdapter(Context context, List<StoreTabBean.DataBean.ItemsBean> data) {
        super(context, data);
    }
}
