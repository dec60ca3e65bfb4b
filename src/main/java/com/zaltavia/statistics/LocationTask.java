package com.zaltavia.statistics;

import com.zaltavia.statistics.cache.cell.CellInfoManager;

/**
 * Starts or stops listening to the serving cell, which the records carry as base station.
 */
class LocationTask implements Runnable {
    private final boolean enabled;

    LocationTask(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public void run() {
        CellInfoManager.getInstance().setListening(enabled);
    }
}
