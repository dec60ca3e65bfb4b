package com.obtatec.account.sdk.itf.listener;

/** Common type of the SDK's listeners, kept in GioneeAccount's listener map under the task id. */
public interface GioneeAccountBaseListener {
}
