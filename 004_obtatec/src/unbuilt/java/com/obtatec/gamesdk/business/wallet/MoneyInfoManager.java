/*
 * Caches the user's wallet figures as static strings, fetched on a pool thread in one batched POST
 * of two requests: the account balance, and the game-ticket count for the current game id.
 * startCheck triggers the fetch, and parseResult fills all four fields from the response's data
 * object. It then fires listener event 4 so listeners can re-read the getters, and resetData
 * blanks the fields. Until a fetch succeeds, the getters return empty strings.
 */
package com.obtatec.gamesdk.business.wallet;

import com.obtatec.gamesdk.business.core.ui.MultiUrlBean;
import com.obtatec.gamesdk.business.core.ui.MultiUrlBeanData;
import com.obtatec.gameservice.gameinfo.GameInfoManager;
import com.obtatec.gameservice.listener.GameListenerManager;
import com.obtatec.gameservice.utils.LogUtils;
import com.obtatec.gameservice.utils.ThreadPoolUtil;
import com.obtatec.gameservice.utils.Utils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class MoneyInfoManager {

    private static final String TAG = "MoneyInfoManager";

    /**
     * An empty string means not yet loaded or reset. A field absent from the response also becomes
     * empty, since optString returns an empty string for a missing key.
     */
    private static String sACoin = "";
    private static String sATick = "";
    private static String sGameTick = "";
    private static String sMyPoint = "";

    public static void startCheck() {
        // With no network, no task is posted and the cached values stay as they are.
        if (!Utils.hasNetwork()) {
            return;
        }

        ThreadPoolUtil.post(new Runnable() {
            @Override
            public void run() {
                checkDataFromNet();
            }
        });
    }

    public static void resetData() {
        sACoin = "";
        sATick = "";
        sMyPoint = "";
        sGameTick = "";
    }

    private static void checkDataFromNet() {
        MultiUrlBeanData[] multiUrlBeanData = new MultiUrlBeanData[2];
        multiUrlBeanData[0] = new MultiUrlBeanData("http://game.example/api/task/myBalance",
                new HashMap<String, String>());

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("gameId", GameInfoManager.getGameIdFromNet());
        multiUrlBeanData[1] = new MultiUrlBeanData("http://game.example/Api/Sdk_Voucher/gameTicketCount", params);

        MultiUrlBean multiUrlBean = new MultiUrlBean(multiUrlBeanData);

        String result = multiUrlBean.postData();
        parseResult(result);
    }

    private static void parseResult(String result) {
        try {
            JSONObject object = new JSONObject(result);
            JSONObject infoObject = object.getJSONObject("data");

            sACoin = infoObject.optString("ACoin");
            sATick = infoObject.optString("ATick");
            sMyPoint = infoObject.optString("points");
            sGameTick = infoObject.optString("count");
            // Reached only after all four fields are stored. A JSONException can only come from
            // the constructor or getJSONObject, before any assignment, so it skips the event and
            // keeps the old values.
            GameListenerManager.onEvent(4);

        } catch (JSONException e) {
            LogUtils.loge(TAG, LogUtils.getFunctionName(), e);
        }
    }

    public static String getACoin() {
        return sACoin;
    }

    public static String getATick() {
        return sATick;
    }

    public static String getGameTick() {
        return sGameTick;
    }

    public static String getPoint() {
        return sMyPoint;
    }
}
