/*
 * Schedules a callback through the SDK's postDelayed so it fires once timeoutPeriod has passed
 * since startTimestamp.
 */
package com.obtatec.gameservice.utils;

import app.sdk.core.GameSdk;

/**
 * Utility on delaying or delayed execution utility
 * 
 */
public final class DelayUtil {
	public static void scheduleCallback(final long startTimestamp,
			long timeoutPeriod, final Callback callback) {
		long delay = System.currentTimeMillis() - startTimestamp;
		delay = Math.abs(delay);
		// Remaining wait, floored at 0: a start 1000 ms ago with a 3000 ms timeout gives 2000; a
		// start 5000 ms ago gives 0.
		delay = Math.max(timeoutPeriod - delay, 0);
		delay = Math.min(delay, timeoutPeriod);
		GameSdk.getInstance().postDelayed(new Runnable() {
			@Override
			public void run() {
				callback.onComplete();
			}
		}, delay);
	}

	public interface Callback {
		void onComplete();
	}
}
