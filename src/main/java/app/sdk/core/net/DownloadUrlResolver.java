package app.sdk.core.net;

import com.obtatec.gamesdk.net.UrlTranslator;

/**
 * Resolves a download address for the current environment (UrlTranslator's test hosts).
 */
public final class DownloadUrlResolver {
    public static String resolve(String url) {
        return UrlTranslator.translateUrl(url);
    }
}
