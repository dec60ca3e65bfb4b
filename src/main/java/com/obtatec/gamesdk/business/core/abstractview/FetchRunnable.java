/*
 * Runs on the thread pool used by PageLoader.fetch. It gets content through FetchContent with a
 * timeout of 20000, then lets the loader parse a valid response, or delivers null with error 0,
 * which the list shows as a retryable network error.
 */
package com.obtatec.gamesdk.business.core.abstractview;

import com.obtatec.gameservice.utils.UrlSigner;

import java.util.HashMap;

class FetchRunnable implements Runnable {

    final PageLoader pageLoader;
    final String url;
    final HashMap params;

    FetchRunnable(PageLoader pageLoader, String url, HashMap params) {
        this.pageLoader = pageLoader;
        this.url = url;
        this.params = params;
    }

    @Override
    public void run() {
        String content = new FetchContent(this).getWithTimeout(20000);
        if (UrlSigner.isValidResponse(content)) {
            pageLoader.parseAndDeliver(content);
        } else {
            pageLoader.deliver(null, 0);
        }
    }

}
