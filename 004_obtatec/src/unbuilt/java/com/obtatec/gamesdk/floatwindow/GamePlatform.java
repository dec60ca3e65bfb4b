/*
 * Static entry points a game calls into the SDK. init hands the application and API key to
 * GamePlatformInner, places the floating box at the left-top origin and initialises quit info. The
 * other methods forward permission requests, activity results, login and the quit dialog to their
 * helpers.
 */
package com.obtatec.gamesdk.floatwindow;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.obtatec.gamesdk.floatwindow.core.GamePlatformInner;
import com.obtatec.gamesdk.floatwindow.plugin_upgrade.PluginManager;
import com.obtatec.gamesdk.floatwindow.ui.QuitDialog;
import com.obtatec.gamesdk.floatwindow.ui.QuitInfoManager;
import com.obtatec.gamesdk.floatwindow.utils.StatisHelper;
import com.obtatec.gameservice.utils.OverlayPermissionManager;
import com.obtatec.gsp.GnEFloatingBoxPositionModel;

public class GamePlatform {

	/**
	 * Fixed request code passed on every loginAccount call.
	 */
	private static final int LOGIN_REQUEST_CODE = 111;

	private GamePlatform() {
	}

	public static void setFloatingBoxOriginPosition(GnEFloatingBoxPositionModel position) {
		GamePlatformInner.getInstance().setFloatingBoxOriginPosition(position);
	}

	public static void init(Application application,String apiKey) {
		GamePlatformInner.getInstance().init(application,apiKey);
		// Runs after the inner init, so the position is set on a platform that already holds the
		// application and key.
		setFloatingBoxOriginPosition(GnEFloatingBoxPositionModel.LEFT_TOP);
		QuitInfoManager.getInstance().init();
	}

	/**
	 * After the overlay permission request, the payment plugin is installed silently unless it is
	 * already present.
	 */
	public static void requestFloatWindowsPermission(Activity activity) {
		OverlayPermissionManager.requestFloatWindowsPermission(activity);

		if (PluginManager.getInstance().isPluginInstalled(activity)) {
			return;
		}
		PluginManager.getInstance().onlySilentInstall(activity);
	}

	public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		OverlayPermissionManager.onActivityResult(activity, requestCode, resultCode, data);
	}

	/**
	 * 登录账号，透传返回accountInfo
	 * 
	 * @param activity
	 * @param isAutoLogin
	 * @param loginListener
	 */
	public static void loginAccount(Activity activity, boolean isAutoLogin, LoginListener loginListener) {
		GamePlatformInner.getInstance().loginAccount(activity, LOGIN_REQUEST_CODE, isAutoLogin, loginListener);
	}

	public static void quitGame(final Activity activity, QuitGameCallback callback) {
		QuitDialog quitDialog = new QuitDialog(activity, callback);
		// The dialog closes on back but not on an outside tap, and a statistics event is sent just
		// before it is shown.
		quitDialog.setCancelable(true);
		quitDialog.setCanceledOnTouchOutside(false);
		StatisHelper.get().send("退出", "显示退出游戏对话框");
		quitDialog.show();
	}

	public static interface LoginListener {
		void onSuccess(AccountInfo info);

		void onError(Object reason);

		void onCancel();
	}
}
