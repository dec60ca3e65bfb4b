/*
 * Single hook that PullToRefreshViewHelper calls each time its progress visibility is set.
 */
package com.obtatec.gamesdk.business.core.ui;

public interface PullCallback {
    public void onPullRefresh();
}
