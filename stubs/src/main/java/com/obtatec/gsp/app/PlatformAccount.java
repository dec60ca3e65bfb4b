package com.obtatec.gsp.app;

import java.util.UUID;

/**
 * Stand-in for the platform app com.obtatec.gsp (its sign-in part): the account signed in on this
 * device, in memory. Signing in gives the demo player a new token.
 */
public final class PlatformAccount {
    public static final String USER_ID = "u-20001";
    public static final String PLAYER_ID = "p-30001";
    public static final String PHONE = "13800000000";
    public static final String NICK_NAME = "demo player";

    private static volatile String sToken;

    private PlatformAccount() {
    }

    /** Signs the demo player in; returns the new token. */
    public static String signIn() {
        sToken = UUID.randomUUID().toString();
        return sToken;
    }

    public static void signOut() {
        sToken = null;
    }

    /** The current token, or null when no one is signed in. */
    public static String token() {
        return sToken;
    }
}
