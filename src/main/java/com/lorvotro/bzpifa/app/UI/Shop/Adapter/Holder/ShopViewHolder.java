/*
 * Base holder that keeps an item view, its Context and the screen width and height, read once in
 * the constructor through ScreenUtil, so subclasses can size their layouts. position is set only
 * by the two-argument constructor and otherwise stays 0.
 */
package com.lorvotro.bzpifa.app.UI.Shop.Adapter.Holder;

import android.content.Context;
import android.view.View;

import com.lorvotro.bzpifa.app.Util.ScreenUtil;

public class ShopViewHolder {
    private View view;
    protected Context mContext;
    protected int w;
    protected int sh;
    protected int position;
    public ShopViewHolder(View itemView, int position){
        this.view = itemView;
        this.position = position;
        this.mContext = itemView.getContext();
        setConstants();
    }

    public ShopViewHolder( View itemView){
        this.view = itemView;
        this.mContext = itemView.getContext();
        setConstants();
    }
    public View getView() {
        return view;
    }

    private void setConstants(){
        // Cached values; they are not refreshed if the screen size changes later.
        w = ScreenUtil.getScreenWidth(mContext);
        sh = ScreenUtil.getScreenHeight(mContext);
    }
}
