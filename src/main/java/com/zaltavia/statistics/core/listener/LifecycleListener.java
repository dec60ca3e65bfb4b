package com.zaltavia.statistics.core.listener;

/**
 * Told when ZaltaViaManager.setPaused changes the state.
 */
public interface LifecycleListener {
    void onPause();

    void onResume();
}
