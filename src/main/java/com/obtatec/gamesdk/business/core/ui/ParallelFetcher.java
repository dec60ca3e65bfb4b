/*
 * Runs UrlSigner.sign on each request's url and params in its own thread, waits for the threads
 * under one shared time budget, then passes the array of results to UrlSigner.sign to produce a
 * single string.
 */
package com.obtatec.gamesdk.business.core.ui;

import com.obtatec.gameservice.utils.UrlSigner;

/**
 * Loads all given requests in parallel.
 */
public class ParallelFetcher {

    private final int count;
    private RequestData[] items;

    /**
     * The assert, active only with assertions enabled, needs at least two requests. The array is
     * copied, so swapping entries in the caller's array afterwards does not change what loadAll
     * uses.
     */
    public ParallelFetcher(RequestData[] datas) {
        assert datas != null && datas.length > 1;

        count = datas.length;
        items = datas.clone();

        buildHashKey(datas);
    }

    private void buildHashKey(RequestData[] datas) {
        String[] urls = new String[count];
        for (int i = 0; i < count; i++) {
            urls[i] = datas[i].url;
        }

        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < count; i++) {
            builder.append(urls[i]);
        }

        String key = String.valueOf(builder.toString().hashCode());
    }

    /**
     * The 20-second budget is shared: each join's wait is deducted before the next. Example: if
     * the first join takes 5 seconds, the second may wait at most 15. Once the budget is spent,
     * the remaining threads are not waited on and their result slots may still be null, and an
     * interrupt stops the waiting for all remaining threads.
     */
    private void joinAll(Thread[] threads) {
        int timeout = 20 * 1000;
        long now, elapsed = 0;
        try {
            for (Thread thread : threads) {
                now = System.currentTimeMillis();
                timeout = (int) (timeout - elapsed);
                timeout = Math.max(timeout, 0);
                if (timeout > 0) {
                    thread.join(timeout);
                }
                elapsed = System.currentTimeMillis() - now;
            }
        } catch (InterruptedException e) {
            // do nothing
        }
    }

    public String loadAll() {
        final Thread[] threads = new Thread[count];
        final String[] results = new String[count];
        for (int i = 0; i < count; i++) {
            final int index = i;
            threads[i] = new Thread(new Runnable() {
                @Override
                public void run() {
                    RequestData data = items[index];
                    results[index] = UrlSigner.sign(data.url, data.params);
                }
            });
            threads[i].start();
        }

        joinAll(threads);
        return UrlSigner.sign(results);
    }
}
