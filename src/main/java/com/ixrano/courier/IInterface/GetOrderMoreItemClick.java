/*
 * Reports a click on an item by its int position.
 */
package com.ixrano.courier.IInterface;

public interface GetOrderMoreItemClick {
    void onItemClick(int position);
}
