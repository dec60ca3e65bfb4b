/*
 * Static entry point of a statistics SDK: each public call checks an initialized flag, captures
 * the current time and hands a job to one background HandlerThread, whose looper runs jobs one at
 * a time in the order they were posted. init starts that thread, binds the handler to its looper,
 * posts an InitTask and only then sets the flag, so jobs posted afterwards queue behind that task.
 * The static appId, channelId and appVersion come from the three-argument init or from the
 * package-private ensure and load helpers, and the getters return them. onResume initializes on
 * its own, while the other event methods log and return until init has succeeded.
 */
package com.zaltavia.statistics;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import com.zaltavia.statistics.cache.event.CustomEventData;
import com.zaltavia.statistics.core.ZaltaViaManager;
import com.zaltavia.statistics.crash.CrashReporter;
import com.zaltavia.statistics.crash.InitException;
import com.zaltavia.statistics.task.ActivityResumeJob;
import com.zaltavia.statistics.task.AppEventJob;
import com.zaltavia.statistics.task.ErrorReportJob;
import com.zaltavia.statistics.task.PageEndJob;
import com.zaltavia.statistics.task.PageStartJob;
import com.zaltavia.statistics.task.PauseTask;
import com.zaltavia.statistics.task.UploadCleanupJob;
import com.zaltavia.statistics.util.DeviceInfoUtils;
import com.zaltavia.statistics.util.PackageInfoUtils;
import com.zaltavia.statistics.util.SdkLogger;

