/*
 * Base for background tasks run as a Runnable: run calls execute and prints any Throwable it
 * throws. It then always calls release, whose own failures are printed rather than passed on.
 */
package com.zaltavia.statistics.task;

public abstract class Job implements Runnable {

    protected abstract void execute();

    protected abstract void release();

    @Override
    public void run() {
        try {
            execute();
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            safeRelease();
        }
    }

    private void safeRelease() {
        try {
            release();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
