package com.obtatec.gsp.unified.h5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.obtatec.gsp.unified.listener.UnifiedPayCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The H5 pay page: it opens the pay server's page of the token, and the page's answer ends the pay. */
@RunWith(RobolectricTestRunner.class)
public class PayWebViewActivityTest {

    private static WebView webView(View view) {
        if (view instanceof WebView) return (WebView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = webView(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void thePayPageAnswersThroughProxyBridge() throws Exception {
        List<String> results = new ArrayList<>();
        PayWebViewActivity.setUnifiedPayCallback(new UnifiedPayCallback() {
            @Override
            public void onSuccess() {
                results.add("paid");
            }

            @Override
            public void onError(Exception e) {
                results.add(e.getMessage());
            }
        });
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PayWebViewActivity.startPayWebViewActivity(host, "tok-1", "pay");
        Intent intent = shadowOf(host).getNextStartedActivity();
        PayWebViewActivity page = Robolectric.buildActivity(PayWebViewActivity.class, intent).setup().get();
        WebView web = webView(page.getWindow().getDecorView());
        assertEquals("https://pay.vendor.example/order/wap/easy/pay?token_id=tok-1&come_from=android",
                shadowOf(web).getLastLoadedUrl());
        Object bridge = shadowOf(web).getJavascriptInterface("ProxyBridge");
        bridge.getClass().getMethod("onPayFailed", String.class).invoke(bridge, "unpaid");
        assertEquals("unpaid", results.get(0));
        assertTrue(page.isFinishing());
    }
}
