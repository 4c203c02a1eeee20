/*
 * Static helpers for location features: the great-circle distance in kilometres between two
 * latitude/longitude points given in degrees, a Chinese display string for that distance, a GPS
 * provider check and a launcher for the system location settings.
 */
package com.ixrano.courier.Utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

import java.text.DecimalFormat;

public class LocationUtils {
    public static String formatDistance(double fromLatitude, double fromLongitude, double toLatitude,
                                    double toLongitude) {
        double halfDeltaLatitude = (toLatitude - fromLatitude) * Math.PI / 180d / 2d;
        double sinLatitudeSquared = Math.sin(halfDeltaLatitude) * Math.sin(halfDeltaLatitude);
        double halfDeltaLongitude = (toLongitude - fromLongitude) * Math.PI / 180d / 2d;
        double h = sinLatitudeSquared + Math.sin(halfDeltaLongitude) * Math.sin(halfDeltaLongitude)
                * Math.cos(fromLatitude * Math.PI / 180d) * Math.cos(toLatitude * Math.PI / 180d);
        // Haversine with an Earth radius of 6371, so s is in kilometres: one degree of latitude
        // along a meridian gives h ≈ 7.6e-5 and s ≈ 111.19, shown as "距您111.19公里". Over 1000 or
        // negative gives "未知", and 0.01 or less prints as 0.00.
        double s = 2 * Math.atan2(Math.sqrt(h), Math.sqrt(1 - h)) * 6371;
        if (s > 1000 || s < 0) {
            return "未知";
        } else if (s > 0.01) {
            return "距您" + new DecimalFormat("######0.00").format(s) + "公里";
        } else {
            return "距您0.00公里";
        }
    }

    public static boolean isGpsEnabled(Context context) {
        boolean gpsEnabled = false;

        LocationManager lm = (LocationManager) context
                .getSystemService(Context.LOCATION_SERVICE);
        // Checks only the GPS provider; network-based location being on does not make this true.
        gpsEnabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        return gpsEnabled;
    }

    // 计算两点位置的距离（公里）
    public static double calculateDistance(double fromLatitude, double fromLongitude, double toLatitude,
                                           double toLongitude) {
        // Same computation as formatDistance, returned unrounded.
        double halfDeltaLatitude = (toLatitude - fromLatitude) * Math.PI / 180d / 2d;
        double sinLatitudeSquared = Math.sin(halfDeltaLatitude) * Math.sin(halfDeltaLatitude);
        double halfDeltaLongitude = (toLongitude - fromLongitude) * Math.PI / 180d / 2d;
        double h = sinLatitudeSquared + Math.sin(halfDeltaLongitude) * Math.sin(halfDeltaLongitude)
                * Math.cos(fromLatitude * Math.PI / 180d) * Math.cos(toLatitude * Math.PI / 180d);
        double s = 2 * Math.atan2(Math.sqrt(h), Math.sqrt(1 - h)) * 6371;
        return s;
    }

    public static void openLocationSettings(Context context) {
        // 打开定位设置界面，失败时打开系统设置界面
        Intent intent=new Intent();
        // FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start the screen; if no activity
        // handles location settings, the general settings screen is tried and any failure there is
        // swallowed.
        intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException ex) {
            // fall back to the general settings activity
            intent.setAction(Settings.ACTION_SETTINGS);
            try {
                context.startActivity(intent);
            } catch (Exception e) {
            }
        }
    }
}
