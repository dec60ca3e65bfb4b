/*
 * Status view holder wrapped around a pull-to-refresh container. Each state change from the base
 * class is followed by updateViewState on the container so it matches the new state, and a
 * PullCallback, if set, is notified on every progress visibility change.
 */
package com.obtatec.gamesdk.business.core.ui;

import android.view.View;

import com.obtatec.gamesdk.business.core.navigation.StatusViewHolder;
import com.obtatec.gamesdk.business.core.pulltorefresh.PullToRefreshBase;

public class PullToRefreshViewHelper extends StatusViewHolder {

    protected PullToRefreshBase pullToRefresh;

    protected PullCallback callback;

    public PullToRefreshViewHelper(View loadingView,
            PullToRefreshBase pullToRefresh) {
        super(loadingView, pullToRefresh);
        this.pullToRefresh = pullToRefresh;
    }

    @Override
    public void showProgress() {
        super.showProgress();
        pullToRefresh.updateViewState();
    }

    @Override
    public void showContent() {
        super.showContent();
        pullToRefresh.updateViewState();
    }

    @Override
    public void showStatus(int statusId) {
        super.showStatus(statusId);
        pullToRefresh.updateViewState();
    }
    
    @Override
    public void showFooter() {
        super.showFooter();
    }

    /**
     * The callback runs before the base visibility change and for any value of v, whether showing
     * or hiding.
     */
    @Override
    protected void setProgressVisibility(int v) {
        if (callback != null) {
            callback.onPullRefresh();
        }
        super.setProgressVisibility(v);
    }

    public void refreshPullView() {
        pullToRefresh.refresh();
    }

    public void setCallback(PullCallback callback) {
        this.callback = callback;
    }
}
