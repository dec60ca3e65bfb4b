/*
 * Reports platform, carrier name and an optional sampling string. The carrier is read for each
 * instance at construction, while the platform is fetched by the first instance constructed and
 * kept in a static field for all later ones.
 */
package com.tencent.wxop.stat.event;

import android.content.Context;

import com.tencent.wxop.stat.NetworkManager;
import com.tencent.wxop.stat.StatSpecifyReportedInfo;
import com.tencent.wxop.stat.common.JsonUtil;
import com.tencent.wxop.stat.common.Util;

import org.json.JSONException;
import org.json.JSONObject;

public class NetworkMonitorEvent extends StatEvent {
	private String carrierName = null;
	private static String platform;
	private String sampling = null;

	public NetworkMonitorEvent(Context context, int sessionId, StatSpecifyReportedInfo info) {
		super(context, sessionId, info);
		this.carrierName = NetworkManager.getInstance(context).getCarrierName();
		if(platform == null) {
			platform = Util.getPlatform(context);
		}
	}
	
	public void setSampling(String sampling) {
		this.sampling = sampling;
	}

	public EventType getEventType() {
		return EventType.NETWORK_MONITOR;
	}

	@Override
	public boolean fillJson(JSONObject jsonObject) throws JSONException {
		JsonUtil.put(jsonObject, "op", platform);
		JsonUtil.put(jsonObject, "cn", this.carrierName);
		// Sampling stays null unless setSampling is called; JSONObject.put with null then leaves
		// "sp" out of the output.
		jsonObject.put("sp", this.sampling);
		return true;
	}

}
