package com.caldalor.server;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

/**
 * Stand-in for the cloud phone's host program that the interflow SDK (com.caldalor.interflowsdk)
 * talks to; the host program can't be had. While on, its remote service stands in the service list
 * that stubs/bin/service prints (so the SDK's environment probe finds a cloud phone), and it answers
 * each "caldalor.intent.action.APP_MESSAGE" broadcast of the app ({type, data}) with a
 * "caldalor.intent.action.INTERFLOW_MESSAGE" broadcast: cloudLogin gets cloudLoginResult with the
 * login token of this host's session, cloudPay gets cloudPayResult "NOT_PAID" (a billing stand-in
 * answers unpaid), cloudCustom gets nativeCustomMsg with the message handed back. It keeps what it
 * received.
 */
public final class CloudHost extends BroadcastReceiver {
    public static final String REMOTE_SERVICE = "com.caldalor.server.remote.IRemoteService";
    public static final List<String> RECEIVED = Collections.synchronizedList(new ArrayList<String>());

    private static final File REGISTRY = new File("target/stubs/services-" + ProcessHandle.current().pid());
    private static CloudHost running;

    private final Context context;
    private final String loginToken = UUID.randomUUID().toString();

    private CloudHost(Context context) {
        this.context = context;
    }

    public static synchronized void start(Context context) {
        if (running != null) {
            return;
        }
        running = new CloudHost(context.getApplicationContext());
        running.context.registerReceiver(running, new IntentFilter("caldalor.intent.action.APP_MESSAGE"),
                Context.RECEIVER_EXPORTED);
        register("caldalor_remote " + REMOTE_SERVICE + "\n");
    }

    public static synchronized void stop() {
        if (running != null) {
            running.context.unregisterReceiver(running);
            running = null;
        }
        register("");
    }

    private static void register(String services) {
        REGISTRY.getParentFile().mkdirs();
        REGISTRY.deleteOnExit();
        try (FileWriter out = new FileWriter(REGISTRY)) {
            out.write(services);
        } catch (IOException e) {
            throw new IllegalStateException("cannot write " + REGISTRY, e);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String body = intent.getStringExtra("message_body");
        RECEIVED.add(body);
        try {
            JSONObject message = new JSONObject(body);
            String data = message.optString("data");
            switch (message.optString("type")) {
                case "cloudLogin":
                    answer("cloudLoginResult", loginToken);
                    break;
                case "cloudPay":
                    answer("cloudPayResult", "NOT_PAID");
                    break;
                case "cloudCustom":
                    answer("nativeCustomMsg", data);
                    break;
                default:
                    break;
            }
        } catch (JSONException e) {
            RECEIVED.add("unreadable message: " + e);
        }
    }

    private void answer(String type, String data) throws JSONException {
        Intent intent = new Intent("caldalor.intent.action.INTERFLOW_MESSAGE");
        intent.putExtra("message_body", new JSONObject().put("type", type).put("data", data).toString());
        context.sendBroadcast(intent);
    }
}
