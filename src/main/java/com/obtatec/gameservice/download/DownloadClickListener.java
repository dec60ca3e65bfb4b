/*
 * Handles clicks on a DownloadButton by switching on its current mode. Mode 1 starts a download
 * after a storage permission check, 2 pauses, 4 resumes, 5 installs the downloaded file and 6
 * opens the installed game. Any other mode, such as 3, does nothing.
 */
package com.obtatec.gameservice.download;

import android.net.Uri;
import android.view.View;

import com.obtatec.gameservice.utils.GameUtils;
import com.obtatec.gameservice.utils.ResourceIds;
import com.obtatec.gameservice.utils.ToastUtil2;
import com.obtatec.permission.PermissionChecker;
import com.obtatec.permission.PermissionGroups;

import java.io.File;

import app.sdk.core.GameSdk;

class DownloadClickListener implements View.OnClickListener{

    final DownloadButton button;

    DownloadClickListener(DownloadButton button){
        this.button = button;
    }

    @Override
    public void onClick(View v) {
        switch (this.button.downloadInfo.mode) {
            case 1: {
                PermissionChecker checker = PermissionChecker.getInstance();
                boolean granted = checker.checkPermission(GameSdk.getInstance().getContext(), "android.permission.WRITE_EXTERNAL_STORAGE");
                // If permission is missing, it is requested with code 255, and
                // PermissionResultCallback calls startDownload once it is granted.
                if (granted) {
                    this.button.startDownload();
                } else {
                    checker.requestPermissions(this.button.context,
                        new PermissionResultCallback(this),
                        255,
                        PermissionGroups.getStoragePermissions());
                }
            }
            break;
            case 2: {
                boolean isPause = SDKDownloadManager.getInstance()
                        .pauseDownload(
                                this.button.getDownloadId());
                // Mode, the event and the label change only when the manager reports that the
                // pause succeeded; otherwise the button stays as it was.
                if (isPause) {
                    this.button.downloadInfo.mode = 4;
                    this.button.reportEvent(this.button.downloadInfo.name, this.button.downloadInfo.packageName, "暂停下载游戏");
                    this.button.updateButtonText();
                }
            }
            break;
            case 4: {
                boolean isResume = SDKDownloadManager.getInstance().resumeDownload(this.button.getDownloadId());
                if (isResume) {
                    // Resuming returns mode to 2, so the next click pauses again.
                    this.button.downloadInfo.mode = 2;
                    this.button.reportEvent(this.button.downloadInfo.name, this.button.downloadInfo.packageName, "继续下载游戏");
                    this.button.updateButtonText();
                }
                break;
            } case 5: {
                Uri uri = this.button.getDownloadFileUri();
                // A package with no record yields a null URI, so nothing happens: no event and no
                // toast.
                if (uri != null) {
                    this.button.reportEvent(this.button.downloadInfo.name, this.button.downloadInfo.packageName, "安装游戏");
                    // The URI is turned back into a File so the code can check that the file still
                    // exists before handing it to the installer.
                    File apkFile = new File(uri.getPath());
                    if (!apkFile.exists()) {
                        ToastUtil2.show2(ResourceIds.StringIds.fileNotExists);
                    } else {
                        GameUtils.installApkFile(apkFile, this.button.context);
                    }
                }
            }
            break;
            case 6: {
                GameUtils.openGameApp("单机推荐游戏", this.button.downloadInfo.packageName);
            }
            break;
        }
    }
}
