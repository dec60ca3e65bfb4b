/*
 * Holds the daily sign-in summary in static state and turns JSON item arrays into
 * DailySignItemData rows. postDailySignTaskRequest fetches the summary on a pool thread for the
 * current game id. When the server marks the sign task online, parseResult stores the tip, count
 * and today's flag and sends event 13, after which getDailySignInfo and isTodaySigned reflect the
 * new values. The setters let callers change the count and flag directly.
 */
package com.obtatec.gamesdk.business.usercenter.daily_sign;

import android.text.TextUtils;

import com.obtatec.gamesdk.floatwindow.utils.GameSdkR;
import app.lorvotra.support.FetchTask;
import app.config.GameInfoManager;
import app.event.EventCenter;
import com.obtatec.gameservice.utils.UrlSigner;
import com.obtatec.gameservice.utils.LogUtils;
import com.obtatec.gameservice.utils.ThreadPoolUtil;
import com.obtatec.gameservice.utils.GameUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DailySignManager {

    /**
     * 未签到
     */
    public static final String UN_SIGN = "1";

    /**
     * 已签到
     */
    public static final String SIGNED = "2";

    /**
     * 未领取(待补签)
     */
    public static final String WAIT_REPLENISH_SIGN = "3";

    /**
     * 待签到(未领取)
     */
    public static final String WAIT_SIGN = "4";

    private static final String TAG = "DailySignManager";

    private static String mTitle = "";
    private static String mSignCount = "";

    /**
     * Starts as true, so before any successful response the manager reports today as already
     * signed.
     */
    private static boolean sIsTodaySigned = true;

    public static ArrayList<String> getDailySignInfo() {
        ArrayList<String> dataList = new ArrayList<String>();
        // Returns an empty list only when both values are empty. If just one is set, the list
        // still has two entries: a title of "" and a count of "3" give the empty title plus the
        // already-signed text formatted with 3.
        if (TextUtils.isEmpty(mTitle) && TextUtils.isEmpty(mSignCount)) {
            return dataList;
        }

        dataList.add(mTitle);

        String signCount = GameUtils.getString(GameSdkR.string.zzz_already_sign, mSignCount);
        dataList.add(signCount);
        return dataList;
    }

    public static void setSignCount(String signCount) {
        mSignCount = signCount;
    }

    public static void setIsTodaySigned(boolean isTodaySigned) {
        sIsTodaySigned = isTodaySigned;
    }

    public static boolean isTodaySigned() {
        return sIsTodaySigned;
    }

    public static ArrayList<DailySignItemData> packageRowsData(JSONArray jsonArray) throws JSONException {
        ArrayList<DailySignItemData> rowDatas = new ArrayList<DailySignItemData>();
        int length = jsonArray.length();
        // Keeps server order. An element that is not a JSON object makes getJSONObject throw, so
        // the whole call fails rather than returning a partial list.
        for (int i = 0; i < length; i++) {
            JSONObject jsonObject = jsonArray.getJSONObject(i);
            DailySignItemData signGiftData = parseItemData(jsonObject);
            rowDatas.add(signGiftData);
        }
        return rowDatas;
    }

    private static DailySignItemData parseItemData(JSONObject jsonObject) {
        DailySignItemData itemData = new DailySignItemData();
        // The opt getters never throw; missing keys give 0, an empty string or false.
        itemData.mNumber = jsonObject.optInt("prizeNo");
        itemData.mIcon = jsonObject.optString("iconUrl");
        itemData.mTitle = jsonObject.optString("title");
        itemData.mDesc = jsonObject.optString("description");
        itemData.mStatus = jsonObject.optString("status");
        itemData.mIsSpecialGift = jsonObject.optBoolean("isSpecialGift");
        return itemData;
    }

    public static HashMap<String, String> getGameIdMap() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("gameId", GameInfoManager.getGameId());
        // The current time in milliseconds is sent as the date parameter, so it changes with each
        // call.
        params.put("date", String.valueOf(System.currentTimeMillis()));
        return params;
    }

    public static void postDailySignTaskRequest() {
        ThreadPoolUtil.post(new FetchTask() {
            @Override
            protected String fetchContent() {
                return UrlSigner.post("http://game.example/api/Sdk_Webcheckin/getEvent", getGameIdMap());
            }

            @Override
            protected void onValid(String data) {
                parseResult(data);
            }

            @Override
            protected void onInvalid(String data) {

            }

            @Override
            protected void onFinished() {

            }
        });
    }

    private static void parseResult(String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            JSONObject infoObject = jsonObject.getJSONObject("data");

            boolean isOnline = infoObject.optBoolean("signTaskOnline", false);
            // An absent or false signTaskOnline returns before any assignment, keeping the earlier
            // title, count and flag and sending no event.
            if (!isOnline) {
                return;
            }

            mTitle = infoObject.optString("tip");
            mSignCount = infoObject.optString("signCount");
            sIsTodaySigned = infoObject.optBoolean("isTodaySigned");

            // Fired only after all three values are stored, so listeners read a complete summary.
            EventCenter.sendEventWithArgs(13);

        } catch (JSONException e) {
            LogUtils.warnWithThrowable(TAG, LogUtils.getFunctionName(), e);
        }
    }
}
