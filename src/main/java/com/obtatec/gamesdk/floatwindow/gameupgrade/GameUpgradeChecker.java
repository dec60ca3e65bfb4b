/*
 * Queries a server for a newer version of the running game and broadcasts the result. checkVersion
 * starts a check only when none is running. checkInfo marks the state as checking and, on a
 * ThreadPoolUtil worker, posts this package's name and version when a network is connected. It
 * parses the JSON reply into a GameUpgradeInfo or null, marks the check finished and sends it as
 * EventCenter event 20. mStatus is volatile because the calling thread and the worker both write
 * it.
 */
package com.obtatec.gamesdk.floatwindow.gameupgrade;

import com.obtatec.gameservice.utils.GameUtils;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

import app.sdk.core.net.HttpRequest;
import com.obtatec.gamesdk.floatwindow.utils.JSONParser;
import com.obtatec.gameservice.utils.LogUtils;
import com.obtatec.gameservice.utils.ThreadPoolUtil;
import com.obtatec.gamesdk.floatwindow.utils.Util;
import app.event.EventCenter;

import java.io.File;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class GameUpgradeChecker {

	private static final int STATUS_NOT_CHECK = 0;
	private static final int STATUS_CHECKING = 1;
	private static final int STATUS_CHECK_FINISH = 2;

	private static volatile int mStatus = STATUS_NOT_CHECK;

	/**
	 * Being synchronized makes the check of mStatus and its change to STATUS_CHECKING atomic
	 * across callers, so a second call during a running check does nothing.
	 */
	public static synchronized void checkVersion() {
		switch (mStatus) {
		case STATUS_NOT_CHECK:
		case STATUS_CHECK_FINISH:
			checkInfo();
			break;
		default:
			break;
		}
	}

	private static void checkInfo() {
		// The state is set before posting, so a call arriving while the worker is still queued is
		// ignored.
		mStatus = STATUS_CHECKING;
		ThreadPoolUtil.post(new Runnable() {

			@Override
			public void run() {
				String netData = "";

				if (GameUtils.isNetworkConnected()) {
					// When offline netData stays empty, parseNetData returns null, and listeners
					// still get the event, with a null payload.
					netData = getUpgradeData();
				}
				LogUtils.debug("test", "getUpgradeData=" + netData);

				GameUpgradeInfo upgradeInfo = parseNetData(netData);
				// The check is marked finished before the event is sent, so a listener may start a
				// new check right away.
				mStatus = STATUS_CHECK_FINISH;
				EventCenter.sendEventWithArgs(20, new Object[] { upgradeInfo });
			}

		});
	}

	private static String getUpgradeData() {
		HashMap<String, String> params = new HashMap<String, String>();

		try {
			PackageInfo pi = GameUtils.getPackageInfo(GameUtils.getPackageName());
			File file = new File(pi.applicationInfo.publicSourceDir);
			GameUtils.getFileMd5(file);

			// If reading the package info throws, these puts may be skipped and the request is
			// still sent with fewer or no parameters.
			params.put("packageName", pi.packageName);
			params.put("versionName", pi.versionName);
			params.put("versionCode", String.valueOf(pi.versionCode));
		} catch (Exception e) {
			LogUtils.debug("test", "" + e); // 这个地方有trycatch
		}

		final String url = "https://api.game.example/Api/Sdk_Game/gameUpgrade";
		// Performed on the worker thread from checkInfo, so it blocks only that thread.
		return HttpRequest.post(url, params);
	}

	private static GameUpgradeInfo parseNetData(String netData) {
		// Empty replies and replies that fail the JSONParser sign check give null without parsing.
		if (TextUtils.isEmpty(netData) || !JSONParser.hasGioneeSign(netData)) {
			return null;
		}

		GameUpgradeInfo upgradeInfo;
		try {
			JSONObject jsonObject = new JSONObject(netData);
			// getJSONObject throws when "data" is missing, which ends in the catch and a null
			// result; fields missing inside "data" become empty strings through optString.
			JSONObject data = jsonObject.getJSONObject("data");

			String upgradeType = data.optString("upgradeType");
			String newPackageName = data.optString("packageName");
			String newVersionName = data.optString("newVersionName");
			String newVersionCode = data.optString("newVersionCode");
			String newAppSize = data.optString("appSize");
			String newPatchSize = data.optString("patchSize");
			String newGameId = data.optString("gameId");
			String downloadUrl = data.optString("downloadUrl");
			upgradeInfo = new GameUpgradeInfo(upgradeType, newPackageName, newVersionName, newVersionCode, newAppSize, newPatchSize, newGameId, downloadUrl);
		} catch (JSONException e) {
			upgradeInfo = null;
			LogUtils.debug("test", "" + e); // 这个地方有trycatch
		}
		return upgradeInfo;
	}

}
