/*
 * Shows one incoming delivery order in a bottom-anchored dialog and lets the courier take it,
 * decline it or let it time out. The order is read from setOrderInfoRespModel: onActivityCreated
 * fills the detail page from it when it is set, then starts the CircleView countdown, whose
 * currentTime callbacks enable the take tap from 60 seconds down and dismiss at zero. Page buttons
 * go through switchPage, which toggles three layouts and hands off to slidePages for the
 * animation; opening the map page clears the map and starts one biking search per leg, and each
 * result is drawn in onGetBikingRouteResult. Taking the order posts an encrypted request whose
 * success and fail callbacks open PickupActivity or just dismiss, and onDismiss releases the map
 * view and every search.
 */
package com.ixrano.courier.View.Dialog;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.baidu.mapapi.search.core.RouteLine;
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
import com.ixrano.courier.CSApp;
import com.ixrano.courier.IInterface.ICircleTimer;
import com.ixrano.courier.IInterface.IHttpCallBack;
import com.ixrano.courier.Model.CSModel;
import com.ixrano.courier.Model.ReqParam.QianReqModel;
import com.ixrano.courier.Model.RespParam.GetOrderInfoRespModel;
import com.ixrano.courier.Model.RespParam.JPushModel;
import com.ixrano.courier.Model.RespParam.MyDataModel;
import com.ixrano.courier.Model.RespParam.ReceiverAddrList;
import com.ixrano.courier.R;
import com.ixrano.courier.Utils.AppUtils;
import com.ixrano.courier.Utils.LocationUtils;
import com.ixrano.courier.Utils.PrefsUtils;
import com.ixrano.courier.Utils.StringUtils;
import com.ixrano.courier.Utils.ToastUtils;
import com.ixrano.courier.Utils.overlay.BikingRouteOverlay;
import com.ixrano.courier.Utils.overlay.DrivingRouteOverlay;
import com.ixrano.courier.View.CircleView;
import com.ixrano.courier.activities.order.PickupActivity;
import com.ixrano.courier.http.ApiCallback;
import com.ixrano.courier.http.ApiClient;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom sheet for one incoming order: a CircleView countdown, a tap on the circle to take the
 * order, three cancel buttons, and pages for details, the full address list and a biking route
 * map. A decline, timeout, take, failure or taken-elsewhere push broadcasts a sendSingla code
 * before the dismiss; the verification prompts and a missing order dismiss without one.
 */
public class NewOrderDialog extends DialogFragment implements View.OnClickListener, OnGetRoutePlanResultListener, ICircleTimer, IHttpCallBack {
    /**
     * Countdown widget and also the tap target for taking the order; findByID registers this
     * dialog as its ICircleTimer, so ticks arrive in currentTime.
     */
    private CircleView circle_view;
    /**
     * Hidden until currentTime reports 60 seconds or less, then shows the remaining seconds, e.g.
     * "42秒".
     */
    private TextView text_time;
    /**
     * All three decline buttons take the same branch in onClick: clear CSApp.isPlay, broadcast
     * code 1 and dismiss.
     */
    private ImageButton order_cancle_1 , order_cancle_2 , order_cancle_3;

    private TextView order_obj_type, order_statu, remarkView, price, order_desc, order_time;
    private ImageView order_mutil, order_type;
    ImageView dingwei;

    /**
     * The order being offered, set through setOrderInfoRespModel. While it is null the detail page
     * stays unfilled, searchRoute and addMoreAddress do nothing, and a take tap just dismisses.
     */
    private GetOrderInfoRespModel orderInfoRespModel;

    /**
     * contain_view gets the sender line and every receiver line once in onActivityCreated;
     * moreshou is rebuilt by addMoreAddress each time the address page opens.
     */
    private LinearLayout contain_view, moreshou;

    /**
     * The three pages (address list, order info, route map) that switchPage shows and hides and
     * slidePages animates.
     */
    private RelativeLayout addressLayout, infoLayout, mapLayout;
    private Button gotoinfofromaddress, gotoinfofrommap, gotoaddresslist, gotomap;
    private MapView mMapView = null;
    /**
     * Taken from mMapView in onCreateView; all markers, route overlays and recentering go through
     * it.
     */
    private BaiduMap mBaidumap = null;
    /**
     * start is written by searchRoute before addOverlay reads it for the pickup marker.
     */
    private LatLng start, end;
    private RouteLine route = null;
    /**
     * Holds the most recently created search; every one of them is also kept in searches for
     * release in onDismiss.
     */
    private RoutePlanSearch mSearch = null;
    /** Every route search started here, each leg and each visit to the map page; onDismiss destroys them all. */
    private List<RoutePlanSearch> searches = new ArrayList<>();

