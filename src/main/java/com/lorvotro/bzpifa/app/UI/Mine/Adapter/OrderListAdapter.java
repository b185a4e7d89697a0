/*
 * Renders a list of orders. Each row shows a shop image, title, order number, time, price and a
 * status badge, plus two tappable texts whose clicks go to an optional listener. getView reuses
 * rows through a ViewHolder kept in the view's tag, loads the image with GlideImageLoader, fills
 * the texts, and then maps the status code string to a label, color and background. Clicks on
 * tvAgain and tvCancel report the row position to the OnOrderListListener given to
 * setOnOrderListListener; with no listener set they do nothing. updata swaps in a whole list and
 * triggers a redraw.
 */
package com.lorvotro.bzpifa.app.UI.Mine.Adapter;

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
import com.lorvotro.bzpifa.app.UI.Mine.Bean.OrderListBean;
import com.lorvotro.bzpifa.app.Util.GlideImageLoader;

import java.util.List;

public class OrderListAdapter extends BaseAdapter {
    private List<OrderListBean.DataBean.ItemsBean> mData;
    private Context mContext;
    /**
     * This stays null until setOnOrderListListener is called. The click handlers read it at click
     * time, so a listener set after rows are drawn still receives their clicks.
     */
    private OnOrderListListener mListener;

    public OrderListAdapter(Context context,List<OrderListBean.DataBean.ItemsBean>data){
        this.mData = data;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        // There is no null check here, so the list passed to the constructor or to updata must not
        // be null.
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
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        if(view==null){
            view = LayoutInflater.from(mContext).inflate(R.layout.adapter_mine_order_list_item,null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        }else{
            holder = (ViewHolder) view.getTag();
        }

        OrderListBean.DataBean.ItemsBean bean = mData.get(i);
        // The image URL comes from mData.get(i), which is the same item as bean.
        GlideImageLoader.LoaderImg(mContext,mData.get(i).getImg()).into(holder.ivShop);
        holder.tvShopName.setText(bean.getTitle());
        holder.tvOrderNo.setText("订单号："+bean.getOrderNum());
        holder.tvOrderTime.setText("下单时间："+bean.getCreateDate());
        holder.tvPrice.setText("\u00a5 "+bean.getPayPrice());

        String status = bean.getStatus();
        // Only status 1 shows an action bar; both are hidden first, as a recycled row may show one.
        // Unknown codes leave the status label unchanged.
        holder.llFunction1.setVisibility(View.GONE);
        holder.llFunction2.setVisibility(View.GONE);
        // Example: status "1" gives a red label and badge and shows llFunction1 only. Codes "2",
        // "3", "5", "7" and "8" set only the badge, so both bars stay hidden from the reset above.
        if("1".equals(status)){
            holder.tvStatus.setText("待付款");
            holder.tvStatus.setTextColor(mContext.getResources().getColor(R.color.red));
            holder.tvStatus.setBackgroundResource(R.drawable.bg_status_circular_5_red);
            holder.llFunction1.setVisibility(View.VISIBLE);
            holder.llFunction2.setVisibility(View.GONE);
        }else if("2".equals(status)){
            holder.tvStatus.setText("待发货");
            holder.tvStatus.setTextColor(mContext.getResources().getColor(R.color.red));
            holder.tvStatus.setBackgroundResource(R.drawable.bg_status_circular_5_red);
        }else if("3".equals(status)){
            holder.tvStatus.setText("已完成");
            holder.tvStatus.setTextColor(mContext.getResources().getColor(R.color.green));
            holder.tvStatus.setBackgroundResource(R.drawable.bg_status_circular_5_green);
        }else if("4".equals(status)){
            holder.tvStatus.setText("已取消");
            holder.tvStatus.setTextColor(mContext.getResources().getColor(R.color.text999));
            holder.tvStatus.setBackgroundResource(R.drawable.bg_status_circular_5_gray);
            holder.llFunction1.setVisibility(View.GONE);
            holder.llFunction2.setVisibility(View.GONE);
        }else if("5".equals(status)){
            holder.tvStatus.setText("待收货");
            holder.tvStatus.setTextColor(mContext.getResources().getColor(R.color.green));
            holder.tvStatus.setBackgroundResource(R.drawable.bg_status_circular_5_green);
        }else if("7".equals(status)){
            holder.tvStatus.setText("退款中");
            holder.tvStatus.setTextColor(mContext.getResources().getColor(R.color.text999));
            holder.tvStatus.setBackgroundResource(R.drawable.bg_status_circular_5_gray);
        }else if("8".equals(status)){
            holder.tvStatus.setText("已退款");
            holder.tvStatus.setTextColor(mContext.getResources().getColor(R.color.text999));
            holder.tvStatus.setBackgroundResource(R.drawable.bg_status_circular_5_gray);
        }

        // A new listener is attached on every getView call and replaces the one from the row's
        // previous item, so a click always reports the position this row was last bound to.
        holder.tvAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mListener!=null){
                    // Only the position is passed; the listener has to look the order up itself,
                    // for example through getItem, and after updata that position refers to the
                    // new list.
                    mListener.toAgain(i);
                }
            }
        });

        holder.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mListener!=null){
                    mListener.toCancel(i);
                }
            }
        });

        return view;
    }

    class ViewHolder{
        @Bind(R.id.iv_shop) ImageView ivShop;
        @Bind(R.id.tv_shop_name) TextView tvShopName;
        @Bind(R.id.tv_order_no) TextView tvOrderNo;
        @Bind(R.id.tv_order_time) TextView tvOrderTime;
        @Bind(R.id.tv_price) TextView tvPrice;
        @Bind(R.id.tv_status) TextView tvStatus;
        @Bind(R.id.tv_again) TextView tvAgain;
        @Bind(R.id.tv_cancel) TextView tvCancel;
        @Bind(R.id.ll_function_1) LinearLayout llFunction1;
        @Bind(R.id.ll_function_2) LinearLayout llFunction2;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Keeps the given list reference. notifyDataSetChanged makes every visible row bind again,
     * which also attaches click listeners for the new positions.
     */
    public void updata(List<OrderListBean.DataBean.ItemsBean>data){
        this.mData = data;
        notifyDataSetChanged();
    }

    /**
     * Passing null turns off both click callbacks, since each handler checks for null before
     * calling.
     */
    public void setOnOrderListListener(OnOrderListListener listener){
        this.mListener = listener;
    }

    /**
     * Both callbacks get the adapter position of the row that was tapped, not the order item.
     */
    public interface OnOrderListListener{
        void toAgain(int i);
        void toCancel(int i);
    }

}
