package com.obtatec.account.sdk.itf.listener;

/** Listener of the account SDK, as its callers use it. */
public interface IsLoginedListener extends GioneeAccountBaseListener {
    void onLogin();

    void onUnLogin();

    void onError(Object result);
}
