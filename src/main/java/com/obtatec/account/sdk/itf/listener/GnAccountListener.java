package com.obtatec.account.sdk.itf.listener;

/** Listener of the account SDK, as its callers use it. */
public interface GnAccountListener extends GioneeAccountBaseListener {
    void onComplete(Object result);

    void onError(Object result);

    void onCancel(Object result);
}
