/*
 * Singleton that sends the app's requests. postEncrypted serializes a parameter object, wraps it
 * with common parameters from ApiRequestParams, RSA-encrypts, Base64-encodes and URL-encodes it,
 * and posts it to ApiUrls.getApiUrl(); ApiCallback reverses these steps on the reply. Image upload
 * and load use a new ImageCallback for each call, and downloadFile saves a URL to disk and reports
 * progress as Handler messages. Exceptions thrown while building a request are printed and
 * swallowed, so the caller then gets no callback.
 */
package com.ixrano.courier.http;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.google.gson.Gson;
import com.ixrano.courier.IInterface.IHttpImageCallBack;
import com.ixrano.courier.Utils.ApiRequestParams;
import com.ixrano.courier.Utils.ApiUrls;
import com.ixrano.courier.Utils.Base642;
import com.ixrano.courier.Utils.JsonUtils;
import com.ixrano.courier.Utils.RsaUtils;
import com.ixrano.courier.Utils.StringUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;
import java.net.URLEncoder;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Request;

public class ApiClient {
    private static ApiClient instance;

    /**
     * The instance is created on the first call and reused after that.
     */
    public static ApiClient getInstance() {
        if (instance == null) {
            instance = new ApiClient();
        }
        return instance;
    }

    private ApiClient() {
    }

    /**
     * Merges the method name and its JSON parameters into the common parameter map and returns
     * that map as a JSON object string.
     */
    public String encodeParams(final String method, final String json_param) {
        // 封装公共参数
        Map<String, String> params = ApiRequestParams.getInstance().buildParams(method, json_param);
        Gson gson = new Gson();
        return gson.toJson(params);
    }

    public void uploadImage(IHttpImageCallBack uploadImageCall, File uploadFile, String action ) {
        try {
            // Mode 1 marks uploads and mode 2 marks loads; ImageCallback returns the mode in
            // netSuccess so the receiver can tell them apart.
            ImageCallback imgCall = new ImageCallback(uploadImageCall, 1 );
            imgCall.upload(uploadFile, action);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void uploadImageWithTag(IHttpImageCallBack uploadImageCall, File uploadFile, String action,String imgTag) {
        try {
            ImageCallback imgCall = new ImageCallback(uploadImageCall, 1,imgTag);
            imgCall.upload(uploadFile, action);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void loadImage(IHttpImageCallBack loadImageCall, String url) {
        try {
            ImageCallback imgCall = new ImageCallback(loadImageCall, 2);
            imgCall.get(url);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Holds the instance lock while the request is built and handed to OkHttpUtils; the reply
     * arrives later through the callback.
     */
    public synchronized void postEncrypted(final ApiCallback callback, final Object param,final String method) {
        try {
            String jsonParam = JsonUtils.toJson(param);
            // The method name goes inside the encrypted payload and also becomes the request tag.
            String json_param = encodeParams(method, jsonParam);//字符串方式生成参数
            Log.e("methodName:param", method + ":==>>" + json_param);
            // The JSON bytes are RSA-encrypted with the public key, then Base64-encoded into text.
            String api_sign = Base642.encode(RsaUtils.encryptByPublicKey(json_param.getBytes()));
            Log.e("加密后", method + ":==>>" + api_sign);
            // The body is URL-encoded so Base64 characters such as '+', '/' and '=' pass
            // unchanged; ApiCallback URL-decodes the reply in the same way.
            OkHttpUtils.postString()
                    .url(ApiUrls.getApiUrl())
                    .mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .content(URLEncoder.encode(api_sign, "UTF-8"))
                    .tag(method)
                    .build()
                    .execute(callback);
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void downloadFile(final String destFileDir,final String destFileName,final String url,final Handler handler) {
        // A blank URL returns at once, with no Handler message.
        if (StringUtils.isBlank(url)) {
            return;
        }
        FileCallBack callback = new FileCallBack(destFileDir,destFileName) {

            @Override
            public void inProgress(float progress, long total, int id) {
                super.inProgress(progress, total, id);
                if (handler != null) {
                    Message msg = handler.obtainMessage();
                    // progress is a fraction of total, so a total of 2048 at 0.25 gives arg1 512,
                    // arg2 2048 and what 1; what becomes 2 only when progress is exactly 1.
                    msg.arg1 = (int) (total * progress);
                    msg.arg2 = (int) total;
                    if (1 - progress == 0) {
                        msg.what = 2;
                    } else {
                        msg.what = 1;
                    }
                    handler.sendMessage(msg);
                }
            }

            @Override
            public void onResponse(File response, int id) {
                handleFile(response,id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                if (handler != null) {
                    Message msg = handler.obtainMessage();
                    // what 0 signals a failed download; no byte counts are set.
                    msg.what = 0;
                    handler.sendMessage(msg);
                }
            }

            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
            }

            public void handleFile(File file, int id) {
            }
        };
        OkHttpUtils.get()
                .url(url)
                .build()
                .execute(callback);
    }
}
