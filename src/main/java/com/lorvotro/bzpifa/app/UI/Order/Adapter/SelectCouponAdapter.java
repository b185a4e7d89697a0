/*
 * Supplies coupon rows to a list. Each row reuses the my-coupon layout, hides its two status marks
 * once when the row is inflated, and is filled with amount, unit, title, second title and subtitle
 * from a SelectCouponBean item. updata swaps the held list and redraws.
 */
package com.lorvotro.bzpifa.app.UI.Order.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorvotro.bzpifa.app.R;
import com.lorvotro.bzpifa.app.UI.Order.Bean.SelectCouponBean;

import java.util.List;

/**
 * Coupon rows to choose from on the order screen; the same rows as an unused coupon in My coupons.
 */
public class SelectCouponAdapter extends BaseAdapter {

    /**
     * Held by reference and must be non-null for getCount; getItem returns these ItemsBean
     * objects, whose id a caller can read.
     */
    private List<SelectCouponBean.DataBean.ItemsBean> mData;
    private Context mContext;

    public SelectCouponAdapter(Context context, List<SelectCouponBean.DataBean.ItemsBean> datas) {
        this.mContext = context;
        this.mData = datas;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int i) {
        return mData.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.adapter_mine_coupon_list_item, null);
            // The marks are hidden only on inflation, not on every bind; recycled rows keep them
            // hidden because nothing in this adapter shows them again.
            view.findViewById(R.id.tv_mark_over).setVisibility(View.GONE);
            view.findViewById(R.id.tv_mark_used).setVisibility(View.GONE);
        }
        // Every text field is set on each bind, so a recycled row always shows the item at i;
        // money and unit go to separate views.
        SelectCouponBean.DataBean.ItemsBean bean = mData.get(i);
        ((TextView) view.findViewById(R.id.tv_money_mine_coupon)).setText(bean.getMoney());
        ((TextView) view.findViewById(R.id.tv_money_unit)).setText(bean.getUnit());
        ((TextView) view.findViewById(R.id.tv_money_limit)).setText(bean.getTitle());
        ((TextView) view.findViewById(R.id.tv_range_limit)).setText(bean.getTitle2());
        ((TextView) view.findViewById(R.id.tv_time_limit)).setText(bean.getSubtitle());
        return view;
    }

    /**
     * Replaces the list and notifies the view; later getItem calls then read from the new list.
     */
    public void updata(List<SelectCouponBean.DataBean.ItemsBean> items) {
        this.mData = items;
        notifyDataSetChanged();
    }
}
