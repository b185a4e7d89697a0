/*
 * Feeds an ImgRollView's pager with ad images as an endless carousel. The constructor builds one
 * ImageView per ad up front, and those views are reused for every page. getCount reports
 * Integer.MAX_VALUE for two or more ads, and instantiateItem folds each pager position back onto a
 * real item, reattaches the cached view and reloads its image through Glide. Taps go to whatever
 * listener the ImgRollView holds at that moment.
 */
package com.lorvotro.bzpifa.app.Widget.imgrollview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lorvotro.bzpifa.app.R;
import com.lorvotro.bzpifa.app.UI.Launcher.Bean.FocusAdBean;
import com.lorvotro.bzpifa.app.Util.GlideImageLoader;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图适配器
 * **/
public class ImgRollAdapter extends PagerAdapter {
    private int type = 0;
    private DisplayImageOptions options;

    private ImgRollView mView;
    private Context mContext;
    private List<FocusAdBean> mData;
    private List<ImageView> mViews;
    /**
     * Number of real pages that pager positions wrap onto; stays 1 when the data is null or empty.
     */
    private int count = 1;

    public ImgRollAdapter(ImgRollView view, Context context, List<FocusAdBean> data, int type) {
        mView = view;
        mContext = context;
        mData = data;
        this.type = type;
        if (mData != null && mData.size() > 0) {
            count = mData.size();
            // With exactly two ads, pager positions 1, 2, 3 would map to views 1, 0, 1, so one
            // view would be needed twice side by side; appending the ads again gives four views,
            // and taps on the copies report indexes 2 and 3.
            if (count == 2) {
                count = 4;
                mData.addAll(data);
            }
        }
        mViews = new ArrayList<ImageView>();
        int len = 0;
        for (FocusAdBean adBean : mData) {
            String imgPath = adBean.getImg();
            ImageView imgView = getImgView(len++);
            GlideImageLoader.LoaderImg(mContext, imgPath).into(imgView);
            mViews.add(imgView);
        }

        options = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.mipmap.image_loading)
                .showImageOnLoading(R.mipmap.image_loading)
                .imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .cacheInMemory(true)
                .showImageOnFail(R.mipmap.image_loading)
                .cacheOnDisk(true)
                .displayer(new FadeInBitmapDisplayer(300, true, false, false))
                .build();
    }

    @Override
    public int getCount() {
        if (mData.size() == 0) {
            return 0;
        }
        if (mData.size() == 1) {
            return 1;
        }
        // A huge count lets the user swipe in either direction without reaching an end.
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * Views are kept in mViews and never detached here; instantiateItem moves them instead.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Maps a virtual position onto a real item, for example count 3 and position 7 give 7 % 3
        // = 1.
        position = position % count;
        View view = mViews.get(position);
        // Removing first lets addView succeed when the reused view still has a parent.
        container.removeView(view);
        container.addView(view);
        String imgPath = mData.get(position).getImg();
        GlideImageLoader.LoaderImg(mContext, imgPath).into((ImageView) view);
        return view;
    }

    private ImageView getImgView(final int position) {

        ImageView imgView = new ImageView(mContext);
        ViewPager.LayoutParams params = new ViewPager.LayoutParams();
        params.width = ViewPager.LayoutParams.MATCH_PARENT;
        params.height = ViewPager.LayoutParams.MATCH_PARENT;
        imgView.setLayoutParams(params);
        // Any type other than 0 or 1 keeps the ImageView's default scale type.
        if (type == 0) {
            imgView.setScaleType(ImageView.ScaleType.FIT_XY);
        } else if (type == 1) {
            imgView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
        imgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ImgRollView.OnItemClickLisener onItemClickLisener = mView.getOnItemClickLisener();
                if (onItemClickLisener != null) {
                    // position is the index in the possibly duplicated data list, not the pager
                    // position.
                    onItemClickLisener.onItemClick(position);
                }
            }
        });
        return imgView;
    }

    /**
     * POSITION_NONE makes notifyDataSetChanged rebuild every page rather than keep the current
     * ones.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    /**
     * i indexes the cached views, not pager positions; the result is null until an image has been
     * set.
     */
    public Drawable getDrawable(int i) {
        return mViews.get(i).getDrawable();
    }
}
