/*
 * Runs a CachedFetchTask only when the interval since the last recorded check has elapsed, keeping
 * that time in preferences under prefKey. When the check is due, scheduleCheck queues the task on
 * the thread pool after delayMillis; otherwise onFinished runs at once on the caller's thread. A
 * valid response first records the check time, then goes to the subclass's parseResponse.
 */
package app.lorvotra.support;

import com.obtatec.gameservice.utils.PrefsUtils;
import com.obtatec.gameservice.utils.ThreadPoolUtil;
import com.obtatec.gameservice.utils.TimeUtils;

public abstract class IntervalTask extends CachedFetchTask {
    protected String prefKey;
    /**
     * Delay before a due task starts running; the one-argument constructor sets it to 0.
     */
    private long delayMillis;

    public IntervalTask(String prefKey) {
        this(prefKey, 0);
    }

    public IntervalTask(String prefKey, long delayMillis) {
        this.prefKey = prefKey;
        this.delayMillis = delayMillis;
    }

    private long getLastCheckTime() {
        // Gives 0 when nothing has been stored yet.
        return PrefsUtils.getLong(prefKey, 0);
    }

    public void runDaily() {
        // 86,400,000 ms is 24 hours.
        scheduleCheck(86400000L);
    }

    public void runNow() {
        scheduleCheck(0);
    }

    public void scheduleCheck(long interval) {
        if(isDue(interval)) {
            ThreadPoolUtil.executeDelayed(this, delayMillis);
        } else {
            onFinished();
        }
    }

    protected boolean isDue(long interval) {
        long lastCheckTime = getLastCheckTime();
        long curTime = System.currentTimeMillis();
        return TimeUtils.isIntervalElapsed(lastCheckTime, curTime, interval);
    }

    @Override
    protected void onValid(String result) {
        // The time is recorded before parsing, so a response that parseResponse cannot use still
        // counts as a check for the next interval.
        recordCheckTime();
        parseResponse(result);
    }

    protected abstract void parseResponse(String result);

    /**
     * keepsTimestamp chooses which PrefsUtils writer stores the current time under prefKey;
     * subclasses override it to switch.
     */
    protected void recordCheckTime() {
        if(keepsTimestamp()) {
            PrefsUtils.putExpiry(prefKey, System.currentTimeMillis());
        } else {
            PrefsUtils.putLong3(prefKey, System.currentTimeMillis());
        }
    }

    protected boolean keepsTimestamp() {
        return true;
    }
}
