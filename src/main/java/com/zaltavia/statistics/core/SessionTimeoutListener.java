package com.zaltavia.statistics.core;

import com.zaltavia.statistics.config.ConfigManager;
import com.zaltavia.statistics.core.listener.SessionListener;

/**
 * 事件监听类，达到配置阈值后延迟触发上传
 */
class SessionTimeoutListener extends SessionListener {
    final ZaltaViaManager manager;

    SessionTimeoutListener(ZaltaViaManager zaltaViaManager) {
        manager = zaltaViaManager;
    }

    private boolean isIntervalExceeded(long interval) {
        // The tick value (the app_event row count) is compared with the configured event count
        // that triggers an upload check. Reaching it counts as exceeded.
        if (interval >= ConfigManager.getInstance().loadConfig().getAppeventCountWhenCheckUpload()) {
            return true;
        }
        return false;
    }

    @Override
    public void onSessionTick(long liveTime) {
        // Any pending timeout is dropped on every tick, so only the latest qualifying tick's 60 s
        // delay stands.
        manager.removeTimeoutMessage();
        if (isIntervalExceeded(liveTime)) {
            if (manager.canUpload()) {
                manager.sendTimeoutMessage();
            }
        }
    }

    @Override
    public void onSessionResume(long liveTime) {

    }
}
