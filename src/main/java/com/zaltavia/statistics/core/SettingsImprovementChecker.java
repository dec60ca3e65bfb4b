/*
 * Reads the "user_experience" integer through a static getInt method on a settings class found by
 * reflection, with -1 as the default. Only 0 and 1 count as answers. A missing class, a reflection
 * failure or any other value ends in a RuntimeException, which check() turns into false so the
 * holder moves on to the next source.
 */
package com.zaltavia.statistics.core;

import android.content.ContentResolver;
import android.content.Context;

import com.zaltavia.statistics.util.SdkLogger;

import java.lang.reflect.Method;

/**
 * 反向通过Setting获取用户体验信息
 *
 */
public class SettingsImprovementChecker extends ImprovementChecker {
    private static final String TAG = "e";

    public SettingsImprovementChecker(Context context) {
        super(context);
    }

    public boolean check() {
        boolean result = false;
        try {
            getImprovementState(); // -1代表数据不存在，直接在Setting中查询
            result = true;
        } catch (Exception e) {
            result = false;
        }
        return result;
    }

    @Override
    protected boolean getImprovementState() {
        String status_key = "user_experience";
        String amigoSettingsClassString = "amigo.provider.AmigoSettings";
        try {
            Class<?> amigoSettingsClass = Class.forName(amigoSettingsClassString);
            Method getIntMethod = amigoSettingsClass.getMethod("getInt", ContentResolver.class, String.class, int.class);
            // The Class object is passed as the target, which a static method ignores; the
            // returned Integer is unboxed.
            int status = (Integer) getIntMethod.invoke(amigoSettingsClass, context.getContentResolver(), status_key, -1);
            if (status == 0) {
                return false;
            } else if (status == 1) {
                return true;
            }
        } catch (Exception e) {
            SdkLogger.debug(TAG, "getImprovementStateFromSetting() " + e.toString());
        }
        throw new RuntimeException("can not get state from setting");
    }
}
