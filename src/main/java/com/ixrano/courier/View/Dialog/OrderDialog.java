/*
 * Shows an incoming order in a window without dimming and holds two child fragments, order details
 * and map, which take turns in R.id.rl_data. The details fragment reports a countdown through
 * currentTime, and the dialog closes when it reaches zero. Button codes from the child fragments
 * arrive in onViewClick. Code 4 checks the stored user profile and either shows a prompt or posts
 * an encrypted accept request, whose ApiCallback reports back through success or fail.
 * setOrderInfoRespModel must run before the view is created, because onCreateView passes the model
 * to both children and onActivityCreated sizes the window from it.
 */
package com.ixrano.courier.View.Dialog;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.app.FragmentTransaction;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.ixrano.courier.CSApp;
import com.ixrano.courier.IInterface.ICircleTimer;
import com.ixrano.courier.IInterface.ICustomBtnDialog;
import com.ixrano.courier.IInterface.IHttpCallBack;
import com.ixrano.courier.IInterface.NewOrderClick;
import com.ixrano.courier.Model.CSModel;
import com.ixrano.courier.Model.LocalParam.DialogModel;
import com.ixrano.courier.Model.ReqParam.QianReqModel;
import com.ixrano.courier.Model.RespParam.GetOrderInfoRespModel;
import com.ixrano.courier.Model.RespParam.JPushModel;
import com.ixrano.courier.Model.RespParam.MyDataModel;
import com.ixrano.courier.R;
import com.ixrano.courier.Utils.AppManager;
import com.ixrano.courier.Utils.AppUtils;
import com.ixrano.courier.Utils.PrefsUtils;
import com.ixrano.courier.Utils.StringUtils;
import com.ixrano.courier.Utils.ToastUtils;
import com.ixrano.courier.activities.cordova.TestMainActivity;
import com.ixrano.courier.activities.login.RegisterSecondActivity;
import com.ixrano.courier.activities.order.PickupActivity;
import com.ixrano.courier.fragments.OrderDataFragment;
import com.ixrano.courier.fragments.OrderMapFragment;
import com.ixrano.courier.http.ApiCallback;
import com.ixrano.courier.http.ApiClient;

