/*
 * Drives an in-game upgrade flow: a check is started, its result is shown as a forced or normal
 * upgrade dialog, and confirming either hands off to an installed store app or downloads and
 * installs an APK. Shared state lives in the singleton: mActivity hosts every dialog, mUpgradeInfo
 * holds the accepted upgrade, mApkName keys the download task and file, and mProgressDialog is the
 * live progress view. Network and storage broadcasts pause or resume the download while the
 * progress view is showing. Every ending path calls notifyUpgradeFinish or sends event 22, and
 * notifyUpgradeFinish clears mActivity, so a new flow must set the activity again first.
 */
package com.obtatec.gameservice.gameupgrade;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Process;
import android.view.View;

import com.obtatec.gameservice.download.DownloadManager2;
import com.obtatec.gameservice.download.DownloadStateListener;
import com.obtatec.gameservice.download.DownloadTask;
import com.obtatec.gameservice.ui.ProgressSeekBar;
import com.obtatec.gameservice.ui.WaitingDialogManager;
import com.obtatec.gameservice.utils.FileUtils;
import com.obtatec.gameservice.utils.LorvoTraDownloader;
import com.obtatec.gameservice.utils.GameUtils;
import com.obtatec.gameservice.utils.LogUtils;
import com.obtatec.gameservice.utils.PrefsUtils;
import com.obtatec.gameservice.utils.ReflectUtils;
import com.obtatec.gameservice.utils.ResourceIds.StringIds;
import com.obtatec.gameservice.utils.StorageUtils;
import com.obtatec.gameservice.utils.ToastUtil2;
import com.obtatec.permission.PermissionCallback;
import com.obtatec.permission.PermissionChecker;
import com.obtatec.permission.PermissionGroups;
import com.google.gson.Gson;
import com.obnerel.comm.MLog;
import com.obnerel.comm.util.PackageUtil;
import com.obnerel.comm.util.StringUtil;

import app.event.EventCenter;
import sdk.stats.report.event.StatisHelper;

import java.io.File;
import java.lang.reflect.Field;
import java.util.List;

/**
 * 游戏升级管理器。
 */
public class GameUpgradeManager {
	private static GameUpgradeManager sInstance;
	/**
	 * Set only by processUpgradeInfo, and only for forced or normal upgrades; the download,
	 * install and warning dialogs all read it afterwards.
	 */
	UpgradeInfo mUpgradeInfo;
	/**
	 * Cancelling logs a statistics event and then ends the flow the same way every other exit
	 * does.
	 */
	private DialogInterface.OnClickListener mCancelListener = new DialogInterface.OnClickListener() {
		@Override
		public void onClick(final DialogInterface dialog, final int which) {
			StatisHelper.getInstance().onEvent("\u4e0b\u8f7d", "\u53d6\u6d88\u66f4\u65b0\u6e38\u620f");
			notifyUpgradeFinish();
		}
	};
	private BroadcastReceiver mNetworkReceiver;
	/**
	 * Static, and set true only when the user chooses to continue on mobile data; while true,
	 * onDataConnectionLost and the progress bar's retry skip the mobile-data warning.
	 */
	private static boolean mDownloadInBackground = false;
	UpgradeProgressView mProgressDialog;
	Activity mActivity;
	String mApkName;
	/**
	 * One listener instance is attached both to newly started tasks and to resumed ones, so
	 * progress callbacks reach this manager either way.
	 */
	private DownloadStateListener mDownloadListener = new UpgradeDownloadListener(this);

	/**
	 * Posted through SilentTaskManager by installApkSilently; it dismisses mProgressDialog, so the
	 * progress view must already exist when it runs.
	 */
	Runnable mShowInstallDialogTask = new Runnable() {
		@Override
		public void run() {
			mProgressDialog.dismiss();
			showInstallDialog();
		}
	};

	public static synchronized GameUpgradeManager getInstance() {
		if (sInstance == null) {
			sInstance = new GameUpgradeManager();
		}
		return sInstance;
	}

	private GameUpgradeManager() {
	}

	private View.OnClickListener mLaterListener = new View.OnClickListener() {
		@Override
		public void onClick(final View v) {
			notifyUpgradeFinish();
		}
	};

