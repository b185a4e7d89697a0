/*
 * Adapts the item list of a ShopDetalisBean response to rows of adapter_shop_det_list_items.
 * getView inflates a row and binds its ViewHolder only when no recycled view is supplied, and
 * sizes the product image at that point. On every call it loads the picture through
 * GlideImageLoader and writes the title, subtitle, sales count and three prices from the item at
 * that position. updata replaces the list reference and notifies the view so the rows are rebuilt.
 */
package com.lorvotro.bzpifa.app.UI.Shop.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorvotro.bzpifa.app.R;
import com.lorvotro.bzpifa.app.UI.Shop.Bean.ShopDetalisBean;
import com.lorvotro.bzpifa.app.Util.GlideImageLoader;
import com.lorvotro.bzpifa.app.Util.ScreenUtil;

import java.util.List;

/**
 * 商品详情列表适配器
 *
 */
@SuppressLint("ResourceAsColor")
public class ShopDetListAdapter extends BaseAdapter {

    private List<ShopDetalisBean.DataBean.ItemsBean> mData; //数据源
    private Context mContext;

    public ShopDetListAdapter(Context context, List<ShopDetalisBean.DataBean.ItemsBean> data) {
        this.mContext = context;
        this.mData = data;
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
        ViewHolder holder = null;
        //将数据设置到布局
        if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_shop_det_list_items, null);
                holder = new ViewHolder(convertView);
            // A sixth of the screen width after removing getPixel(mContext,30); for example, a
            // 1080 px screen with getPixel returning 90 gives (1080 - 90) / 6 = 165 px per side.
            // The * 1 leaves the value unchanged.
            int w = (ScreenUtil.getScreenWidth(mContext) -  ScreenUtil.getPixel(mContext,30)) * 1 / 6;
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(w, w);
            params.setMargins(0, 0, 0, 0);
            // Centred in its RelativeLayout parent; these params are applied only on inflation, so
            // recycled rows keep this size.
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            holder.ivShop.setLayoutParams(params);
                convertView.setTag(holder);
            }else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Every field is reset on each call, including for recycled rows, so no value from a
            // previous position remains.
            GlideImageLoader.LoaderImg(mContext,mData.get(position).getImg()).into(holder.ivShop);
        holder.homeShopTitle.setText(mData.get(position).getTitle());
        holder.homeShopContent.setText(mData.get(position).getSubtitle());
        holder.homeShopSalesNum.setText("已售"+mData.get(position).getSalesNum());
        holder.tvUpprice.setText(mData.get(position).getUpPrice10());
        holder.tvPrice.setText(mData.get(position).getPrice10());
        holder.tvOlsprice.setText(mData.get(position).getOldPrice());
        return convertView;
    }

    /**
     * 要更新的数据
     *
     * @param mLData
     */
    public void updata(List<ShopDetalisBean.DataBean.ItemsBean> mLData) {
        // The list is kept by reference, not copied, so getCount and getView read whatever this
        // list holds.
        this.mData = mLData;
        this.notifyDataSetChanged();
    }

    public class ViewHolder {

        @Bind(R.id.iv_shop)
        ImageView ivShop;
        @Bind(R.id.home_shop_title)
        TextView homeShopTitle;
        @Bind(R.id.home_shop_content)
        TextView homeShopContent;
        @Bind(R.id.home_shop_salesNum)
        TextView homeShopSalesNum;
        @Bind(R.id.tv_price)
        TextView tvPrice;
        @Bind(R.id.tv_upprice)
        TextView tvUpprice;
        @Bind(R.id.tv_olsprice)
        TextView tvOlsprice;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
