/*
 * Turns download state callbacks into progress-dialog updates on the manager's activity, and posts
 * every UI change through runOnUiThread. Start and resume show the current progress and a play
 * button, cancel shows pause, and an error shows the error button with the message as the title.
 * Pause and completion are ignored. Installation starts only from onRemove, which runs
 * SilentInstallTask on the UI thread.
 */
package com.obtatec.gameservice.gameupgrade;

import com.obtatec.gameservice.download.DownloadStateListener;
import com.obtatec.gameservice.download.DownloadTask;
import com.obtatec.gameservice.ui.ProgressSeekBar;
import com.obtatec.gameservice.utils.GameUtils;
import com.obtatec.gameservice.utils.ResourceIds.StringIds;

/**
 * 下载监听。
 */
class UpgradeDownloadListener implements DownloadStateListener {
    /**
     * Shared with SilentInstallTask and DelayedInstallRunnable, which reach the dialog, the
     * activity and the install methods through it.
     */
    final GameUpgradeManager manager;

    UpgradeDownloadListener(GameUpgradeManager gameUpgradeManager) {
        this.manager = gameUpgradeManager;
    }

    @Override
    public void onStart(final DownloadTask task) {
        manager.mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                manager.mProgressDialog.setTitle(GameUtils.getStringRes(StringIds.downloadInit));
                manager.mProgressDialog.getProgressBar().setProgress((int) task.getProgress());
                manager.mProgressDialog.getProgressBar().setButtonStatus(ProgressSeekBar.ButtonStatus.PLAY);
            }
        });

    }

    @Override
    public void onPause(final DownloadTask task) {
        // do nothing
    }

    @Override
    public void onResume(final DownloadTask task) {
        manager.mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                manager.mProgressDialog.getProgressBar().setProgress((int) task.getProgress());
                manager.mProgressDialog.getProgressBar().setButtonStatus(ProgressSeekBar.ButtonStatus.PLAY);
                // The title is the progress-tip string formatted with the task's progress
                // truncated to an int.
                String description = String.format(GameUtils.getStringRes(StringIds.downloadProgressTip), (int) task.getProgress());
                manager.mProgressDialog.setTitle(description);

                String completedSize = GameUtils.formatMegabytes(task.getCompletedSize());
                String totalSize = GameUtils.formatMegabytes(task.getTotalSize());
                // The message reads completed over total, each in megabytes as formatted by
                // GameUtils.
                String size = completedSize + "/" + totalSize;
                manager.mProgressDialog.setMessage(size);
            }
        });
    }

    @Override
    public void onCancel(final DownloadTask task) {
        manager.mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                manager.mProgressDialog.getProgressBar().setButtonStatus(ProgressSeekBar.ButtonStatus.PAUSE);
            }
        });
    }

    @Override
    public void onComplete(final DownloadTask task) {
        // do nothing
    }

    @Override
    public void onRemove(final DownloadTask task) {
        // The install checks change the dialog, so SilentInstallTask runs on the UI thread rather
        // than on the callback's thread.
        manager.mActivity.runOnUiThread(new SilentInstallTask(this));
    }

    @Override
    public void onError(final DownloadTask task, final int errorCode, final String message) {
        manager.mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                manager.mProgressDialog.getProgressBar().setButtonStatus(ProgressSeekBar.ButtonStatus.ERROR);
                // The error message replaces the title, and errorCode is not shown.
                manager.mProgressDialog.setTitle(message);
            }
        });
    }

}