    /**
     * Gates the take tap: false until the countdown first reports 60 seconds or less, so earlier
     * taps on the circle are ignored.
     */
    private boolean isClickEnable = false;
    List<LatLng> latLngs = new ArrayList<>();

    /**
     * Looks up every view and wires this dialog as click listener and timer. It runs in
     * onCreateView before the map is fetched, and every other method relies on the fields it sets.
     */
    private void findByID(View view) {
        moreshou = (LinearLayout) view.findViewById(R.id.moreshou);

        addressLayout = (RelativeLayout) view.findViewById(R.id.addressLayout);
        infoLayout = (RelativeLayout) view.findViewById(R.id.infoLayout);
        mapLayout = (RelativeLayout) view.findViewById(R.id.mapLayout);

        gotoinfofromaddress = (Button) view.findViewById(R.id.gotoinfofromaddress);
        gotoinfofrommap = (Button) view.findViewById(R.id.gotoinfofrommap);
        gotoaddresslist = (Button) view.findViewById(R.id.gotoaddresslist);
        gotomap = (Button) view.findViewById(R.id.gotomap);
        dingwei = (ImageView) view.findViewById(R.id.dingwei);

        gotoinfofromaddress.setOnClickListener(this);
        gotoinfofrommap.setOnClickListener(this);
        gotoaddresslist.setOnClickListener(this);
        gotomap.setOnClickListener(this);
        dingwei.setOnClickListener(this);

        order_obj_type = (TextView) view.findViewById(R.id.order_obj_type);
        order_statu = (TextView) view.findViewById(R.id.order_statu);
        order_mutil = (ImageView) view.findViewById(R.id.order_mutil);
        order_type = (ImageView) view.findViewById(R.id.order_type);
        remarkView = (TextView) view.findViewById(R.id.bj);

        price = (TextView) view.findViewById(R.id.price);

        order_desc = (TextView) view.findViewById(R.id.order_desc);
        order_time = (TextView) view.findViewById(R.id.order_time);

        // circle_view
        circle_view = (CircleView) view.findViewById(R.id.circle_view);
        circle_view.setCircleTimer(this);
        text_time = (TextView) view.findViewById(R.id.text_time);
        // Makes the countdown label's background partly transparent, alpha 100 out of 255.
        text_time.getBackground().setAlpha(100);
        order_cancle_1 = (ImageButton) view.findViewById(R.id.order_cancle_1);
        order_cancle_2 = (ImageButton) view.findViewById(R.id.order_cancle_2);
        order_cancle_3 = (ImageButton) view.findViewById(R.id.order_cancle_3);
        circle_view.setOnClickListener(this);
        order_cancle_1.setOnClickListener(this);
        order_cancle_2.setOnClickListener(this);
        order_cancle_3.setOnClickListener(this);

        /**地图*/
        mMapView = (MapView) view.findViewById(R.id.mapView2);
        mMapView.showZoomControls(false);
        //百度地图logo置隐藏
        int count = mMapView.getChildCount();
        // Only the second child of the map view is looked at, and it is hidden only when it is an
        // ImageView or ZoomControls; with fewer than two children nothing is hidden.
        if (count >= 2) {
            View zoom = mMapView.getChildAt(1);
            if (zoom != null && (zoom instanceof ImageView || zoom instanceof ZoomControls)) {
                zoom.setVisibility(View.INVISIBLE);
            }
        }

        contain_view = (LinearLayout) view.findViewById(R.id.contain_view);
    }

    /**
     * Takes no arguments; the order has to be handed over separately through
     * setOrderInfoRespModel.
     */
    public static NewOrderDialog newInstance() {
        return new NewOrderDialog();
    }

