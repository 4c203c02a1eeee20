/*
 * Offers two navigation choices through the methods toBaiDu and toGaoDe.
 */
package com.ixrano.courier.IInterface;

public interface NavigationCallBack {
    void toBaiDu();
    void toGaoDe();
}
