/*
 * Shows store products as list rows with an image, title, subtitle, sales count, three price
 * texts, and an overlay image shown when the product's status is not "1". getView inflates each
 * row once, sizes its image as a square of half the screen width less a margin, and caches the
 * views in a ViewHolder tag. It then rebinds all fields on every call so recycled rows show the
 * current item. updata swaps the list and redraws.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorvotro.bzpifa.app.R;
import com.lorvotro.bzpifa.app.UI.Store.Bean.StoreShopBean;
import com.lorvotro.bzpifa.app.Util.GlideImageLoader;
import com.lorvotro.bzpifa.app.Util.ScreenUtil;

import java.util.List;

@SuppressLint("ResourceAsColor")
public class StoreAdapter extends BaseAdapter {

    private Context mContext;
    private List<StoreShopBean.DataBean.ItemsBean> mData;
    private OnShopListListener mListener;

    public StoreAdapter(Context mContext, List<StoreShopBean.DataBean.ItemsBean> mData) {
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_store_shop_list_items, null);
            holder = new ViewHolder(convertView);
            // Example: on a 1080 px wide screen where getPixel(mContext, 30) returns 90, width is
            // 990 and width1 is 495, giving a 495 by 495 image. Integer division drops any odd
            // pixel.
            int width = ScreenUtil.getScreenWidth(mContext) - ScreenUtil.getPixel(mContext, 30);
            int width1 = width * 1 / 2;
            // RelativeLayout params with CENTER_IN_PARENT only fit if ivShop's parent in the
            // layout is a RelativeLayout. The 10 top and bottom margins are raw pixels.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width1, width1);
            params.setMargins(0, 10, 0, 10);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            holder.ivShop.setLayoutParams(params);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Only status "1" hides the overlay; null or any other value shows it. Both branches are
        // set so a recycled row does not keep the last item's state.
        if ("1".equals(mData.get(position).getStatus())) {
            holder.ivShopEmpty.setVisibility(View.GONE);
        } else {
            holder.ivShopEmpty.setVisibility(View.VISIBLE);
        }
        GlideImageLoader.LoaderImg(mContext, mData.get(position).getImg()).into(holder.ivShop);
        holder.homeShopTitle.setText(mData.get(position).getTitle());
        holder.homeShopContent.setText(mData.get(position).getSubtitle());
        // Builds the sales text by concatenation, so salesNum 12 gives "已售12件".
        holder.homeShopSalesNum.setText("已售" + mData.get(position).getSalesNum() + "件");
        holder.tvUpprice.setText(mData.get(position).getUpPrice10());
        holder.tvPrice.setText(mData.get(position).getPrice10());
        holder.tvOlsprice.setText(mData.get(position).getOldPrice());


        return convertView;
    }

    /**
     * Replaces the list by reference and redraws. getCount then reads the new list, so data1 must
     * not be null.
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
