/*
 * Feeds a list view with OrderShopBean rows. getView inflates or reuses a row and fills image,
 * title, SKU title, quantity and price from the bean at that position. The list is held by
 * reference, not copied, and updata swaps it and calls notifyDataSetChanged so the list redraws.
 */
package com.lorvotro.bzpifa.app.UI.Order.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvotro.bzpifa.app.R;
import com.lorvotro.bzpifa.app.UI.Order.Bean.OrderShopBean;
import com.lorvotro.bzpifa.app.Util.GlideImageLoader;

import java.util.List;

/**
 * Product rows of an order being confirmed: image, title, SKU, "x"+num and price.
 */
public class OrderShopAdapter extends BaseAdapter {

    /**
     * Shared with the caller and must be non-null, since getCount calls size() on it.
     */
    private List<OrderShopBean> mData;
    private Context mContext;

    public OrderShopAdapter(Context mContext, List<OrderShopBean> mData) {
        this.mContext = mContext;
        this.mData = mData;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated with a null parent, so the root's XML layout params are not applied against
            // the list; reused rows skip this step.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_order_detail_list_store_items, null);
        }
        OrderShopBean bean = mData.get(position);
        // Every field is set on every call, recycled rows included, so no text from an earlier
        // position remains; num 3 shows as x3 and price 12.50 as ¥ 12.50.
        GlideImageLoader.LoaderImg(mContext, bean.getImg()).into((ImageView) convertView.findViewById(R.id.iv_shop));
        ((TextView) convertView.findViewById(R.id.tv_shop_name)).setText(bean.getTitle());
        ((TextView) convertView.findViewById(R.id.tv_shop_skutitle)).setText(bean.getSkuTitle());
        ((TextView) convertView.findViewById(R.id.tv_shop_num)).setText("x" + bean.getNum());
        ((TextView) convertView.findViewById(R.id.tv_shop_price)).setText("¥ " + bean.getPrice());
        // The row layout has a code section that this adapter never fills, so it is hidden on
        // every bind.
        convertView.findViewById(R.id.ll_code).setVisibility(View.GONE);
        return convertView;
    }

    /**
     * Replaces the list reference and redraws; passing the same list after changing it also works,
     * because notifyDataSetChanged makes the view read it again.
     */
    public void updata(List<OrderShopBean> mData) {
        this.mData = mData;
        notifyDataSetChanged();
    }
}
