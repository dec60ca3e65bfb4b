package com.zaltavia.statistics;

import android.content.Context;

import com.zaltavia.statistics.crash.InitException;
import com.zaltavia.statistics.util.SdkLogger;

/**
 * The first job on the background thread: ids, app version, IMEI, the manager with its database,
 * the crash handler, then the clean-up of rows uploaded before.
 */
class InitTask implements Runnable {
    private final Context context;

    InitTask(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        try {
            ZaltaViaAgent.ensureAppId(context);
            ZaltaViaAgent.ensureChannelId(context);
            ZaltaViaAgent.loadAppVersion(context);
            ZaltaViaAgent.initHelper(context);
            ZaltaViaAgent.initSessionTracker(context);
            ZaltaViaAgent.setUncaughtHandler(context);
            ZaltaViaAgent.postFlushTask();
        } catch (InitException e) {
            SdkLogger.error(ZaltaViaAgent.TAG, "init failed: " + e.getMessage());
        }
    }
}
