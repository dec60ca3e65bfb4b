package com.obtatec.gameservice.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.DownloadManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import app.sdk.core.GameSdk;
import app.sdk.core.net.DownloadUrlResolver;
import sdk.stats.report.event.StatisHelper;

import com.obtatec.gameservice.adaptive.ServiceCompat;

import java.io.File;

public final class LorvoTraDownloader {

    private static BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            long completeId = intent
                    .getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0);

            if (completeId != PrefsUtils.getLong(
                    "game_hall_download_id", 0)) {
                return;
            }
            LorvoTraDownloader.onDownloadComplete(context);
        }
    };

    public static boolean tryStartActivity(Activity activity,Intent intent) {
        try {
            activity.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    public static boolean startActivitySafely(Activity activity, Intent intent) {
        try {
            GameUtils.startActivitySafely(activity, intent);
            return true;
        }
        catch (ActivityNotFoundException e) {
            ToastUtil2.showOnMainThread(ResourceIds.StringIds.activityNotFound);
        }
        return false;
    }

    public static void startDownload() {
        ThreadPoolUtil.execute2(new Runnable() {
            @Override
            public void run() {
                runDownloadFlow();
            }
        });
    }

    private static void runDownloadFlow() {
        try {
            if (shouldDownload()) {
                String downloadUrl = DownloadUrlResolver.resolve(getDownloadUrl());
                enqueueDownload(downloadUrl);
            }
            openDownloads();
        } catch (Exception e) {
            LogUtils.debug("test", e + "");
            ToastUtil2.show2(ResourceIds.StringIds.downloadManagerError);
        }
    }

    private static String getDownloadUrl() {
        String downloadUrl = PrefsUtils.getStringWithDefault("lorvotra_info_link_key", "");
        if (TextUtils.isEmpty(downloadUrl)) {
            downloadUrl = "http://lorvotra.example/Api/Sdk_Game/lorvotraDownload";
        }
        return downloadUrl;
    }

    private static boolean shouldDownload() {
        long downloadId = getDownloadId();
        int status = getDownloadStatus(downloadId);
        if (status == 0
                || status == DownloadManager.STATUS_FAILED) {

            // 没有下载记录或者上次下载失败时重新下载
            return true;
        }
        return false;
    }

    private static void enqueueDownload(String downloadUrl) {
        deleteOldApk();

        DownloadManager downloadManager = (DownloadManager) GameSdk
                .getInstance()
                .getContext()
                .getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(
                Uri.parse(downloadUrl));

        request.setDestinationInExternalPublicDir(
                "gameservice",
                "lorvotra.apk");
        request.setMimeType("application/vnd.android.package-archive");
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
        request.setVisibleInDownloadsUi(true);
        long downloadId = downloadManager.enqueue(request);
        saveDownloadId(downloadId);

        Context context = GameSdk.getInstance().getContext();
        IntentFilter intentFilter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        context.registerReceiver(downloadReceiver, intentFilter);
    }

    private static void deleteOldApk(){
        File downloadFile = Environment
                .getExternalStoragePublicDirectory("gameservice");
        // create download dir if it not exists
        if (!downloadFile.exists() && !downloadFile.mkdir()) {
            return;
        }
        Uri uri = Uri.withAppendedPath(Uri.fromFile(downloadFile), "lorvotra.apk");
        File oldFile = new File(uri.toString());
        oldFile.deleteOnExit();
    }

    private static void onDownloadComplete(Context context) {
        long downloadId = getDownloadId();
        int status = getDownloadStatus(downloadId);
        switch (status) {
        case DownloadManager.STATUS_FAILED:
            GameSdk.getInstance().getContext().unregisterReceiver(downloadReceiver);
            int errorCode = queryColumn(downloadId, DownloadManager.COLUMN_REASON);
            StatisHelper.getInstance().onEventWithParam("\u4e0b\u8f7d\u6e38\u620f\u5927\u5385",
                    "\u4e0b\u8f7d\u6e38\u620f\u5927\u5385\u5931\u8d25",
                    "\u9519\u8bef\u7801", String.valueOf(errorCode));
            break;
        case DownloadManager.STATUS_SUCCESSFUL:
            GameSdk.getInstance().getContext().unregisterReceiver(downloadReceiver);
            installApk(context);
            StatisHelper.getInstance().onEvent(
                    "\u4e0b\u8f7d\u6e38\u620f\u5927\u5385",
                    "\u4e0b\u8f7d\u6e38\u620f\u5927\u5385\u6210\u529f");
            break;
        }
    }

    private static void installApk(Context context) {
        // 有前台Activity时直接弹出安装界面，否则弹出通知提醒
        Activity topActivity = GameSdk.getInstance().getTopActivity();
        if (topActivity != null) {
            File downloadFile = Environment
                    .getExternalStoragePublicDirectory("gameservice");
            String fileName = "lorvotra.apk";
            installFromFile(context, downloadFile, fileName);
        } else {
            showInstallNotification(context);
        }
    }

    private static void installFromFile(Context context, File downloadFile, String fileName) {
        Uri uri = Uri.withAppendedPath(Uri.fromFile(downloadFile), fileName);
        GameUtils.installApkFile(new File(uri.getPath()), context);
    }

    @TargetApi(Build.VERSION_CODES.O)
    private static void showInstallNotification(Context context) {
        Notification notification = null;
        Notification.Builder builder = ServiceCompat.createNotificationBuilder(context);
        notification = builder.setSmallIcon(android.R.drawable.stat_sys_download)
                .setTicker("lorvotra.apk" + GameUtils.getStringRes(ResourceIds.StringIds.downloadSuccess))
                .setContentTitle(GameUtils.getStringRes(ResourceIds.StringIds.downloadTitle))
                .setContentText("lorvotra.apk" + GameUtils.getStringRes(ResourceIds.StringIds.downloadSuccess))
                .setNumber(1).getNotification();
        notification.when = System.currentTimeMillis();
        notification.icon = android.R.drawable.stat_sys_download;
        notification.flags |= Notification.FLAG_AUTO_CANCEL;

        Intent installIntent = createInstallIntent(context);
        installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0,
                installIntent, 0);

        notification.contentIntent = contentIntent;
        NotificationManager manager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(2457, notification);
    }

    private static Intent createInstallIntent(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Intent installIntent = GameUtils.buildInstallIntent(
                GameUtils.getPublicStorageFile(
                        "gameservice",
                        "lorvotra.apk"), context,
                intent);
        installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return installIntent;
    }

    private static void openDownloads() {
        Intent intent = new Intent();
        intent.setAction(DownloadManager.ACTION_VIEW_DOWNLOADS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        GameSdk.getInstance().getContext().startActivity(intent);
    }

    private static void saveDownloadId(long downloadId) {
        PrefsUtils.putLong("game_hall_download_id", downloadId);
    }

    private static long getDownloadId() {
        return PrefsUtils.getLong("game_hall_download_id", -1);
    }

    public static int getDownloadStatus(long downloadId) {
        return queryColumn(downloadId, DownloadManager.COLUMN_STATUS);
    }

    private static int queryColumn(long downloadId, String column) {

        if (downloadId == -1) {
            return 0;
        }

        DownloadManager downloadManager = (DownloadManager) GameSdk
                .getInstance()
                .getContext()
                .getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Query query = new DownloadManager.Query()
                .setFilterById(downloadId);

        Cursor cursor = null;
        int result = 0;
        try {
            cursor = downloadManager.query(query);
            if (cursor == null) {
                return result;
            }

            if (cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndex(column);
                return cursor.getInt(columnIndex);
            }
        } catch (Exception e) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

}
