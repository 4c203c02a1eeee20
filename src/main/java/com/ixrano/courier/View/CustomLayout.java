/*
 * A LinearLayout subclass that adds no behaviour of its own; both constructors pass straight to
 * LinearLayout.
 */
package com.ixrano.courier.View;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class CustomLayout extends LinearLayout {
    public CustomLayout(Context context) {
        super(context);
    }

    public CustomLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
