/*
 * Shows coupons as list rows, each with price, store name, title, date text and a claim badge,
 * backed by a list that updata can replace. getView inflates a row once, keeps its views in a
 * ViewHolder stored as the view's tag, and rebinds every field on each call so recycled rows show
 * the current item. Tapping the badge of an unclaimed coupon (isReceive "0") calls the optional
 * OnStoreListener with the row position.
 */
package com.lorvotro.bzpifa.app.UI.Store.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorvotro.bzpifa.app.R;
import com.lorvotro.bzpifa.app.UI.Store.Bean.CouponsBean;
import com.lorvotro.bzpifa.app.Util.LogUtil;
import com.lorvotro.bzpifa.app.Util.ScreenUtil;

import java.util.List;

@SuppressLint("ResourceAsColor")
public class CouponsAdapter extends BaseAdapter {

    private Context mContext;
    private List<CouponsBean.DataBean.ItemsBean> mData;
    private OnStoreListener mListener;

    public CouponsAdapter(Context mContext, List<CouponsBean.DataBean.ItemsBean> mData) {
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
        // The id is just the position, so ids do not follow an item when the list is replaced.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_store_coupons_list_items, null);
            holder = new ViewHolder(convertView);
            // The background is stretched to the full screen width with zero margins. This runs
            // only for newly inflated rows; reused rows keep these params.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ScreenUtil.getScreenWidth(mContext), LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 0, 0, 0);
            holder.llBg.setLayoutParams(params);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tvPrice.setText(mData.get(position).getMoney());
        holder.tvStoreName.setText(mData.get(position).getSname());
        holder.tvCouponesCut.setText(mData.get(position).getTitle());
        holder.tvCouponesTimes.setText(mData.get(position).getDateTitle());
        // Both branches set the background and the text, since a recycled row may still show the
        // other state.
        if ("0".equals(mData.get(position).getIsReceive())) {
            holder.tvType.setBackground(mContext.getResources().getDrawable(R.mipmap.icon_bg_coupons_3));
            holder.tvType.setText("未领取");
        } else {
            holder.tvType.setBackground(mContext.getResources().getDrawable(R.mipmap.icon_bg_coupons_2));
            holder.tvType.setText("已领取");
        }
        // A new listener per bind captures this position. The isReceive test runs at tap time
        // against whatever list mData then holds, so a coupon marked received after an updata no
        // longer reports.
        holder.tvType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("0".equals(mData.get(position).getIsReceive())) {
                    if (mListener != null) {
                        mListener.toReceive(position);
                    }
                }
            }
        });


        return convertView;
    }

    /**
     * Replaces the backing list and redraws. data1 must not be null, since its size is logged
     * first.
     */
    public void updata(List<CouponsBean.DataBean.ItemsBean> data1) {
        mData = data1;
        LogUtil.i("----------哈哈：" + mData.size());
        notifyDataSetChanged();
    }

    public void setOnStoreListener(OnStoreListener mListener) {
        this.mListener = mListener;
    }

    public interface OnStoreListener {
        void toReceive(int position);
    }

    public static class ViewHolder {
        @Bind(R.id.tv_price)
        TextView tvPrice;
        @Bind(R.id.tv_store_name)
        TextView tvStoreName;
        @Bind(R.id.tv_coupones_cut)
        TextView tvCouponesCut;
        @Bind(R.id.tv_coupones_times)
        TextView tvCouponesTimes;
        @Bind(R.id.tv_type)
        TextView tvType;
        @Bind(R.id.ll_bg)
        LinearLayout llBg;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