public class OrderDialog extends DialogFragment implements ICircleTimer, ICustomBtnDialog, IHttpCallBack, NewOrderClick {
    OrderDataFragment orderDataFragment;
    OrderMapFragment orderMapFragment;
    /**
     * When this is null, the accept branch and success() return early and the window uses the
     * shorter height.
     */
    private GetOrderInfoRespModel orderInfoRespModel;

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void initContentView(Fragment fragment, String tag) {
        android.support.v4.app.FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.push_left_in,
                R.anim.push_left_in, R.anim.back_left_in,
                R.anim.back_right_out);
        transaction.replace(R.id.rl_data, fragment, tag);
        transaction.addToBackStack(null);
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void currentTime(int currentTime) {
        Log.e("-----", currentTime + "");
        if (currentTime <= 0) {
            CSApp.isPlay = false;
            if (orderDataFragment != null)
                orderDataFragment.isStop = true;
            sendSingla(1);
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void dialogDismissListener(boolean isOkClick, int dialogFor) {
        if (isOkClick) {
            switch (dialogFor) {
                case 1:
                    Intent register = new Intent(AppManager.getInstance().getTopActivity(), RegisterSecondActivity.class);
                    AppManager.getInstance().getTopActivity().startActivity(register);
                    break;
                case 2:
                    Intent intent = new Intent(AppManager.getInstance().getTopActivity(), TestMainActivity.class);
                    AppManager.getInstance().getTopActivity().startActivity(intent);
                    break;
            }
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();

    }

    @Override
    public void fail(CSModel model, String msg) {
        sendSingla(1);
        dismissAllowingStateLoss();
    }

    /**
     * Keeps a single MsgDialog under the tag "msgDialog" in the activity's framework
     * FragmentManager. Returns early on a null model or when that dialog is already visible. A new
     * instance is added and committed here; a hidden one is shown by its own commit.
     */
    public void msgDialog(DialogModel model, View v) {
        if (model == null) {
            return;
        }
        MsgDialog msgDialog = (MsgDialog) getActivity().getFragmentManager().findFragmentByTag("msgDialog");
        if (msgDialog != null && msgDialog.isVisible()) {
            return;
        }
        boolean isNew = msgDialog == null;
        if (isNew) {
            msgDialog = MsgDialog.newInstance();
        }
        FragmentTransaction ft = getActivity().getFragmentManager().beginTransaction();
        if (isNew) {
            ft.add(msgDialog, "msgDialog");
            ft.commitAllowingStateLoss();
        }
        msgDialog.setICustomBtnDialog(this);
        if (v != null) {
            msgDialog.addContentCustom(v);
        }
        ft.show(msgDialog);
        if (!isNew) {
            ft.commitAllowingStateLoss();
        }
        msgDialog.setDialogVal(model);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window dialogWindow = dialog.getWindow();
            //去背景
            int width, height;
            // A dim amount of 0 leaves the activity behind the dialog undarkened.
            dialogWindow.setDimAmount(0.0f);
            DisplayMetrics metrics = new DisplayMetrics();
            getActivity().getWindowManager()
                    .getDefaultDisplay().getMetrics(metrics);
            // The width is 90% of the screen in both cases; for example, 1080 px becomes
            // (int)(1080 * 0.9) = 972. The height is 460 dp when the order has a non-blank remark
            // and 425 dp otherwise, converted by AppUtils.dpToPx.
            if (orderInfoRespModel != null && !StringUtils.isBlank(orderInfoRespModel.getRemark())) {
                width = (int) (metrics.widthPixels * 0.9);
                height = AppUtils.dpToPx(getContext(), 460);
            } else {
                width = (int) (metrics.widthPixels * 0.9);
                height = AppUtils.dpToPx(getContext(), 425);
            }
            dialogWindow.setLayout(width, height);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The no-title feature has to be requested before the dialog's content is set.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(false);
        View view = inflater.inflate(R.layout.dialog_order, null);
        // The child fragments are created only once and reused if the view is created again, but
        // the current order model is passed to both on every call.
        if (orderDataFragment == null) {
            orderDataFragment = OrderDataFragment.newInstance(this);
            orderDataFragment.setCircleTimer(this);
        }
        if (orderMapFragment == null) {
            orderMapFragment = OrderMapFragment.newInstance(this);
        }
        orderDataFragment.setOrderInfoRespModel(orderInfoRespModel);
        orderMapFragment.setOrderInfoRespModel(orderInfoRespModel);
        initContentView(orderDataFragment, "orderInfo");
        // Returning true consumes every key event, so neither back nor any other key cancels the
        // dialog. Back only clears CSApp.isPlay.
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode,
                                 KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    CSApp.isPlay = false;
                }
                return true;
            }
        });
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void onViewClick(int button) {
        // Codes 1 and 2 switch the child fragment, 3 closes with broadcast flag 1, and 4 tries to
        // accept the order.
        switch (button) {
            case 1:
                initContentView(orderDataFragment, "orderInfo");
                break;
            case 2:
                initContentView(orderMapFragment, "orderMap");
                break;
            case 3:
                if (orderDataFragment != null)
                    orderDataFragment.isStop = true;
                sendSingla(1);
                dismiss();
                break;
            case 4:
                if (orderDataFragment != null)
                    orderDataFragment.isStop = true;
                // The checks run in order against the stored "USERINFO" profile. is_exam_pass 2
                // together with ratify_status 1 opens AuthDialog. is_exam_pass 2 alone shows the
                // exam prompt; for example, 2 with status 3 lands there. Status 1 alone shows the
                // certification prompt, and status 2 only toasts and keeps the dialog open.
                // Anything else sends the accept request. Apart from the request and the toast,
                // each of these branches dismisses without broadcasting.
                MyDataModel model = PrefsUtils.loadObject(getActivity(), "USERINFO", MyDataModel.class);
                if (model == null) {

                } else if (model.getIs_exam_pass() == 2 && model.getRatify_status() == 1) {
                    AuthDialog authDialog = new AuthDialog(getActivity());
                    authDialog.show();
                    dismissAllowingStateLoss();
                } else if (model.getIs_exam_pass() == 2) {
                    DialogModel dialogModel = new DialogModel();
                    dialogModel.setDialogYes( "去考试");
                    dialogModel.setDialogContent("只差一步就可以接单喽!");
                    dialogModel.setType(2);
                    msgDialog(dialogModel, null);
                    dismissAllowingStateLoss();
                } else if (model.getRatify_status() == 1) {
                    DialogModel dialogModel = new DialogModel();
                    dialogModel.setDialogYes( "去认证");
                    dialogModel.setDialogContent("只差一步就可以接单喽!");
                    dialogModel.setType(1);
                    msgDialog(dialogModel, null);
                    dismissAllowingStateLoss();
                } else if (model.getRatify_status() == 2) {
                    ToastUtils.showShortToast("您的资料正在审核中，请耐心等待一段时间或直接联系我们的客服！！！");
                } else {
                    if (orderInfoRespModel == null) {
                        dismissAllowingStateLoss();
                        return;
                    }
                    // An order whose getFrom() is 1 goes to "crowd.confirmation_of_orders"; any
                    // other value goes to "crowd.single_confirmation_of_orders". The same string
                    // names both the ApiCallback and the endpoint.
                    QianReqModel qianReqModel = new QianReqModel(orderInfoRespModel.getOrder_id());
                    if (orderInfoRespModel.getFrom() == 1) {
                        ApiClient.getInstance().postEncrypted(new ApiCallback(this, "crowd.confirmation_of_orders"), qianReqModel, "crowd.confirmation_of_orders");
                    } else {
                        ApiClient.getInstance().postEncrypted(new ApiCallback(this, "crowd.single_confirmation_of_orders"), qianReqModel, "crowd.single_confirmation_of_orders");
                    }
                }
                break;
        }
    }

