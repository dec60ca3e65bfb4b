/*
 * Hosts a GioneeWebView, created through WebPageController, set up from Intent extras. onCreate
 * sets the layout first, because every setup step looks up views, and then applies the account
 * channel and app id, the title, pull-to-refresh, the recharge button, and finally the web view
 * with its start URL. It then sends a stats event chosen by the "curSource" extra. The page hooks
 * keep the title in step with the loaded page. Both the back key and a tap on the title walk back
 * through history past blank pages, and close the activity when no earlier page qualifies.
 */
package com.obtatec.gamesdk.business.core;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebBackForwardList;
import android.webkit.WebHistoryItem;
import android.widget.Button;
import android.widget.TextView;

import com.obtatec.gamesdk.business.core.navigation.Navigator;
import com.obtatec.gamesdk.business.core.navigation.PageLauncher;
import com.obtatec.gamesdk.business.core.pulltorefresh.PullToRefreshWebView;
import com.obtatec.gamesdk.business.core.ui.WebPageController;
import com.obtatec.gamesdk.floatwindow.support.FloatWindowRes;
import com.obtatec.gameservice.utils.GameUtils;
import com.obtatec.webviewagent.core.GioneeWebView;

import java.util.HashMap;

import app.account.AccountManager;
import app.config.GameInfoManager;
import sdk.stats.report.event.StatisHelper;

public class WebViewActivity extends GNCordovaActivity {

    /**
     * Last non-blank URL reported to onPageStarted; stays null until the first page starts.
     */
    private String pageUrl;

    private WebPageController pageHelper;
    protected GioneeWebView webView;

    private void initFromIntent() {
        Intent intent = getIntent();
        intent.getStringExtra("gameId");
        applyAccountAndAppId();

        initTitle();
        setupPullRefresh();
        setupRecharge();

        // Runs last, because it needs the content view and the start URL after the other views are
        // set up.
        initWebView();
    }

    private void reportSource() {
        final Intent intent = getIntent();
        final String source = intent.getStringExtra("curSource");
        final String contentId = intent.getStringExtra("contentId");
        // The prefix decides the event: "strategy" sends the content id, "sdkmyprize" sends a
        // fixed event, and any other or empty source sends nothing.
        if (!TextUtils.isEmpty(source) && source.startsWith("strategy")) {// 显示攻略详情

            HashMap<String, String> eventMap = new HashMap<String, String>();
            eventMap.put("来源", "COMPANY");
            eventMap.put("攻略id", contentId);
            StatisHelper.getInstance().sendEvent("攻略",
                    "显示攻略详情", new HashMap<String, Object>(eventMap));

        } else if (!TextUtils.isEmpty(source) && source.startsWith("sdkmyprize")) {// 显示我的奖品详情
            StatisHelper.getInstance().onEvent("我的奖品",
                    "我的奖品详情");
        }
    }

    private void applyAccountAndAppId() {
        Intent intent = getIntent();
        String channel = intent.getStringExtra("key_account");
        String appId = intent.getStringExtra("app_id");
        // Empty extras leave the current channel and app id unchanged.
        if (!TextUtils.isEmpty(channel)) {
            AccountManager.setChannel(channel);
        }
        if (!TextUtils.isEmpty(appId)) {
            GameInfoManager.setAppId(appId);
        }
    }

    private void initTitle() {
        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        showTitle(title);
    }

