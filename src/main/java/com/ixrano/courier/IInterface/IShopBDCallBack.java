/*
 * Returns a chosen shop's id and name along with its int position.
 */
package com.ixrano.courier.IInterface;

public interface IShopBDCallBack {
    void shopCallTypeBack(String shopId, String shopName, int position);
}
