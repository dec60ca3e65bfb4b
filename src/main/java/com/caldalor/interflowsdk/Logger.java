/*
 * Static logging front over android.util.Log whose verbosity comes from the debug.xlog.enabled
 * system property, read by reflection on the hidden SystemProperties class. Each log method lazily
 * calls init on first use, which fixes the tag and level. Info needs level 1 or above and debug
 * needs 100 or above, while warn and error always print. Tagged variants log under the shared tag
 * with the caller's tag as a bracketed prefix.
 */
package com.caldalor.interflowsdk;

import android.os.Environment;
import android.util.Log;

import java.lang.reflect.Method;

public class Logger {

    public static String tag = "";
    public static int level = 0;
    private static final String logDir = Environment.getExternalStorageDirectory() + "/XLog";
    private static final String logsDir = logDir + "/logs";
    private static boolean initialized = false;

    public static void init() {
        initialized = true;
        tag = "XLog_interflow";
        // Read once, so a changed property takes effect only if init is called again.
        level = readLogLevel();
    }

    public static int readLogLevel() {
        String value = getSystemProperty("debug.xlog.enabled", "0");
        try {
            // A non-numeric value such as "true" falls through to 0, which silences info and
            // debug.
            return Integer.parseInt(value);
        } catch (Exception e) {
        }
        return 0;
    }

    public static String getSystemProperty(String key, String defaultValue) {
        String value;
        try {
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method method = c.getMethod("get", String.class, String.class);
            // get is static, so the receiver argument passed to invoke is ignored.
            value = (String) method.invoke(c, key, defaultValue);
        } catch (Exception e) {
            // Reached from init through readLogLevel. Because init has already set initialized,
            // logErrorTagged does not call init again.
            logErrorTagged(tag, "getProperty exception: " + e.getMessage());
            value = defaultValue;
        }
        return value;
    }

    public static void logInfo(String tag, String msg) {
        if (!initialized) {
            init();
        }

        // Example: level 1 prints info but not debug, and level 0 prints neither.
        if (level < 1) {
            return;
        }
        Log.i(Logger.tag, "[" + tag + "] ==> " + msg);
    }

    public static void logDebug(String msg) {
        if (!initialized) {
            init();
        }

        if (level < 100) {
            return;
        }
        Log.d(tag, msg);
    }

    public static void logDebugTagged(String tag, String msg) {
        if (!initialized) {
            init();
        }

        if (level < 100) {
            return;
        }
        Log.d(Logger.tag, "[" + tag + "] ==> " + msg);
    }

    public static void logWarn(String msg) {
        if (!initialized) {
            init();
        }

        Log.w(tag, msg);
    }

    public static void logWarnTagged(String tag, String msg) {
        if (!initialized) {
            init();
        }

        Log.w(Logger.tag, "[" + tag + "] ==> " + msg);
    }

    public static void logError(String msg) {
        if (!initialized) {
            init();
        }

        Log.e(tag, msg);
    }

    public static void logErrorTagged(String tag, String msg) {
        if (!initialized) {
            init();
        }

        Log.e(Logger.tag, "[" + tag + "] ==> " + msg);
    }
}
