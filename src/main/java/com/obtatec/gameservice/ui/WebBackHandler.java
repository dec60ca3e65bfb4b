package com.obtatec.gameservice.ui;

import android.app.Activity;
import android.webkit.WebBackForwardList;
import android.webkit.WebView;

import com.obtatec.webviewagent.core.GioneeWebViewLifeCycle;

public final class WebBackHandler extends GioneeWebViewLifeCycle {

    private WebView webView;
    private Activity activity;

    public WebBackHandler(Activity parent, WebView webView) {
        super(webView);
        this.activity = parent;
        this.webView = webView;
    }

    private boolean isHistoryUrl(String url) {
        return isDistinctPage(url);
    }

    /**
     * False for the current URL and for the blank data page, so neither counts as a back target.
     */
    private boolean isDistinctPage(String url) {

        String selfUrl = webView.getUrl();
        if (url.equals(selfUrl)
            || url.equals("data:text/html,")
            || selfUrl.endsWith("data:text/html,")) {
            return false;
        }
        return true;
    }

    @Override
    public boolean onBack() {

        int pageIndex = 0;
        int pageCounter = 0;
        WebBackForwardList historyList = webView.copyBackForwardList();
        if (null == historyList) {
            activity.finish();
            return true;
        }
        pageCounter = historyList.getCurrentIndex();
        // Walks backward and stops at the first distinct entry, so the nearest previous page wins.
        // Example: current index 3 with entries 0-2 all distinct gives 2 - 3 = -1. If no entry
        // qualifies, the value stays 0 and the activity finishes.
        for (int i = pageCounter - 1; i >= 0; i--) {
            if (isHistoryUrl(historyList.getItemAtIndex(i).getUrl())) {
                pageIndex = i - pageCounter;
                break;
            }
        }
        // 没有可返回的页面时直接退出
        if (0 == pageIndex) {
            activity.finish();
        } else {
            webView.goBackOrForward(pageIndex);
        }

        return true;
    }
}
