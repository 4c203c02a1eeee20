/*
 * Draws an order on a Baidu MapView: markers for the pickup point and for every receiver, plus
 * biking routes linking them. drawRoute clears the map, places the markers right away and starts
 * one asynchronous biking search per leg. Each result comes back to routeListener, which shows a
 * toast for a failed search or adds that leg as an overlay. routeListener draws on whatever map
 * baiduMap holds when a result arrives. The marker style is chosen by isAllPicked.
 */
package com.ixrano.courier.Utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.BikingRoutePlanOption;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.IndoorRouteResult;
import com.baidu.mapapi.search.route.MassTransitRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.ixrano.courier.Model.ReqParam.AddressSenderInfo;
import com.ixrano.courier.Model.RespParam.GetOrderInfoRespModel;
import com.ixrano.courier.Model.RespParam.ReceiverAddrList;
import com.ixrano.courier.R;
import com.ixrano.courier.Utils.overlay.BikingRouteOverlay;

import java.util.ArrayList;

public class RouteMapHelper {
    /**
     * Holds only the search object that drawRoute created last; for a multi-leg order the earlier
     * ones are overwritten.
     */
    public RoutePlanSearch routePlanSearch;
    public MapView mapView;
    public Context context;
    /**
     * Set from mapView.getMap() in drawRoute; routeListener checks it for null before drawing.
     */
    BaiduMap baiduMap;

    /**
     * Returns null for both marker icons. The start and end points are marked separately by
     * addMarkers, with their own icons.
     */
    private class PlainBikingRouteOverlay extends BikingRouteOverlay {

        public PlainBikingRouteOverlay(BaiduMap baiduMap) {
            super(baiduMap);
        }

        @Override
        public BitmapDescriptor getStartMarker() {
            return null;
        }

        @Override
        public BitmapDescriptor getTerminalMarker() {
            return null;
        }
    }

    /**
     * Only the biking callback has a body, since drawRoute starts only biking searches.
     */
    OnGetRoutePlanResultListener routeListener = new OnGetRoutePlanResultListener() {
        @Override
        public void onGetWalkingRouteResult(WalkingRouteResult walkingRouteResult) {

        }

        @Override
        public void onGetTransitRouteResult(TransitRouteResult transitRouteResult) {

        }

        @Override
        public void onGetMassTransitRouteResult(MassTransitRouteResult massTransitRouteResult) {

        }

        @Override
        public void onGetDrivingRouteResult(DrivingRouteResult drivingRouteResult) {

        }

        @Override
        public void onGetIndoorRouteResult(IndoorRouteResult indoorRouteResult) {

        }

        @Override
        public void onGetBikingRouteResult( BikingRouteResult result) {
            // 获取骑行路线规划结果
            if (result == null)
            {
                String strError = "抱歉，路径规划失败";
                ToastUtils.showLongToast(strError);
                return;
            }
            // Error codes are checked in order. Each known failure gets its own toast, any other
            // code that is not NO_ERROR gets the generic failure toast, and only NO_ERROR reaches
            // the drawing branch.
            if (result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
                //起终点或途经点地址有岐义
                String strError = "起终点或途经点地址有岐义";
                ToastUtils.showLongToast(strError);
            } else if(result.error == SearchResult.ERRORNO.NETWORK_ERROR) {
                String strError = "网络错误，请检查网络";
                ToastUtils.showLongToast(strError);
            } else if (result.error == SearchResult.ERRORNO.PERMISSION_UNFINISHED) {
                String strError = "获取路线失败请重新进入尝试";
                ToastUtils.showLongToast(strError);
            }else if(result.error == SearchResult.ERRORNO.RESULT_NOT_FOUND){
                String strError = "没有找到检索结果";
                ToastUtils.showLongToast(strError);
            }else if (result.error != SearchResult.ERRORNO.NO_ERROR) {
                String strError = "抱歉，路径规划失败";
                ToastUtils.showLongToast(strError);
            }
            else{
                // 检索地址有效
                if (result.error == SearchResult.ERRORNO.NO_ERROR) {
                    String strError = "";
                    if (result.error == SearchResult.ERRORNO.KEY_ERROR){
                        strError = "百度地图Key错误";
                        ToastUtils.showLongToast(strError);
                    }else if(result.error == SearchResult.ERRORNO.AMBIGUOUS_KEYWORD){
                        strError = "起终点或途经点关键字有问题";
                        ToastUtils.showLongToast(strError);
                    }else if(result.error == SearchResult.ERRORNO.NETWORK_TIME_OUT){
                        strError = "网络请求超时，请检查网络";
                        ToastUtils.showLongToast(strError);
                    }else if(result.error == SearchResult.ERRORNO.NOT_SUPPORT_BUS){
                        strError = "不支持BUS路线";
                        ToastUtils.showLongToast(strError);
                    }else if(result.error != SearchResult.ERRORNO.NO_ERROR){
                        strError = "抱歉，路径规划失败，请重新进入尝试";
                        ToastUtils.showLongToast(strError);
                    }
                }
                // Draws only the first route line of this result. The overlay is registered as the
                // marker click listener, filled with that line and added, and then the map zooms
                // to its span. Each leg's result adds its own overlay, so the final zoom follows
                // whichever leg answered last.
                if (result.error == SearchResult.ERRORNO.NO_ERROR){
                    if (baiduMap == null) {
                        return;
                    }

                    if (result.getRouteLines().get(0) == null) {
                        return;
                    }

                    if (result.getRouteLines().get(0) == null) {
                        return;
                    }
                    PlainBikingRouteOverlay overlay = new PlainBikingRouteOverlay(baiduMap );
                    if (overlay == null) {
                        return;
                    }
                    baiduMap.setOnMarkerClickListener(overlay);
                    overlay.setData(result.getRouteLines().get(0));
                    overlay.addToMap();
                    overlay.zoomToSpan();
                }
                return;
            }
        }
    };

