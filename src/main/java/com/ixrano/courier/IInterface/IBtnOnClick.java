/*
 * Reports a button click with its int position and the clicked View.
 */
package com.ixrano.courier.IInterface;

import android.view.View;

public interface IBtnOnClick {
    void btnClick(int pos, View v);
}
