// Stand-in for the outside WebView wrapper library com.obtatec.webviewagent: a builder that joins a
// WebView with its client, chrome client, settings, script interfaces, downloads and back key.
package com.obtatec.webviewagent.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class WebViewAgent {
    private final Context context;
    private final WebView webView;

    private WebViewAgent(Context context, WebView webView) {
        this.context = context;
        this.webView = webView;
    }

    public static WebViewAgent initWith(Context context, WebView webView) {
        return new WebViewAgent(context, webView);
    }

    public WebViewAgent setWebViewClient(WebViewClient client) {
        webView.setWebViewClient(client);
        return this;
    }

    public WebViewAgent setWebChromeClient(WebChromeClient client) {
        webView.setWebChromeClient(client);
        return this;
    }

    public WebViewAgent setWebSettingsAgent(GioneeWebSettingsAgent agent) {
        agent.settings(context, webView);
        return this;
    }

    @SuppressLint("JavascriptInterface")
    public WebViewAgent addJavascriptInterface(String name, Object object) {
        webView.addJavascriptInterface(object, name);
        return this;
    }

    public WebViewAgent setDownloadListener(final IGioneeWebViewDownloadListener listener) {
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                listener.onDownloadStart(url, userAgent, contentDisposition, mimetype, contentLength);
            }
        });
        return this;
    }

    public WebViewAgent setWebViewLifeCycle(final GioneeWebViewLifeCycle lifeCycle) {
        webView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                return keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && lifeCycle.onBack();
            }
        });
        return this;
    }

    public WebViewAgent builder() {
        return this;
    }

    public WebViewAgent ready() {
        return this;
    }

    public WebView getWebView() {
        return webView;
    }

    public void onDestroy() {
        webView.destroy();
    }
}
