/*
 * Opens driving navigation to a receiver's address in an external map app. One route builds a
 * Baidu intent URI that runs from the app's stored position and city to the receiver. The other
 * builds an androidamap navi URI, and for it the receiver's coordinates first go through
 * convertCoordinates. If that conversion fails, a toast is shown instead of launching.
 */
package com.ixrano.courier.Utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.ixrano.courier.CSApp;
import com.ixrano.courier.Model.RespParam.ReceiverAddrList;

import java.net.URISyntaxException;

public class MapNavigator {

    //百度的偏移值
    private static double xPi = 52.35987755982988;

    //启动百度地图
    public static void startBaiduMapNavi(Context context, ReceiverAddrList receiverAddr) {
        if (receiverAddr == null) {
            return;
        }
        try {
            // The origin is CSApp's stored position and city; the destination is the receiver's
            // coordinates and address text, URL-encoded. Intent.getIntent reads the package
            // and scheme from the trailing "#Intent;...;end" part.
            StringBuffer urlStr = new StringBuffer("intent://map/direction?")
                    .append("origin=latlng:")
                    .append(CSApp.getInstance().latitude).append(",").append(CSApp.getInstance().longitude)
                    .append("|").append("我的位置").append("&").append("destination=latlng:")
                    .append(receiverAddr.getReceiver_addr_latitude()).append(",").append(receiverAddr.getReceiver_addr_longitude())
                    .append("|").append(Uri.encode(receiverAddr.getReceiver_addr())).append("&").append("mode=car&region=")
                    .append(CSApp.getInstance().cityName).append("&").append("src=")
                    .append("com.ixrano.courier#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
            Intent intent = Intent.getIntent(urlStr.toString());
            context.startActivity(intent);
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
    }

    //坐标系转换
    public static double[] convertCoordinates(String lat, String lon) {
        // Shifts lon by 0.0065 and lat by 0.006, then corrects the radius and angle with small sin
        // and cos terms scaled by xPi. Example: lat "0.006" and lon "0.0065" give x=y=0, z=0 and
        // theta=-0.000003, so the result is {0.0, 0.0}. The array is ordered latitude first.
        try {
            double x = Double.parseDouble(lon) - 0.0065;
            double y = Double.parseDouble(lat) - 0.006;
            double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * xPi);
            double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * xPi);
            double midLon = z * Math.cos(theta);
            double midLat = z * Math.sin(theta);
            return new double[]{midLat, midLon};
        } catch (Exception e) {
            // Null or unparsable strings make parseDouble throw, and the caller gets null.
            return null;
        }
    }

    //启动高德地图
    public static void startAmapNavi(Context context, ReceiverAddrList receiverAddr) {
        if (receiverAddr == null) {
            return;
        }
        try {
            double[] latLon = convertCoordinates(receiverAddr.getReceiver_addr_latitude(), receiverAddr.getReceiver_addr_longitude());
            if (latLon == null) {
                ToastUtils.showLongToast("经纬度转换失败");
                return;
            }
            // The address text is URL-encoded with Uri.encode, so characters such as & cannot
            // break the query string.
            StringBuffer sb = new StringBuffer("androidamap://navi?sourceApplication=示例快递");
            sb.append("&poiname=").append(Uri.encode(receiverAddr.getReceiver_addr()))
                    .append("&lat=").append(latLon[0])
                    .append("&lon=").append(latLon[1])
                    .append("&dev=0&style=2");
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(sb.toString()));
            // Pins the intent to that package. If no activity can handle it, the exception thrown
            // by startActivity is caught below and only printed.
            intent.setPackage("com.autonavi.minimap");
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
