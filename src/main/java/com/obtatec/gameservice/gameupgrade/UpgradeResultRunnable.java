/*
 * Applies an upgrade-check result posted by UpgradeTaskCallback. When progress was shown, it
 * reports the duration and closes the waiting dialog. For event 21 it also stores the UpgradeInfo
 * from args[0] on the manager.
 */
package com.obtatec.gameservice.gameupgrade;

import com.obtatec.gameservice.ui.WaitingDialogManager;

/**
 * 更新检测结果。
 */
class UpgradeResultRunnable implements Runnable {
    final UpgradeTaskCallback callback;
    final int event;
    final Object[] args;

    /**
     * Constructor.
     *
     * @param upgradeTaskCallback 回调
     * @param evt 事件
     * @param params 参数
     */
    UpgradeResultRunnable(UpgradeTaskCallback upgradeTaskCallback, int evt, Object[] params) {
        this.callback = upgradeTaskCallback;
        this.event = evt;
        this.args = params;
    }

    @Override
    public void run() {
        if (callback.showProgress) {
            callback.manager.reportDuration(callback.startTime);
            WaitingDialogManager.getInstance().dismiss();
        }
        // Other events get only the dialog and timing step above.
        if (event == 21) {
            callback.manager.mUpgradeInfo = (UpgradeInfo) args[0];
            // A null info, or one that is neither forced nor normal, ends the upgrade after the
            // installed APK is deleted; otherwise the manager handles the info with false.
            if (callback.manager.mUpgradeInfo == null || !callback.manager.mUpgradeInfo.isForceOrNormal()) {
                callback.manager.deleteInstalledApk();
                callback.manager.notifyUpgradeFinish();
            } else {
                callback.manager.handleUpgradeInfo(false);
            }
        }
    }
}
