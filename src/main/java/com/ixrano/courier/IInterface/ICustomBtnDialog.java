/*
 * Reports a dialog's dismissal with a confirm flag and an int id.
 */
package com.ixrano.courier.IInterface;

public interface ICustomBtnDialog {
    void dialogDismissListener(boolean confim, int Id);
}
