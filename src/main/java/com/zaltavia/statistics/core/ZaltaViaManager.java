/*
 * Sets up and owns the statistics runtime as a singleton: two handler threads, the local database,
 * preferences, configuration, cell info, the improvement-state holder and the session interval.
 * The work thread's handler carries the delayed timeout message (what 599) and upload jobs, while
 * the waited thread runs delayed flush jobs. A SessionTimeoutListener on the app_event table
 * cancels the timeout on each tick and queues a new one once the configured count is reached and
 * uploading is allowed. The static lifecycle state can be used before init.
 */
package com.zaltavia.statistics.core;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import com.zaltavia.statistics.cache.cell.CellInfoManager;
import com.zaltavia.statistics.config.ConfigManager;
import com.zaltavia.statistics.core.listener.LifecycleListener;
import com.zaltavia.statistics.core.listener.SessionListener;
import com.zaltavia.statistics.database.LocalDatabaseHelper;
import com.zaltavia.statistics.task.DataSendJob;
import com.zaltavia.statistics.task.FlushDelayJob;
import com.zaltavia.statistics.task.FlushTask;
import com.zaltavia.statistics.util.GlobalConfig;
import com.zaltavia.statistics.util.NetworkUtil;
import com.zaltavia.statistics.util.SdkLogger;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

/**
 * 统计初始化管理类
 */
public final class ZaltaViaManager {
    private static ZaltaViaManager instance;
    /**
     * Becomes true only after the constructor returns; until then canUpload allows uploads without
     * consulting improvementHolder, which is assigned late in the constructor.
     */
    private static AtomicBoolean initialized = new AtomicBoolean(false);
    private Context context;
    private WorkHandler workHandler;
    private HandlerThread mainThread = new HandlerThread("MainHandlerThread");
    private HandlerThread waitedThread = new HandlerThread("WaitedHandlerThread");
    private Handler waitedHandler;
    private ImprovementStateHolder improvementHolder;
    private AtomicLong sessionInterval;
    private SessionListener sessionListener = new SessionTimeoutListener(this);
    private static AtomicBoolean resumed = new AtomicBoolean(false);

    /**
     * CopyOnWriteArrayList lets notifyListeners iterate while other threads add or remove
     * listeners.
     */
    private static List<LifecycleListener> listeners = new CopyOnWriteArrayList<LifecycleListener>();

    /**
     * 设置停止/启动状态
     */
    public static void setResumed(boolean isResumed) {
        resumed.set(isResumed);
        // Listeners run synchronously on the caller's thread, after the flag is updated.
        notifyListeners(isResumed);
    }

    /**
     * 通知监听类
     */
    private static void notifyListeners(boolean isResumed) {
        for (LifecycleListener listener : listeners) {
            if (isResumed) {
                listener.onResumed();
            } else {
                listener.onPaused();
            }
        }
    }

    public static boolean isEnabled() {
        // True while the resumed flag is false; scheduleTask posts flush jobs only in that state.
        return !resumed.get();
    }

    /**
     * 添加监听类
     */
    public static void addListener(LifecycleListener listener) {
        if (listener == null) {
            return;
        }
        listeners.add(listener);
    }

    /**
     * 移除监听类
     */
    public static void removeListener(LifecycleListener listener) {
        if (listener == null) {
            return;
        }
        listeners.remove(listener);
    }

    private ZaltaViaManager(Context context){
        this.context = context;

        // The order is required: the work handler must exist before the app_event listener is
        // registered, since ticks call removeTimeoutMessage, and PreferenceOperator.init must
        // precede initSessionInterval, whose getInstance would otherwise throw.
        startWorkThread();
        initEventCenter();
        initPreferences();
        initConfig();
        initProviderChecker();

        initImprovementHolder();
        startWaitedThread();
        initSessionInterval();
    }

