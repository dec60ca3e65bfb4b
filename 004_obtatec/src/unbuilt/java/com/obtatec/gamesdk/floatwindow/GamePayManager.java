/*
 * Runs payment in two stages. pay(order) checks the key, checks that the order's user and player
 * ids match the logged-in ones in Constant, and makes sure the payment plugin is installed. It
 * then asks GnCreateOrderUtils to create an order. A response with the expected status goes to
 * pay(orderInfo), which repeats the account and plugin checks and then calls
 * UnifiedPaymentPlatform. Each outcome reported reaches the game through the GamePayCallBack it
 * supplied, including the intermediate onCreateOrderSuccess.
 */
package com.obtatec.gamesdk.floatwindow;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.obtatec.gamesdk.business.core.GameSdkApplication;
import com.obtatec.gamesdk.floatwindow.core.GamePlatformInner;
import com.obtatec.gamesdk.floatwindow.net.NetworkUtil;
import com.obtatec.gamesdk.floatwindow.plugin_upgrade.PluginManager;
import com.obtatec.gamesdk.floatwindow.ui.WaittingDialog;
import com.obtatec.gamesdk.floatwindow.utils.Constant;
import com.obtatec.gameservice.listener.GameListener;
import com.obtatec.gameservice.utils.LogUtils;
import com.obtatec.gsp.unified.UnifiedPaymentPlatform;
import com.obtatec.gsp.unified.listener.UnifiedOrderCallback;
import com.obtatec.gsp.unified.listener.UnifiedPayCallback;
import com.obtatec.pay.third.GnCreateOrderUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class GamePayManager {
	private static final String TAG = "GamePayManager";
	private static GamePayManager mInstance;

	private GamePayManager() {
	}

	/**
	 * The holder class is loaded only on first use, so the single instance is created on the first
	 * call.
	 */
	public static synchronized GamePayManager getInstance() {
		return GamePayManagerHolder.sInstance;
	}

	private static class GamePayManagerHolder {
		public static GamePayManager sInstance = new GamePayManager();
	}

	/**
	 * 只有登录后才能支付，并且一定要保证下单和登录是同一个账号，否则支付失败
	 * 
	 * @param activity
	 * @param order
	 * @param privateKey
	 */
	public void pay(final Activity activity, final GameOrder order, final String privateKey) {
		// An empty or null key fails at once, before any account or plugin check; order and its
		// callback must be non-null because they are dereferenced here.
		if (TextUtils.isEmpty(privateKey)) {
			order.mGamePayCallback.onPayFail(new Exception("privateKey is null"));
			return;
		}
		// An empty user id skips this check; a non-empty one must equal the logged-in
		// Constant.sUuid, or the payment fails before any order is created.
		if (!TextUtils.isEmpty(order.mUserId) && !TextUtils.equals(order.mUserId, Constant.sUuid)) {
			order.mGamePayCallback.onPayFail(new Exception("下单和登录的帐号不一致"));
			return;
		}
		// The same rule applies to the player id, checked against Constant.sPlayerId.
		if (!TextUtils.isEmpty(order.mPlayerId) && !TextUtils.equals(order.mPlayerId, Constant.sPlayerId)) {
			order.mGamePayCallback.onPayFail(new Exception("下单和登录的帐号不一致"));
			return;
		}
		// With the plugin already present the order is created directly; otherwise checkPlugin
		// runs and the flow continues in its listener.
		if (PluginManager.getInstance().isPluginInstalled(activity)) {
			createOrder(activity, order, privateKey);
		} else {
			PluginManager.getInstance().checkPlugin(activity, new GameListener() {
				@Override
				public void onEvent(int eventId, Object... parms) {
					// The waiting dialog is dismissed for every event, before the id is examined.
					WaittingDialog.getInstance().dismissDialog();
					switch (eventId) {
					// Events 26 and 28 continue to order creation and 27 reports failure; any
					// other id ends the flow with no callback.
					case 26:
					case 28:
						createOrder(activity, order, privateKey);
						break;
					case 27:
						order.mGamePayCallback.onPayFail(new Exception("因安装金立钱包失败导致不能支付"));
						break;
					}
				}
			});
		}
	}

	private void createOrder(final Activity activity, final GameOrder order, final String privateKey) {
		UnifiedOrderCallback orderCallBack = new UnifiedOrderCallback() {
			@Override
			public void onSuccess(String orderInfo) {
				// The game hears that the order exists before its status is checked, so it can get
				// onCreateOrderSuccess followed by onPayFail.
				order.mGamePayCallback.onCreateOrderSuccess(orderInfo);
				try {
					final JSONObject orderObj = new JSONObject(orderInfo);
					// getString throws if status is missing, and non-JSON text throws in the
					// constructor; both land in the catch and become onPayFail.
					final String orderStatus = orderObj.getString(STATUS);
					if ("200010000".equals(orderStatus)) {
						pay(activity, orderInfo, order.mGamePayCallback);
					} else {
						// Any other status fails, with the whole response text as the exception
						// message.
						throw new Exception(orderInfo);
					}
				} catch (Exception e) {
					order.mGamePayCallback.onPayFail(e);
				}
			}

			@Override
			public void onError(Exception error) {
				order.mGamePayCallback.onPayFail(error);
			}
		};
		// The total fee fills two consecutive arguments, and two empty strings fill the last slots
		// before the callback.
		GnCreateOrderUtils.getAmigoUnifiedOrder(activity, privateKey, GamePlatformInner.getInstance().mApiKey, order.mOutOrderNo, order.mUserId,
				order.mSubject, order.mTotalFee, order.mTotalFee, order.mSubmitTime, order.mExpireTime, order.mNotifyURL, order.mPlayerId, "", "", orderCallBack);
	}

	/**
	 * 调用三方下单接口后回调给游戏的orderInfo
	 * 
	 * @param activity
	 * @param orderInfo
	 * @param payCallback
	 */
	public void pay(final Activity activity, final String orderInfo, final GamePayCallBack payCallback) {
		// Parses orderInfo only to compare its user_id with the logged-in account; malformed JSON
		// is logged and reported as a failure.
		try {
			final JSONObject orderJson = new JSONObject(orderInfo);
			final String userId = orderJson.optString(USER_ID);
			// A missing or empty user_id is accepted, matching the rule in the order-based pay.
			if (!TextUtils.isEmpty(userId) && !TextUtils.equals(userId, Constant.sUuid)) {
				payCallback.onPayFail(new Exception("下单和登录的帐号不一致"));
				return;
			}
		} catch (JSONException e) {
			LogUtils.loge(TAG, LogUtils.getFunctionName(), e);
			payCallback.onPayFail(e);
			return;
		}
		// Because this method repeats the plugin check itself, a game that already holds an order
		// response can call it directly.
		if (PluginManager.getInstance().isPluginInstalled(activity)) {
			doPay(activity, orderInfo, payCallback);
		} else {
			PluginManager.getInstance().checkPlugin(activity, new GameListener() {
				@Override
				public void onEvent(int eventId, Object... parms) {
					WaittingDialog.getInstance().dismissDialog();
					switch (eventId) {
					case 26:
					case 28:
						doPay(activity, orderInfo, payCallback);
						break;
					case 27:
						payCallback.onPayFail(new Exception("因安装金立钱包失败导致不能支付"));
						break;
					}
				}
			});
		}
	}

	private void doPay(final Activity activity, String orderInfo, final GamePayCallBack payCallback) {
		UnifiedPayCallback payCallBack = new UnifiedPayCallback() {
			@Override
			public void onSuccess() {
				payCallback.onPaySuccess();
				// Only success triggers the delayed gift-ticket check tagged consume; an error
				// only reaches the callback.
				NetworkUtil.checkGiftTicketDelay(CONSUME);
			}

			@Override
			public void onError(Exception error) {
				payCallback.onPayFail(error);
			}
		};
		// The bundle carries the logged-in ids from Constant, not the ones inside orderInfo, plus
		// the raw order response under order_response_info.
		Bundle mBundlePara = new Bundle();
		mBundlePara.putString(USER_ID, Constant.sUuid);
		mBundlePara.putString(PLAYER_ID, Constant.sPlayerId);
		mBundlePara.putString("order_response_info", orderInfo);
		UnifiedPaymentPlatform.getInstance(GameSdkApplication.getInstance().getApplicationContext()).pay(activity, mBundlePara, payCallBack);
	}

	public static final String USER_ID = "user_id";
	public static final String PLAYER_ID = "player_id";
	private static final String STATUS = "status";
	private static final String CONSUME = "consume";

}
