/*
 * Shows classify items as image-only grid cells, with three cells fitted across the screen width.
 * The constructor works out the square image side once from the screen width. It also builds
 * shared options that show the image_loading picture while a load runs, for an empty URI and on
 * failure. getView uses the holder pattern: it inflates and sizes a cell only when nothing is
 * recycled, then loads the image URL of the item at that position.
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

import com.lorvotro.bzpifa.app.R;
import com.lorvotro.bzpifa.app.UI.Launcher.Bean.ClassifyBean;
import com.lorvotro.bzpifa.app.Util.ScreenUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.List;

public class HomeDtClassifyAdapter extends BaseAdapter {
    private List<ClassifyBean.DataBean.ItemsBean> mData;
    private Context mContext;

    private ImageLoader imageLoader;
    private DisplayImageOptions options;
    private int h,w,imgWh;

    public HomeDtClassifyAdapter(Context context, List<ClassifyBean.DataBean.ItemsBean> data) {
        mData = data;
        mContext = context;
        imageLoader = ImageLoader.getInstance();

        // For example, a 1083 px wide screen gives (1083 - 3) / 3 = 360 by integer division. imgWh
        // then subtracts getPixel(25) and a further 20 px from that.
        w = (ScreenUtil.getScreenWidth(mContext)-3) /3;
        imgWh = w - ScreenUtil.getPixel(mContext,25) - 20;

        // Because a loading image is set, a recycled cell shows the placeholder rather than the
        // previous picture until the new image arrives.
        options = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.mipmap.image_loading)
                .showImageOnLoading(R.mipmap.image_loading)
                .imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .cacheInMemory(true)
                .showImageOnFail(R.mipmap.image_loading)
                .cacheOnDisk(true)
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
     * The id equals the position.
     */
    public long getItemId(int i) {
        return i;
    }

    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        // The image size and margins are applied only on first inflation; a recycled view keeps
        // them.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.view_home_dt_classify_item, null);
            holder = new ViewHolder();

            holder.img = (ImageView) convertView.findViewById(R.id.IV_item_img);

            // The view was inflated without a parent, so it has no list layout params until these
            // are set.
            convertView.setLayoutParams(new AbsListView.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(imgWh, imgWh);
            // The left and right margins of 5 are raw pixels.
            params.setMargins(5,0,5,0);
            holder.img.setLayoutParams(params);
            convertView.setTag(holder);
        }
        else
            holder = (ViewHolder)convertView.getTag();

        // The item must not be null here; only its image URL may be null.
        String imgurl = mData.get(position).getImg();
        // With a null URL no load happens; a recycled view drops its old load and picture and
        // shows the empty-URI image.
        if (imgurl!=null) {
        imageLoader.displayImage(imgurl, holder.img,options);
        } else {
            imageLoader.cancelDisplayTask(holder.img);
            holder.img.setImageDrawable(options.getImageForEmptyUri(mContext.getResources()));
        }

        return convertView;
    }

    class ViewHolder {
        ImageView img;
    }

}
