package com.zaltavia.statistics.config;

import com.zaltavia.statistics.core.listener.SyncListener;
import com.zaltavia.statistics.util.SdkLogger;

/**
 * Takes a config synced from the server: saves it and makes it the one in use.
 */
class ConfigUpdateListener implements SyncListener {
    final ConfigManager manager;

    ConfigUpdateListener(ConfigManager manager) {
        this.manager = manager;
    }

    @Override
    public void onConfigLoaded(ConfigData config) {
        manager.saveConfig(config);
        manager.config = config;
    }

    @Override
    public void onConfigError() {
        SdkLogger.debug("ConfigManager", "config sync failed, keeping " + manager.config);
    }
}
