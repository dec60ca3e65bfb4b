/*
 * Sets up a billboard WebView with UTF-8 as the default text encoding. On KitKat or later it
 * applies the TEXT_AUTOSIZING layout, and on older releases it applies the NORMAL layout.
 */
package com.obtatec.gamesdk.business.usercenter.billboard;

import android.content.Context;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.obtatec.gameservice.utils.GameUtils;
import com.obtatec.gameservice.utils.LogUtils;
import com.obtatec.webviewagent.core.GioneeWebSettingsAgent;

public class BillboardWebSettings extends GioneeWebSettingsAgent {

    @Override
    protected void settings(Context context, WebView webView) {
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        if (GameUtils.isKitkatOrLater()) {
            try {
                for (WebSettings.LayoutAlgorithm algorithm : WebSettings.LayoutAlgorithm.values()) {
                    // The constant is found by matching its name, so if no LayoutAlgorithm has
                    // that name the layout is left unchanged. Any exception from the lookup is
                    // only logged.
                    if ("TEXT_AUTOSIZING".equals(algorithm.name())) {
                        webView.getSettings().setLayoutAlgorithm(algorithm);
                    }
                }
            } catch (Exception e) {
                LogUtils.warnWithThrowable("nb", LogUtils.getCallerMethod(), e);
            }
        } else {
            webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        }
    }

}
