/*
 * Runs as a blank, short-lived activity that launches one outside screen and then finishes. The
 * screen can be a pay intent passed in by startPayByActivity, the package installer for a file
 * path, an account upgrade when a pid is given, or the login screen otherwise. onCreate reads the
 * extras, and requestBussiness picks one branch. onActivityResult sends pay results to the static
 * PayCallback and all other results to GnCommplatform. For installs, a package-added receiver and
 * a resume counter both lead to callback, which rechecks through the static install listener,
 * unregisters, finishes and starts an empty instance.
 */
package com.obtatec.gsp.service.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.obtatec.gsp.GnCommplatform;
import com.obtatec.gsp.GnEType;
import com.obtatec.gsp.common.GnCommonConfig;
import com.obtatec.gsp.provider.FileProvider;
import com.obtatec.gsp.service.GnBaseInstallListener;
import com.obtatec.gsp.service.account.AccountImpl;
import com.obtatec.gsp.util.GnCommonUtil;
import com.obtatec.gsp.util.GnLogUtil;
import com.obtatec.gsp.util.GnUtils;
import com.obtatec.gsp.util.WriteApkcomment;
import com.obtatec.pay.gsp.PayCallback;

import java.io.File;

/** 
 * 辅助Activity，用于启动登录、支付升级、支付及安装页面，处理完结果后finish()。 
 */
public class AssistActivity extends Activity {
	/**
	 * Shared by all instances and set through setGnBaseInstallListener; callback calls onReCheck
	 * on it, so it must be set before an install starts.
	 */
	private static GnBaseInstallListener sGnBaseInstallListener;
	/**
	 * Read from the filePath extra; when it is set, the install branch runs and onResume counts
	 * resumes.
	 */
	private String mFilePath;
	/**
	 * Set only while the package-added receiver is registered; callback and onDestroy both
	 * unregister it and clear it.
	 */
	private BroadcastReceiver mBroadcastReceiver;
	/**
	 * Resume counter for installs: 0 before the first resume, 1 after this activity's own first
	 * resume, and 2 on the return from the installer, which triggers callback.
	 */
	private int mStartInstallActivity;
	/**
	 * Only INSTALL_APP_REQUESTCODE and PAY_REQUESTCODE are matched in onActivityResult; any other
	 * code, including a caller-supplied login or upgrade code, goes to GnCommplatform.
	 */
	public static final int LOGIN_REQUEST_CODE = 111;
	public static final int UPGRADE_USING_ACCOUNT_CODE = 222;
	public static final int INSTALL_APP_REQUESTCODE = 333;
	public static final int PAY_REQUESTCODE = 444;
	/**
	 * Static, so each startPayByActivity call replaces the previous callback.
	 */
	private static PayCallback sPayCallback;

	/** 
	 * 通过本Activity启动支付页面 
	 * 
	 * @param activity
	 *            发起支付的activity
	 * @param gionee
	 *            支付回调
	 * @param intent
	 *            支付页面的Intent
	 */
	public static void startPayByActivity(Activity activity, PayCallback gionee, Intent intent) {
		// Stored before the launch so that onActivityResult in the new instance can reach it; the
		// pay intent travels as the intentPara extra, which requestBussiness checks first.
		sPayCallback = gionee;
		Intent intentA = new Intent(activity, AssistActivity.class);
		intentA.putExtra("intentPara", intent);
		activity.startActivity(intentA);
	}

	/** 
	 * 用于存放登陆成功以后的结果码 
	 */
	public static class ResultCode {

		/** 
		 * 验证登陆成功 
		 */
		public static final int LOGIN_SUCCESS = 1001;
		/** 
		 * 验证支付套餐升级成功 
		 */
		public static final int UPGRADE_USING_ACCOUNT_SUCCESS = 1007;
	}

	/** 
	 * 启动一个立即结束的空AssistActivity 
	 * 
	 * @param context
	 */
	public static void startEmptyAssistActivity(Context context) {
		// Started from the application context, so FLAG_ACTIVITY_NEW_TASK is needed; the empty
		// extra makes requestBussiness finish the new instance at once.
		Intent intent = new Intent(context, AssistActivity.class);
		intent.putExtra("empty", true);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		context.getApplicationContext().startActivity(intent);
	}

