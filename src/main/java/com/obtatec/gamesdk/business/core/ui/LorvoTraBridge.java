/*
 * Maps string keys to SDK behaviour. handleAction runs a side effect (opening a web page or forum,
 * toasting, dialing, copying, logging an event) and returns whether it recognised the key.
 * queryValue returns a string answer, or an empty string for an unknown key. Both read payload
 * fields through jsonGetString, which turns a missing field or a null payload into an empty
 * string.
 */
package com.obtatec.gamesdk.business.core.ui;

import android.app.Activity;

import app.account.AccountManager;
import sdk.stats.report.event.StatisHelper;

import com.obtatec.gamesdk.business.core.navigation.PageLauncher;
import com.obtatec.gamesdk.floatwindow.support.FloatWindowRes.StringRes;
import com.obtatec.gameservice.utils.GameUtils;
import com.obtatec.gameservice.utils.StorageUtils;
import com.obtatec.gameservice.utils.TimeUtils;
import com.obtatec.gameservice.utils.ToastUtil2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Dispatches "lorvotra.*" actions and value queries.
 */
public class LorvoTraBridge {
    public static boolean handleAction(String key, Activity activity, JSONObject data) {
        // Only this key is matched case-sensitively; "Lorvotra.Welfare" matches no branch and
        // returns false.
        if ("lorvotra.welfare".equals(key)) {
            String url = "http://play-center.example/client/activity/index";
            PageLauncher.openWebView(activity, url, StringRes.welfareTitle, true);
            return true;
        }
        // Recognised, so the caller gets true, but no action is taken.
        if ("lorvotra.share".equalsIgnoreCase(key)) {
            return true;
        }
        if ("lorvotra.alert".equalsIgnoreCase(key)) {
            String str = jsonGetString(data, "alertStr");
            ToastUtil2.show3(str);
            return true;
        }
        if ("lorvotra.dial".equalsIgnoreCase(key)) {
            String phone = jsonGetString(data, "phoneNum");
            PageLauncher.dialPhone(activity, phone);
            return true;
        }
        if ("lorvotra.copy".equalsIgnoreCase(key)) {
            copyContent(data);
            return true;
        }

        if ("lorvotra.sendstatis".equalsIgnoreCase(key)) {
            sendStatis(data);
            return true;
        }

        if ("lorvotra.forum".equalsIgnoreCase(key)) {
            String url = jsonGetString(data, "url");
            url = GameUtils.appendFromAppParam(url);
            // Only "true" in any letter case gives true; a missing field gives "" and so false.
            boolean requireLogin = Boolean.valueOf(jsonGetString(data, "needLogin"));
            PageLauncher.openForum(activity, url, requireLogin);
            return true;
        }

        return false;
    }


    public static String queryValue(String key, JSONObject data) {
        if ("lorvotra.islogin".equalsIgnoreCase(key)) {
            return String.valueOf(AccountManager.isLoggedIn());
        }

        if ("lorvotra.hasnetwork".equalsIgnoreCase(key)) {
            return String.valueOf(GameUtils.isNetworkConnected());
        }

        if ("lorvotra.iswifi".equalsIgnoreCase(key)) {
            // Derived as the negation of isMobileNetwork rather than from a direct Wi-Fi check.
            return String.valueOf(!GameUtils.isMobileNetwork());
        }

        if ("lorvotra.ismount".equalsIgnoreCase(key)) {
            return String.valueOf(StorageUtils.isMounted());
        }

        if ("lorvotra.account.info".equalsIgnoreCase(key)) {
            return buildAccountInfo();
        }

        if ("lorvotra.getserverid".equalsIgnoreCase(key)) {
            return  buildServerId(data);
        }

        return "";
    }

    /**
     * Builds {"uname","nickname","uuid"} from the user id, nickname and channel; a JSONException
     * leaves the empty result.
     */
    private static String buildAccountInfo() {
        String result = "";
        try {
            JSONObject json = new JSONObject();
            json.put("uname", AccountManager.getUserId());
            json.put("nickname", AccountManager.getNickName());
            json.put("uuid", AccountManager.getChannel());
            result = json.toString();
        } catch (JSONException e) {
        }

        return result;
    }

    /**
     * The server id is computed from the payload's "url" (empty if absent) and returned as
     * {"serverId":..}, or "" on a JSONException.
     */
    private static String buildServerId(JSONObject data) {
        String result = "";
        try {
            String url = jsonGetString(data, "url");
            String serverId = TimeUtils.computeServerId(url);
            JSONObject json = new JSONObject();
            json.put("serverId", serverId);
            result = json.toString();
        } catch (JSONException e) {
        }

        return result;
    }

    private static String jsonGetString(JSONObject json, String key) {
        String value = "";

        try {
            value = json.getString(key);
        } catch (Exception e) {
        }

        return value;
    }

    private static void copyContent(JSONObject data) {
        String content = jsonGetString(data, "content");
        GameUtils.copyToClipboard(content);
    }


    /**
     * StatisHelper receives intersrc first and action second, the reverse of the order they are
     * read in.
     */
    private static void sendStatis(JSONObject data) {
        String action = jsonGetString(data, "action");
        String intersrc = jsonGetString(data, "intersrc");
        StatisHelper.getInstance().onEvent(intersrc, action);
    }
}
