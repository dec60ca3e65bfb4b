package com.caldalor.interflowsdk;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/** The log of one application's interflow messages, tagged with its package name; it can be switched off. */
class ContextLogger {
    private static final Map<String, ContextLogger> LOGGERS = new HashMap<>();

    private final String tag;
    private boolean enabled = true;

    private ContextLogger(String tag) {
        this.tag = tag;
    }

    static synchronized ContextLogger forContext(Context context) {
        String packageName = context.getPackageName();
        ContextLogger logger = LOGGERS.get(packageName);
        if (logger == null) {
            logger = new ContextLogger(packageName);
            LOGGERS.put(packageName, logger);
        }
        return logger;
    }

    void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    void log(String msg) {
        if (enabled) {
            Log.i(tag, msg);
        }
    }
}
