package com.caldalor.server;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the experience host program, which runs the game on a real phone for the cloud side
 * and drives the interflow SDK through its package-private SWInterflowExp by reflection; the host
 * program can't be had. start() switches the SDK to experience mode and connects this host as the
 * SDK's remote callback (sendAppBroadcast takes the SDK's answers, kept in RECEIVED); request() hands
 * the SDK a request of the cloud side (cloudPay, cloudCustom, cloudLogin) as an APP_MESSAGE message.
 */
public final class ExperienceHost {
    public static final List<String> RECEIVED = Collections.synchronizedList(new ArrayList<String>());

    private static final String SDK = "com.caldalor.interflowsdk.SWInterflowExp";

    private ExperienceHost() {
    }

    public static void start(String hostPackage) {
        callSdk("init", new Class<?>[0]);
        callSdk("onConnected", new Class<?>[] {String.class, Object.class}, hostPackage, new ExperienceHost());
    }

    public static void request(String type, String data) {
        try {
            String body = new JSONObject().put("type", type).put("data", data).toString();
            String message = new JSONObject().put("action", "caldalor.intent.action.APP_MESSAGE").put("body", body).toString();
            callSdk("onRemoteMessage", new Class<?>[] {String.class}, message);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Called by the SDK (by reflection) with each answer for the cloud side. */
    void sendAppBroadcast(String action, String toPackage, String body) {
        RECEIVED.add(body);
    }

    private static void callSdk(String name, Class<?>[] types, Object... args) {
        try {
            Method method = Class.forName(SDK).getDeclaredMethod(name, types);
            method.setAccessible(true);
            method.invoke(null, args);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot call " + SDK + "." + name, e);
        }
    }
}
