package com.lorvotro.bzpifa.app.UI.Order.Adapter;

import android.content.Context;

import com.lorvotro.bzpifa.app.UI.Order.Bean.OrderShopBean;

import java.util.List;

/**
 * Product rows of an order paid again; the same rows as the order confirm.
 */
public class OrderAgainShopAdapter extends OrderShopAdapter {

    /**
     * Rows are built exactly as in OrderShopAdapter, including the hidden code row.
     */
    public OrderAgainShopAdapter(Context mContext, List<OrderShopBean> mData) {
        super(mContext, mData);
    }
}
