/*
 * Fetches the quit dialog's settings on a background thread, stores them in preferences and serves
 * them back with defaults. parseData writes either the parsed fields or the built-in defaults
 * through setQuitInfo. The getters only read preferences, so until something has been written they
 * return their fallbacks.
 */
package com.obtatec.gamesdk.floatwindow.ui;

import android.text.TextUtils;

import app.sdk.core.net.HttpRequest;
import com.obtatec.gamesdk.floatwindow.utils.GameSdkR;
import com.obtatec.gameservice.utils.PrefsUtils;
import com.obtatec.gameservice.utils.GameUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class QuitInfoManager {

    private static QuitInfoManager sQuitInfoManager;
    private static final String QUIT_INFO_TYPE = "quit_game_type";
    private static final String QUIT_INFO_CONTENT = "quit_game_content";
    private static final String QUIT_INFO_TEXT = "quit_game_text";
    private static final String QUIT_INFO_ID = "quit_game_event_id";
    private static final String QUIT_GAME_PACKAGE = "quit_game_package";
    private static final String GAME_ID = "quit_game_id";

    /**
     * Lazily creates the single shared instance under a class lock.
     */
    public static QuitInfoManager getInstance() {
        synchronized (QuitInfoManager.class) {
            if (sQuitInfoManager == null) {
                sQuitInfoManager = new QuitInfoManager();
            }
        }
        return sQuitInfoManager;
    }

    /**
     * The request carries an empty parameter map. Its response goes straight to parseData on the
     * same worker thread, and init returns without waiting.
     */
    public void init() {
        new Thread() {
            @Override
            public void run() {
                HashMap<String, String> params = new HashMap<String, String>();
                String result = HttpRequest.post("https://quitinfo.example/Api/Sdk_Drainage/getDrainageSet?jarType=online",
                        params);
                parseData(result);
            }
        }.start();
    }

    /**
     * Expects a data object holding type, content, text, id and packageName. If any of these is
     * missing, a JSONException is thrown and the defaults are stored instead; a missing gameId
     * simply becomes an empty string.
     */
    private void parseData(String result) {
        try {
            JSONObject object = new JSONObject(result);
            JSONObject json = object.getJSONObject("data");
            String type = json.getString("type");
            String content = json.getString("content");
            String text = json.getString("text");
            String id = json.getString("id");
            String packageName = json.getString("packageName");
            String gameId = json.optString("gameId");
            gameId = resetLorvotraId(gameId, type);
            setQuitInfo(type, content, text, id, packageName, gameId);
        } catch (JSONException e) {
            e.printStackTrace();
            setDefaultQuitInfo();
        }
    }

    /**
     * Only for type EventDetail, this replaces one specific game id with "0": "66" when the SDK
     * test flag is set, "117" otherwise. Any other id or type is returned unchanged.
     */
    private String resetLorvotraId(String gameId, String type) {
        if (!"EventDetail".equals(type)) {
            return gameId;
        }
        if (GameUtils.getTestSdkFlag()) {
            gameId = "66".equals(gameId) ? "0" : gameId;
        } else {
            gameId = "117".equals(gameId) ? "0" : gameId;
        }
        return gameId;
    }

    /**
     * Stores the same type and texts that the getters fall back to, with an empty event id,
     * package and game id.
     */
    private void setDefaultQuitInfo() {
        setQuitInfo("LorvoTraHome",
                GameUtils.getString(GameSdkR.string.zzz_quit_dialog_default_content),
                GameUtils.getString(GameSdkR.string.zzz_go_gamhall), "", "", "");
    }

    private void setQuitInfo(String type, String content, String text, String eventId, String packageName, String gameId) {
        PrefsUtils.putString2(QUIT_INFO_TYPE, type);
        PrefsUtils.putString2(QUIT_INFO_CONTENT, content);
        PrefsUtils.putString2(QUIT_INFO_TEXT, text);
        PrefsUtils.putString2(QUIT_INFO_ID, eventId);
        PrefsUtils.putString2(QUIT_GAME_PACKAGE, packageName);
        PrefsUtils.putString2(GAME_ID, gameId);
    }

    public String getQuitType() {
        return PrefsUtils.getStringWithDefault(QUIT_INFO_TYPE, "LorvoTraHome");
    }

    public String getPositiveButtonText() {
        return PrefsUtils.getStringWithDefault(QUIT_INFO_TEXT, GameUtils.getString(GameSdkR.string.zzz_go_gamhall));
    }

    /**
     * Also falls back to the default text when the stored value is empty. It then turns each "<br
     * />" into a line break, so "A<br />B" becomes two lines.
     */
    public String getContentText() {
        String content = PrefsUtils.getStringWithDefault(QUIT_INFO_CONTENT,
                GameUtils.getString(GameSdkR.string.zzz_quit_dialog_default_content));
        if (TextUtils.isEmpty(content)) {
            content = GameUtils.getString(GameSdkR.string.zzz_quit_dialog_default_content);
        }
        content = content.replace("<br />", "\n");
        return content;
    }

    public String getId() {
        return PrefsUtils.getStringWithDefault(QUIT_INFO_ID, "");
    }

    public String getQuitGamePackage() {
        return PrefsUtils.getStringWithDefault(QUIT_GAME_PACKAGE, "");
    }

    public String getQuitGameId() {
        return PrefsUtils.getStringWithDefault(GAME_ID, "");
    }
}
