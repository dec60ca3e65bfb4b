/*
 * Runs the supervision countdown. startGetTimeIntervalTask queues a SuperviseTask, and on success
 * that task calls startTimingTask with the limit in minutes. A runnable then re-posts itself every
 * minute and counts the minutes played until the count reaches the limit. It then calls
 * showDialog, which puts SuperviseDialog over the current top Activity.
 */
package com.obtatec.gamesdk.floatwindow.supervise;

import android.app.Activity;

import com.obtatec.gamesdk.business.core.GameSdkApplication;
import com.obtatec.gamesdk.floatwindow.utils.LogUtils;
import com.obtatec.gamesdk.floatwindow.utils.StatisHelper;
import com.obtatec.gamesdk.floatwindow.utils.ThreadPoolUtil;
import com.obtatec.gsp.floatingwindow.FloatingWindowService;

public final class SuperviseManager {


    private static final String TAG = "SuperviseManager";

    private long mMaxTimeInterval = 0;
    private long mPlayGameMinute = 0;

    private SuperviseManager() {
    }

    public static SuperviseManager getInstance() {
        return SuperviseManagerHolder.mManager;
    }

    static class SuperviseManagerHolder {

        /**
         * The holder class creates the single instance the first time getInstance touches it.
         */
        private static SuperviseManager mManager = new SuperviseManager();
    }

    public void startGetTimeIntervalTask() {
        ThreadPoolUtil.post(new SuperviseTask());
    }

    /**
     * 开始计时
     * @param timeInterval 家长设置的监控时间间隔
     */
    public void startTimingTask(long timeInterval) {
        mMaxTimeInterval = timeInterval;
        // A limit of zero or less means no supervision, and no timer is posted.
        if (0 >= mMaxTimeInterval) {
            LogUtils.logd(TAG, "Supervise time interval = 0");
            return;
        }

        LogUtils.logd(TAG, "Supervise start timing");
        // Resetting the count and removing any pending runnable makes a repeated call restart the
        // countdown rather than start a second one.
        mPlayGameMinute = 0;
        GameSdkApplication.getInstance().removeCallbacks(mTimingRunnable);
        GameSdkApplication.getInstance().postDelayed(mTimingRunnable, 60 * 1000);
    }

    /**
     * 每一分钟计数一次
     */
    private Runnable mTimingRunnable = new Runnable() {

        @Override
        public void run() {
            // With a limit of 3, the runs at minutes 1, 2 and 3 raise the count to 1, 2 and 3. The
            // run at minute 4 finds 3 < 3 false and shows the dialog. Nothing is re-posted after
            // that, so the timer stops.
            if (mPlayGameMinute < mMaxTimeInterval) {
                mPlayGameMinute++;
                LogUtils.logd(TAG, "mPlayGameMinute = " + mPlayGameMinute);
                FloatingWindowService.postDelayed(mTimingRunnable, 60 * 1000);
            } else {
                showDialog();
            }
        }
    };

    public void showDialog() {
        final Activity activity = GameSdkApplication.getInstance().getTopActivity();
        // Without a live top Activity no dialog is attempted, and the timer does not retry.
        if (null == activity || activity.isFinishing()) {
            return;
        }
        
        // The dialog is created and shown inside a Runnable handed to GameSdkApplication.post, and
        // any exception is caught and logged there.
        GameSdkApplication.getInstance().post(new Runnable() {
            
            @Override
            public void run() {
                try {
                    SuperviseDialog dialog = new SuperviseDialog(activity);
                    dialog.show();
                    // Records a statistics event under the key "superviseDialog" only after show
                    // returned without throwing.
                    StatisHelper.get().send("superviseDialog", "\u663e\u793a\u5bb6\u957f\u76d1\u62a4\u5f39\u7a97");
                } catch (Exception e) {
                    LogUtils.loge(TAG, LogUtils.getFunctionName(), e);
                }
            }
        });
    }
}
