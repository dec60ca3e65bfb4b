// Stand-in for the outside WebView wrapper library com.obtatec.webviewagent: the back key of the WebView goes to onBack.
package com.obtatec.webviewagent.core;

import android.webkit.WebView;

public class GioneeWebViewLifeCycle {
    protected final WebView webView;

    public GioneeWebViewLifeCycle(WebView webView) {
        this.webView = webView;
    }

    public boolean onBack() {
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }
}
