/*
 * Shows the same store product items as StoreAdapter, but with a different row layout and no image
 * size set in code, so the image keeps whatever size its XML gives. A row is inflated once, its
 * views are cached in a ViewHolder tag, and every field is rebound on each getView call so
 * recycled rows show the current product. updata replaces the backing list and redraws.
 */
package com.lorvotro.bzpifa.app.UI.Store.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorvotro.bzpifa.app.R;
import com.lorvotro.bzpifa.app.UI.Store.Bean.StoreShopBean;
import com.lorvotro.bzpifa.app.Util.GlideImageLoader;

import java.util.List;

@SuppressLint("ResourceAsColor")
public class StoreAdapter2 extends BaseAdapter {

    private Context mContext;
    private List<StoreShopBean.DataBean.ItemsBean> mData;
    private OnShopListListener mListener;

    public StoreAdapter2(Context mContext, List<StoreShopBean.DataBean.ItemsBean> mData) {
        this.mContext = mContext;
        this.mData = mData;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(final int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflated without a parent view, so the row root's XML layout params are not applied
            // here.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_store_shop_list_items2, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Status "1" hides the overlay, and any other value, null included, shows it. Setting it
        // both ways keeps a reused row from carrying the previous item's state.
        if ("1".equals(mData.get(position).getStatus())) {
            holder.ivShopEmpty.setVisibility(View.GONE);
        } else {
            holder.ivShopEmpty.setVisibility(View.VISIBLE);
        }
        GlideImageLoader.LoaderImg(mContext, mData.get(position).getImg()).into(holder.ivShop);
        holder.homeShopTitle.setText(mData.get(position).getTitle());
        holder.homeShopContent.setText(mData.get(position).getSubtitle());
        // For salesNum 5 the text reads "已售5件"; a null count would appear as "null".
        holder.homeShopSalesNum.setText("已售" + mData.get(position).getSalesNum() + "件");
        holder.tvUpprice.setText(mData.get(position).getUpPrice10());
        holder.tvPrice.setText(mData.get(position).getPrice10());
        holder.tvOlsprice.setText(mData.get(position).getOldPrice());

        return convertView;
    }

    /**
     * Takes the new list by reference, so later changes to data1 show after the next redraw. data1
     * must not be null, since getCount reads its size.
     */
    public void updata(List<StoreShopBean.DataBean.ItemsBean> data1) {
        mData = data1;
        notifyDataSetChanged();
    }

    public void setOnShopListListener(OnShopListListener mListener) {
        this.mListener = mListener;
    }

    public interface OnShopListListener {
    }

    public class ViewHolder {
        @Bind(R.id.ll_bg)
        LinearLayout llBg;
        @Bind(R.id.iv_shop)
        ImageView ivShop;
        @Bind(R.id.iv_shop_empty)
        ImageView ivShopEmpty;
        @Bind(R.id.home_shop_title)
        TextView homeShopTitle;
        @Bind(R.id.home_shop_salesNum)
        TextView homeShopSalesNum;
        @Bind(R.id.tv_price)
        TextView tvPrice;
        @Bind(R.id.tv_upprice)
        TextView tvUpprice;
        @Bind(R.id.tv_olsprice)
        TextView tvOlsprice;
        @Bind(R.id.home_shop_content)
        TextView homeShopContent;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
