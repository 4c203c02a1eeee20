/*
 * Wraps a request body or a client so that the bytes of one body are counted as they pass through.
 * The request wrapper counts each write through a forwarding sink, and the client wrapper adds a
 * network interceptor that swaps in a response body whose source counts each read. Each body gets
 * its own Counter, which posts start, progress and finish calls to the main looper, so listeners
 * run on the main thread rather than on the thread doing the I/O.
 */
package cn.okhttp.progress.core.helper;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import cn.okhttp.progress.core.listener.base.ProgressListener;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.BufferedSource;
import okio.ForwardingSink;
import okio.ForwardingSource;
import okio.Okio;

// Stand-in for the okhttp progress library's ProgressHelper: counts the bytes of a request or response body.
public class ProgressHelper {

    public static RequestBody wrapRequestBody(final RequestBody body, final ProgressListener listener) {
        return new RequestBody() {
            @Override
            public MediaType contentType() {
                return body.contentType();
            }

            @Override
            public long contentLength() throws IOException {
                return body.contentLength();
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                final Counter counter = new Counter(listener, contentLength());
                BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                    @Override
                    public void write(Buffer source, long byteCount) throws IOException {
                        super.write(source, byteCount);
                        counter.add(byteCount, false);
                    }
                });
                body.writeTo(counting);
                counting.flush();
            }
        };
    }

    public static OkHttpClient wrapClient(OkHttpClient client, final ProgressListener listener) {
        return client.newBuilder().addNetworkInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Response response = chain.proceed(chain.request());
                final ResponseBody body = response.body();
                final Counter counter = new Counter(listener, body.contentLength());
                final BufferedSource source = Okio.buffer(new ForwardingSource(body.source()) {
                    @Override
                    public long read(Buffer sink, long byteCount) throws IOException {
                        long read = super.read(sink, byteCount);
                        counter.add(read == -1 ? 0 : read, read == -1);
                        return read;
                    }
                });
                return response.newBuilder().body(new ResponseBody() {
                    @Override
                    public MediaType contentType() {
                        return body.contentType();
                    }

                    @Override
                    public long contentLength() {
                        return body.contentLength();
                    }

                    @Override
                    public BufferedSource source() {
                        return source;
                    }
                }).build();
            }
        }).build();
    }

    /** Adds up the bytes of one body and posts start, progress and finish to the main thread. */
    private static class Counter {
        private final Handler main = new Handler(Looper.getMainLooper());
        private final ProgressListener listener;
        private final long count;
        private long written;
        private boolean started;
        private boolean finished;

        Counter(ProgressListener listener, long count) {
            this.listener = listener;
            this.count = count;
        }

        void add(long bytes, boolean end) {
            if (finished || (bytes == 0 && !end)) {
                return;
            }
            written += bytes;
            final long w = written;
            final boolean done = end || written == count;
            final boolean first = !started;
            started = true;
            finished = done;
            main.post(new Runnable() {
                @Override
                public void run() {
                    if (first) {
                        listener.onProgressStart(w, count, done);
                    }
                    listener.onProgress(w, count, done);
                    if (done) {
                        listener.onProgressFinish(w, count, done);
                    }
                }
            });
        }
    }
}
