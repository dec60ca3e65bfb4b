package com.obtatec.account.sdk.core;

import com.obtatec.account.sdk.core.utils.MD5;

/** Turns the IMEI into the device id (sdid) the account server gets: its MD5 hex, never the IMEI itself. */
public class GNDecodeUtils {

    public static String get(String imei) {
        return imei == null ? null : MD5.getMD5(imei);
    }
}
