package com.tencent.wxop.stat.common;

/**
 * Stand-in for the analytics library's user info (the library can't be had): user id, Wi-Fi MAC and
 * user type (0 new, 1 returning). Called members only.
 */
public class UserInfo {
    private final String userId;
    private final String mac;
    private final int userType;

    public UserInfo(String userId, String mac, int userType) {
        this.userId = userId;
        this.mac = mac;
        this.userType = userType;
    }

    public String getUserId() {
        return userId;
    }

    public String getMac() {
        return mac;
    }

    public int getUserType() {
        return userType;
    }
}
