// Stand-in for the Baidu map SDK's BaiduMap: keeps the overlays, map status and marker listener it is given.
package com.baidu.mapapi.map;

import android.view.View;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    private final View view;
    private final List<Overlay> overlays = new ArrayList<>();
    // the SDK's opening view: central Beijing at level 12
    private MapStatus mapStatus = new MapStatus(new LatLng(39.915, 116.404), 12);
    private OnMarkerClickListener onMarkerClickListener;

    BaiduMap(View view) {
        this.view = view;
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.newOverlay();
        overlays.add(overlay);
        return overlay;
    }

    public List<Overlay> getOverlays() {
        return overlays;
    }

    public void clear() {
        overlays.clear();
    }

    public void setMapStatus(MapStatusUpdate update) {
        mapStatus = update.status != null ? update.status
                : new MapStatus(update.bounds.getCenter(), fitZoom(update.bounds));
    }

    public MapStatus getMapStatus() {
        return mapStatus;
    }

    /**
     * This stub stores the listener but never calls it, since nothing is drawn or tapped; the
     * Baidu SDK calls it when the user taps a marker.
     */
    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        onMarkerClickListener = listener;
    }

    /**
     * Level at which the bounds fill the view; level 18 draws one Mercator metre per pixel.
     */
    private float fitZoom(LatLngBounds bounds) {
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            return mapStatus.zoom;
        }
        double width = (bounds.northeast.longitude - bounds.southwest.longitude) * EQUATOR_HALF / 180;
        double height = mercatorY(bounds.northeast.latitude) - mercatorY(bounds.southwest.latitude);
        double metresPerPixel = Math.max(width / view.getWidth(), height / view.getHeight());
        double zoom = metresPerPixel > 0 ? 18 - Math.log(metresPerPixel) / Math.log(2) : MAX_ZOOM;
        return (float) Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
    }

    private static double mercatorY(double latitude) {
        return Math.log(Math.tan((90 + latitude) * Math.PI / 360)) * EQUATOR_HALF / Math.PI;
    }

    private static final double EQUATOR_HALF = 20037508.34;
    private static final float MIN_ZOOM = 4, MAX_ZOOM = 21;
}
