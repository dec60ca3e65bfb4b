package com.obtatec.account.sdk.itf.listener;

/** Listener of the account SDK, as its callers use it. */
public interface ResultListener extends GioneeAccountBaseListener {
    void onSuccess(Object result);

    void onFail(Object result);
}
