/*
 * Banner page holder: createView inflates banner_item and keeps its img view, then onBind loads
 * the item's URL into that view as a bitmap with Glide.
 */
package com.lorvotro.bzpifa.app.UI.Launcher.Fragment.zk;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.lorvotro.bzpifa.app.R;
import com.bumptech.glide.Glide;
import com.ms.banner.holder.BannerViewHolder;

public class CustomViewHolder implements BannerViewHolder<CustomData> {

    /**
     * Set by createView, which must run before onBind. Each call replaces it with the newest
     * inflated view.
     */
    private RoundImageBGView img;

    @Override
    public View createView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.banner_item, null);
        img = (RoundImageBGView) view.findViewById(R.id.img);
        return view;
    }

    @Override
    public void onBind(Context context, int position, CustomData data) {
        Glide.with(context).load(data.getUrl()).asBitmap().into(img);
    }
}
