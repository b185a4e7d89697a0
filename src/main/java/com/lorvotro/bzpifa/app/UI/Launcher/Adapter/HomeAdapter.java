/*
 * Shows home page products from a list of HomeShopListBean item beans, one row each, with image,
 * title, subtitle, sales count and three prices. getView sizes the product image once per inflated
 * row and hides the top divider for the first two positions. It shows the ivShopEmpty image unless
 * the item's status is "1". The buy control calls OnShopListListener.toBuy only for status "1"
 * items and otherwise shows the shop_empty string as a toast.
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
import com.lorvotro.bzpifa.app.UI.Launcher.Bean.HomeShopListBean;
import com.lorvotro.bzpifa.app.Util.GlideImageLoader;
import com.lorvotro.bzpifa.app.Util.ScreenUtil;
import com.lorvotro.bzpifa.app.Util.ToastUtil;

import java.util.List;

@SuppressLint("ResourceAsColor")
public class HomeAdapter extends BaseAdapter {
    private Context mContext;
    private List<HomeShopListBean.DataBean.ItemsBean> mData;
    private OnShopListListener mListener;

    public HomeAdapter(Context mContext,List<HomeShopListBean.DataBean.ItemsBean> mData) {
        this.mContext=mContext;
        this.mData=mData;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;

        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_home_shop_list_items, null);
            viewHolder = new ViewHolder(convertView);

            // The image is a square half the screen width less ScreenUtil.getPixel(mContext, 30).
            // For example, a 1080 pixel screen where that call returns 90 gives (1080 - 90) * 1 /
            // 2 = 495 pixels per side. Integer division drops any odd half pixel.
            int width=(ScreenUtil.getScreenWidth(mContext)-ScreenUtil.getPixel(mContext,30))*1/2;
            RelativeLayout.LayoutParams layoutParams= new RelativeLayout.LayoutParams(width, width);
            layoutParams.setMargins(0, 0, 0, 0);
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            // Applied only when the row is inflated; recycled rows already carry these params.
            viewHolder.ivShop.setLayoutParams(layoutParams);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // 第一两行不显示
        if (position==0||position==1){
            // Positions 0 and 1 hide the divider and all others show it; both branches are set
            // because a recycled view may come from either kind of position.
            viewHolder.vTopLine.setVisibility(View.GONE);
        }
        else{
            viewHolder.vTopLine.setVisibility(View.VISIBLE);
        }

        //是否售空
        if ("1".equals(mData.get(position).getStatus())){
            // Putting "1" on the left of equals means a null status gives false instead of a
            // NullPointerException. Any value other than "1", null included, shows ivShopEmpty.
            viewHolder.ivShopEmpty.setVisibility(View.GONE);
        }
        else{
            viewHolder.ivShopEmpty.setVisibility(View.VISIBLE);
        }

        //商品图片
        GlideImageLoader.LoaderImg(mContext,mData.get(position).getImg()).into(viewHolder.ivShop);

        //商品标题
        viewHolder.homeShopTitle.setText(mData.get(position).getTitle());

        //商品内容
        viewHolder.homeShopContent.setText(mData.get(position).getSubtitle());

        //商品销量
        viewHolder.homeShopSalesNum.setText("已售"+mData.get(position).getSalesNum()+"件");

        //价格
        viewHolder.tvUpprice.setText(mData.get(position).getUpPrice10());
        viewHolder.tvPrice.setText(mData.get(position).getPrice10());
        viewHolder.tvOlsprice.setText(mData.get(position).getOldPrice());

        //点击购买
        viewHolder.tvToBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Status is read again at click time from mData, so the check uses the current
                // item at this position, even after updata has replaced the list.
                if ("1".equals(mData.get(position).getStatus())){
                    if (mListener != null) {
                        mListener.toBuy(position);
                    }
                }
                else{
                    ToastUtil.showToast(mContext.getResources().getString(R.string.shop_empty));
                }
            }
        });

        return convertView;
    }
    /**
     * Replaces the list reference and notifies, so getView runs again for the visible rows.
     */
    public void updata(List<HomeShopListBean.DataBean.ItemsBean> mData){
        this.mData=mData;
        notifyDataSetChanged();
    }
    public void setOnShopListListener(OnShopListListener mListener) {
        this.mListener = mListener;
    }
    public interface OnShopListListener{
        void toBuy(int position);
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
        @Bind(R.id.tv_price)
        TextView tvPrice;
        @Bind(R.id.tv_upprice)
        TextView tvUpprice;
        @Bind(R.id.tv_olsprice)
        TextView tvOlsprice;
        @Bind(R.id.tv_toBuy)
        TextView tvToBuy;
        @Bind(R.id.v_top_line)
        View vTopLine;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
