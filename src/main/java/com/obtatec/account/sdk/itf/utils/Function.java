package com.obtatec.account.sdk.itf.utils;

/** The features GioneeAccount.isFunctionExist asks the account app about. */
public enum Function {
    PERSONAL_ACTIVITY, GET_USER_RANK, UPLOAD_POTRAIT
}
