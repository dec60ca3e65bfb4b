package com.obtatec.gsp.demo;

import android.os.Bundle;

import com.zaltavia.statistics.ZaltaViaAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubs.server.StatsStub;

/**
 * The statistics agent (ZaltaViaAgent): a button per call, and "received" to show what the
 * stand-in statistics server got. The app id and channel of "init" come from the manifest's
 * YJ_APP_ID / YJ_CHANNEL_ID.
 */
public class StatsActivity extends DemoActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // On Android the platform's handler ends a crashed app after the agent's; here the host's
        // own handler stands in for it.
        if (Thread.getDefaultUncaughtExceptionHandler() == null) {
            Thread.setDefaultUncaughtExceptionHandler((t, e) -> show("app crashed: " + e));
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void addCalls() {
        call("init", () -> {
            ZaltaViaAgent.init(this);
            show("init(context)");
        });
        call("initIds", () -> {
            ZaltaViaAgent.init(this, "demo_app_key", "demo_channel");
            show("init(context, demo_app_key, demo_channel)");
        });
        call("ids", () -> show("app id " + ZaltaViaAgent.getAppID() + ", channel " + ZaltaViaAgent.getChannelID()
                + ", app version " + ZaltaViaAgent.getAppVersion()));
        call("resume", () -> {
            ZaltaViaAgent.onResume(this);
            show("onResume");
        });
        call("pause", () -> {
            ZaltaViaAgent.onPause(this);
            show("onPause");
        });
        call("pageStart", () -> {
            ZaltaViaAgent.onPageStart(this, "shop");
            show("onPageStart shop");
        });
        call("pageEnd", () -> {
            ZaltaViaAgent.onPageEnd(this, "shop");
            show("onPageEnd shop");
        });
        call("event", () -> {
            ZaltaViaAgent.onEvent(this, "level_up");
            show("onEvent level_up");
        });
        call("eventLabel", () -> {
            ZaltaViaAgent.onEvent(this, "purchase", "gold");
            show("onEvent purchase, gold");
        });
        call("eventMap", () -> {
            Map<String, Object> args = new HashMap<>();
            args.put("level", 3);
            args.put("result", "win");
            ZaltaViaAgent.onEvent(this, "battle", "boss", args);
            show("onEvent battle, boss, " + args);
        });
        call("error", () -> {
            ZaltaViaAgent.onError(this, new IllegalStateException("save failed"));
            show("onError IllegalStateException: save failed");
        });
        call("crash", () -> {
            Thread thread = new Thread(() -> {
                throw new ArithmeticException("crash on a game thread");
            });
            thread.start();
            show("a game thread throws ArithmeticException");
        });
        call("session60s", () -> {
            ZaltaViaAgent.setContinueSessionMillis(60000);
            show("setContinueSessionMillis 60000");
        });
        call("locationOn", () -> {
            ZaltaViaAgent.setLocationEnabled(true);
            show("setLocationEnabled true");
        });
        call("locationOff", () -> {
            ZaltaViaAgent.setLocationEnabled(false);
            show("setLocationEnabled false");
        });
        call("crashReportsOn", () -> {
            ZaltaViaAgent.setReportUncaughtExceptions(true);
            show("setReportUncaughtExceptions true");
        });
        call("crashReportsOff", () -> {
            ZaltaViaAgent.setReportUncaughtExceptions(false);
            show("setReportUncaughtExceptions false");
        });
        call("logOn", () -> {
            ZaltaViaAgent.setLogEnabled(true);
            show("setLogEnabled true");
        });
        call("logOff", () -> {
            ZaltaViaAgent.setLogEnabled(false);
            show("setLogEnabled false");
        });
        call("received", () -> {
            List<String> lines;
            synchronized (StatsStub.received()) {
                lines = new ArrayList<>(StatsStub.received());
            }
            show("statistics server received " + lines.size() + " lines:");
            for (String line : lines) show("  " + line);
        });
    }
}