    public static OrderDialog newInstance() {
        return new OrderDialog();
    }

    /**
     * Broadcasts the action with the int extra "sendSingla". The value is 1 after a timeout, a
     * close, a failure or a matching push, and 2 after a successful accept. Nothing is sent when the
     * fragment is detached, and exceptions are only printed.
     */
    public void sendSingla(int flag) {
        try {
            if (getActivity() != null) {
                Intent intent = new Intent();
                intent.setAction("com.ixrano.courier.receiver.RepartSendReceiver");
                intent.putExtra("sendSingla", flag);
                getActivity().sendBroadcast(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setOrderInfoRespModel(GetOrderInfoRespModel model) {
        this.orderInfoRespModel = model;
    }

    /**
     * Closes this dialog when a push reports the same order id as the one shown and the dialog is
     * visible. CSApp.isPlay is cleared in that case even if the fragment is not resumed, but the
     * flag-1 broadcast and the dismissal only happen while it is resumed. Any exception is printed
     * and swallowed.
     */
    public void showOrderTaken(JPushModel model) {
        try {
            if (model == null) {
                return;
            } else if (orderInfoRespModel == null) {
                return;
            } else if (model.getOrder_id() == null) {
                return;
            } else if (!model.getOrder_id().equals(orderInfoRespModel.getOrder_id())) {
                return;
            } else if (!isVisible()) {
                return;
            }
            CSApp.isPlay = false;
            if (!isResumed()) {
                return;
            }
            sendSingla(1);
            dismissAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void success(CSModel model, String msg) {
        if (getActivity() == null) {
            return;
        } else if (orderInfoRespModel == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(getActivity(), PickupActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("value", orderInfoRespModel.getOrder_id());
        bundle.putString("order_sn", orderInfoRespModel.getOrder_sn());
        bundle.putString("initVal", "111");
        intent.putExtras(bundle);
        getActivity().startActivity(intent);
        CSApp.isPlay = false;
        sendSingla(2);
        dismissAllowingStateLoss();
    }
}
