package com.obtatec.account.sdk.core;

/** The account's sign-in state. */
public enum AccountStatus {
    LOGIN, UNLOGIN, LOGINING
}
