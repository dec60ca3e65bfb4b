/*
 * Builds one shared Gson lazily and wraps it in two helpers that log failures and return null
 * instead of throwing. When serializing only, the Gson skips fields whose Expose annotation sets
 * serialize to false. It also skips any field with one of a fixed set of names, whatever class
 * declares it. Deserialization still fills those fields. RequestUtil uses it to build request
 * bodies, and ProfileUtil uses it to parse and store profile data.
 */
package com.obtatec.account.sdk.core.utils;

import com.obtatec.account.sdk.itf.utils.LogUtil;
import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;

public class JackonUtil {

    private static Gson gson;

    /**
     * synchronized so concurrent first callers cannot build two instances; later calls still take
     * the lock but only return the cached field.
     */
    public static synchronized Gson getGson() {
        if (gson == null) {
            gson = new GsonBuilder().addSerializationExclusionStrategy(new ExclusionStrategy() {
                @Override
                public boolean shouldSkipClass(Class<?> clazz) {
                    // No whole class is excluded; filtering happens field by field.
                    return false;
                }
                
                @Override
                public boolean shouldSkipField(FieldAttributes f) {
                    Expose exposeAnnotation = f.getAnnotation(Expose.class);
                    // The annotation is checked here by hand because the builder does not enable
                    // excludeFieldsWithoutExposeAnnotation, and without that Gson ignores Expose.
                    if (exposeAnnotation != null && !exposeAnnotation.serialize()) {
                        return true;
                    }
                    // Name matches are exact and apply to a field of that name in any class,
                    // including nested objects.
                    if (f.getName().equals("pk")) {
                        return true;
                    }
                    if (f.getName().equals("headerParams")) {
                        return true;
                    }
                    if (f.getName().equals("isVerify")) {
                        return true;
                    }
                    if (f.getName().equals("minStayTime")) {
                        return true;
                    }
                    if (f.getName().equals("startTime")) {
                        return true;
                    }
                    if (f.getName().equals("pt")) {
                        return true;
                    }
                    if (f.getName().equals("host")) {
                        return true;
                    }
                    if (f.getName().equals("callingPackageName")) {
                        return true;
                    }
                    if (f.getName().equals("newPt")) {
                        return true;
                    }
                    return false;
                }
            }).create();
        }
        return gson;
    }

    public static String serialize(Object obj) {
        try {
            return getGson().toJson(obj);
        } catch (Exception e) {
            LogUtil.e("无法将" + obj + "转化为Json字符串");
            LogUtil.e(e);
        }
        // Null here means the object could not be serialized; callers receive it as the request
        // body or stored value.
        return null;
    }

    public static <T> T readValue(String json, Class<T> c) {
        try {
            // A null or empty json string also yields null, so callers cannot tell that apart from
            // a parse error.
            return getGson().fromJson(json, c);
        } catch (Exception e) {
            LogUtil.e("将" + json + "转化为" + c  + "时出错");
            LogUtil.e(e);
        }
        return null;
    }

}
