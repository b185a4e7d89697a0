/*
 * Supplies a ListView-style widget with a list of coupon items, one row per item, using a single
 * coupon status that is fixed for the whole list. getView inflates a row only once, stores its
 * ViewHolder in the view's tag, and refills the five text fields on every call. The status given
 * at construction decides which of the two marks on a row is visible. updata swaps in a whole new
 * list and tells the widget to redraw.
 */
package com.lorvotro.bzpifa.app.UI.Mine.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorvotro.bzpifa.app.R;
import com.lorvotro.bzpifa.app.UI.Mine.Bean.CouponBean;

import java.util.List;

public class CouponAdapter extends BaseAdapter {
    private List<CouponBean.DataBean.ItemsBean> mData;
    private Context mContext;
    private String couponType;  // 优惠券类型 1 尚未使用 2已经使用 3已过期

    public CouponAdapter(Context context,List<CouponBean.DataBean.ItemsBean> datas,String couponType){
        this.mData = datas;
        this.mContext = context;
        this.couponType = couponType;
    }

    @Override
    public int getCount() {
        // There is no null check here, so the constructor and updata must be given a list, even if
        // it is empty.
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
        ViewHolder holder = null;
        if(view==null){
            view = LayoutInflater.from(mContext).inflate(R.layout.adapter_mine_coupon_list_item,null);
            holder = new ViewHolder(view);
            // The tag holds the holder so that a recycled row skips the id lookups on later calls.
            view.setTag(holder);
        }else{
            holder = (ViewHolder) view.getTag();
        }

        CouponBean.DataBean.ItemsBean bean = mData.get(i);

        // All five texts are written on every call, which stops a recycled row from showing the
        // previous coupon's values.
        holder.tvMoney.setText(bean.getMoney());
        holder.tvMoneyUnit.setText(bean.getUnit());
        holder.tvMoneyLimit.setText(bean.getTitle());
        holder.tvRangeLimit.setText(bean.getTitle2());
        holder.tvTimeLimit.setText(bean.getSubtitle());

        // couponType is the same for every row, so every row gets the same marks. Example: "2"
        // hides tvMarkOver and shows tvMarkUsed. Any other value leaves both marks as the layout
        // or an earlier bind set them.
        if("1".equals(couponType)){
            holder.tvMarkOver.setVisibility(View.GONE);
            holder.tvMarkUsed.setVisibility(View.GONE);
        }else if("2".equals(couponType)){
            holder.tvMarkOver.setVisibility(View.GONE);
            holder.tvMarkUsed.setVisibility(View.VISIBLE);
        }else if("3".equals(couponType)){
            holder.tvMarkOver.setVisibility(View.VISIBLE);
            holder.tvMarkUsed.setVisibility(View.GONE);
        }

        return view;
    }

    class ViewHolder{
        @Bind(R.id.tv_money_mine_coupon) TextView tvMoney;
        @Bind(R.id.tv_money_unit) TextView tvMoneyUnit;
        @Bind(R.id.tv_money_limit) TextView tvMoneyLimit;
        @Bind(R.id.tv_range_limit) TextView tvRangeLimit;
        @Bind(R.id.tv_time_limit) TextView tvTimeLimit;
        @Bind(R.id.tv_mark_over) TextView tvMarkOver;
        @Bind(R.id.tv_mark_used) TextView tvMarkUsed;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Keeps the given list reference rather than copying it. notifyDataSetChanged makes the widget
     * call getCount and getView again with the new items.
     */
    public void updata(List<CouponBean.DataBean.ItemsBean> items) {
        this.mData = items;
        notifyDataSetChanged();
    }
}
