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
import com.obtatec.gamesdk.floatwindow.utils.GameSdkR;
import com.obtatec.gamesdk.floatwindow.utils.Util;
import app.account.AccountManager;
import com.obtatec.gameservice.account.gionee.GNAccountManager;
import com.obtatec.gameservice.forum.ForumStatus;
import com.obtatec.gamesdk.net.UrlTranslator;
import com.obtatec.gamesdk.business.core.utils.GameActivityUtils;
import com.obtatec.gameservice.utils.LogUtils;
import com.obtatec.gameservice.utils.ToastUtil2;
import com.obtatec.gameservice.utils.GameUtils;

import java.lang.reflect.Method;

public class WebViewHelper extends PullToRefreshViewHelper {
    private static final String TAG = "WebViewHelper";
    private static final int APPCACHE_MAXSIZE = 1024 * 1024 * 8;
    private static final String INTERFACE_NAME = "lorvotra";

    protected WebView mWebView;
    protected String mPageUrl;
    protected String mActivityType;
    private boolean mNeedHideImage = false;
    private ParamGetter mParamGetter;

    public WebViewHelper(GNCordovaActivity activity, View view) {
        this(activity, view, null);
    }

    public WebViewHelper(GNCordovaActivity activity, View view, String activityType) {
        super(view, (PullToRefreshWebView) view.findViewById(GameSdkR.id.zzz_page_webview));
        mActivityType = activityType;
        mWebView = ((PullToRefreshWebView) mPullView).getWebView();
        NetWebViewClient webViewClient = new NetWebViewClient(getWebviewStateListener(activity));
        mWebView.setWebViewClient(webViewClient);
        mWebView.setWebChromeClient(new NetWebViewChromeClient());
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
        mUnnetworkView.setOnClickListener(new View.OnClickListener() {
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
        webView.setInitialScale(0);
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        webView.requestFocusFromTouch();
        WebSettings webSet = webView.getSettings();
        webSet.setJavaScriptEnabled(true);
        webSet.setBlockNetworkImage(true);
        webSet.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSet.setCacheMode(WebSettings.LOAD_NORMAL);
        webSet.setAppCacheEnabled(true);
        webSet.setAppCacheMaxSize(APPCACHE_MAXSIZE);
        String appCachePath = GameSdkManager.getInstance().getContext().getDir("cache", Context.MODE_PRIVATE).getPath();
        webSet.setAppCachePath(appCachePath);
        webSet.setJavaScriptCanOpenWindowsAutomatically(true);
        webSet.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        webSet.setDatabaseEnabled(true);
        String dbPath = GameSdkManager.getInstance().getContext().getDir("database", Context.MODE_PRIVATE).getPath();
        webSet.setDatabasePath(dbPath);
        webSet.setDomStorageEnabled(true);
        webSet.getUserAgentString();
        webView.addJavascriptInterface(activity, INTERFACE_NAME);
    }

    private NetWebViewClient.NetWebviewStateListener getWebviewStateListener(final GNCordovaActivity activity) {
        return new NetWebViewClient.NetWebviewStateListener() {

            public void onReceivedError(int errorCode, String description, String failingUrl) {
                showExceptionView(0);
            }

            public void onPageFinished(boolean isBlankPage) {
                activity.onWebViewPageFinished();
                if (isBlankPage) {
                    showExceptionView(0);
                } else {
                    if (mUnnetworkView.getVisibility() == View.GONE) {
                        mWebView.getSettings().setBlockNetworkImage(mNeedHideImage);
                        showContent();
                    }
                }
            }
        };

    }

    @SuppressLint("NewApi")
    public static void init() {
        if (Util.isKiakat() && GameUtils.getTestSdkFlag()) {
            try {
                final Class<?>[] paramsTypes = { boolean.class };
                final Method setWebDebug = WebView.class.getMethod("setWebContentsDebuggingEnabled", paramsTypes);
                setWebDebug.invoke(null, true);
            } catch (Exception e) {
                LogUtils.warnWithThrowable(TAG, LogUtils.getFunctionName(), e);
            }
        }
    }

    public void reloadUrl() {
        if (mPageUrl != null) {
            loadUrl();
        }
    }

    public void setParamGetter(ParamGetter paramGetter) {
        mParamGetter = paramGetter;
    }

    public void loadUrl(String url, boolean needCache) {
        // 还未设置url，可以访问
        if (mPageUrl == null) {
            String trustedUrl = UrlTranslator.translateUrl(filterUrlParam(url));
            mPageUrl = Utils.appendPublicArgs(trustedUrl, needCache);
            loadUrl();
        }
    }

    private void loadUrl() {
        mWebView.clearView();
        showLoadingView();

        String fullUrl = createFullUrl();

        loadWebView(fullUrl);
    }

    private void loadWebView(final String url) {
        if (mParamGetter == null) {
            LogUtils.logd("test", "loadWebView=="+url);
            mWebView.loadUrl(url);
        } else {
            mParamGetter.getParam(new ParamGetter.OnGetListener() {
                @Override
                public void onGet(final String param) {
                    // 该回调不一定在主线程
                    GameSdkManager.getInstance().post(new Runnable() {
                        @Override
                        public void run() {
                            String finalUrl = appendParam(url, param);
                            LogUtils.logd("test", "loadWebView=="+finalUrl);
                            mWebView.loadUrl(finalUrl);
                        }
                    });
                }
            });
        }
    }

    protected String createFullUrl() {
        if (!AccountManager.isLoggedIn()) {
            return mPageUrl;
        } else if (!"ForumActivity".equals(mActivityType)) {
            return AccountManager.appendAccount(mPageUrl);
        } else {
            if (!ForumStatus.isNeedResetForumToken()) {
                return mPageUrl;
            } else {
                ForumStatus.setNeedResetForumToken(false);
                if (ForumStatus.isForumTokenTimeout()) {
                    GNAccountManager.loadForumToken();
                    return mPageUrl;
                } else {
                    return AccountManager.appendEncryptedAccount(mPageUrl);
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

    public boolean isWebViewVisible() {
        return mPullView.getVisibility() == View.VISIBLE;
    }

    public void hideWebView() {
        hideAllView();
    }
}
