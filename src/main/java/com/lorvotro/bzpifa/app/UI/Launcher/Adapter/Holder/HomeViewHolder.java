/*
 * Base class for the home holders. It keeps the root view and its context, and reads the screen
 * width and height once per construction. Subclasses can then size views in their own init right
 * after super().
 */
package com.lorvotro.bzpifa.app.UI.Launcher.Adapter.Holder;

import android.content.Context;
import android.view.View;

import com.lorvotro.bzpifa.app.Util.ScreenUtil;

/**
 * ViewHolder的基类
 */

public class HomeViewHolder {

    protected Context mContext;
    private View view;
    protected int position;

    public HomeViewHolder(View view){
        this.view=view;
        mContext = view.getContext();
        setConstants();
    }
    public HomeViewHolder(View view,int position){
        this.view=view;
        this.position=position;
        mContext = view.getContext();
        setConstants();
    }

    public View getView() {
        return view;
    }

    /**
     * Screen width and height in pixels, filled by setConstants in both constructors before any
     * subclass code runs.
     */
    protected int w;
    protected int sh;

    private void setConstants(){
        w = ScreenUtil.getScreenWidth(mContext);
        sh = ScreenUtil.getScreenHeight(mContext);
    }

}
