/*
 * Wraps an ImgRollView as a carousel header row for a ListView or XGridView and forwards item
 * clicks to an optional OnADListener. init casts the passed view to ImgRollView, gives it square
 * layout params sized by the inherited w, and registers this holder as its click listener.
 * updateData passes the ad list straight to the roll view.
 */
package com.lorvotro.bzpifa.app.UI.Store.Adapter.Holder;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.lorvotro.bzpifa.app.UI.Launcher.Bean.FocusAdBean;
import com.lorvotro.bzpifa.app.UI.Shop.Adapter.Holder.ShopViewHolder;
import com.lorvotro.bzpifa.app.Widget.imgrollview.ImgRollView;
import com.lorvotro.bzpifa.app.Widget.xlistview.XGridView;

import java.util.List;

/**
 * 广告轮播图
 *
 */
public class StoreFocusadViewHolder extends ShopViewHolder implements ImgRollView.OnItemClickLisener {

    public ImgRollView view;
    private OnADListener mListener;
    public int viewHeight;

    public StoreFocusadViewHolder(View view) {
        super(view);
        init(view);
    }

    public StoreFocusadViewHolder(View view, ListView listView) {
        super(view);
        init(view);
        listView.addHeaderView(this.view);
    }

    public StoreFocusadViewHolder(View view,XGridView gridview) {
        super(view);
        init(view);
        gridview.addHeaderView(this.view);
    }

    /**
     * 初始化view
     *
     * @param view
     */
    private void init(View view) {
        // The cast requires the view passed to every constructor to be an ImgRollView; any other
        // view type throws ClassCastException here.
        this.view = (ImgRollView) view;
        int h = w;
        // AbsListView params are used because the view becomes a list or grid header; the width
        // fills the parent while the height equals w.
        AbsListView.LayoutParams  inflateParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, h);
        view.setLayoutParams(inflateParams);
        this.view.setOnItemClickLisener(this);
    }

    /**
     * 获取视图
     *
     * @return
     */
    @Override
    public View getView() {
        view.setOnItemClickLisener(this);
        return super.getView();
    }

    /**
     * 更新数据
     *
     * @param beanList
     */
    public void updateData(List<FocusAdBean> beanList) {
        view.updateData(beanList);
    }

    @Override
    public void onStartVideo() {
    }

    @Override
    public void onItemClick(int position) {
        // Clicks that arrive before setOnADListener is called are dropped.
        if (mListener != null) {
            mListener.onAd(position);
        }
    }

    @Override
    public void onVideoBtn() {

    }

    @Override
    public void onImgBtn() {

    }

    /**
     * 广告点击监听接口
     */
    public interface OnADListener {
        public void onAd(int position);
    }

    public void setOnADListener(OnADListener tListener) {
        mListener = tListener;
    }
}
