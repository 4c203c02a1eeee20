/*
 * Returns a selected type as a code string and a name string.
 */
package com.ixrano.courier.IInterface;

public interface IBDTypeCallBack {
    void callTypeBack(String typeCode, String typeName);
}
