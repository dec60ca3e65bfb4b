/*
 * The download manager calls this listener when a download started by startDownload finishes. It
 * marks the task downloaded (mode 5), reports the event, and posts a label refresh.
 */
package com.obtatec.gameservice.download;

import app.sdk.core.GameSdk;

class DownloadCompleteListener implements SDKDownloadManager.DownloadListener2{

    final DownloadButton button;

    DownloadCompleteListener(DownloadButton button){
        this.button = button;
    }

    @Override
    public void onComplete() {
        this.button.downloadInfo.mode = 5;
        this.button.reportEvent(this.button.downloadInfo.name, this.button.downloadInfo.packageName, "下载完成");
        GameSdk.getInstance().post(new DownloadCompleteTask(this));
    }
}
