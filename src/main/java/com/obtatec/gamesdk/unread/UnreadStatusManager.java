package com.obtatec.gamesdk.unread;

import com.obtatec.gamesdk.utils.PreferenceManager;

import org.json.JSONObject;

/**
 * The versions of the in-game pages that the server sent at login. A page has news when its
 * version changed from the one stored before; the float shows a hint when any page has news.
 */
public class UnreadStatusManager {
    private static final String USER_CENTER = "userCenterVersion";
    private static final String GIFT = "giftVersion";
    private static final String EVENT = "activityVersion";
    private static final String STRATEGY = "strategyVersion";
    private static final String HELP = "helpVersion";
    private static final String[] KEYS = {USER_CENTER, GIFT, EVENT, STRATEGY, HELP};
    private static final String PREFIX = "unread_version_";

    /** Keeps each version and marks the pages whose version changed. */
    public static void storeVersions(JSONObject versions) {
        for (String key : KEYS) {
            if (!versions.has(key)) {
                continue;
            }
            String version = versions.optString(key);
            String stored = PreferenceManager.getString(PREFIX + key, "");
            PreferenceManager.putBoolean(PREFIX + key + "_update", !version.equals(stored));
            PreferenceManager.putString(PREFIX + key, version);
        }
    }

    private static boolean isUpdate(String key) {
        return PreferenceManager.getBoolean(PREFIX + key + "_update", false);
    }

    public static boolean needShowFloatHint() {
        for (String key : KEYS) {
            if (isUpdate(key)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isUserCenterUpdate() {
        return isUpdate(USER_CENTER);
    }

    public static boolean isGiftVersionUpdate() {
        return isUpdate(GIFT);
    }

    public static boolean isEventVersionUpdate() {
        return isUpdate(EVENT);
    }

    public static boolean isStrategyVersionUpdate() {
        return isUpdate(STRATEGY);
    }

    public static boolean isHelpVersionUpdate() {
        return isUpdate(HELP);
    }
}