    /**
     * The context is used only to inflate marker views in addMarkers.
     */
    public RouteMapHelper(Context context) {
        this.context = context;
    }

    /**
     * Does nothing if either argument is null. Otherwise it wipes every overlay on the map,
     * including routes and markers from an earlier call, before adding new ones.
     */
    public void drawRoute(MapView mapView, GetOrderInfoRespModel mOrderInfoRespModel, boolean isAllPicked) {

        if (mapView == null) {
            return;
        }
        if (mOrderInfoRespModel == null) {
            return;
        }
        this.mapView = mapView;
        baiduMap = mapView.getMap();
        baiduMap.clear();

        routePlanSearch = RoutePlanSearch.newInstance();
        routePlanSearch.setOnGetRoutePlanResultListener(routeListener);
        BikingRoutePlanOption option = new BikingRoutePlanOption();

        // Sender coordinates are parsed only when their strings are not blank. A blank value
        // leaves that field as AddressSenderInfo set it.
        AddressSenderInfo mSender = new AddressSenderInfo();
        if (!StringUtils.isBlank(mOrderInfoRespModel.getSender_addr_latitude())) {
            mSender.setLatitude(Double.parseDouble(mOrderInfoRespModel.getSender_addr_latitude()));
        }

        if (!StringUtils.isBlank(mOrderInfoRespModel.getSender_addr_longitude())) {
            mSender.setLongitude(Double.parseDouble(mOrderInfoRespModel.getSender_addr_longitude()));
        }

        LatLng startLatLng = null;
        if (mSender != null) {
            startLatLng = new LatLng(mSender.getLatitude(), mSender.getLongitude());
        }

        // With no receiver list, nothing is searched and no marker is added, although the map has
        // already been cleared.
        ArrayList<ReceiverAddrList> list = (ArrayList<ReceiverAddrList>) mOrderInfoRespModel.getReceiver_addr_list();

        // Every receiver must carry latitude and longitude strings that parse as numbers.
        // Otherwise parseDouble throws NumberFormatException, both here and in addMarkers.
        if (startLatLng != null && list != null) {
            PlanNode stNode = PlanNode.withLocation(startLatLng);
            // 设置途经点以及终点
            if (list.size() == 1) {
                // With one receiver: a single search from the sender to it, then the markers, then
                // return.
                PlanNode enNode = PlanNode.withLocation(new LatLng(Double.parseDouble(list.get(0).getReceiver_addr_latitude()), Double.parseDouble(list.get(0).getReceiver_addr_longitude())));
                routePlanSearch = RoutePlanSearch.newInstance();
                routePlanSearch.setOnGetRoutePlanResultListener(routeListener);
                routePlanSearch.bikingSearch(option
                        .from(stNode)
                        .to(enNode));
                addMarkers(baiduMap, list, startLatLng, isAllPicked);
                return;
            } else {

                // Several receivers form a chain. Leg 0 runs from the sender to receiver 0, and
                // leg i runs from receiver i-1 to receiver i. For three receivers that is S→R0,
                // R0→R1, R1→R2: three searches, each on a fresh RoutePlanSearch. An empty list
                // skips the loop and still adds the sender marker.
                for (int i = 0; i < list.size(); i++) {

                    routePlanSearch = RoutePlanSearch.newInstance();
                    routePlanSearch.setOnGetRoutePlanResultListener(routeListener);
                    if (i == 0) {
                        PlanNode enNode = PlanNode.withLocation(new LatLng(Double.parseDouble(list.get(0).getReceiver_addr_latitude()), Double.parseDouble(list.get(0).getReceiver_addr_longitude())));
                        routePlanSearch.bikingSearch((new BikingRoutePlanOption())
                                .from(stNode)
                                .to(enNode));
                    } else {
                        PlanNode enNode = PlanNode.withLocation(new LatLng(Double.parseDouble(list.get(i - 1).getReceiver_addr_latitude()), Double.parseDouble(list.get(i - 1).getReceiver_addr_longitude())));
                        PlanNode enNode2 = PlanNode.withLocation(new LatLng(Double.parseDouble(list.get(i).getReceiver_addr_latitude()), Double.parseDouble(list.get(i).getReceiver_addr_longitude())));
                        routePlanSearch.bikingSearch((new BikingRoutePlanOption())
                                .from(enNode)
                                .to(enNode2));
                    }
                }
                // Markers are added as soon as the searches are started, without waiting for any
                // route result.
                addMarkers(baiduMap, list, startLatLng, isAllPicked);
            }
        }
    }