import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public final class ZaltaViaAgent {
    static final String TAG = "ZaltaViaAgent";

    /**
     * Set only after the handler exists and the InitTask is posted, so a caller that sees true can
     * post. If init throws, the flag stays false.
     */
    private static AtomicBoolean initialized = new AtomicBoolean(false);
    private static Handler handler;
    /**
     * One thread for all posted jobs; since they share one looper, a page start posted before a
     * page end also runs before it.
     */
    private static final HandlerThread backgroundThread = new HandlerThread("backgroud Handler thread");

    /**
     * Treated as unset while DeviceInfoUtils.isEmpty reports it, which lets ensureChannelId fill
     * it from the package.
     */
    private static String channelId = "";

    static String appId = "";
    private static String appVersion = "";

    private static boolean isInitialized() {
        return initialized.get();
    }

    private static boolean isNotInitialized() {
        return !isInitialized();
    }

    private static void markInitialized() {
        initialized.set(true);
    }

    /**
     * Shares the class lock with the three-argument init, so concurrent callers cannot both start
     * the thread. After success, repeat calls return at once; exceptions are printed, not
     * rethrown.
     */
    public static synchronized void init(Context context) {
        try {
            if (isInitialized()) {
                return;
            }

            // The posted task keeps the application context rather than the passed one, which may
            // be an Activity.
            Context appContext = context.getApplicationContext();
            startBackgroundThread();
            postInitTask(appContext);
            // Set while the InitTask may still be queued, not after it has run.
            markInitialized();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void startBackgroundThread() {
        backgroundThread.start();
        // HandlerThread.getLooper blocks until the thread has created its looper, so the handler
        // is bound to the background thread before anything is posted.
        handler = new Handler(backgroundThread.getLooper());
    }

    private static void postInitTask(Context appContext) {
        InitTask task = new InitTask(appContext);
        handler.post(task);
    }


    /**
     * The ids are assigned before delegating, and Java monitors are reentrant, so the nested
     * synchronized init proceeds. Once initialized, new ids are discarded.
     */
    public static synchronized void init(Context context, String appId, String channelId) {
        try {
            if (isInitialized()) {
                return;
            }
            ZaltaViaAgent.appId = appId;
            ZaltaViaAgent.channelId = channelId;
            init(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * An explicit channel id from init wins, and the package value is used only when the field is
     * empty.
     */
    static void ensureChannelId(Context context) {
        if (DeviceInfoUtils.isEmpty(channelId)) {
            channelId = PackageInfoUtils.getChannelId(context);
        }
        SdkLogger.info(TAG, "ChannelID = " + channelId);
    }

    /**
     * Throws InitException when neither init nor the package supplies an id.
     */
    static void ensureAppId(Context context) throws InitException {
        if (DeviceInfoUtils.isEmpty(appId)) {
            appId = PackageInfoUtils.getAppId(context);
        }

        if (DeviceInfoUtils.isEmpty(appId)) {
            throw new InitException("appid is null");
        }
    }

    /**
     * Overwrites the value on every call.
     */
    static void loadAppVersion(Context context) {
        appVersion = PackageInfoUtils.getAppVersionName(context);
    }

    static void initHelper(Context context) {
        DeviceInfoUtils.loadDeviceId(context);
    }

    static void initSessionTracker(Context context) {
        ZaltaViaManager.init(context);
    }

    /**
     * Replaces the process-wide default handler, including any installed earlier.
     */
    static void setUncaughtHandler(Context context) {
        Thread.setDefaultUncaughtExceptionHandler(CrashReporter.getInstance(context));
    }

    /**
     * Calls init first, so the first resume can initialize the SDK; afterwards that call is a
     * no-op. The resumed flag is set on the calling thread at once, before the posted job runs.
     */
    public static void onResume(Context context) {
        try {
            init(context);
            postResumeTask(context);
            ZaltaViaManager.setResumed(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void postResumeTask(Context context) {
        String name = getActivityName(context);
        // The time is taken at call time, not when the queued job runs.
        long currentTime = System.currentTimeMillis();
        ActivityResumeJob activityResumeJob = new ActivityResumeJob(context.getApplicationContext(), name, currentTime);
        handler.post(activityResumeJob);
    }

    /**
     * Unlike onResume, this does not initialize and drops the pause when the SDK is not ready.
     */
    public static void onPause(Context context) {
        try {
            if (isNotInitialized()) {
                SdkLogger.info(TAG, "onPause , SDK not initialized");
                return;
            }
            postPauseTask(context);
            ZaltaViaManager.setResumed(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void postPauseTask(Context context) {
        String name = getActivityName(context);
        long currentTime = System.currentTimeMillis();
        PauseTask task = PauseTask.create(name, currentTime);
        handler.post(task);
    }

    public static void onPageStart(Context context, String name) {
        try {
            if (isNotInitialized()) {
                SdkLogger.info(TAG, SdkLogger.formatCallerTag("onPageStart") + "SDK not init");
                return;
            }
            postPageStartTask(context, name);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void postPageStartTask(Context context, String name) {
        long currentTime = System.currentTimeMillis();
        PageStartJob pageStartJob = new PageStartJob(context, name, currentTime);
        handler.post(pageStartJob);
    }

    public static void onPageEnd(Context context, String name) {
        try {
            if (isNotInitialized()) {
                SdkLogger.info(TAG, SdkLogger.formatCallerTag("onPageEnd") + "SDK not init");
                return;
            }
            postPageEndTask(context, name);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void postPageEndTask(Context context, String name) {
        long currentTime = System.currentTimeMillis();
        PageEndJob task = new PageEndJob(context, name, currentTime);
        handler.post(task);
    }

    /**
     * Defaults the label to "" and, through the next overload, the args to null.
     */
    public static void onEvent(Context context, String eventId) {
        onEvent(context, eventId, "");
    }

    public static void onEvent(Context context, String eventId, String eventLabel) {
        onEvent(context, eventId, eventLabel, null);
    }

    public static void onEvent(Context context, String eventId, String eventLabel, Map<String, Object> args) {
        try {
            if (isNotInitialized()) {
                SdkLogger.info(TAG, "onEvent , SDK not initialized");
                return;
            }
            postEventTask(context.getApplicationContext(), eventId, eventLabel, args);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The event id is stored as the page name, the label as the page id, and setDuration receives
     * the call time in epoch milliseconds.
     */
    private static void postEventTask(Context context, String eventId, String eventLabel, Map<String, Object> args) {
        CustomEventData event = new CustomEventData();
        event.setPageName(eventId);
        event.setPageId(eventLabel);
        event.setParams(args);
        event.setDuration(System.currentTimeMillis());

        AppEventJob task = new AppEventJob(context, event);
        handler.post(task);
    }

    public static void onError(Context context, Throwable error) {
        try {
            if (isNotInitialized()) {
                SdkLogger.info(TAG, "onError , SDK not initialized");
                return;
            }
            postErrorTask(context, error);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void postErrorTask(Context context, Throwable error) {
        long currentTime = System.currentTimeMillis();
        ErrorReportJob errorReportJob = new ErrorReportJob(context.getApplicationContext(), error, currentTime);
        handler.post(errorReportJob);
    }

    /**
     * Applied synchronously on the calling thread rather than posted, and ignored before init.
     */
    public static void setReportUncaughtExceptions(boolean report) {
        try {
            if (isNotInitialized()) {
                SdkLogger.info(TAG, "setReportUncaughtExceptions , SDK not initialized");
                return;
            }
            SdkLogger.debug(TAG, SdkLogger.formatCallerTag("setReportUncaughtExceptions") + report);

            CrashReporter.setReportUncaughtException(report);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setContinueSessionMillis(long milliseconds) {
        try {
            if (isNotInitialized()) {
                SdkLogger.info(TAG, SdkLogger.formatCallerTag("setContinueSessionMillis") + "SDK not init");
                return;
            }

            // Posted rather than applied directly, so jobs already queued run under the old
            // setting.
            SessionTimeoutTask task = new SessionTimeoutTask(milliseconds);

            handler.post(task);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static String getAppID() {
        return appId;
    }

    /**
     * Returns "" whenever DeviceInfoUtils.isEmpty treats the channel id as empty.
     */
    public static String getChannelID() {
        return DeviceInfoUtils.isEmpty(channelId) ? "" : channelId;
    }


    /**
     * Unlike the other setters, this has no try/catch, so an exception reaches the caller.
     */
    public static void setLocationEnabled(boolean enabled) {
        if (isNotInitialized()) {
            SdkLogger.info(TAG, SdkLogger.formatCallerTag("setLocationEnabled") + "SDK not init");
            return;
        }

        LocationTask task = new LocationTask(enabled);
        handler.post(task);
    }

    /**
     * Works whether or not the SDK is initialized.
     */
    public static void setLogEnabled(boolean enabled) {
        SdkLogger.setLogEnabled(enabled);
    }

    /**
     * Stays "" until loadAppVersion runs.
     */
    public static String getAppVersion() {
        return appVersion;
    }

    /**
     * An Activity subclass named MainActivity yields "MainActivity"; an application context yields
     * its own class's simple name.
     */
    private static String getActivityName(Context context) {
        return context.getClass().getSimpleName();
    }

    /**
     * Needs a prior successful init, because handler stays null until startBackgroundThread has
     * run.
     */
    static void postFlushTask() {
        UploadCleanupJob task = new UploadCleanupJob();
        handler.post(task);
    }
}
