/*
 * Collects a custom event's page name, page id, duration and parameter map through setters.
 * toMessage then turns them into an AppEventRecord, encoding the map as JSON and attaching the
 * session id of the last session.
 */
package com.zaltavia.statistics.cache.event;

import com.zaltavia.statistics.crash.SessionException;
import com.zaltavia.statistics.util.DeviceInfoUtils;
import com.zaltavia.statistics.util.SessionManager;

import java.util.Map;

public class CustomEventData {

    /**
     * Null inputs to the string setters are ignored, so these keep their empty defaults.
     */
    private String pageName = "";
    private String pageId = "";
    private Map<String, Object> params = null;
    private long durationMs;


    public void setPageName(String pageName) {
        if (pageName == null) return;
        this.pageName = pageName;
    }

    public void setDuration(long ms) {
        this.durationMs = ms;
    }

    public void setPageId(String pageId) {
        if (pageId == null) return;
        this.pageId = pageId;
    }

    public void setParams(Map<String, Object> params) {
        this.params = params;
    }

    public AppEventRecord toMessage() {
        AppEventRecord message = new AppEventRecord();

        message.setEventId(pageName);
        message.setEventLabel(pageId);
        message.setTimestamp(durationMs);
        message.setParaMap(DeviceInfoUtils.encodeMapToJson(params));

        // If the last session can't be read, the record keeps an empty session id instead of
        // failing.
        String sessionIdTmp = "";
        try {
            sessionIdTmp = SessionManager.getLastSession().getSessionId();
        } catch (SessionException e) {
            e.printStackTrace();
        }
        message.setSessionId(sessionIdTmp);
        return message;
    }
}
