/*
 * Builds a custom analytics event: the constructor puts the event id into a new payload, callers
 * fill values through getPayload and may call setDuration, and fillJson writes the result. When
 * the payload has no array values, key-values registered for the same event id in StatServiceImpl
 * are merged into the object values during serialization.
 */
package com.tencent.wxop.stat.event;

import android.content.Context;

import com.tencent.wxop.stat.StatServiceImpl;
import com.tencent.wxop.stat.StatSpecifyReportedInfo;

import java.util.Map;
import java.util.Properties;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomEvent extends StatEvent {
	protected EventPayload payload;
	private long duration = -1;

	public CustomEvent(Context context, int sessionId, String eventId, StatSpecifyReportedInfo info) {
		super(context, sessionId, info);
		this.payload = new EventPayload();
		this.payload.eventId = eventId;
	}

	/**
	 * If objectValues is null or empty, it is replaced by a JSONObject built from the common
	 * properties. Otherwise each property is put on top of it, overwriting keys with the same
	 * name, and a property that fails the JSON put is printed and skipped.
	 */
	private void mergeCommonKeyValues() {
		String evt = payload.eventId;
		if (evt != null) {
			Properties pro = StatServiceImpl.getCommonKeyValueForKVEvent(evt);
			if (pro != null && pro.size() > 0) {
				if (this.payload.objectValues == null || this.payload.objectValues.length() == 0) {
					this.payload.objectValues = new JSONObject(pro);
					return;
				}
			} else {
				return;
			}
			for (Map.Entry entry : pro.entrySet()) {
				try {
					this.payload.objectValues.put(entry.getKey().toString(), entry.getValue());
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	}

	public EventPayload getPayload() {
		return this.payload;
	}

	public void setDuration(long duration) {
		this.duration = duration;
	}

	public EventType getEventType() {
		return EventType.CUSTOM;
	}

	public boolean fillJson(JSONObject jsonObject) throws JSONException {

		jsonObject.put("ei", this.payload.eventId);
		// Duration starts at -1, so "du" is written only after setDuration with a positive value;
		// zero is omitted too.
		if (this.duration > 0) {
			jsonObject.put("du", this.duration);
		}
		// Array values win, so "kv" and "ar" never appear together; if objectValues is still null
		// after the merge, JSONObject.put with null leaves "kv" out.
		if (this.payload.arrayValues == null) {
			//merge common keyvalues
			mergeCommonKeyValues();
			jsonObject.put("kv", this.payload.objectValues);
		} else {
			jsonObject.put("ar", this.payload.arrayValues);
		}

		return true;
	}
}
