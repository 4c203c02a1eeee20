/*
 * Shows a bottom-anchored wheel picker of recruit statuses loaded from the server and reports the
 * chosen status code and title to an IBDTypeCallBack. onCreateDialog builds the window with an
 * empty wheel, onCreateView posts the config request, and success fills the wheel from the
 * response and moves it to the index given by setWhichOne. statusTitles and recruitList are filled
 * together from the same response, so one wheel position indexes both. A choice is reported when a
 * scroll ends, or in onStop if no scroll has set status yet.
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

import com.ixrano.courier.IInterface.IBDTypeCallBack;
import com.ixrano.courier.IInterface.IHttpCallBack;
import com.ixrano.courier.Model.CSModel;
import com.ixrano.courier.Model.ReqParam.ParamModel;
import com.ixrano.courier.Model.RespParam.BDConfig;
import com.ixrano.courier.Model.RespParam.RecruitResp;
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

public class BDTypeDialog extends DialogFragment implements IHttpCallBack, OnWheelScrollListener {
    private WheelView statu_type_wheel;

    private String[] statusTitles;
    private String status;
    private ArrayWheelAdapter statusAdapter;
    private IBDTypeCallBack backCall;
    /**
     * Index to preselect once the list arrives; it is read only in success, so calling setWhichOne
     * after the response does not move the wheel.
     */
    private int whichOne = 0;
    /**
     * Null until the config response parses; the scroll and stop handlers report nothing while it
     * is null or empty.
     */
    private List<RecruitResp> recruitList;

    public static BDTypeDialog newInstance() {
        return new BDTypeDialog();
    }

    @Override
    public void fail(CSModel model, String tag) {
        // Any failed request only shows a toast; the wheel stays empty and nothing is reported.
        ToastUtils.showShortToast("数据请求失败");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        Dialog dialog = new Dialog(getActivity(), R.style.mydialog);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(true);

        View root = getActivity().getLayoutInflater().inflate(R.layout.bd_type_hr, null, false);
        statu_type_wheel = (WheelView) root.findViewById(R.id.statu_type_wheel);
        statu_type_wheel.addScrollingListener(this);
        // Starts empty so the adapter and wheel exist before data arrives; success later swaps in
        // the real titles through setItems.
        statusTitles = new String[]{};//需要由接口提供
        statusAdapter = new ArrayWheelAdapter<String>(getActivity(), statusTitles);
        statu_type_wheel.setViewAdapter(statusAdapter);
        dialog.setContentView(root);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Posted each time the view is created; the answer comes back through success or fail with
        // this same string as the tag, which success matches on.
        ApiClient.getInstance().postEncrypted(new ApiCallback(BDTypeDialog.this, "crowd.get_recruit_crowd_config"), new ParamModel(), "crowd.get_recruit_crowd_config");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onScrollingFinished(WheelView wheel) {

        // Only the status wheel counts; this dialog registers itself as its scroll listener in
        // onCreateDialog.
        if (statu_type_wheel == wheel) {
            if (recruitList != null && recruitList.size() > 0) {
                // backCall must be set through setCallTypeBack before the list loads. statusTitles and
                // recruitList share indexes, so one position picks both.
                status = recruitList.get(statu_type_wheel.getCurrentItem()).getRecruit_status();
                backCall.callTypeBack(status,statusTitles[statu_type_wheel.getCurrentItem()]);
            }

        }
    }

    @Override
    public void onScrollingStarted(WheelView wheel) {

    }

    @Override
    public void onStart() {
        super.onStart();
        android.app.Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();

            WindowManager.LayoutParams params = window.getAttributes();
            // Anchors the window to the bottom edge; setLayout below then fixes the width to the
            // display's pixel width and lets the height wrap the wheel.
            params.gravity = Gravity.BOTTOM; // 设置位置(底部显示)
            params.width = ViewGroup.LayoutParams.MATCH_PARENT; // 设置为全宽显示
            window.setAttributes(params);
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            window.setLayout(dm.widthPixels, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Closing without ever scrolling still reports the item currently shown. A blank status
        // means no scroll has reported yet.
        if (StringUtils.isBlank(status)) {
            if (recruitList != null && recruitList.size() > 0) {
                status = recruitList.get(statu_type_wheel.getCurrentItem()).getRecruit_status();
                backCall.callTypeBack(status,statusTitles[statu_type_wheel.getCurrentItem()]);
            }

        }

    }

    public void setCallTypeBack(IBDTypeCallBack backCall) {
        this.backCall = backCall;
    }

    public void setWhichOne(int whichOne) {
        this.whichOne = whichOne;
    }

    @Override
    public void success(CSModel model, String tag) {
        // A null payload shows an error toast and leaves the wheel and list as they were.
        if (model.getData() == null) {
            ToastUtils.showShortToast("返回数据异常");
            return;
        }
        if ("crowd.get_recruit_crowd_config".equals(tag)) {
            // The data object is turned back into a JSON string and parsed into BDConfig.
            BDConfig bdConfig = JsonUtils.fromJson(model.getData().toString(), BDConfig.class);
            recruitList = bdConfig.getRecruit_status_list();
            // With no list in the response, the titles stay empty and recruitList stays null, so
            // no choice is ever reported.
            if (recruitList == null) {
                return;
            }
            // Titles follow list order: a three-entry list gives titles 0 to 2 matching list
            // positions 0 to 2.
            statusTitles = new String[recruitList.size()];
            for (int i = 0; i < recruitList.size(); i++) {
                statusTitles[i] = recruitList.get(i).getRecruit_status_title();
            }
            statusAdapter.setItems(statusTitles);
            statu_type_wheel.setCurrentItem(whichOne);

        }
    }
}
