// Stand-in for the Baidu search SDK's RouteLine: a straight line between two nodes and its length in metres.
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

public class RouteLine {
    private final RouteNode starting;
    private final RouteNode terminal;
    private final int distance;

    protected RouteLine(LatLng from, LatLng to) {
        starting = new RouteNode(from);
        terminal = new RouteNode(to);
        // haversine on the mean earth radius
        double dLat = Math.toRadians(to.latitude - from.latitude) / 2;
        double dLon = Math.toRadians(to.longitude - from.longitude) / 2;
        double h = Math.sin(dLat) * Math.sin(dLat) + Math.sin(dLon) * Math.sin(dLon)
                * Math.cos(Math.toRadians(from.latitude)) * Math.cos(Math.toRadians(to.latitude));
        distance = (int) Math.round(2 * Math.atan2(Math.sqrt(h), Math.sqrt(1 - h)) * 6371000);
    }

    public RouteNode getStarting() {
        return starting;
    }

    public RouteNode getTerminal() {
        return terminal;
    }

    public int getDistance() {
        return distance;
    }
}
