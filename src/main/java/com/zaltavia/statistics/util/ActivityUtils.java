/*
 * Builds, reads and updates activity records. createActivityEvent assembles a new ActivityRecord
 * from the last session id, a referrer and the device details. updateActivityInfo writes an
 * elapsed duration onto the newest row of the "activity" table, but only when that row carries the
 * same activity name. getLastActivity reads that newest row back as a record. The referrer is the
 * last activity name kept by PreferenceOperator, so it reflects whatever that preference last
 * held.
 */
package com.zaltavia.statistics.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.zaltavia.statistics.core.PreferenceOperator;
import com.zaltavia.statistics.cache.event.ActivityRecord;
import com.zaltavia.statistics.crash.SessionException;

public class ActivityUtils {

	public static ActivityRecord createActivityEvent(Context context, String currActivityName,
			long startTime, boolean disableActivityReferrer) {

		// Stays empty when there is no last session; the record is still built and returned rather
		// than failing.
		String sessionId = "";
		try {
			sessionId = SessionManager.getLastSession().getSessionId();
		} catch (SessionException pE) {
			SdkLogger.debug("ActivityUtil", SdkLogger.formatCallerTag("createNewActivityEvent") + "no session record");
		}
		ActivityRecord activityRecord = new ActivityRecord();
		activityRecord.setSessionId(sessionId);
		activityRecord.setTimestamp(startTime);
		// Duration starts at zero; updateActivityInfo is what writes a duration onto the newest
		// stored activity row.
		activityRecord.setDuration(0);
		activityRecord.setName(currActivityName);
		String ref = getReferrer(disableActivityReferrer);
		activityRecord.setRefer(ref);
		activityRecord.setRealtime(0L);
		DeviceInfoUtils.fillDeviceInfo(activityRecord, context);
		return activityRecord;
	}

	public static String getReferrer(boolean disabled) {
		if (disabled) {
			return "";
		} else {
			return PreferenceOperator.getInstance().getLastActivityName();
		}
	}

    public static void updateActivityInfo(String currActivityName,
                                          long endTime) {
        Cursor cursor = null;
        try {
            cursor = CursorUtil.queryLatestRow("activity");

            String lastActivityName = CursorUtil.getString(cursor, "name");
            // A name mismatch means the newest row belongs to another activity, so nothing is
            // written and the mismatch is only logged.
            if (!currActivityName.equals(lastActivityName)) {
                SdkLogger.debug("ActivityUtil", SdkLogger.formatCallerTag("updateActivityDataInfos")
                        + "last activity is " + lastActivityName
                        + " current activity name is " + currActivityName);
            } else {
                long id = CursorUtil.getLong(cursor, "_id");
                long startTime = CursorUtil.getLong(cursor, "start_time");
                // Seconds are truncated: a start of 1000 and an end of 3999 give 2999 ms, which is
                // stored as 2.
                int duration = DeviceInfoUtils.millisToSeconds(endTime - startTime);

                ContentValues values = new ContentValues();
                values.put("duration", duration);
                CursorUtil.updateRow("activity", id, values);
            }

        } catch (SessionException pE) {
            SdkLogger.debug("ActivityUtil", SdkLogger.formatCallerTag("updateLastAcitivityDutation")
                    + "no activity record");
        } finally {
            CursorUtil.closeCursor(cursor);
        }
    }
	public static ActivityRecord getLastActivity() {
		// 1. 取出最后一条Activity记录；
		Cursor cursor = null;
		try {
			// The cursor is closed in finally even if reading the row throws, and the exception
			// then reaches the caller.
			cursor = CursorUtil.queryLatestRow("activity");
			return ActivityRecord.fromCursor(cursor);
		} finally {
			CursorUtil.closeCursor(cursor);
		}
	}
}
