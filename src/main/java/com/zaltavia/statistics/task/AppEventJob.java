/*
 * Stores a custom event in the app_event table. A new session is started when no session exists or
 * when the stored one began on a different day. The event is converted and filled with device info
 * first, because its timestamp closes an expired session and also starts the new one. Only when a
 * session is created is the event's session id overwritten with the id read back from the newest
 * saved session.
 */
package com.zaltavia.statistics.task;

import android.content.Context;

import com.zaltavia.statistics.cache.event.AppEventRecord;
import com.zaltavia.statistics.cache.event.CustomEventData;
import com.zaltavia.statistics.cache.event.SessionRecord;
import com.zaltavia.statistics.crash.SessionException;
import com.zaltavia.statistics.database.LocalDatabaseHelper;
import com.zaltavia.statistics.util.DeviceInfoUtils;
import com.zaltavia.statistics.util.SdkLogger;
import com.zaltavia.statistics.util.SessionManager;

public class AppEventJob extends Job {
    private CustomEventData event;
    private AppEventRecord eventRecord;
    private Context context;
    private boolean hasSession = true;
    private boolean sessionExpired = false;
    private SessionRecord session;

    public AppEventJob(Context context, CustomEventData customEventData) {
        this.context = context;
        this.event = customEventData;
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

    private void prepareEvent() {
        eventRecord = event.toMessage();
        DeviceInfoUtils.fillDeviceInfo(eventRecord, context);
    }

    private void startSession() {
        // The session starts at the event's timestamp. It is held in a local, not the field, so
        // updateSessionId reads it back through SessionManager.
        SessionRecord session = SessionManager.createSession(context,
                eventRecord.getTimestamp(), SessionManager.getSessionStatus());
        SessionManager.saveSession(session);
    }

    private void updateSessionId() {
        // If no session can be read back even after saving, the event is stored with an empty
        // session id.
        String sessionId = "";
        try {
            sessionId = SessionManager.getLastSession().getSessionId();
        } catch (SessionException e) {
            SdkLogger.debug("HandleAppEventJob", SdkLogger.formatCallerTag("updateEventSessionId")
                    + "no session");
        }
        eventRecord.setSessionId(sessionId);
    }

    private void reportEvent() {
        LocalDatabaseHelper.getInstance().insert("app_event", null,
                eventRecord.toContentValues());
    }

    private boolean isSessionExpired() {
        long timestamp = session.getTimestamp();
        // Expiry here depends on the calendar day of the session's start timestamp, as
        // DeviceInfoUtils.isSameDay reports it, not on how long ago the session was last used.
        boolean sessionExpired = DeviceInfoUtils.isSameDay(timestamp) ? false : true;
        if (sessionExpired) {
            SdkLogger.debug("HandleAppEventJob", SdkLogger.formatCallerTag("isSessionExpired")
                    + "session Expired session start time = " + timestamp);
        }
        return sessionExpired;
    }

    private void endSession() {
        // Closes the old session at the event's own time before a new one is started.
        SessionManager.updateQuitTime(eventRecord.getTimestamp());
        SessionManager.updateSessionDuration();
    }

    @Override
    protected void execute() {
        // Must come first: endSession, startSession and reportEvent all read eventRecord.
        prepareEvent();
        hasSession = loadSession();
        if (hasSession) {
            sessionExpired = isSessionExpired();
            if (sessionExpired) {
                endSession();
            }
        }

        if (!hasSession || sessionExpired) {
            startSession();
            updateSessionId();
        }

        reportEvent();
    }

    @Override
    protected void release() {
        event = null;
        eventRecord = null;
        context = null;
        session = null;
    }

}
