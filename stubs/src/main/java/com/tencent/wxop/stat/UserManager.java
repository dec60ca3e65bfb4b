package com.tencent.wxop.stat;

import android.content.Context;

import com.tencent.wxop.stat.common.SharedPrefsHelper;
import com.tencent.wxop.stat.common.UserInfo;

import java.util.UUID;

/**
 * Stand-in for the analytics library's user store (the library can't be had): a user id made once
 * and kept in the library's preferences; type 0 for the first user info, 1 after.
 */
public class UserManager {
    private static UserManager instance;

    public static synchronized UserManager getInstance(Context context) {
        if (instance == null) {
            instance = new UserManager();
        }
        return instance;
    }

    public synchronized UserInfo getUser(Context context) {
        String userId = SharedPrefsHelper.getString(context, "user_id", null);
        int userType = 1;
        if (userId == null) {
            userId = UUID.randomUUID().toString();
            SharedPrefsHelper.putString(context, "user_id", userId);
            userType = 0;
        }
        return new UserInfo(userId, NetworkManager.getInstance(context).getMac(), userType);
    }
}
