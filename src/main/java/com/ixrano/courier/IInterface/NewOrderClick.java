package com.ixrano.courier.IInterface;

/**
 * Reports the list position of the tapped order view.
 */
public interface NewOrderClick {
    void onViewClick(int position);
}
