package com.obtatec.account.sdk.itf.listener;

/** Listener of the account SDK, as its callers use it. */
public interface ChangeMobileListener extends GioneeAccountBaseListener {
    /** Gets a Phone from the SDK's receivers and the new number (String) from ChangeMobileReceiver. */
    void onChange(Object phone);
}
