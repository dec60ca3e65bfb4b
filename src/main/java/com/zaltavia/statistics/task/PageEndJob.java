/*
 * Closes the page that is currently tracked. After checking the page name and that a session
 * exists, it loads the current page event and records it with its duration only if it belongs to
 * the current session, the last activity and the same page name. The stored current-page info is
 * removed whether or not the page was recorded, so a mismatched page is dropped. The startTime
 * passed in is the end moment, and it also becomes the session quit time when no last activity
 * name is stored.
 */
package com.zaltavia.statistics.task;

import android.content.Context;

import com.zaltavia.statistics.cache.event.PageEvent;
import com.zaltavia.statistics.core.PreferenceOperator;
import com.zaltavia.statistics.crash.SessionException;
import com.zaltavia.statistics.util.DeviceInfoUtils;
import com.zaltavia.statistics.util.PageEventUtils;
import com.zaltavia.statistics.util.SdkLogger;
import com.zaltavia.statistics.util.SessionManager;

/**
 * Page监控结束任务
 */
public class PageEndJob extends Job {
    private static String TAG;
    private String pageName = "";
    private Context context;
    /**
     * Overwritten by the constructor with the time the page ended.
     */
    private long startTime = System.currentTimeMillis();
    private PreferenceOperator preferences;


    public PageEndJob(Context context, String pageName, long startTime) {
        this.pageName = pageName;
        this.startTime = startTime;
        this.context = context;
    }

    private boolean canEndPage(PageEvent current) {
        if (current == null) {
            SdkLogger.debug(TAG, SdkLogger.formatCallerTag("HandlePageEnd") + "no current page");
            return false;
        }
        // Checks run in this order, and the first mismatch is logged and stops the recording.
        if (isOtherSession(current)) {
            SdkLogger.debug(TAG, SdkLogger.formatCallerTag("HandlePageEnd") + "not in same session");
            return false;
        }
        if (isOtherActivity(current)) {
            SdkLogger.debug(TAG, SdkLogger.formatCallerTag("HandlePageEnd") + "not in same activity");
            return false;
        }
        if (isOtherPageName(current)) {
            SdkLogger.debug(TAG, SdkLogger.formatCallerTag("HandlePageEnd") + "not same page name");
            return false;
        }
        return true;
    }

    /**
     * 检查是不是同一Page
     */
    private boolean isOtherPageName(PageEvent current) {
        if (pageName.equals(current.getName())) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * 检查是不是同一Activity
     */
    private boolean isOtherActivity(PageEvent current) {
        if (preferences.getLastActivityName().equals(current.getActivity())) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * 检查是不是同一Session
     */
    private boolean isOtherSession(PageEvent current) {
        String currentSession;
        try {
            // A failure to read the last session counts as a different session, so the page is not
            // recorded.
            currentSession = SessionManager.getLastSession().getSessionId();
        } catch (SessionException e) {
            e.printStackTrace();
            return true;
        }
        if (currentSession.equals(current.getSessionId())) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * 判断activity是否为空
     */
    private boolean isLastActivityEmpty() {
        if (DeviceInfoUtils.isEmpty(preferences.getLastActivityName())) {
            return true;
        }
        return false;
    }

    @Override
    protected void execute() {
        // Must be set before the checks below, because the helper methods read it.
        preferences = PreferenceOperator.getInstance();
        if (DeviceInfoUtils.isEmpty(pageName)) {
            SdkLogger.error(TAG, SdkLogger.formatCallerTag("page end") + "PageName is null");
            return;
        }
        if (SessionManager.isSessionMissing()) {
            SdkLogger.error(TAG, SdkLogger.formatCallerTag("page end") + "no session");
            return;
        }
        if (isLastActivityEmpty()) {
            SessionManager.updateQuitTime(startTime);
        }
        PageEvent current = PageEventUtils.loadPageEvent();
        if (canEndPage(current)) {
            // Duration is end minus start: a page started at 10,000 ms and ended at 25,000 ms gets
            // 15,000 ms.
            current.setDuration(startTime - current.getStartTime());
            PageEventUtils.insertAppEvent(context, current);
            preferences.removeCurrentPageInfo();
        } else {
            preferences.removeCurrentPageInfo();
        }
    }

    @Override
    protected void release() {

    }
}
