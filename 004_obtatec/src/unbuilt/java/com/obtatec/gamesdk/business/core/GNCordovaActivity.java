/*
 * Base activity that exposes methods to page JavaScript through JavascriptInterface. Two
 * navigation calls read newArgs from a JSON string and pass it to ViewTypeUtil, and a third opens
 * a "url" value with a VIEW intent. All three share a one-second throttle kept in mLastStartTime.
 * onEvent and getValue parse their JSON and forward it to WebViewPlugin, and the two page hooks
 * are empty so subclasses can override them.
 */
package com.obtatec.gamesdk.business.core;

import android.content.Intent;
import android.net.Uri;
import android.webkit.JavascriptInterface;

import com.obtatec.gamesdk.business.core.ui.WebViewPlugin;
import com.obtatec.gamesdk.business.core.utils.ViewTypeUtil;
import com.obtatec.gameservice.utils.GameActivityUtils;
import com.obtatec.gameservice.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class GNCordovaActivity extends BaseActivity {
    private static final String TAG = "GNCordovaActivity";

    // 上次跳转时间，用于限制最小点击间隔
    private long mLastStartTime = 0;
    /**
     * Key in the JSON string that holds the view type passed to ViewTypeUtil.
     */
    private static final String HTML_ARGS = "newArgs";

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Empty hook that subclasses such as WebViewActivity override to react to a page starting.
     */
    @JavascriptInterface
    public void onPageStarted(String url) {

    }

    @JavascriptInterface
    public void onWebViewPageFinished() {

    }

    /**
     * The intent and url arguments are ignored; only paramStr is used, and startdetailsactivity
     * below does the same.
     */
    @JavascriptInterface
    public void startlistactivity(Object intent, Object url, String paramStr) {
        startActivityFromWeb(paramStr);
    }

    @JavascriptInterface
    public void startdetailsactivity(Object intent, Object url, String paramStr) {
        startActivityFromWeb(paramStr);
    }

    /**
     * A missing newArgs key, bad JSON or a failure inside ViewTypeUtil is caught and logged, and
     * the fragment name passed on is always empty.
     */
    private void startActivityFromWeb(String paramStr) {
        if (!isTimeEnable()) {
            return;
        }
        try {
            JSONObject message = new JSONObject(paramStr);
            String viewType = message.getString(HTML_ARGS);
            String fragmentName = "";
            ViewTypeUtil.onClickNavigations(this, viewType, fragmentName);
        } catch (Exception e) {
            LogUtils.logv(TAG, "startActivityFromWeb failed: " + e);
        }
    }

    @JavascriptInterface
    public void startlocalbrowser(Object intent, Object url, String paramStr) {
        if (!isTimeEnable()) {
            return;
        }
        // Only JSONException is caught here, while startActivityFromWeb catches every exception.
        try {
            JSONObject json = new JSONObject(paramStr);
            String mContent = json.getString("url");
            Intent intenturl = new Intent();
            intenturl.setAction("android.intent.action.VIEW");
            Uri mContentUrl = Uri.parse(mContent);
            intenturl.setData(mContentUrl);
            GameActivityUtils.startActivity(this, intenturl);
        } catch (JSONException e) {
            LogUtils.logv(TAG, "startlocalbrowser failed: " + e);
        }
    }

    /**
     * Returns false when less than 1000 ms have passed since the last accepted call in either
     * direction. A rejected call keeps the old time, so with the last accepted call at 10000, a
     * call at 10500 is refused and one at 11200 is accepted and stored.
     */
    private boolean isTimeEnable() {
        long time = System.currentTimeMillis();
        if (Math.abs(time - mLastStartTime) < 1000) {
            return false;
        }
        mLastStartTime = time;
        return true;
    }

    @JavascriptInterface
    public boolean onEvent(String e, String data) {
        try {
            // This event name is answered true at once and never reaches WebViewPlugin.
            if (("lorvotra.share").equalsIgnoreCase(e)) {
                return true;
            }
            // If data is not valid JSON, the catch returns false.
            return WebViewPlugin.onEvent(e, this, new JSONObject(data));
        } catch (JSONException ex) {
            return false;
        }
    }

    @JavascriptInterface
    public String getValue(String what, String arg) {
        try {
            // Invalid JSON in arg gives an empty string instead of an exception.
            return WebViewPlugin.getValue(what, new JSONObject(arg));
        } catch (JSONException e) {
            return "";
        }
    }

}
