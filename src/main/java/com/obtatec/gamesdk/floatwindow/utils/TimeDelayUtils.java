/*
 * Schedules a callback for whatever remains of a delay measured from an earlier start time,
 * posting it through GameSdkManager.postDelayed.
 */
package com.obtatec.gamesdk.floatwindow.utils;

import com.obtatec.gamesdk.business.core.GameSdkManager;

/**
 * @Description:延迟多少时间执行一个任务
 */

public class TimeDelayUtils {

    public static void start(long startMs, long delayMs, final Callback callback) {
        // Example: a start 2000 ms ago with delayMs 5000 waits 3000 ms, and a start 7000 ms ago
        // waits 0. Because of abs, a start 1000 ms in the future also counts as 1000 ms elapsed.
        long deltaTime = Math.abs(System.currentTimeMillis() - startMs);
        long remainTime = delayMs - deltaTime;
        remainTime = Math.max(remainTime, 0);

        //不能超过延迟时间的最大值
        remainTime = Math.min(remainTime, delayMs);
        GameSdkManager.getInstance().postDelayed(new Runnable() {

            @Override
            public void run() {
                callback.onTimeOut();
            }
        }, remainTime);
    }

    /**
     * 任务超时回调
     *
     */
    public interface Callback{

        /**
         * 任务超时回调
         */
        void onTimeOut();
    }
}