	private boolean pidIsNotNull(String pid) {
		boolean isNoNull = false;
		if (pid != null) {
			isNoNull = true;
		}
		return isNoNull;
	}

	/**
	 * Reached from the package-added receiver, from the second resume and from
	 * INSTALL_APP_REQUESTCODE results; it clears mBroadcastReceiver, so whichever path comes first
	 * does the recheck and later calls do not repeat it.
	 */
	private void callback() {
		try {
			synchronized (mBroadcastReceiver) {
				if (!GnCommonUtil.isNull(mBroadcastReceiver)) {
					sGnBaseInstallListener.onReCheck();
					try {
						// An exception here is caught, so the field is still cleared and the
						// activity still finishes.
						unregisterReceiver(mBroadcastReceiver);
					} catch (Exception e) {
						e.printStackTrace();
					}
					mBroadcastReceiver = null;
					finish();
					startEmptyAssistActivity(this);
				}
			}
		} catch (Exception e) {
			GnLogUtil.i("---------------callback Exception：" + e);
		}
	}

	private void requestBussiness() {
		// The branches are tried in this order and each one returns, so a pay launch ignores any
		// filePath or pid extras.
		if (getIntent().hasExtra("intentPara")) {
			Intent intent = (Intent) getIntent().getExtras().get("intentPara");
			startActivityForResult(intent, PAY_REQUESTCODE);
			return;
		}
		if (getIntent().hasExtra("empty")) {
			finish();
			return;
		}

		if (GnUtils.isNotNull(mFilePath)) {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			// A content URI is used only when the device runs Android 7.0 or later and the app
			// also targets it; otherwise the installer gets a plain file URI.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
					&& getApplication().getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.N) {
				// A null URI ends the activity without starting the installer.
				Uri data = FileProvider.getUriForFile(this, getProviderName(), new File(mFilePath));
				if (data != null) {
					grantUriPermission(getPackageName(), data, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);

					intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
					intent.setDataAndType(data, "application/vnd.android.package-archive");
				} else {
					finish();
					return;
				}
			} else {
				intent.setDataAndType(Uri.fromFile(new File(mFilePath)), "application/vnd.android.package-archive");
			}
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			// The installer is started without a result, so the outcome is learned from the
			// package-added broadcast or from onResume.
			getApplicationContext().startActivity(intent);

			mBroadcastReceiver = new BroadcastReceiver() {
				public void onReceive(Context context, Intent intent) {
					// The data string has the form package:<name>; dropping its 8-character prefix
					// turns package:com.obtatec.gsp into com.obtatec.gsp.
					String PackageName = intent.getDataString().substring(8);
					GnLogUtil.i("---------------收到新装应用包名：" + PackageName);
					if ("com.obtatec.gsp".equals(PackageName)) {
						callback();
					}
				}
			};
			IntentFilter filter = new IntentFilter();
			filter.addAction(Intent.ACTION_PACKAGE_ADDED);
			// Package broadcasts carry a package: URI, so the filter matches them only with this
			// scheme.
			filter.addDataScheme("package");
			registerReceiver(mBroadcastReceiver, filter);
			return;
		}

		// When absent, mode defaults to false and requestCode to 0; the same code is also used for
		// startActivityForResult.
		final boolean isAutoLogin = getIntent().getBooleanExtra("mode", false);
		final int requestCode = getIntent().getIntExtra("requestCode", 0);
		String pid = getIntent().getStringExtra("pid");

