package com.obtatec.gamesdk.business;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.obtatec.gamesdk.business.core.GameSdkManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import app.account.GameAccountCache;
import app.event.EventCallback;
import app.event.EventCenter;
import app.sdk.core.SdkTestBase;
import stubs.server.StubServer;

/** Test support for the in-game pages: the SDK core started against the stand-in server, and events awaited. */
public final class Pages {
    private Pages() {
    }

    public static Application init() {
        SdkTestBase.newProcess();
        StubServer.start();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
        GameAccountCache.init(app);
        GameSdkManager.getInstance().init(app, "DEMO_API_KEY");
        return app;
    }

    /** Listens for one event id; {@link #await} gives its arguments. */
    public static final class Events implements EventCallback {
        private final BlockingQueue<Object[]> received = new LinkedBlockingQueue<>();

        public Events(int... ids) {
            EventCenter.register(this, ids);
        }

        @Override
        public void onEvent(int what, Object... args) {
            received.add(args == null ? new Object[0] : args);
        }

        public Object[] await() throws InterruptedException {
            long end = System.currentTimeMillis() + 8000;
            while (System.currentTimeMillis() < end) {
                ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS);
                Object[] args = received.poll();
                if (args != null) {
                    EventCenter.unregister(this);
                    return args;
                }
                Thread.sleep(20);
            }
            EventCenter.unregister(this);
            fail("no event");
            return null;
        }
    }

    /** The texts a screen shows. */
    public static String texts(android.app.Activity activity) {
        StringBuilder into = new StringBuilder();
        collect(activity.getWindow().getDecorView(), into);
        return into.toString();
    }

    private static void collect(android.view.View v, StringBuilder into) {
        if (v.getVisibility() != android.view.View.VISIBLE) return;
        if (v instanceof android.widget.TextView) into.append(((android.widget.TextView) v).getText()).append('|');
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) collect(((android.view.ViewGroup) v).getChildAt(i), into);
        }
    }

    /** The holder showing one page, built as PageLauncher starts it. */
    public static android.app.Activity open(String page, android.os.Bundle args) {
        android.content.Intent intent = new android.content.Intent(RuntimeEnvironment.getApplication(), SdkHoldingActivity.class)
                .putExtra("fragmentName", page).putExtra("fragmentArgs", args == null ? new android.os.Bundle() : args);
        return org.robolectric.Robolectric.buildActivity(SdkHoldingActivity.class, intent).setup().get();
    }

    /** Runs the main looper, its clock moving with the wait (delayed posts too), until cond holds (at most 8 s). */
    public static void until(java.util.function.BooleanSupplier cond) throws InterruptedException {
        long end = System.currentTimeMillis() + 8000;
        while (!cond.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
    }
}
