/*
 * Shows one web page in a WebView whose URL, title and options come from intent extras. onCreate
 * runs init, which stores account and app ids, sets the title, configures pull-to-refresh and the
 * recharge panel, and loads the page last. It then sends statistics for some sources. The page
 * callbacks from the base class drive the title, and webViewBack walks the WebView history to step
 * back past entries isValidWebHistory rejects. Subclasses can supply their own URL, activity type
 * and history filter.
 */
package com.obtatec.gamesdk.business.core;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebBackForwardList;
import android.webkit.WebHistoryItem;
import android.webkit.WebView;
import android.widget.Button;

import com.obtatec.gamesdk.business.core.pulltorefresh.PullToRefreshWebView;
import com.obtatec.gamesdk.business.core.ui.WebViewHelper;
import com.obtatec.gamesdk.business.core.utils.GameActivityUtils;
import com.obtatec.gamesdk.business.core.utils.ViewTypeUtil;
import com.obtatec.gamesdk.floatwindow.utils.GameSdkR;
import com.obtatec.gameservice.account.AccountManager;
import com.obtatec.gameservice.gameinfo.GameInfoManager;
import com.obtatec.gameservice.statis.StatisHelper;

import java.util.HashMap;
import java.util.Map;

public class WebViewActivity extends GNCordovaActivity {

    private View mCloseBtn;
    private static final String SPLITTER = "\\|";

    private static final String[] JUMP_PAGES = {"bbs.vendor.example/member.php", "id.vendor.example/user/login?tel=undefined"};

    protected String mGameId;

    /**
     * Treated as a placeholder page: onPageStarted ignores it, it never becomes the title, and
     * isValidUrl never steps back to it.
     */
    private static final String UNNETWORK_URL = "data:text/html,";

