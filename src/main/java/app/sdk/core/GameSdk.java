/*
 * Holds process-wide game SDK state in one lazily created instance: the application context, a
 * main-thread Handler and an ordered list of tracked activities. initialize must run before
 * initPayment or getContext, because those read the application context that it stores. Activities
 * are appended by addActivity and used as a stack: getTopActivity returns the most recently added
 * one, and finishGameActivities removes activities from the end while the top one belongs to the
 * SDK packages. initSdkServices records SDK info on the caller's thread and then refreshes server
 * and game configuration on a background pool.
 */
package app.sdk.core;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.config.GameInfoManager;
import app.lorvotra.support.ServerConfig;
import com.obtatec.gameservice.utils.GameSdkInfoUpdater;
import com.obtatec.gameservice.utils.GameUtils;
import com.obtatec.gameservice.utils.LogUtils;
import com.obtatec.gameservice.utils.SdkConfig;
import com.obtatec.gameservice.utils.ThreadPoolUtil;
import com.obtatec.gameservice.utils.ToastUtil2;
import com.obtatec.gsp.GnEType;
import com.obtatec.gsp.unified.UnifiedPaymentPlatform;
import com.zaltavia.statistics.ZaltaViaAgent;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public final class GameSdk {

    protected Context appContext;

    /**
     * Insertion order matters because the last element is treated as the top activity. The
     * synchronized wrapper guards single calls, and the check-then-act methods below also lock on
     * this instance.
     */
    protected List<Activity> activities = Collections.synchronizedList(new LinkedList<Activity>());

    protected Handler handler;

    /**
     * Binding the Handler to the main looper makes runnables passed to post, postDelayed and
     * removeCallback run on the UI thread, whatever thread calls them.
     */
    private GameSdk() {
        handler = new Handler(Looper.getMainLooper());
    }

    public static synchronized GameSdk getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * The holder class is loaded only on the first getInstance call, so class-loading rules create
     * the instance lazily and exactly once.
     */
    private static class SingletonHolder {
        private static GameSdk instance = new GameSdk();
    }

    private void initStatistics(Context context, String appKey) {
        // A failure in the statistics agent is logged and swallowed so that initialization
        // continues. A session resumed within 300000 ms (five minutes) counts as the same session.
        try {
            ZaltaViaAgent.init(context, appKey, "com.obtatec.gsp");
            ZaltaViaAgent.setContinueSessionMillis(300000L);
        } catch (Exception e) {
            LogUtils.warnWithThrowable("CommonApplication", LogUtils.getCallerMethod(), e);
        }
    }

    public void initialize(Context context, String appKey, String channelCode) {
        // Keeps the application context rather than the one passed in, so a short-lived Activity
        // passed here is not held by the singleton.
        appContext = context.getApplicationContext();
        LogUtils.init();
        SdkConfig.getInstance().setChannel(channelCode);
        initStatistics(context, appKey);
        GameUtils.fetchGameInfo(appKey);
        // The manifest checks only show a toast and do not stop initialization.
        if (!GameUtils.isApplicationClassValid(context)) {
            ToastUtil2.show3("params application, and application declare in manifest is not same, please recheck");
        }
        if (!GameUtils.isFileProviderValid(context)) {
            ToastUtil2.show3("fileprovider authority must like this: " + context.getPackageName()
                    + ".fileprovider, please recheck");

        }
    }

    public void initPayment(GnEType payType, String gameId) {
        // Reads appContext as set by initialize; if called earlier, it passes a null context.
        UnifiedPaymentPlatform.getInstance(appContext).init(appContext, payType, gameId);
    }

    public Context getContext() {
        return appContext;
    }

    public void removeCallback(Runnable runnable) {
        handler.removeCallbacks(runnable);
    }

    public void post(Runnable runnable) {
        handler.post(runnable);
    }

    public void postDelayed(Runnable runnable, long delayMil) {
        handler.postDelayed(runnable, delayMil);
    }

    /**
     * If the activities is not contains target activity, then add it, otherwise
     * not add.
     */
    public synchronized void addActivity(Activity activity) {
        // A duplicate add is ignored, so each activity appears at most once in the list.
        if (activities.contains(activity)) {
            return;
        }
        activities.add(activity);
    }

    public synchronized void finishActivity(Activity activity) {
        // Null and untracked activities are ignored; only tracked ones are finished and removed.
        if (activity == null || !activities.contains(activity)) {
            return;
        }
        activity.finish();
        activities.remove(activity);
    }

    public Activity getTopActivity() {
        // For an empty list lastIndex is -1, and the null return means that no activity is
        // tracked.
        int lastIndex = activities.size() - 1;
        if (activities.isEmpty() || lastIndex > activities.size() - 1 || lastIndex < 0) {
            return null;
        }
        return activities.get(lastIndex);
    }

    public synchronized void finishGameActivities() {
        // The loop ends when the list is empty (getTopActivity returns null) or the top is not an
        // SDK activity. For example, with [game, sdkA, sdkB] it finishes sdkB, then sdkA, and
        // stops at game.
        while (isGameActivity(getTopActivity())) {
            Activity activity = getTopActivity();
            finishActivity(activity);
            activity.finish();
        }
    }

    public boolean isGameActivity(Activity activity) {
        if (activity == null) {
            return false;
        }
        // validate whether the activity belongs to the game sdk
        return (activity.getLocalClassName().contains("com.obtatec.gamesdk") || activity.getLocalClassName().contains(
                "com.obtatec.game.offlinesdk"));
    }

    public boolean isApplicationDeclared(Context context) {
        return false;
    }

    public void initSdkServices(final String productPackage, final String signMd5, String gameVersion, String configPackage) {
        // SDK info is recorded synchronously before the background task is queued.
        GameSdkInfoUpdater.updateSdkInfo(productPackage, signMd5, gameVersion, configPackage);
        // 初始化服务器配置信息
        ThreadPoolUtil.execute2(new Runnable() {
            @Override
            public void run() {
                ServerConfig.fetchServerConfig();
                GameInfoManager.refreshAsync();
            }
        });

    }

}
