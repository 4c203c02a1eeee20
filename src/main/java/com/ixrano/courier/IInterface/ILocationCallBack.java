/*
 * Receives location fixes; CSApp forwards every non-server-error fix to its one registered
 * callback.
 */
package com.ixrano.courier.IInterface;

import com.baidu.location.BDLocation;

public interface ILocationCallBack {
    void bdLocation(BDLocation location);
}
