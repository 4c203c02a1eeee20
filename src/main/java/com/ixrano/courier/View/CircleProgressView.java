/*
 * Draws a ring-shaped progress indicator: a full grey circle, a blue arc whose sweep is
 * proportional to progress, and the value as text centred inside. The two setters store the value
 * and request a redraw, and onDraw reads it each time.
 */
package com.ixrano.courier.View;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * Round progress (0-100): a grey ring, a blue arc for the progress and the percentage in the middle.
 */
public class CircleProgressView extends View {
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    /**
     * volatile so a value written by setProgressNotInUiThread on another thread is seen by onDraw
     * on the UI thread.
     */
    private volatile int progress;

    public CircleProgressView(Context context) {
        this(context, null);
    }

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float dp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(4 * dp);
        textPaint.setColor(Color.parseColor("#1E88E5"));
        textPaint.setTextSize(16 * dp);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * Must be called on the UI thread, since it uses invalidate; the value is not clamped, so
     * numbers outside 0-100 are drawn as given.
     */
    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    public void setProgressNotInUiThread(int progress) {
        this.progress = progress;
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float half = ringPaint.getStrokeWidth() / 2f;
        float size = Math.min(getWidth(), getHeight());
        float left = (getWidth() - size) / 2f;
        float top = (getHeight() - size) / 2f;
        // Square oval centred in the view and inset by half the stroke width, so the stroke is not
        // cut off at the edges.
        oval.set(left + half, top + half, left + size - half, top + size - half);
        ringPaint.setColor(Color.parseColor("#DDDDDD"));
        canvas.drawArc(oval, 0, 360, false, ringPaint);
        ringPaint.setColor(Color.parseColor("#1E88E5"));
        // Starts at -90 degrees (12 o'clock) and sweeps clockwise; progress 25 gives 360 * 25 /
        // 100 = 90 degrees.
        canvas.drawArc(oval, -90, 360f * progress / 100f, false, ringPaint);
        // ascent is negative, so subtracting half of descent + ascent puts the text's vertical
        // middle on the view's centre.
        float y = getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2f;
        canvas.drawText(progress + "%", getWidth() / 2f, y, textPaint);
    }
}
