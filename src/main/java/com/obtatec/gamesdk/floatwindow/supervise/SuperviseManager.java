/*
 * Counts minutes of play and shows the supervise dialog when the count reaches an interval
 * supplied by the server. requestConfig runs SuperviseTask on a thread pool, and that task calls
 * startSupervise with the interval. startSupervise resets the count and schedules minuteTicker,
 * which reposts itself once per minute until the limit and then shows the dialog once. The counter
 * and the interval are fields shared by the single instance.
 */
package com.obtatec.gamesdk.floatwindow.supervise;

import android.app.Activity;

import sdk.stats.report.event.StatisHelper;

import com.obtatec.gamesdk.business.core.GameSdkManager;
import com.obtatec.gamesdk.floatwindow.utils.Constant;
import com.obtatec.gameservice.utils.LogUtils;
import com.obtatec.gameservice.utils.ThreadPoolUtil;
import com.obtatec.gsp.floatingwindow.FloatingWindowService;

public final class SuperviseManager {

    private SuperviseManager() {
    }

    /**
     * The holder class is loaded on the first getInstance call, so the JVM's class initialization
     * creates the instance lazily and only once.
     */
    static class InstanceHolder {
        private static SuperviseManager instance = new SuperviseManager();
    }

    /**
     * 获取实例对象
     * 
     * @return 单例对象
     */
    public static SuperviseManager getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * 请求监护时长
     */
    public void requestConfig() {
        ThreadPoolUtil.execute2(new SuperviseTask());
    }

    private long superviseInterval = 0;
    private long playedMinutes = 0;

    /**
     * Example with interval 3: ticks one to three raise playedMinutes to 1, 2 and 3 and repost
     * each time; the fourth tick finds 3 not below 3 and shows the dialog. The dialog therefore
     * appears after four MINUTE_1 delays, and the chain then stops.
     */
    private Runnable minuteTicker = new Runnable() {
        @Override
        public void run() {
            if (playedMinutes < superviseInterval) {
                playedMinutes = playedMinutes + 1;
                LogUtils.debug("SuperviseManager", "mPlayGameMinute = " + playedMinutes);
                FloatingWindowService.postDelayed(minuteTicker, Constant.MINUTE_1);
            } else {
                showSuperviseDialog();
            }
        }
    };

    /**
     * 开始监护
     * 
     * @param interval 监护时间间隔
     */
    public void startSupervise(long interval) {
        // The interval is stored even when it is ≤ 0; a tick still pending from an earlier start
        // is not removed, and its next run then goes straight to the dialog.
        superviseInterval = interval;
        if (0 >= superviseInterval) {
            LogUtils.debug("SuperviseManager", "Supervise time interval = 0");
            return;
        }
        LogUtils.debug("SuperviseManager", "Supervise start timing");
        playedMinutes = 0;
        // Clears a first tick still pending on GameSdkManager, so calling start twice does not
        // begin two chains from that handler.
        GameSdkManager.getInstance().removeCallback(minuteTicker);
        GameSdkManager.getInstance().postDelayed(minuteTicker, Constant.MINUTE_1);
    }

    /**
     * 显示监护弹窗
     */
    public void showSuperviseDialog() {
        final Activity activity = GameSdkManager.getInstance().getTopActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }

        // The activity check runs on the caller's thread, while creating and showing the dialog is
        // posted through GameSdkManager; a failure is logged instead of thrown, and the event is
        // recorded only after show returns.
        GameSdkManager.getInstance().post(new Runnable() {
            @Override
            public void run() {
                try {
                    new SuperviseDialog(activity).show();

                    StatisHelper.getInstance().onEvent("superviseDialog", "显示家长监护弹窗");
                } catch (Exception e) {
                    LogUtils.warnWithThrowable("SuperviseManager", LogUtils.getCallerMethod(), e);
                }
            }
        });
    }

}
