/*
 * Reports whether a click comes less than one second after the last accepted click, using one
 * static timestamp shared by all callers.
 */
package com.obtatec.account.sdk.core.utils;

public class RepeatClick {

	private static long lastClickTime;

	public static boolean isFastDoubleClick() {
		long time = System.currentTimeMillis();
		long timeD = time - lastClickTime;
		// A rejected click does not update lastClickTime, so the window counts from the last
		// accepted click; e.g. clicks at t, t+600 and t+1100 ms accept the first and third.
		if (0 < timeD && timeD < 1000) {
			return true;
		}
		lastClickTime = time;
		return false;
	}
}
