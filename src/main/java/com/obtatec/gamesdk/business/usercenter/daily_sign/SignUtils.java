/*
 * Static helpers for the daily-sign feature: a global enabled flag, conversion of a JSON prize
 * array into PrizeInfo objects, and the base parameter map for sign requests. logMessage has an
 * empty body, so calls to it produce no output.
 */
package com.obtatec.gamesdk.business.usercenter.daily_sign;

import java.util.ArrayList;
import java.util.HashMap;

import app.config.GameInfoManager;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sign 类型的需要经常用到的方法集合。
 */
public class SignUtils {
        /**
         * Starts true and changes only through setEnabled; because it is static, one setting is
         * shared by every caller in the process.
         */
        private static boolean enabled = true;

        public static void logMessage(String info) {
        }

        public static void setEnabled(boolean on) {
                SignUtils.enabled = on;
        }

        public static boolean isEnabled() {
                return enabled;
        }

        public static ArrayList<PrizeInfo> parsePrizes(JSONArray prizeArray) throws JSONException {
                ArrayList<PrizeInfo> gifts = new ArrayList<PrizeInfo>();
                for (int i = 0, length = prizeArray.length(); i < length; i++) {
                        // getJSONObject throws JSONException when an element is not an object,
                        // which aborts the whole list; missing keys inside an element do not
                        // throw.
                        PrizeInfo prize = parsePrize(prizeArray.getJSONObject(i));
                        gifts.add(prize);
                }
                return gifts;
        }

        private static PrizeInfo parsePrize(JSONObject o) {
                PrizeInfo prize = new PrizeInfo();
                // The opt readers fall back to 0, an empty string or false, so {"prizeNo":3}
                // yields prizeNo 3, empty texts and isSpecialGift false.
                prize.prizeNo = o.optInt("prizeNo");
                prize.iconUrl = o.optString("iconUrl");
                prize.title = o.optString("title");
                prize.description = o.optString("description");
                prize.status = o.optString("status");
                prize.isSpecialGift = o.optBoolean("isSpecialGift");
                prize.prizeType = o.optString("prizeType");
                return prize;
        }

        public static HashMap<String, String> buildPostParams() {
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("gameId", GameInfoManager.resolveGameId());
                // The date value is the current epoch time in milliseconds, written as a decimal
                // string.
                params.put("date", String.valueOf(System.currentTimeMillis()));
                return params;
        }
}
