/*
 * A ListView that measures itself tall enough to show every row instead of its own scrolling
 * window, because onMeasure always passes a large AT_MOST height.
 */
package com.ixrano.courier.View;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

public class CommonListView extends ListView {

    public CommonListView(Context context) {
        super(context);
    }

    /**
     * 通过构造方法拿相关的attrs集合
     */
    public CommonListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    /**
     * 控制控件的高宽的时候的回调方法
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // MeasureSpec keeps its mode in the top two bits, so the size is shifted right by two to
        // fit the remaining bits while staying as large as possible.
        int expandSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }



    public CommonListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
