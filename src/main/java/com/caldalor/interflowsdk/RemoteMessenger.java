/*
 * Experience-mode bridge that holds the peer's package name and callback object. It turns incoming
 * app messages into listener calls. It sends results back by reflectively calling sendAppBroadcast
 * on the callback with the INTERFLOW_MESSAGE action. Messages sent before connect are dropped, but
 * a stored login token is replayed on connect and on each cloudLogin request. release drops the
 * listeners and callback but keeps the cached method and the token.
 */
package com.caldalor.interflowsdk;

import android.text.TextUtils;

import java.lang.reflect.Method;

class RemoteMessenger {
    private String packageName;
    private Object remoteCallback;
    private Method sendMethod; // sendAppBroadcast(String, String, String) of the remote callback, looked up via reflection

    /**
     * Kept so a token set before connect can be resent once the peer connects.
     */
    private String loginToken;

    private OnCloudPayListener payListener;
    private OnCloudCustomListener customListener;

    private void sendRemoteMessage(String messageBody) {
        if (remoteCallback == null) {
            Logger.logError("sendRemoteMessage ignore: sRemoteCallback is null");
            return;
        }
        try {
            // Resolved once from the first callback's class and reused for every later send.
            if (sendMethod == null) {
                // getDeclaredMethod finds only methods declared on that exact class, not inherited
                // ones. setAccessible lets non-public ones be invoked.
                sendMethod = remoteCallback.getClass().getDeclaredMethod("sendAppBroadcast", String.class, String.class, String.class);
                sendMethod.setAccessible(true);
            }
            sendMethod.invoke(remoteCallback, "caldalor.intent.action.INTERFLOW_MESSAGE", packageName, messageBody);
            Logger.logDebug("sendRemoteMessage: " + messageBody);
        } catch (Exception e) {
            // Failures are only logged, and callers get no sign that delivery failed.
            Logger.logError("sendRemoteMessage exception: " + e.toString());
        }
    }

    void setPayListener(OnCloudPayListener listener) {
        payListener = listener;
    }

    void setCustomListener(OnCloudCustomListener listener) {
        customListener = listener;
    }

    void setLoginToken(String loginToken) {
        this.loginToken = loginToken;
        // Sent immediately. Before connect it is dropped inside sendRemoteMessage, and connect
        // resends it.
        sendLoginResult(loginToken);
    }

    void connect(String toPackageName, Object callback) {
        this.packageName = toPackageName;
        this.remoteCallback = callback;
        if (!TextUtils.isEmpty(loginToken)) {
            sendLoginResult(loginToken);
        }
    }

    void dispatchRemoteMessage (String message) {
        InterflowMessage interflowMessage = MessageCodec.decodeAppMessage(message);
        if (interflowMessage == null) {
            return;
        }

        if ("cloudPay".equals(interflowMessage.getType())) {
            if (payListener != null) {
                payListener.onCloudPay(interflowMessage.getData());
            }
        } else if ("cloudLogin".equals(interflowMessage.getType())) {
            // With no token yet, a login request gets no reply until setLoginToken supplies one.
            if (!TextUtils.isEmpty(loginToken)) {
                sendLoginResult(loginToken);
            }
        } else if ("cloudCustom".equals(interflowMessage.getType())) {
            if (customListener != null) {
                customListener.onCloudCustom(interflowMessage.getData());
            }
        }
    }

    void sendPayResult(String result) {
        sendRemoteMessage(MessageCodec.encodeMessage("cloudPayResult", result));
    }

    void sendLoginResult(String result) {
        sendRemoteMessage(MessageCodec.encodeMessage("cloudLoginResult", result));
    }

    void sendCustomResult(String result) {
        sendRemoteMessage(MessageCodec.encodeMessage("nativeCustomMsg", result));
    }

    void release() {
        payListener = null;
        customListener = null;
        remoteCallback = null;
    }
}