    private void initSessionInterval() {
        PreferenceOperator preference = PreferenceOperator.getInstance();
        /*
         * 使用最后一次保存的会话间隔
         */
        sessionInterval = new AtomicLong(preference.getSessionIntervalTime());
    }

    private void initProviderChecker() {
        CellInfoManager.init(context);
    }

    private void startWaitedThread() {
        waitedThread.start();
        waitedHandler = new Handler(waitedThread.getLooper());
    }

    private void initConfig() {
        ConfigManager.init(context);
    }

    private void initEventCenter() {
        LocalDatabaseHelper.init(context);
        LocalDatabaseHelper.getInstance().setTableListener("app_event", sessionListener);
    }

    private void startWorkThread() {
        mainThread.start();
        workHandler = new WorkHandler(this, mainThread.getLooper());
    }


    /**
     * Synchronized so that concurrent first calls create only one instance; later calls are
     * ignored, even with a different Context.
     */
    public static synchronized void init(Context context) {
        if (instance == null) {
            instance = new ZaltaViaManager(context);
            initialized.set(true);
        }
    }

    public static ZaltaViaManager getInstance() {
        if (instance != null) {
            return instance;
        }
        throw new RuntimeException("manager not init");
    }

    private boolean isImprovementEnabled() {
        return improvementHolder.isEnabled();
    }

    /**
     * 移除超时消息
     */
    final void removeTimeoutMessage() {
        // Uses the same what-code as sendTimeoutMessage, so a pending timeout is cancelled and
        // only the newest one can fire.
        workHandler.removeMessages(599);
    }

    /**
     * 是否已经初始化
     */
    public boolean isInitialized() {
        return initialized.get();
    }

    public void initImprovementHolder() {
        improvementHolder = new ImprovementStateHolder(context);
    }

    public void initPreferences() {
        PreferenceOperator.init(context);
    }

    /**
     * 能否上传
     */
    public boolean canUpload() {
        // Checks run in order: no network blocks the upload; the global improvement check being
        // off, or init being incomplete, allows it; otherwise the holder's state decides.
        if (NetworkUtil.isNetworkUnavailable(context)) {
            SdkLogger.debug("ZaltaViaManager", "network isn't valid!");
            return false;
        }
        if (!GlobalConfig.checkUserImprovement) {
            return true;
        }
        if (!isInitialized()) {
            return true;
        }
        if (isImprovementEnabled()) {
            return true;
        }
        SdkLogger.info("ZaltaViaManager", "user improvement disabled, can not upload");
        return false;
    }

    /**
     * 通过handler投递DataSendJob
     */
    public void postUploadTask() {
        DataSendJob job = new DataSendJob(context);
        workHandler.post(job);
    }

    /**
     * 通过handler延迟发送超时消息
     */
    public void sendTimeoutMessage() {
        // Delivered to WorkHandler 60000 ms later, unless removeTimeoutMessage or scheduleTask
        // cancels it first.
        workHandler.sendEmptyMessageDelayed(599, 60000L);
    }

    public void scheduleTask(long delay) {
        // 这无条件，移除就移除
        // Removal happens even while paused; only posting the flush job depends on isEnabled.
        workHandler.removeMessages(599);

        // 这里就相当于在等待线程中延迟处理任务
        FlushDelayJob flushDelayJob = FlushDelayJob.startDelayed(delay);
        if (isEnabled()) {
            waitedHandler.post(flushDelayJob);
        }
    }

    public void flushNow() {
        // Runs synchronously on the calling thread, unlike postUploadTask and scheduleTask.
        new FlushTask(System.currentTimeMillis()).run();
    }

    public void setSessionInterval(long sessionInterval) {
        // Updates the in-memory value and persists it, so the next init restores it through
        // initSessionInterval.
        this.sessionInterval.set(sessionInterval);

        PreferenceOperator preference = PreferenceOperator.getInstance();
        preference.setSessionIntervalTime(sessionInterval);
    }

    public long getSessionInterval() {
        return sessionInterval.get();
    }
}
