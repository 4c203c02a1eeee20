/*
 * Stacks a header line, the scrolling view and a footer line vertically, with negative padding
 * hiding header and footer beyond the edges. onInterceptTouchEvent takes over a drag once the
 * inner view can scroll no further that way; onTouchEvent then scrolls this layout to reveal the
 * header or footer, and a release far enough out calls startRefreshing, which keeps the line
 * visible and notifies the listener. The layout stays there, ignoring new pulls, until
 * onRefreshComplete scrolls it back.
 */
package com.ixrano.courier.pulltorefresh;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.Scroller;
import android.widget.TextView;

/**
 * Wraps a scrolling view T. Pulled down at its start it refreshes; pulled up at its end (Mode.BOTH)
 * it loads more. A header/footer line shows the state until onRefreshComplete.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {
    /**
     * Which edge the current drag pulls at; set in onInterceptTouchEvent, read and cleared in
     * onTouchEvent.
     */
    private static final int PULL_NONE = 0, PULL_START = 1, PULL_END = 2;
    private final T refreshableView;
    private final TextView header;
    private final TextView footer;
    /**
     * Height of header and footer, 50 dp, and also the pull distance needed to trigger.
     */
    private final int loadingHeight;
    private final int touchSlop;
    private final Scroller scroller;
    private Mode mode = Mode.BOTH;
    private OnRefreshListener<T> listener;
    private int pulling = PULL_NONE;
    /**
     * While true, drags go to the inner view and no new pull starts.
     */
    private boolean refreshing;
    /**
     * Y from which the pull distance is measured; moved to the takeover point once a pull starts.
     */
    private float initialY;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        loadingHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics());
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        scroller = new Scroller(context);
        header = newLoadingView(context, "下拉刷新");
        footer = newLoadingView(context, "上拉加载更多");
        // createRefreshableView runs inside this constructor, before subclass field initialisers,
        // so implementations must not depend on them.
        refreshableView = createRefreshableView(context, attrs);
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, loadingHeight));
        // Height 0 with weight 1 gives the inner view all the height left between header and
        // footer.
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, loadingHeight));
        // Header and footer sit just outside the visible area; scrolling reveals them.
        setPadding(0, -loadingHeight, 0, -loadingHeight);
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    public T getRefreshableView() {
        return refreshableView;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        this.listener = listener;
    }

    /**
     * Must be called after each refresh or load, or new pulls stay blocked.
     */
    public void onRefreshComplete() {
        refreshing = false;
        scrollBack(0);
    }

    private TextView newLoadingView(Context context, String text) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.parseColor("#888888"));
        view.setText(text);
        return view;
    }

    private void scrollBack(int y) {
        scroller.forceFinished(true);
        // Animates scrollY to y over 250 ms after cancelling any running animation; a negative y
        // shows the header, a positive one the footer, and 0 hides both.
        scroller.startScroll(0, getScrollY(), 0, y - getScrollY(), 250);
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(0, scroller.getCurrY());
            invalidate();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (refreshing) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialY = event.getY();
                pulling = PULL_NONE;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - initialY;
                // A pull down starts only when the inner view is already at its top; a pull up
                // needs Mode.BOTH and the inner view at its bottom.
                if (dy > touchSlop && !refreshableView.canScrollVertically(-1)) {
                    pulling = PULL_START;
                } else if (dy < -touchSlop && mode == Mode.BOTH && !refreshableView.canScrollVertically(1)) {
                    pulling = PULL_END;
                }
                if (pulling != PULL_NONE) {
                    // Restarting the measurement here makes the pull begin at 0 instead of jumping
                    // by the touch slop.
                    initialY = event.getY();
                    return true;
                }
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (pulling == PULL_NONE) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // The layout moves half as far as the finger and at most two loading heights: with
                // loadingHeight 150 px, a 400 px pull down gives -200, within -300..0, and since
                // 200 >= 150 the release text shows.
                int y = Math.round((initialY - event.getY()) / 2f);
                y = pulling == PULL_START ? Math.max(-2 * loadingHeight, Math.min(0, y)) : Math.min(2 * loadingHeight, Math.max(0, y));
                scrollTo(0, y);
                boolean enough = Math.abs(y) >= loadingHeight;
                if (pulling == PULL_START) {
                    header.setText(enough ? "松开刷新" : "下拉刷新");
                } else {
                    footer.setText(enough ? "松开加载" : "上拉加载更多");
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int direction = pulling;
                pulling = PULL_NONE;
                // Only an UP at least one loading height out starts refreshing; a cancel always
                // scrolls back.
                if (Math.abs(getScrollY()) >= loadingHeight && event.getActionMasked() == MotionEvent.ACTION_UP) {
                    startRefreshing(direction);
                } else {
                    scrollBack(0);
                }
                break;
        }
        return true;
    }

    private void startRefreshing(int direction) {
        refreshing = true;
        if (direction == PULL_START) {
            header.setText("正在刷新...");
            // Parks at -loadingHeight so exactly the header stays visible while refreshing.
            scrollBack(-loadingHeight);
        } else {
            footer.setText("正在加载...");
            scrollBack(loadingHeight);
        }
        // The listener runs after the state is set, so it may call onRefreshComplete straight
        // away.
        if (listener != null) {
            if (direction == PULL_START) {
                listener.onPullDownToRefresh(this);
            } else {
                listener.onPullUpToRefresh(this);
            }
        }
    }

    /**
     * Only BOTH enables pulling up; PULL_FROM_START allows pulling down only.
     */
    public enum Mode {
        PULL_FROM_START, BOTH
    }

    public interface OnRefreshListener<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    /**
     * Adds no methods to OnRefreshListener.
     */
    public interface OnRefreshListener2<V extends View> extends OnRefreshListener<V> {
    }
}