    /**
     * isAllPicked chooses the marker style. When true, it inflates map_view_fa for each point,
     * with an image and a label: 取件地址 for the sender and 送件地址 for each receiver. When false, it
     * uses the plain wk_qu and wk_song icons. The sender marker is skipped if startLatLng is null.
     */
    private void addMarkers(BaiduMap baiduMap, ArrayList<ReceiverAddrList> list, LatLng startLatLng, boolean isAllPicked) {
        BitmapDescriptor sender;
        MarkerOptions senderOption;
        if (isAllPicked) {
            //商家
            if (startLatLng != null) {
                // Each marker gets its own freshly inflated view, which is passed to fromView.
                View poiView = LayoutInflater.from(context).inflate(R.layout.map_view_fa, null);
                ((ImageView) poiView.findViewById(R.id.address_img)).setImageResource(R.mipmap.qujian);
                TextView groundText = (TextView) poiView.findViewById(R.id.address);
                groundText.setText("取件地址");
                senderOption = new MarkerOptions().position(startLatLng).icon(BitmapDescriptorFactory.fromView(poiView));
                if (senderOption != null) {
                    baiduMap.addOverlay(senderOption);
                }
            }
            if (list == null) {
                return;
            }
            //用户
            for (ReceiverAddrList addr : list) {
                View poiView = LayoutInflater.from(context).inflate(R.layout.map_view_fa, null);
                ((ImageView) poiView.findViewById(R.id.address_img)).setImageResource(R.mipmap.songjian);
                TextView groundText = (TextView) poiView.findViewById(R.id.address);
                groundText.setText("送件地址");
                LatLng ll = new LatLng(Double.parseDouble(addr.getReceiver_addr_latitude()),
                        Double.parseDouble(addr.getReceiver_addr_longitude()));
                if (poiView != null && ll != null) {
                    MarkerOptions option = new MarkerOptions().position(ll).icon(BitmapDescriptorFactory.fromView(poiView));
                    if (option != null) {
                        baiduMap.addOverlay(option);
                    }
                }
            }
        } else {
            // Resource icons need no view inflation, unlike the isAllPicked branch.
            sender = BitmapDescriptorFactory.fromResource(R.mipmap.wk_qu);
            if (sender != null && startLatLng != null) {
                senderOption = new MarkerOptions().position(startLatLng).icon(sender);
                if (senderOption != null) {
                    baiduMap.addOverlay(senderOption);
                }
            }
            if (list == null) {
                return;
            }
            //用户
            for (ReceiverAddrList addr : list) {
                BitmapDescriptor receiver = BitmapDescriptorFactory.fromResource(R.mipmap.wk_song);
                LatLng ll = new LatLng(Double.parseDouble(addr.getReceiver_addr_latitude()),
                        Double.parseDouble(addr.getReceiver_addr_longitude()));
                if (receiver != null && ll != null) {
                    MarkerOptions option = new MarkerOptions().position(ll).icon(receiver);
                    if (option != null) {
                        baiduMap.addOverlay(option);
                    }
                }
            }
        }
    }
}
