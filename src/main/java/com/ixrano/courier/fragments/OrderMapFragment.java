/*
 * Shows a Baidu map centered on the app's stored coordinates, with the order's route and a marker
 * at the app's current position. Unlike the other fragments in this package, it extends the
 * support Fragment directly and calls init itself from onCreateView once the map view and buttons
 * are found. setOrderInfoRespModel has to run before the view is created, because init passes that
 * model straight to RouteMapHelper.drawRoute. The locate button re-centers the map and the back
 * text reports code 1 to the listener. onDestroy releases the map view and the helper's route
 * search.
 */
package com.ixrano.courier.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ZoomControls;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.ixrano.courier.CSApp;
import com.ixrano.courier.IInterface.NewOrderClick;
import com.ixrano.courier.Model.RespParam.GetOrderInfoRespModel;
import com.ixrano.courier.R;
import com.ixrano.courier.Utils.RouteMapHelper;

public class OrderMapFragment extends Fragment {
    MapView mv_order_fragment;
    private LatLng locationLatLng;
    private BaiduMap mBaidumap = null;
    MapStatus status = null;
    ImageView iv_dingwei;
    TextView back;
    RouteMapHelper routeMapHelper;

    private GetOrderInfoRespModel orderInfoRespModel;
    /**
     * The back listener given to newInstance, kept by this instance alone.
     */
    NewOrderClick newOrderClick;

    public static OrderMapFragment newInstance(NewOrderClick newOrderClicks) {
        OrderMapFragment fragment = new OrderMapFragment();
        fragment.newOrderClick = newOrderClicks;
        return fragment;
    }

    /**
     * Runs once per view creation, and expects mv_order_fragment, iv_dingwei and back to be found
     * already.
     */
    protected void init() {
        mBaidumap = mv_order_fragment.getMap();
        //去除百度地图缩放控件
        if (mv_order_fragment != null && mv_order_fragment.getChildCount() >= 2) {
            View child = mv_order_fragment.getChildAt(1);
            if (child != null && (child instanceof ImageView || child instanceof ZoomControls)) {
                child.setVisibility(View.INVISIBLE);
            }
        }

        // Centers at zoom 15 on the coordinates CSApp holds when the view is created. Within this
        // class, only the locate button moves the map afterwards.
        MapStatusUpdate msu = MapStatusUpdateFactory
                .newMapStatus(new MapStatus.Builder()
                        .target(new LatLng(CSApp.getInstance().latitude, CSApp.getInstance().longitude)).zoom(15.0f)
                        .build());
        mBaidumap.setMapStatus(msu);
        locationLatLng = new LatLng(CSApp.getInstance().latitude, CSApp.getInstance().longitude);
        // status is built at zoom 18 and kept in the field; init itself applies only the zoom-15
        // update.
        status = new MapStatus.Builder().target(locationLatLng).zoom(18.0f).build();
        routeMapHelper = new RouteMapHelper(getActivity());
        // The helper draws on this same MapView, and onDestroy later destroys its routePlanSearch.
        routeMapHelper.drawRoute(mv_order_fragment, orderInfoRespModel, false);

        if (mBaidumap != null) {
            LatLng point = new LatLng(CSApp.getInstance().latitude, CSApp.getInstance().longitude);
            BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.mipmap.wk_current);
            //构建MarkerOption，用于在地图上添加Marker
            MarkerOptions option = new MarkerOptions().position(point).icon(bitmap);
            //在地图上添加Marker，并显示
            mBaidumap.addOverlay(option);
        }
        // Reads the CSApp coordinates at click time, so the map follows whatever position is
        // stored then.
        iv_dingwei.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MapStatusUpdate msu = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder()
                        .target(new LatLng(CSApp.getInstance().latitude, CSApp.getInstance().longitude)).zoom(15.0f)
                        .build());
                if (mBaidumap != null) {
                    mBaidumap.setMapStatus(msu);
                }
            }
        });
        // Reports code 1 to the listener; a null listener ignores the click.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (newOrderClick != null) {
                    newOrderClick.onViewClick(1);
                }
            }
        });
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated with a null parent, so layout params from the container are not applied to the
        // root.
        View mRootView = inflater.inflate(R.layout.fragment_ordermap, null);
        mv_order_fragment = (MapView) mRootView.findViewById(R.id.mv_order_fragment);
        iv_dingwei = (ImageView) mRootView.findViewById(R.id.iv_dingwei);
        back = (TextView) mRootView.findViewById(R.id.back);
        init();
        return mRootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mv_order_fragment != null) {
            mv_order_fragment.onDestroy();
        }
        // Both the helper and its search object are checked, because init may not have run before
        // the fragment is destroyed.
        if (routeMapHelper != null && routeMapHelper.routePlanSearch != null) {
            routeMapHelper.routePlanSearch.destroy();
        }

    }

    public void setOrderInfoRespModel(GetOrderInfoRespModel orderInfoRespModel) {
        this.orderInfoRespModel = orderInfoRespModel;
    }
}
