/*
 * Shows the daily sign-in panel: it renders sign info and the prize label grid from the page load,
 * sends a sign request when the button is tapped, and then updates the button, count and labels
 * from the reply. isResponseValid handles the page response and fills prizeItems, which
 * onSignResult later reads to decide whether the new prize is a gift. The canClick and canGetGift
 * flags control what a tap does. Network work runs on a pool thread, and UI changes are posted
 * through GameSdkManager. Event 46 acts like a tap, and event 47 reports each sign outcome (1 ok,
 * 0 failed).
 */
package com.obtatec.gamesdk.business.usercenter.daily_sign;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.obtatec.gamesdk.business.core.BaseActivity;
import com.obtatec.gamesdk.business.core.GameSdkManager;
import com.obtatec.gamesdk.business.core.navigation.PageLauncher;
import com.obtatec.gamesdk.business.core.ui.AlphaAnimImageView;
import com.obtatec.gamesdk.business.core.ui.GradientTitleView;
import com.obtatec.gamesdk.floatwindow.support.FloatWindowRes;
import com.obtatec.gameservice.utils.AsyncFetcher;
import com.obtatec.gameservice.utils.GameUtils;
import com.obtatec.gameservice.utils.LogUtils;
import com.obtatec.gameservice.utils.ResourceIds;
import com.obtatec.gameservice.utils.ThreadPoolUtil;
import com.obtatec.gameservice.utils.ToastUtil2;
import com.obtatec.gameservice.utils.UrlSigner;

