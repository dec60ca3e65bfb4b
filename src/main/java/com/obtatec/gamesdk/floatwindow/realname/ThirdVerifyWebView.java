/*
 * Shows the third-party identity verification page as soon as it is constructed. The URL is built
 * by stripping slashes from the query part of a fixed address and translating it through
 * UrlTranslator. The account id and account name are then appended, followed by the public
 * statistics arguments. A client that reloads every tapped link in the same view keeps navigation
 * from leaving it.
 */
package com.obtatec.gamesdk.floatwindow.realname;

import android.content.Context;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.account.GameAccountCache;

import com.obtatec.gamesdk.floatwindow.utils.SystemPropertiesUtil;
import com.obtatec.gamesdk.net.UrlTranslator;

public class ThirdVerifyWebView extends WebView {
    public ThirdVerifyWebView(Context context) {
        super(context);

        initClient();

        loadUrl(getFullUrl());
    }

    private void initClient() {
        WebViewClient client = new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL here and returning true keeps each link inside this view rather
                // than passing it to another app.
                view.loadUrl(url);
                return true;
            }
        };

        setWebViewClient(client);
    }

    private String getFullUrl() {
        String url = UrlTranslator.translateUrl(filterUrlParam("http://game.example/game/Sdk_Ident/index?"));
        url = appendAccount(url);
        // "&sp=" can be appended without checking for "?" because appendAccount has already
        // started a query.
        url += "&sp=" + SystemPropertiesUtil.getPublicStatisArgs(false);

        Log.i("nb", "url:" + url);
        return url;
    }

    private static String appendAccount(String url) {
        StringBuffer sb = new StringBuffer(url);

        // Picks the separator so the result stays a valid query. For example, "a?x=1" gives
        // "a?x=1&uname=…" and "a" gives "a?uname=…".
        if (url.contains("?")) {
            sb.append("&uname=");
        } else {
            sb.append("?uname=");
        }

        sb.append(GameAccountCache.getInstance().getAccountId()).append("&puuid=").append(GameAccountCache.getInstance().getAccountName());

        return sb.toString();
    }

    /**
     * 去掉url中“?”之后参数部分的所有“/”，“?”之前的部分保持不变
     */
    private static String filterUrlParam(String url) {
        // Example: "h/p?x=1/2" becomes "h/p?x=12". The fixed URL passed in ends with "?", so its
        // query part is empty and it comes back unchanged.
        if (url.contains("?")) {
            int index = url.indexOf("?");
            StringBuffer newUrl = new StringBuffer(url.substring(0, index + 1));
            String param = url.substring(index + 1);
            newUrl.append(param.replaceAll("/", ""));
            return newUrl.toString();
        } else {
            return url;
        }
    }
}
