/*
 * A ViewPager that returns false from shouldDelayChildPressedState, so its children show their
 * pressed state at once rather than after a short delay.
 */
package com.obtatec.gamesdk.business.core.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.obtatec.gameservice.support.v4.view.ViewPager;

public class TabViewPager extends ViewPager {
    public TabViewPager(Context context) {
        super(context);
    }

    public TabViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean shouldDelayChildPressedState() {
        return false;
    }
}
