package com.obtatec.account.sdk.core.emun;

/** The kind of the signed-in account. */
public enum CurrentLoginAccount {
    GIONEE, QQ, WEIBO, EMAIL
}