		if (pidIsNotNull(pid)) {
			try {
				// The screen is launched by action name; a thrown exception becomes a
				// RESULT_CANCELED result, which is forwarded and then finishes this activity.
				Intent intent = new Intent("com.obtatec.pay.components.activities.UpgradeAccountActivity");
				intent.putExtra("app_id", GnCommonConfig.sAppId);
				intent.putExtra("packageName", getPackageName());
				intent.putExtra("playerId", pid);
				intent.putExtra("requestCode", requestCode);
				startActivityForResult(intent, requestCode);
			} catch (Exception e) {
				e.printStackTrace();
				onActivityResult(requestCode, RESULT_CANCELED, null);
			}
		} else {
			final String channel = WriteApkcomment.readApkComentInfo(this);
			GnLogUtil.d("渠道号是:" + channel);
			if (isGameVersion()) {
				// Game builds wait 500 ms on a background thread before launching; a failure there
				// is posted back to the UI thread as a cancelled result.
				new Thread() {
					public void run() {
						try {
							Thread.sleep(500);
							Intent intent = new Intent("com.obtatec.account.activity.GSPLoginActivity");
							if (isAutoLogin) {
								intent.putExtra("mode", AccountImpl.AUTO_LOGIN);
							}
							intent.putExtra("showLoginingLayout", isAutoLogin);
							intent.putExtra("showNotice", false);
							intent.putExtra("GnEType", GnCommonConfig.sGnEType.toString());
							intent.putExtra("a", GnCommonConfig.sAppId);
							intent.putExtra("packageName", getPackageName());
							intent.putExtra("channel", channel);
							intent.putExtra("requestCode", requestCode);
							startActivityForResult(intent, requestCode);
						} catch (Exception e) {
							e.printStackTrace();
							runOnUiThread(new Runnable() {
								public void run() {
									onActivityResult(requestCode, RESULT_CANCELED, null);
								}
							});
						}
					}
				}.start();
			} else {
				try {
					Intent intent = new Intent("com.obtatec.account.activity.GSPLoginActivity");
					intent.putExtra("a", GnCommonConfig.sAppId);
					intent.putExtra("packageName", getPackageName());
					intent.putExtra("intent_goal", AccountImpl.IntentGoalConstants.GET_USING_NORMAL_ACCOUNTINFO);
					intent.putExtra("showNotice", true);
					intent.putExtra("GnEType", GnCommonConfig.sGnEType.toString());
					intent.putExtra("requestCode", requestCode);
					// Non-game builds always send mode 6 with the normal-account intent goal,
					// whatever the value of isAutoLogin.
					intent.putExtra("mode", 6);
					intent.putExtra("showLoginingLayout", isAutoLogin);
					intent.putExtra("channel", channel);
					startActivityForResult(intent, requestCode);
				} catch (Exception e) {
					e.printStackTrace();
					onActivityResult(requestCode, RESULT_CANCELED, null);
				}
			}
		}
	}

	private boolean isGameVersion() {
		if (GnCommonConfig.sGnEType.getValue() == GnEType.GAME.getValue())
			return true;
		else
			return false;
	}

	public static void setGnBaseInstallListener(GnBaseInstallListener gnBaseInstallListener) {
		sGnBaseInstallListener = gnBaseInstallListener;
	}

	private String getProviderName() {
		// For a package com.example.app this gives com.example.app.fileprovider.
		return this.getPackageName() + ".fileprovider";
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		View view = new View(this);
		setContentView(view);

		// getExtras() is read directly, so every launch must carry at least one extra, as each
		// starter in this class does.
		mFilePath = getIntent().getExtras().getString("filePath");
		requestBussiness();
	}

	@Override
	protected void onDestroy() {
		// Covers destruction before callback has run, so the registration does not outlive the
		// activity.
		if (mBroadcastReceiver != null) {
			try {
				unregisterReceiver(mBroadcastReceiver);
			} catch (Exception e) {
				e.printStackTrace();
			}
			mBroadcastReceiver = null;
		}
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (GnCommonUtil.isNull(mFilePath)) {
			return;
		}
		// The first resume follows onCreate, which has already started the installer; the second
		// is the return from it.
		if (mStartInstallActivity == 0) {
			mStartInstallActivity = 1;
		} else if (mStartInstallActivity == 1) {
			mStartInstallActivity = 2;
			callback();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		try {
			GnLogUtil.d("resultCode============" + resultCode);
			// finish() in the finally block runs for every branch, including both early returns.
			if (requestCode == INSTALL_APP_REQUESTCODE) {
				GnLogUtil.d("resultCode:" + resultCode);
				callback();
				return;
			} else if (requestCode == PAY_REQUESTCODE) {
				if (sPayCallback != null) {
					// A null data intent gives payEnd a null code.
					String payResultCode = data != null ? data.getStringExtra("pay_result_code") : null;
					GnLogUtil.d("data:" + payResultCode);
					sPayCallback.payEnd(payResultCode);
				} else {
					GnLogUtil.d("sPayCallback is null");
				}
				return;
			}
			GnCommplatform.getInstance(this).onActivityResult(requestCode, resultCode, data);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			finish();
		}
	}

}
