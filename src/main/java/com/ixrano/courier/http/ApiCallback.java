/*
 * Adapts the OkHttpUtils Callback to the app's IHttpCallBack. parseNetworkResponse runs
 * parseResponse, which URL-decodes, Base64-decodes and RSA-decrypts the body into a CSModel.
 * onResponse passes that model to handleResult, which sends it by errcode to success, to a dialog
 * on a BaseActivity, or to fail. Transport errors go through onError to fail with a null model.
 * Parsing also copies access flags into PrefsUtils and the CSApp singleton, so any request can
 * change that shared state.
 */
package com.ixrano.courier.http;

import android.util.Log;

import com.ixrano.courier.CSApp;
import com.ixrano.courier.IInterface.IHttpCallBack;
import com.ixrano.courier.Model.CSModel;
import com.ixrano.courier.Utils.Base642;
import com.ixrano.courier.Utils.JsonUtils;
import com.ixrano.courier.Utils.PrefsUtils;
import com.ixrano.courier.Utils.RsaUtils;
import com.ixrano.courier.Utils.StringUtils;
import com.ixrano.courier.Utils.ToastUtils;
import com.ixrano.courier.activities.BaseActivity;
import com.zhy.http.okhttp.callback.Callback;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.URLDecoder;
import java.net.UnknownHostException;
import java.util.concurrent.TimeoutException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * API请求响应接口回调实现
 */
public class ApiCallback extends Callback {

    /**
     * Receiver of success and fail; when it is null, results are dropped and handleResult shows no
     * server-message toast.
     */
    IHttpCallBack callback = null;
    /**
     * Returned with every result so one receiver can tell its requests apart; onError may
     * overwrite it.
     */
    String       tag       = "";
    /**
     * When true, handleResult shows no toast with the server's message, though fail is still
     * called.
     */
    boolean silent;
    private boolean showLoading = false;

    /**
     * Delegates to the four-argument constructor with silent false and showLoading true.
     */
    public ApiCallback(IHttpCallBack callback, String tag) {
        this(callback, tag, false, true);
        ApiCallback.this.callback = callback;
        this.tag = tag;
    }

    public ApiCallback(IHttpCallBack callback, String tag, boolean silent, boolean showLoading) {
        ApiCallback.this.callback = callback;
        this.tag = tag;
        this.silent = silent;
        this.showLoading = showLoading;
    }


    @Override
    public CSModel parseNetworkResponse(Response response, int id) throws Exception {
        // Whatever parseResponse returns, including null when decoding fails, is what onResponse
        // receives.
        return parseResponse(response,id);
    }

    @Override
    public void onResponse(Object response, int id) {
        handleResult((CSModel) response, id);
    }

    @Override
    public void inProgress(float progress, long total, int id) {
        super.inProgress(progress, total, id);

    }

    @Override
    public void onAfter(int id) {
        super.onAfter(id);
        if (showLoading) {
            if (callback != null) {
                if (callback instanceof BaseActivity) {
                }
            }
        }
    }

    @Override
    public void onBefore(Request request, int id) {
        super.onBefore(request, id);
        if (showLoading) {
            if (callback != null) {
                if (callback instanceof BaseActivity) {
                }
            }
        }
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        if (e instanceof SocketTimeoutException || e instanceof TimeoutException) {
            ToastUtils.showShortToast("网络连接超时,请检查网络");
        } else if (e instanceof UnknownHostException) {
            // An unknown host shows no toast, and the tag is replaced for this instance, so fail
            // receives "UnknownHostException" instead of the request's tag.
            tag = "UnknownHostException";
        } else {
            if (e instanceof ConnectException) {
                ToastUtils.showLongToast("网络连接有问题");
            } else {
                ToastUtils.showShortToast("网络连接有问题,请检查网络");
            }
            tag = "Exception";
        }
        // A null model tells the receiver that the failure came from the connection, not from the
        // server.
        if (callback != null) callback.fail(null, tag);
    }


    public CSModel parseResponse(Response resp, int id) throws Exception {
        CSModel baseModel = null;
        try {
            String json = resp.body().string();
            // Reverses the encoding done in ApiClient.postEncrypted: first URL-decode, then
            // Base64, then RSA with the public key.
            byte[] data = Base642.decode(URLDecoder.decode(json, "UTF-8"));
            String decode = new String(RsaUtils.decryptByPublicKey(data));
            Log.e("返回值：",tag +"===" + decode);
            baseModel = JsonUtils.fromJson(decode, CSModel.class);
            // Access flags are copied only from successful replies that carry them; a value of 0
            // counts as not sent and leaves the stored value alone, e.g. is_withdraw 0 keeps the
            // earlier CSApp value.
            if (baseModel.isSuccess() && baseModel.getAccess() != null) {
                if (baseModel.getAccess().getIs_confirm() != 0){
                    // Stored as text, e.g. an is_confirm of 2 becomes "2".
                    PrefsUtils.putString2("IS_CONFIRM",baseModel.getAccess().getIs_confirm()+"");
                }
                if (baseModel.getAccess().getIs_withdraw() != 0)
                    CSApp.getInstance().is_withdraw = baseModel.getAccess().getIs_withdraw();
                if (baseModel.getAccess().getIs_login() != 0) {
                    CSApp.getInstance().is_login = baseModel.getAccess().getIs_login();
                    // Returns the same model that falling through would return, after recording
                    // is_login.
                    return baseModel;
                }
            }
        } catch (Exception e) {
            // Any failure is only printed. It returns null if it happens before JSON parsing,
            // otherwise the parsed model.
            e.printStackTrace();
        }
        return baseModel;
    }


    public void handleResult(CSModel baseModel, int id) {
        if (baseModel != null) {
            // Only errcode 10000 reaches success; isSuccess is not checked here.
            if (baseModel.getErrcode() == 10000) {
                if (baseModel.getErrcode() == 10000) {
                    if (callback != null) {
                        callback.success(baseModel, tag);
                    }
                }
            } else {
                // Codes 20025, 20026 and 20027 open showFdmDialog when the receiver is a
                // BaseActivity, and fail is not called; other receivers get fail.
                if (callback != null && callback instanceof BaseActivity && (baseModel.getErrcode() == 20025 ||baseModel.getErrcode() == 20026 ||baseModel.getErrcode() == 20027 )) {
                    ((BaseActivity) callback).showFdmDialog(baseModel.getErrcode());

                }else{
                    if (callback != null) {
                        callback.fail(baseModel, tag);
                        // fail runs first; a toast follows only if the callback is not silent, the
                        // message is non-blank and the code is neither 20031 nor 40035.
                        if (!silent) {
                            if (!StringUtils.isBlank(baseModel.getMessage())) {
                                if (baseModel.getErrcode() != 20031 && baseModel.getErrcode() != 40035){
                                    ToastUtils.showShortToast(baseModel.getMessage());
                                }
                            }
                        }
                    }
                }
            }

        } else {
            if (callback != null) {
                // A null model, from a failed parse, gives a fixed toast plus fail with a null
                // model, but only when a receiver exists.
                ToastUtils.showShortToast("服务器返回数据异常");

                callback.fail(null, tag);
            }

        }
    }

}
