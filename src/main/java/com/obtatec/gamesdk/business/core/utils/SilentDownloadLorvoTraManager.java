package com.obtatec.gamesdk.business.core.utils;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.obtatec.gamesdk.business.core.GameSdkManager;
import com.obtatec.gameservice.utils.LogUtils;
import com.obtatec.gameservice.download.DownloadArgs;
import com.obtatec.gameservice.utils.LorvoTraUtils;
import com.obtatec.gameservice.utils.StorageUtils;
import com.obtatec.gameservice.utils.GameUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class SilentDownloadLorvoTraManager {
    public static final String GAME_HALL_FILE_NAME = "lorvotra.apk";
    private static final String TAG = "SilentDownloadLorvoTraManager";
    private DownloadManager mDownloadManager;
    private long mDownloadId = 0;
    private static final int STATUS_NOT_FOUND = 0;

    private static class ManagerHolder {
        public static SilentDownloadLorvoTraManager mManager = new SilentDownloadLorvoTraManager();
    }

    public static SilentDownloadLorvoTraManager getInstance() {
        return ManagerHolder.mManager;
    }

    private SilentDownloadLorvoTraManager() {
        mDownloadManager = (DownloadManager) GameSdkManager.getInstance().getContext()
                .getSystemService(Context.DOWNLOAD_SERVICE);
    }

    public void startDownloadBySilent() {
    }

    // 暂时没有使用这个方法
    private void startDownload(final DownloadArgs args, boolean isSilent) {
        if (STATUS_NOT_FOUND != LorvoTraUtils.getDownloadStatus(mDownloadId)) {
            LogUtils.logd(TAG, "has already downloading");
            return;
        }
        if (checkFileExist(args)) {
            LogUtils.logd(TAG, "file already exists");
            return;
        }
        if (!StorageUtils.isSDCardMounted()) {
            LogUtils.logd(TAG, "SD card not mounted");
            return;
        }
        if (!TextUtils.isEmpty(args.mFileSize)) {
            float size = Float.valueOf(args.mFileSize);
            if (1 != GameUtils.checkStorageSpace((int) (size * 1024 * 1024))) {
                LogUtils.logd(TAG, "SD card not enough size");
                return;
            }
        }
        if (isSilent) {
            download(args);
        } else {
            LorvoTraUtils.downloadLorvoTra();
        }
    }

    // 文件已存在且大小与预期相符时返回true，否则删除文件
    private boolean checkFileExist(DownloadArgs args) {
        File file = new File(getFilePath());
        if (!file.exists()) {
            return false;
        }
        try {
            FileInputStream fi = new FileInputStream(file);
            long fileSize = fi.available();
            if (!TextUtils.isEmpty(args.mFileSize)) {
                float size = Float.valueOf(args.mFileSize);
                if (Math.abs(fileSize - size * 1024 * 1024) < 1000) {
                    return true;
                }
            }
            StorageUtils.deleteFileDir(file, false);
            return false;
        } catch (IOException e) {
            LogUtils.warnWithThrowable(TAG, LogUtils.getFunctionName(), e);
            return false;
        }
    }

    private void download(DownloadArgs args) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(args.mDownloadUrl));
        request.setDestinationInExternalPublicDir("gameservice", GAME_HALL_FILE_NAME);
        request.setMimeType("application/vnd.android.package-archive");
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN);
        request.setVisibleInDownloadsUi(false);
        long downloadId = mDownloadManager.enqueue(request);
        args.mDownloadId = downloadId;
        mDownloadId = downloadId;
    }

    private String getFilePath() {
        return StorageUtils.getHomeDirAbsolute()
                .concat(File.separator + GAME_HALL_FILE_NAME);
    }
}
