package com.obtatec.account.sdk.itf.listener;

/** Listener of the account SDK, as its callers use it. */
public interface GioneeTokenListener extends GioneeAccountBaseListener {
    void onComplete(String token, String userId, String tn, String ul);

    void onCancel(Object result);

    void onError(Object result);
}
