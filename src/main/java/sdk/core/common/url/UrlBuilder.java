package sdk.core.common.url;

import android.net.Uri;

import app.config.GameInfoManager;

/**
 * Builds the address of an in-game web page: the page's url with the game it is opened for.
 */
public final class UrlBuilder {
    private UrlBuilder() {
    }

    public static String build(String url) {
        return Uri.parse(url).buildUpon()
                .appendQueryParameter("gameId", GameInfoManager.resolveGameId())
                .appendQueryParameter("package", GameInfoManager.resolvePackageName())
                .build().toString();
    }
}