	void reportDuration(final long startTime) {
		// Math.abs keeps the reported duration non-negative even if the system clock moved
		// backwards after startTime was taken.
		long duration = Math.abs(System.currentTimeMillis() - startTime);
		StatisHelper.getInstance().onEventWithParam("\u4e0b\u8f7d", "\u68c0\u67e5\u5347\u7ea7\u63d0\u793a",
				"\u65f6\u957f", String.valueOf(duration));
	}

	private void registerNetworkReceiver() {
		mNetworkReceiver = new GameUpdateReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		filter.addAction(Intent.ACTION_MEDIA_EJECT);
		filter.addAction(Intent.ACTION_MEDIA_MOUNTED);
		mActivity.registerReceiver(mNetworkReceiver, filter);
	}

	private void unregisterNetworkReceiver() {
		if (mNetworkReceiver != null && mActivity != null) {
			try {
				mActivity.unregisterReceiver(mNetworkReceiver);
			} catch (Exception e) {
				LogUtils.warnWithThrowable("GameUpgradeManager", LogUtils.getCallerMethod(), e);
			}
		}
	}

	/**
	 * A forced upgrade is always shown; a normal one is shown when the user asked for the check or
	 * has not ticked "ignore" for it, and otherwise the flow ends at once.
	 */
	void handleUpgradeInfo(final boolean userInitiated) {
		if (mUpgradeInfo.isForce()) {
			processUpgradeInfo(mUpgradeInfo);
			return;
		}
		if (userInitiated || !isUpgradeIgnored(mUpgradeInfo)) {
			processUpgradeInfo(mUpgradeInfo);
		} else {
			notifyUpgradeFinish();
		}
	}

	private boolean isUpgradeIgnored(final UpgradeInfo upgradeInfo) {
		return readIgnoreFlag(upgradeInfo);
	}

	/**
	 * install_key holds the APK name that startDownload stores, so the file can be found as
	 * <appDir>/<name>.apk; the key is cleared only when that file existed and was deleted.
	 */
	final void deleteInstalledApk() {
		String md5 = PrefsUtils.getStringWithDefault("install_key", "");
		if (!"".equals(md5)) {
			String apkPath = StorageUtils.getAppDir() + File.separator + md5 + ".apk";
			File file = new File(apkPath);
			if (file.exists()) {
				FileUtils.delete(file);
				// 删除了无用的安装包，则需要置空
				PrefsUtils.putString2("install_key", "");
			}
		}
	}

