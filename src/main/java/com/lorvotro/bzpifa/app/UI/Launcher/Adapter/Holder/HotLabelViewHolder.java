/*
 * Shows popular text labels in a four-column grid inside a section container. The section is
 * hidden when the label list is empty. The root view can be added as a header of a ListView or
 * XGridView. updateData toggles the section, refills the shared list and notifies the adapter, and
 * taps report the label position to an optional OnHotLabelListener.
 */
package com.lorvotro.bzpifa.app.UI.Launcher.Adapter.Holder;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lorvotro.bzpifa.app.R;
import com.lorvotro.bzpifa.app.UI.Launcher.Adapter.HomeDtHotLabelAdapter;
import com.lorvotro.bzpifa.app.Widget.autogridview.AutoGridView2;
import com.lorvotro.bzpifa.app.Widget.xlistview.XGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * 热门标签的view
 */

public class HotLabelViewHolder extends HomeViewHolder{
    public AutoGridView2 gridView;

    /**
     * Public, so owners can reach the adapter directly. It reads hotLabelData.
     */
    public HomeDtHotLabelAdapter mAdapter;
    private TextView tvAll;
    /**
     * Each string is one label, and its index is the position reported on tap.
     */
    private List<String> hotLabelData = new ArrayList<>();
    /**
     * The section wrapper whose visibility follows whether any labels exist.
     */
    private LinearLayout ll_biaoqian;

    /**
     * The entire inflated view, not just the grid, is added as the list header.
     */
    public HotLabelViewHolder(View view, ListView background)
    {
        super(view);
        init(view);
        background.addHeaderView(view);
    }
    public HotLabelViewHolder(View view)
    {
        super(view);
        init(view);
    }

    /**
     * Same setup as the ListView constructor, but attached to an XGridView header.
     */
    public HotLabelViewHolder(View view, XGridView background) {
        super(view);
        init(view);
        background.addHeaderView(view);
    }

    @SuppressLint("ResourceAsColor")
    private void init(View view) {
        ll_biaoqian = (LinearLayout) view.findViewById(R.id.ll_biaoqian);
        tvAll = (TextView) view.findViewById(R.id.tv_all);
        gridView = (AutoGridView2) view.findViewById(R.id.gridview);
        // Four labels per row by default; setColumns can override it.
        gridView.setNumColumns(4);
        gridView.setCacheColorHint(Color.TRANSPARENT);
        gridView.setBackgroundColor(Color.parseColor("#FFFFFF"));    //背景
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if(mListener!=null){
                    // position indexes hotLabelData, so the listener can read the tapped label
                    // from the same list it passed in.
                    mListener.onHotLabelListener(position);
                }
            }
        });
        // The adapter reads hotLabelData directly, so updateData changes it in place.
        mAdapter = new HomeDtHotLabelAdapter(mContext,hotLabelData);
        gridView.setAdapter(mAdapter);
    }

    @Override
    public View getView()  {
        return super.getView();
    }

    /**
     * 分类
     * @param result
     */
    public void updateData(List<String> result) {
        // The visibility is decided from the incoming list before the old data is cleared. An
        // empty list hides the section and leaves the grid empty.
        if (result.size() > 0) {
            ll_biaoqian.setVisibility(View.VISIBLE);
        } else {
            ll_biaoqian.setVisibility(View.GONE);
        }

        hotLabelData.clear();
        hotLabelData.addAll(result);
        mAdapter.notifyDataSetChanged();
    }

    public interface OnHotLabelListener{
        void onHotLabelListener(int i);
    }

    private OnHotLabelListener mListener;
    /**
     * Unlike the ranking holder, updateData never resets columns, so a value set here persists.
     */
    public void setColumns(int num){
        gridView.setNumColumns(num);
    }

    public void setOnHotLabelListener(OnHotLabelListener onHotLabelListener){
        this.mListener=onHotLabelListener;
    }


}
