/*
 * Polls the feedback endpoint after a delay to see whether answers to the player's questions
 * changed. It compares the server's "version" with the stored version. On a change it raises a
 * persisted reply flag and sends an event. It also drops the cached feedback list and stores the
 * new version.
 */
package com.obtatec.gamesdk.business.help;

import com.obtatec.gamesdk.business.core.ui.GameViewDataCache;
import app.event.EventCenter;
import com.obtatec.gameservice.utils.UrlSigner;
import com.obtatec.gameservice.utils.LogUtils;
import com.obtatec.gameservice.utils.PrefsUtils;
import com.obtatec.gameservice.utils.ThreadPoolUtil;

import java.util.HashMap;

import org.json.JSONObject;

public class FeedbackManager {
	public static final String VERSION_KEY = "feedback_version_key";
	public static final String FEEDBACK_NOTIFY_KEY = "feedback_notify_key";

	public static void check() {
		// The work runs through ThreadPoolUtil after a delay of 20 * 1000 rather than on the
		// caller's thread.
		ThreadPoolUtil.postDelayed(new Runnable() {
			@Override
			public void run() {
				HashMap<String, String> params = new HashMap<String, String>();
				params.put("dataVersion", PrefsUtils.getString2(VERSION_KEY));
				String data = UrlSigner.post("http://game.example/api/Sdk_Feedback/myFeedback?page=", params);
				LogUtils.e("feedbackVersion = " + PrefsUtils.getString2(VERSION_KEY));
				LogUtils.e("feedbackData = " + data);
				boolean hasNewData = hasNewData(data);
				if (hasNewData) {
					setReplyNotify(true);
					setDirty();
					// The new version is stored last, so the next check compares against this
					// response.
					PrefsUtils.putVersionFromJson(VERSION_KEY, data);
				}
			}
		}, 20 * 1000);
	}

	/** A valid answer whose "version" differs from the stored one (putVersionFromJson stores it). */
	private static boolean hasNewData(String data) {
		// Any exception yields false, including unparsable data or a missing "version" field.
		try {
			String version = new JSONObject(data).getString("version");
			return UrlSigner.isValidResponse(data) && !version.equals(PrefsUtils.getString2(VERSION_KEY));
		} catch (Exception e) {
			return false;
		}
	}

	public static void setDirty() {
		// The cache key is the feedback list URL, so the next list load fetches fresh data.
		GameViewDataCache.remove("http://game.example/api/Sdk_Feedback/myFeedback?page=");
	}

	public static void setReplyNotify(boolean needNotify) {
		// The flag is stored before the event is sent, so listeners reading it see the new value.
		PrefsUtils.putBoolean(FEEDBACK_NOTIFY_KEY, needNotify);
		sentFeedbackEvent();
	}

	private static void sentFeedbackEvent() {
		// 6: question reply received
		EventCenter.sendEventWithArgs(6);
	}
}
