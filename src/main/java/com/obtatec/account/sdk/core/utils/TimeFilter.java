/*
 * Rejects repeated actions that come within a set time of the last action that was accepted.
 */
package com.obtatec.account.sdk.core.utils;

import android.os.SystemClock;

public class TimeFilter {

    /**
     * Starts at -1, so the first call measures against that value and passes for any interval
     * below the elapsed time since boot.
     */
    protected long lastActionTime = -1;

    private long mTimeInterval;

    public TimeFilter() {

    }

    public TimeFilter(long timeInterval) {
        mTimeInterval = timeInterval;
    }

    /**
     * 两次点击间隔不能少于 mTimeInterval
     *
     * @return true 两次点击间隔大于mTimeInterval false 两次点击间隔小于等于mTimeInterval
     */
    public boolean checkActionTime() {
        boolean isquick = false;
        long nowtime = SystemClock.elapsedRealtime();
        long time = nowtime - lastActionTime;
        // Strictly greater: with an interval of 500 and a last action at 1000, a call at 1400
        // gives 400 and is rejected.
        if (time > mTimeInterval) {
            isquick = true;
        }
        // Only accepted calls move the timestamp, so rejected taps do not extend the blocked
        // window.
        if (isquick) {
            lastActionTime = nowtime;
        }
        return isquick;
    }

}
