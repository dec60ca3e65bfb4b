/*
 * Base activity whose JavaScript-callable methods let a loaded web page open in-app pages, open a
 * URL in an outside browser, and send events or value queries to LorvoTraBridge. The two in-app
 * launch methods and startlocalbrowser share one throttle through lastClickTime, so a second tap
 * within a second is dropped. The page-lifecycle methods and onRefresh are empty hooks for
 * subclasses to override.
 */
package com.obtatec.gamesdk.business.core;

import android.content.Intent;
import android.net.Uri;
import android.webkit.JavascriptInterface;

import com.obtatec.gamesdk.business.core.navigation.Navigator;
import com.obtatec.gamesdk.business.core.ui.LorvoTraBridge;
import com.obtatec.gameservice.utils.GameUtils;
import com.obtatec.gameservice.utils.LogUtils;
import com.obtatec.gsp.floatingwindow.FloatingWindowService;

import app.account.AccountManager;
import app.event.EventCenter;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class GNCordovaActivity extends BaseActivity {

    /**
     * Time of the last tap that passed isClickAllowed; zero lets the first tap through.
     */
    private long lastClickTime = 0;

    // 点击事件 跳转
    private void launchWithArgs(String args) {
        // The throttle is used up before parsing, so a malformed payload still blocks taps for the
        // next second.
        if (!isClickAllowed()) {
            return;
        }
        try {
            // args must be a JSON object with a string "newArgs"; any failure, parsing or
            // navigation, is only logged.
            JSONObject obj = new JSONObject(args);
            String newArgs = obj.getString("newArgs");
            Navigator.navigateByJson(this, newArgs, "");
        } catch (Exception e) {
            LogUtils.debug("WebViewPlugin", "launchWithArgs failed: " + e);
        }
    }

    // 是否允许点击 1 秒内不允许再点击
    private boolean isClickAllowed() {
        long currentTime = System.currentTimeMillis();
        // Example: last tap at 5000 ms and now 5600 gives 600, so the tap is refused; at 6200 it
        // passes and becomes the new mark. Math.abs also refuses a tap when the clock has moved
        // back by under a second.
        if (Math.abs(currentTime - lastClickTime) < 1000) {
            return false;
        }
        lastClickTime = currentTime;
        return true;
    }

    private void loginLorvoTra() {
        // Does nothing unless FloatingWindowService reports the logon state as true.
        if (FloatingWindowService.isLogonLorvoTra()) {
            LogUtils.debug("WebViewPlugin", "game has login,  start login lorvoTra");
            LorvoTraCallback lorvoTraEventListener = new LorvoTraCallback(this);
            // The callback is registered for events 1 and 11 before autoLogin is called.
            EventCenter.addListener(lorvoTraEventListener, new int[] {
                    1,
                    11
            });
            AccountManager.autoLogin();
        }
    }

    protected void onRefresh() {
    }

    @JavascriptInterface
    public void onPageStarted(String url) {
    }

    @JavascriptInterface
    public void onWebViewPageFinished() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @JavascriptInterface
    public void startlistactivity(Object view, Object bitmap, String args) {
        launchWithArgs(args);
    }

    @JavascriptInterface
    public void startdetailsactivity(Object view, Object bitmap, String args) {
        launchWithArgs(args);
    }

    @JavascriptInterface
    public void startlocalbrowser(Object view, Object bitmap, String args) {
        if (!isClickAllowed()) {
            return;
        }
        try {
            JSONObject obj = new JSONObject(args);
            // The "url" value is parsed as-is and sent as a VIEW intent, so the system picks the
            // app that handles it.
            String url = obj.getString("url");
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri uri = Uri.parse(url);
            intent.setData(uri);
            GameUtils.startActivitySafely(this, intent);
        } catch (JSONException e) {
            LogUtils.debug("WebViewPlugin", "startlocalbrowser failed: " + e);
        }
    }

    @JavascriptInterface
    public boolean onEvent(String action, String data) {
        try {
            // The action name is matched ignoring case, and this branch never parses data.
            if ("lorvotra.notLogin".equalsIgnoreCase(action)) {
                loginLorvoTra();
                return true;
            }

            // Any other action is forwarded with data parsed as JSON; malformed data returns
            // false.
            return LorvoTraBridge.handleAction(action, this, new JSONObject(data));
        } catch (JSONException e) {
            return false;
        }
    }

    @JavascriptInterface
    public String getValue(String dataKey, String params) {
        try {
            // Malformed params give an empty string instead of a value.
            return LorvoTraBridge.queryValue(dataKey, new JSONObject(params));
        } catch (JSONException e) {
            return "";
        }
    }

}
