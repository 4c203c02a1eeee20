/*
 * Lets the user pick one configuration entry from a single wheel in a bottom sheet. onCreateView
 * requests member.get_band_member_config, and success picks one list from the response by the item
 * code, fills the wheel with its display values and moves to whichOne. A finished scroll, or
 * onStop when nothing has been reported yet, sends the entry's key, its text and the item code to
 * the IShopBDCallBack. setItem, setWhichOne and setIShopBDCallBack are read only after the dialog
 * shows, so they must be set first.
 */
package com.ixrano.courier.View.Dialog;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.ixrano.courier.IInterface.IHttpCallBack;
import com.ixrano.courier.IInterface.IShopBDCallBack;
import com.ixrano.courier.Model.CSModel;
import com.ixrano.courier.Model.ReqParam.ParamModel;
import com.ixrano.courier.Model.RespParam.Config2List;
import com.ixrano.courier.Model.RespParam.Config2Resp;
import com.ixrano.courier.R;
import com.ixrano.courier.Utils.JsonUtils;
import com.ixrano.courier.Utils.StringUtils;
import com.ixrano.courier.Utils.ToastUtils;
import com.ixrano.courier.View.wheel.OnWheelScrollListener;
import com.ixrano.courier.View.wheel.WheelView;
import com.ixrano.courier.View.wheel.adapters.ArrayWheelAdapter;
import com.ixrano.courier.http.ApiCallback;
import com.ixrano.courier.http.ApiClient;

import java.util.List;

/**
 * 类描述：类型选择
 */
public class BDShopTypeDialog extends DialogFragment implements IHttpCallBack, OnWheelScrollListener {

    public static BDShopTypeDialog newInstance() {
        return new BDShopTypeDialog();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.mydialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);// 去掉Dialog的Title
        dialog.setCanceledOnTouchOutside(true);
        /* 设置内容 */
        View view = getActivity().getLayoutInflater().inflate(R.layout.bd_type_hr, null, false);
        statu_type_wheel = (WheelView) view.findViewById(R.id.statu_type_wheel);

        statu_type_wheel.addScrollingListener(this);
        // The wheel starts with an empty list so that it has an adapter before the request
        // returns; success swaps in the real items.
        shopType = new String[]{};
        shopTypeAdaptrer = new ArrayWheelAdapter<String>(getActivity(), shopType);
        statu_type_wheel.setViewAdapter(shopTypeAdaptrer);
        dialog.setContentView(view);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The request is sent, with an empty ParamModel, each time the view is created. success or
        // fail is then called with the method name as modelCode.
        ApiClient.getInstance().postEncrypted(new ApiCallback(this, "member.get_band_member_config"), new ParamModel(), "member.get_band_member_config");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onScrollingStarted(WheelView wheel) {

    }

    @Override
    public void onScrollingFinished(WheelView wheel) {
        if (statu_type_wheel == wheel) {
            // Nothing is reported until the list has loaded and is non-empty. The wheel index
            // picks both the key from recruitList and the label from shopType, which hold the same
            // order.
            if (recruitList != null && recruitList.size() > 0) {
                shop_type = recruitList.get(statu_type_wheel.getCurrentItem()).getConfig_key();
                backCall.shopCallTypeBack(shop_type, shopType[statu_type_wheel.getCurrentItem()], item);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.BOTTOM;
            params.width = ViewGroup.LayoutParams.FILL_PARENT;
            window.setAttributes(params);
            /**
             * 此处可以设置dialog显示的位置
             */
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            window.setLayout(dm.widthPixels, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Reports the current entry on stop only if no scroll has reported one, so closing without
        // scrolling still yields the entry shown, which by default is the whichOne entry.
        if (StringUtils.isBlank(shop_type)) {
            if (recruitList != null && recruitList.size() > 0) {
                shop_type = recruitList.get(statu_type_wheel.getCurrentItem()).getConfig_key();
                backCall.shopCallTypeBack(shop_type, shopType[statu_type_wheel.getCurrentItem()], item);
            }
        }
    }

    public void setIShopBDCallBack(IShopBDCallBack backCall) {
        this.backCall = backCall;
    }

    private IShopBDCallBack backCall;
    private WheelView statu_type_wheel;
    private String[] shopType;
    private ArrayWheelAdapter shopTypeAdaptrer;
    private List<Config2Resp> recruitList;

    @Override
    public void success(CSModel model, String modelCode) {
        if (model.getData() == null) {
            ToastUtils.showShortToast("返回数据异常");
            return;
        }
        if ("member.get_band_member_config".equals(modelCode)) {
            Config2List ctList = JsonUtils.fromJson(model.getData().toString(), Config2List.class);
            // item selects the list: 3 getShop_type, 6 getRecruit_status, 7 getShop_status, 8
            // getDelivery_type. Any other value leaves recruitList unchanged, so on a first
            // response it stays null and the wheel stays empty.
            if (item == 3) {
                recruitList = ctList.getShop_type();
            } else if (item == 6) {
                recruitList = ctList.getRecruit_status();
            } else if (item == 7) {
                recruitList = ctList.getShop_status();
            } else if (item == 8) {
                recruitList = ctList.getDelivery_type();
            }
            if (recruitList == null) {
                return;
            }
            // Display values are copied in list order, so entries with values X and Y become wheel
            // rows 0 and 1.
            shopType = new String[recruitList.size()];
            for (int i = 0; i < recruitList.size(); i++) {
                shopType[i] = recruitList.get(i).getConfig_value();
            }
            shopTypeAdaptrer.setItems(shopType);
            // whichOne is applied only here, after the data arrives, so setting it later has no
            // effect on this load.
            statu_type_wheel.setCurrentItem(whichOne);
        }
    }

    /**
     * Key of the last reported entry. It stays blank until a scroll reports one, which is what
     * onStop checks.
     */
    private String shop_type;
    private int whichOne = 0;

    public void setWhichOne(int whichOne) {
        this.whichOne = whichOne;
    }

    @Override
    public void fail(CSModel model, String modelCode) {
        ToastUtils.showShortToast("数据请求失败");
    }

    /**
     * Chooses which list the response supplies, and is passed back unchanged so one callback can
     * tell the choices apart.
     */
    private int item;

    public void setItem(int item) {
        this.item = item;
    }
}