    /**
     * Starts biking route searches for the shown order and draws pickup and drop-off markers. It
     * returns silently when there is no order, no receiver list, an empty list, or a blank sender
     * coordinate. Receiver coordinates are parsed without a blank check, so a non-numeric value
     * throws NumberFormatException out of this method.
     */
    private void searchRoute() {
        if (orderInfoRespModel == null)
            return;

        List<ReceiverAddrList> mlist = orderInfoRespModel.getReceiver_addr_list();

        if (mlist == null)
            return;

        if (mlist.size() == 0)
            return;

        if (StringUtils.isBlank(orderInfoRespModel.getSender_addr_latitude()))
            return;

        if (StringUtils.isBlank(orderInfoRespModel.getSender_addr_longitude()))
            return;

        // Kept in the field so addOverlay can place the pickup marker at the same point.
        start = new LatLng(Double.parseDouble(orderInfoRespModel.getSender_addr_latitude()), Double.parseDouble(orderInfoRespModel.getSender_addr_longitude()));

        if (start == null)
            return;

        if (mlist == null)
            return;

        PlanNode stNode = PlanNode.withLocation(start);

        // A local option that hides the route field; only the single-receiver branch uses it.
        BikingRoutePlanOption route = new BikingRoutePlanOption();

        // One receiver means one leg, sender to that receiver.
        if (mlist.size() == 1) {
            PlanNode enNode = PlanNode.withLocation(new LatLng(Double.parseDouble(mlist.get(0).getReceiver_addr_latitude()), Double.parseDouble(mlist.get(0).getReceiver_addr_longitude())));

            mSearch = RoutePlanSearch.newInstance();
            searches.add(mSearch);
            mSearch.setOnGetRoutePlanResultListener(this);
            mSearch.bikingSearch(route.from(stNode).to(enNode));

            // Markers are added right away; the route line for the leg comes later through
            // onGetBikingRouteResult, after the search answers.
            addOverlay();

        } else {
            // preNode is used only for the first leg; later legs start at the previous receiver.
            PlanNode preNode = stNode;
            PlanNode enNode;
            PlanNode nextNode;

            // one search per leg: sender to the first receiver, then receiver to receiver
            for (int i = 0; i < mlist.size(); i++) {
                // Each pass replaces mSearch and keeps the new search in searches, the list
                // onDismiss destroys. With three receivers there are three searches: sender to R0,
                // R0 to R1, and R1 to R2.
                mSearch = RoutePlanSearch.newInstance();
                searches.add(mSearch);
                mSearch.setOnGetRoutePlanResultListener(this);
                if (i == 0) {
                    enNode = PlanNode.withLocation(new LatLng(Double.parseDouble(mlist.get(0).getReceiver_addr_latitude()), Double.parseDouble(mlist.get(0).getReceiver_addr_longitude())));
                    mSearch.bikingSearch((new BikingRoutePlanOption()).from(preNode).to(enNode));
                } else {

                    // For i > 0 the leg runs from receiver i-1 to receiver i, so the route follows
                    // the list order.
                    enNode = PlanNode.withLocation(new LatLng(Double.parseDouble(mlist.get(i - 1).getReceiver_addr_latitude()), Double.parseDouble(mlist.get(i - 1).getReceiver_addr_longitude())));
                    nextNode = PlanNode.withLocation(new LatLng(Double.parseDouble(mlist.get(i).getReceiver_addr_latitude()), Double.parseDouble(mlist.get(i).getReceiver_addr_longitude())));

                    mSearch.bikingSearch((new BikingRoutePlanOption()).from(enNode).to(nextNode));
                }
            }
            addOverlay();
        }
    }

    /**
     * Adds a wk_qu marker at the sender point and a wk_song marker at every receiver.
     * orderInfoRespModel is read without a null check here because searchRoute, its only caller,
     * has already checked it.
     */
    private void addOverlay() {

        BitmapDescriptor bdStart = BitmapDescriptorFactory.fromResource(R.mipmap.wk_qu);
        if (bdStart != null && start != null) {
            MarkerOptions options = new MarkerOptions().position(start).icon(bdStart);
            if (options == null)
                return;
            mBaidumap.addOverlay(options);
        }

        List<ReceiverAddrList> mlist = orderInfoRespModel.getReceiver_addr_list();

        if (mlist == null)
            return;

        for (ReceiverAddrList model : mlist) {
            BitmapDescriptor bdEnd = BitmapDescriptorFactory.fromResource(R.mipmap.wk_song);
            LatLng latLng = new LatLng(Double.parseDouble(model.getReceiver_addr_latitude()), Double.parseDouble(model.getReceiver_addr_longitude()));
            if (bdEnd != null && latLng != null) {
                MarkerOptions options = new MarkerOptions().position(latLng).icon(bdEnd);
                if (options == null)
                    return;
                mBaidumap.addOverlay(options);
            }
        }
    }

    /**
     * Only biking searches are started, so the walking, transit, mass transit, driving and indoor
     * callbacks are left empty.
     */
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

