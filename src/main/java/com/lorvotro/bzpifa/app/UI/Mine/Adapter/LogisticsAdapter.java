/*
 * BaseAdapter over tracking entries, each row from adapter_logistics_item showing getTime and
 * getContext of one entry. updata swaps the list reference and redraws.
 */
package com.lorvotro.bzpifa.app.UI.Mine.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorvotro.bzpifa.app.R;
import com.lorvotro.bzpifa.app.UI.Mine.Bean.LogisticsBean;

import java.util.List;

/**
 * Tracking steps of a shipment: time and description of each.
 */
public class LogisticsAdapter extends BaseAdapter {

    private List<LogisticsBean.DataBean.KuaidiDataBean> mData;
    private Context mContext;

    public LogisticsAdapter(Context context, List<LogisticsBean.DataBean.KuaidiDataBean> datas) {
        this.mContext = context;
        this.mData = datas;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int i) {
        return mData.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Ids are positions, so they shift when updata changes the list.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Recycled rows are reused and both texts are rewritten each time, so no stale text
        // remains.
        if (view == null) {
            // Inflated with a null parent, so the layout_* params on the row's root in the XML are
            // not applied.
            view = LayoutInflater.from(mContext).inflate(R.layout.adapter_logistics_item, null);
        }
        ((TextView) view.findViewById(R.id.tv_time)).setText(mData.get(i).getTime());
        ((TextView) view.findViewById(R.id.tv_context)).setText(mData.get(i).getContext());
        return view;
    }

    public void updata(List<LogisticsBean.DataBean.KuaidiDataBean> datas) {
        this.mData = datas;
        notifyDataSetChanged();
    }
}
