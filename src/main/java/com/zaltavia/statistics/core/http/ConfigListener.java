package com.zaltavia.statistics.core.http;

import com.zaltavia.statistics.config.ConfigData;

/**
 * Told the outcome of a config sync (ConfigSyncJob).
 */
public interface ConfigListener {
    void onConfigLoaded(ConfigData config);

    void onConfigError();
}
