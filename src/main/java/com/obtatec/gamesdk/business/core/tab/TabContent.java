package com.obtatec.gamesdk.business.core.tab;

import android.view.View;

/**
 * A tab content to display.
 */
public interface TabContent {

    void show();

    View getRootView();

    /**
     * May be called repeatedly while the instance stays cached; destroy comes later.
     */
    void recycle();

    void destroy();
}