    /**
     * Called once per leg started by searchRoute. Each successful result adds its own overlay to
     * the map, so a three-receiver order ends with three route lines. Every result also calls
     * zoomToSpan, so the map view ends on the span of whichever leg answers last.
     */
    @Override
    public void onGetBikingRouteResult(BikingRouteResult result) {
        // 获取路径规划结果
        if (result == null) {
            ToastUtils.showLongToast("抱歉，路径规划失败");
            return;
        }

        // These three errors only show their toast and draw nothing for this leg.
        if (result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
            ToastUtils.showLongToast("起终点或途经点地址有岐义");

        } else if (result.error == SearchResult.ERRORNO.NETWORK_ERROR) {
            ToastUtils.showLongToast("网络错误，请检查网络");

        } else if (result.error == SearchResult.ERRORNO.PERMISSION_UNFINISHED) {
            ToastUtils.showLongToast("获取路线失败请重新进入尝试");
        } else {
            // A missing result toasts and stops here.
            if (result.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
                ToastUtils.showLongToast("没有找到检索结果");
                return;
            }
            // Any other error gets the generic failure toast; only NO_ERROR goes on to the drawing
            // step below.
            if (result.error != SearchResult.ERRORNO.NO_ERROR)
                ToastUtils.showLongToast("抱歉，路径规划失败");
            else if (result.error == SearchResult.ERRORNO.KEY_ERROR) {
                ToastUtils.showLongToast("百度地图Key错误");
            } else if (result.error == SearchResult.ERRORNO.AMBIGUOUS_KEYWORD) {
                ToastUtils.showLongToast("起终点或途经点关键字有问题");
            } else if (result.error == SearchResult.ERRORNO.NETWORK_TIME_OUT) {
                ToastUtils.showLongToast("网络请求超时，请检查网络");
            } else if (result.error == SearchResult.ERRORNO.NOT_SUPPORT_BUS) {
                ToastUtils.showLongToast("不支持BUS路线");
            } else if (result.error != SearchResult.ERRORNO.NO_ERROR) {
                ToastUtils.showLongToast("抱歉，路径规划失败，请重新进入尝试");
            }

            if (result.error == SearchResult.ERRORNO.NO_ERROR) {
                if (mBaidumap == null) return;
                // Only the first route line of a result is drawn; any alternatives are ignored.
                if (result.getRouteLines().get(0) == null) return;

                if (result.getRouteLines().get(0) == null) return;

                // The field is replaced on each result, so the map's marker click listener always
                // points at the overlay from the latest leg.
                bikingRouteOverlay = new MyBikingRouteOverlay(mBaidumap);
                mBaidumap.setOnMarkerClickListener(bikingRouteOverlay);
                bikingRouteOverlay.setData(result.getRouteLines().get(0));
                //在地图上绘制
                bikingRouteOverlay.addToMap();
                //放大地图到最大的显示范围
                bikingRouteOverlay.zoomToSpan();
            }
        }
    }

    /**
     * Overlay from the most recent successful biking result.
     */
    BikingRouteOverlay bikingRouteOverlay;