    private WebViewHelper mWebViewHelper;
    protected WebView mWebView;
    /**
     * Holds the URL of the last started page; a non-empty value means a page was already shown, so
     * the next start clears the title.
     */
    private String mShareId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(GameSdkR.layout.zzz_webview_page);
        init();
        sendStatis();
    }

    @Override
    public void onPageStarted(String url) {
        if ((UNNETWORK_URL).equals(url)) {
            return;
        }
        // The first real page keeps the title from the intent, and each later page start blanks it
        // until onWebViewPageFinished sets the page title.
        if (!TextUtils.isEmpty(mShareId)) {
            initTitle("");
        }
        mShareId = url;
    }

    @Override
    public void onWebViewPageFinished() {
        String webViewTitle = mWebView.getTitle();
        // An empty page title or the placeholder string leaves the current title as it is.
        if (TextUtils.isEmpty(webViewTitle) || UNNETWORK_URL.equals(webViewTitle)) {
            return;
        }
        initTitle(webViewTitle);
    }

    private void init() {
        Intent intent = getIntent();
        mGameId = intent.getStringExtra("gameId");
        setAccountInfo();
        setDefaultTitle();
        setPullable();
        initRechargePanel();
        // The page loads last, after the intent's account name and app id have been stored.
        loadWebView();
    }

    private void sendStatis() {
        Intent intent = getIntent();
        String curSource = intent.getStringExtra("curSource");
        String contentId = intent.getStringExtra("contentId");
        // Sources starting with "strategy" send an event with the content id, those starting with
        // "sdkmyprize" send one without extras, and any other or empty source sends nothing.
        if (!TextUtils.isEmpty(curSource) && curSource.startsWith("strategy")) {
            Map<String, Object> extroInfo = new HashMap<String, Object>();
            extroInfo.put("来源", "示例厂商");
            extroInfo.put("攻略id", contentId);
            StatisHelper.get().send("攻略", "显示攻略详情", extroInfo);
        } else if (!TextUtils.isEmpty(curSource) && curSource.startsWith("sdkmyprize")) {
            StatisHelper.get().send("我的奖品", "我的奖品详情");
        }

    }

    private void setAccountInfo() {
        Intent intent = getIntent();
        String accountName = intent.getStringExtra("key_account");
        String appId = intent.getStringExtra("app_id");
        // Empty or missing extras leave the stored account name and app id unchanged.
        if (!TextUtils.isEmpty(accountName)) {
            AccountManager.setAccountName(accountName);
        }
        if (!TextUtils.isEmpty(appId)) {
            GameInfoManager.setAppId(appId);
        }
    }

    private void setDefaultTitle() {
        final Intent intent = getIntent();
        final String title = intent.getStringExtra("title");
        initTitle(title);
    }

    protected boolean isForum() {
        return false;
    }

    /**
     * Finds the newest earlier history entry that passes isValidWebHistory and jumps back to it;
     * with no such entry it finishes the activity. With current index 3, a valid entry at 2 gives
     * step -1; if only 1 is valid, step is 1 - 2 - 1 = -2.
     */
    protected void webViewBack() {
        WebBackForwardList list = mWebView.copyBackForwardList();
        int preIndex = list.getCurrentIndex() - 1;
        int step = 0;
        for (int i = preIndex; i >= 0; i--) {
            WebHistoryItem item = list.getItemAtIndex(i);
            if (isValidWebHistory(item.getUrl())) {
                step = i - preIndex - 1;
                break;
            }
        }

        if (step == 0) {
            finish();
        } else {
            mWebView.goBackOrForward(step);
        }
    }

    protected boolean isValidWebHistory(String url) {
        return isValidUrl(url);
    }

    private boolean isValidUrl(String url) {
        String curUrl = mWebView.getUrl();
        // A URL counts only if it differs from the current URL, is not the placeholder, and the
        // current URL does not end with the placeholder; in that last case nothing counts and
        // webViewBack finishes.
        return !url.equals(curUrl) && !url.equals(UNNETWORK_URL) && !curUrl.endsWith(UNNETWORK_URL);
    }


    private void initRechargePanel() {
        View view = findViewById(GameSdkR.id.zzz_recharge_parent);
        Button button = (Button) findViewById(GameSdkR.id.zzz_recharge);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GameActivityUtils.gotoRechargeActivity(WebViewActivity.this);
                StatisHelper.get().send("活动", "点击充值");
            }
        });
        boolean isShowRechargePanel = getIntent().getBooleanExtra("is_show_recharge", false);
        // The panel is shown only when the intent asks for it and GameActivityUtils reports its
        // app as installed; otherwise it is GONE.
        view.setVisibility(isShowRechargePanel && GameActivityUtils.isAmigoPlayInstalled(this) ? View.VISIBLE : View.GONE);
    }

    private void setPullable() {
        boolean disablePull = getIntent().getBooleanExtra("disablePull", false);
        if (disablePull) {
            // Pull-to-refresh stays on unless the intent sets disablePull to true.
            PullToRefreshWebView webView = (PullToRefreshWebView) findViewById(GameSdkR.id.zzz_page_webview);
            webView.setPullRefreshEnable(false);
        }
    }

    private void loadWebView() {
        // The helper gets the root of the layout set in onCreate, which is the first child of the
        // content frame.
        mWebViewHelper = new WebViewHelper(this, getContentView(), getActivityType());
        mWebView = mWebViewHelper.getWebView();
        String url = getUrl();
        // A null URL from getUrl leaves the WebView without a page.
        if (url != null) {
            mWebViewHelper.loadUrl(url, false);
        }
    }

    public WebViewHelper getWebViewHelper() {
        return mWebViewHelper;
    }

    public View getContentView() {
        return ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
    }

    protected void reLoadWebView() {
        mWebViewHelper.reloadUrl();
    }

    /**
     * Takes "webview_url" first, then "url", and when that is empty maps "viewType" through
     * ViewTypeUtil; it can return null when none of them gives a value.
     */
    protected String getUrl() {
        Intent intent = getIntent();
        String url = intent.getStringExtra("webview_url");
        if (!TextUtils.isEmpty(url)) {
            return url;
        }
        url = intent.getStringExtra("url");
        if (TextUtils.isEmpty(url)) {
            String viewType = intent.getStringExtra("viewType");
            if (!TextUtils.isEmpty(viewType)) {
                url = ViewTypeUtil.getUrl(viewType);
            }
        }
        return url;
    }

    protected String getActivityType() {
        // Subclasses override this to pass their type to WebViewHelper; the base class passes
        // null.
        return null;
    }


    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


}
