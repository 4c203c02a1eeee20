/*
 * A single method that returns the View used as a dialog's layout.
 */
package com.ixrano.courier.IInterface;

import android.view.View;

public interface ICustomDialog {
    View layoutWithDialog();
}
