package com.zaltavia.statistics.core.listener;

import com.zaltavia.statistics.core.http.ConfigListener;

/**
 * The config sync listener under the name ConfigManager uses.
 */
public interface SyncListener extends ConfigListener {
}