    //实现父类的方法，分别定义起点终点的图标，可以自由定义
    private class MyBikingRouteOverlay extends BikingRouteOverlay {
        public MyBikingRouteOverlay(BaiduMap baiduMap) {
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
     * Route overlay with wk_qu for the start and wk_song for the terminal and approach points.
     */
    private class MyDrivingRouteOverlay extends DrivingRouteOverlay {
        public MyDrivingRouteOverlay(BaiduMap baiduMap) {
            super(baiduMap);
        }

        @Override
        public BitmapDescriptor getApproachPointMarker() {
            return BitmapDescriptorFactory.fromResource(R.mipmap.wk_song);
        }

        @Override
        public BitmapDescriptor getStartMarker() {
            return BitmapDescriptorFactory.fromResource(R.mipmap.wk_qu);
        }

        @Override
        public BitmapDescriptor getTerminalMarker() {
            return BitmapDescriptorFactory.fromResource(R.mipmap.wk_song);
        }
    }

    /**
     * Sets up the dialog window (no title, transparent background, no cancel on outside touch),
     * inflates the layout, binds views, and centers the map on the courier's position held in
     * CSApp at zoom 15.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // requestFeature has to run before the dialog gets its content, which is why it comes
        // before the inflate.
        getDialog().getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        getDialog().setCanceledOnTouchOutside(false);
        View view = inflater.inflate(R.layout.dialog_fragment_order, container, false);

        findByID(view);

        mBaidumap = mMapView.getMap();

        // Repeats the child-hiding check from findByID, now after getMap has run.
        int count = mMapView.getChildCount();
        if (count >= 2) {
            View zoom = mMapView.getChildAt(1);
            if (zoom != null && (zoom instanceof ImageView || zoom instanceof ZoomControls)) {
                zoom.setVisibility(View.INVISIBLE);
            }
        }
        MapStatus mapStatus = new MapStatus.Builder().target(new LatLng(CSApp.getInstance().latitude, CSApp.getInstance().longitude)).zoom(15).build();
        MapStatusUpdate ms = MapStatusUpdateFactory.newMapStatus(mapStatus);
        mBaidumap.setMapStatus(ms);

        // The listener returns true for every key, so no key, back included, dismisses the dialog;
        // back only clears CSApp.isPlay.
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    CSApp.isPlay = false;
                }
                return true;
            }
        });
        return view;
    }

    /**
     * Anchors the window at the bottom with a 0.1 dim and the DialogAnimation style, fills the
     * detail page from the order when one is set, and then starts the countdown either way.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;// 高度
        lp.dimAmount = 0.1f;
        lp.windowAnimations = R.style.DialogAnimation;
        window.setAttributes(lp);
        window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        if (orderInfoRespModel != null) {

            // With no receiver list or only one receiver, the address-list button and the
            // multi-stop icon are hidden; with two or more only the icon is shown, and the button
            // keeps its layout visibility.
            if (orderInfoRespModel.getReceiver_addr_list() == null || orderInfoRespModel.getReceiver_addr_list().size() <= 1) {
                gotoaddresslist.setVisibility(View.GONE);
                order_mutil.setVisibility(View.GONE);
            } else {
                order_mutil.setVisibility(View.VISIBLE);
            }

            // Falls back to the order title when the item type title is blank.
            order_obj_type.setText(StringUtils.isBlank(orderInfoRespModel.getItems_type_title()) ? orderInfoRespModel.getOrder_title() : orderInfoRespModel.getItems_type_title());

            // The payment status label appears only for pay status "2".
            if ("2".equals(orderInfoRespModel.getPay_status())) {
                order_statu.setVisibility(View.VISIBLE);
                order_statu.setText(orderInfoRespModel.getPay_status_title());
            }

            // Take time type "2" shows the order_type icon; type "1" is shown below as immediate
            // pickup.
            if ("2".equals(orderInfoRespModel.getTake_items_time_type())) {
                order_type.setVisibility(View.VISIBLE);
            }

            if (!StringUtils.isBlank(orderInfoRespModel.getRemark())) {
                remarkView.setVisibility(View.VISIBLE);
                remarkView.setText(orderInfoRespModel.getRemark() + "");
            }

            // The price is "¥" plus the amount, and the span from 1 to the length is set white,
            // which leaves out index 0, the ¥ sign. For amount "12.5" the text is "¥12.5" with
            // "12.5" colored.
            SpannableString spannableString = new SpannableString("¥" + orderInfoRespModel.getOrder_amount());
            price.setText(AppUtils.setSpanColor(spannableString, getActivity().getResources().getColor(R.color.white), 1, spannableString.length()));

            String distanceKm = orderInfoRespModel.getDistance();
            String weightKg = orderInfoRespModel.getWeight();

            // Builds "distance/weight/" and then appends the sender-to-courier distance. For
            // distance "3.2" and weight "5" this starts as "3.2公里/5公斤/". A blank coordinate passes
            // the null check but fails parseDouble, and the catch appends "未知".
            String distance = distanceKm + "公里" + "/" + weightKg + "公斤" + "/";

            try {
                if (orderInfoRespModel.getSender_addr_latitude() != null && orderInfoRespModel.getSender_addr_longitude() != null)
                    distance = distance + LocationUtils.formatDistance(Double.parseDouble(orderInfoRespModel.getSender_addr_latitude()), Double.parseDouble(orderInfoRespModel.getSender_addr_longitude()), CSApp.getInstance().latitude, CSApp.getInstance().longitude);
            } catch (Exception e) {
                distance = distance + "未知";
            }

            order_desc.setText(distance);

            // Type "1" shows "立即取件"; any other value shows "取件时间:" plus the time after
            // StringUtils.removeSeconds.
            order_time.setText("1".equals(orderInfoRespModel.getTake_items_time_type()) ? "立即取件" : "取件时间:" + StringUtils.removeSeconds(orderInfoRespModel.getTake_items_time()));

            // The first row is the sender address with the wk_qu icon on the left; then one row
            // per non-null receiver. The address number is appended only when it is neither blank
            // nor "无".
            if (contain_view != null) {
                contain_view.removeAllViews();
                LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
                TextView v = (TextView) layoutInflater.inflate(R.layout.view_dialog_listtext, null);
                Drawable drawable = getResources().getDrawable(R.mipmap.wk_qu);
                // setCompoundDrawables draws a drawable using its own bounds, so the bounds must
                // be set first or the icon would have no size.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                v.setCompoundDrawables(drawable, null, null, null); //设置左图标
                v.setText(StringUtils.isBlank(orderInfoRespModel.getSender_addr_number()) || "无".equals(orderInfoRespModel.getSender_addr_number()) ? orderInfoRespModel.getSender_addr() : orderInfoRespModel.getSender_addr() + orderInfoRespModel.getSender_addr_number());
                contain_view.addView(v);

                List<ReceiverAddrList> mlist = orderInfoRespModel.getReceiver_addr_list();
                if (mlist != null && mlist.size() > 0) {
                    for (int i = 0; i < mlist.size(); i++) {
                        TextView v1 = (TextView) layoutInflater.inflate(R.layout.view_dialog_listtext, null);
                        if (mlist.get(i) == null)
                            continue;
                        v1.setText(StringUtils.isBlank(mlist.get(i).getReceiver_addr_number()) || "无".equals(mlist.get(i).getReceiver_addr_number()) ? mlist.get(i).getReceiver_addr() : mlist.get(i).getReceiver_addr() + mlist.get(i).getReceiver_addr_number());
                        contain_view.addView(v1);
                    }
                }
            }
        }
        // Clears any stop flag before starting, so the countdown runs even when no order was set.
        circle_view.setStop(false);
        circle_view.start();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Dispatches every click: decline buttons, the take tap on the circle, the four page buttons,
     * and recentering.
     */
    @Override
    public void onClick(View v) {
        // Declining clears CSApp.isPlay, broadcasts code 1 and dismisses, with no request to the
        // server.
        if (v == order_cancle_1 || v == order_cancle_2 || order_cancle_3 == v) {
            CSApp.isPlay = false;
            sendSingla(1);
            dismissAllowingStateLoss();
        } else if (circle_view == v) {

            if (!isClickEnable) {
                return;
            }

            // The courier's profile is read from prefs under "USERINFO"; with no stored profile
            // the tap does nothing.
            MyDataModel myDataModel = PrefsUtils.loadObject(getActivity(), "USERINFO", MyDataModel.class);
            if (myDataModel == null) {
                return;
            }

            // The order of these checks matters. Exam status 2 together with ratify status 1 shows
            // AuthDialog. Exam 2 alone shows AuthDialogOne with 2, and ratify 1 alone shows
            // AuthDialogOne with 1. Each of these dismisses without a broadcast, while ratify 2
            // only toasts and leaves the dialog open.
            if (myDataModel.getIs_exam_pass() == 2 && myDataModel.getRatify_status() == 1) {
                new AuthDialog(getActivity()).show();
                this.dismissAllowingStateLoss();
                return;
            }

            if (myDataModel.getIs_exam_pass() == 2) {
                new AuthDialogOne(getActivity(), 2).show();
                this.dismissAllowingStateLoss();
                return;
            }

            if (myDataModel.getRatify_status() == 1) {
                new AuthDialogOne(getActivity(), 1).show();
                this.dismissAllowingStateLoss();
                return;
            }

            if (myDataModel.getRatify_status() == 2) {
                ToastUtils.showShortToast("您的资料正在审核中，请耐心等待一段时间或直接联系我们的客服！！！");
                return;
            }

            if (orderInfoRespModel == null) {
                this.dismissAllowingStateLoss();
                return;
            }

            // From 1 posts crowd.confirmation_of_orders, any other value
            // crowd.single_confirmation_of_orders. The same name goes to ApiCallback and comes
            // back as methodName. The dialog stays open until success or fail answers.
            QianReqModel qianReqModel = new QianReqModel(orderInfoRespModel.getOrder_id());

            if (orderInfoRespModel.getFrom() == 1) {
                ApiClient.getInstance().postEncrypted(new ApiCallback(this, "crowd.confirmation_of_orders"), qianReqModel, "crowd.confirmation_of_orders");
            } else {
                ApiClient.getInstance().postEncrypted(new ApiCallback(this, "crowd.single_confirmation_of_orders"), qianReqModel, "crowd.single_confirmation_of_orders");
            }
        }

        else if (gotoinfofromaddress == v) {
            // Back to the info page from the address list.
            switchPage(2);
        }

        else if (gotoinfofrommap == v) {
            // Back to the info page from the map.
            switchPage(4);
        }

        else if (gotoaddresslist == v) {
            // Opens the address list page.
            switchPage(1);
        }

        else if (gotomap == v) {
            // Opens the route map page.
            switchPage(3);
        }

        else if (dingwei == v) {

            // Recenters on the courier's stored position at zoom 15, the same view onCreateView
            // starts with.
            MapStatus mapStatus = new MapStatus.Builder().target(new LatLng(CSApp.getInstance().latitude, CSApp.getInstance().longitude)).zoom(15).build();

            MapStatusUpdate ms = MapStatusUpdateFactory.newMapStatus(mapStatus);

            if (mBaidumap != null) {
                mBaidumap.setMapStatus(ms);
            }
        }
    }

    int position;

    /**
     * Page indexes are 1 address list, 2 info from the address list, 3 map, and 4 info from the
     * map. Visibility is set here first, and slidePages then animates the switch.
     */
    public void switchPage(int index) {
        if (index == 1) {
            addressLayout.setVisibility(View.VISIBLE);
        } else if (index == 2) {
            infoLayout.setVisibility(View.VISIBLE);
            addressLayout.setVisibility(View.GONE);
            mapLayout.setVisibility(View.GONE);
        } else if (index == 3) {
            gotoinfofrommap.setVisibility(View.VISIBLE);
            addressLayout.setVisibility(View.GONE);
            infoLayout.setVisibility(View.GONE);
            mapLayout.setVisibility(View.VISIBLE);
            position = 0;
            // The map is cleared before slidePages(3) calls searchRoute. Each visit to the map page
            // then redraws markers and routes from scratch instead of stacking them.
            mBaidumap.clear();
        } else if (index == 4) {
            mapLayout.setVisibility(View.GONE);
            infoLayout.setVisibility(View.VISIBLE);
            addressLayout.setVisibility(View.GONE);
            gotoinfofrommap.setVisibility(View.GONE);
            gotomap.setVisibility(View.VISIBLE);
        }

        slidePages(index);
    }

    /**
     * Rebuilds the full receiver list on the address page, one inflated row per non-null receiver.
     * Clearing first keeps repeated visits from stacking duplicate rows.
     */
    public void addMoreAddress() {
        if (moreshou == null || orderInfoRespModel == null)
            return;

        moreshou.removeAllViews();
        List<ReceiverAddrList> mlist = orderInfoRespModel.getReceiver_addr_list();
        if (mlist != null && mlist.size() > 0) {
            for (int i = 0; i < mlist.size(); i++) {
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.view_order_info_more_address, null);

                TextView textView = (TextView) view.findViewById(R.id.order_qu_shou_m);
                if (mlist.get(i) == null)
                    continue;

                textView.setText(StringUtils.isBlank(mlist.get(i).getReceiver_addr_number()) || "无".equals(mlist.get(i).getReceiver_addr_number()) ? mlist.get(i).getReceiver_addr() : mlist.get(i).getReceiver_addr() + mlist.get(i).getReceiver_addr_number());

                moreshou.addView(view);
            }
        }
    }

