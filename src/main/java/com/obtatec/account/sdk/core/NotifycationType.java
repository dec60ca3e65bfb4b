package com.obtatec.account.sdk.core;

/** What a high-priority notification of the account app tells (intent extra notifycation_type). */
public enum NotifycationType {
    LOGIN_SUCESS, REGISTER_MAIN_ACCOUNT_SUCESS
}
