/*
 * Reports a page view with page id, referrer and an optional duration.
 */
package com.tencent.wxop.stat.event;

import android.content.Context;

import com.tencent.wxop.stat.StatSpecifyReportedInfo;
import com.tencent.wxop.stat.common.JsonUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class PageViewEvent extends StatEvent {
	String pageId;
	String referrer;
	Long duration = null;

	public PageViewEvent(Context context, String referrer, String pageId, int sessionId, Long duration, StatSpecifyReportedInfo info) {
		super(context, sessionId, info);
		this.referrer = referrer;
		this.pageId = pageId;
		this.duration = duration;
	}

	public EventType getEventType() {
		return EventType.PAGE_VIEW;
	}

	public boolean fillJson(JSONObject jsonObject) throws JSONException {
		JsonUtil.put(jsonObject, "pi", this.pageId);
		JsonUtil.put(jsonObject, "rf", this.referrer);
		// Duration is a boxed Long so that null means none and "du" is omitted; unlike
		// CustomEvent, zero and negative values are still written.
		if (this.duration != null) {
			jsonObject.put("du", this.duration);
		}
		return true;
	}
}
