package com.obtatec.account.sdk.itf.listener;

/** Listener of the account SDK, as its callers use it. */
public interface VerifyListener extends GioneeAccountBaseListener {
    void onSucess(Object result);

    void onCancel(Object result);
}
