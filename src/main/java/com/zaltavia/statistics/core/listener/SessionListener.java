package com.zaltavia.statistics.core.listener;

/**
 * Told the new row count of a table (TableOperator) after rows were added or removed.
 */
public abstract class SessionListener {

    public final void onCountIncreased(long count) {
        onSessionTick(count);
    }

    public final void onCountDecreased(long count) {
        onSessionResume(count);
    }

    public abstract void onSessionTick(long count);

    public abstract void onSessionResume(long count);
}
