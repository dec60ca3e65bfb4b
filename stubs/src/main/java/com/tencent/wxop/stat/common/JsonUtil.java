package com.tencent.wxop.stat.common;

import org.json.JSONException;
import org.json.JSONObject;

/** Stand-in for the analytics library's JSON helper (the library can't be had). Called members only. */
public class JsonUtil {
    /** Puts the value only when it is a non-blank string. */
    public static void put(JSONObject jsonObject, String key, String value) {
        if (Util.isStringValid(value)) {
            try {
                jsonObject.put(key, value);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
