/*
 * Run on the UI thread by UpgradeDownloadListener.onRemove, this decides how to install. If the
 * version is installable and the APK is ready, it puts the progress dialog into an installing
 * state and schedules DelayedInstallRunnable one second later on a new HandlerThread. Otherwise it
 * falls back to the manual install dialog.
 */
package com.obtatec.gameservice.gameupgrade;

import android.os.Handler;
import android.os.HandlerThread;
import android.view.View;

import com.obtatec.gameservice.utils.ResourceIds.StringIds;
import com.obtatec.gameservice.utils.StorageUtils;
import com.obtatec.gameservice.utils.ToastUtil2;

import java.io.File;

/**
 * 静默安装检测及准备。
 */
class SilentInstallTask implements Runnable {

    final UpgradeDownloadListener listener;

    /**
     * Constructor.
     *
     * @param upgradeDownloadListener 下载监听
     */
    SilentInstallTask(UpgradeDownloadListener upgradeDownloadListener) {
        this.listener = upgradeDownloadListener;
    }

    @Override
    public void run() {
        if (GameUpgradeManager.isGameInstallable(listener.manager.mUpgradeInfo.version) && listener.manager.isApkReady()) {
            ToastUtil2.show2(StringIds.silentInstallTip);
            listener.manager.mProgressDialog.setTitle(StringIds.installing);
            listener.manager.mProgressDialog.getProgressBar().setEnabled(false);
            // 静默安装时隐藏关闭按钮
            listener.manager.mProgressDialog.setCloseVisibility(View.GONE);
            // The path is the app directory plus the manager's APK name and an .apk suffix, so a
            // name of game_v2 gives appDir/game_v2.apk.
            final String apkPath = StorageUtils.getAppDir() + File.separator + listener.manager.mApkName + ".apk";
            // 延时1秒后在后台线程中安装
            HandlerThread thread = new HandlerThread("silent_install");
            thread.start();
            final Handler handler = new Handler(thread.getLooper());
            handler.postDelayed(new DelayedInstallRunnable(this, apkPath), 1000);
        } else {
            // Cancelling the scheduled install-dialog task first keeps it from firing again after
            // the dialog is shown here.
            SilentTaskManager.getInstance().cancel(listener.manager.mShowInstallDialogTask);
            listener.manager.mProgressDialog.dismiss();
            listener.manager.showInstallDialog();
        }
    }
}
