package com.obtatec.account.sdk.itf.listener;

/** Listener of the account SDK, as its callers use it. */
public interface CheckListener extends GioneeAccountBaseListener {
    void onResult(boolean result);
}
