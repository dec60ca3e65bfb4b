package com.zaltavia.statistics.task;

import com.zaltavia.statistics.core.callback.LifecycleListener;

/**
 * Cancels a waiting FlushDelayJob when the app comes back to the foreground (setResumed(true)).
 */
class FlushDelayListener implements LifecycleListener {
    final FlushDelayJob job;

    FlushDelayListener(FlushDelayJob job) {
        this.job = job;
    }

    @Override
    public void onResumed() {
        job.cancelled.set(true);
        job.unregisterListener();
    }

    @Override
    public void onPaused() {
    }
}
