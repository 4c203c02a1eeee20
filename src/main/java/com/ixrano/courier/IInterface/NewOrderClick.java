package com.ixrano.courier.IInterface;

/**
 * Reports which control of the order card was tapped: 1 the order details, 2 the map, 3 close,
 * 4 grab.
 */
public interface NewOrderClick {
    void onViewClick(int button);
}
