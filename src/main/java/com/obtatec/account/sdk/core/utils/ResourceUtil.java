package com.obtatec.account.sdk.core.utils;

import android.content.Context;

import com.obtatec.account.sdk.core.GNAccountSDKApplication;
import com.obtatec.account.sdk.itf.GioneeAccount;

/**
 * Looks the SDK's resources up by name in the host app's package (the SDK ships inside the host,
 * without an R of its own). Without a context the account session's, else GioneeAccount's, is used.
 */
public class ResourceUtil {

    private static Context context() {
        Context context = GNAccountSDKApplication.getInstance().getContext();
        return context != null ? context : GioneeAccount.mContext;
    }

    private static int get(Context context, String type, String name) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static int getId(String name) {
        return get(context(), "id", name);
    }

    public static int getId(Context context, String name) {
        return get(context, "id", name);
    }

    public static int getStringId(String name) {
        return get(context(), "string", name);
    }

    public static int getStringId(Context context, String name) {
        return get(context, "string", name);
    }

    public static int getLayoutId(String name) {
        return get(context(), "layout", name);
    }

    public static int getLayoutId(Context context, String name) {
        return get(context, "layout", name);
    }

    public static int getDrawableId(String name) {
        return get(context(), "drawable", name);
    }

    public static int getStyleId(String name) {
        return get(context(), "style", name);
    }

    public static int getColorId(String name) {
        return get(context(), "color", name);
    }

    public static int getRawId(String name) {
        return get(context(), "raw", name);
    }
}
