// Stand-in for Android-PullToRefresh's PullToRefreshBase (com.handmark.pulltorefresh.library), which no registry serves.
// Written from the app's callers: a vertical LinearLayout that holds the refreshable view, a pull mode and the
// refresh listeners. A drag past the list's top (or end) calls pullDownToRefresh()/pullUpToRefresh(), which code may
// also call directly, as a finished pull gesture would.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

        boolean permitsPullFromStart() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean permitsPullFromEnd() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private T refreshableView;
    private Mode mode = Mode.PULL_FROM_START;
    private Mode currentMode = Mode.PULL_FROM_START;
    private boolean refreshing;
    private OnRefreshListener<T> onRefreshListener;
    private OnRefreshListener2<T> onRefreshListener2;

    private int touchSlop;
    private float downY;
    private Mode dragMode;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        refreshableView = createRefreshableView(context, attrs);
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** True when the refreshable view shows its first item at the top. */
    protected abstract boolean isReadyForPullStart();

    /** True when the refreshable view shows its last item at the bottom. */
    protected abstract boolean isReadyForPullEnd();

    public final T getRefreshableView() {
        return refreshableView;
    }

    public final void setMode(Mode mode) {
        this.mode = mode;
    }

    public final Mode getMode() {
        return mode;
    }

    /** The direction of the refresh under way (or the last one). */
    public final Mode getCurrentMode() {
        return currentMode;
    }

    public final boolean isRefreshing() {
        return refreshing;
    }

    public final void onRefreshComplete() {
        // This stub only clears the flag; the library also scrolls its loading header back out of
        // view.
        refreshing = false;
    }

    public final void setOnRefreshListener(OnRefreshListener<T> listener) {
        onRefreshListener = listener;
        onRefreshListener2 = null;
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        onRefreshListener2 = listener;
        onRefreshListener = null;
    }

    /** What a finished pull from the top does. */
    public void pullDownToRefresh() {
        if (mode.permitsPullFromStart() && !refreshing) {
            startRefresh(Mode.PULL_FROM_START);
        }
    }

    /** What a finished pull from the bottom does. */
    public void pullUpToRefresh() {
        if (mode.permitsPullFromEnd() && !refreshing) {
            startRefresh(Mode.PULL_FROM_END);
        }
    }

    private void startRefresh(Mode direction) {
        refreshing = true;
        currentMode = direction;
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh(this);
        } else if (onRefreshListener2 != null) {
            if (direction == Mode.PULL_FROM_START) {
                onRefreshListener2.onPullDownToRefresh(this);
            } else {
                onRefreshListener2.onPullUpToRefresh(this);
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragMode = null;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (dy > touchSlop && mode.permitsPullFromStart() && isReadyForPullStart()) {
                    dragMode = Mode.PULL_FROM_START;
                } else if (dy < -touchSlop && mode.permitsPullFromEnd() && isReadyForPullEnd()) {
                    dragMode = Mode.PULL_FROM_END;
                }
                break;
        }
        return dragMode != null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (dragMode == null) {
            return false;
        }
        int action = ev.getAction();
        if (action == MotionEvent.ACTION_UP) {
            float dy = ev.getY() - downY;
            if (dragMode == Mode.PULL_FROM_START && dy > touchSlop * 4) {
                pullDownToRefresh();
            } else if (dragMode == Mode.PULL_FROM_END && dy < -touchSlop * 4) {
                pullUpToRefresh();
            }
            dragMode = null;
        } else if (action == MotionEvent.ACTION_CANCEL) {
            dragMode = null;
        }
        return true;
    }
}
