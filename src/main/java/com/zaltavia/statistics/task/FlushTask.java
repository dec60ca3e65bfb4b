package com.zaltavia.statistics.task;

import com.zaltavia.statistics.util.SessionManager;

/**
 * Closes the current session at the given time, before a crash ends the process.
 */
public class FlushTask extends Job {
    private final long time;

    public FlushTask(long time) {
        this.time = time;
    }

    @Override
    protected void execute() {
        SessionManager.updateQuitTime(time);
        SessionManager.updateSessionDuration();
    }

    @Override
    protected void release() {
    }
}