    /**
     * Each TranslateAnimation moves a page by its own width over 500 ms: fromX -1 to 0 slides it
     * in from the left, 0 to 1 slides it out to the right. Page 1 brings the address list in from
     * the left and pushes info out right, and page 3 brings the map in from the right and pushes
     * info out left. Pages 2 and 4 reverse those moves.
     */
    public void slidePages(int index) {
        if (index == 1) {
            TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, -1f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
            translateAnimation.setDuration(500);
            addressLayout.setAnimation(translateAnimation);

            TranslateAnimation translateAnimationInfo = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
            translateAnimationInfo.setDuration(500);
            infoLayout.setAnimation(translateAnimationInfo);

            // The receiver rows are filled as the address page slides in.
            addMoreAddress();

        } else if (index == 2) {
            TranslateAnimation translateAnimationInfo = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -1f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
            translateAnimationInfo.setDuration(500);
            addressLayout.setAnimation(translateAnimationInfo);

            TranslateAnimation translateAnimationAddress = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
            translateAnimationAddress.setDuration(500);
            infoLayout.setAnimation(translateAnimationAddress);
        } else if (index == 3) {
            TranslateAnimation translateAnimationAddress = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
            translateAnimationAddress.setDuration(500);
            mapLayout.setAnimation(translateAnimationAddress);

            TranslateAnimation translateAnimationInfo = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -1f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
            translateAnimationInfo.setDuration(500);
            infoLayout.setAnimation(translateAnimationInfo);

            // Runs after switchPage has cleared the map, so each visit draws fresh markers and
            // route searches.
            searchRoute();
        } else if (index == 4) {
            TranslateAnimation translateAnimationInfo = new TranslateAnimation(Animation.RELATIVE_TO_SELF, -1f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
            translateAnimationInfo.setDuration(500);
            infoLayout.setAnimation(translateAnimationInfo);

            TranslateAnimation translateAnimationAddress = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
            translateAnimationAddress.setDuration(500);
            mapLayout.setAnimation(translateAnimationAddress);

        }
    }

    /**
     * Forwards the dismiss to the host activity when it implements
     * DialogInterface.OnDismissListener, before the map and searches are released.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        Activity activity = getActivity();
        if (activity != null && activity instanceof DialogInterface.OnDismissListener)
            ((DialogInterface.OnDismissListener) activity).onDismiss(dialog);

        // The map view and every route search are released here. After this, the map must not
        // be touched.
        if (mMapView != null) {
            mMapView.onDestroy();
        }

        for (RoutePlanSearch search : searches) {
            search.destroy();
        }
    }

    /**
     * Countdown tick from CircleView. At zero or below, a timeout clears CSApp.isPlay, broadcasts
     * the same code 1 as a decline, and dismisses. From 60 down the take tap is enabled and the
     * label shows the seconds: a tick of 75 changes nothing, and a tick of 60 shows "60秒".
     */
    @Override
    public void currentTime(int time) {
        if (time <= 0) {
            CSApp.isPlay = false;
            sendSingla(1);
            dismissAllowingStateLoss();
            return;
        }

        if (time <= 60) {
            isClickEnable = true;
            text_time.setVisibility(View.VISIBLE);
            text_time.setText(time + "秒");
        }
    }

    /**
     * Broadcasts the outcome to the receiver action with extra "sendSingla": 2 after a successful
     * take, 1 for decline, timeout, failure or an order taken elsewhere. With no attached activity
     * nothing is sent, and any exception is printed and swallowed.
     */
    public void sendSingla(final int i) {
        try {
            if (getActivity() != null) {
                Intent intent = new Intent();
                intent.setAction("com.ixrano.courier.receiver.RepartSendReceiver");
                intent.putExtra("sendSingla", i);
                getActivity().sendBroadcast(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles a push saying an order was taken. It acts only when the push's order id matches the
     * shown order and the dialog is visible. The timer is stopped and CSApp.isPlay cleared in that
     * case, but the broadcast and dismiss happen only while the fragment is resumed.
     */
    public void showOrderTaken(JPushModel jPushModel) {
        try {
            if (jPushModel == null || orderInfoRespModel == null)
                return;

            if (jPushModel.getOrder_id() == null)
                return;

            if (!jPushModel.getOrder_id().equals(orderInfoRespModel.getOrder_id()))
                return;

            if (!isVisible())
                return;

            if (circle_view != null)
                circle_view.setStop(true);

            CSApp.isPlay = false;

            if (this.isResumed()) {
                sendSingla(1);
                dismissAllowingStateLoss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Must be called before the dialog's activity is created for onActivityCreated to fill the
     * page; a later call is seen only by the map, address and take paths.
     */
    public void setOrderInfoRespModel(GetOrderInfoRespModel orderInfoRespModel) {
        this.orderInfoRespModel = orderInfoRespModel;
    }

    /**
     * The take request succeeded: opens PickupActivity with the order id as "value" and "111" as
     * "initVal", then broadcasts code 2 and dismisses. With no activity or no order it returns and
     * leaves the dialog open.
     */
    @Override
    public void success(CSModel csModel, String methodName) {
        if (this.getActivity() == null)
            return;

        if (orderInfoRespModel == null)
            return;

        Intent intent = new Intent();
        intent.setClass(getActivity(), PickupActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("value", orderInfoRespModel.getOrder_id());
        bundle.putString("initVal", "111");
        intent.putExtras(bundle);
        getActivity().startActivity(intent);

        CSApp.isPlay = false;
        sendSingla(2);
        dismissAllowingStateLoss();
    }

    /**
     * The take request failed: broadcasts code 1 and dismisses without a toast of its own.
     */
    @Override
    public void fail(CSModel csModel, String methodName) {
        sendSingla(1);
        dismissAllowingStateLoss();
    }
}
