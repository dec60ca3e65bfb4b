package com.obtatec.account.sdk.core.inferface;

/** The back control of the SDK's action bar was pressed. */
public interface BackOnClickListener {
    void onClick();
}
