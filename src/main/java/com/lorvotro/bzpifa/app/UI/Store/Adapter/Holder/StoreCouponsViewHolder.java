/*
 * Serves as the header of a store page list: two images and a coupon list, built and attached once
 * in the constructor. updateData has two overloads that refresh the images and the coupons
 * independently. A claim tap in CouponsAdapter comes back through toReceive, and this holder
 * forwards it to the optional OnStoreCouponsListener.
 */
package com.lorvotro.bzpifa.app.UI.Store.Adapter.Holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.lorvotro.bzpifa.app.R;
import com.lorvotro.bzpifa.app.UI.Shop.Adapter.Holder.ShopViewHolder;
import com.lorvotro.bzpifa.app.UI.Store.Adapter.CouponsAdapter;
import com.lorvotro.bzpifa.app.UI.Store.Bean.CouponsBean;
import com.lorvotro.bzpifa.app.Util.GlideImageLoader;
import com.lorvotro.bzpifa.app.Widget.autolistview.AutoListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 商家页头部：两张分隔图和优惠券列表
 */
public class StoreCouponsViewHolder extends ShopViewHolder implements CouponsAdapter.OnStoreListener {

    private ImageView ivLine1;
    private ImageView ivLine2;
    private CouponsAdapter mAdapter;
    private OnStoreCouponsListener mListener;

    /**
     * The given view is added as a header of listView. On platforms before KitKat, ListView
     * accepts headers only before setAdapter, so this holder must be created before the list gets
     * its adapter.
     */
    public StoreCouponsViewHolder(View view, ListView listView) {
        super(view);
        ivLine1 = (ImageView) view.findViewById(R.id.iv_line1);
        ivLine2 = (ImageView) view.findViewById(R.id.iv_line2);
        // Starts empty; coupons arrive later through updateData(List). mContext is the
        // ShopViewHolder field, read right after super(view).
        mAdapter = new CouponsAdapter(mContext, new ArrayList<CouponsBean.DataBean.ItemsBean>());
        mAdapter.setOnStoreListener(this);
        ((AutoListView) view.findViewById(R.id.alistview)).setAdapter(mAdapter);
        listView.addHeaderView(view);
    }

    /**
     * Each URL loads with the shared placeholder and error image, so a null or failed URL shows
     * that image.
     */
    public void updateData(String lineImg1, String lineImg2) {
        GlideImageLoader.LoaderImg(mContext, lineImg1).into(ivLine1);
        GlideImageLoader.LoaderImg(mContext, lineImg2).into(ivLine2);
    }

    public void updateData(List<CouponsBean.DataBean.ItemsBean> list) {
        mAdapter.updata(list);
    }

    @Override
    public void toReceive(int position) {
        // With no listener set, taps are dropped.
        if (mListener != null) {
            mListener.toReceive(position);
        }
    }

    public void setOnStoreCouponsListener(OnStoreCouponsListener listener) {
        mListener = listener;
    }

    /**
     * index为优惠券列表中的位置
     */
    public interface OnStoreCouponsListener {
        void toReceive(int index);
    }
}
