package com.obtatec.gameservice.adaptive;

import android.app.AlarmManager;
import android.app.PendingIntent;

/**
 * The alarm part of ServiceCompat under the name its callers use.
 */
public final class AlarmCompat {
	public static void setAlarm(AlarmManager am, PendingIntent pendingIntent, long nowSystemTime, int intervalHour) {
		ServiceCompat.scheduleExact(am, pendingIntent, nowSystemTime, intervalHour);
	}
}
