package com.obtatec.gsp.dao;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The platform's preferences: the timestamp of the last present event seen.
 */
public class GnSDKSharedPreferences {
	private static final String NAME = "gn_sdk";
	private static final String PRESENT_EVENT_TIMESTAMP = "present_event_timestamp";
	private static final String PRESENT_EVENT = "present_event";
	private static GnSDKSharedPreferences sInstance;
	private final SharedPreferences mPreferences;

	private GnSDKSharedPreferences(Context context) {
		mPreferences = context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
	}

	public static synchronized GnSDKSharedPreferences getInstance(Context context) {
		if (sInstance == null) {
			sInstance = new GnSDKSharedPreferences(context);
		}
		return sInstance;
	}

	public String getPresentEeventTimestamp() {
		return mPreferences.getString(PRESENT_EVENT_TIMESTAMP, "");
	}

	public void setPresentEevent(String timestamp, boolean present) {
		mPreferences.edit().putString(PRESENT_EVENT_TIMESTAMP, timestamp).putBoolean(PRESENT_EVENT, present).apply();
	}
}
