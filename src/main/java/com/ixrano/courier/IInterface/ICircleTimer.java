/*
 * Receives the current time value as an int through one method.
 */
package com.ixrano.courier.IInterface;

public interface ICircleTimer {
    void currentTime(int time);
}
