/*
 * Hosts a web page inside a pull-to-refresh container and drives its load cycle for a
 * GNCordovaActivity. The constructor wires a LoginWebViewClient whose listener switches between
 * progress, status and content views, hands downloads to an external viewer and exposes the
 * activity to page scripts. A caller sets the page once through loadUrl(String, boolean). Every
 * later load, whether from reloadUrl or the error view's retry, rebuilds the address from
 * mPageUrl. createFullUrl adds login or forum token parameters, and loadWebView may then append
 * one more parameter fetched asynchronously before the page loads.
 */
package com.obtatec.gamesdk.business.core.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.obtatec.gamesdk.business.core.GNCordovaActivity;
import com.obtatec.gamesdk.business.core.GameSdkManager;
import com.obtatec.gamesdk.business.core.pulltorefresh.PullToRefreshWebView;
import com.obtatec.gamesdk.floatwindow.support.FloatWindowRes;
import com.obtatec.gamesdk.floatwindow.utils.GameSdkR;
import app.account.AccountManager;
import app.account.login.LoginManager;
import app.state.RefreshState;
import com.obtatec.gameservice.ui.FileChooserClient;
import com.obtatec.gameservice.ui.LoginWebViewClient;
import com.obtatec.gamesdk.net.UrlTranslator;
import com.obtatec.gamesdk.business.core.utils.GameActivityUtils;
import com.obtatec.gameservice.utils.LogUtils;
import com.obtatec.gameservice.utils.ToastUtil2;
import com.obtatec.gameservice.utils.GameUtils;

import java.lang.reflect.Method;

public class WebViewHelper extends PullToRefreshViewHelper {
    private static final String TAG = "WebViewHelper";
    /**
     * 1024 * 1024 * 8 = 8,388,608 bytes, the app cache cap passed to WebSettings.
     */
    private static final int APPCACHE_MAXSIZE = 1024 * 1024 * 8;
    private static final String INTERFACE_NAME = "lorvotra";

    protected WebView mWebView;
    protected String mPageUrl;
    protected String mActivityType;
    /**
     * Value applied to setBlockNetworkImage once a page finishes without error; at its initial
     * false, images that were blocked during loading get unblocked then.
     */
    private boolean mNeedHideImage = false;
    /**
     * When set, every load waits for this task's result and appends it as an extra query
     * parameter; when null, the URL loads at once.
     */
    private AsyncFetchTask mParamGetter;

    public WebViewHelper(GNCordovaActivity activity, View view) {
        this(activity, view, null);
    }

    public WebViewHelper(GNCordovaActivity activity, View view, String activityType) {
        // The root view must contain a PullToRefreshWebView under this id, because the cast here
        // and the getWebView call below depend on it.
        super(view, (PullToRefreshWebView) view.findViewById(FloatWindowRes.IdRes.pull_to_refresh_webview));
        mActivityType = activityType;
        mWebView = ((PullToRefreshWebView) pullToRefresh).getWebView();
        // The listener built here reports load errors and finished loads back into this helper's
        // views and the activity.
        LoginWebViewClient webViewClient = new LoginWebViewClient(getWebviewStateListener(activity));
        mWebView.setWebViewClient(webViewClient);
        mWebView.setWebChromeClient(new FileChooserClient());
        // Downloads are not handled inside the WebView; the URL is passed to whatever app answers
        // an ACTION_VIEW intent.
        mWebView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                downloadFile(activity, url);
            }

