/*
 * Starts tracking a page when the name is not empty. It makes sure a session exists, creating and
 * saving one at the given time if none does. It then drops any page still stored as current,
 * without recording it, and stores the new page event as JSON as the current page info.
 */
package com.zaltavia.statistics.task;

import android.content.Context;

import com.zaltavia.statistics.cache.event.PageEvent;
import com.zaltavia.statistics.core.PreferenceOperator;
import com.zaltavia.statistics.util.DeviceInfoUtils;
import com.zaltavia.statistics.util.PageEventUtils;
import com.zaltavia.statistics.util.SessionManager;

/**
 * Page监控开始任务
 */
public class PageStartJob extends Job {
    private Context context;
    private String pageName = "";
    private long time = System.currentTimeMillis();
    private PreferenceOperator preferences;

    public PageStartJob(Context context, String pageName, long time) {
        this.pageName = pageName;
        this.time = time;
        this.context = context;
    }

    private void clearCurrentPage() {
        preferences.removeCurrentPageInfo();
    }


    @Override
    protected void execute() {
        preferences = PreferenceOperator.getInstance();
        if (DeviceInfoUtils.isEmpty(pageName)) {
            return;
        }
        if (SessionManager.isSessionMissing()) {
            SessionManager.saveSession(SessionManager.createSession(this.context, time, SessionManager.getSessionStatus()));
        }

        PageEvent current = PageEventUtils.loadPageEvent();
        if (current != null) {
            // An earlier page that was never ended is removed without an event being recorded for
            // it.
            clearCurrentPage();
        }

        PageEvent newPage = PageEventUtils.createPageEvent(pageName, time);
        preferences.setCurrentPageInfo(newPage.toJson());
    }

    @Override
    protected void release() {

    }
}
