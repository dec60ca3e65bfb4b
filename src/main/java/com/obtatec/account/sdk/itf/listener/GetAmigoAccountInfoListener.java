package com.obtatec.account.sdk.itf.listener;

/** Listener of the account SDK, as its callers use it. */
public interface GetAmigoAccountInfoListener extends GioneeAccountBaseListener {
    void onComplete(Object result);

    void onCancel(Object result);
}
