package com.obtatec.gsp.util;

import android.content.Context;

/**
 * Log writing set up with the application context at init.
 */
public class WriteLogUtil {
	private static Context sContext;

	public static void init(Context context) {
		sContext = context.getApplicationContext();
	}
}
