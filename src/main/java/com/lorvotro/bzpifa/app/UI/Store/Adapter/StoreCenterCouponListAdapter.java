package com.lorvotro.bzpifa.app.UI.Store.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorvotro.bzpifa.app.R;
import com.lorvotro.bzpifa.app.UI.Store.Bean.CouponsCenterListBean;
import com.lorvotro.bzpifa.app.Widget.autolistview.AutoListView;

import java.util.List;

/**
 * Outer list of coupon groups; each row hosts its own inner list adapter for that group's coupons.
 */
public class StoreCenterCouponListAdapter extends BaseAdapter {

    private Context mContext;
    private List<CouponsCenterListBean.DataBean.ItemsBean> mData;
    private OnStoreCenterCouponListListener mListener;

    public StoreCenterCouponListAdapter(Context mContext, List<CouponsCenterListBean.DataBean.ItemsBean> mData) {
        this.mData = mData;
        this.mContext = mContext;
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

    /**
     * The title, inner adapter and click listener are set on every call, so a recycled row shows
     * and reports the group now at this position.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_store_center_coupon_list_item, null);
            convertView.setTag(new ViewHolder(convertView));
        }
        ViewHolder holder = (ViewHolder) convertView.getTag();
        // Each row gets its own inner adapter over this group's list; its receive button reports too.
        StoreCouponListAdapter inner = new StoreCouponListAdapter(mContext, mData.get(position).getList());
        inner.setOnStoreCouponListListener(new StoreCouponListAdapter.OnStoreCouponListListener() {
            @Override
            public void toReceive(int c) {
                if (mListener != null) {
                    mListener.toReceive(position, c);
                }
            }
        });
        holder.alistview.setAdapter(inner);
        holder.alistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position1, long id) {
                if (mListener != null) {
                    // Reports this row's group position plus the tapped coupon's position
                    // within the inner list.
                    mListener.toReceive(position, position1);
                }
            }
        });
        holder.tvTitle.setText(mData.get(position).getTitle());


        return convertView;
    }

    class ViewHolder {
        @Bind(R.id.tv_title)
        TextView tvTitle;
        @Bind(R.id.alistview)
        AutoListView alistview;

        public ViewHolder(View convertView) {
            ButterKnife.bind(this, convertView);
        }
    }

    /**
     * Redraws every row; getView gives each group its own inner adapter.
     */
    public void updata(List<CouponsCenterListBean.DataBean.ItemsBean> data1) {
        mData = data1;
        notifyDataSetChanged();
    }

    public void setOnStoreCenterCouponListListener(OnStoreCenterCouponListListener mListener) {
        this.mListener = mListener;
    }

    /**
     * The first argument is the group position, the second the coupon position within that group.
     */
    public interface OnStoreCenterCouponListListener {
        void toReceive(int position1, int position2);
    }
}
