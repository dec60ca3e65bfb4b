/*
 * Reports uncaught exceptions for the statistics SDK and then hands them back to the process. The
 * single instance remembers whatever default handler existed when it was built. On a crash it
 * flushes pending statistics through ZaltaViaManager, records the error with ZaltaViaAgent.onError
 * if the shared flag allows, and then passes the exception to the remembered handler or kills the
 * process.
 */
package com.zaltavia.statistics.crash;

import android.content.Context;

import com.zaltavia.statistics.ZaltaViaAgent;
import com.zaltavia.statistics.core.ZaltaViaManager;
import com.zaltavia.statistics.util.DeviceInfoUtils;
import com.zaltavia.statistics.util.SdkLogger;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 定义异常统计类
 */
public class CrashReporter implements Thread.UncaughtExceptionHandler {

    public static final String TAG = CrashReporter.class.getName();

    /**
     * Default handler at construction time; when it is null, uncaughtException ends the process
     * itself after reporting.
     */
    private Thread.UncaughtExceptionHandler defaultHandler;

    private Context context;

    private static CrashReporter instance;

    /**
     * Static and so shared by every caller, starting as true; it gates only the onError call, and
     * the flush in handleError runs either way.
     */
    private static AtomicBoolean reportUncaughtException = new AtomicBoolean(true);

    private CrashReporter(Context context) {
        // 获取默认的异常UncaughtExceptionHandler，用于统计后交付系统处理
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();

        this.context = context;
    }

    /**
     * 单例模式
     */
    public static synchronized CrashReporter getInstance(Context context) {
        // Only the first call's context is kept; later calls return the existing instance and
        // ignore their argument.
        if (DeviceInfoUtils.isNull(instance)) {
            instance = new CrashReporter(context);
        }
        return instance;
    }

    /**
     * 设置是否要统计
     */
    public static void setReportUncaughtException(boolean isReportUncaughtException) {
        SdkLogger.debug(TAG, "setsIsReportUncaughtException " + isReportUncaughtException);
        reportUncaughtException.set(isReportUncaughtException);
    }

    private void handleError(Throwable ex) {
        // A null throwable skips both the flush and the report, but uncaughtException still
        // delegates afterwards.
        if (ex == null) {
            return;
        }

        // 统计前flush一次
        ZaltaViaManager.getInstance().flushNow();

        if (reportUncaughtException.get()) {
            ZaltaViaAgent.onError(context, ex);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {

        SdkLogger.debug(TAG, SdkLogger.formatCallerTag("uncaughtException") + " defaultHandler = null ? " + DeviceInfoUtils.isNull(defaultHandler));

        // Reporting happens before delegation because the default handler or killProcessAndExit
        // usually ends the process.
        handleError(ex);

        if (defaultHandler != null) {
            // 交给系统处理
            defaultHandler.uncaughtException(thread, ex);
        } else {
            // 结束进程并退出应用
            DeviceInfoUtils.killProcessAndExit();
        }
    }
}
