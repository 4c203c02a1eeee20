package cn.okhttp.progress.core.listener.base;

// Stand-in for the okhttp progress library's ProgressListener: told (on the main thread) as bytes go by.
public abstract class ProgressListener {

    public abstract void onProgress(long written, long count, boolean done);

    public void onProgressStart(long written, long count, boolean done) {
    }

    public void onProgressFinish(long written, long count, boolean done) {
    }
}
