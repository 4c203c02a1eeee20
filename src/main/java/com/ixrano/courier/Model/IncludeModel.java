/*
 * Carries a title plus two mipmap resource ids set at field initialization, so new instances
 * return the same back and submit icons.
 */
package com.ixrano.courier.Model;

import com.ixrano.courier.R;

public class IncludeModel {
    int back = R.mipmap.ic_back;
    int submit = R.mipmap.ic_shezhi;
    String title;
    public IncludeModel(boolean hasBack, boolean hasSubmit, String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public int getSubmit() {
        return submit;
    }

    public int getBack() {
        return back;
    }

}
