/*
 * Pages through a fixed list of prebuilt views and uses each View itself as its page key.
 * instantiateItem adds the view at that position to the pager and returns it, isViewFromObject
 * matches a page by identity, and destroyItem removes the same view.
 */
package com.lorvotro.bzpifa.app.UI.Launcher.Adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class SildAdapter extends PagerAdapter{
    private List<View> mData;
    public SildAdapter(List<View> mData) {
        this.mData = mData;
    }

    @Override
    public int getCount() {
        return mData.size();
    }
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView(mData.get(position));
    }

    /**
     * A View that already has a parent cannot be added again, so the list must not hold the same
     * instance at two positions the pager keeps loaded at once.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ((ViewPager) container).addView(mData.get(position), 0);
        return mData.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
