package app.sdk.core.account;

/**
 * Whether an account is signed in and its data has arrived, so account-bound requests may run.
 */
public final class AccountState {
    private static volatile boolean loggedIn;
    private static volatile boolean dataReady;

    public static boolean isAvailable() {
        return loggedIn && dataReady;
    }

    public static void update(boolean isLoggedIn, boolean isDataReady) {
        loggedIn = isLoggedIn;
        dataReady = isDataReady;
    }
}