            private void downloadFile(GNCordovaActivity activity, String url) {
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                GameActivityUtils.startActivity(activity, intent);
            }
        });
        setWebView(activity, mWebView);
        // Tapping the error view retries the current page, but only with a network; otherwise a
        // toast is shown and nothing is loaded.
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (GameUtils.isNetworkConnected()) {
                    loadUrl();
                } else {
                    ToastUtil2.show2(GameSdkR.string.zzz_no_net_msg);
                }
            }
        });
    }

    private void setWebView(GNCordovaActivity activity, WebView webView) {
        webView.setOverScrollMode(WebView.OVER_SCROLL_NEVER);
        // An initial scale of 0 leaves zoom to the WebView's default.
        webView.setInitialScale(0);
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        webView.requestFocusFromTouch();
        WebSettings webSet = webView.getSettings();
        webSet.setJavaScriptEnabled(true);
        // Network images stay blocked until onLoadFinished reports a non-blank page with the error
        // view hidden, so text can render first.
        webSet.setBlockNetworkImage(true);
        webSet.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSet.setCacheMode(WebSettings.LOAD_NORMAL);
        webSet.setAppCacheEnabled(true);
        webSet.setAppCacheMaxSize(APPCACHE_MAXSIZE);
        // Cache and database paths are private directories taken from the SDK manager's context
        // rather than from the activity.
        String appCachePath = GameSdkManager.getInstance().getContext().getDir("cache", Context.MODE_PRIVATE).getPath();
        webSet.setAppCachePath(appCachePath);
        webSet.setJavaScriptCanOpenWindowsAutomatically(true);
        webSet.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        webSet.setDatabaseEnabled(true);
        String dbPath = GameSdkManager.getInstance().getContext().getDir("database", Context.MODE_PRIVATE).getPath();
        webSet.setDatabasePath(dbPath);
        webSet.setDomStorageEnabled(true);
        webSet.getUserAgentString();
        // Page scripts reach the activity object under the name held in INTERFACE_NAME.
        webView.addJavascriptInterface(activity, INTERFACE_NAME);
    }

    private LoginWebViewClient.PageStateListener getWebviewStateListener(final GNCordovaActivity activity) {
        return new LoginWebViewClient.PageStateListener() {

            // Any load error goes to showStatus(0), the same handling as a blank page.
            public void onLoadError(int errorCode, String description, String failingUrl) {
                showStatus(0);
            }

            public void onLoadFinished(boolean isBlankPage) {
                activity.onWebViewPageFinished();
                // The activity hook runs for every finished load, before the blank-page check.
                if (isBlankPage) {
                    showStatus(0);
                } else {
                    // Content is revealed only while the error view is GONE, so a finish event
                    // that follows a load that left the error view showing does not replace it.
                    if (errorView.getVisibility() == View.GONE) {
                        mWebView.getSettings().setBlockNetworkImage(mNeedHideImage);
                        showContent();
                    }
                }
            }
        };

    }

    /**
     * Turns on remote WebView debugging only on KitKat or later when the test SDK flag is set; the
     * static method is looked up by reflection, and any failure is only logged.
     */
    @SuppressLint("NewApi")
    public static void init() {
        if (GameUtils.isKitkatOrLater() && GameUtils.getTestSdkFlag()) {
            try {
                final Class<?>[] paramsTypes = { boolean.class };
                final Method setWebDebug = WebView.class.getMethod("setWebContentsDebuggingEnabled", paramsTypes);
                setWebDebug.invoke(null, true);
            } catch (Exception e) {
                LogUtils.warnWithThrowable(TAG, LogUtils.getFunctionName(), e);
            }
        }
    }

    /**
     * Does nothing until loadUrl(String, boolean) has set a page.
     */
    public void reloadUrl() {
        if (mPageUrl != null) {
            loadUrl();
        }
    }

    public void setParamGetter(AsyncFetchTask paramGetter) {
        mParamGetter = paramGetter;
    }

    /**
     * Only the first call takes effect: once mPageUrl is set, later calls are ignored whatever URL
     * they pass.
     */
    public void loadUrl(String url, boolean needCache) {
        // 还未设置url，可以访问
        if (mPageUrl == null) {
            // Slashes in the query are stripped first, then the URL is translated, and buildUrl
            // applies the needCache choice.
            String trustedUrl = UrlTranslator.translateUrl(filterUrlParam(url));
            mPageUrl = GameUtils.buildUrl(trustedUrl, needCache);
            loadUrl();
        }
    }

    /**
     * Clears the old page and shows progress before building the address, so a retry does not
     * leave stale content visible.
     */
    private void loadUrl() {
        mWebView.clearView();
        showProgress();

        String fullUrl = createFullUrl();

        loadWebView(fullUrl);
    }

    /**
     * Without a param getter the URL loads right away; with one, loading waits for the fetched
     * parameter.
     */
    private void loadWebView(final String url) {
        if (mParamGetter == null) {
            LogUtils.logd("test", "loadWebView=="+url);
            mWebView.loadUrl(url);
        } else {
            mParamGetter.execute(new AsyncFetchTask.Callback() {
                @Override
                public void onResult(final String param) {
                    // 该回调不一定在主线程
                    GameSdkManager.getInstance().post(new Runnable() {
                        @Override
                        public void run() {
                            // The final URL is built and loaded inside the posted Runnable rather
                            // than in the callback itself.
                            String finalUrl = appendParam(url, param);
                            LogUtils.logd("test", "loadWebView=="+finalUrl);
                            mWebView.loadUrl(finalUrl);
                        }
                    });
                }
            });
        }
    }

    /**
     * Logged out, mPageUrl is used as is. Logged in on any page other than "ForumActivity",
     * including a null type from the two-argument constructor, user parameters are added through
     * buildUrlWithUser. Forum pages change only when RefreshState asks for a refresh.
     */
    protected String createFullUrl() {
        if (!AccountManager.isLoggedIn()) {
            return mPageUrl;
        } else if (!"ForumActivity".equals(mActivityType)) {
            return AccountManager.buildUrlWithUser(mPageUrl);
        } else {
            if (!RefreshState.isNeedRefresh()) {
                return mPageUrl;
            } else {
                // The flag is cleared before the expiry check, so one load consumes a pending
                // refresh. An expired token starts refreshForumToken, and this load goes out with
                // the plain URL; otherwise the current token is appended.
                RefreshState.setNeedRefresh(false);
                if (RefreshState.isRefreshExpired()) {
                    LoginManager.refreshForumToken();
                    return mPageUrl;
                } else {
                    return AccountManager.appendTokenParam(mPageUrl);
                }
            }
        }
    }

    private String appendParam(String url, String param) {
        StringBuffer sb = new StringBuffer(url);
        sb = url.contains("?") ? sb.append("&") : sb.append("?");
        sb.append(param);
        return sb.toString();
    }

    /**
     * 过滤url中参数中带有的斜杠
     */
    private String filterUrlParam(String url) {
        if (url.contains("?")) {
            int index = url.indexOf("?");
            StringBuffer newUrl = new StringBuffer(url.substring(0, index + 1));
            String param = url.substring(index + 1);
            newUrl.append(param.replaceAll("/", ""));
            return newUrl.toString();
        }
        return url;
    }

    public WebView getWebView() {
        return mWebView;
    }

    /**
     * Checks the pull-to-refresh container, not the WebView itself.
     */
    public boolean isWebViewVisible() {
        return pullToRefresh.getVisibility() == View.VISIBLE;
    }

    /**
     * Hides the progress, error and content views together, so none of the page area stays shown.
     */
    public void hideWebView() {
        setProgressVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
        contentView.setVisibility(View.GONE);
    }
}