	/**
	 * 显示强制更新界面。
	 */
	private void showForceUpdateDialog(final UpgradeInfo upgradeInfo) {
		StatisHelper.getInstance().onEvent("\u4e0b\u8f7d", "\u8bbf\u95ee\u5f3a\u5236\u66f4\u65b0\u9875\u9762");
		final UpgradeButtonView dialog = new UpgradeButtonView(mActivity);
		dialog.setDescription(UpgradeSizeText.buildMessage(upgradeInfo));
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		// A forced upgrade cannot be dismissed: the dialog is non-cancelable and closing it kills
		// the whole process.
		dialog.setCloseListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				StatisHelper.getInstance().onEvent("\u4e0b\u8f7d", "\u5f3a\u5236\u66f4\u65b0\u4e0b\u70b9\u51fb\u5173\u95ed");
				Process.killProcess(Process.myPid());
			}
		});
		dialog.setConfirmButton(GameUtils.getStringRes(StringIds.upgradeNow), new View.OnClickListener() {
			@Override
			public void onClick(final View view) {
				// When the store app takes over, no permission request or download happens here,
				// and the statistics event is logged only on the download path.
				if (!goToLorvoTraDetail(upgradeInfo)) {
					requestStoragePermission(dialog);
					StatisHelper.getInstance().onEvent("\u4e0b\u8f7d",
							"\u5f3a\u5236\u66f4\u65b0\u4e0b\u70b9\u51fb\u7acb\u5373\u66f4\u65b0");
				}
			}
		});
		dialog.show();
	}

	/**
	 * 显示普通更新界面。
	 */
	private void showNormalUpdateDialog(final UpgradeInfo upgradeInfo) {
		StatisHelper.getInstance().onEvent("\u4e0b\u8f7d", "\u8bbf\u95ee\u666e\u901a\u66f4\u65b0\u9875\u9762");
		final CheckItemView dialog = new CheckItemView(mActivity);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(false);
		dialog.setMessage(UpgradeSizeText.buildMessage(upgradeInfo));
		dialog.setConfirmButton(GameUtils.getStringRes(StringIds.upgradeNow), new View.OnClickListener() {
			@Override
			public void onClick(final View view) {
				if (!goToLorvoTraDetail(upgradeInfo)) {
					requestStoragePermission(dialog);
					StatisHelper.getInstance().onEvent("\u4e0b\u8f7d",
							"\u666e\u901a\u5347\u7ea7\u4e0b\u70b9\u51fb\u7acb\u5373\u66f4\u65b0");
				}
			}
		});
		dialog.setCancelButton(GameUtils.getStringRes(StringIds.notUpgrade), new View.OnClickListener() {
			@Override
			public void onClick(final View view) {
				if (mLaterListener != null) {
					mLaterListener.onClick(view);
				}
				StatisHelper.getInstance().onEvent("\u4e0b\u8f7d",
						"\u666e\u901a\u5347\u7ea7\u4e0b\u70b9\u51fb\u6682\u4e0d\u66f4\u65b0");
			}
		});
		dialog.setCloseListener(mLaterListener);
		// Runs on every dismissal, including the one startDownload makes before downloading, so a
		// ticked checkbox stores the ignore flag whichever button closed the dialog.
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(final DialogInterface dialogInterface) {
				if (dialog.isChecked()) {
					markUpdateIgnored(upgradeInfo);
				}
			}
		});
		dialog.show();
	}

	private boolean goToLorvoTraDetail(final UpgradeInfo upgradeInfo) {
		Gson gson = new Gson();
		MLog.i("GameUpgradeManager", "upgradeInfo=" + gson.toJson(upgradeInfo));
		if (upgradeInfo == null) {
			return false;
		}
		// The hand-off needs both the store package to be reported installed (result 1) and a
		// non-empty url; otherwise the caller falls back to downloading.
		if (PackageUtil.checkPackageInstalled("gn.com.android.lorvotra", mActivity) == 1 && !StringUtil.isEmpty(upgradeInfo.url)) {
			final Intent intent = new Intent();
			intent.putExtra("gameId", upgradeInfo.url);
			intent.putExtra("packageName", upgradeInfo.version);
			intent.putExtra("from", "gamesdk");
			intent.putExtra("targetAction", "gn.com.android.lorvotra.action.DETAIL");
			intent.setAction("gn.com.android.lorvotra.action.external.DETAIL");
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
			LorvoTraDownloader.startActivitySafely(mActivity, intent);
			StatisHelper.getInstance().onEventWithParam("\u9000\u51fa",
					"\u8df3\u8f6c\u6e38\u620f\u5927\u5385\u6e38\u620f\u8be6\u60c5",
					"\u6e38\u620fid", upgradeInfo.url);
			MLog.i("GameUpgradeManager", "goToLorvoTraDetail true");
			return true;
		}
		return false;
	}

	/**
	 * With the permission already held, the download starts at once; otherwise it starts only from
	 * the grant callback, and a denial shows a toast and logs a statistics event.
	 */
	private void requestStoragePermission(final UpgradeDialog dialog) {
		PermissionChecker permissionChecker = PermissionChecker.getInstance();
		if (!permissionChecker.checkPermission(mActivity, "android.permission.WRITE_EXTERNAL_STORAGE")) {
			permissionChecker.requestPermissions(mActivity, new PermissionCallback() {
				@Override
				public void onPermissionsGranted(int requestCode, List<String> perms) {
					startDownload(dialog);
				}

				@Override
				public void onPermissionsDenied(int requestCode, List<String> perms) {
					ToastUtil2.postToastText(GameUtils.getStringRes(StringIds.needWritePermission));
					StatisHelper.getInstance().onEventWithParam("\u4e0b\u8f7d\u6e38\u620f\u5927\u5385",
							"\u56e0\u4e3a\u62d2\u7edd\u6743\u9650\u5bfc\u81f4\u4e0b\u8f7d\u6e38\u620f\u5931\u8d25",
							"\u9519\u8bef\u7801", "permissionDeny");
				}
			}, 255, PermissionGroups.getStoragePermissions());
		} else {
			startDownload(dialog);
		}
	}

	private void startDownload(final UpgradeDialog dialog) {
		// The APK name comes from the md5 field and is saved under install_key before any check,
		// so deleteInstalledApk can find the file later even if the download never finishes.
		mApkName = GameUtils.getMd5HexUpper(mUpgradeInfo.md5);
		PrefsUtils.putString2("install_key", mApkName);
		// The order matters: a complete APK is installed even with no network, and the mobile-data
		// warning comes only after the network and storage checks pass. On the network or storage
		// failures the upgrade dialog stays open, since only a toast is shown.
		if (isApkReady()) {
			GameUtils.installApkByName(mApkName, mActivity);
		} else if (!GameUtils.isNetworkConnected()) {
			ToastUtil2.show2(StringIds.checkNet);
		} else if (!checkStorageAvailable(mUpgradeInfo.size)) {
			return;
		} else if (GameUtils.isMobileNetwork()) {
			dialog.dismiss();
			showMobileDataWarningDialog();
		} else {
			dialog.dismiss();
			showDownloadProgress();
		}
	}

	/**
	 * Takes the file as ready only when the task exists, the file exists, progress is 100 and the
	 * file length equals the task's total size.
	 */
	final boolean isApkReady() {
		String downloadPath = StorageUtils.getAppDir() + File.separator + mApkName + ".apk";
		File downloadFile = new File(downloadPath);
		DownloadManager2 manager = DownloadManager2.getInstance(mActivity);
		DownloadTask task = manager.loadTask(mApkName);
		if (task != null && downloadFile.exists() && task.getProgress() == 100) {
			// size is read as megabytes: "12.5" becomes 13107200 bytes. A finished task whose
			// total differs from that by more than 1048576 bytes (1 MiB), or whose file length
			// differs from the total, is cancelled and its file deleted.
			float remoteSize = Float.valueOf(mUpgradeInfo.size);
			remoteSize = remoteSize * 1048576;
			if (task.getProgress() == 100 && (downloadFile.length() != task.getTotalSize() || (Math.abs(remoteSize - task.getTotalSize()) > 1048576))) {
				DownloadManager2.getInstance(mActivity).cancel(task.getTaskKey());
				FileUtils.delete(downloadFile);
				return false;
			}
			return downloadFile.exists() && downloadFile.length() == task.getTotalSize() && task.getProgress() == 100;
		}
		return false;
	}

	/**
	 * "Back" clears the background flag and reopens the matching upgrade dialog; "keep going" sets
	 * the flag so later connection changes do not ask again, then shows progress.
	 */
	private void showMobileDataWarningDialog() {
		final DefaultTextItemView dialog = new DefaultTextItemView(mActivity);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(false);
		dialog.setConfirmButton(GameUtils.getStringRes(StringIds.back), new View.OnClickListener() {
			@Override
			public void onClick(final View view) {
				dialog.dismiss();
				mDownloadInBackground = false;
				if (mUpgradeInfo.isForce()) {
					showForceUpdateDialog(mUpgradeInfo);
				} else {
					showNormalUpdateDialog(mUpgradeInfo);
				}
				StatisHelper.getInstance().onEvent("\u4e0b\u8f7d", "\u5728\u6570\u636e\u94fe\u63a5\u4e0b\u8fd4\u56de\u66f4\u65b0");
			}
		});
		dialog.setCancelButton(GameUtils.getStringRes(StringIds.keepGoing), new View.OnClickListener() {
			@Override
			public void onClick(final View view) {
				dialog.dismiss();
				mDownloadInBackground = true;
				showDownloadProgress();
				StatisHelper.getInstance().onEvent("\u4e0b\u8f7d", "\u5728\u6570\u636e\u94fe\u63a5\u4e0b\u7ee7\u7eed\u66f4\u65b0");
			}
		});
		dialog.setText(GameUtils.getStringRes(StringIds.mobileNetTip));
		dialog.show();
	}

	/**
	 * The task is started or resumed before the dialog is built, and each call replaces
	 * mProgressDialog with a new view.
	 */
	private void showDownloadProgress() {
		ensureDownloaded();
		mProgressDialog = createProgressDialog();
		mProgressDialog.show();
	}

	/**
	 * 检查存储卡状态及剩余空间，不满足时提示。
	 */
	private static boolean checkStorageAvailable(final String size) {
		// GameUtils.getStorageState returns -1 for a storage error and 0 for too little space for
		// the given size; any other value passes.
		int state = GameUtils.getStorageState(size);
		if (state == -1) {
			ToastUtil2.show2(StringIds.sdcardError);
			return false;
		}
		if (state == 0) {
			ToastUtil2.show2(StringIds.sdcardLowSpace);
			return false;
		}
		return true;
	}

	private void showUpdateExitDialog() {
		final TextItemView dialog = new TextItemView(mActivity);
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setText(GameUtils.getStringRes(StringIds.quitUpgradeTip));
		dialog.setConfirmButton(GameUtils.getStringRes(StringIds.continueUpgrade), new View.OnClickListener() {
			@Override
			public void onClick(final View view) {
				dialog.dismiss();
				showDownloadProgress();
				StatisHelper.getInstance().onEvent("\u4e0b\u8f7d", "\u9000\u51fa\u66f4\u65b0\u6846\u4e2d\u7ee7\u7eed\u66f4\u65b0");
			}
		});
		// Quitting pauses the download; a forced upgrade then kills the process, while a normal
		// one ends the flow through mLaterListener.
		dialog.setCancelButton(GameUtils.getStringRes(StringIds.quitUpgrade), new View.OnClickListener() {
			@Override
			public void onClick(final View view) {
				dialog.dismiss();
				pauseDownload();
				if (mUpgradeInfo.isForce()) {
					Process.killProcess(Process.myPid());
				} else if (mCancelListener != null) {
					mLaterListener.onClick(view);
				}
				StatisHelper.getInstance().onEvent("\u4e0b\u8f7d", "\u9000\u51fa\u66f4\u65b0\u6846\u4e2d\u9000\u51fa\u66f4\u65b0");
			}
		});
		dialog.show();
	}

	final void showInstallDialog() {
		final TextItemView dialog = new TextItemView(mActivity);
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setText(GameUtils.getStringRes(StringIds.downloadCompleteTip));
		dialog.setConfirmButton(GameUtils.getStringRes(StringIds.installNow), new View.OnClickListener() {
			@Override
			public void onClick(final View view) {
				StatisHelper.getInstance().onEvent("\u4e0b\u8f7d", "\u70b9\u51fb\u7acb\u5373\u5b89\u88c5");
				// The file is checked again on click, because isApkReady may find it incomplete or
				// mismatched and delete it; in that case the user is sent back to the upgrade
				// dialog to start over.
				if (isApkReady()) {
					GameUtils.installApkByName(mApkName, mActivity);
				} else {
					ToastUtil2.show2(StringIds.downloadApkInvalidTip);
					dialog.dismiss();
					if (mUpgradeInfo.isForce()) {
						showForceUpdateDialog(mUpgradeInfo);
					} else {
						showNormalUpdateDialog(mUpgradeInfo);
					}
				}
			}
		});
		dialog.show();
	}

	/**
	 * Requires mounted storage and at least 5 MB free, then resumes the task keyed by mApkName and
	 * reattaches the shared listener to it.
	 */
	private void startDownloadTask() {
		if (!StorageUtils.isMounted()) {
			ToastUtil2.show2(StringIds.sdcardError);
			return;
		} else if (!GameUtils.hasEnoughSpaceFiveMb()) {
			ToastUtil2.show2(StringIds.sdcardLowSpace);
			return;
		}
		DownloadManager2 downloadManager = DownloadManager2.getInstance(mActivity);
		DownloadTask task = downloadManager.resume(mApkName);
		downloadManager.setListener(task, mDownloadListener);
	}

	private void pauseDownload() {
		DownloadManager2.getInstance(mActivity).pause(mApkName);
	}

	private void ensureDownloaded() {
		DownloadManager2 manager = DownloadManager2.getInstance(mActivity);
		// An existing task is resumed; otherwise a new one named <mApkName>.apk is created in the
		// app directory, with mApkName as its key.
		if (manager.getTask(mApkName) != null) {
			startDownloadTask();
		} else {
			DownloadTask task = new DownloadTask();
			task.setFileName(mApkName + ".apk");
			task.setTaskKey(mApkName);
			task.setSavePath(StorageUtils.getAppDir() + File.separator);
			task.setUrl(mUpgradeInfo.md5);
			DownloadManager2.getInstance(mActivity).start(task, mDownloadListener);
		}
	}

	/**
	 * The flag is keyed by the description text, so a later upgrade with a different description
	 * is offered again even after one was ignored.
	 */
	private void markUpdateIgnored(final UpgradeInfo upgradeInfo) {
		PrefsUtils.putBoolean3(upgradeInfo.description, true);
	}

	private boolean readIgnoreFlag(final UpgradeInfo upgradeInfo) {
		return PrefsUtils.getBoolean(upgradeInfo.description, false);
	}

	/**
	 * 通知游戏升级流程结束。
	 */
	final void notifyUpgradeFinish() {
		MLog.i("GameUpgradeManager", "notifyUpgradeFinish ()");
		// The receiver must be unregistered before mActivity is cleared, because
		// unregisterNetworkReceiver does nothing when mActivity is null.
		unregisterNetworkReceiver();
		EventCenter.sendEvent(22);
		mActivity = null;
	}

	/**
	 * 判断是否可以更新当前游戏
	 *
	 * @param packageName
	 *            更新的包名
	 * @return true 为可更新
	 */
	public static boolean isGameInstallable(final String packageName) {
		// Both conditions must hold: GameUtils.isGionee() and a packageName that matches the
		// current package.
		return GameUtils.isGionee() && GameUtils.isCurrentPackage(packageName);
	}

	/**
	 * 静默检测升级。
	 */
	public void checkUpgradeSilently() {
		LogUtils.debug("GameUpgradeManager", "checkGameUpgradeSilent ==========================");
		UpgradeChecker.getInstance().checkUpgrade(false);
	}

	/**
	 * 检测游戏是否可以升级。
	 * @param activity
	 *            当前Activity
	 * @param showWaitingDialog
	 *            是否显示等待对话框
	 */
	public void checkGameUpgrade(final Activity activity, final boolean showWaitingDialog) {
		MLog.i("GameUpgradeManager", "checkGameUpgrade ()");
		mActivity = activity;
		// The receiver is registered on this activity and stays registered until
		// notifyUpgradeFinish unregisters it.
		registerNetworkReceiver();
		// startTime stays 0 when no waiting dialog is shown, and the callback is told whether the
		// dialog was shown.
		long startTime = 0;
		if (showWaitingDialog) {
			startTime = System.currentTimeMillis();
			String message = GameUtils.getStringRes(StringIds.waitingForGameUpgrade);
			WaitingDialogManager.getInstance().show(activity, message);
		}
		// The callback for event 21 is registered before the check starts, so it is in place when
		// the check reports back.
		EventCenter.register(new UpgradeTaskCallback(this, showWaitingDialog, startTime), 21);
		UpgradeChecker.getInstance().checkUpgrade(true);
	}

	/**
	 * 处理升级相关信息。
	 *
	 * @param activity
	 *            当前Activity
	 * @param upgradeInfo
	 *            更新信息
	 */
	public void applyUpgradeInfo(final Activity activity, final UpgradeInfo upgradeInfo) {
		// Unlike checkGameUpgrade, this path registers no network receiver. A normal upgrade
		// already ignored ends with event 22, while a null upgradeInfo passes on to
		// processUpgradeInfo, which returns without sending any event.
		mActivity = activity;
		if (upgradeInfo != null && !upgradeInfo.isForce() && isUpgradeIgnored(upgradeInfo)) {
			LogUtils.debug("GameUpgradeManager", "ignore this update.");
			EventCenter.sendEvent(22);
			return;
		}
		processUpgradeInfo(upgradeInfo);
	}

	/**
	 * 处理升级相关信息。
	 */
	public void processUpgradeInfo(final UpgradeInfo upgradeInfo) {
		if (upgradeInfo == null) {
			return;
		}
		// Any upgrade that is neither forced nor normal is dropped with event 22, and mUpgradeInfo
		// keeps its previous value.
		if (upgradeInfo.isForceOrNormal()) {
			mUpgradeInfo = upgradeInfo;
			if (upgradeInfo.isForce()) {
				showForceUpdateDialog(upgradeInfo);
			} else {
				showNormalUpdateDialog(upgradeInfo);
			}
		} else {
			LogUtils.debug("GameUpgradeManager", "ignore this update.");
			EventCenter.sendEvent(22);
		}
	}

	/**
	 * 下载中切换到数据网络时，暂停下载并提示。
	 */
	public void onDataConnectionLost() {
		// Acts only while the progress view is showing and the user has not agreed to use mobile
		// data; the download is paused before the warning replaces the progress view.
		if (!mDownloadInBackground && mProgressDialog != null && mProgressDialog.isShowing()) {
			pauseDownload();
			mProgressDialog.dismiss();
			showMobileDataWarningDialog();
		}
	}

	/**
	 * 进度对话框显示时恢复下载。
	 */
	public void resumeDownloadIfShowing() {
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			startDownloadTask();
		}
	}

	/**
	 * 状态变化时暂停或恢复下载。
	 */
	public void onNetworkChanged(final boolean connected) {
		// While the progress view is showing, the download resumes when the flag is false or
		// storage is mounted; a true flag with storage not mounted pauses it and shows a toast.
		if (!connected || StorageUtils.isMounted()) {
			if (mProgressDialog != null && mProgressDialog.isShowing()) {
				GameUpgradeManager.getInstance().startDownloadTask();
			}
		} else {
			if (mProgressDialog != null && mProgressDialog.isShowing()) {
				GameUpgradeManager.getInstance().pauseDownload();
				ToastUtil2.show2(StringIds.downloadNotFindDevice);
			}
		}
	}

	public void installApkSilently(final Context context, final String apkPath) throws Exception {
		String className = PackageManager.class.getName();
		String methodName = "installPackage";
		String iPackageInstallObserverClassName = "android.content.pm.IPackageInstallObserver";
		Class<?> class_IPackageInstallObserver;
		try {
			class_IPackageInstallObserver = Class.forName(iPackageInstallObserverClassName);
		} catch (Exception e) {
			throw e;
		}
		// The flag is read by reflection from PackageManager's declared field and passed as the
		// install flags argument.
		int INSTALL_REPLACE_EXISTING;
		Field field;

		try {
			field = PackageManager.class.getDeclaredField("INSTALL_REPLACE_EXISTING");
		} catch (Exception e1) {
			try {
				field = PackageManager.class.getDeclaredField("INSTALL_REPLACE_EXISTING");
			} catch (Exception e) {
				throw e;
			}
		}
		try {
			INSTALL_REPLACE_EXISTING = field.getInt(null);
			// These argument types match PackageManager.installPackage(Uri,
			// IPackageInstallObserver, int, String); the observer is passed as null and the
			// installer name is this app's package.
			Class<?>[] param_types = new Class<?>[] { Uri.class, class_IPackageInstallObserver, int.class, String.class };
			PackageManager packageManager = context.getPackageManager();
			Object[] params = new Object[] { Uri.fromFile(new File(apkPath)), null, INSTALL_REPLACE_EXISTING, context.getPackageName() };
			// The install-dialog task is scheduled for this path before the install call, so it is
			// queued before installation starts. Any reflection failure is rethrown to the caller.
			SilentTaskManager.getInstance().schedule(mShowInstallDialogTask, apkPath);
			ReflectUtils.invokeMethod(className, packageManager, methodName, param_types, params);
		} catch (Exception e1) {
			throw e1;
		}
	}

	private UpgradeProgressView createProgressDialog() {
		final UpgradeProgressView dialog = new UpgradeProgressView(mActivity);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(false);
		// Closing pauses the download and asks whether to quit; choosing continue there builds a
		// fresh progress view and resumes the download.
		dialog.setCloseListener(new View.OnClickListener() {
			@Override
			public void onClick(final View view) {
				dialog.dismiss();
				pauseDownload();
				showUpdateExitDialog();
				StatisHelper.getInstance().onEvent("\u4e0b\u8f7d", "\u5728\u66f4\u65b0\u4e2d\u70b9\u51fb\u9000\u51fa\u66f4\u65b0");
			}
		});
		dialog.getProgressBar().setButtonStatusListener(new ProgressSeekBar.OnButtonStatusListener() {
			@Override
			public void onPause() {
				pauseDownload();
				StatisHelper.getInstance().onEvent("\u4e0b\u8f7d", "\u70b9\u51fb\u6682\u505c");
			}

			@Override
			public void onPlay() {
				startDownloadTask();
			}

			@Override
			public void onError() {
				// A retry on mobile data without the user's consent shows the warning again;
				// otherwise the task is simply resumed.
				if (GameUtils.isMobileNetwork() && !mDownloadInBackground) {
					dialog.dismiss();
					showMobileDataWarningDialog();
				} else {
					startDownloadTask();
				}
				StatisHelper.getInstance().onEvent("\u4e0b\u8f7d", "\u70b9\u51fb\u91cd\u8bd5");
			}
		});
		return dialog;
	}
}
