/*
 * Asks a server for the current game's forum id and turns it into a URL query fragment. It sends
 * one of two statistics events, depending on whether an id was found. When no id is found it
 * produces an empty fragment.
 */
package com.obtatec.gamesdk.business.forum;

import android.text.TextUtils;

import com.obtatec.gamesdk.business.core.ui.AsyncFetchTask;
import com.obtatec.gamesdk.floatwindow.utils.StatisHelper;
import app.config.GameInfoManager;
import com.obtatec.gameservice.utils.UrlSigner;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ForumParamGetter extends AsyncFetchTask {
    @Override
    protected String fetchContent() {
        String fid = getFid();
        if (TextUtils.isEmpty(fid)) {
            StatisHelper.get().send("福利", "访问论坛主页");
        } else {
            StatisHelper.get().send("福利", "访问单游戏论坛");
        }
        // An empty result covers both a server without a forum for this game and a failed or
        // unparsable request.
        return fid;
    }

    @Override
    protected String parseResult(String fid) {
        if (TextUtils.isEmpty(fid)) {
            return "";
        } else {
            return "fid=" + fid;
        }
    }

    private String getFid() {
        String mGameId = GameInfoManager.getGameId();

        Map<String, String> map = new HashMap<String, String>();
        map.put("gameId", mGameId);
        // Posts the game id and reads "data"."fid" from the JSON answer. Any parse failure keeps
        // the empty default.
        String resultData = UrlSigner.post("http://game.example/Api/Sdk_Forum/getForumFid", map);
        String fid = "";
        try {
            JSONObject json = new JSONObject(resultData);
            JSONObject dataObj = json.getJSONObject("data");
            fid = dataObj.getString("fid");
        } catch (JSONException e) {
        }

        return fid;
    }
}
