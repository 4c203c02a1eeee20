/*
 * Draws a horizontally centred row of count dots, 20 dp apart, enlarging and colouring the one at
 * index current. Both fields are set by subclasses, which invalidate after changing them; a count
 * of 0 draws nothing.
 */
package com.ixrano.courier.View.CircleViewpager;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * A centred row of dots, one per page; the current one is larger and coloured.
 */
public class SpringView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float dp;
    protected int count;
    protected int current;

    public SpringView(Context context, AttributeSet attrs) {
        super(context, attrs);
        dp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height defaults to 24 dp unless the parent's spec limits it.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (24 * dp), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float gap = 20 * dp;
        // First dot's x, chosen so the row is centred: with 3 dots, a 20 px gap and width 300, x =
        // 150 - 20 = 130, giving dots at 130, 150 and 170.
        float x = getWidth() / 2f - gap * (count - 1) / 2f;
        float y = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == current ? Color.parseColor("#FF8F00") : Color.parseColor("#CCCCCC"));
            canvas.drawCircle(x + i * gap, y, (i == current ? 6 : 4) * dp, paint);
        }
    }
}
