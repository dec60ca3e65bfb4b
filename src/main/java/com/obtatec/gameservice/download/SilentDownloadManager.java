package com.obtatec.gameservice.download;

import android.Manifest;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.text.TextUtils;

import com.obtatec.gameservice.utils.FileUtils;
import com.obtatec.gameservice.utils.LorvoTraDownloader;
import com.obtatec.gameservice.utils.GameUtils;
import com.obtatec.gameservice.utils.LogUtils;
import com.obtatec.gameservice.utils.PrefsUtils;
import com.obtatec.gameservice.utils.StorageUtils;
import com.obtatec.permission.PermissionChecker;

import java.io.File;

public class SilentDownloadManager {
	private DownloadManager downloadManager;
	private long silentDownloadId = 0;

	private static class SingletonHolder {
		public static SilentDownloadManager INSTANCE = new SilentDownloadManager();
	}

	public static SilentDownloadManager getInstance() {
		return SingletonHolder.INSTANCE;
	}

	private SilentDownloadManager() {
		downloadManager = (DownloadManager) app.sdk.core.GameSdk.getInstance().getContext()
				.getSystemService(Context.DOWNLOAD_SERVICE);
	}
	
	public synchronized void startSilent(){
		boolean hasPermission = PermissionChecker.getInstance().hasPermission(app.sdk.core.GameSdk.getInstance().getContext(),
				Manifest.permission.WRITE_EXTERNAL_STORAGE);
		if(!hasPermission){
			LogUtils.debug("SilentDownloadLorvoTraManager", "not have permission WRITE_EXTERNAL_STORAGE, silent download failed");
			return;
		}
		DownloadTask2 task = new DownloadTask2();
		task.url = PrefsUtils.getStringWithDefault("lorvotra_info_link_key", "");
		if(TextUtils.isEmpty(task.url)){
			return;
		}
		checkSilentDownload(task);
	}
	
	
	private void checkSilentDownload(DownloadTask2 task) {
		silentDownloadId = PrefsUtils.getLong("silent_download_id", -1);
		int downloadStatus = LorvoTraDownloader.getDownloadStatus(silentDownloadId);
		if (DownloadManager.STATUS_SUCCESSFUL == downloadStatus) {
			boolean isFileValid = GameUtils.verifyApk(getSilentApkPath(), app.sdk.core.GameSdk.getInstance().getContext());
			if (isFileValid) {
				LogUtils.debug("SilentDownloadLorvoTraManager", "download success, and file is valid");
				return;
			} else {
				downloadManager.remove(silentDownloadId);
				PrefsUtils.putLong3("silent_download_id", -1);
				enqueueSilentDownload(task);
				return;
			}
		} else if ((DownloadManager.STATUS_FAILED == downloadStatus)
				|| (0 == downloadStatus)) {
			enqueueSilentDownload(task);
		} else {
			LogUtils.debug("SilentDownloadLorvoTraManager", "has already downloading");
		}
	}
	
	private void deleteSilentApk() {
		File file = new File(getSilentApkPath());
		if (!file.exists()) {
			return;
		}
		FileUtils.delete(file);
	}
	
	private void enqueueSilentDownload(DownloadTask2 task) {
		deleteSilentApk();
		if (!StorageUtils.isMounted()) {
			LogUtils.debug("SilentDownloadLorvoTraManager", "SD card not mounted");
			return;
		}
		DownloadManager.Request request = new DownloadManager.Request(Uri.parse(task.url));
		request.setDestinationInExternalPublicDir("gameservice", "lorvotra_silent.apk");
		request.setMimeType("application/vnd.android.package-archive");
		request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI);
		request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN);
		request.setVisibleInDownloadsUi(false);
		task.downloadId = downloadManager.enqueue(request);
		silentDownloadId = task.downloadId;
		PrefsUtils.putLong3("silent_download_id", task.downloadId);
		app.sdk.core.GameSdk.getInstance().getContext().registerReceiver(silentReceiver, 
				new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
	}
	
	/** A finished download of the system download manager: the silent one is counted and its receiver dropped. */
	public void onDownloadComplete(Intent intent) {
		try {
			silentReceiver.onReceive(app.sdk.core.GameSdk.getInstance().getContext(), intent);
		} catch (IllegalArgumentException receiverGone) {
			// Its receiver was not registered in this process (the download ended after a restart): counted all the same.
		}
	}

	/** The silent download last counted: its own receiver and the SDK core's (through onDownloadComplete) both hear it. */
	private static final java.util.concurrent.atomic.AtomicLong countedId = new java.util.concurrent.atomic.AtomicLong(-1);

	private static BroadcastReceiver silentReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0);
			if (downloadId != PrefsUtils.getLong("silent_download_id", 0) || countedId.getAndSet(downloadId) == downloadId) {
				return;
			}
			sdk.stats.report.event.StatisHelper.getInstance().onEvent("\u4e0b\u8f7d\u6e38\u620f\u5927\u5385",
					"\u9759\u9ed8\u4e0b\u8f7d\u6e38\u620f\u5927\u5385\u6210\u529f");
			app.sdk.core.GameSdk.getInstance().getContext().unregisterReceiver(silentReceiver);
		}
	};
	
	private String getSilentApkPath() {
		return StorageUtils.getAppDir().concat(File.separator + "lorvotra_silent.apk");
	}
}
