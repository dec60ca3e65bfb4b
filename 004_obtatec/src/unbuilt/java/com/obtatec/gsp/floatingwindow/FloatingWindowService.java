/*
 * Runs a service that checks once per second, on the main thread, whether this app's package owns
 * the top activity, and shows or hides the floating window, ticket view and addiction tip to
 * match. Showing also needs several static flags, which other code sets through the synchronized
 * setters. The focus check and the shake listener share these flags. Shaking the device clears the
 * hide flag and schedules an immediate check. A second loop sends an activity statistic each
 * minute while the app is on top, and onDestroy tears the managers, timer and listener down.
 */
package com.obtatec.gsp.floatingwindow;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Vibrator;

import com.obtatec.gamesdk.business.core.GameSdkApplication;
import com.obtatec.gamesdk.floatwindow.antictiontip.AddtictionTipManager;
import com.obtatec.gamesdk.floatwindow.floatingwindow.FloatManager;
import com.obtatec.gamesdk.floatwindow.net.NetworkUtil;
import com.obtatec.gamesdk.floatwindow.realname.RealNameManager;
import com.obtatec.gamesdk.floatwindow.sensor.SensorListener;
import com.obtatec.gamesdk.floatwindow.ticket.TicketManager;
import com.obtatec.gamesdk.floatwindow.utils.Constant;
import com.obtatec.gamesdk.floatwindow.utils.LogUtils;
import com.obtatec.gamesdk.floatwindow.utils.StatisHelper;
import com.obtatec.gamesdk.floatwindow.utils.Util;

public class FloatingWindowService extends Service {
    private static final String TAG = "FloatingWindowService";

    /**
     * Milliseconds between focus checks. Each run of the focus-check runnable reposts itself with
     * this delay until its callbacks are removed.
     */
    private static final int CHECK_FOCUS_DELAY = 1000;

    private FloatManager mFloatManager;
    private TicketManager mTicketManager;
    private AddtictionTipManager mAddtictionTipManager;
    private RealNameManager mRealnameManager;
    /**
     * Static and bound to the main looper, so every runnable here, including those posted through
     * the static helpers, runs on the UI thread.
     */
    private static Handler sHandler  = new Handler(Looper.getMainLooper());
    /**
     * The synchronized setters write these static flags under the class lock, and the focus check
     * reads them without that lock.
     */
    private static boolean sGameLoginFlag = false;
    /**
     * Records whether the app was last seen on top, so the pause and resume statistics are sent
     * only when that changes.
     */
    private boolean mIsCurrentApp = false;
    private static boolean sIsLogonLorvoTra = false;
    private boolean mIsFloatStateChange = true;
    private static boolean sIsBackground = false;
    private static boolean sHidFloatView = false;
    private SensorManager mSensorManager;
    private Vibrator mVibrator;
    private SensorListener mSensorListener;

    public static synchronized void setGameLoginFlag(boolean gameLoginFlag) {
        sGameLoginFlag = gameLoginFlag;
    }

    public static boolean isGameLoginFlag() {
        return sGameLoginFlag;
    }

    public static synchronized void setLoginLorvoTra(boolean gameLoginFlag) {
        sIsLogonLorvoTra = gameLoginFlag;
    }

    public static synchronized void setFloatViewStatusBackground(boolean status) {
        sIsBackground = status;
    }

    public static synchronized void setFloatViewStatusHide(boolean status) {
        sHidFloatView = status;
    }

    public static boolean isLogonLorvoTra() {
        return sIsLogonLorvoTra;
    }

    private Runnable mAppFocusCheckRunnable = new Runnable() {
        @Override
        public void run() {
            boolean isCurrentApp = isCurrentApp();
            showOrHideWindows(isCurrentApp);
            sHandler.postDelayed(mAppFocusCheckRunnable, CHECK_FOCUS_DELAY);
        }

        private void showOrHideWindows(boolean isCurrentApp) {
            // Logs only on a transition, judged by FloatManager's mIsFloatShow. The show and hide
            // calls still run on every tick.
            if (isShowFloatView(isCurrentApp)) {
                if (!FloatManager.getInstance().mIsFloatShow) {
                    printFloatViewStateChangeLog(isCurrentApp);
                }
                showWindows();
            } else {
                if (FloatManager.getInstance().mIsFloatShow) {
                    printFloatViewStateChangeLog(isCurrentApp);
                }
                hideWindows();
            }
        }

        private boolean isShowFloatView(boolean isCurrentApp) {
            // All five must hold. For example, with the app on top and both login flags true,
            // sIsBackground being true still gives false and the windows hide.
            return isCurrentApp && sGameLoginFlag && !sIsBackground && !sHidFloatView &&
                    sIsLogonLorvoTra;
        }
    };

    private void printFloatViewStateChangeLog(boolean isCurrentApp) {
        LogUtils.logd(TAG, "Show FloatWindows is Current App on Top:"
                + isCurrentApp + " isGspLoginFlag:" + " sGameLoginFlag:" + sGameLoginFlag);
    }

