package com.zaltavia.statistics.task;

import com.zaltavia.statistics.core.callback.LifecycleListener;

/**
 * Cancels a waiting FlushDelayJob when the app comes back to the foreground (setPaused(true)).
 */
class FlushDelayListener implements LifecycleListener {
    final FlushDelayJob job;

    FlushDelayListener(FlushDelayJob job) {
        this.job = job;
    }

    @Override
    public void onPause() {
        job.cancelled.set(true);
        job.unregisterListener();
    }

    @Override
    public void onResume() {
    }
}
