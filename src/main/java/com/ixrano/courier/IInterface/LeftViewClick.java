/*
 * A single no-argument callback for a click on the left view.
 */
package com.ixrano.courier.IInterface;

public interface LeftViewClick {
    void leftViewClick();
}
