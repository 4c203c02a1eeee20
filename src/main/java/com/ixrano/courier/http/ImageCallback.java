/*
 * Uploads and fetches images directly through OkHttp with progress tracking, and passes every
 * event to an IHttpImageCallBack along with the optional tag. ApiClient builds one per call with
 * mode 1 or 2. upload posts a multipart form through a progress-wrapped request body, and get
 * wraps the client so the response reports download progress. In both cases this object is both
 * the progress listener and the OkHttp callback. Each constructor rebuilds the static client, so
 * all instances share the one built last.
 */
package com.ixrano.courier.http;

import com.ixrano.courier.IInterface.IHttpImageCallBack;
import com.ixrano.courier.Utils.ApiUrls;
import com.ixrano.courier.Utils.StorageUtils;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import cn.okhttp.progress.core.helper.ProgressHelper;
import cn.okhttp.progress.core.listener.base.ProgressListener;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class ImageCallback extends ProgressListener implements Callback {

    private static OkHttpClient client;
    /**
     * Not read here; passed unchanged to netSuccess so the receiver can tell an upload (1) from a
     * load (2).
     */
    private int mode = -1;
    private IHttpImageCallBack iHttpImageCallBack;
    /**
     * Null when the two-argument constructor is used; it is forwarded as it is with every event.
     */
    private String tag;

    public ImageCallback(IHttpImageCallBack iHttpImageCallBack, int mode) {
        ImageCallback.this.iHttpImageCallBack = iHttpImageCallBack;
        ImageCallback.this.mode = mode;
        // All three timeouts are 1000 minutes, so slow transfers are not cut off early.
        client = new OkHttpClient.Builder().connectTimeout(1000L, TimeUnit.MINUTES).readTimeout(1000L, TimeUnit.MINUTES).writeTimeout(1000L, TimeUnit.MINUTES).build();
    }

    public ImageCallback(IHttpImageCallBack iHttpImageCallBack, int mode, String tag) {
        ImageCallback.this.iHttpImageCallBack = iHttpImageCallBack;
        ImageCallback.this.tag = tag;
        ImageCallback.this.mode = mode;
        client = new OkHttpClient.Builder().connectTimeout(1000L, TimeUnit.MINUTES).readTimeout(1000L, TimeUnit.MINUTES).writeTimeout(1000L, TimeUnit.MINUTES).build();
    }

    public void upload(File file, String action) {
        // The MIME type is worked out from the file path and sent as the part's content type.
        String mimeType = StorageUtils.getMimeType(file.getAbsolutePath());
        MultipartBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("auth", "UPLOAD_AUTH_PLACEHOLDER")
                .addFormDataPart("action", action)
                .addFormDataPart("userfile", file.getName(), RequestBody.create(MediaType.parse(mimeType), file))
                .build();
        // Wrapping the body reports upload bytes to this listener, while the client stays
        // unwrapped.
        Request request = new Request.Builder()
                .url(ApiUrls.getUploadUrl())
                .post(ProgressHelper.wrapRequestBody(body, this))
                .build();
        // Asynchronous: the outcome arrives through onFailure or onResponse.
        client.newCall(request).enqueue(this);


    }

    public void get(String url) {
        try {
            Request request = new Request.Builder()
                    .url(url)
                    .build();
            // Wrapping the client makes response bodies report their read progress to this
            // listener.
            ProgressHelper.wrapClient(client, this).newCall(request).enqueue(this);
        } catch (Exception e) {
            // OkHttp's Request.Builder.url rejects a malformed URL here, and then no callback
            // fires.
            e.printStackTrace();
        }

    }

    @Override
    public void onProgress(long written, long count, boolean done) {
        if (iHttpImageCallBack != null) {
            // Multiplies before dividing, in long: 512 of 2048 bytes gives 25. An unknown (-1) or
            // zero length reports 0.
            iHttpImageCallBack.imgProgress(count > 0 ? (int) (100L * written / count) : 0, tag);
        }
    }

    @Override
    public void onProgressStart(long written, long count, boolean done) {
        // The base handler runs before the receiver is told that the transfer has started.
        super.onProgressStart(written, count, done);
        if (iHttpImageCallBack != null) {
            iHttpImageCallBack.imgStart(written, count, done, tag);
        }
    }

    @Override
    public void onProgressFinish(long written, long count, boolean done) {
        // The base handler runs before the receiver is told that the transfer has ended.
        super.onProgressFinish(written, count, done);
        if (iHttpImageCallBack != null) {
            iHttpImageCallBack.imgEnd(written, count, done, tag);
        }
    }

    @Override
    public void onFailure(Call call, IOException e) {
        if (iHttpImageCallBack != null) {
            iHttpImageCallBack.netFail(call, e, tag);
        }
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        if (iHttpImageCallBack != null) {
            // The response is handed over with its body unread; this class never reads or closes
            // it.
            iHttpImageCallBack.netSuccess(response, mode, tag);
        }
    }

}
