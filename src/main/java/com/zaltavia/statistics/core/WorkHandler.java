package com.zaltavia.statistics.core;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * The manager's work thread: message 599 (sent 60 s after enough events) starts an upload.
 */
class WorkHandler extends Handler {
    final ZaltaViaManager manager;

    WorkHandler(ZaltaViaManager manager, Looper looper) {
        super(looper);
        this.manager = manager;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 599) {
            manager.postUploadTask();
        }
    }
}
