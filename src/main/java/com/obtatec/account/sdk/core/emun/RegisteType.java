package com.obtatec.account.sdk.core.emun;

/** How an account is being registered (the one-key SMS register of the login screens). */
public enum RegisteType {
    ONE_KEY
}
