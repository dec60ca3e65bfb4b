package com.obtatec.gamesdk.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.obtatec.gamesdk.business.core.pulltorefresh.PullToRefreshWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J15: the web page host loads the event page it is opened for. */
@RunWith(RobolectricTestRunner.class)
public class SdkWebViewHoldingActivityTest {
    private Activity page;

    @Test
    public void loadsTheEventPage() throws Exception {
        WebView web = openEventPage();
        assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl().contains("addetail?id=301"));
    }

    @Test
    public void backGoesToThePreviousPage() throws Exception {
        WebView web = openEventPage();
        // The user goes from page 1 through page 2 to page 3.
        shadowOf(web).pushEntryToHistory("http://games.example/page1");
        shadowOf(web).pushEntryToHistory("http://games.example/page2");
        shadowOf(web).pushEntryToHistory("http://games.example/page3");

        page.onBackPressed();
        assertEquals("http://games.example/page2", web.getUrl());
    }

    /** Opens event 301 in the web page host and waits until its page has loaded. */
    private WebView openEventPage() throws Exception {
        Pages.init();
        Intent intent = new Intent("amigoplay.intent.action.WEBVIEW").setClass(RuntimeEnvironment.getApplication(), SdkWebViewHoldingActivity.class)
                .putExtra("webviewType", "amigoplay.intent.action.EVENT.DETAIL")
                .putExtra("url", "http://games.example/client/Activity/addetail?id=301")
                .putExtra("event_id", "301");
        page = Robolectric.buildActivity(SdkWebViewHoldingActivity.class, intent).setup().get();
        PullToRefreshWebView pull = (PullToRefreshWebView) page.findViewById(
                page.getResources().getIdentifier("zzz_pull_to_refresh_webview", "id", page.getPackageName()));
        WebView web = (WebView) pull.getWebView();
        Pages.until(() -> shadowOf(web).getLastLoadedUrl() != null);
        return web;
    }
}
