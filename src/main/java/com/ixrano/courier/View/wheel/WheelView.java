/*
 * Implements a vertical item picker that draws its items as text rows and moves them by touch.
 * Drags and flings go through the GestureDetector and the Scroller into doScroll, which changes
 * currentItem and the partial scrollingOffset and stops at the first and last item; when motion
 * ends, justify animates onto the nearest row and tells the scroll listeners. Items come from an
 * ArrayWheelAdapter, whose changes reach the wheel through dataObserver.
 */
package com.ixrano.courier.View.wheel;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import com.ixrano.courier.View.wheel.adapters.ArrayWheelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical picker wheel: shows VISIBLE_ITEMS rows around the current item, scrolls and flings
 * with the finger and always settles on one item.
 */
public class WheelView extends View {
    private static final int VISIBLE_ITEMS = 5;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    /**
     * Row height, 40 dp; all offset arithmetic works in units of it.
     */
    private final int itemHeight;
    private final Scroller scroller;
    private final GestureDetector gestureDetector;
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<OnWheelScrollListener>();
    private ArrayWheelAdapter<?> viewAdapter;
    private int currentItem;
    /** How far (px) the wheel is moved from currentItem towards the next item. */
    private float scrollingOffset;
    /**
     * Scroller Y at the previous frame, so computeScroll passes doScroll only the change since
     * then; reset to 0 before each fling or settling animation, since both start at 0.
     */
    private int lastScrollY;
    /**
     * Makes the started and finished callbacks fire once per gesture rather than on every scroll
     * step.
     */
    private boolean isScrollingPerformed;

    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            // Keeps currentItem inside the new items: 10 items at index 8 replaced by 5 items
            // leave index 4, and no items leave index 0.
            int count = itemsCount();
            if (currentItem >= count) {
                currentItem = Math.max(0, count - 1);
            }
            invalidate();
        }
    };

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float dp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
        textPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(Color.parseColor("#DDDDDD"));
        linePaint.setStrokeWidth(dp);
        itemHeight = (int) (40 * dp);
        scroller = new Scroller(context);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                startScrolling();
                // distanceY is positive when the finger moves up, which raises the offset and
                // moves towards later items.
                doScroll(distanceY);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                startScrolling();
                lastScrollY = 0;
                // The velocity is negated so the scroller's Y grows in the same direction as
                // distanceY in onScroll; the bounds are effectively open because doScroll stops at
                // the ends.
                scroller.fling(0, 0, 0, (int) -velocityY, 0, 0, -Integer.MAX_VALUE, Integer.MAX_VALUE);
                invalidate();
                return true;
            }
        });
        // With long press off, a finger held still does not end the stream of scroll events.
        gestureDetector.setIsLongpressEnabled(false);
    }

    public void setViewAdapter(ArrayWheelAdapter<?> viewAdapter) {
        // Unregisters from the old adapter so its later changes no longer move this wheel.
        if (this.viewAdapter != null) {
            this.viewAdapter.unregisterDataSetObserver(dataObserver);
        }
        this.viewAdapter = viewAdapter;
        if (viewAdapter != null) {
            viewAdapter.registerDataSetObserver(dataObserver);
        }
        // Run once directly to clamp currentItem and redraw for the new adapter.
        dataObserver.onChanged();
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Indexes outside the items are ignored.
     */
    public void setCurrentItem(int index) {
        if (index < 0 || index >= itemsCount()) {
            return;
        }
        currentItem = index;
        // A zero offset puts the new item exactly on the centre row; no scroll listeners are
        // called.
        scrollingOffset = 0;
        invalidate();
    }

    private int itemsCount() {
        return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
    }

    private void startScrolling() {
        if (!isScrollingPerformed) {
            isScrollingPerformed = true;
            for (OnWheelScrollListener listener : scrollingListeners) {
                listener.onScrollingStarted(this);
            }
        }
    }

    private void doScroll(float delta) {
        int count = itemsCount();
        scrollingOffset += delta;
        // Moving past half a row switches to the neighbouring item: with itemHeight 40 and offset
        // 0, a delta of 25 exceeds 20, so currentItem rises by one and the offset becomes -15.
        while (scrollingOffset > itemHeight / 2f && currentItem < count - 1) {
            currentItem++;
            scrollingOffset -= itemHeight;
        }
        while (scrollingOffset < -itemHeight / 2f && currentItem > 0) {
            currentItem--;
            scrollingOffset += itemHeight;
        }
        // The wheel stops at its first and last item.
        if ((currentItem <= 0 && scrollingOffset < 0) || (currentItem >= count - 1 && scrollingOffset > 0)) {
            // Stopping a running fling here lets computeScroll see the scroller finished and call
            // justify. With no items both checks hold for any nonzero offset, so it stays 0.
            scrollingOffset = 0;
            scroller.forceFinished(true);
        }
        invalidate();
    }

    /**
     * Scrolls back onto the nearest item, then reports the end of scrolling.
     */
    private void justify() {
        // Less than 1 px counts as settled. Otherwise it animates by the rounded negative offset
        // over 300 ms; computeScroll calls justify again when that ends, and the remainder (12.4 -
        // 12 = 0.4) then takes the settled branch.
        if (Math.abs(scrollingOffset) >= 1) {
            lastScrollY = 0;
            scroller.startScroll(0, 0, 0, Math.round(-scrollingOffset), 300);
            invalidate();
            return;
        }
        scrollingOffset = 0;
        invalidate();
        if (isScrollingPerformed) {
            isScrollingPerformed = false;
            for (OnWheelScrollListener listener : scrollingListeners) {
                listener.onScrollingFinished(this);
            }
        }
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            int y = scroller.getCurrY();
            // Only the movement since the last frame goes into doScroll.
            doScroll(y - lastScrollY);
            lastScrollY = y;
            // Reached both when a fling or settling animation runs out and when doScroll stopped
            // it at an edge.
            if (scroller.isFinished()) {
                justify();
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (viewAdapter == null) {
            return super.onTouchEvent(event);
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            // A new touch stops any fling or settling animation so the finger takes over.
            scroller.forceFinished(true);
        }
        // A release the detector did not treat as a fling settles here; after a fling, the end of
        // the fling calls justify instead.
        if (!gestureDetector.onTouchEvent(event)
                && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)) {
            justify();
        }
        // Consumes the whole gesture so the wheel keeps receiving move and up events.
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for VISIBLE_ITEMS rows of height unless the parent's spec limits it.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(itemHeight * VISIBLE_ITEMS, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = itemsCount();
        float center = getHeight() / 2f;
        float textOffset = -(textPaint.descent() + textPaint.ascent()) / 2f;
        // Three rows on each side, one more than the two visible, so a row sliding in during a
        // scroll is already drawn.
        int half = VISIBLE_ITEMS / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = currentItem + i;
            if (index < 0 || index >= count) {
                continue;
            }
            textPaint.setColor(i == 0 ? Color.parseColor("#333333") : Color.parseColor("#AAAAAA"));
            // Row i sits i rows from the centre, shifted up by the offset; textOffset centres the
            // text vertically on that point.
            float y = center + i * itemHeight - scrollingOffset + textOffset;
            canvas.drawText(viewAdapter.getItemText(index).toString(), getWidth() / 2f, y, textPaint);
        }
        // The two lines bound the centre row, the one showing currentItem.
        canvas.drawLine(0, center - itemHeight / 2f, getWidth(), center - itemHeight / 2f, linePaint);
        canvas.drawLine(0, center + itemHeight / 2f, getWidth(), center + itemHeight / 2f, linePaint);
    }
}
