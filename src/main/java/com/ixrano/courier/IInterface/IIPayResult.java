/*
 * Payment hook: getPaySn supplies a string, and payResult receives an int pay type.
 */
package com.ixrano.courier.IInterface;

public interface IIPayResult {
    String getPaySn();
    void payResult(int payType);
}
