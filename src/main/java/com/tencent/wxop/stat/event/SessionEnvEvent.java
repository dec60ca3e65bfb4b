/*
 * Reports session environment data: user type, an optional config object, a network-change flag
 * and the fields added by the EnvCollector created in the constructor.
 */
package com.tencent.wxop.stat.event;

import android.content.Context;

import com.tencent.wxop.stat.StatSpecifyReportedInfo;
import com.tencent.wxop.stat.common.EnvCollector;
import com.tencent.wxop.stat.common.Util;

import org.json.JSONException;
import org.json.JSONObject;

public class SessionEnvEvent extends StatEvent {
	private EnvCollector envCollector;
	private JSONObject config = null;

	public SessionEnvEvent(Context context, int sessionId, JSONObject config, StatSpecifyReportedInfo info) {
		super(context, sessionId, info);
		this.envCollector = new EnvCollector(context);
		this.config = config;
	}

	public EventType getEventType() {
		return EventType.SESSION_ENV;
	}

	@Override
	public boolean fillJson(JSONObject jsonObject) throws JSONException {
		// fillCommon has already written "ut" from the same UserInfo, so this writes the same
		// value again.
		if (this.sessionInfo != null) {
			jsonObject.put("ut", this.sessionInfo.getUserType());
		}

		if (this.config != null) {
			jsonObject.put("cfg", this.config);
		}

		// "ncts" is set to 1 only when Util reports a network change; otherwise the key is absent.
		if (Util.isNetworkChanged(this.context)) {
			jsonObject.put("ncts", 1);
		}

		// Passes a null thread, unlike ErrorEvent, which passes the thread it stored.
		this.envCollector.collect(jsonObject, null);
		return true;
	}
}
