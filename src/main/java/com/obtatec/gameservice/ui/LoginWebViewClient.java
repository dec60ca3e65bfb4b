package com.obtatec.gameservice.ui;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

import com.obtatec.webviewagent.core.GioneeWebViewClient;

/**
 *  Custom WebViewClient, expose such functions:
 *  1.detect a wlan portal page by its url
 *  2.show blank page if network error occurs
 */
public final class LoginWebViewClient extends GioneeWebViewClient {

    public interface PageStateListener {
        void onLoadError(int errorCode, String desc, String failingUrl);
        void onLoadFinished(boolean hasPortal);
    }

    private PageStateListener listener;
    private String blankPage = "";

    public LoginWebViewClient(PageStateListener listener) {
        super();
        this.listener = listener;
    }

    public boolean portalDetected = false;

    /**
     * A URL counts as a portal only when it contains both markers; url must not be null.
     */
    private boolean isPortalUrl(String url) {
        return url.contains("wlanacname") && url.contains("wlanuserip");
    }

    /**
     * Always returns true, so the WebView never loads a URL by itself. A portal URL is only
     * flagged and never loaded. Any other URL is loaded here explicitly, which also clears the
     * flag.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {

        if (isPortalUrl(url)) {
            // portal url: do not load it
            portalDetected = true;
        } else {
            // any other url is loaded in this view
            portalDetected = false;
            view.loadUrl(url);
        }
        return true;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {

        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {


        // callback must be notified when page is loaded finish
        if (listener != null) {
            // Reports the flag left by the last shouldOverrideUrlLoading or onReceivedError call,
            // not anything derived from this page's URL.
            listener.onLoadFinished(portalDetected);
        }
        super.onPageFinished(view, url);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

        // show blank page when network error occurs

        portalDetected = true;
        view.loadData(blankPage, "text/html", "UTF-8");

        // notify network error
        if (listener != null) {
            listener.onLoadError(errorCode, description, failingUrl);
        }
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler,
            SslError error) {
        // Every certificate error cancels the load; none is ever allowed to proceed.
        handler.cancel();
    }
}
