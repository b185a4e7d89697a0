/*
 * Shows only the first ad as one non-looping page. The constructor builds that single ImageView
 * and starts a load through Universal Image Loader's singleton. instantiateItem attaches the view,
 * reloads the image through Glide, and on its first calls records the view's window location and
 * drawable, which callers read afterwards through getStartLocation and getDrawable.
 */
package com.lorvotro.bzpifa.app.Widget.imgrollview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lorvotro.bzpifa.app.UI.Launcher.Bean.FocusAdBean;
import com.lorvotro.bzpifa.app.Util.GlideImageLoader;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图适配器
 * **/
public class ImgRollAdapterToDetal extends PagerAdapter {
    private int type = 0;
    /**
     * Window x and y of the image, captured once; null until instantiateItem has run.
     */
    private int[] start_location;
    private ImgRollView mView;
    private Context mContext;
    private List<FocusAdBean> mData;
    private List<ImageView> mViews;
    private Drawable drawable;

    public ImgRollAdapterToDetal(ImgRollView view, Context context, List<FocusAdBean> data, int type) {
        mView = view;
        mContext = context;
        mData = data;
        this.type = type;
        mViews = new ArrayList<ImageView>();
        // Only item 0 gets a view, so any later items in the list are never shown.
        if (mData.size() > 0) {
            String imgPath = mData.get(0).getImg();
            ImageView imgView = getImgView(0);
            ImageLoader.getInstance().displayImage(imgPath, imgView);
            mViews.add(imgView);
        }
    }

    @Override
    public int getCount() {
        // Never more than one page; an empty list gives 0.
        if (mData.size() > 0) {
            return 1;
        }
        return mData.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = mViews.get(position);
        // Adds the single view only when it is not already a child, since destroyItem never
        // removes it.
        if (container.indexOfChild(view) == -1) {
            container.addView(view);
        }
        String imgPath = mData.get(position).getImg();
        GlideImageLoader.LoaderImg(mContext, imgPath).into((ImageView) view);
        // Recorded only on the first call, so later moves of the view are not reflected.
        if (start_location == null) {
            start_location = new int[2];
            ((ImageView) view).getLocationInWindow(start_location);
        }
        // If the view has no drawable yet, this stays null and is tried again on the next call.
        if (drawable == null) {
            drawable = ((ImageView) view).getDrawable();
        }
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
                    onItemClickLisener.onItemClick(position);
                }
            }
        });
        return imgView;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    /**
     * Null until instantiateItem has found a drawable on the view.
     */
    public Drawable getDrawable() {
        return drawable;
    }

    public int[] getStartLocation() {
        return start_location;
    }
}
