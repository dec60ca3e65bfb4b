package com.obtatec.gameservice.download;

public interface DownloadStateListener {
    void onStart(DownloadTask task);

    void onPause(DownloadTask task);

    void onResume(DownloadTask task);

    void onCancel(DownloadTask task);

    void onComplete(DownloadTask task);

    void onRemove(DownloadTask task);

    void onError(DownloadTask task, int errorCode, String errorDesc);
}
