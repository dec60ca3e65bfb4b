/*
 * Creates, restores and stores page events. createPageEvent fills a new PageEvent with the page
 * name, start time, the last activity name from PreferenceOperator and the last session id.
 * loadPageEvent rebuilds an event from the JSON kept in preferences as the current page info.
 * insertAppEvent converts a page event into an app-event row of the local database.
 */
package com.zaltavia.statistics.util;

import android.content.Context;

import com.zaltavia.statistics.core.PreferenceOperator;
import com.zaltavia.statistics.cache.event.AppEventRecord;
import com.zaltavia.statistics.cache.event.PageEvent;
import com.zaltavia.statistics.crash.SessionException;
import com.zaltavia.statistics.database.LocalDatabaseHelper;

public class PageEventUtils {
	private static final String logTag = "";

	public static void insertAppEvent(Context context, PageEvent pageEvent) {
		AppEventRecord appEv = pageEvent.toPage(context);

		LocalDatabaseHelper.getInstance().insert("app_event", null, appEv.toContentValues());
	}

	public static PageEvent loadPageEvent() {
		PreferenceOperator prefOperator = PreferenceOperator.getInstance();
		String jsonStr = prefOperator.getCurrentPageInfo();
		return PageEvent.fromJson(jsonStr);
	}

	public static PageEvent createPageEvent(String pageName, long startTime) {
		PageEvent currentPageEvent = new PageEvent();
		currentPageEvent.setName(pageName);
		PreferenceOperator prefOperator = PreferenceOperator.getInstance();
		String currActivity = prefOperator.getLastActivityName();

		currentPageEvent.setActivity(currActivity);

		try {
			// Without a session the event keeps PageEvent's default session id and is still
			// returned.
			currentPageEvent.setSessionId(SessionManager.getLastSession().getSessionId());
		} catch (SessionException pE) {
			SdkLogger.error(logTag, SdkLogger.formatCallerTag("createPageEvent") + "session is null");
		}
		currentPageEvent.setStartTime(startTime);
		return currentPageEvent;
	}
}
