package com.obtatec.gamesdk.business.forum;

import android.content.Intent;
import android.webkit.WebBackForwardList;
import android.webkit.WebHistoryItem;

import com.obtatec.gamesdk.business.core.WebViewActivity;
import com.obtatec.gameservice.account.AccountManager;

public class ForumActivity extends WebViewActivity {
    public static final String FORUM_PERSONAL_ACCOUNT_URL = "bbs.forum.example/home.php";

    @Override
    protected String getUrl() {
        // The URL is only modified when an extra asks for it. Both extras default to false, so a
        // plain launch returns super.getUrl() unchanged.
        String ret = super.getUrl();
        Intent intent = getIntent();
        boolean needFid = intent.getBooleanExtra("needFid", false);
        if (needFid) {
            // ParamGetter turns the fetched fid into "fid=<id>", or into an empty string when no
            // fid was found.
            getWebViewHelper().setParamGetter(new ForumParamGetter());
        }
        boolean needLogin = intent.getBooleanExtra("needLogin", false);
        if (needLogin) {
            ret = AccountManager.appendEncryptedAccount(ret);
        }
        return ret;
    }

    @Override
    protected void webViewBack() {
        WebBackForwardList items = mWebView.copyBackForwardList();
        int preIndex = items.getCurrentIndex() - 1;
        WebHistoryItem preItem = items.getItemAtIndex(preIndex); // 上一个网址
        String preUrl = preItem.getUrl();
        // If the previous entry is the personal account page, go back exactly one history entry
        // instead of using the base class's back handling.
        if (preUrl.contains(FORUM_PERSONAL_ACCOUNT_URL)) {
            mWebView.goBackOrForward(-1);
        } else {
            super.webViewBack();
        }
    }

    @Override
    protected boolean isForum() {
        return true;
    }

    @Override
    protected String getActivityType() {
        return "ForumActivity";
    }
}
