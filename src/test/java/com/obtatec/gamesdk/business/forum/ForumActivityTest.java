package com.obtatec.gamesdk.business.forum;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.obtatec.gamesdk.business.OlderPages;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The older forum page asks the server for the game's forum id and opens that forum; back closes it. */
@RunWith(RobolectricTestRunner.class)
public class ForumActivityTest {

    @Test
    public void opensTheGamesForum() throws Exception {
        OlderPages.init();
        Intent extras = new Intent().putExtra("url", "http://www.games.example/client/bbs/index").putExtra("needFid", true);
        ForumActivity page = OlderPages.open(ForumActivity.class, extras);
        WebView webView = (WebView) page.getPageHelper().getWebViewAgent().getWebView();
        OlderPages.until(() -> shadowOf(webView).getLastLoadedUrl() != null);
        String url = shadowOf(webView).getLastLoadedUrl();
        assertTrue(url, url.startsWith("http://www.games.example/client/bbs/index?") && url.endsWith("&fid=35"));
        // Back on the first page closes it.
        page.onBackPressed();
        assertTrue(page.isFinishing());
    }
}
