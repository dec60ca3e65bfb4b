package com.obtatec.account.sdk.core.inferface;

/** Outcome of sending the one-key register SMS. */
public interface GnAccountListenrInterface {
    void onComplete();

    void onFail();
}
