package com.obtatec.gamesdk.business.core.ui;

/**
 * Callback for when a game view's helper reports that loading has finished.
 */
public interface IOnLoadEndListener {
    void onLoadEnd();
}
