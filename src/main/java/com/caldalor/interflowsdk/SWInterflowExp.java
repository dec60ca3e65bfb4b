/*
 * Hooks for experience mode. init sets the flag that makes SWEnvironment report experience.
 * Connection and message events are forwarded to the shared RemoteMessenger in SWInterflow.
 * Disconnect and error events are only logged and leave the messenger's connection in place.
 */
package com.caldalor.interflowsdk;

@SuppressWarnings({"SameParameterValue", "unused"})
class SWInterflowExp {
    private static final String TAG = "SWInterflowExp";

    // Read by SWEnvironment.detectEnvironment, so init here must precede SWInterflow.init.
    static boolean expEnabled = false;

    static void init() {
        expEnabled = true;
        Logger.logInfo(TAG, "exp init");
    }

    static void setLoginToken(String loginToken) {
        SWInterflow.messenger.setLoginToken(loginToken);
    }

    static void onConnected(String toPackageName, Object remoteCallback) {
        Logger.logInfo(TAG, "exp onConnected toPackageName: " + toPackageName + ", remoteCallback: " + remoteCallback);
        SWInterflow.messenger.connect(toPackageName, remoteCallback);
    }

    static void onRemoteMessage(String message) {
        Logger.logDebugTagged(TAG, "exp onRemoteMessage: " + message);
        SWInterflow.messenger.dispatchRemoteMessage(message);
    }

    static void onDisconnected(String fromPackageName) {
        Logger.logInfo(TAG, "exp onDisconnected: " + fromPackageName);
    }

    static void onError(String error) {
        Logger.logInfo(TAG, "exp onError: " + error);
    }
}
