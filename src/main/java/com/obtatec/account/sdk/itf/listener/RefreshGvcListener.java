package com.obtatec.account.sdk.itf.listener;

/** Listener of the account SDK, as its callers use it. */
public interface RefreshGvcListener extends GioneeAccountBaseListener {
    void onSucess(Object result);

    void onError(Object result);
}
