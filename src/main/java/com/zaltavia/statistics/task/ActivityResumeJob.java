/*
 * Records an activity resume in the local "activity" table after deciding whether the resume
 * belongs to the stored session. execute loads the last session and ends it when
 * SessionManager.isNewSession judges the gap between its last quit time and this resume long
 * enough. A fresh session is created and saved when none exists or the old one expired. Before the
 * new activity row is inserted, the newest row's duration is set to 1 if the last activity has
 * zero duration. Finally the activity name goes to preferences, and release drops the context,
 * name and session references.
 */
package com.zaltavia.statistics.task;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.zaltavia.statistics.cache.event.ActivityRecord;
import com.zaltavia.statistics.cache.event.SessionRecord;
import com.zaltavia.statistics.core.PreferenceOperator;
import com.zaltavia.statistics.crash.SessionException;
import com.zaltavia.statistics.database.LocalDatabaseHelper;
import com.zaltavia.statistics.util.ActivityUtils;
import com.zaltavia.statistics.util.CursorUtil;
import com.zaltavia.statistics.util.SdkLogger;
import com.zaltavia.statistics.util.SessionManager;

public class ActivityResumeJob extends Job {
    private String activityName;
    private SessionRecord session;
    private Context context;
    private long resumeTime;
    private boolean sessionExpired = false;
    private boolean hasSession = true;
    /**
     * Set only in execute before buildActivityRecord runs, so the record learns whether this
     * resume opened a new session.
     */
    private boolean needNewSession = false;

    public ActivityResumeJob(Context context, String activityName, long time) {
        this.activityName = activityName;
        resumeTime = time;
        this.context = context;
    }

    private void reportActivity(ActivityRecord activity) {
        LocalDatabaseHelper.getInstance().insert("activity", null, activity.toContentValues());
    }

    /**
     * Returns false both for a nonzero duration and when getLastActivity throws SessionException,
     * so the patch step is skipped when there is no activity at all.
     */
    private boolean hasNoDuration() {
        boolean noDuration = false;
        try {
            ActivityRecord lastActivity = ActivityUtils.getLastActivity();
            if (lastActivity.getDuration() == 0) {
                noDuration = true;
            }
        } catch (SessionException e) {
        }
        return noDuration;
    }

    private void updateErrorActivityDuration() {
        Cursor cursor = null;
        try {
            // Works on the newest activity row by _id; an empty table raises SessionException,
            // which is only logged.
            cursor = CursorUtil.queryLatestRow("activity");
            long lastActivityId = CursorUtil.getLong(cursor, "_id");
            ContentValues values = new ContentValues();
            values.put("duration", 1);
            CursorUtil.updateRow("activity", lastActivityId, values);
        } catch (SessionException e) {
            SdkLogger.debug("HandleActivityResumeJob", SdkLogger.formatCallerTag("updateErrorAcitivityDutation")
                    + "no activity");
        } finally {
            CursorUtil.closeCursor(cursor);
        }
    }

    private boolean loadSession() {
        boolean success = true;
        try {
            session = SessionManager.getLastSession();
        } catch (SessionException e) {
            success = false;
        }
        return success;
    }

    private void startSession() {
        session = SessionManager.createSession(context, resumeTime,
                SessionManager.getSessionStatus());
        SessionManager.saveSession(session);
    }

    private void finishSession() {
        SessionManager.updateSessionDuration();
    }

    private ActivityRecord buildActivityRecord() {
        return ActivityUtils.createActivityEvent(context, activityName, resumeTime, needNewSession);
    }

    @Override
    protected void execute() {
        // The session has to be settled before the record is built, because buildActivityRecord
        // passes needNewSession into the event.
        hasSession = loadSession();
        if (hasSession) {
            sessionExpired = SessionManager
                    .isNewSession(session.getLastQuitTime(), resumeTime);
            if (sessionExpired) {
                finishSession();
            }
        }
        if (!hasSession || sessionExpired) {
            needNewSession = true;
            startSession();
        }

        // Runs before the insert, so the duration patch hits the previous newest row, not the one
        // added below.
        if (hasNoDuration()) {
            updateErrorActivityDuration();
        }
        ActivityRecord activity = buildActivityRecord();
        reportActivity(activity);
        // Reached only after the insert; if anything above throws, Job.run catches it and the
        // stored name stays as it was.
        PreferenceOperator.getInstance().setLastActivityName(activityName);
    }

    @Override
    protected void release() {
        this.context = null;
        this.activityName = null;
        this.session = null;
    }

}
