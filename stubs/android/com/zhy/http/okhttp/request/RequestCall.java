package com.zhy.http.okhttp.request;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

// Stand-in for okhttputils' RequestCall: runs the request on OkHttp, parses on its thread, answers on the main thread.
public class RequestCall {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    // no caller gives a request an id
    private static final int ID = 0;

    private final Request request;

    public RequestCall(Request request) {
        this.request = request;
    }

    /**
     * A null callback throws here at once, where okhttputils swaps in a default callback that does
     * nothing.
     */
    public void execute(final Callback callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        callback.onBefore(request, ID);
        CLIENT.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                sendError(main, callback, call, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (call.isCanceled()) {
                        sendError(main, callback, call, new IOException("Canceled!"));
                    } else if (!response.isSuccessful()) {
                        sendError(main, callback, call, new IOException("request failed , reponse's code is : " + response.code()));
                    } else {
                        final Object result = callback.parseNetworkResponse(response, ID);
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onResponse(result, ID);
                                callback.onAfter(ID);
                            }
                        });
                    }
                } catch (Exception e) {
                    sendError(main, callback, call, e);
                } finally {
                    if (response.body() != null) {
                        response.body().close();
                    }
                }
            }
        });
    }

    private static void sendError(Handler main, final Callback callback, final Call call, final Exception e) {
        main.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(call, e, ID);
                callback.onAfter(ID);
            }
        });
    }
}
