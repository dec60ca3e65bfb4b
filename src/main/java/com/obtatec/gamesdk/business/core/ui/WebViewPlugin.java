/*
 * Maps action strings sent by web pages to native handling through two static entry points.
 * onEvent runs side-effect actions (toasts, dialing, copying, statistics, and opening the welfare
 * or forum pages) and returns whether it recognised the action. getValue answers query actions
 * with a string: "true" or "false" flags, JSON text for account info and server id, and "" for
 * anything unknown. Parameters are read from a JSONObject through getJsonValue, so a missing key
 * yields "" rather than an exception.
 */
package com.obtatec.gamesdk.business.core.ui;

import android.app.Activity;

import com.obtatec.gamesdk.business.core.utils.GameActivityUtils;
import com.obtatec.gamesdk.floatwindow.utils.GameSdkR;
import app.account.AccountManager;
import com.obtatec.gamesdk.floatwindow.utils.StatisHelper;
import com.obtatec.gameservice.utils.StorageUtils;
import com.obtatec.gameservice.utils.TimeUtils;
import com.obtatec.gameservice.utils.ToastUtil2;
import com.obtatec.gameservice.utils.GameUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class WebViewPlugin {
    private static final String ACTION_WELFARE = "lorvotra.welfare";
    public static final String ACTION_SHARE = "lorvotra.share";
    private static final String ACTION_FORUM = "lorvotra.forum";

    /**** invoke *****/
    private static final String ACTION_ISLOGIN = "lorvotra.islogin";
    private static final String ACTION_HAS_NETWORK = "lorvotra.hasnetwork";
    private static final String ACTION_ISWIFI = "lorvotra.iswifi";
    private static final String ACTION_ISMOUNT = "lorvotra.ismount";
    private static final String ACTION_ACCOUNT_INFO = "lorvotra.account.info";
    private static final String ACTION_SERVER_ID = "lorvotra.getserverid";

    private static final String ACTION_ALERT = "lorvotra.alert";
    private static final String ACTION_DIAL = "lorvotra.dial";
    private static final String ACTION_COPY = "lorvotra.copy";
    private static final String ACTION_SEND_STATIS = "lorvotra.sendstatis";

    /**
     * The welfare action is matched case-sensitively, while every other action is compared
     * ignoring case. Returns false only when no branch matches, so the caller can route the action
     * elsewhere.
     */
    public static boolean onEvent(String action, Activity activity, JSONObject param) {
        if (ACTION_WELFARE.equals(action)) {
            GameActivityUtils.goToWebviewActivity(activity, "http://portal.example/client/activity/index", GameSdkR.string.zzz_event, true);
        } else if (ACTION_ALERT.equalsIgnoreCase(action)) {
            String alertStr = getJsonValue(param, "alertStr");
            ToastUtil2.show3(alertStr);
        } else if (ACTION_DIAL.equalsIgnoreCase(action)) {
            String phoneNum = getJsonValue(param, "phoneNum");
            GameActivityUtils.goToDialPlate(activity, phoneNum);
        } else if (ACTION_COPY.equalsIgnoreCase(action)) {
            copy(param);
        } else if (ACTION_SEND_STATIS.equalsIgnoreCase(action)) {
            sendStatis(param);
        } else if (ACTION_FORUM.equalsIgnoreCase(action)) {
            // needLogin is true only for the text "true" in any case; a missing key gives "",
            // which parses to false. The url also passes through appendFromAppParam before
            // opening.
            String url = getJsonValue(param, "url");
            url = GameUtils.appendFromAppParam(url);
            String login = getJsonValue(param, "needLogin");
            boolean needLogin = Boolean.valueOf(login);
            GameActivityUtils.goToForum(activity, url, needLogin);
        } else {
            return false;
        }
        return true;
    }

    /**
     * Flags become "true" or "false" through String.valueOf; the wifi flag is just the negation of
     * isMobileNetwork.
     */
    public static String getValue(String action, JSONObject param) {
        if (ACTION_ISLOGIN.equalsIgnoreCase(action)) {
            return String.valueOf(AccountManager.isLoggedIn());
        } else if (ACTION_HAS_NETWORK.equalsIgnoreCase(action)) {
            return String.valueOf(GameUtils.isNetworkConnected());
        } else if (ACTION_ISWIFI.equalsIgnoreCase(action)) {
            return String.valueOf(!GameUtils.isMobileNetwork());
        } else if (ACTION_ISMOUNT.equalsIgnoreCase(action)) {
            return String.valueOf(StorageUtils.isSDCardMounted());
        } else if (ACTION_ACCOUNT_INFO.equalsIgnoreCase(action)) {
            return getAccountInfo();
        } else if (ACTION_SERVER_ID.equalsIgnoreCase(action)) {
            return getServerId(param);
        }
        return "";
    }

    /**
     * Builds a JSON object with uname, nickname and uuid from AccountManager; a JSONException
     * yields "" instead of partial JSON.
     */
    private static String getAccountInfo() {
        try {
            JSONObject accountJson = new JSONObject();
            accountJson.put("uname", AccountManager.getUserName());
            accountJson.put("nickname", AccountManager.getNickName());
            accountJson.put("uuid", AccountManager.getUserId());
            return accountJson.toString();
        } catch (JSONException e) {
            return "";
        }
    }

    /**
     * Reads the page's "url" parameter, gets a server id for it from TimeUtils and wraps it as a
     * serverId JSON field; returns "" on JSONException.
     */
    private static String getServerId(JSONObject param) {
        try {
            String serverId = TimeUtils.getServerId(getJsonValue(param, "url"));
            JSONObject acctJson = new JSONObject();
            acctJson.put("serverId", serverId);
            return acctJson.toString();
        } catch (JSONException e) {
            return "";
        }
    }

    /**
     * Any exception, such as a missing key or a null json, returns "".
     */
    private static String getJsonValue(JSONObject json, String key) {
        try {
            return json.getString(key);
        } catch (Exception e) {
            return "";
        }
    }


    /**
     * A missing "content" key copies an empty string.
     */
    private static void copy(JSONObject json) {
        String str = getJsonValue(json, "content");
        GameUtils.copyToClipboard(str);
    }

    /**
     * The page's "intersrc" and "action" values are passed to StatisHelper in that order, with ""
     * for any missing key.
     */
    private static void sendStatis(JSONObject json) {
        String action = getJsonValue(json, "action");
        String intersrc = getJsonValue(json, "intersrc");
        StatisHelper.get().send(intersrc, action);
    }
}
