/*
 * Adapts a list of search-history strings to rows of view_search_history_item, showing each string
 * in one TextView; updata swaps in a new list and refreshes the bound view.
 */
package com.lorvotro.bzpifa.app.UI.Shop.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorvotro.bzpifa.app.R;

import java.util.List;

public class SearchHistoryAdapter extends BaseAdapter {
    private List<String> mData;    //数据源
    private Context mContext;

    public SearchHistoryAdapter(Context context, List<String> data) {
        this.mContext = context;
        this.mData = data;
    }

    @Override
    public int getCount() {
        // The list is used as passed, not copied, so the count follows whatever list the
        // constructor or updata last set.
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder mHolder;
        // A new row is inflated, and its TextView cached in the tag, only when no recycled view is
        // offered; recycled rows reuse the cached holder and only get new text.
        if (convertView == null) {
            mHolder = new Holder();
            //将写好的布局赋给converterView
            LayoutInflater flater = (LayoutInflater) mContext.getSystemService(mContext.LAYOUT_INFLATER_SERVICE);
            convertView = flater.inflate(R.layout.view_search_history_item, null);
            mHolder.mName = (TextView) convertView.findViewById(R.id.search_hot_item_name);
            convertView.setTag(mHolder);
        } else {
            mHolder = (Holder) convertView.getTag();
        }
        mHolder.mName.setText(mData.get(position).toString());
        return convertView;
    }

    public void updata(List<String> data) {
        this.mData = data;
        notifyDataSetChanged();
    }

    private class Holder {
        TextView mName;
    }
}
