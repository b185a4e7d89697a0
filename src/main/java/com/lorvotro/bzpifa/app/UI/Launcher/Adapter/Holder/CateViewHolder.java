/*
 * Fills a grid of home-page categories: the holder's root view is itself the grid and is set to
 * five columns. It can also register the grid as a header of a ListView or XGridView. updateData
 * refills the list the adapter reads, and taps go to an optional OnCateListener. The context the
 * adapter needs comes from the HomeViewHolder constructor, so init runs only after super(view).
 */
package com.lorvotro.bzpifa.app.UI.Launcher.Adapter.Holder;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.lorvotro.bzpifa.app.UI.Launcher.Adapter.HomeDtCateAdapter;
import com.lorvotro.bzpifa.app.UI.Launcher.Bean.CateBean;
import com.lorvotro.bzpifa.app.Widget.noscrollgridview.NoScrollGridView;
import com.lorvotro.bzpifa.app.Widget.xlistview.XGridView;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 首页分类的view
 */

public class CateViewHolder extends HomeViewHolder{
    /**
     * The root view passed to every constructor is cast to NoScrollGridView, so callers must pass
     * a view of that type.
     */
    public NoScrollGridView gridView;

    public HomeDtCateAdapter dtCateAdapter;
    /**
     * The adapter keeps this same list instance, so updateData refills it in place instead of
     * replacing it.
     */
    private List<CateBean> dtCateData = new ArrayList<>();

    /**
     * Builds the grid and then adds it as a header of the given ListView, so the categories scroll
     * with that list.
     */
    public CateViewHolder(View view, ListView background)
    {
        super(view);
        gridView = (NoScrollGridView)view;
        init();
        background.addHeaderView(gridView);
    }
    public CateViewHolder(View view)
    {
        super(view);
        gridView = (NoScrollGridView) view;
        init();
    }

    public CateViewHolder(View view, XGridView background){
        super(view);
        gridView = (NoScrollGridView)view;
        init();
        // view and gridView are the same object here, so this matches the ListView constructor.
        background.addHeaderView(view);
    }

    @SuppressLint("ResourceAsColor")
    private void init() {
        // Five categories per row by default; setColumns can change it later.
        gridView.setNumColumns(5);  //列数
        gridView.setCacheColorHint(Color.TRANSPARENT);
        gridView.setBackgroundColor(Color.parseColor("#FFFFFF"));    //背景
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The listener is read when the tap happens, so setOnCateListener may be called
                // after construction.
                if(mListener!=null){
                    // The type argument is always 0 here, and position indexes dtCateData.
                    mListener.onCate(0,position);
                }
            }
        });
        dtCateAdapter = new HomeDtCateAdapter(mContext,dtCateData);
        gridView.setAdapter(dtCateAdapter);
    }

    @Override
    public View getView()  {
        return super.getView();
    }

    /**
     * 分类
     * @param result
     */
    public void updateData(List<CateBean> result) {
        dtCateData.clear();
        dtCateData.addAll(result);
        // An empty result leaves the grid empty.
        dtCateAdapter.notifyDataSetChanged();
    }

    public interface OnCateListener{
        void onCate(int type,int i);
    }

    private OnCateListener mListener;
    /**
     * The column count set here stays in place, because updateData never changes it.
     */
    public void setColumns(int num){
        gridView.setNumColumns(num);
    }

    public void setOnCateListener(OnCateListener onCateListener){
        this.mListener=onCateListener;
    }


}
