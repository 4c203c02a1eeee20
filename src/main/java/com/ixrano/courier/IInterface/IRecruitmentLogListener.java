/*
 * A single listener method that receives a View.
 */
package com.ixrano.courier.IInterface;

import android.view.View;

public interface IRecruitmentLogListener {
    void listerner(View view);
}
