package com.tencent.wxop.stat.common;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the analytics library's device environment collector (the library can't be had):
 * model, OS version, screen size and, when given, the thread's name. Called members only.
 */
public class EnvCollector {
    private final Context context;

    public EnvCollector(Context context) {
        this.context = context;
    }

    public void collect(JSONObject jsonObject, Thread thread) throws JSONException {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        JsonUtil.put(jsonObject, "md", Build.MODEL);
        JsonUtil.put(jsonObject, "os", Build.VERSION.RELEASE);
        jsonObject.put("sr", metrics.widthPixels + "*" + metrics.heightPixels);
        if (thread != null) {
            JsonUtil.put(jsonObject, "tn", thread.getName());
        }
    }
}
