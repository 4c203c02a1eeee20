/*
 * A single no-argument callback for a click on the right view.
 */
package com.ixrano.courier.IInterface;

public interface RightViewClick {
    void rightViewClick();
}
