package com.zaltavia.statistics.task;

import com.zaltavia.statistics.core.ZaltaViaManager;
import com.zaltavia.statistics.util.ActivityUtils;
import com.zaltavia.statistics.util.SessionManager;

/**
 * An activity paused: its duration and the session's quit time are stored, and an upload is
 * scheduled for when the app stays in the background.
 */
public class PauseTask extends Job {
    private String activityName;
    private long pauseTime;

    private PauseTask(String activityName, long pauseTime) {
        this.activityName = activityName;
        this.pauseTime = pauseTime;
    }

    public static PauseTask create(String activityName, long pauseTime) {
        return new PauseTask(activityName, pauseTime);
    }

    @Override
    protected void execute() {
        ActivityUtils.updateActivityInfo(activityName, pauseTime);
        SessionManager.updateQuitTime(pauseTime);
        ZaltaViaManager.getInstance().scheduleTask(System.currentTimeMillis());
    }

    @Override
    protected void release() {
        activityName = null;
    }
}
