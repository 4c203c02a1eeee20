/*
 * Draws a countdown number centred in the view and counts it down from 68 once per second on a
 * background thread. start() resets mPercent and launches mRunnable, which sets mPercent to the
 * loop index, sleeps a second, and calls postInvalidate. onDraw draws 68 minus mPercent, or
 * nothing once that reaches zero, and reports the same value to an optional ICircleTimer on every
 * draw. setStop ends the loop through a volatile flag. onMeasure takes the centre point from the
 * exact size it is given.
 */
package com.ixrano.courier.View;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.ixrano.courier.IInterface.ICircleTimer;
import com.ixrano.courier.R;
import com.ixrano.courier.Utils.AppUtils;

/**
 * 倒计时数字显示控件
 */
public class CircleView extends View {

    /**
     * 框架宽度
     */
    private float mStripeWidth;
    /**
     * 小圆的颜色
     */
    private int mSmallColor;
    /**
     * 大圆的颜色
     */
    private int mBigColor;
    /**
     * 显示中间的字体大小
     */
    private float mCenterTextSize;
    /**
     * 小球的大小
     */
    private float mRadius;
    /**
     * 总的宽度
     */
    private int mWidth;
    /**
     * 画布的高度
     */
    private int mHeight;
    /**
     * 圆心的x坐标
     */
    private float x;
    /**
     * 圆心y坐标
     */
    private float y;
    /**
     * mPercent is written by the counting thread and read by onDraw on the UI thread.
     */
    private int mEndAngle;
    private int mPercent;
    private ICircleTimer circleTimer;

    public void setCircleTimer(ICircleTimer circleTimer) {
        this.circleTimer = circleTimer;
    }

    private volatile boolean isStop = false;

    public CircleView(Context context) {
        this(context, null);
    }

    public CircleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        /*取得这个View所对应的属性集*/
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.u,
                defStyle, 0);

        // Each attribute falls back to a size converted from dp or sp when the layout does not set
        // it.
        mStripeWidth = ta.getDimension(R.styleable.u_stripeWidth, AppUtils.dpToPx(context,
                30));

        mSmallColor = ta.getColor(R.styleable.u_smallColor, 0xffafb4db);

        mBigColor = ta.getColor(R.styleable.u_bigColor, 0xd7d4);

        mCenterTextSize = ta.getDimensionPixelSize(
                R.styleable.u_centerTestSize,
                AppUtils.spToPx(20, context));

        mRadius = ta.getDimensionPixelSize(
                R.styleable.u_radius,
                AppUtils.dpToPx(context, 100));
    }

    @Override
    protected void onDraw(Canvas canvas) {

        Paint mPaintSmall = new Paint();
        Paint mPaintSecond = new Paint();
        Paint mPaintConstant = new Paint();

        int i = mPercent;
        String s = "";
        // The shown text is the seconds left: mPercent 5 gives "63"; at 68 the text is empty, so
        // nothing is drawn.
        s = 68 - i > 0 ? (68 - i) + "" : s;
        Paint paint = new Paint();
        float mStrLength;
        paint.setTextSize(mCenterTextSize);
        mStrLength = paint.measureText(s);
        paint.setColor(Color.WHITE);
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        paint.setStrokeWidth(22);
        // The text is centred horizontally by subtracting half its measured width; the vertical
        // offset approximates a baseline from the text size.
        canvas.drawText(s, x - mStrLength / 2,
                y + mCenterTextSize / 2 - 4, paint);
        if (circleTimer != null) {
            // The listener is called on every redraw, including redraws that do not come from the
            // timer, and receives 0 at the end of the count.
            circleTimer.currentTime(68 - this.mPercent);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // Sizes are taken only when both modes are EXACTLY. Otherwise mWidth and mHeight keep
        // their earlier values, which start at 0. Integer division puts the centre of a 301 px
        // wide view at x = 150, which gives a radius of 140.
        if (widthMode == MeasureSpec.EXACTLY
                && heightMode == MeasureSpec.EXACTLY) {
            x = widthSize / 2;
            mRadius = (int) (x - 10);
            x = widthSize / 2;
            y = heightSize / 2;
            mWidth = widthSize;
            mHeight = heightSize;
        }

        setMeasuredDimension(mWidth, mHeight);
    }

    class mRunnable implements Runnable {

        @Override
        public void run() {
            // Each step sleeps before invalidating, so the first number appears about one second
            // after start(). The stop flag is checked after the sleep, so stopping can take up to
            // a second to take effect.
            for (int i = 0; i <= 68; i++) {
                try {
                    mPercent = i;
                    Thread.sleep(1000);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (isStop) {
                    break;
                }
                postInvalidate();
            }
        }
    }

    public void setStop(boolean stop) {
        this.isStop = stop;
    }

    public void start() {
        mPercent = 0;
        new Thread(new mRunnable()).start();
    }
}