import app.account.AccountManager;
import app.config.GameInfoManager;
import app.event.EventCallback;
import app.event.EventCenter;
import sdk.stats.report.event.StatisHelper;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class DailySignView extends GradientTitleView {
	private AlphaAnimImageView giftIcon;
	private FlowLabelsView labelsView;
	private TextView signButton;
	private TextView currentPrizeView;
	private TextView nextPrizeView;
	/**
	 * Blocks repeat taps while a sign request is in flight; cleared in onResult and onTimeout.
	 */
	boolean canClick = true;
	/**
	 * Set only by bindGiftState when a gift id arrives; after that a tap opens the gift page
	 * instead of signing.
	 */
	private boolean canGetGift = false;
	private TextView activityTipsView;
	private TextView signCountView;
	/**
	 * giftId, gainType and giftType are filled together in bindGiftState and passed to
	 * PageLauncher.openGiftDetail.
	 */
	private String giftId;
	private String gainType;
	private String giftType;
	private ArrayList<PrizeInfo> prizeItems;
	private OnGetDataResultListener dataListener;
	private EventCallback eventCallback;
	private View.OnClickListener signClickListener;

	public DailySignView(BaseActivity activity, String url, int layoutId) {
		super(activity, url, layoutId);

		// A performed click goes through the same canClick guard as a real tap.
		EventCallback callback = new EventCallback() {
			@Override
			public void onEvent(int eventId, Object... args) {
				signButton.performClick();
			}
		};
		this.eventCallback = callback;
		// Stays registered until destroy unregisters this callback.
		EventCenter.registerListener(callback, 46);
	}

	private void initClickListener() {
		signClickListener = new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (!canClick) {
					return;
				}
				// Set before branching, so a second tap during the request or the page switch does
				// nothing.
				canClick = false;
				if (canGetGift) {
				    PageLauncher.openGiftDetail(activity, giftId, GameInfoManager.resolveGameId(), gainType, giftType);
					StatisHelper.getInstance().onEvent("签到", "点击访问礼包列表详情");
					// The activity finishes here, so canClick is never reset on this path.
					activity.finish();
				} else {
					StatisHelper.getInstance().onEvent("签到", "点击签到");
					requestSign();
				}
			}
		};
	}

	private void requestSign() {
		// The request runs on a pool thread; every result path below must reset canClick or the
		// button stays dead.
		ThreadPoolUtil.execute2(new Runnable() {

			@Override
			public void run() {
				new AsyncFetcher() {
					@Override
					public String fetch() {
						String signUrl = "https://game-service.example/api/Sdk_Webcheckin/checkin";
						// Signs the URL together with the same post map that the page load uses.
						return UrlSigner.sign(signUrl, SignUtils.buildPostParams());
					}
					
					@Override
					public void onResult(final String response) {
						canClick = true;
						if (AccountManager.isDataExpired(response)) {
							LogUtils.debug("DailySignView", "message come from server, login status has expired");
							// Reloads the whole view on the main thread instead of parsing the
							// reply.
							onSessionExpired();
						} else {
							LogUtils.debug("DailySignView", "Sign result:" + response);
							// A reply that fails verification is handled like a timeout: toast,
							// retry text and event 47 with 0.
							if (!UrlSigner.verify(response)) {
								ToastUtil2.show2(ResourceIds.StringIds.checkNet);
								resetSignButton();
								EventCenter.sendEventWithArgs(47, 0);
								return;
							}
							// onSignResult touches views, so it is posted off the fetch callback.
							GameSdkManager.getInstance().post(new Runnable() {
								
								@Override
								public void run() {
									onSignResult(response);
								}
							});
						}
					}
					
					@Override
					public void onTimeout() {
						canClick = true;
						resetSignButton();
						EventCenter.sendEventWithArgs(47, 0);
						ToastUtil2.show2(ResourceIds.StringIds.checkNet);
					}
				}.get();
				
			}
		});
	}
	
	final void onSessionExpired() {
		GameSdkManager.getInstance().post(new Runnable() {
			@Override
			public void run() {
				DailySignView.this.reload();
			}
		});
	}

	/**
	 * Parses the sign reply. Any "msg" is toasted first, even on failure. Only success:true goes
	 * on to update the count, the next-prize text, the gift state and the labels, then sends event
	 * 47 with 1.
	 */
	final void onSignResult(String fixedResponse) {
		try {
			JSONObject respObject = new JSONObject(fixedResponse);
			if (!respObject.isNull("msg")) {
				ToastUtil2.show3(respObject.optString("msg"));
			}
			boolean success = respObject.optBoolean("success");
			if (!success) {
				return;
			}
			// getJSONObject throws if "data" is missing, which ends in the catch and shows the
			// network toast.
			JSONObject actualData = respObject.getJSONObject("data");
			int achievePrizeNo = actualData.optInt("achievePrizeNo");
			String signCount = actualData.optString("signCount");
			SignUtils.logMessage(signCount);
			SignUtils.setEnabled(true);
			EventCenter.sendEvent(13);
			// The fixed "2" is the signed-today status, so when no gift matches, bindGiftState
			// shows the disabled signed-today button.
			String realSign = "2"; 
			nextPrizeView.setText(actualData.optString("nextPrize"));
			// Finds a gift only in prizeItems, which only a successful load in isResponseValid sets.
			// It must also run before setGiftAchieve, which only repaints labels.
			bindGiftState(realSign, achievePrizeNo, actualData);
			labelsView.setGiftAchieve(achievePrizeNo);
			EventCenter.sendEventWithArgs(47, 1);
			StatisHelper.getInstance().onEvent("签到", "签到成功");

		} catch (JSONException e) {
			LogUtils.warnWithThrowable("DailySignView", LogUtils.getCallerMethod(), e);
			ToastUtil2.show2(ResourceIds.StringIds.checkNet);
		}
	}

	final void resetSignButton() {
		GameSdkManager.getInstance().post(new Runnable() {
			@Override
			public void run() {
				signButton.setText(GameUtils.getStringRes(com.obtatec.gamesdk.floatwindow.support.FloatWindowRes.StringRes.signRetry));
			}
		});

	}

	private void onDataLoadSuccess() {
		collapseTitle();
		if (dataListener != null) {
			dataListener.onLoadSuccess();
		}
	}

	private void onDataLoadFailed() {
		expandTitle();
		if (dataListener != null) {
			dataListener.onLoadFailed();
		}
	}

	/**
	 * Fills the header views from the load data; a blank nextPrize hides its view instead of
	 * showing empty text.
	 */
	private void bindSignInfo(final JSONObject actualData) {
		currentPrizeView.setText(actualData.optString("currentPrize"));
		String signCount = actualData.optString("signCount"); // 签到次数
		String nextPrize = actualData.optString("nextPrize"); // 下次签到赠送的奖品
		if (TextUtils.isEmpty(nextPrize)) {
			nextPrizeView.setVisibility(View.GONE);
		} else {
			nextPrizeView.setText(nextPrize);
			nextPrizeView.setVisibility(View.VISIBLE);
		}
		activityTipsView.setText(actualData.optString("activityTips"));
		String signStatus = actualData.optString("signStatus"); // 用来判断是否已经签到
		setSignButtonState(signStatus);
		updateSignCount(signCount, signStatus);
	}

	/**
	 * Status "2" shows the server count as is. Otherwise the count must parse as an integer and
	 * one is added to preview today's sign, for example "4" shows 5.
	 */
	private void updateSignCount(String signCount, String signStatus) {
		if (TextUtils.equals(signStatus, "2")) {
			signCountView.setText(String.valueOf(signCount));
		} else {
			int displayCount = Integer.valueOf(signCount) + 1;
			signCountView.setText(String.valueOf(displayCount));
		}
	}

	/**
	 * A gift reply with an empty giftId falls back to the signed-today state. With an id, the
	 * button turns into an enabled get-gift button and canGetGift is set.
	 */
	private void bindGiftState(String signStatus, int prizeNo, JSONObject actualData) {
		boolean hasGift = hasGiftAchieve(prizeNo);
		if (hasGift) {
			gainType = actualData.optString("gainType");
			giftType = actualData.optString("giftType");
			giftId = actualData.optString("giftId");
			if (TextUtils.isEmpty(giftId)) {
				LogUtils.debug("DailySignView", "did not achieve gift:" + giftId);
				setSignButtonState("2");
			} else {
				canGetGift = true;
				signButton.setText(GameUtils.getStringRes(com.obtatec.gamesdk.floatwindow.support.FloatWindowRes.StringRes.getGift));
				signButton.setClickable(true);
				currentPrizeView.setVisibility(View.GONE);
				signButton.setBackgroundResource(com.obtatec.gamesdk.floatwindow.support.FloatWindowRes.DrawableRes.signButtonEnabledBg);
			}
		} else {
			setSignButtonState(signStatus);
		}
	}

	/**
	 * "2" means already signed: disabled button and hidden current prize. Any other status,
	 * including empty, shows an enabled sign-now button.
	 */
	private void setSignButtonState(String signStatus) {
		if ("2".equals(signStatus)) {
			signButton.setText(GameUtils.getStringRes(com.obtatec.gamesdk.floatwindow.support.FloatWindowRes.StringRes.signedToday));
			currentPrizeView.setVisibility(View.GONE);
			signButton.setClickable(false);
			signButton.setBackgroundResource(com.obtatec.gamesdk.floatwindow.support.FloatWindowRes.DrawableRes.signButtonDisabledBg);
		} else {
			signButton.setClickable(true);
			signButton.setText(GameUtils.getStringRes(com.obtatec.gamesdk.floatwindow.support.FloatWindowRes.StringRes.signNow));
			currentPrizeView.setVisibility(View.VISIBLE);
			signButton.setBackgroundResource(com.obtatec.gamesdk.floatwindow.support.FloatWindowRes.DrawableRes.signButtonEnabledBg);
		}
	}

	/**
	 * True only when an entry has both the same prizeNo and type "gift"; false before any load has
	 * set prizeItems.
	 */
	private boolean hasGiftAchieve(int prizeNo) {
		if (prizeItems == null) {
			return false;
		}
		for (PrizeInfo prizeItem : prizeItems) {
			if (prizeNo == prizeItem.prizeNo && (TextUtils.equals(prizeItem.prizeType, "gift"))) {
				return true;
			}
		}
		return false;
	}

	@Override
	protected HashMap<String, String> getPostMap() {
		return SignUtils.buildPostParams();
	}

	@Override
	protected void onViewInflated(View rootView) {
		super.onViewInflated(rootView);
		giftIcon = (AlphaAnimImageView) rootView.findViewById(com.obtatec.gamesdk.floatwindow.support.FloatWindowRes.IdRes.giftIcon);
		labelsView = (FlowLabelsView) rootView.findViewById(com.obtatec.gamesdk.floatwindow.support.FloatWindowRes.IdRes.labelsView);
		signButton = (TextView) rootView.findViewById(com.obtatec.gamesdk.floatwindow.support.FloatWindowRes.IdRes.signButton);
		currentPrizeView = (TextView) rootView.findViewById(com.obtatec.gamesdk.floatwindow.support.FloatWindowRes.IdRes.currentPrize);
		nextPrizeView = (TextView) rootView.findViewById(com.obtatec.gamesdk.floatwindow.support.FloatWindowRes.IdRes.nextPrize);
		activityTipsView = (TextView) rootView.findViewById(com.obtatec.gamesdk.floatwindow.support.FloatWindowRes.IdRes.activityTips);
		signCountView = (TextView) rootView.findViewById(com.obtatec.gamesdk.floatwindow.support.FloatWindowRes.IdRes.signCount);
		// Must run before setOnClickListener, which would otherwise receive a null listener.
		initClickListener();
		signButton.setOnClickListener(signClickListener);
	}

	@Override
	protected void resetTitleState() {
		setTitleText(GameUtils.getStringRes(com.obtatec.gamesdk.floatwindow.support.FloatWindowRes.StringRes.dailySignTitle));
	}

	public void setOnGetDataResultListener(OnGetDataResultListener dataListener) {
		this.dataListener = dataListener;
	}

	@Override
	public void show() {
		super.show();
		this.viewHelper.showContent();
	}

	/**
	 * Parses the page load. A failure, a missing "data" or an empty prize list calls
	 * onDataLoadFailed and returns false, and prizeItems keeps its old value. On success it binds
	 * the header, stores the prizes, builds the labels and collapses the title.
	 */
	@Override
	protected boolean isResponseValid(String response) {
		try {
			LogUtils.debug("DailySignView", "get result:" + response);
			JSONObject respObject = new JSONObject(response);
			boolean success = respObject.optBoolean("success", false);
			if (!success) {
				onDataLoadFailed();
				return false;
			}

			JSONObject actualData = respObject.getJSONObject("data");
			ArrayList<PrizeInfo> items = SignUtils.parsePrizes(actualData.optJSONArray("list"));
			if (items.size() == 0) {
				onDataLoadFailed();
				return false;
			}

			// bindSignInfo runs before prizeItems is replaced; it does not read the list.
			bindSignInfo(actualData);
			prizeItems = items;

			labelsView.setItems(prizeItems);
		} catch (JSONException e) {
			LogUtils.warnWithThrowable("DailySignView", LogUtils.getCallerMethod(), e);
			ToastUtil2.showOnMainThread(ResourceIds.StringIds.checkNet);
			onDataLoadFailed();
			return false;
		}

		onDataLoadSuccess();
		return true;
	}

	@Override
	protected int getMaxScrollHeight() {
		// The scroll limit for the title effect is the gift icon's current height.
		return giftIcon.getHeight();
	}

	@Override
	public void destroy() {
		super.destroy();
		clearCache();
		EventCenter.unregisterListener(eventCallback);
	}

	@Override
	public boolean isAtTop() {
		// Reports the top only when the scroll view has no vertical offset.
		return scrollView.getScrollY() == 0;
	}

	public static interface OnGetDataResultListener {
		public void onLoadSuccess();

		public void onLoadFailed();
	}
}
