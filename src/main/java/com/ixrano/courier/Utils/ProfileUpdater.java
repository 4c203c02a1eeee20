package com.ixrano.courier.Utils;

import com.ixrano.courier.IInterface.IHttpCallBack;
import com.ixrano.courier.Model.CSModel;
import com.ixrano.courier.Model.ReqParam.UpdateConfingModel;
import com.ixrano.courier.http.ApiCallback;
import com.ixrano.courier.http.ApiClient;

/**
 * 修改个人资料（crowd.update），为 null 的项不发送；成功后回调 updateDataBack。
 */
public class ProfileUpdater implements IHttpCallBack {
    private UpdateDataCallback callback;

    public interface UpdateDataCallback {
        void updateDataBack();
    }

    public void updateProfile(String show_head_image, String car_type, String height, String weight, String sex,
                              UpdateDataCallback callback) {
        this.callback = callback;
        UpdateConfingModel model = new UpdateConfingModel(show_head_image, car_type, height, weight, sex);
        ApiClient.getInstance().postEncrypted(new ApiCallback(this, "crowd.update"), model, "crowd.update");
    }

    @Override
    public void success(CSModel model, String tag) {
        if (callback != null) {
            callback.updateDataBack();
        }
    }

    @Override
    public void fail(CSModel model, String tag) {
    }
}
