package com.tencent.mid.sdk.core.util;

/**
 * Stand-in for the device-id (mid) library that the analytics event copies in com.tencent.wxop.stat
 * call; the library can't be had. Called members only.
 */
public class MidUtil {
    /** A mid is valid when it is a non-blank string other than "0". */
    public static boolean isMidValid(String mid) {
        return mid != null && mid.trim().length() > 0 && !"0".equals(mid.trim());
    }
}
