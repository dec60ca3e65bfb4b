/*
 * Performs the install on the background thread started by SilentInstallTask:
 * GameUtils.silentInstall is tried first, then the manager's installApkSilently, and if that
 * throws, the pending install-dialog task is cancelled and the manual install dialog is shown on
 * the UI thread.
 */
package com.obtatec.gameservice.gameupgrade;

import android.os.Looper;

import com.obtatec.gameservice.utils.GameUtils;
import com.obtatec.gameservice.utils.LogUtils;

/**
 * 静默安装时，延迟安装的Runnable。
 */
class DelayedInstallRunnable implements Runnable {
    final SilentInstallTask task;
    final String apkPath;

    /**
     * Constructor.
     *
     * @param silentInstallTask 静默安装
     * @param path Apk路径
     */
    DelayedInstallRunnable(SilentInstallTask silentInstallTask, String path) {
        this.task = silentInstallTask;
        this.apkPath = path;
    }

    @Override
    public void run() {
        if (!GameUtils.silentInstall(apkPath)) {
            try {
                task.listener.manager.installApkSilently(task.listener.manager.mActivity, apkPath);
            } catch (Exception e) {
                LogUtils.warnWithThrowable("GameUpgradeManager", LogUtils.getCallerMethod(), e);
                SilentTaskManager.getInstance().cancel(task.listener.manager.mShowInstallDialogTask);
                task.listener.manager.mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        task.listener.manager.mProgressDialog.dismiss();
                        task.listener.manager.showInstallDialog();
                    }
                });
            }
        }
        // Once either attempt returns, quitting this thread's looper ends the HandlerThread that
        // was made for this one install.
        Looper.myLooper().quit();
    }
}
