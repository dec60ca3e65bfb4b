/*
 * Receives upgrade-check events and hands each one to UpgradeResultRunnable through GameSdk's
 * post, along with the manager, progress flag and start time kept here.
 */
package com.obtatec.gameservice.gameupgrade;

import app.sdk.core.GameSdk;
import app.event.EventCallback;

/**
 * 更新检测回调。
 */
class UpgradeTaskCallback implements EventCallback {

    final GameUpgradeManager manager;
    final boolean showProgress;
    /**
     * The check's start time, passed to reportDuration only when showProgress is set.
     */
    final long startTime;

    /**
     * Constructor.
     *
     * @param manager 游戏更新
     * @param showProgress 显示进度
     * @param startTime 开始时间
     */
    UpgradeTaskCallback(final GameUpgradeManager manager, final boolean showProgress, final long startTime) {
        this.manager = manager;
        this.showProgress = showProgress;
        this.startTime = startTime;
    }

    @Override
    public void onEvent(final int event, final Object... args) {
        GameSdk.getInstance().post(new UpgradeResultRunnable(this, event, args));
    }
}
