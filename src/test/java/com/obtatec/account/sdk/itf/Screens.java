package com.obtatec.account.sdk.itf;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Service;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Runs the account screens as Android would under Robolectric: starts the activities and services
 * the program starts, hands results back to the activity that asked for them, and types and
 * presses on the top screen (or the dialog over it).
 */
public final class Screens {
    private final List<Activity> screens = new ArrayList<>();
    private final Map<Activity, Object[]> starters = new HashMap<>();
    /** Screens of apps not on this device that were asked for a result: (starter, intent). */
    private final List<Object[]> outside = new ArrayList<>();

    public Screens(Activity first) {
        screens.add(first);
    }

    public boolean seen(Class<? extends Activity> type) {
        for (Activity screen : screens) {
            if (type.isInstance(screen)) return true;
        }
        return false;
    }

    public Activity top() {
        for (int i = screens.size() - 1; i > 0; i--) {
            if (!screens.get(i).isFinishing()) return screens.get(i);
        }
        return screens.get(0);
    }

    public View root() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) return dialog.getWindow().getDecorView();
        return top().getWindow().getDecorView();
    }

    public void type(String id, String text) {
        Activity top = top();
        ((EditText) root().findViewById(top.getResources().getIdentifier(id, "id", top.getPackageName()))).setText(text);
    }

    public void press(String text) throws Exception {
        View button = find(root(), text);
        if (button == null) throw new AssertionError("no button " + text + " on " + top());
        button.performClick();
    }

    /** Lets the program run until condition holds, at most ms. */
    public void runUntil(java.util.function.BooleanSupplier condition, long ms) throws Exception {
        long end = System.currentTimeMillis() + ms;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS);
            Activity starter = top();
            ShadowActivity.IntentForResult forResult = shadowOf(starter).getNextStartedActivityForResult();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null && !present(next.getComponent().getClassName())) {
                if (forResult != null && forResult.requestCode >= 0) outside.add(new Object[] {starter, forResult.intent});
            } else if (next != null && next.getComponent() != null) {
                Activity started = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                        .setup().get();
                screens.add(started);
                if (forResult != null && forResult.requestCode >= 0) starters.put(started, new Object[] {starter, forResult.intent});
            }
            for (Intent service; (service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
                if (service.getComponent() != null) {
                    Robolectric.buildService(Class.forName(service.getComponent().getClassName()).asSubclass(Service.class), service)
                            .create().startCommand(0, 1);
                }
            }
            for (Activity screen : new ArrayList<>(screens)) {
                Object[] from = starters.get(screen);
                if (from != null && screen.isFinishing()) {
                    starters.remove(screen);
                    shadowOf((Activity) from[0]).receiveResult((Intent) from[1], shadowOf(screen).getResultCode(),
                            shadowOf(screen).getResultIntent());
                }
            }
            Thread.sleep(20);
        }
        ShadowLooper.idleMainLooper();
    }

    private static boolean present(String className) {
        try {
            Class.forName(className);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    /** The class name of the oldest unanswered screen of an app that is not on this device, or null. */
    public String outsideScreen() {
        return outside.isEmpty() ? null : ((Intent) outside.get(0)[1]).getComponent().getClassName();
    }

    /** Answers that screen as its app would: with resultCode. */
    public void answerOutside(int resultCode) {
        Object[] from = outside.remove(0);
        shadowOf((Activity) from[0]).receiveResult((Intent) from[1], resultCode, null);
    }

    /** Clicks the row of the list on the top screen that shows text. */
    public void clickItem(String text) throws Exception {
        runUntil(() -> hasText(root(), text), 3000);
        if (!clickItem(root(), text)) throw new AssertionError("no row " + text + " on " + top());
    }

    private static boolean hasText(View v, String text) {
        return find(v, text) != null;
    }

    private static boolean clickItem(View v, String text) {
        if (v instanceof android.widget.ListView) {
            android.widget.ListView list = (android.widget.ListView) v;
            for (int i = 0; i < list.getChildCount(); i++) {
                if (find(list.getChildAt(i), text) != null) {
                    int position = list.getFirstVisiblePosition() + i;
                    return list.performItemClick(list.getChildAt(i), position, list.getItemIdAtPosition(position));
                }
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (clickItem(((ViewGroup) v).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    private static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && !(v instanceof EditText) && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = find(g.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
