/*
 * Receives INTERFLOW_MESSAGE broadcasts, decodes the JSON body and routes it by type to callbacks
 * held in static fields, so every instance shares the same callbacks. Pay results go to the pay
 * callback, which stays set for later results. A login result is first stored as the login token,
 * then handed to the login callback, which is cleared after one use. Native custom messages go to
 * the custom listener, and release clears all three.
 */
package com.caldalor.interflowsdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class CloudEventReceiver extends BroadcastReceiver {
    static final String ACTION_INTERFLOW_MESSAGE = "caldalor.intent.action.INTERFLOW_MESSAGE";

    private static final String EXTRA_MESSAGE_BODY = "message_body";

    private static CloudLoginCallback sCloudLoginCallback;
    private static CloudPayCallback sCloudPayCallback;
    private static OnNativeCustomListener sNativeCustomListener;

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        ContextLogger.forContext(context).log("action = " + action);
        // Other actions are only logged.
        if (ACTION_INTERFLOW_MESSAGE.equals(action)) {
            String message = intent.getStringExtra(EXTRA_MESSAGE_BODY);
            Logger.logDebug("cloud receive broadcast message: " + message);
            ContextLogger.forContext(context).log("message = " + message);
            InterflowMessage interflowMessage = MessageCodec.decodeMessage(message);
            // A null or non-JSON body decodes to null and is dropped.
            if (interflowMessage == null) {
                return;
            }
            if ("cloudPayResult".equals(interflowMessage.getType())) {
                if (sCloudPayCallback != null) {
                    sCloudPayCallback.onCloudPayResult(interflowMessage.getData());
                }

            } else if ("cloudLoginResult".equals(interflowMessage.getType())) {
                // Stored even when no callback is set, so a later cloudLogin call answers from the
                // token without broadcasting.
                AppBroadcaster.setLoginToken(interflowMessage.getData());
                if (sCloudLoginCallback != null) {
                    sCloudLoginCallback.onCloudLoginResult(interflowMessage.getData());
                    // One-shot: a second login result reaches no callback unless cloudLogin sets a
                    // new one.
                    sCloudLoginCallback = null;
                }
            } else if ("nativeCustomMsg".equals(interflowMessage.getType()) && (sNativeCustomListener != null)) {
                sNativeCustomListener.onNativeCustomMsg(interflowMessage.getData());
            }
        }
    }

    void setCloudPayCallback(CloudPayCallback listener) {
        sCloudPayCallback = listener;
    }

    void setCloudLoginCallback(CloudLoginCallback callback) {
        sCloudLoginCallback = callback;
    }

    void setOnNativeCustomListener(OnNativeCustomListener listener) {
        sNativeCustomListener = listener;
    }

    void release() {
        sCloudPayCallback = null;
        sNativeCustomListener = null;
        sCloudLoginCallback = null;
    }
}
