package com.ixrano.courier.IInterface;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Image transfer callbacks. Failure carries the call and IOException; success carries the
 * response, the mode (1 upload, 2 load) and the tag.
 */
public interface IHttpImageCallBack {

  public abstract void netFail(final Call call,
      final IOException e, String tag);

  public abstract void netSuccess(final Response response, int mode,
      final String tag);

  public abstract void imgProgress(int percent, String tag);

  public abstract void imgStart(long written, long total,
      boolean done, String tag);

  public abstract void imgEnd(long written, long total,
      boolean done, String tag);
}
