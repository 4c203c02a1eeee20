/*
 * An EditText that calls OnInPutLister.clearWheel() when it gains focus, as long as a listener has
 * been assigned. Focus changes reach this code only through its role as an OnFocusChangeListener.
 */
package com.ixrano.courier.View;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;

public class CustomEditText extends EditText implements View.OnFocusChangeListener {

    private OnInPutLister onInPutLister;

    public CustomEditText(Context context) {
        super(context);
    }

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface OnInPutLister {
        void clearWheel();
    }

    @Override
    public void onFocusChange(View view, boolean hasFous) {
        if (hasFous&&onInPutLister!=null){
            onInPutLister.clearWheel();
        }
    }
}
