package com.ixrano.courier.Utils.overlay;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;

/**
 * 驾车路线覆盖物. A straight route has no approach points, so getApproachPointMarker is only a
 * hook for subclasses.
 */
public class DrivingRouteOverlay extends RouteOverlay {

    public DrivingRouteOverlay(BaiduMap baiduMap) {
        super(baiduMap);
    }

    //途经点图标
    public BitmapDescriptor getApproachPointMarker() {
        return null;
    }
}
