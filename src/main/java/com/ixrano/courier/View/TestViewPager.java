/*
 * Adds no behaviour to ViewPager; both constructors pass straight through, so it can be created
 * from code or from layout XML.
 */
package com.ixrano.courier.View;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * ViewPager for the big-image pages.
 */
public class TestViewPager extends ViewPager {

    public TestViewPager(Context context) {
        super(context);
    }

    public TestViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
