/*
 * BaseAdapter over any list of RefundCauseBean or a subclass, with one item_refund_cause row per
 * entry showing its title. updata swaps in the whole list and redraws.
 */
package com.lorvotro.bzpifa.app.Dialog.refundcausedialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorvotro.bzpifa.app.R;

import java.util.List;

/**
 * Rows of titles; a chosen row shows activated (ListView owns the selected state).
 */
public class RefundContentListAdapter extends BaseAdapter {
    private List<? extends RefundCauseBean> mData;
    private Context mContext;

    public RefundContentListAdapter(Context context, List<? extends RefundCauseBean> data) {
        this.mContext = context;
        this.mData = data;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids do not stay stable across calls to updata.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused, and both the text and the activated state are set every time,
        // so nothing carries over from an earlier row.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_refund_cause, parent, false);
        }
        TextView title = (TextView) convertView.findViewById(R.id.tv_title);
        title.setText(mData.get(position).getTitle());
        // The highlight follows each bean's select flag; to move it, change select on the beans
        // and then call updata or notifyDataSetChanged.
        title.setActivated(mData.get(position).isSelect());
        return convertView;
    }

    public void updata(List<? extends RefundCauseBean> data) {
        this.mData = data;
        notifyDataSetChanged();
    }
}
