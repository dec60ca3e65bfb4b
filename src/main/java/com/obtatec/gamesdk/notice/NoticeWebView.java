/*
 * WebView for the notice body. setData Base64-decodes the noticeContent field and loads the result
 * as UTF-8 HTML. Each link the user follows is handed to an external ACTION_VIEW activity instead
 * of loading in this view.
 */
package com.obtatec.gamesdk.notice;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Base64;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.UnsupportedEncodingException;

import org.json.JSONObject;

public class NoticeWebView extends WebView implements NoticeView.SetDataApi {

    public NoticeWebView(final Context context) {
        super(context);
        setVerticalScrollBarEnabled(false);
        setHorizontalScrollBarEnabled(false);
        // Returning true keeps the WebView from loading the link itself. FLAG_ACTIVITY_NEW_TASK is
        // required when starting an activity from a non-Activity context. If no app handles the
        // URL, the exception is swallowed and the click does nothing.
        WebViewClient webViewClient = new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    context.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                }
                return true;
            }
        };
        setWebViewClient(webViewClient);
    }

    @Override
    public void setData(JSONObject object) {
        try {
            String webStr = object.optString("noticeContent");
            // A missing field gives "", which decodes to zero bytes and loads a blank page.
            byte[] newData = Base64.decode(webStr, Base64.DEFAULT);
            loadDataWithBaseURL("", new String(newData, "UTF-8"), "text/html", "UTF-8", null);
        } catch (UnsupportedEncodingException e) {
        }
    }
}
