/*
 * Background service that keeps game overlay windows in step with app and login state. Public
 * static synchronized setters hold the game login, background, hide and sIsLogonLorvoTra flags,
 * and a runnable on a main-looper handler polls foreground state every second, combining them to
 * show or hide the float, ticket and tip windows plus a second window set from another package. A
 * thread-pool loop records user activity each minute, and an accelerometer shake unhides a hidden
 * float view. onCreate builds the managers, onStartCommand starts the poll only if they exist, and
 * onDestroy stops both loops and releases them.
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

import com.obtatec.gamesdk.business.core.GameSdkManager;
import com.obtatec.gamesdk.business.wash.PackageWashTask;
import com.obtatec.gamesdk.floatwindow.antictiontip.AddtictionTipManager;
import com.obtatec.gamesdk.core.GamePlatformInner;
import com.obtatec.gamesdk.floatwindow.floatingwindow.FloatManager;
import com.obtatec.gamesdk.floatwindow.login.LoginFlow;
import com.obtatec.gamesdk.floatwindow.realname.RealNameManager;
import com.obtatec.gamesdk.floatwindow.shake.ShakeDetector;
import com.obtatec.gamesdk.floatwindow.support.FloatWindowRes;
import com.obtatec.gamesdk.floatwindow.ticket.TicketFloatManager;
import com.obtatec.gameservice.adaptive.AndroidOAdaptiveService;
import com.obtatec.gameservice.utils.AppForegroundManager;
import com.obtatec.gameservice.utils.LogUtils;
import com.obtatec.gameservice.utils.ThreadPoolUtil;
import com.caldalor.interflowsdk.SWEnvironment;
import com.caldalor.interflowsdk.SWInterflow;
import com.obnerel.comm.support.SdkMng;

import sdk.stats.report.event.StatisHelper;

/**
 * 显示悬浮窗的服务
 *
 */

public class FloatingWindowService extends AndroidOAdaptiveService {

    private static final String TAG = "FloatingWindowService";
    private FloatManager mFloatManager;
    private TicketFloatManager mTicketManager;
    private RealNameManager mRealnameManager;
    private AddtictionTipManager mAddtictionTipManager;

    /**
     * Bound to the main looper, so every runnable posted through it, including the focus check and
     * the static post helpers, runs on the UI thread; being static, it outlives any one service
     * instance.
     */
    private static Handler sHandler = new Handler(Looper.getMainLooper());
    public static boolean sGameLoginFlag = false;
    private static boolean sIsLogonLorvoTra = false; // 是否登录游戏大厅
    public static boolean sIsBackground = false;
    private static boolean sNoticeRequestDone = false;
    private static Context sAppContext;
    private static boolean sHidFloatView = false;

    private Vibrator mVibrator;
    private SensorManager mSensorManager;
    private ShakeDetector mSensorListener;
    public static final int WASH_SCAN_CHEKCER = 0;
    /**
     * Shared across calls to checkWash and never cleared in this class, so only the first scan
     * task is ever created.
     */
    private static PackageWashTask washScanTask = null;

    /**
     * Holds the last reported foreground state, so the foreground and background statistics fire
     * only on a change, not on every one-second tick.
     */
    private boolean mIsCurrentApp = false;

	private long mLastTimeSendLog = 0;

	/**
	 * Written on the main thread in exit and read by the statistics runnable on a pool thread,
	 * hence volatile.
	 */
	private volatile boolean mStatisStopped = false;
    
	/**
	 * Self-rescheduling poll: each run reposts itself 1000 ms later, so the chain ends only when
	 * its handler callbacks are removed.
	 */
	private Runnable mAppFocusCheckRunnable = new Runnable() {

		@Override
		public void run() {
			boolean isCurrentAppOnTop = AppForegroundManager.getInstance()
					.isAppInForeground();
			showOrHideWindows(isCurrentAppOnTop);
			showOrHideGenerationA();
			/** 每一秒执行一次 **/
			sHandler.postDelayed(mAppFocusCheckRunnable, 1000);

		}

		/**
		 * 显示或隐藏浮窗.
		 * 
		 * @param isCurrentAppOnTop
		 */
		private void showOrHideWindows(boolean isCurrentAppOnTop) {
			// Both branches log, but printFloatViewStateChangeLog throttles the output to once a
			// minute.
			if (isShowFloatView(isCurrentAppOnTop)) {
				printFloatViewStateChangeLog(isCurrentAppOnTop);
				showWindows();
			} else {
				printFloatViewStateChangeLog(isCurrentAppOnTop);
				hideWindows();
			}
		}

		/**
		 * 所有条件同时满足时才显示悬浮窗
		 * 
		 * @param isCurrentAppOnTop 当值true时，则用户当前打开的App则在顶部；值为false时，则悬浮窗无需显示
		 */
		private boolean isShowFloatView(boolean isCurrentAppOnTop) {
			// All five conditions must hold; for example, a logged-in game in front stays hidden
			// while sHidFloatView is true.
			return isCurrentAppOnTop && sGameLoginFlag && !sIsBackground
					&& !sHidFloatView && sIsLogonLorvoTra;
		}

	};

