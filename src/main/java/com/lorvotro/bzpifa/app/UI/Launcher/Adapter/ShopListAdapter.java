/*
 * Shows one product item per list row, reusing recycled row views through a ViewHolder stored as
 * the view's tag. getView inflates the shop item layout when no view is passed in, sizes the
 * product image to a square, then fills the image, texts, empty-state image and buy button from
 * the item at that position. Buy taps reach OnShopListListener only for items whose status is "1";
 * updata replaces the list and triggers a redraw.
 */
package com.lorvotro.bzpifa.app.UI.Launcher.Adapter;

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
import com.lorvotro.bzpifa.app.UI.Launcher.Bean.ShopListBean;
import com.lorvotro.bzpifa.app.Util.ScreenUtil;
import com.lorvotro.bzpifa.app.Util.ToastUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

@SuppressLint("ResourceAsColor")
public class ShopListAdapter extends BaseAdapter {
    private List<ShopListBean.DataBean.ItemsBean> mData;
    private Context mContext;

    private OnShopListListener mListener;

    public ShopListAdapter(Context context, List<ShopListBean.DataBean.ItemsBean> data) {
        this.mContext = context;
        this.mData = data;
    }

    @Override
    public int getCount() {
        // One item per row, so the row count equals the list size.
        return mData.size();
    }

    @Override
    public Object getItem(int pos) {
        return mData.get(pos);
    }

    @Override
    public long getItemId(int pos) {
        return pos;
    }

    @Override
    public View getView(final int pos, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_shop_list_items, null);
            holder = new ViewHolder(convertView);
            // Half of the screen width left after subtracting getPixel(mContext, 30), rounded down
            // by integer division; the factor 1 leaves the value unchanged. This is computed only
            // when inflating, so a recycled view keeps the size it was created with.
            int w = (ScreenUtil.getScreenWidth(mContext) - ScreenUtil.getPixel(mContext, 30)) * 1 / 2;
            RelativeLayout.LayoutParams rParams = new RelativeLayout.LayoutParams(w, w);
            rParams.setMargins(0, 0, 0, 0);
            rParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            holder.ivShop.setLayoutParams(rParams);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Status "1" hides ivShopEmpty and any other value, null included, shows it; both branches
        // set visibility, so a recycled view never keeps the previous item's state.
        if ("1".equals(mData.get(pos).getStatus())) {
            holder.ivShopEmpty.setVisibility(View.GONE);
        } else {
            holder.ivShopEmpty.setVisibility(View.VISIBLE);
        }
        ImageLoader.getInstance().displayImage(mData.get(pos).getImg(), holder.ivShop);
        holder.homeShopTitle.setText(mData.get(pos).getTitle());
        holder.homeShopContent.setText(mData.get(pos).getSubtitle());
        holder.homeShopSalesNum.setText("已售" + mData.get(pos).getSalesNum() + "件");
        holder.tvUpprice.setText(mData.get(pos).getUpPrice10());
        holder.tvPrice.setText(mData.get(pos).getPrice10());
        holder.tvOlsprice.setText(mData.get(pos).getOldPrice());
        // Each bind replaces the listener left from the view's previous item, so the captured pos
        // always matches the item on screen.
        holder.tvToBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Status is checked at tap time: only "1" calls toBuy, and only if a listener is
                // set; other statuses show the shop_empty string as a toast.
                if ("1".equals(mData.get(pos).getStatus())) {
                    if (mListener != null)
                        mListener.toBuy(pos);
                } else {
                    ToastUtil.showToast(mContext.getResources().getString(R.string.shop_empty));
                }
            }
        });
        return convertView;
    }


    public class ViewHolder {
        @Bind(R.id.iv_shop)
        ImageView ivShop;
        @Bind(R.id.iv_shop_empty)
        ImageView ivShopEmpty;
        @Bind(R.id.home_shop_title)
        TextView homeShopTitle;
        @Bind(R.id.home_shop_content)
        TextView homeShopContent;
        @Bind(R.id.home_shop_salesNum)
        TextView homeShopSalesNum;
        @Bind(R.id.tv_upprice)
        TextView tvUpprice;
        @Bind(R.id.tv_price)
        TextView tvPrice;
        @Bind(R.id.tv_olsprice)
        TextView tvOlsprice;
        @Bind(R.id.tv_toBuy)
        TextView tvToBuy;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Keeps the passed list itself rather than a copy, so later changes to that list appear after
     * the next redraw.
     */
    public void updata(List<ShopListBean.DataBean.ItemsBean> data) {
        this.mData = data;
        notifyDataSetChanged();
    }

    public void setOnShopListListener(OnShopListListener listener) {
        this.mListener = listener;
    }

    public interface OnShopListListener{
       void toBuy(int position);
    }

}
