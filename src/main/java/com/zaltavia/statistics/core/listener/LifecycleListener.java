package com.zaltavia.statistics.core.listener;

/**
 * Told when ZaltaViaManager.setResumed changes the state.
 */
public interface LifecycleListener {
    void onResumed();

    void onPaused();
}