    private Runnable mUserOnlineStatisRunnable = new Runnable() {
        @Override
        public void run() {
            if (isCurrentApp()) {
                StatisHelper.get().send("悬浮窗", "用户处于活动状态");
            }
            // 60 * 1000 = 60000 ms, so at most one statistic per minute, and only while the app is
            // on top.
            sHandler.postDelayed(mUserOnlineStatisRunnable, 60 * 1000);
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        init();
        LogUtils.logd(TAG, "onCreate");
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // mFloatManager stays null when init stopped the service for a missing application
        // context, so no focus loop starts in that case.
        if (mFloatManager != null) {
            startAppFocusCheck();
        }
        // The system will not recreate this service after killing it, so it must be started again
        // explicitly.
        return START_NOT_STICKY;
    }

    private void init() {
        if(GameSdkApplication.getInstance().getApplicationContext() == null) {
            LogUtils.loge("test", "GamePlatformInner.getAppContext() == null");
            stopSelf();
            return;
        }
        mFloatManager = FloatManager.getInstance();
        mTicketManager = TicketManager.getInstance();
        mRealnameManager = RealNameManager.getInstance();
        mAddtictionTipManager = AddtictionTipManager.getInstance();
        initSensor();
        // The statistics loop starts at creation, independently of onStartCommand.
        sHandler.post(mUserOnlineStatisRunnable);
    }

    private void initSensor() {
        mVibrator = (Vibrator) this.getSystemService(Context.VIBRATOR_SERVICE);
        mSensorManager = (SensorManager) this.getSystemService(Context.SENSOR_SERVICE);
        if (null == mSensorManager) {
            return;
        }
        Sensor sensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (null == sensor) {
            return;
        }
        // Acts only while the hide flag is set. It clears the flag and posts a focus check, so the
        // windows can reappear at once. When a vibrator was obtained, it vibrates for 300 ms as
        // feedback.
        mSensorListener = new SensorListener() {
            @Override
            public void onShake() {
                if (!sHidFloatView) {
                    return;
                }
                StatisHelper.get().send("悬浮窗", "通过摇一摇显示悬浮窗");
                sHidFloatView = false;

                sHandler.post(mAppFocusCheckRunnable);
                LogUtils.logd(TAG, "显示悬浮窗====================");
                if (null == mVibrator) {
                    LogUtils.logd(TAG, "无法获取震动传感器====================");
                } else {
                    mVibrator.vibrate(300);
                }
            }
        };

        mSensorManager.registerListener(mSensorListener, sensor,
                SensorManager.SENSOR_DELAY_UI);
    }

    private void startAppFocusCheck() {
        // Removing before posting keeps a single focus-check chain when onStartCommand is called
        // more than once.
        sHandler.removeCallbacks(mAppFocusCheckRunnable);
        sHandler.post(mAppFocusCheckRunnable);
    }

    private boolean isCurrentApp() {
        // equals on this package name returns false when the top package is null, so the windows
        // hide in that case.
        return getPackageName().equals(Util.getTopActivityPkgName());
    }

    private void hideWindows() {
        // The pause statistic is sent only on the first hide after the app was on top, because
        // foreToBackStatis checks mIsCurrentApp.
        foreToBackStatis();
        mFloatManager.dismissFloat();
        mTicketManager.hide();
        mAddtictionTipManager.hidePopup();
    }

    private void showWindows() {
        backToForeStatis();
        mFloatManager.showFloat();
        mTicketManager.show();
        // Runs on every visible tick. If the real-name prompt is shown, it stops there. Otherwise
        // it fetches anti-addiction info from the network only if that data has not been requested
        // yet.
        boolean isShowRealName = mRealnameManager.showRealNameIfNeed();
        if (isShowRealName) {
            return;
        }
        boolean isHasRequestAntiInfo = mAddtictionTipManager.isHasRequestData();
        if (isHasRequestAntiInfo) {
            return;
        }
        NetworkUtil.getAntiAddictionInfoFromNet();
    }

    private void foreToBackStatis() {
        if (mIsCurrentApp) {
            mIsCurrentApp = false;
            StatisHelper.get().zaltaviaOnPause();
        }
    }

    private void backToForeStatis() {
        if (!mIsCurrentApp) {
            mIsCurrentApp = true;
            StatisHelper.get().zaltaviaOnResume();
        }
    }


    /**
     * These static helpers let other code schedule work on the same main-thread handler the focus
     * loop uses.
     */
    public static void removeCallbacks(Runnable runnable) {
        sHandler.removeCallbacks(runnable);
    }

    public static void post(Runnable runnable) {
        sHandler.post(runnable);
    }

    public static void postDelayed(Runnable runnable, long delayMs) {
        sHandler.postDelayed(runnable, delayMs);
    }

    @Override
    public void onDestroy() {
        exit();
        super.onDestroy();
        LogUtils.logd(TAG, "Service exit");
    }

    private void exit() {
        // The focus loop is stopped first, so a pending tick cannot show windows after the
        // managers have exited.
        sHandler.removeCallbacks(mAppFocusCheckRunnable);
        if (mFloatManager != null) {
            mFloatManager.exit();
        }
        if (null != mAddtictionTipManager) {
            mAddtictionTipManager.exit();
        }


        // Clears the shared account value so a later session starts without the previous account.
        Constant.sAccount = "";
        NetworkUtil.cancelTimer();

        if (null == mSensorManager) {
            return;
        }
        // Unregisters the shake listener that initSensor registered.
        mSensorManager.unregisterListener(mSensorListener);
        sHandler.removeCallbacks(mUserOnlineStatisRunnable);
    }
}
