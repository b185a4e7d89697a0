/*
 * Shows a three-column grid of ranking items inside a container that is hidden when there are
 * none. Unlike the category holder, the grid and the container are looked up by id inside the root
 * view, and the whole root is what gets added as a header. updateData resets the column count,
 * refills the list the adapter shares, notifies the adapter and toggles the container. Taps are
 * passed to an optional OnClassifyListener.
 */
package com.lorvotro.bzpifa.app.UI.Launcher.Adapter.Holder;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.lorvotro.bzpifa.app.R;
import com.lorvotro.bzpifa.app.UI.Launcher.Adapter.HomeDtClassifyAdapter;
import com.lorvotro.bzpifa.app.UI.Launcher.Bean.ClassifyBean;
import com.lorvotro.bzpifa.app.Widget.autogridview.AutoGridView2;
import com.lorvotro.bzpifa.app.Widget.xlistview.XGridView;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 首页榜单的view
 */

public class ClassifyViewHolder extends HomeViewHolder {
    /**
     * Found by R.id.gridview inside the root, not cast from the root itself.
     */
    public AutoGridView2 gridView;
    /**
     * The wrapper around the section, which updateData shows or hides depending on whether any
     * items arrived.
     */
    private LinearLayout ll_bangdan;

    public HomeDtClassifyAdapter dtClassifyAdapter;
    private List<ClassifyBean.DataBean.ItemsBean> dtClassifyData = new ArrayList<>();

    /**
     * The whole inflated view, wrapper included, becomes the ListView header.
     */
    public ClassifyViewHolder(View view, ListView background)
    {
        super(view);
        init(view);
        background.addHeaderView(view);
    }
    public ClassifyViewHolder(View view)
    {
        super(view);
        init(view);
    }

    public ClassifyViewHolder(View view, XGridView background){
        super(view);
        init(view);
        background.addHeaderView(view);
    }

    @SuppressLint("ResourceAsColor")
    private void init(View view) {
        // These lookups return null if the layout lacks the ids, and the setup calls that follow
        // would then throw.
        ll_bangdan = (LinearLayout) view.findViewById(R.id.ll_bangdan);
        gridView = (AutoGridView2) view.findViewById(R.id.gridview);
        gridView.setNumColumns(3);
        gridView.setCacheColorHint(Color.TRANSPARENT);
        gridView.setBackgroundColor(Color.parseColor("#FFFFFF"));    //背景
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if(mListener!=null){
                    // The type argument is always 0; position indexes dtClassifyData.
                    mListener.onClassify(0,position);
                }
            }
        });
        // mContext is already set by the super constructor when this runs.
        dtClassifyAdapter = new HomeDtClassifyAdapter(mContext,dtClassifyData);
        gridView.setAdapter(dtClassifyAdapter);
    }

    @Override
    public View getView()  {
        return super.getView();
    }

    /**
     * 分类
     * @param result
     */
    public void updateData(List<ClassifyBean.DataBean.ItemsBean> result) {
        // Every branch sets three columns, so after each update the grid has three columns
        // whatever the list size, overriding any earlier setColumns call.
        if(result.size()==3){
            gridView.setNumColumns(3);
        }else if(result.size()<=5){
            gridView.setNumColumns(3);
        }else {
            gridView.setNumColumns(3);
        }
        // The list is refilled in place because the adapter keeps a reference to dtClassifyData.
        dtClassifyData.clear();
        dtClassifyData.addAll(result);
        dtClassifyAdapter.notifyDataSetChanged();
        // For example, three items make the section visible, and an empty list hides it entirely.
        if(result.size()>0){
            ll_bangdan.setVisibility(View.VISIBLE);
        }else {
            ll_bangdan.setVisibility(View.GONE);
        }
    }

    public interface OnClassifyListener{
        void onClassify(int type,int i);
    }

    private OnClassifyListener mListener;
    /**
     * This lasts only until the next updateData, which sets three columns again.
     */
    public void setColumns(int num){
        gridView.setNumColumns(num);
    }

    public void setOnClassifyListener(OnClassifyListener onclassifyListener){
        this.mListener=onclassifyListener;
    }


}
