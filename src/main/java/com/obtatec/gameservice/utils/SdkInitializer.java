/*
 * Initializes the game SDK on a pool thread with an app key and the SDK type, then reports a
 * statistics event.
 */
package com.obtatec.gameservice.utils;

import android.content.Context;

import app.sdk.core.GameSdk;
import sdk.stats.report.event.StatisHelper;

public class SdkInitializer {
	public static void initSdk(final Context context) {
		ThreadPoolUtil.execute2(new Runnable() {

			@Override
			public void run() {
				GameSdk.getInstance().initialize(context, "YOUR_APP_KEY",
						GameUtils.getSdkType());
				StatisHelper.getInstance().onEvent("SDK接入", "没有初始化SDK");

			}
		});
	}
}
