/*
 * Process-wide entry point for the game SDK. init starts the GameSdk core, then loads stores,
 * prefs, caches and cached server config. It also starts login and the filter list, registers
 * broadcast receivers and an EventCenter listener, and triggers update and quit-info fetches. Most
 * other methods pass straight through to GameSdk.getInstance(), which holds the context, the
 * activity stack and the posting queue. The one instance is created lazily through a holder class.
 */
package com.obtatec.gamesdk.business.core;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.obtatec.gamesdk.business.core.ui.GameListCache;
import com.obtatec.gamesdk.business.core.ui.WebPageController;
import com.obtatec.gamesdk.business.receiver.GameEventHandler;
import com.obtatec.gamesdk.business.receiver.GameReceiver;
import com.obtatec.gamesdk.floatwindow.statistic.OnlineStatisKeys;
import com.obtatec.gameservice.ui.QuitInfoManager;
import com.obtatec.gameservice.utils.AccountPrefs;
import com.obtatec.gameservice.utils.GameUtils;
import com.obtatec.gameservice.utils.PrefsUtils;
import com.obtatec.gameservice.utils.ThreadPoolUtil;
import com.obtatec.gsp.GnEType;

import app.account.AccountManager;
import app.account.login.LoginManager;
import app.config.GameInfoManager;
import app.lorvotra.support.FilterAppsManager;
import app.lorvotra.support.LorvoTraApkInfoChecker;
import app.lorvotra.support.ServerConfig;
import app.sdk.core.GameSdk;
import app.event.EventCenter;

public class GameSdkManager {
    /**
     * Built on the main looper, so runnables posted to it run on the UI thread; in this class only
     * getHandler exposes it.
     */
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    /**
     * Holder idiom: the JVM creates the instance the first time InstanceHolder is touched, and
     * class initialization makes that creation thread-safe.
     */
    private static class InstanceHolder {

        private static GameSdkManager instance = new GameSdkManager();
    }
    
    public synchronized static GameSdkManager getInstance() {
        return InstanceHolder.instance;
    }

    private GameSdkManager() {
    }

    private void initAdaptiveAsync() {
        // initAdaptive runs on a pool thread so that init returns without waiting for it.
        ThreadPoolUtil.execute2(new Runnable() {

            @Override
            public void run() {
                WebPageController.initAdaptive();
            }
        });
    }

    private void registerReceivers() {
        // Reads the context from GameSdk, so GameSdk must already be initialized; init calls this
        // only after initialize.
        Context context = getContext();
        registerPackageReceiver(context);
        registerMediaReceiver(context);
    }

    private void registerMediaReceiver(Context applicationContext) {
        GameReceiver receiver = new GameReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_MEDIA_EJECT);
        intentFilter.addAction(Intent.ACTION_MEDIA_MOUNTED);
        // Media mount and eject broadcasts carry a file: URI, and a filter without this scheme
        // would match none of them.
        intentFilter.addDataScheme("file");
        applicationContext.registerReceiver(receiver, intentFilter);
    }

    private void registerEventHandler() {
        GameEventHandler receiver = new GameEventHandler();

        int[] events = {
                34,
                35,
                36,
                37,
                16,
                17,
                19
        };
        EventCenter.registerListener(receiver, events);
    }

    private void initOnlineStatisKeys() {
        OnlineStatisKeys.initKeyNames();
    }

    public void init(Context context, String appId) {
        final String env = "online";
        // Must run first, since registerReceivers later gets its context from GameSdk through
        // getContext.
        GameSdk.getInstance().initialize(context, appId, env);
        initOnlineStatisKeys();

        AccountManager.initStore();

        GameInfoManager.createInstance();
        PrefsUtils.init(context);
        AccountPrefs.init(context);
        GameListCache.init(context);
        ServerConfig.applyCachedConfig();
        initAdaptiveAsync();
        LoginManager.init();
        // The cached filter list is loaded first so that it is available before refresh asks for a
        // fresh copy.
        FilterAppsManager.loadFromCache();
        FilterAppsManager.refresh();
        // Each call creates and registers new receiver and handler objects; nothing here checks
        // whether init already ran.
        registerReceivers();
        registerEventHandler();
        LorvoTraApkInfoChecker.checkUpdate();

        QuitInfoManager.getInstance().fetchDrainageSet();
    }

    /** Keeps the logged-in player's account so that the next login can tell a changed user. */
    public void saveUserInfo(String phone, String userId, String appId, String packageName) {
        AccountManager.setUserName(phone);
        AccountManager.setUserId(userId);
    }

    /**
     * Package added/replaced, connectivity changes, download-notification clicks and download
     * completion all go to one GameReceiver; init reaches this through registerReceivers with the
     * GameSdk context.
     */
    public void registerPackageReceiver(Context context) {
        GameReceiver receiver = new GameReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
        intentFilter.addAction(Intent.ACTION_PACKAGE_REPLACED);
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        intentFilter.addAction("android.intent.action.DOWNLOAD_NOTIFICATION_CLICKED");
        intentFilter.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        context.registerReceiver(receiver, intentFilter);
    }

    /**
     * Sets up the SDK services and then payment, passing the same secret to both; id becomes the
     * app id.
     */
    public void initServices(String channel, String id, String secret, String devId) {
        final String appId = id;
        final String appSecret = secret;

        GameSdk.getInstance().initSdkServices(appId, channel, appSecret, devId);
        GameSdk.getInstance().initPayment(GnEType.GAME, appSecret);
    }

    public Context getContext() {
        return GameSdk.getInstance().getContext();
    }

    public void removeCallback(Runnable runnable) {
        GameSdk.getInstance().removeCallback(runnable);
    }

    public void post(Runnable runnable) {
        GameSdk.getInstance().post(runnable);
    }

    public void postDelayed(Runnable runnable, long delayMillis) {
        GameSdk.getInstance().postDelayed(runnable, delayMillis);
    }

    /**
     * synchronized on this singleton, as are finishActivity and finishGameActivities, so these
     * three activity-stack calls made through this manager never run at the same time.
     */
    public synchronized void addActivity(Activity activity) {
        GameSdk.getInstance().addActivity(activity);
    }

    public synchronized void finishActivity(Activity activity) {
        GameSdk.getInstance().finishActivity(activity);
    }

    public Activity getTopActivity() {
        return GameSdk.getInstance().getTopActivity();
    }

    public synchronized void finishGameActivities() {
        GameSdk.getInstance().finishGameActivities();
    }

    /** The main-thread handler that post and postDelayed use. */
    public static Handler getHandler() {
        return HANDLER;
    }

    /** True when this runs in a process other than the game's main one. */
    public boolean isOtherProcess(Context context) {
        return !GameUtils.isMainProcess();
    }

    public boolean isApplicationDeclared(Context context) {
        return GameSdk.getInstance().isApplicationDeclared(context);
    }
}
