/*
 * Shows tips HTML that arrives inside a JSON object. setData reads the Base64 "tipsContent" field,
 * decodes it as UTF-8 and loads it as HTML. Every link tapped in the page is handed to an external
 * activity through ACTION_VIEW instead of loading in the view.
 */
package com.obtatec.gamesdk.floatwindow.realname;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Base64;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.obtatec.gamesdk.business.core.listener.SetDataApi;

import java.io.UnsupportedEncodingException;

import org.json.JSONObject;

public class TipsWebView extends WebView implements SetDataApi {
    public TipsWebView(final Context context) {
        super(context);

        setVerticalScrollBarEnabled(false);
        setHorizontalScrollBarEnabled(false);

        WebViewClient client = new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                // NEW_TASK is needed because startActivity is called on a plain Context, which may
                // not be an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // If no app can handle the URL, the exception is swallowed and the tap does
                // nothing.
                try {
                    context.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                }
                // Always true, so this view never navigates away from the tips content itself.
                return true;
            }
        };

        setWebViewClient(client);
    }

    @Override
    public void setData(JSONObject object) {
        try {
            // optString returns an empty string when the field is absent, which decodes to no
            // bytes and shows a blank page.
            String webStr = object.optString("tipsContent");
            byte[] newData = Base64.decode(webStr, Base64.DEFAULT);

            loadDataWithBaseURL("", new String(newData, "UTF-8"), "text/html", "UTF-8", null);
        } catch (UnsupportedEncodingException e) {
        }
    }
}
