// Stand-in for the Baidu map SDK's BaiduMap: no map is rendered; it keeps what it is given.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    public static final int MAP_TYPE_NORMAL = 1;

    private final MapView mView;
    int mapType = MAP_TYPE_NORMAL;
    boolean myLocationEnabled;
    LatLng center;
    final List<OverlayOptions> overlays = new ArrayList<>();

    BaiduMap(MapView view) {
        mView = view;
    }

    public void setMapType(int mapType) {
        this.mapType = mapType;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    /**
     * Applies at once; nothing animates, and no map is drawn.
     */
    public void animateMapStatus(MapStatusUpdate update) {
        center = update.target;
        mView.showCenter(center);
    }

    public void addOverlays(List<OverlayOptions> options) {
        overlays.addAll(options);
    }
}