    private void setupChangeBindClose(String startUrl) {
        // Only a start URL containing the change-bind page address shows the extra close control,
        // and that control finishes the activity.
        if (startUrl == null || !startUrl.contains("https://account.example/members/changebind#/")) {
            return;
        }
        View changeBindCloseLayout = findViewById(FloatWindowRes.IdRes.change_bind_close);
        changeBindCloseLayout.setVisibility(View.VISIBLE);
        changeBindCloseLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private boolean isNotBlankPage(String url) {
        String currentUrl = webView.getUrl();
        // A URL is a back target only when it differs from the current page and neither it nor the
        // current page is the blank data URL.
        return !url.equals(currentUrl)
                && !url.equals("data:text/html,")
                && !currentUrl.endsWith("data:text/html,");
    }

    private void setupRecharge() {
        View rechargeLayout = findViewById(FloatWindowRes.IdRes.recharge_layout);
        Button rechargeButton = (Button) findViewById(FloatWindowRes.IdRes.recharge_button);
        rechargeButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                PageLauncher.openGoldRecharge(WebViewActivity.this);
                StatisHelper.getInstance().onEvent("活动",
                        "点击充值");
            }
        });

        boolean isShowRecharge = getIntent().getBooleanExtra("is_show_recharge", false);
        // Shown only when the extra asks for it and gold recharge is available; otherwise it is
        // removed from layout.
        rechargeLayout.setVisibility(isShowRecharge && GameUtils.isGoldRechargeAvailable(this)
                ? View.VISIBLE : View.GONE);
    }

    private void setupPullRefresh() {
        // check if pull down refresh is disable.
        boolean disable = getIntent().getBooleanExtra("disablePull", false);
        // This only turns refresh off; without the extra the view keeps its layout default.
        if (disable) {
            PullToRefreshWebView ptrwv = (PullToRefreshWebView) findViewById(FloatWindowRes.IdRes.pull_refresh_webview);
            ptrwv.setPullRefreshEnable(false);
        }
    }

    private void initWebView() {
        pageHelper = new WebPageController(this, getContentView(), getDefaultUrl());

        webView = (GioneeWebView) pageHelper.getWebViewAgent().getWebView();

        final String startUrl = getStartUrl();
        setupChangeBindClose(startUrl);
        // A null start URL leaves the web view unloaded unless WebPageController uses the default
        // URL.
        if (startUrl != null) {
            pageHelper.open(startUrl, false);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(FloatWindowRes.LayoutRes.webview_activity);

        initFromIntent();
        reportSource();
    }

    @Override
    public void onPageStarted(String url) {
        if ("data:text/html,".equals(url)) {
            return;
        }
        // The old title is cleared only after an earlier page, so the first load keeps the title
        // from the Intent.
        if (!TextUtils.isEmpty(pageUrl)) {
            showTitle("");
        }

        this.pageUrl = url;
    }

    @Override
    public void onWebViewPageFinished() {
        String title = webView.getTitle();
        // The title stays unchanged when the page has no title or its title is the blank data URL.
        if (!TextUtils.isEmpty(title)
                && !"data:text/html,".equals(title)) {
            showTitle(title);
        }
    }

    @Override
    protected void showTitle(String title) {
        TextView titleView = (TextView) findViewById(FloatWindowRes.IdRes.title_text);
        titleView.setText(title);
        // The title text also acts as a back button.
        titleView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                goBack();
            }
        });
    }

    @Override
    public void onBackPressed() {
        goBack();
    }

    protected void goBack() {
        WebBackForwardList list = webView.copyBackForwardList();
        // Scans from the entry just before the current one back toward the oldest.
        int steps = list.getCurrentIndex() - 1;
        int offset = 0;
        for (int i = steps; i >= 0; i--) {
            WebHistoryItem item = list.getItemAtIndex(i);
            String url = item.getUrl();
            if (isBackTarget(url)) {
                // offset equals i minus the current index. Example: current index 3 gives steps 2,
                // and a match at i 1 gives 1 - 2 - 1 = -2, two pages back.
                offset = i - steps - 1;
                break;
            }
        }
        // No match, or no earlier entry (current index 0 makes the loop skip), closes the
        // activity.
        if (offset == 0) {
            finish();
        } else {
            webView.goBackOrForward(offset);

        }
    }

    /**
     * Subclasses can override this to change which history entries back navigation may land on.
     */
    protected boolean isBackTarget(String url) {
        return isNotBlankPage(url);
    }

    public WebPageController getPageHelper() {
        return pageHelper;
    }

    public View getContentView() {
        ViewGroup container = (ViewGroup) findViewById(android.R.id.content);
        // The root of the layout passed to setContentView, so this must not run before onCreate
        // sets it.
        return container.getChildAt(0);
    }

    @Override
    protected void onRefresh() {
        pageHelper.reload();
    }

    protected String getStartUrl() {
        Intent intent = getIntent();
        // Lookup order is "webview_url", then "url", then the URL Navigator maps from "viewType";
        // the result can be null.
        String url = intent.getStringExtra("webview_url");
        if (!TextUtils.isEmpty(url)) {
            return url;
        }
        url = intent.getStringExtra("url");
        if (TextUtils.isEmpty(url)) {
            String viewType = intent.getStringExtra("viewType");
            if (!TextUtils.isEmpty(viewType)) {
                url = Navigator.getUrl(viewType);
            }
        }
        return url;
    }

    protected String getDefaultUrl() {
        return null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The web view is released after the superclass teardown.
        pageHelper.destroyWebView();
    }
}
