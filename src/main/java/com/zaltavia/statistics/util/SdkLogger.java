/*
 * Routes SDK log messages to logcat and can also append them to a file on external storage. Three
 * static switches decide the output: logEnabled gates every logging method, debugLogEnabled gates
 * debug, error and errorWithThrowable but not info, and fileLogEnabled decides whether writeLog
 * appends a formatted line through saveLog. The two file-based switches are set only in the static
 * initializer by checking marker paths in the storage directory, so adding or removing those
 * markers has no effect until the class is loaded again.
 */
package com.zaltavia.statistics.util;

import android.annotation.SuppressLint;
import android.util.Log;

import java.io.File;
import java.io.RandomAccessFile;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 输出日志文件
 */
public class SdkLogger {

    /**
     * Only setLogEnabled changes this; when it is false, info, debug, error and errorWithThrowable
     * return at once.
     */
    private static boolean logEnabled = true; // 是否开启log输出
    private static boolean debugLogEnabled = false;
    private static boolean fileLogEnabled = false; // 本地做的可以保存文件的log打印开关，方便于出问题时看log
    @SuppressLint("SimpleDateFormat")
    private static SimpleDateFormat dateFormat = new SimpleDateFormat("", Locale.US);

    static {
        // Evaluated once at class load; if external storage is unmounted, both switches stay
        // false.
        if (hasSaveLogFile()) {
            fileLogEnabled = true;
        }
        if (hasZaltaViaLogFile()) {
            debugLogEnabled = true;
        }
    }

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    private static boolean hasSaveLogFile() {
        if (StorageUtil.isExternalStorageUnmounted()) {
            return false;
        }
        final String path = StorageUtil.getStoragePath();
        // The same name is used as the folder that appendToFile writes into.
        File saveLogFile = new File(path + "Statistics_SDK_1234567890savelog");

        if (saveLogFile.exists()) {
            return true;
        }
        return false;
    }

    private static boolean hasZaltaViaLogFile() {
        if (StorageUtil.isExternalStorageUnmounted()) {
            return false;
        }
        final String path = StorageUtil.getStoragePath();
        File saveLogFile = new File(path + "ZaltaViaLog");

        if (saveLogFile.exists()) {
            return true;
        }
        return false;
    }

    public static void info(String tag, String msg) {
        if (isLogDisabled()) {
            return;
        }
        // info skips the debugLogEnabled check, so it reaches logcat whenever logging is enabled.
        Log.i("ZaltaVia_SDK." + tag, msg);
        writeLog(msg, tag, "");
    }

    public static boolean isLogDisabled() {
        return !logEnabled;
    }

    public static void debug(String tag, String msg) {
        if (isLogDisabled()) {
            return;
        }
        // Debug messages appear only when the debug marker was present at class load.
        if (debugLogEnabled) {
            Log.d("ZaltaVia_SDK." + tag, msg);
            writeLog(msg, tag, "");
        }
    }

    public static void error(String tag, String msg) {
        if (isLogDisabled()) {
            return;
        }
        if (debugLogEnabled) {
            Log.e("ZaltaVia_SDK." + tag, msg);
            writeLog(msg, tag, "");
        }
    }

    public static void errorWithThrowable(String tag, String msg, Throwable tr) {
        if (isLogDisabled()) {
            return;
        }
        if (debugLogEnabled) {
            Log.e("ZaltaVia_SDK." + tag, msg, tr);
            writeLog(msg, tag, "");
        }
    }

    public static void saveLog(final String pLog) {
        // saveLog does not check logEnabled; it only needs mounted external storage.
        if (StorageUtil.isExternalStorageUnmounted()) {
            return;
        }
        appendToFile(pLog);
    }

    private static void appendToFile(String pLog) {
        RandomAccessFile saveLogFile = null;
        try {
            String path = StorageUtil.getStoragePath();
            File logFile = new File(path + File.separator + "Statistics_SDK_1234567890savelog",
                    "Statistics_SDK.txt");
            saveLogFile = new RandomAccessFile(logFile, "");
            // Seeking to the current length makes each write go after the existing content.
            saveLogFile.seek(logFile.length());// 设置文件指针偏移量为文件的结尾
            // getBytes uses the platform default charset.
            saveLogFile.write(pLog.getBytes());
        } catch (Exception pE) {
            pE.printStackTrace();
        } finally {
            DeviceInfoUtils.closeQuietly(saveLogFile);
        }
    }

    /**
     * For method "start" on the main thread this returns "main-> start() "; the trailing space
     * lets callers append their message directly.
     */
    public static String formatCallerTag(String methodName) {
        StringBuffer buff = new StringBuffer();
        try {
            String threadName = Thread.currentThread().getName();

            buff.append(threadName);
            buff.append("-> ");
            buff.append(methodName);
            buff.append("()");
            buff.append(" ");
        } catch (Exception pE) {
            // A failure is logged through error, which is itself gated by the switches, and the
            // partly built buffer is still returned.
            error("LogUtils", pE.getMessage());
        }
        return buff.toString();
    }

    /**
     * 格式化log
     *
     * @param pMessage
     * @param pPackageName
     * @param pMethodName
     * @return
     */
    private static String formatLogLine(String pMessage, String pPackageName, String pMethodName) {
        StringBuilder buff = new StringBuilder();
        buff.append("[");
        // SimpleDateFormat is not thread-safe, so the shared instance is locked while formatting.
        synchronized (dateFormat) {
            buff.append(dateFormat.format(Calendar.getInstance().getTime()));
        }
        buff.append("][");
        buff.append(pPackageName);
        buff.append("][");
        buff.append(pMethodName);
        buff.append("]");
        buff.append(pMessage);
        buff.append("\n");
        return buff.toString();
    }

    /**
     * 把log记录到本地文件中
     *
     * @param msg
     * @param tag
     * @param caller
     */
    private static void writeLog(String msg, String tag, String caller) {
        // Every formatting or writing failure is printed and swallowed, so writeLog never throws
        // to its caller.
        if (fileLogEnabled) {
            try {
                String content = formatLogLine(tag, msg, caller);
                saveLog(content);
            } catch (Exception pE) {
                pE.printStackTrace();
            }
        }
    }
}
