/*
 * Waits until one second has passed since a given start time, then posts an upload through
 * ZaltaViaManager if uploads are allowed. startDelayed registers a lifecycle listener bound to
 * this job, and release removes it. The cancelled flag can stop the job before or after the wait.
 */
package com.zaltavia.statistics.task;

import java.util.concurrent.atomic.AtomicBoolean;

import com.zaltavia.statistics.core.callback.LifecycleListener;
import com.zaltavia.statistics.core.ZaltaViaManager;

/**
 * 自开始时间起满一秒后触发上传
 */
public class FlushDelayJob extends Job {
    private long startTime;
    private LifecycleListener listener = new FlushDelayListener(this);
    AtomicBoolean cancelled = new AtomicBoolean(false);

    private FlushDelayJob(long delayMillis) {
        // The argument is stored and later used as a start timestamp in milliseconds.
        startTime = delayMillis;
    }

    public static FlushDelayJob startDelayed(long delayMillis) {
        FlushDelayJob job = new FlushDelayJob(delayMillis);
        job.registerListener();
        return job;
    }

    private void registerListener() {
        ZaltaViaManager.addListener(listener);
    }

    final void unregisterListener() {
        ZaltaViaManager.removeListener(listener);
    }

    @Override
    protected void execute() {
        if (cancelled.get()) {
            return;
        }
        try {
            long endTime = System.currentTimeMillis();
            // A start time 400 ms ago gives a 600 ms sleep; a start time 1500 ms ago gives a
            // negative value and no sleep.
            long duration = 1000L - (endTime - startTime);
            if (duration > 0L) {
                Thread.sleep(duration);
            }
            // Checked again because cancellation can arrive during the sleep.
            if (cancelled.get()) {
                return;
            }
            ZaltaViaManager manager = ZaltaViaManager.getInstance();
            if (manager.canUpload()) {
                manager.postUploadTask();
            }
        } catch (InterruptedException e) {
        }
    }

    @Override
    protected void release() {
        unregisterListener();
    }
}
