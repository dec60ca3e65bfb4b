package com.obtatec.gamesdk.floatwindow.support;

import android.os.Handler;
import android.os.Looper;

/**
 * Fetches on a background thread and hands the answer to handleResult on the main thread, or calls
 * onTimeout when no answer came within the time given; only the first of the two runs.
 */
public abstract class TimedFetcher {
    private static final Handler handler = new Handler(Looper.getMainLooper());
    private boolean finished;

    public abstract String fetchData();

    public abstract void handleResult(String response);

    public void onTimeout() {
    }

    public void fetch(long timeoutMillis) {
        fetch(timeoutMillis, 0L);
    }

    public void fetch(final long timeoutMillis, long delayMillis) {
        final Runnable timeout = new Runnable() {
            @Override
            public void run() {
                if (finish()) {
                    onTimeout();
                }
            }
        };
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                handler.postDelayed(timeout, timeoutMillis);
                new Thread() {
                    @Override
                    public void run() {
                        final String response = fetchData();
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (finish()) {
                                    handler.removeCallbacks(timeout);
                                    handleResult(response);
                                }
                            }
                        });
                    }
                }.start();
            }
        }, delayMillis);
    }

    private synchronized boolean finish() {
        if (finished) {
            return false;
        }
        finished = true;
        return true;
    }
}
