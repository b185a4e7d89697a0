// Stand-in for the Baidu map SDK's MapView: a plain view (no map renderer) that names the map centre.
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;

public class MapView extends TextView {
    private final BaiduMap mMap = new BaiduMap(this);

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setBackgroundColor(0xFFE8E4DA);
        setTextColor(0xFF666666);
    }

    public BaiduMap getMap() {
        return mMap;
    }

    void showCenter(LatLng center) {
        setText("地图位置 / map centre\n" + center);
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }
}
