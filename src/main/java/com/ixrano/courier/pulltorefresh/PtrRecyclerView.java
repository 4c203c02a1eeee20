/*
 * Provides the RecyclerView form of PullToRefreshBase: the base class builds the layout and
 * handles pulls, and this class creates the inner list and forwards the layout manager and adapter
 * to it. setDiviDer adds an item decoration that reserves and paints a gap under each row.
 */
package com.ixrano.courier.pulltorefresh;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * Pull-to-refresh RecyclerView.
 */
public class PtrRecyclerView extends PullToRefreshBase<RecyclerView> {

    public PtrRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected RecyclerView createRefreshableView(Context context, AttributeSet attrs) {
        // Called from the base constructor, before any field initialisers of this class would run.
        return new RecyclerView(context);
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        getRefreshableView().setLayoutManager(layoutManager);
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        getRefreshableView().setAdapter(adapter);
    }

    /**
     * Puts a light grey gap of dp under every row; 0 means none.
     */
    public void setDiviDer(Context context, int dp) {
        if (dp <= 0) {
            return;
        }
        // The pixel height is truncated, so 1 dp at density 1.5 gives 1 px.
        final int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
        final Paint paint = new Paint();
        paint.setColor(Color.parseColor("#EEEEEE"));
        // Each call adds another decoration, so gaps from repeated calls add up.
        getRefreshableView().addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Reserves the gap below each row, pushing the rows apart by height.
                outRect.set(0, 0, 0, height);
            }

            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                for (int i = 0; i < parent.getChildCount(); i++) {
                    View child = parent.getChildAt(i);
                    // Paints the reserved space under each visible child, across that child's
                    // width.
                    c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + height, paint);
                }
            }
        });
    }
}
