package com.obtatec.gamesdk.business.core.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * Holds one refreshable view; pulling it down from its top starts a refresh, which the owner ends
 * with {@link #refreshComplete()}.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    protected T refreshableView;
    protected boolean pullEnabled = true;
    private OnRefreshListener<T> refreshListener;
    private boolean refreshing;
    private float downY = -1;
    private final int touchSlop;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        this(context, attrs, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs, T view) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        refreshableView = view;
        refreshableView = createRefreshableView(context, attrs);
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    protected abstract void onPullStart();

    protected abstract void onPullEnd();

    protected abstract boolean isReadyForPull();

    /** Time the refreshed state stays after the refresh ends, in ms. */
    protected int getCompletedDelay() {
        return 300;
    }

    public final T getRefreshableView() {
        return refreshableView;
    }

    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        refreshListener = listener;
    }

    public void setPullRefreshEnable(boolean enable) {
        pullEnabled = enable;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    /** Starts a refresh as a pull would. */
    public void refresh() {
        if (refreshing) {
            return;
        }
        refreshing = true;
        onPullStart();
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
    }

    public void refreshComplete() {
        if (!refreshing) {
            return;
        }
        postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshing = false;
                onPullEnd();
            }
        }, getCompletedDelay());
    }

    public void onRefreshComplete() {
        refreshComplete();
    }

    /** Lays the views out again after the held view changed its state. */
    public void updateViewState() {
        requestLayout();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            downY = isReadyForPull() ? event.getY() : -1;
            break;
        case MotionEvent.ACTION_MOVE:
            if (downY >= 0 && event.getY() - downY > touchSlop * 4 && isReadyForPull()) {
                downY = -1;
                refresh();
                return true;
            }
            break;
        default:
            downY = -1;
            break;
        }
        return false;
    }
}
