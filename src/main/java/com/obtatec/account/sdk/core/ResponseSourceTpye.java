package com.obtatec.account.sdk.core;

/** Who sent a login response. */
public enum ResponseSourceTpye {
    GIONEE, EMAIL, QQ, WEIBO
}
