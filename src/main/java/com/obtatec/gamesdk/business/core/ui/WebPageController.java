/*
 * Drives one web view inside a pull-to-refresh layout, with a progress state, an error view and a
 * content state from the helper base class. open fixes the page address once. Every reload then
 * clears the view, shows progress and loads an address that resolveUrl may decorate with user or
 * token data. If an AsyncFetchTask interceptor is set, its result is appended as query parameters
 * before loading. Page-state callbacks from the web view client move the helper between error and
 * content.
 */
package com.obtatec.gamesdk.business.core.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;

import com.obtatec.gamesdk.business.core.GNCordovaActivity;
import com.obtatec.gamesdk.business.core.GameSdkManager;
import com.obtatec.gamesdk.business.core.pulltorefresh.PullToRefreshWebView;
import com.obtatec.gamesdk.floatwindow.support.FloatWindowRes;
import com.obtatec.gameservice.adaptive.ServiceCompat;
import com.obtatec.gameservice.ui.ConfiguredWebSettings;
import com.obtatec.gameservice.ui.FileChooserClient;
import com.obtatec.gameservice.ui.LoginWebViewClient;
import com.obtatec.gameservice.ui.WebBackHandler;
import com.obtatec.gameservice.utils.GameUtils;
import com.obtatec.gameservice.utils.LogUtils;
import com.obtatec.gameservice.utils.ToastUtil2;
import com.obtatec.webviewagent.core.GioneeWebView;
import com.obtatec.webviewagent.core.IGioneeWebViewDownloadListener;
import com.obtatec.webviewagent.core.WebViewAgent;

import app.account.AccountManager;
import app.account.login.LoginManager;
import app.state.RefreshState;
import sdk.core.common.url.UrlBuilder;

public class WebPageController extends PullToRefreshViewHelper {
	protected GioneeWebView webView;
	private WebViewAgent webViewAgent;
	protected String currentUrl;
	private boolean blockNetworkImage = false;
	private AsyncFetchTask urlInterceptor;
	protected String activityName;

	public WebPageController(GNCordovaActivity activity, View rootView) {
		this(activity, rootView, null);
	}
	
	public WebPageController(GNCordovaActivity cordovaActivity, View rootView, String activityName) {
		// The layout must hold a PullToRefreshWebView under this id; the base class keeps it as
		// pullToRefresh, from which the web view is taken.
		super(rootView, (PullToRefreshWebView) rootView.findViewById(FloatWindowRes.IdRes.pull_to_refresh_webview));
		this.activityName = activityName;
		this.webView = ((PullToRefreshWebView) pullToRefresh).getWebView();
		initWebView(cordovaActivity, webView);
		setupRefreshButton();
	}

	private void initWebView(final GNCordovaActivity activity, GioneeWebView webView) {
		LoginWebViewClient loginWebViewClient = new LoginWebViewClient(createWebViewCallback(activity));
		// The activity is exposed to page scripts under the name "lorvotra". Downloads are passed
		// to another app as a view intent instead of being fetched here.
		webViewAgent = WebViewAgent.initWith(activity, webView).setWebViewClient(loginWebViewClient)
				.setWebChromeClient(new FileChooserClient())
				.setWebSettingsAgent(new ConfiguredWebSettings())
				.addJavascriptInterface("lorvotra", activity)
				.setDownloadListener(new IGioneeWebViewDownloadListener() {
					@Override
					public void onDownloadStart(String url, String userAgent,String contentDisposition, String mimetype,long contentLength) {
						openDownloadUrl(activity, url);
					}
					
					private void openDownloadUrl(GNCordovaActivity activity,String url) {
						Intent downloadAction = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
						GameUtils.startActivitySafely(activity, downloadAction);
					}
				})
				.setWebViewLifeCycle(new WebBackHandler(activity, webView)).builder().ready();
	}
	
	private void setupRefreshButton() {
		errorView.setOnClickListener(new View.OnClickListener() {	
			@Override
			public void onClick(View v) {
				// Tapping the error view retries only while the network is up; otherwise it shows
				// a toast.
				if (GameUtils.isNetworkConnected()) {
					reloadPage();
				} else {
				    ToastUtil2.show2(FloatWindowRes.StringRes.network_unavailable);
				}
			}
		});		
	}
	
