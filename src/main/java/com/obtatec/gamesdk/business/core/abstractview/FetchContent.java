/*
 * Adapts a FetchRunnable to AsyncFetcher: fetch passes its url and params to UrlSigner.signUrl and
 * returns that string as the content to check.
 */
package com.obtatec.gamesdk.business.core.abstractview;

import com.obtatec.gameservice.utils.AsyncFetcher;
import com.obtatec.gameservice.utils.UrlSigner;

class FetchContent extends AsyncFetcher {

    final FetchRunnable fetchRunnable;

    FetchContent(FetchRunnable fetchRunnable) {
        this.fetchRunnable = fetchRunnable;
    }

    @Override
    public String fetch() {
        return UrlSigner.signUrl(fetchRunnable.url, fetchRunnable.params);
    }
}
