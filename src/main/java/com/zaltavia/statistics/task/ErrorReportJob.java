/*
 * Turns a Throwable into an error_report row. The stack trace is cut to 5000 bytes, prefixed with
 * the app version info and Base64-encoded, then stored as the message together with its MD5 as the
 * short hash. The row also gets a repeat count of 1, the given time and device details.
 */
package com.zaltavia.statistics.task;

import android.content.Context;

import com.zaltavia.statistics.cache.event.ErrorRecord;
import com.zaltavia.statistics.database.LocalDatabaseHelper;
import com.zaltavia.statistics.util.Base64Encoder;
import com.zaltavia.statistics.util.DeviceInfoUtils;
import com.zaltavia.statistics.util.Md5Util;

/**
 * 打包错误信息任务
 */
public class ErrorReportJob extends Job {

    private Context context;
    private Throwable throwable;
    private long time;
    /**
     * The limit counts bytes of the platform default encoding, not characters.
     */
    private final int MAX_CHAR_LENGTH = 5000;


    public ErrorReportJob(Context context, Throwable th, long time) {
        throwable = th;
        this.time = time;
        this.context = context;
    }

    private boolean isOversized(byte[] bytes) {
        if (bytes.length > MAX_CHAR_LENGTH) {
            return true;
        }
        return false;
    }
    private String truncateToLimit(byte[] bytes) {
        // Keeps the first 5000 bytes, so a 7000-byte trace loses its last 2000 bytes before it is
        // rebuilt into a String.
        byte[] newBytes = new byte[MAX_CHAR_LENGTH];
        System.arraycopy(bytes, 0, newBytes, 0, MAX_CHAR_LENGTH);
        return new String(newBytes);
    }

    private void saveReport(ErrorRecord report) {
        LocalDatabaseHelper.getInstance().insert("error_report", null, report.toContentValues());
    }

    private ErrorRecord buildReport() {
        ErrorRecord report = new ErrorRecord();
        String message = stackTraceText();
        report.setMessage(message);
        report.setTimestamp(time);
        // The hash is taken over the encoded message, so the same truncated trace under the same
        // app version info yields the same short hash.
        report.setShortHashCode(Md5Util.md5(message));
        report.setRepeatCount(1);
        DeviceInfoUtils.fillDeviceInfo(report, context);
        return report;
    }

    private String signReport(String stackInfo) {
        String appVersionInfo = DeviceInfoUtils.getAppVersionInfo();
        return Base64Encoder.encode(appVersionInfo + stackInfo);

    }

    private String stackTraceText() {
        String stackTrace = DeviceInfoUtils.getStackTraceString(throwable);
        byte[] bytes = stackTrace.getBytes();
        String truncated;
        if (isOversized(bytes)) {
            truncated = truncateToLimit(bytes);
        } else {
            truncated = stackTrace;
        }

        return signReport(truncated);
    }

    @Override
    protected void execute() {
        ErrorRecord report = buildReport();
        saveReport(report);
    }

    @Override
    protected void release() {
        throwable = null;
    }


}
