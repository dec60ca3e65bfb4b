/*
 * Shows a full-screen SplashScreenView over an activity's content and removes it later.
 * showSplashScreen adds the view under a fixed id and records when it appeared.
 * notifyToRemoveSplashScreen passes that time and a 2000 ms show time to TimeDelayUtils, whose
 * callback posts removeSplashScreen through GameSdkManager. The activity reference is held from
 * showing until removal.
 */
package com.obtatec.gamesdk.floatwindow.ui;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.obtatec.gamesdk.business.core.GameSdkManager;
import com.obtatec.gamesdk.floatwindow.utils.GameSdkR;
import com.obtatec.gameservice.utils.LogUtils;
import com.obtatec.gamesdk.floatwindow.utils.TimeDelayUtils;
import app.event.EventCenter;

public class SplashScreenManager {

    private static volatile SplashScreenManager sInstance;
    private Activity mActivity;
    private static long DEFAULT_SHOW_TIME = 2000;
    private long mStartShowTime;

    private SplashScreenManager() {
    }

    public static synchronized SplashScreenManager getInstance() {
        if (sInstance == null) {
            sInstance = new SplashScreenManager();
        }
        return sInstance;
    }

    /**
     * If this is called before any splash has been shown, the start time passed on is still 0.
     */
    public void notifyToRemoveSplashScreen() {
        TimeDelayUtils.start(mStartShowTime, DEFAULT_SHOW_TIME,
                new TimeDelayUtils.Callback() {

                    @Override
                    public void onTimeOut() {
                        postToRemoveSplashScreen();
                    }
                });
    }

    /**
     * If a view with the splash id already exists, this does nothing, so repeated calls don't
     * stack screens.
     */
    public void showSplashScreen(Activity activity) {
        if (findSplashScreen(activity)) {
            return;
        }
        this.mActivity = activity;
        startShowPage();
        LogUtils.debug("test", "showSplashScreen");
    }

    private void startShowPage() {
        SplashScreenView splashScreen = new SplashScreenView(mActivity);
        splashScreen.setId(GameSdkR.id.zzz_start_page);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The view is added to the content frame at match-parent size, so it covers the activity's
        // whole layout.
        ViewGroup contentView = (ViewGroup) mActivity.findViewById(android.R.id.content);
        contentView.addView(splashScreen, params);
        mStartShowTime = System.currentTimeMillis();
    }

    private boolean findSplashScreen(Activity activity) {
        View splashScreen = activity.findViewById(GameSdkR.id.zzz_start_page);
        return splashScreen != null;
    }

    private void postToRemoveSplashScreen() {
        GameSdkManager.getInstance().post(new Runnable() {

            @Override
            public void run() {
                removeSplashScreen();
            }
        });
    }

    /**
     * Returns early when no activity is stored or the view is already gone. After removing the
     * view, it sends event 23 and drops the activity reference, so later calls return early.
     */
    public void removeSplashScreen() {
        LogUtils.debug("test", "removeSplashScreen");
        if (mActivity == null) {
            return;
        }
        View splashScreen = mActivity.findViewById(GameSdkR.id.zzz_start_page);
        if (splashScreen == null) {
            return;
        }
        ViewGroup contentView = (ViewGroup) mActivity.findViewById(android.R.id.content);
        contentView.removeView(splashScreen);
        EventCenter.sendEvent(23);
        mActivity = null;
    }
}
