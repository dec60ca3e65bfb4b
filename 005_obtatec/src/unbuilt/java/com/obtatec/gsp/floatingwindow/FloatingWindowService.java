/*
 * Runs as a background service that shows or hides the notice, floating and ticket windows
 * depending on whether this app is on top and both logins hold. Every activity resume or pause
 * schedules a focus check one second later; the check switches all three managers together and
 * reports pause or resume statistics only when visibility changes. Static fields share the app
 * context, application and a Handler with other classes. exit undoes the callbacks, receiver and
 * pending check set up in init.
 */
package com.obtatec.gsp.floatingwindow;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;

import com.obtatec.gamesdk.core.GamePlatformInner;
import com.obtatec.gamesdk.floatingwindow.FloatManager;
import com.obtatec.gamesdk.net.NetworkUtil;
import com.obtatec.gamesdk.notice.NoticeManager;
import com.obtatec.gamesdk.ticket.TicketManager;
import com.obtatec.gamesdk.unread.UnreadStatusManager;
import com.obtatec.gamesdk.utils.Constant;
import com.obtatec.gamesdk.utils.StatisHelper;
import com.obtatec.gamesdk.utils.Util;

public class FloatingWindowService extends Service {

	/**
	 * Milliseconds between an activity resume or pause and the focus check that follows it.
	 */
	private static final int CHECK_FOCUS_DELAY = 1000;
	private static final String ACTION_UPDATE_VERSION = "com.obtatec.gameservice.UPDATE_VERSION";
	/**
	 * Last visibility applied by the focus check; it limits the statistics calls to one per
	 * transition.
	 */
	private boolean mIsCurrentApp = false;
	private static Context sAppContext;
	private static Handler sHandler = new Handler();
	private static Application sApplication;
	private NoticeManager mNoticeManager;
	private FloatManager mFloatManager;
	private TicketManager mTicketManager;
	/**
	 * Public static flag that must be true, along with the top-app and account-login checks, for
	 * the windows to show.
	 */
	public static boolean sGameLoginFlag = false;
	
	
	private BroadcastReceiver mReceiver = new UnreadStatusManager.UnreadBroadcastReceiver();

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// START_NOT_STICKY tells the system not to recreate the service after killing it unless
		// new start intents are pending.
		return Service.START_NOT_STICKY ;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		init();
	}

	private void init() {
		sAppContext = this.getApplicationContext();
		registerActivityLifecycleCallbacks();
		mNoticeManager = NoticeManager.getInstance();
		mFloatManager = FloatManager.getInstance();
		mTicketManager = TicketManager.getInstance();

		IntentFilter filter = new IntentFilter(ACTION_UPDATE_VERSION);
		registerReceiver(mReceiver, filter);
	}

	private void registerActivityLifecycleCallbacks() {
		sApplication = this.getApplication();
		sApplication.registerActivityLifecycleCallbacks(mActivityLifecycleCallbacks);
	}

	private void startAppFocusCheck() {
		// Removing any pending check first means a burst of resume and pause events within one
		// second yields a single check, run one second after the last event.
		sHandler.removeCallbacks(mAppFocusCheckRunnable);
		sHandler.postDelayed(mAppFocusCheckRunnable, CHECK_FOCUS_DELAY);
	}

	private boolean isCurrentApp() {
		return getPackageName().equals(Util.getTopActivityPkgName());
	}

	private Runnable mAppFocusCheckRunnable = new Runnable() {

		@Override
		public void run() {
			boolean isCurrentApp = isCurrentApp();
			showOrHideWindows(isCurrentApp);
		}

		private void showOrHideWindows(boolean isCurrentApp) {
		    boolean isGspLoginFlag = GamePlatformInner.getInstance().isAccountLogin(sAppContext);
			// Any false condition hides everything: with the app on top and the account logged in
			// but sGameLoginFlag false, the windows are still hidden.
			if (isCurrentApp && isGspLoginFlag && sGameLoginFlag)
				showWindows();
			else
				hideWindows();
		}

	};

	private void hideWindows() {
		foreToBackStatis();
		mNoticeManager.hideNotice();
		mFloatManager.dismissFloat();
		mTicketManager.hide();
	}

	private void showWindows() {
		backToForeStatis();
		

		mNoticeManager.showNoticeIfNeed();
		mFloatManager.showFloat();
		mTicketManager.show();

	}

	private void foreToBackStatis() {
		// Only the visible-to-hidden transition reports a pause, so repeated hides send nothing.
		if (mIsCurrentApp) {
			mIsCurrentApp = false;
			StatisHelper.get().zaltaviaOnPause();
		}
	}

	private void backToForeStatis() {
		if (!mIsCurrentApp) {
			mIsCurrentApp = true;
			StatisHelper.get().zaltaviaOnResume();
		}
	}

	private Application.ActivityLifecycleCallbacks mActivityLifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {

		@Override
		public void onActivityStopped(Activity activity) {
		}

		@Override
		public void onActivityStarted(Activity activity) {
		}

		@Override
		public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
		}

		@Override
		public void onActivityResumed(Activity activity) {
			startAppFocusCheck();
		}

		@Override
		public void onActivityPaused(Activity activity) {
			// Focus may pass to another top activity, so re-check instead of assuming.
			startAppFocusCheck();
		}

		@Override
		public void onActivityDestroyed(Activity activity) {
		}

		@Override
		public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
		}
	};

	public static Context getAppContext() {
		return sAppContext;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onDestroy() {
		// exit unregisters the lifecycle callbacks and the receiver registered in init and removes
		// any pending check, so no focus check fires after destruction.
		exit();
		super.onDestroy();
	}

	private void exit() {
		sHandler.removeCallbacks(mAppFocusCheckRunnable);
		sApplication.unregisterActivityLifecycleCallbacks(mActivityLifecycleCallbacks);
		mNoticeManager.exit();
		mFloatManager.exit();

		// Clears the shared account name kept in Constant.
		Constant.sAccount = "";
		NetworkUtil.cancleTimer();
		if (mReceiver != null) {
			unregisterReceiver(mReceiver);
		}
	}

	/**
	 * Static helpers that let other classes queue or cancel work on the same Handler the focus
	 * check uses.
	 */
	public static void removeCallbacks(Runnable action) {
		sHandler.removeCallbacks(action);
	}

	public static void post(Runnable action) {
		sHandler.post(action);
	}

	public static void postDelayed(Runnable action, long delayMillis) {
		sHandler.postDelayed(action, delayMillis);
	}

}
