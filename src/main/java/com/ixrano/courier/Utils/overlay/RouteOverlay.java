package com.ixrano.courier.Utils.overlay;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.search.core.RouteLine;

import java.util.Arrays;

/**
 * Draws one route line on a BaiduMap: the line from its starting node to its terminal node, plus
 * start and terminal icons when a subclass supplies them.
 */
public abstract class RouteOverlay implements BaiduMap.OnMarkerClickListener {
    protected BaiduMap mBaiduMap;
    protected RouteLine mRouteLine;

    public RouteOverlay(BaiduMap baiduMap) {
        this.mBaiduMap = baiduMap;
    }

    //起点图标, null 表示不画
    public BitmapDescriptor getStartMarker() {
        return null;
    }

    //终点图标, null 表示不画
    public BitmapDescriptor getTerminalMarker() {
        return null;
    }

    public void addToMap() {
        if (mBaiduMap == null || mRouteLine == null) {
            return;
        }
        LatLng start = mRouteLine.getStarting().getLocation();
        LatLng end = mRouteLine.getTerminal().getLocation();
        mBaiduMap.addOverlay(new PolylineOptions().points(Arrays.asList(start, end)));
        addMarker(start, getStartMarker());
        addMarker(end, getTerminalMarker());
    }

    private void addMarker(LatLng position, BitmapDescriptor icon) {
        if (icon != null) {
            mBaiduMap.addOverlay(new MarkerOptions().position(position).icon(icon));
        }
    }

    //缩放地图，使整条路线可见
    public void zoomToSpan() {
        if (mBaiduMap == null || mRouteLine == null) {
            return;
        }
        LatLngBounds bounds = new LatLngBounds.Builder()
                .include(mRouteLine.getStarting().getLocation())
                .include(mRouteLine.getTerminal().getLocation())
                .build();
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngBounds(bounds));
    }

    /**
     * The route's markers have no click action of their own, so the click is left to the map.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        return false;
    }
}
