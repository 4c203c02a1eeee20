/*
 * Connects the dot row drawn by SpringView to a ViewPager, keeping the highlighted dot on the
 * selected page.
 */
package com.ixrano.courier.View.CircleViewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * Page dots that follow a ViewPager.
 */
public class SpringIndicator extends SpringView {

    public SpringIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewPager(ViewPager viewPager) {
        // The dot count is read once here; a missing adapter gives no dots.
        count = viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
        current = viewPager.getCurrentItem();
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Updates the highlight only when a page is selected, not while it is being
                // dragged.
                current = position;
                invalidate();
            }
        });
        invalidate();
    }
}
