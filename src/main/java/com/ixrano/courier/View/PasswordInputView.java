/*
 * Turns an EditText into a six-box numeric code entry: input is limited to LENGTH digits, and
 * onDraw draws only the boxes and one dot per entered character, never the characters, because it
 * does not call the EditText's own drawing. The text change hook notifies the listener whenever
 * the text reaches full length.
 */
package com.ixrano.courier.View;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.EditText;

/**
 * Digit input drawn as a row of boxes with a dot for each entered digit. Reports finishOrder
 * once every box is filled.
 */
public class PasswordInputView extends EditText {
    private static final int LENGTH = 6;
    private final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private IEditTextListener listener;

    public PasswordInputView(Context context) {
        this(context, null);
    }

    public PasswordInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float dp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());
        boxPaint.setStyle(Paint.Style.STROKE);
        boxPaint.setStrokeWidth(dp);
        boxPaint.setColor(Color.parseColor("#999999"));
        dotPaint.setColor(Color.parseColor("#333333"));
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // The length filter keeps the text at most LENGTH characters, so full length in
        // onTextChanged is also the upper bound.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
        setCursorVisible(false);
        setBackgroundColor(Color.WHITE);
    }

    public void setIEditTextListener(IEditTextListener listener) {
        this.listener = listener;
    }

    /**
     * Empty text triggers onTextChanged with length 0, which does not notify the listener, and the
     * redraw shows empty boxes.
     */
    public void clearInput() {
        setText("");
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Fires on every change that leaves the text at full length, including setText with six
        // characters, and does nothing while no listener is set.
        if (text.length() == LENGTH && listener != null) {
            listener.finishOrder();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float half = boxPaint.getStrokeWidth() / 2f;
        // Width minus one stroke, split into LENGTH equal boxes: with a 1 px stroke and width 601,
        // half = 0.5 and each box is 100 px, the row spanning 0.5 to 600.5.
        float box = (getWidth() - 2 * half) / LENGTH;
        float bottom = getHeight() - half;
        for (int i = 0; i < LENGTH; i++) {
            canvas.drawRect(half + i * box, half, half + (i + 1) * box, bottom, boxPaint);
        }
        int n = getText().length();
        // The dot radius is an eighth of the box width or the view height, whichever is smaller; a
        // 100 px box in an 80 px tall view gives 10 px.
        float radius = Math.min(box, getHeight()) / 8f;
        for (int i = 0; i < n; i++) {
            canvas.drawCircle(half + (i + 0.5f) * box, getHeight() / 2f, radius, dotPaint);
        }
    }

    public interface IEditTextListener {
        void finishOrder();
    }
}
