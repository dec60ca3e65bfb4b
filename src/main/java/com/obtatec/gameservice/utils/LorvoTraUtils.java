/*
 * Launches the lorvotra app, or first gets it installed or upgraded. goToLorvoTra checks that the
 * package is installed and that its versionCode reaches a minimum; if either check fails it shows
 * an install or upgrade dialog. Downloads go through the system DownloadManager on a pool thread
 * into the public gameservice directory, with the download id kept in preferences. A receiver
 * registered for each download matches completion broadcasts against that id. On success the code
 * opens the installer if an activity is on top, or else posts a notification that opens it when
 * tapped; user actions are reported as statistics events.
 */
package com.obtatec.gameservice.utils;

import android.app.Activity;
import android.app.DownloadManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import app.sdk.core.GameSdk;
import com.obtatec.gamesdk.business.core.utils.GameActivityUtils;
import com.obtatec.gamesdk.floatwindow.ui.GameDialog;
import com.obtatec.gamesdk.net.UrlTranslator;
import sdk.stats.report.event.StatisHelper;
import com.obtatec.gameservice.ui.InstallLorvotraDialog;

import java.io.File;

public class LorvoTraUtils {
	/**
	 * Not a DownloadManager status value. getDownloadStatus returns it when no id is stored or
	 * when the query finds nothing or fails, and needRestartDownloadLorvoTra reads it as a reason
	 * to start a new download.
	 */
	private static final int STATUS_NOT_FOUND = 0;
	/**
	 * Preference default meaning that no download has been enqueued yet.
	 */
	private static final int DEFAULT_DOWNLOAD_ID = -1;

	private static final String GAME_HALL_DOWNLOAD_ID_KEY = "game_hall_download_id";
	/**
	 * Lowest versionCode that isLorvoTraValidVersion accepts.
	 */
	private static final int GAME_HALL_MIN_VALID_VERSION = 1020002601;
	private static final int NOTIFICATION_ID = 2457;
	public static final String TYPE_APPLICATION = "application/vnd.android.package-archive";

	/**
	 * Returns true only when the activity was started. A missing package or too-old version shows
	 * a dialog and returns false without starting anything.
	 */
	public static boolean goToLorvoTra(Activity activity, Intent intent) {
		if (!GameUtils.isPackageInstalled("gn.com.android.lorvotra")) {
			showLorvotraInfoDialog(activity);
			return false;
		}
		if (!isLorvoTraValidVersion()) {
			showDialog(activity, CommonR.string.zzz_upgrade_lorvotra,
					CommonR.string.zzz_upgrade_now);
			return false;
		}
		return startLorvoTraActivity(activity, intent);
	}
	
