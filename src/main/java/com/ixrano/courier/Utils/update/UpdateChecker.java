/*
 * Asks the server for the current app version as soon as an UpdateChecker is built, and reacts in
 * success(). A response that parses is stored in preferences under "ISRELOAD". If its version
 * string differs from the installed one, a DialogModel is filled in and shown through
 * UpdateDialogFragment. Otherwise a toast appears only in mode 1. Failures are ignored.
 */
package com.ixrano.courier.Utils.update;

import android.app.Activity;
import android.app.FragmentTransaction;

import com.ixrano.courier.IInterface.IHttpCallBack;
import com.ixrano.courier.Model.CSModel;
import com.ixrano.courier.Model.ReqParam.DialogModel;
import com.ixrano.courier.Model.ReqParam.UpdateAppReq;
import com.ixrano.courier.Model.ReqParam.UpdateAppRes;
import com.ixrano.courier.Utils.AppUtils;
import com.ixrano.courier.Utils.JsonUtils;
import com.ixrano.courier.Utils.PrefsUtils;
import com.ixrano.courier.Utils.ToastUtils;
import com.ixrano.courier.http.ApiCallback;
import com.ixrano.courier.http.ApiClient;

public class UpdateChecker implements IHttpCallBack {

    UpdateDialogFragment dialog;
    private UpdateAppRes appInfo;
    private int mode = 0;
    private Activity activity;

    public UpdateChecker(Activity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
        String versionName = AppUtils.getVersionName(activity);
        UpdateAppReq reqParam = new UpdateAppReq("22", versionName);
        // The request goes out from the constructor, so creating the object is what starts the
        // check; the reply comes back to this object's success or fail with tag "version.get".
        ApiClient.getInstance().postEncrypted(new ApiCallback(this, "version.get"), reqParam, "version.get");
    }

    @Override
    public void fail(CSModel model, String tag) {

    }

    @Override
    public void success(CSModel model, String tag) {
        // The activity is needed both for preferences and for the fragment manager, so nothing is
        // done without it.
        if (activity == null) return;
        String json = model.getData().toString();
        appInfo = JsonUtils.fromJson(json, UpdateAppRes.class);
        if (appInfo == null) {
            // A reply that cannot be parsed overwrites the stored value with an empty string, so
            // an old response does not linger.
            PrefsUtils.putObject(activity, "ISRELOAD", "");
            return;
        }
        PrefsUtils.putObject(activity, "ISRELOAD", appInfo);
        String versionName = AppUtils.getVersionName(activity);

        // Any difference in the version string counts, not only a newer one; a null server version
        // is treated as up to date.
        if ((appInfo.getApp_version() != null && !versionName.equals(appInfo.getApp_version()))) {

            DialogModel dialogModel = new DialogModel();
            // Value "1" gives only a confirm button and sets is_reload to 1, which the dialog
            // treats as forced. Value "2" gives cancel and confirm buttons. Any other value sets
            // neither button text.
            if ("1".equals(appInfo.getIs_reload())) {
                dialogModel.setDialogYes("确定");
                dialogModel.setIs_reload(1);
            } else if ("2".equals(appInfo.getIs_reload())) {
                dialogModel.setDialogNO("取消");
                dialogModel.setDialogYes("确定");
            }
            dialogModel.setDialogContent(appInfo.getDescription());
            dialogModel.setType(9999);
            dialogModel.setApp_version(appInfo.getApp_version());
            dialogModel.setIsCenter(1);
            // The download URL travels in valString; the dialog's update button passes it to
            // ApkDownloader.download.
            dialogModel.setValString(appInfo.getFile());
            if (dialogModel != null && activity != null) {
                FragmentTransaction ft = activity.getFragmentManager().beginTransaction();
                dialog = UpdateDialogFragment.newInstance();
                dialog.setModel(dialogModel);
                ft.add(dialog, "updateAppDialog");
                ft.commitAllowingStateLoss();
                ft.show(dialog);
            }
        } else {
            // Mode 1 is the only mode that tells the user there is nothing to update; other modes
            // stay silent.
            if (mode == 1) {
                ToastUtils.showLongToast("目前已是最新版");
            }
        }
    }
}
