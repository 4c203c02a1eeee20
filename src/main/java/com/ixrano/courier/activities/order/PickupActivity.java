/*
 * Drives the courier's order detail screen in two modes that share one data-bound layout and one
 * Baidu map. Once the base class has loaded respModel, updatePickUpData (mode 1) shows the sender
 * and tags the submit button 1, so a tap starts a photo pickup. updateSendData (mode 2) lists
 * every receiver through addMoreAddress and tags the button 2, so a tap opens the password dialog.
 * Both modes redraw the route and add a marker at the current position. The navigation dialog
 * calls back into toBaiDu or toGaoDe, which choose the sender or receiver address from the order
 * status. A captured photo is handed on to TakePictureUpLoadActivity.
 */
package com.ixrano.courier.activities.order;

import android.Manifest;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ZoomControls;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.jph.takephoto.model.TResult;
import com.ixrano.courier.CSApp;
import com.ixrano.courier.IInterface.NavigationCallBack;
import com.ixrano.courier.Model.LocalParam.DialogModel;
import com.ixrano.courier.Model.RespParam.ReceiverAddrList;
import com.ixrano.courier.R;
import com.ixrano.courier.Utils.AppUtils;
import com.ixrano.courier.Utils.MapNavigator;
import com.ixrano.courier.Utils.PermissionUtils;
import com.ixrano.courier.Utils.RouteMapHelper;
import com.ixrano.courier.Utils.StringUtils;
import com.ixrano.courier.Utils.ToastUtils;
import com.ixrano.courier.View.Dialog.NavigationDialog;
import com.ixrano.courier.adapter.ReceiverAddrAdapter;
import com.ixrano.courier.databinding.OrderDetailBinding;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PickupActivity extends OrderBaseActivity implements View.OnClickListener, NavigationCallBack {
    /**
     * Binding for activity_pickup, created in setDataBindingContentView. Every other method
     * reaches its views through it, and init reads it without a null check.
     */
    OrderDetailBinding activityPickupBinding;
    /**
     * Map controller of the bound map view, taken once in setDataBindingContentView. The location
     * button and both update methods skip their map work when it is null.
     */
    BaiduMap mBaidumap;
    /**
     * Dialog type for the receiver list, so the dialog handler can tell it apart from
     * resendPwdDialogTag and callSenderDialogTag.
     */
    private static final int receiverListDialogTag = 5556;

    //是否已提示拨打寄件人电话
    private boolean isDial = false;
    /**
     * 通过type判断当前页面：1 取件，2 送件
     */
    int type;
    /**
     * Built in init with this activity, which implements NavigationCallBack and so supplies
     * toBaiDu and toGaoDe. The navigation button shows it at full width.
     */
    NavigationDialog navigationDialog;

    /**
     * 显示多个未完成的收件人地址
     *
     * @param pickType 1:为 跳转百度导航  2:跳转为高德导航
     */
    private void showMoreDialog(final int pickType) {
        // A new list view and list are built on every call, so each dialog reflects the current
        // respModel.
        ListView receiverListView = new ListView(this);

        List<ReceiverAddrList> list = new ArrayList<>();
        // Keeps only receivers whose is_finished is "2". For example, flags "1","2","2" give a
        // two-row list and leave out the completed stop.
        for (int i = 0; i < respModel.getReceiver_addr_list().size(); i++) {
            if ("2".equals(respModel.getReceiver_addr_list().get(i).getIs_finished())) {
                list.add(respModel.getReceiver_addr_list().get(i));
            }
        }
        // Fixed height of 50dp per row instead of wrap_content, e.g. 3 unfinished receivers give
        // dpToPx(150); with none the list is 0 high.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, AppUtils.dpToPx(this, list.size() * 50));

        // pickType is only forwarded to ReceiverAddrAdapter; this method does not read it
        // otherwise.
        ReceiverAddrAdapter adapter = new ReceiverAddrAdapter(PickupActivity.this, list, pickType);


        receiverListView.setVerticalScrollBarEnabled(false);
        receiverListView.setAdapter(adapter);
        receiverListView.setLayoutParams(layoutParams);
        // The model is marked custom and carries the list view before msgDialog builds the dialog.
        // receiverListDialogTag identifies which dialog this is.
        DialogModel dialogModel = new DialogModel();
        dialogModel.setType(receiverListDialogTag);
        dialogModel.setIsCustom(1);
        dialogModel.setCustoView(receiverListView);
        msgDialog(dialogModel);
    }

    /**
     * Closes the shared msgDialog when one exists; with no dialog created it does nothing.
     */
    public void dimiss() {
        if (msgDialog != null) {
            msgDialog.dismiss();
        }
    }

    /**
     * Rebuilds the receiver rows in llAddressList from respModel's receiver list. Old rows are
     * removed first so repeated refreshes do not stack copies, and a null or empty list leaves the
     * container empty.
     */
    public void addMoreAddress() {
        if (activityPickupBinding.llAddressList == null) return;
        activityPickupBinding.llAddressList.removeAllViews();
        List<ReceiverAddrList> list = respModel.getReceiver_addr_list();

        if (list == null || list.size() <= 0) return;
        for (int i = 0; i < list.size(); i++) {
            // Inflated with a null parent, so the row's root layout params come from addView's
            // defaults rather than the XML.
            View inflate = LayoutInflater.from(this).inflate(R.layout.view_get_order, null);
            TextView tv_name = (TextView) inflate.findViewById(R.id.tv_name);
            TextView tv_address = (TextView) inflate.findViewById(R.id.tv_address);

            ImageView iv_phone = (ImageView) inflate.findViewById(R.id.iv_phone);
            Button iv_sendpassword_again = (Button) inflate.findViewById(R.id.iv_sendpassword_again);
            TextView iv_complite_orders = (TextView) inflate.findViewById(R.id.iv_complite_orders);
            View view_line = inflate.findViewById(R.id.view_line);

            final ReceiverAddrList receiverAddrList = list.get(i);
            // Null entries get no row at all, so the divider rule below only checks the index, not
            // which row was actually added last.
            if (receiverAddrList != null) {
                // Finished receivers ("1") show the completed label. Any other value, including
                // null, shows the resend-password button instead.
                if ("1".equals(receiverAddrList.getIs_finished())) {
                    iv_complite_orders.setVisibility(View.VISIBLE);
                    iv_sendpassword_again.setVisibility(View.GONE);
                } else {
                    iv_complite_orders.setVisibility(View.GONE);
                    iv_sendpassword_again.setVisibility(View.VISIBLE);
                }
                iv_sendpassword_again.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogModel dialogModel = new DialogModel();
                        dialogModel.setDialogYes("确定");
                        dialogModel.setDialogNO("取消");
                        dialogModel.setDialogContent("是否重新发送收件密码");
                        // This tag marks the resend-password confirmation; str carries this row's
                        // order_multiple_address_id so the answer applies to the right receiver.
                        dialogModel.setType(resendPwdDialogTag);
                        dialogModel.setStr(receiverAddrList.getOrder_multiple_address_id());
                        msgDialog(dialogModel);
                    }
                });
                // Dials this row's receiver directly. When requestPermission returns false, a
                // toast asks for the CALL_PHONE permission and no call is placed.
                iv_phone.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!PermissionUtils.requestPermission(PickupActivity.this, Manifest.permission.CALL_PHONE, SDK_PERMISSION_REQUEST1)) {
                            ToastUtils.showLongToast("请打开拨打电话权限");
                            return;
                        }
                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + receiverAddrList.getReceiver_phone()));
                        PickupActivity.this.startActivity(intent);
                    }
                });
                // The house number is appended only when it is neither blank nor "无", with no
                // separator. For example, "Elm St" with "Unit 3" shows "Elm StUnit 3", while "无"
                // shows just "Elm St".
                tv_address.setText("收件地址：" + (StringUtils.isBlank(receiverAddrList.getReceiver_addr_number()) || "无".equals(receiverAddrList.getReceiver_addr_number()) ? receiverAddrList.getReceiver_addr() : receiverAddrList.getReceiver_addr() + receiverAddrList.getReceiver_addr_number()));
                // The last row hides its divider so the list does not end with a trailing line.
                if (i == list.size() - 1) {
                    view_line.setVisibility(View.GONE);
                }
                tv_name.setText("收件人: " + receiverAddrList.getReceiver());
                activityPickupBinding.llAddressList.addView(inflate);
            }
        }
    }

    /**
     * Views come from the data binding, so there is nothing to look up here.
     */
    @Override
    protected void findViewById() {


    }

    @Override
    protected int setContentView() {

        return 0;
    }

    /**
     * Relies on setDataBindingContentView having already created activityPickupBinding.
     */
    @Override
    protected void init() {
        // 隐藏地图的缩放控件
        if (activityPickupBinding.mapView != null && activityPickupBinding.mapView.getChildCount() >= 2) {
            // Only the map view's second child is touched, and only if it is an ImageView or
            // ZoomControls. INVISIBLE keeps its space in the layout.
            View child = activityPickupBinding.mapView.getChildAt(1);
            if (child != null && (child instanceof ImageView || child instanceof ZoomControls)) {
                child.setVisibility(View.INVISIBLE);
            }
        }

        navigationDialog = new NavigationDialog(this, this);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:

                // The tag stays null until updatePickUpData (tag 1) or updateSendData (tag 2) sets
                // it, so taps before either has run are ignored.
                if (activityPickupBinding.btnSubmit.getTag() == null) {
                    return;
                }
                if ((Integer) activityPickupBinding.btnSubmit.getTag() == 1) {
                    takePhoto();// 拍照取件
                } else if ((Integer) activityPickupBinding.btnSubmit.getTag() == 2) {
                    showDialog();// 输入密码收件
                }
                break;
            case R.id.btn_navigation:
                if (navigationDialog != null) {
                    navigationDialog.show();
                    // Set after show() so the width override applies to the window that is now on
                    // screen.
                    navigationDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                            WindowManager.LayoutParams.WRAP_CONTENT);
                }
                break;

            case R.id.iv_phone:
                //拨打电话
                if (respModel == null || StringUtils.isBlank(respModel.getSender_phone()) ||
                        StringUtils.isBlank(respModel.getSender_phone())) {
                    return;
                }
                if (!PermissionUtils.requestPermission(this, Manifest.permission.CALL_PHONE, SDK_PERMISSION_REQUEST2)) return;
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + respModel.getSender_phone()));
                startActivity(intent);
                break;
            case R.id.iv_dingwei_pickup:
                //定位
                MapStatus.Builder builder = new MapStatus.Builder()
                        .target(new LatLng(CSApp.getInstance().latitude,
                                CSApp.getInstance().longitude)).zoom(15f);
                MapStatusUpdate msu = MapStatusUpdateFactory.newMapStatus(builder.build());
                if (mBaidumap != null) {
                    mBaidumap.setMapStatus(msu);
                }
                break;
        }
    }

    @Override
    public View setDataBindingContentView() {
        // The decor view only supplies layout params during inflation; attach is false, and the
        // caller receives the root.
        View decorView = getWindow().getDecorView();
        activityPickupBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.activity_pickup, (ViewGroup) decorView, false);
        // Submit is not wired here, because the update methods attach it when they set its tag.
        activityPickupBinding.btnNavigation.setOnClickListener(this);
        activityPickupBinding.ivDingweiPickup.setOnClickListener(this);
        activityPickupBinding.ivPhone.setOnClickListener(this);
        mBaidumap = activityPickupBinding.mapView.getMap();
        return activityPickupBinding.getRoot();
    }

    // 拍照
    @Override
    protected void takePhoneResult(TResult result, String msg, int type) {
        // Continues only for type 1 with a non-null result. Any other combination, including a
        // null result, shows the photo-failed toast.
        super.takePhoneResult(result, msg, type);
        if (type == 1 && result != null) {
            Intent intent = new Intent();
            intent.setClass(PickupActivity.this, TakePictureUpLoadActivity.class);
            Bundle bundle = new Bundle();
            if (respModel != null && !StringUtils.isBlank(respModel.getOrder_sn())) {
                bundle.putString("orderSn", respModel.getOrder_sn());
            }
            bundle.putString("imgurl", result.getImage().getCompressPath());
            bundle.putSerializable("orderCancleData", (Serializable) remarkTypeResponses);
            // When order_id is unset, it is recovered from the launching intent's "value" extra.
            // It stays null if neither source has one.
            if (order_id == null) {
                if (getIntent() != null && getIntent().getExtras() != null) {
                    Bundle extras = getIntent().getExtras();
                    if (extras.getString("value") != null) {
                        order_id = extras.getString("value");
                    }
                }
            }
            bundle.putString("value", order_id);
            if (respModel != null && !StringUtils.isBlank(respModel.getCancel_password())) {
                bundle.putString("pwd", respModel.getCancel_password());
            }
            if (respModel != null && !StringUtils.isBlank(respModel.getMember_phone())) {
                bundle.putString("memberPhone", respModel.getMember_phone());
            }
            intent.putExtras(bundle);
            // The pickup screen closes after starting the upload screen, so going back skips it.
            startActivity(intent);
            finish();
        } else {
            ToastUtils.showLongToast("拍照失败");
        }
    }

    @Override
    public void toBaiDu() {
        // The target depends on the numeric order status: 40 or below goes to the sender, 41 to 79
        // to the receiver, and 80 or more does nothing. For example, "30" navigates to the sender,
        // and "50" with two receivers opens the receiver list instead. A non-numeric status makes
        // parseInt throw NumberFormatException.
        if (respModel == null) return;
        ReceiverAddrList receiverAddrList = null;
        if (Integer.parseInt(respModel.getOrder_status()) <= 40) {
            receiverAddrList = new ReceiverAddrList();
            receiverAddrList.setReceiver_addr(respModel.getSender_addr());
            receiverAddrList.setReceiver_addr_latitude(respModel.getSender_addr_latitude());
            receiverAddrList.setReceiver_addr_longitude(respModel.getSender_addr_longitude());


        } else if (Integer.parseInt(respModel.getOrder_status()) < 80) {

            // With more than one receiver the courier must choose, so the list dialog replaces
            // direct navigation. The receiver list must be non-null in this status range.
            if (respModel.getReceiver_addr_list().size() > 1) {
                showMoreDialog(1);
                return;
            }
            receiverAddrList = new ReceiverAddrList();
            receiverAddrList.setReceiver_addr(respModel.getReceiver_addr());
            receiverAddrList.setReceiver_addr_latitude(respModel.getReceiver_addr_latitude());
            receiverAddrList.setReceiver_addr_longitude(respModel.getReceiver_addr_longitude());
        } else {
            return;
        }
        MapNavigator.startBaiduMapNavi(this, receiverAddrList);
    }

    @Override
    public void toGaoDe() {
        // Follows the same status rules as toBaiDu, but opens the receiver dialog with pickType 2
        // and sends a single target to startAmapNavi.
        if (respModel == null) return;
        ReceiverAddrList receiverAddrList = null;
        if (Integer.parseInt(respModel.getOrder_status()) <= 40) {
            receiverAddrList = new ReceiverAddrList();
            receiverAddrList.setReceiver_addr(respModel.getSender_addr());
            receiverAddrList.setReceiver_addr_latitude(respModel.getSender_addr_latitude());
            receiverAddrList.setReceiver_addr_longitude(respModel.getSender_addr_longitude());


        } else if (Integer.parseInt(respModel.getOrder_status()) < 80) {

            if (respModel.getReceiver_addr_list().size() > 1) {
                showMoreDialog(2);
                return;
            }
            receiverAddrList = new ReceiverAddrList();
            receiverAddrList.setReceiver_addr(respModel.getReceiver_addr());
            receiverAddrList.setReceiver_addr_latitude(respModel.getReceiver_addr_latitude());
            receiverAddrList.setReceiver_addr_longitude(respModel.getReceiver_addr_longitude());
        } else {
            return;
        }
        MapNavigator.startAmapNavi(this, receiverAddrList);
    }

    // 刷新取件
    @Override
    public void updatePickUpData() {
        super.updatePickUpData();
        // type is set before the null checks, so the mode is recorded even when the binding or
        // data is not ready.
        type = 1;
        if (activityPickupBinding == null) return;
        // isDial becomes true on the first pass, so the call-the-sender prompt appears at most
        // once per activity instance. It only appears when the launch intent carries an initVal
        // extra.
        if (getIntent() != null && getIntent().getStringExtra("initVal") != null && !isDial) {
            isDial = !isDial;
            DialogModel dialogModel = new DialogModel();
            dialogModel.setDialogYes("确定");
            dialogModel.setDialogContent("拨打寄件人电话");
            dialogModel.setType(callSenderDialogTag);
            msgDialog(dialogModel);
        }
        // The button is set up before the respModel check, so tag 1 is in place even without order
        // data.
        activityPickupBinding.btnSubmit.setText("拍照取件");
        activityPickupBinding.btnSubmit.setTag(1);
        activityPickupBinding.btnSubmit.setOnClickListener(this);
        activityPickupBinding.ivPhone.setOnClickListener(this);
        if (respModel == null) return;
        // Pickup mode shows the sender block and hides the receiver rows that send mode uses.
        activityPickupBinding.llSenderInfo.setVisibility(View.VISIBLE);
        activityPickupBinding.llAddressList.setVisibility(View.GONE);

        activityPickupBinding.tvSenderName.setText("寄件人：" + respModel.getSender());
        activityPickupBinding.tvSenderAddress.setText("取件地址：" + respModel.getSender_addr());
        if (StringUtils.isBlank(respModel.getRemark())) {
            activityPickupBinding.tvRemark.setVisibility(View.GONE);
        } else {
            activityPickupBinding.tvRemark.setVisibility(View.VISIBLE);
            activityPickupBinding.tvRemark.setText("备注：" + respModel.getRemark());
        }
        Spannable spannable = new SpannableString("请在" + respModel.getTake_items_time_desc() + "前取货");
        // Indexes 2 and length minus 3 bracket just the time text. With a 5-character time the
        // string is 10 long, so positions 2 to 7 are passed to setSpanColor.
        activityPickupBinding.tvTimeDesc.setText(AppUtils.setSpanColor(spannable, Color.BLACK, 2, spannable.length() - 3));
        RouteMapHelper directionsMapHelper = new RouteMapHelper(this);
        // The route is drawn for the same respModel onto the map view that mBaidumap controls; the
        // current-position marker is added after it.
        directionsMapHelper.drawRoute(activityPickupBinding.mapView, respModel, true);
        if (mBaidumap != null) {
            LatLng ll = new LatLng(CSApp.getInstance().latitude,
                    CSApp.getInstance().longitude);
            BitmapDescriptor bitmap = BitmapDescriptorFactory
                    .fromResource(R.mipmap.wk_current);

            //构建MarkerOption，用于在地图上添加Marker
            MarkerOptions option = new MarkerOptions()
                    .position(ll)
                    .icon(bitmap);
            //在地图上添加Marker，并显示
            mBaidumap.addOverlay(option);
        }
        ReceiverAddrList receiverAddrList = new ReceiverAddrList();
        receiverAddrList.setReceiver_addr(respModel.getSender_addr());
        receiverAddrList.setReceiver_addr_latitude(respModel.getSender_addr_latitude());
        receiverAddrList.setReceiver_addr_longitude(respModel.getSender_addr_longitude());
    }

    // 刷新送件
    @Override
    public void updateSendData() {
        super.updateSendData();
        // Delivery counterpart of updatePickUpData: type 2, button tag 2 for the password dialog,
        // and no call prompt.
        type = 2;
        if (activityPickupBinding == null) return;
        activityPickupBinding.btnSubmit.setText("收件密码");
        activityPickupBinding.btnSubmit.setTag(2);
        activityPickupBinding.btnSubmit.setOnClickListener(this);
        activityPickupBinding.ivPhone.setOnClickListener(this);
        if (respModel == null) return;
        // Send mode hides the sender block and shows the receiver rows that addMoreAddress
        // rebuilds at the end.
        activityPickupBinding.llSenderInfo.setVisibility(View.GONE);
        activityPickupBinding.llAddressList.setVisibility(View.VISIBLE);
        if (StringUtils.isBlank(respModel.getRemark())) {
            activityPickupBinding.tvRemark.setVisibility(View.GONE);
        } else {
            activityPickupBinding.tvRemark.setVisibility(View.VISIBLE);
            activityPickupBinding.tvRemark.setText("备注：" + respModel.getRemark());
        }

        // "请在" is 2 characters and "前送达" is 3, so the same 2 to length-minus-3 span covers only
        // the time text here.
        Spannable spannable = new SpannableString("请在" + respModel.getSend_items_time_desc() + "前送达");
        activityPickupBinding.tvTimeDesc.setText(AppUtils.setSpanColor(spannable, Color.BLACK, 2, spannable.length() - 3));
        RouteMapHelper directionsMapHelper = new RouteMapHelper(this);
        directionsMapHelper.drawRoute(activityPickupBinding.mapView, respModel, true);
        if (mBaidumap != null) {
            LatLng ll = new LatLng(CSApp.getInstance().latitude,
                    CSApp.getInstance().longitude);
            BitmapDescriptor bitmap = BitmapDescriptorFactory
                    .fromResource(R.mipmap.wk_current);

            //构建MarkerOption，用于在地图上添加Marker
            MarkerOptions option = new MarkerOptions()
                    .position(ll)
                    .icon(bitmap);
            //在地图上添加Marker，并显示
            mBaidumap.addOverlay(option);
        }
        // Receiver rows are rebuilt last, after the map work, from the same respModel.
        addMoreAddress();
    }

}
