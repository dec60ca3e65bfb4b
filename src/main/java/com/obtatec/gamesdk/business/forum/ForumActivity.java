package com.obtatec.gamesdk.business.forum;

import android.content.Intent;
import android.webkit.WebBackForwardList;
import android.webkit.WebHistoryItem;

import com.obtatec.gamesdk.business.core.WebViewActivity;
import app.account.AccountManager;

public class ForumActivity extends WebViewActivity {
    public static final String FORUM_PERSONAL_ACCOUNT_URL = "bbs.forum.example/home.php";

    @Override
    protected String getStartUrl() {
        // The URL is only modified when an extra asks for it. Both extras default to false, so a
        // plain launch returns super.getStartUrl() unchanged.
        String ret = super.getStartUrl();
        Intent intent = getIntent();
        boolean needFid = intent.getBooleanExtra("needFid", false);
        if (needFid) {
            // ForumParamGetter turns the fetched fid into "fid=<id>", or into an empty string when no
            // fid was found.
            getPageHelper().setUrlInterceptor(new ForumParamGetter());
        }
        boolean needLogin = intent.getBooleanExtra("needLogin", false);
        if (needLogin) {
            ret = AccountManager.appendTokenParam(ret);
        }
        return ret;
    }

    @Override
    protected void goBack() {
        WebBackForwardList items = webView.copyBackForwardList();
        int preIndex = items.getCurrentIndex() - 1;
        WebHistoryItem preItem = preIndex < 0 ? null : items.getItemAtIndex(preIndex); // 上一个网址
        String preUrl = preItem == null ? "" : preItem.getUrl(); // none before the first page
        // If the previous entry is the personal account page, go back exactly one history entry
        // instead of using the base class's back handling.
        if (preUrl.contains(FORUM_PERSONAL_ACCOUNT_URL)) {
            webView.goBackOrForward(-1);
        } else {
            super.goBack();
        }
    }

    protected boolean isForum() {
        return true;
    }

    @Override
    protected String getDefaultUrl() {
        return "ForumActivity";
    }
}
