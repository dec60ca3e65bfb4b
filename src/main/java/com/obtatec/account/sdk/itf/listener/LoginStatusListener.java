package com.obtatec.account.sdk.itf.listener;

/** Listener of the account SDK, as its callers use it. */
public interface LoginStatusListener extends GioneeAccountBaseListener {
    void onLogin(String result);

    void onLoginout(String result);
}
