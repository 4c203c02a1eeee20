/*
 * Three no-argument actions: bujiao, tixian and adding a withdraw account.
 */
package com.ixrano.courier.IInterface;

public interface WalletCallBack {
    void bujiao();
    void tixian();
    void addWithdrawAccount();
}
