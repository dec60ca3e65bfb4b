/*
 * A ScrollView that reports each change in scroll position to one optional listener before the
 * default handling runs.
 */
package com.obtatec.gamesdk.business.core.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class ScrollViewLayout extends ScrollView {
    private OnScrollListener changedListener;

    public ScrollViewLayout(Context context) {
        super(context);
    }

    public ScrollViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollViewLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The listener is called before super, so it receives the new offsets (l, t) and the
        // previous ones (oldl, oldt) before the base class reacts.
        if (changedListener != null) {
            changedListener.onScroll(l,t,oldl,oldt);
        }
        super.onScrollChanged(l, t, oldl, oldt);
    }

    /**
     * Only one listener is held; a later call replaces it, and null turns reporting off.
     */
    public void setChangedListener(OnScrollListener listener) {
        changedListener = listener;
    }

    public interface OnScrollListener {
        public void onScroll(int l, int t, int oldl,int oldt);

    }
}
