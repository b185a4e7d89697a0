/*
 * Fills a ListView with one store row per bean, inflating a row only when none is recycled and
 * keeping its ViewHolder in the view's tag. The banner is sized once on inflation, then each bind
 * loads the store image through GlideImageLoader and sets the title and remarks text. updata swaps
 * the list and asks the ListView to redraw.
 */
package com.lorvotro.bzpifa.app.UI.Store.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorvotro.bzpifa.app.R;
import com.lorvotro.bzpifa.app.UI.Store.Bean.StoreListBean;
import com.lorvotro.bzpifa.app.Util.GlideImageLoader;
import com.lorvotro.bzpifa.app.Util.ScreenUtil;

import java.util.List;

import pl.droidsonroids.gif.GifImageView;

/**
 * 店铺列表Adapter
 */
@SuppressLint("ResourceAsColor")
public class StoreListAdapter extends BaseAdapter {

    private Context mContext;
    private List<StoreListBean.DataBean.ItemsBean> mData;

    public StoreListAdapter(Context context, List<StoreListBean.DataBean.ItemsBean> data) {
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
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_store_list_items, null);
            viewHolder = new ViewHolder(convertView);
            // Banner height is half of the screen width less getPixel(30), in integer pixels: a
            // 1080-pixel screen with getPixel(30) giving 90 yields (1080 - 90) * 1 / 2 = 495.
            int itemWidth = (ScreenUtil.getScreenWidth(mContext) - ScreenUtil.getPixel(mContext, 30)) * 1 / 2;
            // Built only for a newly inflated row; a recycled row keeps these params, so a change
            // here reaches new rows only.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,itemWidth);
            params.setMargins(0,0,0,0);
            params.gravity = Gravity.CENTER;
            viewHolder.rlStore.setLayoutParams(params);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (StoreListAdapter.ViewHolder) convertView.getTag();
        }

        GlideImageLoader.LoaderImg(mContext, mData.get(position).getImg()).into(viewHolder.ivStore);


        viewHolder.storeTitle.setText(mData.get(position).getTitle());
        viewHolder.storeContent.setText(mData.get(position).getRemarks());
        return convertView;
    }

    public class ViewHolder {
        @Bind(R.id.rl_store)
        RelativeLayout rlStore;
        @Bind(R.id.iv_store)
        GifImageView ivStore;
        @Bind(R.id.store_title)
        TextView storeTitle;
        @Bind(R.id.store_content)
        TextView storeContent;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }

    //让适配器持有的数据集引用指向新的店铺数据列表
    public void updata(List<StoreListBean.DataBean.ItemsBean> data) {
        // Only the reference changes, and getCount reads the new list on the redraw that
        // notifyDataSetChanged starts.
        mData = data;
        notifyDataSetChanged();
    }
}
