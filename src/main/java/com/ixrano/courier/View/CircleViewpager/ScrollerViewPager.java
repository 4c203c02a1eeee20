/*
 * Lets a ViewPager animate page changes over one fixed duration by swapping its internal Scroller.
 * The swap happens only when fixScrollSpeed is called; the constructors leave the default
 * scroller.
 */
package com.ixrano.courier.View.CircleViewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import java.lang.reflect.Field;

/**
 * ViewPager whose page changes can be given one fixed, slower scroll duration.
 */
public class ScrollerViewPager extends ViewPager {
    private static final int DURATION = 600;

    public ScrollerViewPager(Context context) {
        super(context);
    }

    public ScrollerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Replaces the pager's scroller with one that always takes DURATION ms.
     */
    public void fixScrollSpeed() {
        try {
            // Reaches ViewPager's private scroller field by reflection; if the field is missing or
            // inaccessible, the exception is printed and the pager keeps its default scroller.
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            field.set(this, new Scroller(getContext(), new DecelerateInterpolator()) {
                @Override
                public void startScroll(int startX, int startY, int dx, int dy, int duration) {
                    // The requested duration is ignored, so drags, flings and setCurrentItem all
                    // animate over DURATION.
                    super.startScroll(startX, startY, dx, dy, DURATION);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
