/*
 * Supplies one image view per URL in mData, loading each image through GlideImageLoader. getView
 * inflates and caches a layout for each position in viewCon, so later requests for that position
 * get the same view and the image loads only once. clearHashMap empties the cache, so the next
 * getView call re-inflates the layout and reloads the image.
 */
package com.lorvotro.bzpifa.app.UI.Launcher.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.lorvotro.bzpifa.app.R;
import com.lorvotro.bzpifa.app.Util.GlideImageLoader;
import com.lorvotro.bzpifa.app.Util.ScreenUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SimpleImageAdapter extends BaseAdapter {
    private Context mContext;
    private List<String> mData;
    /**
     * Maps each position to its inflated layout, gaining one entry per distinct position until
     * cleared.
     */
    private HashMap<Integer, View> viewCon;
    private int w;

    public SimpleImageAdapter(Context context, List<String> data) {
        this.mContext = context;
        this.mData = data;
        this.w = ScreenUtil.getScreenWidth(mContext);
        viewCon = new HashMap<Integer, View>();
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
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // convertView is ignored and the cached layout for i is returned instead, so two positions
        // never share a view.
        if (!viewCon.containsKey(i)) {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            View layout = inflater.inflate(R.layout.activity_simple_img, null);
            viewCon.put(i, layout);
            if (mData.size() > 0) {
                GlideImageLoader.LoaderImg(mContext, mData.get(i)).into((ImageView) viewCon.get(i).findViewById(R.id.img));
            }
        }
        return viewCon.get(i);
    }

    class Viewholder{
        ImageView img;
    }

    /**
     * Removes entries one at a time through the iterator; views already handed out stay in use but
     * are no longer returned by getView.
     */
    public void clearHashMap() {
        Iterator<Map.Entry<Integer, View>> it = viewCon.entrySet().iterator();
        while (it.hasNext()) {
            it.next();
            it.remove();
        }
    }
}
