package com.obtatec.gamesdk.business;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obtatec.gamesdk.business.core.GameSdkManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

import app.sdk.core.SdkTestBase;

/** Test support for the older one-Activity-per-screen pages: the SDK core against the stand-in server. */
public final class OlderPages {
    private OlderPages() {
    }

    public static Application init() {
        SdkTestBase.newProcess();
        stubs.server.StubServer.start();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
        GameSdkManager.getInstance().init(app, "demo-app");
        return app;
    }

    /** Starts the page as its launcher (GameActivityUtils) does. */
    public static <T extends Activity> T open(Class<T> page, Intent extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), page);
        if (extras != null) {
            intent.putExtras(extras);
        }
        return Robolectric.buildActivity(page, intent).setup().get();
    }

    /** Runs the main looper, its clock following, until cond holds (at most 8 s). */
    public static void until(BooleanSupplier cond) throws InterruptedException {
        long end = System.currentTimeMillis() + 8000;
        while (!cond.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS);  // delayed posts too
            Thread.sleep(20);
        }
        ShadowLooper.idleMainLooper();
    }

    /** The texts the page shows, separated by "|". */
    public static String texts(Activity activity) {
        StringBuilder into = new StringBuilder();
        collect(activity.getWindow().getDecorView(), into);
        return into.toString();
    }

    private static void collect(View v, StringBuilder into) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) into.append(((TextView) v).getText()).append('|');
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), into);
        }
    }
}
