package com.zaltavia.statistics;

import com.zaltavia.statistics.core.ZaltaViaManager;

/**
 * Sets the time after the last pause within which a resume continues the session.
 */
class SessionTimeoutTask implements Runnable {
    private final long millis;

    SessionTimeoutTask(long millis) {
        this.millis = millis;
    }

    @Override
    public void run() {
        ZaltaViaManager.getInstance().setSessionInterval(millis);
    }
}
