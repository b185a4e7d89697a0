/*
 * Feeds tab items to a list-style view, inflating one text row per item that shows the item's
 * title and mirrors its local selected flag as the row's selected state. The list is held by
 * reference, so callers flip selection on the items and then call updata with the same or a new
 * list to redraw. StoreTabAdapter reuses all of this for store tabs.
 */
package com.lorvotro.bzpifa.app.UI.Shop.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorvotro.bzpifa.app.R;
import com.lorvotro.bzpifa.app.UI.Shop.Bean.ShopClassfiyTopBean;

import java.util.List;

/**
 * 分类二级tab Adapter (also the store's tabs: StoreTabAdapter)
 */
public class ShopClassfiyTabAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * The wildcard lets a list of a subtype, such as StoreTabBean items, be passed in directly
     * without copying.
     */
    private List<? extends ShopClassfiyTopBean.DataBean.ItemsBean> mData;

    public ShopClassfiyTabAdapter(Context context, List<? extends ShopClassfiyTopBean.DataBean.ItemsBean> data) {
        this.mContext = context;
        this.mData = data;
    }

    @Override
    public int getCount() {
        // A null list throws here, so callers must pass a list; an empty list shows no tabs.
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
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.view_text_tab, parent, false);
        }
        // The cast needs view_text_tab to have a TextView as its root; any other root throws
        // ClassCastException.
        TextView textView = (TextView) convertView;
        textView.setText(mData.get(position).getTitle());
        // The selected state is what state-list colors or drawables in the row react to.
        textView.setSelected(mData.get(position).isSelected());
        return convertView;
    }

    public void updata(List<? extends ShopClassfiyTopBean.DataBean.ItemsBean> data) {
        this.mData = data;
        notifyDataSetChanged();
    }
}
