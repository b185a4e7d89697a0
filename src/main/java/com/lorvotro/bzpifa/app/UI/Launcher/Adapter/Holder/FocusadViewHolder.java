/*
 * Wraps an ImgRollView carousel as a home header. The carousel's height is set to half the screen
 * width, and this holder registers itself as its click listener. Item taps are forwarded as an
 * index to an optional OnADListener. The video and image-button callbacks do nothing.
 */
package com.lorvotro.bzpifa.app.UI.Launcher.Adapter.Holder;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.lorvotro.bzpifa.app.UI.Launcher.Bean.FocusAdBean;
import com.lorvotro.bzpifa.app.Widget.imgrollview.ImgRollView;
import com.lorvotro.bzpifa.app.Widget.xlistview.XGridView;

import java.util.List;

/**
 *
 * 轮播图的View
 */

public class FocusadViewHolder extends HomeViewHolder implements  ImgRollView.OnItemClickLisener {

    /**
     * The holder's root, cast to ImgRollView. The constructor parameter named view hides this
     * field, hence this.view below.
     */
    public ImgRollView view;
    public int viewHeight;

    public FocusadViewHolder(View view, ListView background)
    {
        super(view);
        init(view);
        background.addHeaderView(this.view);
    }
    public FocusadViewHolder(View view)
    {
        super(view);
        init(view);
    }

    public FocusadViewHolder(View view, XGridView background){
        super(view);
        init(view);
        background.addHeaderView(this.view);
    }

    private void init(View view) {
        this.view = (ImgRollView) view;
        // w comes from the base class, so on a 1080-pixel-wide screen the carousel is 540 pixels
        // tall.
        int height = w * 1 / 2;
        // These are AbsListView layout params because the view is meant to sit as a header inside
        // a ListView or XGridView.
        view.setLayoutParams(new AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT, height));
        this.view.setOnItemClickLisener(this);
    }


    /**
     * 轮播点击
     */
    @Override
    public View getView() {
        // Registers the listener again on each call, so a caller that replaced it gets this holder
        // back.
        view.setOnItemClickLisener(this);
        return super.getView();
    }

    public void updateData(List<FocusAdBean> result) {
        // Hands the list straight to the carousel, which does its own rendering.
        view.updateData(result);
    }

    @Override
    public void onStartVideo() {

    }

    @Override
    public void onVideoBtn() {

    }

    @Override
    public void onImgBtn() {

    }

    @Override
    public void onItemClick(int i) {
        // i is the index the carousel reports. Nothing happens if no listener was set.
        if(mListener!=null){
            mListener.onAd(i);
        }
    }

    public interface OnADListener{
        void onAd(int i);
    }

    private OnADListener mListener;

    public void setOnADListener(OnADListener onADListener){
        this.mListener=onADListener;
    }

}
