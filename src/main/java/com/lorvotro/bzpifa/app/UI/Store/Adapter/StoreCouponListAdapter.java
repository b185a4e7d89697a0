/*
 * Fills a ListView with one coupon row per bean and reports taps on a row's unclaimed-coupon
 * button through OnStoreCouponListListener. getView inflates a row only when the ListView has none
 * to recycle, keeps the ViewHolder in the view's tag, then copies the image, shop name, amount,
 * subtitle and time into it. It also switches between the claimed and unclaimed layouts from the
 * bean's receive flag. updata swaps the whole list and triggers a redraw, and the listener can be
 * set at any time because it is checked for null when the tap happens.
 */
package com.lorvotro.bzpifa.app.UI.Store.Adapter;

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
import com.lorvotro.bzpifa.app.UI.Store.Bean.CouponsCenterListBean;
import com.lorvotro.bzpifa.app.Widget.roundimageview.RoundImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 商家 -- 领券中心列表Adapter
 */

public class StoreCouponListAdapter extends BaseAdapter {

    private Context mContext;
    private List<CouponsCenterListBean.DataBean.ItemsBean.ListBean> mData;
    private OnStoreCouponListListener mListener;

    public StoreCouponListAdapter(Context context, List<CouponsCenterListBean.DataBean.ItemsBean.ListBean> data) {
        this.mData = data;
        this.mContext = context;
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
        // The row position is the id, so after updata the same id can point to a different coupon.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            // Inflated with no parent, so the row root's own layout attributes are not kept as
            // parent params; the holder is built once per inflated view and reused through the
            // tag.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_store_coupon_list_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        CouponsCenterListBean.DataBean.ItemsBean.ListBean couponsCenterListBean = mData.get(position);
        //基本信息
        ImageLoader.getInstance().displayImage(couponsCenterListBean.getImg(), viewHolder.ivStoreImg);
        viewHolder.tvStoreName.setText(couponsCenterListBean.getTitle());
        viewHolder.tvMoney.setText(couponsCenterListBean.getMoney());
        viewHolder.tvTitle.setText(couponsCenterListBean.getSubtitle());
        viewHolder.tvTime.setText(couponsCenterListBean.getTime());

        //券状态 0 未领取 1领取
        if ("0".equals(couponsCenterListBean.getIsReceive())) { //券未领取
            viewHolder.llReceiveYes.setVisibility(View.GONE);
            viewHolder.llReceiveNo.setVisibility(View.VISIBLE);
        } else if ("1".equals(couponsCenterListBean.getIsReceive())) {  //券已领取
            viewHolder.llReceiveYes.setVisibility(View.VISIBLE);
            viewHolder.llReceiveNo.setVisibility(View.GONE);
        }

        // A new listener is set on every bind, replacing the one from the row's previous coupon,
        // so the captured position always matches the coupon now shown; only the unclaimed layout
        // reacts to taps.
        viewHolder.llReceiveNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.toReceive(position);
                }
            }
        });

        return convertView;
    }


    class ViewHolder {
        @Bind(R.id.iv_store_img)
        RoundImageView ivStoreImg;          //店铺头像
        @Bind(R.id.tv_store_name)
        TextView tvStoreName;               //店铺名称
        @Bind(R.id.tv_money)
        TextView tvMoney;                   //优惠券价格
        @Bind(R.id.tv_title)
        TextView tvTitle;                   //优惠券使用范围
        @Bind(R.id.tv_time)
        TextView tvTime;                    //优惠券使用时间
        @Bind(R.id.ll_receive_yes)
        LinearLayout llReceiveYes;          //优惠券领取后按钮
        @Bind(R.id.ll_receive_no)
        LinearLayout llReceiveNo;           //优惠券领取前按钮

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    //让适配器持有的数据集引用指向新的优惠券数据列表
    public void updata(List<CouponsCenterListBean.DataBean.ItemsBean.ListBean> data) {
        // Only the reference changes, so edits to the old list no longer show;
        // notifyDataSetChanged makes the ListView call getCount and getView again on the new list.
        mData = data;
        notifyDataSetChanged();
    }


    /**
     * 设置领取按钮点击监听事件
     */
    public void setOnStoreCouponListListener(OnStoreCouponListListener listener) {
        mListener = listener;
    }

    /**
     * toReceive gets the tapped row's index into the list last given to the adapter, so the coupon
     * is looked up there.
     */
    public interface OnStoreCouponListListener {
        void toReceive(int position); //领取优惠券
    }
}
