/*
 * Receives an interpolated time value as a float through one method.
 */
package com.ixrano.courier.IInterface;

public interface IInterpolatedTimeListener {
    void interpolatedTime(float interpolatedTime);
}
