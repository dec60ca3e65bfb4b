// Stand-in for the repackaged Android support-v4 ViewPager (not on Maven Central).
package com.obtatec.gameservice.support.v4.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Shows one page of its adapter at a time; the tabs above it choose the page.
 */
public class ViewPager extends FrameLayout {

    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }

    private PagerAdapter adapter;
    private OnPageChangeListener listener;
    private final SparseArray<Object> pages = new SparseArray<Object>();
    private int currentItem;

    public ViewPager(Context context) {
        super(context);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(PagerAdapter adapter) {
        this.adapter = adapter;
        pages.clear();
        currentItem = 0;
        if (isAttachedToWindow()) {
            populate();
        }
    }

    /**
     * Pages are added once the pager is in a window, so a fragment page finds its container; posted, as
     * the real pager adds them in its layout pass, after a fragment transaction that attached it has run.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        post(this::populate);
    }

    public PagerAdapter getAdapter() {
        return adapter;
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        this.listener = listener;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int item) {
        setCurrentItem(item, true);
    }

    public void setCurrentItem(int item, boolean smoothScroll) {
        if (adapter == null || item < 0 || item >= adapter.getCount() || item == currentItem) {
            return;
        }
        currentItem = item;
        if (isAttachedToWindow()) {
            populate();
        }
        if (listener != null) {
            listener.onPageSelected(item);
        }
    }

    private void populate() {
        if (adapter == null || adapter.getCount() == 0) {
            return;
        }
        adapter.startUpdate(this);
        Object page = pages.get(currentItem);
        if (page == null) {
            page = adapter.instantiateItem(this, currentItem);
            pages.put(currentItem, page);
        }
        adapter.setPrimaryItem(this, currentItem, page);
        adapter.finishUpdate(this);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setVisibility(adapter.isViewFromObject(child, page) ? VISIBLE : GONE);
        }
    }
}
