/*
 * Reads game package, channel, app id and user id from an Intent's extras. When the account or
 * game-info managers report any of them as changed, it clears their stored state and sets all four
 * values. Control runs updateFromIntent → handleIntentExtras → updateFromBundle → updateSdkInfo.
 * After that, refreshSdkInfo reloads game info and requests account info. The refresh runs for any
 * non-null intent, even one with no extras or unchanged data.
 */
package com.obtatec.gameservice.utils;

import android.content.Intent;
import android.os.Bundle;

import com.obtatec.account.sdk.itf.listener.GetInfoListener;

import app.account.AccountManager;
import app.config.GameInfoManager;

public class GameSdkInfoUpdater {

    public static void updateFromIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        handleIntentExtras(intent);
        refreshSdkInfo();
    }

    private static void updateFromBundle(Bundle bundle) {
        // Missing keys come back as null and are passed on as they are to the change checks and
        // setters.
        String gamePackage = bundle.getString("key_game_package");
        String channel = bundle.getString("key_account");
        String appId = bundle.getString("app_id");
        String userId = bundle.getString("key_uuid");
        updateSdkInfo(userId, channel, appId, gamePackage);
    }

    private static void handleIntentExtras(Intent intent) {
        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            return;
        }
        updateFromBundle(bundle);
    }

    public static void updateSdkInfo(String userId, String channel, String appId, String packageName) {
        // All four values are rewritten together, even when only one differs.
        if (!isDataChanged(userId, channel, appId, packageName)) {
            return;
        }
        // The clears run before the setters, so the new values are set after both stores have been
        // reset.
        saveInfo();
        AccountManager.setUserId(userId);
        AccountManager.setChannel(channel);
        GameInfoManager.setAppId(appId);
        GameInfoManager.setPackageName(packageName);
    }

    private static boolean isDataChanged(String userId, String channel, String appId, String packageName) {
        // Checks stop at the first one that reports a change, so their order decides only which
        // debug line is logged.
        if (AccountManager.isUserChanged(channel)) {
            LogUtils.debug("GameSdkInfoUtils", "account change");
            return true;
        } else if (GameInfoManager.isAppIdChanged(appId)) {
            LogUtils.debug("GameSdkInfoUtils", "appId change");
            return true;
        } else if (GameInfoManager.isPackageChanged(packageName)) {
            LogUtils.debug("GameSdkInfoUtils", "gamePkgName change");
            return true;
        } else if (AccountManager.isChannelChanged(userId)) {
            LogUtils.debug("GameSdkInfoUtils", "userId change");
            return true;
        }
        LogUtils.debug("GameSdkInfoUtils", "data not changed");
        return false;
    }

    private static void saveInfo() {
        GameInfoManager.clearInstance();
        AccountManager.clearStore();
    }

    private static void refreshSdkInfo() {
        GameInfoManager.reloadInstance();
        // A null listener sends the account request with no callback for its result.
        AccountManager.requestAccountInfo((GetInfoListener) null);
    }

}
