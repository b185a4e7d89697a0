/*
 * Shows one marked location on a Baidu map. The title and coordinates arrive as intent extras
 * under the three key constants, and a latitude of 0 switches both coordinates to a fixed default.
 * initMap gets the map from the view, then the camera is animated to the point and a single marker
 * is added there. Resume, pause and destroy are passed on to the MapView.
 */
package com.lorvotro.bzpifa.app.UI.User;

import android.os.Bundle;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.lorvotro.bzpifa.app.Base.BaseActivity;
import com.lorvotro.bzpifa.app.R;
import com.lorvotro.bzpifa.app.Util.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 在地图上显示门店位置
 */
public class StoreAddressActivity extends BaseActivity
{

    /**
     * Intent extra keys that callers must use when starting this screen.
     */
    public static final     String     TITLE      = "TITLE";
    public static final     String     LOC_LAT    = "LOC_LAT";
    public static final     String     LOC_LNG    = "LOC_LNG";
    @Bind(R.id.mapView) MapView mapView;


    /**
     * Set only in initMap; initLocation and initMark rely on it, so initViews has to run before
     * initDatas.
     */
    private BaiduMap mBaiduMap;

    //地址经纬度

    private double lat;
    private double lng;
    private String title;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The Baidu SDK is initialized before setContentView because the layout contains a
        // MapView.
        SDKInitializer.initialize(getApplicationContext());
        setContentView(R.layout.activity_store_address);
        ButterKnife.bind(this);
        title = getIntent().getStringExtra(TITLE);
        lat = getIntent().getDoubleExtra(LOC_LAT, 0);

        lng = getIntent().getDoubleExtra(LOC_LNG, 0);
        LogUtil.i("---------经纬度：" + lat + "--" + lng);
        // A missing extra comes back as 0. Only latitude is tested, so a passed longitude is also
        // replaced whenever latitude is exactly 0.
        if (lat == 0)
        {
            //没有传入坐标时使用默认坐标
            lat = 39.922350;

            lng = 116.380338;
        }

        initNav(title);
        initViews();
        initDatas();
    }

    @Override
    protected void initViews()
    {
        initMap();
    }

    @Override
    protected void initDatas()
    {
        initLocation();

        initMark();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // The MapView has to get the lifecycle callbacks itself to release or pause its rendering.
        mapView.onDestroy();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        mapView.onPause();
    }

    //初始化地图
    private void initMap()
    {
        //获取地图控件
        mBaiduMap = mapView.getMap();
        //设置为普通地图
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        //显示地图自我位置
        mBaiduMap.setMyLocationEnabled(true);
    }

    //初始化定位
    private void initLocation()
    {
        // The camera moves with animation instead of jumping, to the same point the marker uses.
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLng(new LatLng(lat, lng));
        mBaiduMap.animateMapStatus(mapStatusUpdate);
    }

    private void initMark()
    {
        // The list holds one marker at (lat, lng) using the location icon.
        List<OverlayOptions> overlayOptionses = new ArrayList<>();

        overlayOptionses.add(new MarkerOptions().position(new LatLng(lat, lng)).icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_location_address)));

        mBaiduMap.addOverlays(overlayOptionses);
    }
}
