package com.obtatec.account.sdk.itf.listener;

/** Listener of the account SDK, as its callers use it. */
public interface BindPhoneListener extends GioneeAccountBaseListener {
    void onSucess(Object result);

    void onCancel(Object result);
}