	public static void showLorvotraInfoDialog(Activity activity) {
		InstallLorvotraDialog dialog = new InstallLorvotraDialog(activity);
		dialog.setTitle(CommonR.string.zzz_hint_title);
		dialog.setCloseIconButtonListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				// Records the closing of the dialog as a statistics event.
				StatisHelper.getInstance().onEvent("\u4e0b\u8f7d\u6e38\u620f\u5927\u5385",
						"\u5173\u95ed\u4e0b\u8f7d\u6e38\u620f\u5927\u5385\u6846");
			}
			
		});
		dialog.setPositiveButton(GameUtils.getString(CommonR.string.zzz_install_now), new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Returns at once, because the download check is posted to a pool thread.
				downloadLorvoTra();
				StatisHelper.getInstance().onEvent("\u4e0b\u8f7d\u6e38\u620f\u5927\u5385",
						"\u70b9\u51fb\u7acb\u5373\u4e0b\u8f7d\u6e38\u620f\u5927\u5385");
			}
			
		});
		dialog.show();
	}

	/**
	 * An ActivityNotFoundException becomes a toast and a false result; other exceptions propagate
	 * to the caller.
	 */
	private static boolean startLorvoTraActivity(Activity activity, Intent intent) {
		try {
			GameActivityUtils.startActivity(activity, intent);
			return true;
		} catch (ActivityNotFoundException e) {
			ToastUtil2.show2(CommonR.string.zzz_activity_not_found);
		}
		return false;
	}

	public static boolean isLorvoTraValidVersion() {
		android.content.pm.PackageInfo info = GameUtils.getInstalledPackageInfo("gn.com.android.lorvotra");
		// A missing package gives versionCode 0, which always falls below the positive minimum.
		int appVersionCode = info == null ? 0 : info.versionCode;
		return appVersionCode >= GAME_HALL_MIN_VALID_VERSION;
	}

	private static void showDialog(final Activity activity, final int messageResId,
			int positiveResId) {
		GameDialog dialog = new GameDialog(activity);
		dialog.setTitle(CommonR.string.zzz_hint_title);
		dialog.setMessage(GameUtils.getString(messageResId));
		dialog.setCancelable(true);
		dialog.setPositiveButton(GameUtils.getString(positiveResId), new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				// When getFilePath names an existing file, no download starts and lorvotra.apk
				// from the public gameservice directory goes to the installer. Otherwise an event
				// is logged and a download starts.
				File file = new File(getFilePath());
				if (file.exists()) {
					File parentFile = Environment
							.getExternalStoragePublicDirectory("gameservice");
					showInstallActivity(activity, parentFile, "lorvotra.apk");
				} else {
					StatisHelper.getInstance().onEvent("\u4e0b\u8f7d\u6e38\u620f\u5927\u5385",
							"\u70b9\u51fb\u7acb\u5373\u5347\u7ea7\u6e38\u620f\u5927\u5385");
					downloadLorvoTra();
				}
			}
		});
		dialog.setNegativeButton(GameUtils.getString(CommonR.string.zzz_cancel), null);
		dialog.show();
	}

	private static String getFilePath() {
		return StorageUtils.getHomeDirAbsolute().concat(File.separator + "lorvotra.apk");
	}

	public static void downloadLorvoTra() {
		ThreadPoolUtil.post(new Runnable() {

			@Override
			public void run() {
				downloadLorvoTraCheck();
			}
		});
	}

	/**
	 * Enqueues a new download only when the last one failed or none is known; a pending, running
	 * or successful download is left alone. The downloads list opens in either case, and any
	 * exception becomes a toast.
	 */
	private static void downloadLorvoTraCheck() {
		try {
			if (needRestartDownloadLorvoTra()) {
				downloadLorvoTraByUrl(UrlTranslator.translateUrl(
						"https://api.gamecenter.example/Api/Sdk_Game/lorvotraDownload"));
			}
			goToDownloadList();
		} catch (Exception e) {
			LogUtils.logd("test", e + "");
			ToastUtil2.show2(CommonR.string.zzz_download_manager_error);
		}
	}

	private static boolean needRestartDownloadLorvoTra() {
		int loadStatus = getDownloadStatus(getDownloadId());
		// With no stored id, getDownloadStatus returns STATUS_NOT_FOUND (0), so a download starts.
		// With a stored id whose status is STATUS_RUNNING, nothing is enqueued again.
		return loadStatus == DownloadManager.STATUS_FAILED || loadStatus == STATUS_NOT_FOUND;
	}

	private static void downloadLorvoTraByUrl(String url) {
		// Clears any previous lorvotra.apk so that the destination file is free for the new
		// download.
		deleteOldFile();
		DownloadManager downloadManager = (DownloadManager) GameSdk.getInstance().getContext().getSystemService(Context.DOWNLOAD_SERVICE);
		DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
		request.setDestinationInExternalPublicDir("gameservice", "lorvotra.apk");
		request.setMimeType(TYPE_APPLICATION);
		request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
		request.setVisibleInDownloadsUi(true);
		long downloadId = downloadManager.enqueue(request);
		// The id is saved before the receiver is registered, so onReceive can match the completion
		// broadcast against it.
		saveDownloadId(downloadId);
		GameSdk.getInstance().getContext()
				.registerReceiver(mReceiver,
						new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
	}

	private static void deleteOldFile() {
		File file = Environment.getExternalStoragePublicDirectory("gameservice");
		// Creates the directory if it is missing. The old APK is deleted only when the directory
		// exists or could be made.
		if (file.exists() || file.mkdir()) {
			Uri apkUri = Uri.withAppendedPath(Uri.fromFile(file), "lorvotra.apk");
            File apkFile = new File(apkUri.getPath());
            apkFile.delete();
		}
	}

	private static BroadcastReceiver mReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Completion broadcasts for other downloads carry other ids and are ignored.
			long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0);
			if (id != PrefsUtils.getLong(GAME_HALL_DOWNLOAD_ID_KEY, 0)) {
				return;
			}
			queryDownloadStatus(context);
		}
	};

	private static void queryDownloadStatus(Context context) {
		// Only a final status stops listening. Success and failure unregister the receiver, while
		// any other status keeps it registered for a later broadcast.
		int status = getDownloadStatus(getDownloadId());
		switch (status) {
			case DownloadManager.STATUS_SUCCESSFUL:
				GameSdk.getInstance().getContext()
						.unregisterReceiver(mReceiver);
				onDownloadComplete(context);
				StatisHelper.getInstance().onEvent("\u4e0b\u8f7d\u6e38\u620f\u5927\u5385",
						"\u4e0b\u8f7d\u6e38\u620f\u5927\u5385\u6210\u529f");
				break;
			case DownloadManager.STATUS_FAILED:
				GameSdk.getInstance().getContext()
						.unregisterReceiver(mReceiver);
				StatisHelper.getInstance().onEvent("\u4e0b\u8f7d\u6e38\u620f\u5927\u5385",
						"\u4e0b\u8f7d\u6e38\u620f\u5927\u5385\u5931\u8d25");
				break;
			default:
				break;
		}
	}

	private static void onDownloadComplete(Context context) {
		// With an activity in the foreground the installer opens directly; with none, a
		// notification is posted instead.
		if (null != GameSdk.getInstance().getTopActivity()) {
			File file = Environment.getExternalStoragePublicDirectory("gameservice");
			showInstallActivity(context, file, "lorvotra.apk");
		} else {
			showDownloadCompleteNotify(context);
		}
	}

	private static void showInstallActivity(Context context, File fileParentPath,
			String fileName) {
		// Forms the file path by appending the name to the directory URI and reading the path
		// back.
		Uri fileUri = Uri.withAppendedPath(Uri.fromFile(fileParentPath), fileName);
		File file = new File(fileUri.getPath());
		GameUtils.installApkFile(file, context);
	}

	private static void showDownloadCompleteNotify(Context context) {
		Notification notification = (new Notification.Builder(
				context)).setSmallIcon(android.R.drawable.stat_sys_download)
				.setTicker("lorvotra.apk" + GameUtils.getString(CommonR.string.zzz_download_success))
				.setContentTitle(GameUtils.getString(CommonR.string.zzz_download_title))
				.setContentText("lorvotra.apk" + GameUtils.getString(CommonR.string.zzz_download_success))
				.setNumber(1).getNotification();
		notification.when = System.currentTimeMillis();
		notification.icon = android.R.drawable.stat_sys_download;
		// Auto-cancel removes the notification once it has been tapped.
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		Intent intent = buildInstallIntent(context);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		notification.contentIntent = PendingIntent.getActivity(context, 0, intent, 0);
		NotificationManager manager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		// Because the id is fixed, a later completion replaces this notification rather than
		// adding a second one.
		manager.notify(NOTIFICATION_ID, notification);
	}

	private static Intent buildInstallIntent(Context context) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		File file = GameUtils.getPublicStorageFile("gameservice", "lorvotra.apk");
		intent = GameUtils.buildInstallIntent(file, context, intent);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		return intent;
	}

	/**
	 * NEW_TASK lets startActivity work from a context that is not an activity.
	 */
	private static void goToDownloadList() {
		Intent intent = new Intent(DownloadManager.ACTION_VIEW_DOWNLOADS);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		GameSdk.getInstance().getContext().startActivity(intent);
	}

	private static void saveDownloadId(long downloadId) {
		PrefsUtils.putLong3(GAME_HALL_DOWNLOAD_ID_KEY, downloadId);
	}

	private static long getDownloadId() {
		return PrefsUtils.getLong(GAME_HALL_DOWNLOAD_ID_KEY, DEFAULT_DOWNLOAD_ID);
	}

	/**
	 * Returns the DownloadManager status column for the id. It returns STATUS_NOT_FOUND when the
	 * id is the default, when the cursor is null or empty, or when the query throws. The finally
	 * block closes any cursor that was opened.
	 */
	public static int getDownloadStatus(long downloadId) {
		if (downloadId == DEFAULT_DOWNLOAD_ID) {
			return STATUS_NOT_FOUND;
		}
		DownloadManager downloadManager = (DownloadManager) GameSdk.getInstance().getContext().getSystemService(Context.DOWNLOAD_SERVICE);
		DownloadManager.Query query = new DownloadManager.Query().setFilterById(downloadId);
		Cursor cursor = null;
		try {
			cursor = downloadManager.query(query);
			if (cursor == null || !cursor.moveToFirst()) {
				return STATUS_NOT_FOUND;
			}
			return cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
		} catch (Exception e) {
		} finally {
			if (cursor != null) {
				cursor.close();
				cursor = null;
			}
		}
		return STATUS_NOT_FOUND;
	}
}
