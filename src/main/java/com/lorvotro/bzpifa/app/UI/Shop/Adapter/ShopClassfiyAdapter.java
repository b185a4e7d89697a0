/*
 * Adapts a list of CateBean categories to grid cells of view_classfiy_item, each an image loaded
 * through GlideImageLoader above a title. getView inflates a cell and its ViewHolder only when no
 * recycled view is given, and sizes the image square at that moment. It then fills the image and
 * title on every call. updata replaces the list and notifies the view.
 */
package com.lorvotro.bzpifa.app.UI.Shop.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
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
import com.lorvotro.bzpifa.app.UI.Launcher.Bean.CateBean;
import com.lorvotro.bzpifa.app.Util.GlideImageLoader;
import com.lorvotro.bzpifa.app.Util.ScreenUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.List;

@SuppressLint("ResourceAsColor")
public class ShopClassfiyAdapter extends BaseAdapter {

    private List<CateBean> mData; //数据源
    private Context mContext;
    private DisplayImageOptions options;

    public ShopClassfiyAdapter(Context context, List<CateBean> data) {
        this.mContext = context;
        this.mData = data;
        options = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.mipmap.image_loading)
                .showImageOnLoading(R.mipmap.image_loading)
                .imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .cacheInMemory(true).cacheOnDisk(true)
                .displayer(new FadeInBitmapDisplayer(100, false, false, false))
                .build();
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
                convertView = LayoutInflater.from(mContext).inflate(R.layout.view_classfiy_item, null);
                holder = new ViewHolder(convertView);
            // Roughly a fifth of the screen width minus padding; for example, with a 1080 px
            // screen and getPixel(mContext,5) returning 15, (1080 - 3) / 5 = 215 by integer
            // division, then 215 - 15 - 10 = 190 px per side.
            int w = (ScreenUtil.getScreenWidth(mContext) - 3) / 5 - ScreenUtil.getPixel(mContext,5) - 10;
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(w, w);
            // The 15 top margin is passed in raw pixels.
            params.setMargins(0, 15, 0, 0);
            // Set only on inflation; recycled cells keep these params, so the size is computed
            // once per cell view.
            holder.img.setLayoutParams(params);
                convertView.setTag(holder);
            }else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Runs for recycled cells too, so a reused cell's old image and title are overwritten
            // with this position's values.
            GlideImageLoader.LoaderImg(mContext, mData.get(position).getImg()).into(holder.img);
        holder.tiTxt.setText(mData.get(position).getTitle());
        return convertView;
    }

    /**
     * 要更新的数据
     *
     * @param mLData
     */
    public void updata(List<CateBean> mLData) {
        this.mData = mLData;
        this.notifyDataSetChanged();
    }

    public class ViewHolder {

        @Bind(R.id.IV_item_img)
        ImageView img;

        @Bind(R.id.TV_item_name)
        TextView tiTxt;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
