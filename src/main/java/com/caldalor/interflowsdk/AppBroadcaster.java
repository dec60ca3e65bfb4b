/*
 * Sends app-side requests (pay, login, custom) as broadcasts and holds the login token that
 * CloudEventReceiver stores when a login result arrives. Each send builds a new intent with the
 * same APP_MESSAGE action. The JSON body from MessageCodec goes under the message_body extra.
 */
package com.caldalor.interflowsdk;

import android.content.Context;
import android.content.Intent;

class AppBroadcaster {
    /**
     * Shared static. While it is empty or null, SWInterflow.cloudLogin broadcasts a login request
     * instead of answering at once.
     */
    private static String loginToken;

    public static String getLoginToken() {
        return loginToken;
    }

    public static void setLoginToken(String loginToken) {
        AppBroadcaster.loginToken = loginToken;
    }

    static void sendCloudPay(Context context, String orderInfo) {
        Intent intent = new Intent("caldalor.intent.action.APP_MESSAGE");
        intent.putExtra("message_body", MessageCodec.encodeMessage("cloudPay", orderInfo));
        context.sendBroadcast(intent);
    }

    static void sendCloudLogin(Context context) {
        Intent intent = new Intent("caldalor.intent.action.APP_MESSAGE");
        // Login carries no payload, so its data is an empty string.
        intent.putExtra("message_body", MessageCodec.encodeMessage("cloudLogin", ""));
        context.sendBroadcast(intent);
    }

    static void sendCloudCustom(Context context, String customInfo) {
        Intent intent = new Intent("caldalor.intent.action.APP_MESSAGE");
        intent.putExtra("message_body", MessageCodec.encodeMessage("cloudCustom", customInfo));
        context.sendBroadcast(intent);
    }
}
