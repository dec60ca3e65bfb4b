/*
 * Rewrites request URLs for the test environment: translateUrl delegates to translate, which
 * returns the URL as given outside the test environment or when neither production host appears.
 */
package com.obtatec.gamesdk.net;

import com.obtatec.gamesdk.utils.Util;

/**
 * 网络请求地址转换：测试环境下将正式域名替换为对应的测试域名，正式环境下保持不变。
 */
public class UrlTranslator {

    private static final String SDK_PRODUCT_URL = "sdk.game.example";
    private static final String SDK_TEST_URL = "sdk.test.game.example";

    private static final String GAME_PRODUCT_URL = "game.example";
    private static final String GAME_TEST_URL = "game.test.example";

    private UrlTranslator() {
    }

    public static String translateUrl(String url) {
        return translate(url);
    }

    private static String translate(String url) {
        if (!Util.isTestEnv()) {
            return url;
        }
        // The SDK host is tested first because it contains the game host; with the game test
        // first, sdk.game.example/x would become sdk.game.test.example/x instead of
        // sdk.test.game.example/x. Only the first occurrence is replaced.
        if (url.contains(SDK_PRODUCT_URL)) {
            return url.replaceFirst(SDK_PRODUCT_URL, SDK_TEST_URL);
        } else if (url.contains(GAME_PRODUCT_URL)) {
            return url.replaceFirst(GAME_PRODUCT_URL, GAME_TEST_URL);
        } else {
            return url;
        }
    }
}
