// Stand-in for the Baidu search SDK's BikingRouteLine.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteLine;

public class BikingRouteLine extends RouteLine {
    BikingRouteLine(LatLng from, LatLng to) {
        super(from, to);
    }
}
