package com.obtatec.gamesdk.activationcode;

/**
 * The activation-code prompt of the previous account. Generation A opens no such prompt, so there
 * is nothing to close when an account logs in.
 */
public class ActivationCodeManager {
    private static final ActivationCodeManager sInstance = new ActivationCodeManager();

    public static ActivationCodeManager getInstance() {
        return sInstance;
    }

    public void exit() {
    }
}
