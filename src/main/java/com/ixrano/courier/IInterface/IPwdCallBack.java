/*
 * Hands a password string back through one method.
 */
package com.ixrano.courier.IInterface;

public interface IPwdCallBack {
    void pwd(String pwd);
}
