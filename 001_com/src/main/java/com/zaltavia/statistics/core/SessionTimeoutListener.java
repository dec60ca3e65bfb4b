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
        // The tick value is compared with the configured GPRS max upload size. Reaching it counts
        // as exceeded.
        if (interval >= ConfigManager.getInstance().loadConfig().getGprsMaxUploadSize()) {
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
