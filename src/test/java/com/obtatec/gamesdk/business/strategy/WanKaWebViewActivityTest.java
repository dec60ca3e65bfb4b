package com.obtatec.gamesdk.business.strategy;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.obtatec.gamesdk.business.OlderPages;
import com.obtatec.gamesdk.floatwindow.utils.GameSdkR;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The strategy detail page shows the article the content SDK fetched. */
@RunWith(RobolectricTestRunner.class)
public class WanKaWebViewActivityTest {

    @Test
    public void showsTheArticle() throws Exception {
        OlderPages.init();
        WanKaWebViewActivity page = OlderPages.open(WanKaWebViewActivity.class, new Intent().putExtra("id", "7"));
        WebView webView = (WebView) page.findViewById(GameSdkR.id.zzz_webview);
        OlderPages.until(() -> shadowOf(webView).getLastLoadDataWithBaseURL() != null);
        assertEquals("<p>Dodge left, then strike.</p>", shadowOf(webView).getLastLoadDataWithBaseURL().data);
    }
}
