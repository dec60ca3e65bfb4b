/*
 * Reports whether the app is in the foreground by counting activity resumes and pauses under one
 * lock: while resumes outnumber pauses it is in front. Callers must report every resume and every
 * pause, or the two counts drift apart for good.
 */
package com.obtatec.gameservice.utils;

/**
 * Name：AppForegroundManager
 * Function：判断应用在前台还是在后台，当resume的activity数大于pause的activity数时，在前台，反之在后台
 */
public final class AppForegroundManager {
    private long mResumeActivityCount;
    private long mPauseActivityCount;
    /**
     * Guards both counters, so an increment and a comparison never interleave.
     */
    private Object mLock;

    private AppForegroundManager() {
        mResumeActivityCount = 0;
        mPauseActivityCount = 0;
        mLock = new Object();
    }

    public static AppForegroundManager getInstance() {
        return SingletonHolder.instance;
    }

    public void resumeActivityIncrease() {
        synchronized (mLock) {
            mResumeActivityCount++;
        }
    }

    public void pauseActivityIncrease() {
        synchronized (mLock) {
            mPauseActivityCount++;
        }
    }

    public boolean isAppInForeground() {
        synchronized (mLock) {
            boolean isAppInForeground = false;
            // For example, 3 resumes and 2 pauses give true, while equal counts, including 0 and 0
            // at start, give false.
            if (mResumeActivityCount > mPauseActivityCount) {
                isAppInForeground = true;
            }
            return isAppInForeground;
        }
    }

    /**
     * The holder class is loaded on the first getInstance call, which builds the one instance
     * lazily without explicit locking.
     */
    private static final class SingletonHolder {
        public static AppForegroundManager instance = new AppForegroundManager();
    }
}