	private Runnable mUserOnlineStatisRunnable = new Runnable() {

		@Override
		public void run() {
			// Once exit sets the flag, the run returns without rescheduling, which ends the
			// one-minute chain.
			if (mStatisStopped) {
				return;
			}
			boolean isCurrentAppOnTop = AppForegroundManager.getInstance()
					.isAppInForeground();

			if (isCurrentAppOnTop) {
				StatisHelper.getInstance().onEvent("悬浮窗", "用户处于活动状态");
			}
			// Reschedules itself every 60 s on the thread pool, so an event is recorded about once
			// a minute while the app is in front.
			ThreadPoolUtil.executeDelayed(mUserOnlineStatisRunnable, 60000);
		}

	};

    /**
     * Created and initialised once per service instance, on the first start command.
     */
    SdkMng sdkMnger = null;

    /**
     * 设置游戏登录标志
     */
    public static synchronized void setGameLoginFlag(boolean flag) {
        sGameLoginFlag = flag;
    }

    /**
     * 获取游戏登录标志
     */
    public static boolean isGameLoginFlag() {
        return sGameLoginFlag;
    }

    /**
     * 是否登录游戏大厅
     * @param flag
     */
    public static synchronized void setLoginLorvoTra(boolean flag) {
        sIsLogonLorvoTra = flag;
    }

    /**
     * 游戏是否处于后台
     */
    public static synchronized void setFloatViewStatusBackground(boolean status) {
        sIsBackground = status;
    }

    /**
     * 是否隐藏悬浮窗
     */
    public static synchronized void setFloatViewStatusHide(boolean isHid) {
        // In the cloud environment the view is forced hidden whatever isHid says.
        if (SWInterflow.getEnvironment() == SWEnvironment.ENVIRONMENT_CLOUD) {
            sHidFloatView = true;
            return;
        }
        sHidFloatView = isHid;
    }
    
    public static synchronized void setLogonLorvoTra(boolean flag) {
        setLoginLorvoTra(flag);
    }

    public static synchronized void setNoticeRequestDone(boolean done) {
        sNoticeRequestDone = done;
    }

    public static Context getAppContext() {
        return sAppContext;
    }

    public static boolean isLogonLorvoTra() {
        return sIsLogonLorvoTra;
    }

	private void printFloatViewStateChangeLog(boolean isCurrentAppOnTop) {
		// Throttle: while mLastTimeSendLog is 0 the first call logs; after a log at time t, calls
		// before t + 60 s are skipped.
		if (System.currentTimeMillis() - mLastTimeSendLog >= 60 * 1000) {
			mLastTimeSendLog = System.currentTimeMillis();

			LogUtils.debug(TAG,
					"Show FloatWindows"
							+ " is Current App on Top:" + isCurrentAppOnTop
							+ " isGspLoginFlag: " + "sGameLoginFlag:"
							+ sGameLoginFlag + " sIsBackground:"
							+ sIsBackground + " sHidFloatView:"
							+ sHidFloatView + "sIsLogonLorvoTra:"
							+ sIsLogonLorvoTra);
		}

	}


    /**
     * 初始化悬浮窗
     */
    private void initFloatingWindow() {
        // Without the SDK context the service stops itself and leaves the managers null, which
        // also keeps onStartCommand from starting the poll.
        if (GameSdkManager.getInstance().getContext() == null) {
            LogUtils.warn("test", "GamePlatformInner.getAppContext() == null");
            stopSelf();
            return;
        }

        mFloatManager = FloatManager.getInstance();
        mTicketManager = TicketFloatManager.getInstance();
        mRealnameManager = RealNameManager.getInstance();
        mAddtictionTipManager = AddtictionTipManager.getInstance();

        initSensor();
        // Starts the one-minute activity statistics loop at once.
        ThreadPoolUtil.execute2(mUserOnlineStatisRunnable);
    }

    public static void checkWash(int type, String checkTime) {
        // An existing task short-circuits, so repeat calls never rerun it; a call with another
        // type leaves the task null, and a later WASH_SCAN_CHEKCER call can still create it.
        if (null != washScanTask) {
            return;
        }

        if (WASH_SCAN_CHEKCER == type) {
            washScanTask = new PackageWashTask(checkTime);
        }

        if (null != washScanTask) {
            // 只使用相同的washScanTask的实例.
            washScanTask.runNow();
        }
    }

