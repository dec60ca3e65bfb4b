/*
 * Reports one monitored interface call: name, request and response sizes, result type, elapsed
 * milliseconds, return code and sampling, read from the object returned by monitor.clone(). App
 * version, platform and carrier are added as well. Version and platform are looked up on the first
 * fillJson call and kept in static fields shared by every instance, so the context of that first
 * call decides them for later events.
 */
package com.tencent.wxop.stat.event;

import android.content.Context;

import com.tencent.wxop.stat.NetworkManager;
import com.tencent.wxop.stat.StatAppMonitor;
import com.tencent.wxop.stat.StatSpecifyReportedInfo;
import com.tencent.wxop.stat.common.JsonUtil;
import com.tencent.wxop.stat.common.Util;

import org.json.JSONException;
import org.json.JSONObject;

public class MonitorEvent extends StatEvent {
	/**
	 * Null until the first fillJson call fills it; after that it is reused and never refreshed.
	 */
	private static String cachedAppVersion;
	private static String cachedPlatform;
	private StatAppMonitor monitor = null;

	public MonitorEvent(Context context, int sessionId, StatAppMonitor monitor, StatSpecifyReportedInfo info) {
		super(context, sessionId, info);
		// A null monitor throws NullPointerException here.
		this.monitor = monitor.clone();
	}

	public EventType getEventType() {
		return EventType.MONITOR_STAT;
	}

	public boolean fillJson(JSONObject jsonObject) throws JSONException {
		StatAppMonitor monitor = this.monitor;
		if (monitor != null) {
			jsonObject.put("na", monitor.getInterfaceName());
			jsonObject.put("rq", this.monitor.getReqSize());
			jsonObject.put("rp", this.monitor.getRespSize());
			jsonObject.put("rt", this.monitor.getResultType());
			jsonObject.put("tm", this.monitor.getMillisecondsConsume());
			jsonObject.put("rc", this.monitor.getReturnCode());
			jsonObject.put("sp", this.monitor.getSampling());
			
			if(cachedAppVersion == null) {
				cachedAppVersion = Util.getPackageVersion(this.context);				
			}
			JsonUtil.put(jsonObject, "av", cachedAppVersion);
			
			if(cachedPlatform == null) {
				cachedPlatform = Util.getPlatform(this.context);
			}
			JsonUtil.put(jsonObject, "op", cachedPlatform);					
			// The carrier name is queried on each call, unlike "av" and "op", which come from the
			// static caches.
			jsonObject.put("cn", NetworkManager.getInstance(this.context).getCarrierName());
			return true;
		}
		return false;
	}
}
