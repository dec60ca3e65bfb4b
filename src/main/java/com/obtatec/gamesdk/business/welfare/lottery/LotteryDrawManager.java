/*
 * Asks the game-center server for the lottery countdown and, when a countdown ends, whether it
 * granted a draw chance, and reports both through EventCenter. Each request is a signed POST run
 * on a pool thread from ThreadPoolUtil.execute2, and the reply is parsed on that same thread. A
 * countdown reply that carries event info becomes event 32, and any other reply is only logged.
 * The countdown-end path sends event 33 with true or false for every outcome it handles, so
 * listeners get an answer even when the SDK is not ready, the signature check fails or the JSON
 * can't be parsed.
 */
package com.obtatec.gamesdk.business.welfare.lottery;

import com.obtatec.gameservice.utils.GameUtils;
import com.obtatec.gameservice.utils.LogUtils;
import com.obtatec.gameservice.utils.ThreadPoolUtil;
import com.obtatec.gameservice.utils.UrlSigner;

import java.util.HashMap;

import app.config.GameInfoManager;
import app.event.EventCenter;

import org.json.JSONException;
import org.json.JSONObject;

public class LotteryDrawManager {
	private static final String TAG = "LotteryDrawViewManager";
	/**
	 * Created eagerly when the class loads, so getInstance never returns null and needs no
	 * locking.
	 */
	private static LotteryDrawManager instance = new LotteryDrawManager();

	private LotteryDrawManager() {
	}

	public static LotteryDrawManager getInstance() {
		return instance;
	}

	/** After a new sign-in the lottery event counts as read (event 41 clears the events' unread mark). */
	public void setCheckOutEventRead() {
		EventCenter.sendEvent(41);
	}

	public void requestLotteryInfo() {
		ThreadPoolUtil.execute2(new Runnable() {
			@Override
			public void run() {
				String result = UrlSigner.postSigned("http://gamecenter.example/api/sdk_prize/countdown", buildGameIdParams());
				LogUtils.debug(TAG, "getLotteryInfo :" + result);
				parseLotteryInfo(result);
			}

		});
	}

	private HashMap<String, String> buildGameIdParams() {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("gameId", GameInfoManager.resolveGameId());
		return map;
	}

	/**
	 * Runs on the pool thread. Event 32 carries the countDownEventInfo object itself, and a
	 * missing or empty object sends nothing.
	 */
	private void parseLotteryInfo(String result) {
		if (UrlSigner.isSignInvalid(result)) {
			LogUtils.debug(TAG, "getGameLottyDrawInfo signInvalid false");
			return;
		}
		try {
			JSONObject jsonObject = new JSONObject(result);
			// The data field is read as text and then parsed a second time into its own object.
			JSONObject data = new JSONObject(jsonObject.getString("data"));
			JSONObject eventInfo = data.optJSONObject("countDownEventInfo");
			if (eventInfo == null || eventInfo.length() == 0) {
				LogUtils.debug(TAG, "getGameLottyDrawInfo data is null:" + jsonObject);
				return;
			}
			EventCenter.sendEventWithArgs(32, new Object[] { eventInfo });
		} catch (JSONException e) {
			LogUtils.warnWithThrowable(TAG, LogUtils.getCallerMethod(), e);
			return;
		}
	}

	/**
	 * Checks SDK readiness on the caller's thread before any network work; if the SDK is not
	 * ready, it answers false at once and makes no request.
	 */
	public void onCountDownEnd(final String eventInfoId) {
		if (!GameUtils.isSdkReady()) {
			LogUtils.debug(TAG, "onCountDownEnd isLogin false");
			notifyCountDownEnd(false);
			return;
		}
		requestCountDownEnd(eventInfoId);
	}

	private void requestCountDownEnd(final String eventInfoId) {
		ThreadPoolUtil.execute2(new Runnable() {

			@Override
			public void run() {
				String lotteryResult = UrlSigner.postSigned("http://gamecenter.example/api/sdk_prize/countdownend", buildCountDownEndParams(eventInfoId));
				LogUtils.debug(TAG, "lotteryResult:" + lotteryResult);
				parseCountDownEndResult(lotteryResult);
			}
		});
	}

	private HashMap<String, String> buildCountDownEndParams(String id) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("id", id);
		return params;
	}

	private void parseCountDownEndResult(String result) {
		if (UrlSigner.isSignInvalid(result)) {
			LogUtils.debug(TAG, "onCountDownEnd signInvalid false");
			notifyCountDownEnd(false);
			return;
		}
		try {
			JSONObject jsonObject = new JSONObject(result);
			JSONObject data = new JSONObject(jsonObject.getString("data"));
			// A missing flag counts as no chance won, so a reply without it reports false.
			boolean success = data.optBoolean("receiveLotteryDrawChance", false);
			if (!success) {
				LogUtils.debug(TAG, "parseCountDownEndResult:" + data);
			}
			notifyCountDownEnd(success);
		} catch (JSONException e) {
			LogUtils.warnWithThrowable(TAG, LogUtils.getCallerMethod(), e);
			notifyCountDownEnd(false);
		}
	}

	private void notifyCountDownEnd(boolean success) {
		EventCenter.sendEventWithArgs(33, new Object[] { success });
	}

}
