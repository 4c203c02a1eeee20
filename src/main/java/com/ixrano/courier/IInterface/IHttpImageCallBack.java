package com.ixrano.courier.IInterface;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Image transfer callbacks. Failure carries the call and IOException; success carries the
 * response, size and action name.
 */
public interface IHttpImageCallBack {

  public abstract void netFail(final Call paramCall,
      final IOException paramIOException, String paramString);

  public abstract void netSuccess(final Response paramResponse, int size,
      final String action);

  public abstract void imgProgress(int size, String action);

  public abstract void imgStart(long paramLong1, long paramLong2,
      boolean paramBoolean, String paramString);

  public abstract void imgEnd(long paramLong1, long paramLong2,
      boolean paramBoolean, String paramString);
}
