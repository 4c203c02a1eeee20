/*
 * Returns a chosen address as province, city, area and detail strings, plus three int IDs.
 */
package com.ixrano.courier.IInterface;

public interface IBDAddressCallBack {
    void callAddressBack(String province, String city, String area, String address, int provinceID, int cityID, int areaID);
}
