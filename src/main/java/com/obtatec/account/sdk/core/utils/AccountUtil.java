/*
 * Clears the signed-in account locally and reads the current login from the account content
 * provider. logout() keeps the current uid, sets the status to UNLOGIN, deletes that account's
 * stored record and resets local status. It broadcasts a logout result itself only when the
 * account client app is not installed. Logout(uid) deletes the record for any given uid and runs
 * the full logout only when that uid is the current user. getLoginInfo builds a LoginInfo from the
 * first provider row.
 */
package com.obtatec.account.sdk.core.utils;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.obtatec.account.sdk.core.AccountStatus;
import com.obtatec.account.sdk.core.GNAccountSDKApplication;
import com.obtatec.account.sdk.core.db.DaoFactory;
import com.obtatec.account.sdk.itf.GioneeAccount;
import com.obtatec.account.sdk.itf.utils.LogUtil;
import com.obtatec.account.sdk.itf.vo.LoginInfo;

public class AccountUtil {

    public static void logout() {
        String uid = GNAccountSDKApplication.getInstance().getUser_id();// 帐号退出之前要将uid缓存起来
        GNAccountSDKApplication.getInstance().setStatus(AccountStatus.UNLOGIN);

        DaoFactory.getAccountInfoMainDao().deleteAcocuntInfo(
                GNAccountSDKApplication.getInstance().getUser_id());
        GnSDKCommonUtils.initStatus();// 需要清楚本地状态

        // 未安装帐号客户端时直接发送退出通知
        if (!GioneeAccount.isAmigoAccountInstalled(GNAccountSDKApplication
                .getInstance().getContext()))
            sendLogoutBroadCast(uid);
    }

    /**
     * setPackage limits delivery to receivers in this app's own package. The "u" extra carries the
     * uid cached before logout, which may be null if no user was set.
     */
    private static void sendLogoutBroadCast(String uid) {
        Context context = GNAccountSDKApplication.getInstance().getContext();
        Intent intent = new Intent();
        intent.setPackage(context.getPackageName());
        intent.setAction("com.obtatec.account.broadcast.loginresult");
        intent.putExtra("login_result", "logout");
        intent.putExtra("u", uid);
        context.sendBroadcast(intent);
    }

    /**
     * A null or empty uid does nothing. For another user's uid, only that record is removed and
     * the current session stays as it is. For the current uid, logout() also resets status and may
     * broadcast.
     */
    public static void Logout(String uid) {
        if (TextUtils.isEmpty(uid)) {
            return;
        }
        DaoFactory.getAccountInfoMainDao().deleteAcocuntInfo(uid);
        if (uid.equals(GNAccountSDKApplication.getInstance().getUser_id())) {
            logout();
        }
    }

    /**
     * Returns null in three cases: the row's pk is empty, the row's userid is empty, or anything
     * throws, such as a null cursor or a missing column. The name is copied as read and may be
     * empty.
     */
    public static LoginInfo getLoginInfo(Context context) {
        LoginInfo info = new LoginInfo();
        Cursor c = null;
        try {
            Uri uri = Uri.parse("content://com.obtatec.account/accountStatus");
            c = context.getContentResolver().query(uri, null, null, null, null);
            // The return value is ignored. On an empty cursor, the following getString throws, and
            // the catch turns that into a null result.
            c.moveToFirst();

            String id = c.getString(c.getColumnIndex("userid"));
            String name = c.getString(c.getColumnIndex("username"));
            String secret = c.getString(c.getColumnIndex("encrypedpk"));

            if (TextUtils.isEmpty(secret)) {
                return null;
            }

            if (TextUtils.isEmpty(id)) {
                return null;
            }

            info.setName(name);
            info.setUid(id);
            info.setPk(secret);
        } catch (Exception e) {
            LogUtil.e(e);
            info = null;
        } finally {
            // The finally block runs on the early null returns too, so the cursor is closed on
            // every path once the query has produced one.
            if (c != null) {
                c.close();
            }
        }
        return info;
    }

}
