/*
 * Parses JSON into an instance of a given class with Gson, optionally with a date pattern; blank
 * input and any parse failure both yield null.
 */
package com.obnerel.comm.json;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.obnerel.comm.MLog;

public class JsonUtil {
    public static <T> T fromJson(String json, Class<T> t, String dateFormat) {
        if (isBlank(json)) {
            return null;
        }

        GsonBuilder gsonBuilder = new GsonBuilder();
        // dateFormat is applied to the builder when it is not blank
        if (!isBlank(dateFormat)) {
            gsonBuilder.setDateFormat(dateFormat);
        }

        Gson gson = gsonBuilder.create();
        try {
            return gson.fromJson(json, t);
        } catch (Exception e) {
            MLog.e(json + " 无法转换为 " + t.getName() + " 对象!", e.getMessage());
            return null;
        }
    }

    public static <T> T fromJson(String json, Class<T> t) {
        return fromJson(json, t, null);
    }

    private static boolean isBlank(String s) {
        return null == s || "".equals(s.trim());
    }
}
