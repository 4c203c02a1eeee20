// Stand-in for the Baidu location SDK's LocationClient: fixes from Android's LocationManager, address and city from Geocoder.
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final Context context;
    private final LocationManager manager;
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;
    private long lastDelivery = -1;

    private final LocationListener fixListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            boolean gpsNotify = option.locationNotify && LocationManager.GPS_PROVIDER.equals(location.getProvider());
            if (!gpsNotify && lastDelivery >= 0 && SystemClock.elapsedRealtime() - lastDelivery < option.scanSpan) {
                return;
            }
            if (option.scanSpan < 1000) {
                // scan span under 1 s means one fix per start
                manager.removeUpdates(this);
            }
            deliver(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    public LocationClient(Context context) {
        this.context = context;
        this.manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public boolean isStarted() {
        return started;
    }

    public void start() {
        started = true;
        lastDelivery = -1;
        long gpsSpan = option.locationNotify ? 1000 : option.scanSpan;
        for (String provider : manager.getAllProviders()) {
            if (LocationManager.PASSIVE_PROVIDER.equals(provider)) {
                continue;
            }
            try {
                manager.requestLocationUpdates(provider, LocationManager.GPS_PROVIDER.equals(provider) ? gpsSpan : option.scanSpan,
                        0, fixListener, Looper.getMainLooper());
            } catch (SecurityException e) {
                // no location permission: the SDK stays started and delivers nothing
            }
        }
    }

    public void stop() {
        started = false;
        manager.removeUpdates(fixListener);
    }

    /**
     * Delivers the newest fix the device already has, on the main thread.
     */
    public void requestLocation() {
        if (!started) {
            return;
        }
        Location newest = null;
        for (String provider : manager.getAllProviders()) {
            try {
                Location l = manager.getLastKnownLocation(provider);
                if (l != null && (newest == null || l.getTime() > newest.getTime())) {
                    newest = l;
                }
            } catch (SecurityException e) {
                // A missing permission ends the request without a callback, while the real SDK
                // still calls its listeners, with an error location type.
                return;
            }
        }
        if (newest == null) {
            return;
        }
        final Location fix = newest;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (started) {
                    deliver(fix);
                }
            }
        });
    }

    private void deliver(Location location) {
        lastDelivery = SystemClock.elapsedRealtime();
        BDLocation bd = new BDLocation();
        bd.latitude = location.getLatitude();
        bd.longitude = location.getLongitude();
        // Latitude and longitude pass through as Android reports them, while the real SDK converts
        // them to the coordinate type set on its option.
        bd.locType = LocationManager.GPS_PROVIDER.equals(location.getProvider())
                ? BDLocation.TypeGpsLocation : BDLocation.TypeNetWorkLocation;
        if (option.isNeedAddress) {
            try {
                List<Address> found = new Geocoder(context).getFromLocation(bd.latitude, bd.longitude, 1);
                if (found != null && !found.isEmpty()) {
                    bd.addrStr = found.get(0).getAddressLine(0);
                    bd.city = found.get(0).getLocality();
                }
            } catch (IOException e) {
                // geocoder unavailable: the fix goes out without an address
            }
        }
        for (BDLocationListener listener : new ArrayList<>(listeners)) {
            listener.onReceiveLocation(bd);
        }
    }
}
