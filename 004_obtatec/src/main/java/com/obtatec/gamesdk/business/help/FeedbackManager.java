package com.obtatec.gamesdk.business.help;

import com.obtatec.gamesdk.business.core.ui.GameViewDataCache;
import com.obtatec.gameservice.listener.GameListenerManager;
import com.obtatec.gameservice.utils.JsonUtils;
import com.obtatec.gameservice.utils.LogUtils;
import com.obtatec.gameservice.utils.PreferenceManager;
import com.obtatec.gameservice.utils.ThreadPoolUtil;

import java.util.HashMap;

public class FeedbackManager {
	public static final String VERSION_KEY = "feedback_version_key";
	public static final String FEEDBACK_NOTIFY_KEY = "feedback_notify_key";

	/**
	 * Runs once, 20 seconds after the call, on the thread pool, posting the locally stored data
	 * version.
	 */
	public static void check() {
		ThreadPoolUtil.postDelayed(new Runnable() {
			@Override
			public void run() {
				HashMap<String, String> params = new HashMap<String, String>();
				params.put("dataVersion", PreferenceManager.getString(VERSION_KEY));
				String data = JsonUtils.postData("http://game.example/api/Sdk_Feedback/myFeedback?page=", params);
				LogUtils.e("feedbackVersion = " + PreferenceManager.getString(VERSION_KEY));
				LogUtils.e("feedbackData = " + data);
				boolean hasNewData = JsonUtils.hasNewData(data);
				if (hasNewData) {
					// On new data, first set the reply flag, which also fires event 6. Then drop
					// the cached list page so it reloads, and finally store the new version.
					setReplyNotify(true);
					setDirty();
					PreferenceManager.saveVersion(VERSION_KEY, data);
				}
			}
		}, 20 * 1000);
	}

	public static void setDirty() {
		// Removes the cache entry keyed by the same URL the check posts to.
		GameViewDataCache.remove("http://game.example/api/Sdk_Feedback/myFeedback?page=");
	}

	public static void setReplyNotify(boolean needNotify) {
		PreferenceManager.putBoolean(FEEDBACK_NOTIFY_KEY, needNotify);
		sentFeedbackEvent();
	}

	private static void sentFeedbackEvent() {
		// 6: question reply received
		GameListenerManager.onEvent(6);
	}
}