    /**
     * 初始化传感器
     */
    private void initSensor() {
        mVibrator = (Vibrator) getSystemService(Service.VIBRATOR_SERVICE);
        mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        // Devices without a sensor service or an accelerometer skip shake detection silently,
        // leaving mSensorListener null.
        if (mSensorManager == null) {
                return;
        }
        Sensor sensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (sensor == null) {
                return;
        }

        mSensorListener = new ShakeDetector() {
                @Override
                public void onShake() {
                    
                    // A shake acts only while the float view is hidden.
                    if(!sHidFloatView){
                        return;
                    }
                    
                    StatisHelper.getInstance().onEvent("悬浮窗","通过摇一摇显示悬浮窗");
                    // In the cloud environment this setter forces the view hidden, so shaking
                    // cannot unhide it there.
                    setFloatViewStatusHide(false);
                    // Runs a check right away so the window appears without waiting for the next
                    // tick.
                    sHandler.post(mAppFocusCheckRunnable);
                    LogUtils.debug(TAG, "显示悬浮窗====================");
                    if (mVibrator == null) {
                            LogUtils.debug(TAG, "无法获取震动传感器====================");
                            return;
                    }
                    mVibrator.vibrate(300);
                }
        };
        mSensorManager.registerListener(mSensorListener, sensor,
                        SensorManager.SENSOR_DELAY_UI);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sAppContext = getApplicationContext();
        initFloatingWindow();
        LogUtils.debug(TAG, "onCreate");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Every start with initialised managers clears any pending check before posting, keeping
        // a single 1 s chain.
        // sdkMnger is set up once per service instance.
        if (mFloatManager != null) {
            startAppFocusCheck();
        }
        if (sdkMnger == null) {
            sdkMnger = new SdkMng();
            sdkMnger.init(getApplicationContext());
        }
        // Not sticky: if the process is killed, the system does not recreate the service until
        // another start request arrives.
        return Service.START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    protected int getResId() {
        return FloatWindowRes.IdRes.I2;
    }

    /**
     * Generation A's windows (com.obtatec.gamesdk: float, notice, ticket), for a game on that API:
     * shown while the game is in front, its platform account signed in and the game logged in.
     */
    private void showOrHideGenerationA() {
        if (GamePlatformInner.getAppContext() == null) {
            return;
        }
        // Unlike isShowFloatView, this set ignores the foreground and hide flags and relies on
        // sIsBackground, the game login flag and the platform account login.
        if (!sIsBackground && sGameLoginFlag && GamePlatformInner.getInstance().isAccountLogin(sAppContext)) {
            com.obtatec.gamesdk.notice.NoticeManager.getInstance().showNoticeIfNeed();
            com.obtatec.gamesdk.floatingwindow.FloatManager.getInstance().showFloat();
            com.obtatec.gamesdk.ticket.TicketManager.getInstance().show();
        } else {
            com.obtatec.gamesdk.notice.NoticeManager.getInstance().hideNotice();
            com.obtatec.gamesdk.floatingwindow.FloatManager.getInstance().dismissFloat();
            com.obtatec.gamesdk.ticket.TicketManager.getInstance().hide();
        }
    }

    private void startAppFocusCheck() {
        sHandler.removeCallbacks(mAppFocusCheckRunnable);
        sHandler.post(mAppFocusCheckRunnable);
    }

    private void hideWindows() {
		// Reports before hiding; repeat ticks cost little because a report fires only on a
		// transition.
		foreToBackStatis();
        mFloatManager.hide();
        mTicketManager.hide();
        mAddtictionTipManager.hideTip();
    }

    private void showWindows() {
		backToForeStatis();

        mFloatManager.show();
        mTicketManager.showView();

        // With real-name handling enabled, the anti-addiction fetch is skipped.
        if (mRealnameManager.isEnabled()) {
            return;
        }

        // Fetches anti-addiction info on every shown tick until the tip manager reports being
        // configured.
        if (!mAddtictionTipManager.isConfigured()) {
            LoginFlow.fetchAntiAddictionInfo();
        }
    }
    /**
     * 后台统计
     */
    private void foreToBackStatis() {
		if (mIsCurrentApp) {
			mIsCurrentApp = false;
			StatisHelper.getInstance().reportAppBackground();
		}

	}


	/**
     * 前台统计
     */
	private void backToForeStatis() {
		if (!mIsCurrentApp) {
			mIsCurrentApp = true;
			StatisHelper.getInstance().reportAppForeground();
		}
    }

    /**
     * Static access to the main-thread handler, letting other classes schedule work on the UI
     * thread.
     */
    public static void removeCallbacks(Runnable r) {
        sHandler.removeCallbacks(r);
    }

    public static void post(Runnable r) {
        sHandler.post(r);
    }

    public static void postDelayed(Runnable r, long delayMillis) {
        sHandler.postDelayed(r, delayMillis);
    }

    private void exit() {
        // The poll is stopped first so no later tick touches managers that are being destroyed.
        sHandler.removeCallbacks(mAppFocusCheckRunnable);
        mStatisStopped = true;
        if (mFloatManager != null) {
            mFloatManager.destroy();
        }
        if (mAddtictionTipManager != null) {
            mAddtictionTipManager.release();
        }
        LoginFlow.cancelTimer();
        // Without a sensor manager the method returns here, before unregistering and before
        // removing the statistics runnable from the handler; the statistics loop still ends
        // through mStatisStopped.
        if (mSensorManager == null) {
                return;
        }
        mSensorManager.unregisterListener(mSensorListener);
        sHandler.removeCallbacks(mUserOnlineStatisRunnable);
    }

    @Override
    public void onDestroy() {
        exit();
        super.onDestroy();
        LogUtils.debug(TAG, "Service exit");
    }

}
