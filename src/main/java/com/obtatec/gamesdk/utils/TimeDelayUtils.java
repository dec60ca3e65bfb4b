/*
 * Runs a callback once a timeout measured from an earlier start time has passed, posting it
 * through GamePlatformInner.postDelayed with only the remaining delay.
 */
package com.obtatec.gamesdk.utils;

import com.obtatec.gamesdk.core.GamePlatformInner;

public class TimeDelayUtils {

    /**
     * 从start开始计时，timeout到达后执行callback；已过去的时间会从等待时间中扣除
     */
    public static void start(final long start, long timeout, final Callback callback) {
        // Example: timeout 3000 and start 1000 ms ago give a delay of 2000. A start 5000 ms ago
        // gives 0, so the callback runs at once.
        long deltaTime = Math.abs(System.currentTimeMillis() - start);
        long remainTime = timeout - deltaTime;
        remainTime = Math.max(remainTime, 0);
        remainTime = Math.min(remainTime, timeout);

        GamePlatformInner.postDelayed(new Runnable() {
            public void run() {
                callback.onTimeOut();
            }
        }, remainTime);
    }

    static public interface Callback {
        public void onTimeOut();
    }

}