	private LoginWebViewClient.PageStateListener createWebViewCallback(final GNCordovaActivity activity) {
		LoginWebViewClient.PageStateListener callback = new LoginWebViewClient.PageStateListener() {
	
			@Override
			public void onLoadError(int errorCode, String description, String failingUrl) {
				// A load error and a successful finish both call showStatus(0).
				showStatus(0);
			}

			@Override
			public void onLoadFinished(boolean isSuccessful) {	
				// The activity is told of every finish before the view state changes.
				activity.onWebViewPageFinished();
				if (isSuccessful) {
					showStatus(0);
				} else if (errorView.getVisibility() == View.GONE) {
					((WebView) webView).getSettings().setBlockNetworkImage(blockNetworkImage);
					showContent();
				}
			}
			
		};
		return callback;
	}
	
	@SuppressLint("NewApi")
	public static void initAdaptive() {
		ServiceCompat.enableWebDebugging();
	}
	
	private void reloadPage() {
		((WebView) webView).clearView();
		showProgress();
		loadUrl(resolveUrl());
	}
	
	private void loadUrl(final String url) {
		// Without an interceptor the address loads at once.
		if (urlInterceptor == null) {
			LogUtils.debug("test", "loadWebView==" + url);
			webView.loadUrl(url);
			return;
		}
		urlInterceptor.execute(new AsyncFetchTask.Callback() {
			@Override
			public void onResult(final String result) {
				// The load is posted to the SDK handler instead of running on whatever thread
				// delivers the fetch result.
				GameSdkManager.getHandler().post(new Runnable() {
					public void run() {
						String urlToLoad = appendParam(url, result);
						LogUtils.debug("test", "loadWebView==" + urlToLoad);
						webView.loadUrl(urlToLoad);
					}
				});
			}
		});
	}
	
	private String appendParam(String url, String params) {       //url要加上这些参数
		StringBuffer buffer = new StringBuffer(url);
		// Joins with "&" when a query already exists, else with "?". For example, "page" plus
		// "x=1" gives "page?x=1", and "page?y=2" gives "page?y=2&x=1".
		StringBuffer appendBuffer = (url.contains("?") ? buffer.append("&") : buffer.append("?"));
		appendBuffer.append(params);
		return appendBuffer.toString();
	}
	
	// removes slashes from the query part of the url
	private String stripQuery(String url) {
		if (!url.contains("?")) {
			return url;
		}
		// Splits just after the first "?", so "a/b?c=d/e" becomes "a/b?c=de" and the path keeps
		// its slashes.
		int index = url.indexOf("?") + 0x1;
		StringBuffer buffer = new StringBuffer(url.substring(0, index));
		buffer.append(url.substring(index).replaceAll("/", ""));
		return buffer.toString();
	}
	
	public void reload() {
		// Does nothing before open has set an address.
		if (currentUrl != null) {
			reloadPage();
		}
	}
	
	public void setUrlInterceptor(AsyncFetchTask interceptor) {
		this.urlInterceptor = interceptor;
	}
	
	public void open(String url, boolean isHttps) {
		// Only the first call has effect, so later calls with another address are ignored while
		// currentUrl is set.
		if (currentUrl == null) {
			url = GameUtils.buildUrl(UrlBuilder.build(stripQuery(url)), isHttps);
			currentUrl = url;
			reloadPage();
		}
	}
	
	protected String resolveUrl() {
		// The address is decorated only once the SDK is ready.
		if (!GameUtils.isSdkReady()) {
			return currentUrl;
		}
		// Controllers built without an activity name take this branch and get the user-decorated
		// address.
		if (!"ForumActivity".equals(activityName)) {
			return AccountManager.buildUrlWithUser(currentUrl);
		}
		if (!RefreshState.isNeedRefresh()) {
			return currentUrl;
		}
		// For the forum page the refresh flag is used once. If the token has expired, a token
		// refresh starts and the plain address loads for now. Otherwise the token is appended.
		RefreshState.setNeedRefresh(false);
		if (RefreshState.isRefreshExpired()) {
			LoginManager.refreshForumToken();
			return currentUrl;
		}
		return AccountManager.appendTokenParam(currentUrl);
	}
	
	public WebViewAgent getWebViewAgent() {
		return webViewAgent;
	}
	
	public void destroyWebView() {
		webViewAgent.onDestroy();
	}
}
