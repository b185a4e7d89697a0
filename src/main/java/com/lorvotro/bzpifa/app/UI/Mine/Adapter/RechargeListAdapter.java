/*
 * Shows recharge records in a list: each row is inflated once, given a ViewHolder whose views
 * ButterKnife binds, and reused through the view tag. getView fills title, amount and date, turns
 * the status code into a colored label, and shows the reason line only when there is one. updata
 * swaps in a new list and redraws.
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
import com.lorvotro.bzpifa.app.UI.Mine.Bean.RechargeListBean;

import java.util.List;

public class RechargeListAdapter extends BaseAdapter {

    /**
     * Held by reference, not copied, so changes the caller makes to this list show up after the
     * next notifyDataSetChanged.
     */
    private List<RechargeListBean.DataBean.ItemsBean> mData;
    private Context mContext;

    public RechargeListAdapter(Context context, List<RechargeListBean.DataBean.ItemsBean> datas) {
        this.mData = datas;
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null){
            // Inflating with a null parent skips the parent's layout params; the tag keeps the
            // holder so recycled rows skip the view lookups.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_recharge_list_item,null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }

        // 绑定数据
        RechargeListBean.DataBean.ItemsBean itemsBean = mData.get(position);
        holder.tvTitle.setText(itemsBean.getTitle());
        holder.tvMoney.setText(itemsBean.getMoney());
        holder.tvTime.setText(itemsBean.getDate());

        // 判断充值状态
        String status = itemsBean.getStatus();
        // Codes are compared as strings: "0" is pending in grey, "1" approved in green, "2"
        // rejected in red; calling equals on the literal also handles a null status without
        // throwing.
        if ("0".equals(status)){
            holder.tvStatus.setText("待审核");
            holder.tvStatus.setTextColor(mContext.getResources().getColor(R.color.text999));
        }else if ("1".equals(status)){
            holder.tvStatus.setText("已通过");
            holder.tvStatus.setTextColor(mContext.getResources().getColor(R.color.green));
        }else if ("2".equals(status)){
            holder.tvStatus.setText("未通过");
            holder.tvStatus.setTextColor(mContext.getResources().getColor(R.color.red));
        }

        // 申请失败的原因
        if (itemsBean.getReason() != null && itemsBean.getReason().length() > 0){
            holder.tvMark.setText(itemsBean.getReason());
            holder.tvMark.setVisibility(View.VISIBLE);
        }else {
            holder.tvMark.setVisibility(View.GONE);
        }


        return convertView;
    }

    /**
     * Replaces the whole list reference, then asks the list view to redraw from it.
     */
    public void updata(List<RechargeListBean.DataBean.ItemsBean> datas){
        this.mData = datas;
        notifyDataSetChanged();
    }

    class ViewHolder {
        @Bind(R.id.tv_title)
        TextView tvTitle;
        @Bind(R.id.tv_money)
        TextView tvMoney;
        @Bind(R.id.tv_time)
        TextView tvTime;
        @Bind(R.id.tv_status)
        TextView tvStatus;
        @Bind(R.id.tv_mark)
        TextView tvMark;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
