/*
 * Shows category entries as grid cells, each holding a square picture and a title, with four cells
 * fitted across the screen width. The constructor works out the cell and image sizes from the
 * screen width once and builds a single set of image-loading options that every cell shares.
 * getView inflates a cell only when no recycled one is passed in and sizes its picture at that
 * point. On every call it rebinds the image and the title from the CateBean at that position.
 */
package com.lorvotro.bzpifa.app.UI.Launcher.Adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvotro.bzpifa.app.R;
import com.lorvotro.bzpifa.app.UI.Launcher.Bean.CateBean;
import com.lorvotro.bzpifa.app.Util.LogUtil;
import com.lorvotro.bzpifa.app.Util.ScreenUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.List;

public class HomeDtCateAdapter extends BaseAdapter {
    private List<CateBean> mData;
    private Context mContext;

    private ImageLoader imageLoader;
    private DisplayImageOptions options;
    /**
     * w is a quarter of the screen width once 3 px are taken off. imgWh is the side of the square
     * image, derived from w.
     */
    private int h,w,imgWh;

    public HomeDtCateAdapter(Context context,List<CateBean> data) {
        mData = data;
        mContext = context;
        imageLoader = ImageLoader.getInstance();

        // Integer division drops the remainder; for example, a 1083 px wide screen gives (1083 -
        // 3) / 4 = 270.
        w = (ScreenUtil.getScreenWidth(mContext)-3) /4;
        float d = (float)ScreenUtil.getScreenHeight(mContext)/ScreenUtil.getScreenWidth(mContext);
        LogUtil.i("---------****屏幕宽高比例**** ： "+d);
        h = w+ ScreenUtil.getPixel(mContext,5) - 40;
        imgWh = w - ScreenUtil.getPixel(mContext,25) - 20;

        // Images are decoded to fill the view exactly, stored as RGB_565, cached in memory and on
        // disk, and faded in over 100 ms. No loading or failure image is set here.
        options = new DisplayImageOptions.Builder()
                .imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .cacheInMemory(true).cacheOnDisk(true)
                .displayer(new FadeInBitmapDisplayer(100, false, false, false))
                .build();
    }

    public int getCount() {
        return mData.size();
    }
    public Object getItem(int i) {
        return mData.get(i);
    }
    /**
     * The id is simply the position, so it changes when the list is reordered.
     */
    public long getItemId(int i) {
        return i;
    }

    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        // The holder and the image size are set only when a cell is inflated; a recycled cell
        // already carries them in its tag and layout params.
        if (convertView == null) {
            // Inflating with a null parent leaves the root without list layout params, which is
            // why they are set explicitly below.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.view_home_dt_cate_item, null);
            holder = new ViewHolder();

            holder.img = (ImageView) convertView.findViewById(R.id.IV_item_img);
            holder.tiTxt = (TextView) convertView.findViewById(R.id.TV_item_name);

            convertView.setLayoutParams(new AbsListView.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(imgWh, imgWh);
            // The top margin of 5 is in raw pixels, not converted from dp.
            params.setMargins(0,5,0,0);
            holder.img.setLayoutParams(params);
            convertView.setTag(holder);
        }
        else
            holder = (ViewHolder)convertView.getTag();

        final CateBean bean = mData.get(position);
        String imgurl = bean.getImg();
        // A null URL skips the load; a recycled cell then drops its earlier position's load and
        // image and shows the empty-URI image (none here).
        if (imgurl!=null) {
        imageLoader.displayImage(imgurl, holder.img,options);
        } else {
            imageLoader.cancelDisplayTask(holder.img);
            holder.img.setImageDrawable(options.getImageForEmptyUri(mContext.getResources()));
        }

        // The title is set on every call, so a recycled cell never keeps the previous position's
        // text.
        holder.tiTxt.setText(bean.getTitle());

        return convertView;
    }

    class ViewHolder {
        ImageView img;
        TextView tiTxt;
    }

}
