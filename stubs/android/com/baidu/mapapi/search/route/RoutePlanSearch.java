// Stand-in for the Baidu search SDK's RoutePlanSearch: plans a straight line between the two nodes, answered later on the main thread.
package com.baidu.mapapi.search.route;

import android.os.Handler;
import android.os.Looper;

public class RoutePlanSearch {
    private OnGetRoutePlanResultListener listener;

    public static RoutePlanSearch newInstance() {
        return new RoutePlanSearch();
    }

    public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
        this.listener = listener;
    }

    public boolean bikingSearch(BikingRoutePlanOption option) {
        final BikingRouteResult result = new BikingRouteResult(new BikingRouteLine(option.mFrom.location, option.mTo.location));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // a destroyed search answers no more
                if (listener != null) {
                    listener.onGetBikingRouteResult(result);
                }
            }
        });
        return true;
    }

    public void destroy() {
        listener = null;
    }
}
