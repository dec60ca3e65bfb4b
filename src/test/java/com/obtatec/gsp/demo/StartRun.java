package com.obtatec.gsp.demo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemProperties;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.obtatec.gamesdk.floatwindow.floatingwindow.FloatView;

import stubs.server.StubServer;

/**
 * Runs the start command's calls under Robolectric. A call is the text of a button on the top
 * screen (the example host's or the SDK's own) or on an overlay window ({@code float} taps the
 * floating icon), {@code name=value} types into the field whose id (or else hint) is {@code name},
 * {@code back} presses back and {@code wait} lets the main looper run a while.
 * After each call it prints what came back and what the screen shows, and saves a PNG of the
 * screen to target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartRun {
    private final List<Activity> screens = new ArrayList<>();
    /** A screen started for a result: who started it and with which intent. */
    private final Map<Activity, Object[]> starters = new HashMap<>();
    /** Each screen's controller, so that a finished screen is destroyed as Android destroys it. */
    private final Map<Activity, org.robolectric.android.controller.ActivityController<?>> controllers = new HashMap<>();
    private int shot;
    private int printed;
    private int toasts;

    @Test
    public void run() throws Exception {
        String[] args = System.getProperty("start.args").split("\u0001");
        StubServer.start();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_PHONE_STATE,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The emulated phone: IMEI, Android id, a ready SIM of operator 46000 in a GSM cell
        // (Robolectric leaves them empty), and no Wi-Fi scan results yet.
        ShadowTelephonyManager phone = shadowOf(app.getSystemService(TelephonyManager.class));
        phone.setDeviceId("860000000000001");
        phone.setSimState(TelephonyManager.SIM_STATE_READY);
        ShadowSystemProperties.override("gsm.sim.operator.numeric", "46000");
        GsmCellLocation cell = new GsmCellLocation();
        cell.setLacAndCid(4113, 2731);
        phone.setCellLocation(cell);
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5f3c9a2e7b1d4c60");
        shadowOf(app.getSystemService(WifiManager.class)).setScanResults(new ArrayList<>());
        // Its external storage is mounted, its download service runs what the program enqueues, and
        // its package installer takes apks.
        DeviceDownloads.mountStorage();
        android.content.pm.PackageInfo downloads = new android.content.pm.PackageInfo();
        downloads.packageName = "com.android.providers.downloads";
        shadowOf(app.getPackageManager()).installPackage(downloads);
        DeviceDownloads.acceptApks(app);
        // The example host is signed, as every installed app is (the account SDK sends its certificate's digest).
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new android.content.pm.Signature[] {new android.content.pm.Signature(app.getPackageName().getBytes(java.nio.charset.StandardCharsets.UTF_8))};
        // The platform app com.obtatec.gsp (sign-in, pay, wallet) as its stand-in.
        com.obtatec.gsp.app.PlatformApp.install(app);
        Class<? extends Activity> type = Class.forName("com.obtatec.gsp.demo." + args[0] + "Activity").asSubclass(Activity.class);
        org.robolectric.android.controller.ActivityController<? extends Activity> first = Robolectric.buildActivity(type).setup();
        controllers.put(first.get(), first);
        screens.add(first.get());
        report("start " + args[0]);
        for (int i = 1; i < args.length; i++) {
            String call = args[i];
            Activity top = top();
            if (call.equals("back")) {
                if (dialog() != null) dialog().onBackPressed();
                else top.onBackPressed();
            } else if (call.startsWith("server release")) {  // a newer build of the game on the stand-in upgrade server
                stubs.server.GameServiceStub.release(app.getPackageName(), 10000002, "1.0.0.c", call.endsWith("force"));
            } else if (call.equals("wifi")) {  // the phone moves from mobile data to Wi-Fi
                DeviceDownloads.wifi(app);
                Intent change = new Intent(ConnectivityManager.CONNECTIVITY_ACTION);  // to the receivers declared and registered
                app.sendBroadcast(change);
                for (Object receiver : shadowOf(app).getReceiversForIntent(change)) System.out.println("   " + change.getAction() + " to " + receiver.getClass().getSimpleName());
            } else if (call.equals("alarms")) {  // the alarms set ring, as when their time comes (the anti-addiction tip's, hours away)
                org.robolectric.shadows.ShadowAlarmManager alarms = shadowOf(app.getSystemService(android.app.AlarmManager.class));
                for (org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) alarms.fireAlarm(alarm);
            } else if (call.equals("curfew")) {  // the minors' curfew on the stand-in real-name server
                stubs.server.GameServiceStub.setCurfew(true);
            } else if (call.equals("forced realname")) {  // the stand-in real-name check asks for the third party's web check
                stubs.server.FloatWindowStub.forceRealName(true);
            } else if (call.equals("guardian")) {  // a guardian limits the game to a minute's play on the stand-in server
                stubs.server.FloatWindowStub.guard(app.getPackageName(), 1);
            } else if (call.equals("minute")) {  // a minute of the program's time passes (its timers run)
                ShadowLooper.idleMainLooper(60, java.util.concurrent.TimeUnit.SECONDS);
            } else if (call.equals("uninstall platform app")) {
                shadowOf(app.getPackageManager()).deletePackage("com.obtatec.gsp");
            } else if (call.equals("wait")) {
                settle(3000);
            } else if (call.contains("=")) {
                String id = call.substring(0, call.indexOf('='));
                int named = top.getResources().getIdentifier(id, "id", top.getPackageName());
                EditText field = (EditText) (named != 0 ? root().findViewById(named) : find(id, true));
                field.setText(call.substring(call.indexOf('=') + 1));
            } else if (find(call, false) == null && link(call)) {
                // a link's text on a web page on the screen: tapped
            } else {
                View button = find(call, false);
                if (button == null) {
                    System.out.println("== " + call + ": no such button on " + top.getClass().getSimpleName());
                    continue;
                }
                // a text that is no button itself is pressed through its first clickable parent (a tab),
                // taps the list's row it stands in, or else presses the first button beside it (an icon's label)
                View text = button;
                while (!button.isClickable() && button.getParent() instanceof View && !(button.getParent() instanceof AdapterView)) button = (View) button.getParent();
                if (!button.isClickable() && !(button.getParent() instanceof AdapterView)) button = beside(text);
                if (button instanceof FloatView) {  // the float answers a finger's tap (its gesture detector), not a click
                    button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
                    button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
                } else if (!button.isClickable() && button.getParent() instanceof AdapterView) {
                    AdapterView<?> list = (AdapterView<?>) button.getParent();
                    int position = list.getPositionForView(button);
                    list.performItemClick(button, position, list.getItemIdAtPosition(position));
                } else if (button.isEnabled()) {
                    button.performClick();
                } else {
                    System.out.println("   " + call + " is disabled");  // as a finger's tap, which a disabled view refuses
                }
            }
            settle(1500);
            report(call);
        }
    }

    /** Lets the main looper and the SDK's background threads run until quiet, at most ms. */
    private void settle(long ms) throws Exception {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
            DeviceDownloads.run(RuntimeEnvironment.getApplication());
            Activity starter = top();
            ShadowActivity.IntentForResult forResult = shadowOf(starter).getNextStartedActivityForResult();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next == null) next = shadowOf(starter).getNextStartedActivity();
            // An implicit intent goes to the activity that the package manager resolves it to.
            ResolveInfo resolved = next == null || next.getComponent() != null ? null
                    : RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(next, 0);
            if (resolved != null) next = new Intent(next).setClassName(resolved.activityInfo.packageName, resolved.activityInfo.name);
            if (next != null && next.getComponent() == null) {
                System.out.println("   opens " + next.getAction() + " (no app on this device answers it)");
            } else if (next != null && next.getComponent() != null && !present(next.getComponent().getClassName())) {
                System.out.println("   opens " + next.getComponent().getClassName() + " (an app not on this device)");
            } else if (next != null && next.getComponent() != null) {
                Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                controllers.get(starter).pause();  // the covered screen pauses, and stops once the new one shows
                org.robolectric.android.controller.ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, next).setup();
                controllers.get(starter).stop();
                Activity started = controller.get();
                controllers.put(started, controller);
                screens.add(started);
                if (forResult != null && forResult.requestCode >= 0) starters.put(started, new Object[] {starter, forResult.intent});
            }
            for (Intent service; (service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
                startService(service);
            }
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The top screen. Finished screens above it are taken off from the top down, as Android does:
     * each pauses, passes its result to its starter (which may finish in turn), the screen below
     * resumes, and the finished one stops and is destroyed.
     */
    private Activity top() {
        for (int i = screens.size() - 1; i > 0; i--) {
            Activity screen = screens.get(i);
            if (!screen.isFinishing()) return screen;
            org.robolectric.android.controller.ActivityController<?> finished = controllers.remove(screens.remove(i));
            if (screen.isResumed()) finished.pause();  // one already covered is paused and stopped
            Object[] from = starters.remove(screen);
            if (from != null) shadowOf((Activity) from[0]).receiveResult((Intent) from[1], shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
            if (!screens.get(i - 1).isFinishing()) controllers.get(screens.get(i - 1)).restart().resume();
            finished.stop().destroy();
        }
        return screens.get(0);
    }

    private static boolean present(String className) {
        try {
            Class.forName(className);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    /** Runs a service that the program started (Robolectric only records startService). */
    private static void startService(Intent intent) throws Exception {
        if (intent.getComponent() == null) return;
        Class<?> component = Class.forName(intent.getComponent().getClassName());
        // A bound stand-in service is its binder (PlatformApp), not a Service to run.
        if (!android.app.Service.class.isAssignableFrom(component)) return;
        Class<? extends android.app.Service> type = component.asSubclass(android.app.Service.class);
        Robolectric.buildService(type, intent).create().startCommand(0, 1);
    }

    /** The top screen's window, or the dialog showing over it. */
    private View root() {
        return dialog() != null ? dialog().getWindow().getDecorView() : top().getWindow().getDecorView();
    }

    /** The dialog showing on top: the last one still showing (an earlier one may outlive a later). */
    private static Dialog dialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing()) return shown.get(i);
        }
        return null;
    }

    private void report(String call) throws Exception {
        List<String> results = DemoActivity.RESULTS;
        System.out.println("== " + call);
        synchronized (results) {
            for (; printed < results.size(); printed++) System.out.println("   " + results.get(printed));
        }
        List<android.widget.Toast> shown = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();  // one Toast may show again
        for (; toasts < shown.size(); toasts++) System.out.println("   toast: " + ReflectionHelpers.getField(shadowOf(shown.get(toasts)), "text"));
        Activity top = top();
        View decor = root();
        List<String> texts = new ArrayList<>();
        collect(decor, texts);
        for (View overlay : overlays()) if (overlay != decor) collect(overlay, texts);
        System.out.println("   screen " + top.getClass().getName() + ": " + texts);
        File dir = new File("target/screens");
        dir.mkdirs();
        if (decor.getWidth() > 0 && decor.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            decor.draw(canvas);
            drawOverlays(canvas, decor);
            File png = new File(dir, String.format("%02d-%s.png", shot++, call.replaceAll("[^A-Za-z0-9_-]", "_")));
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("   png " + png.getPath());
        }
    }

    /** Draws the program's overlay windows (WindowManager views, centred like their window) over the screen. */
    private static void drawOverlays(Canvas canvas, View decor) {
        for (View v : overlays()) {
            if (v == decor) continue;
            android.view.WindowManager.LayoutParams lp = (android.view.WindowManager.LayoutParams) v.getLayoutParams();
            canvas.save();
            // Kept on the screen, as the window manager keeps a window.
            canvas.translate(Math.max(0, Math.min(canvas.getWidth() - v.getWidth(), (canvas.getWidth() - v.getWidth()) / 2f + lp.x)),
                    Math.max(0, Math.min(canvas.getHeight() - v.getHeight(), (canvas.getHeight() - v.getHeight()) / 2f + lp.y)));
            v.draw(canvas);
            canvas.restore();
        }
    }

    /** The windows shown over the screens (the float, its tips, dialogs): WindowManager views that are no screen's window. */
    private static List<View> overlays() {
        android.view.WindowManager wm = (android.view.WindowManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.WINDOW_SERVICE);
        List<View> overlays = new ArrayList<>();
        for (View v : ((org.robolectric.shadows.ShadowWindowManagerImpl) org.robolectric.shadow.api.Shadow.extract(wm)).getViews()) {
            if (v.getWidth() == 0 || v.getVisibility() != View.VISIBLE || !(v.getLayoutParams() instanceof android.view.WindowManager.LayoutParams)) continue;
            if (((android.view.WindowManager.LayoutParams) v.getLayoutParams()).type != android.view.WindowManager.LayoutParams.TYPE_BASE_APPLICATION) overlays.add(v);
        }
        return overlays;
    }

    /** The view with this text (a field: this hint; only fields, if asked) on the top screen, else on an overlay window. */
    private View find(String text, boolean fields) {
        View found = find(root(), text, fields);
        for (View overlay : overlays()) if (found == null) found = find(overlay, text, fields);
        return found;
    }

    /** The first clickable view beside this one or its nearest container (the icon that a label names, the box that a text agrees to, a tip's close). */
    private static View beside(View v) {
        for (View p = v; p.getParent() instanceof ViewGroup; p = (View) p.getParent()) {
            ViewGroup parent = (ViewGroup) p.getParent();
            for (int i = 0; i < parent.getChildCount(); i++) if (parent.getChildAt(i).isClickable()) return parent.getChildAt(i);
        }
        return v;
    }

    private static View find(View v, String text, boolean fields) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && (v instanceof EditText || !fields) && text.equals(String.valueOf(v instanceof EditText ? ((TextView) v).getHint() : ((TextView) v).getText()).trim())) return v;
        if (v instanceof FloatView && text.equals("float")) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = find(g.getChildAt(i), text, fields);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** What a web view was given as data (loadDataWithBaseURL, loadData), or null. */
    private static String given(android.webkit.WebView web) {
        if (shadowOf(web).getLastLoadDataWithBaseURL() != null) return shadowOf(web).getLastLoadDataWithBaseURL().data;
        return shadowOf(web).getLastLoadData() != null ? shadowOf(web).getLastLoadData().data : null;
    }

    /** A page's text without its tags (nor its styles and scripts). */
    private static String text(String html) {
        return android.text.Html.fromHtml(html.replaceAll("(?is)<(style|script)[^>]*>.*?</\\1>", ""), android.text.Html.FROM_HTML_MODE_LEGACY).toString().replaceAll("\\s+", " ").trim();
    }

    /**
     * Taps the link with this text on a web page on the screen, as a web engine would: a
     * {@code javascript:} link calls the page's JavaScript interface with its string arguments,
     * another goes to the page's client, which may load it. False if no page has the link.
     */
    private boolean link(String text) throws Exception {
        List<View> windows = new ArrayList<>(overlays());
        windows.add(0, root());
        for (View window : windows) {
            for (android.webkit.WebView web : webViews(window, new ArrayList<>())) {
                String url = shadowOf(web).getLastLoadedUrl();
                String html;
                try {
                    html = url != null ? new String(new java.net.URL(url).openStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8) : given(web);
                } catch (java.io.IOException e) {
                    continue;  // a page that can't be read here has no links
                }
                java.util.regex.Matcher a = java.util.regex.Pattern.compile("<a [^>]*href=\"([^\"]*)\"[^>]*>\\s*" + java.util.regex.Pattern.quote(text) + "\\s*</a>").matcher(html == null ? "" : html);
                if (!a.find()) continue;
                String href = android.text.Html.fromHtml(a.group(1), android.text.Html.FROM_HTML_MODE_LEGACY).toString();
                java.util.regex.Matcher js = java.util.regex.Pattern.compile("javascript:(\\w+)\\.(\\w+)\\((.*)\\)").matcher(href);
                if (js.matches()) {
                    Object bridge = shadowOf(web).getJavascriptInterface(js.group(1));
                    List<Object> args = new ArrayList<>();
                    for (java.util.regex.Matcher arg = java.util.regex.Pattern.compile("'([^']*)'").matcher(js.group(3)); arg.find(); ) args.add(arg.group(1));
                    for (java.lang.reflect.Method m : bridge.getClass().getMethods()) {
                        if (m.getName().equals(js.group(2)) && m.getParameterCount() == args.size()) System.out.println("   calls " + js.group(1) + "." + m.getName() + args + ": " + m.invoke(bridge, args.toArray()));
                    }
                } else {
                    String to = url != null ? new java.net.URL(new java.net.URL(url), href).toString() : href;
                    android.webkit.WebViewClient client = shadowOf(web).getWebViewClient();
                    if (client == null || !client.shouldOverrideUrlLoading(web, to)) web.loadUrl(to);
                }
                return true;
            }
        }
        return false;
    }

    private static List<android.webkit.WebView> webViews(View v, List<android.webkit.WebView> into) {
        if (v instanceof android.webkit.WebView) into.add((android.webkit.WebView) v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) webViews(((ViewGroup) v).getChildAt(i), into);
        return into;
    }

    private static void collect(View v, List<String> into) {
        if (v.getVisibility() != View.VISIBLE || "results".equals(v.getTag())) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) into.add(((TextView) v).getText().toString());
        // a web page draws nothing here (no web engine): its address stands for it, or the text it was given
        if (v instanceof android.webkit.WebView && shadowOf((android.webkit.WebView) v).getLastLoadedUrl() != null) {
            into.add("web page " + shadowOf((android.webkit.WebView) v).getLastLoadedUrl());
        }
        String html = v instanceof android.webkit.WebView ? given((android.webkit.WebView) v) : null;
        if (html != null && !text(html).isEmpty()) into.add("web text " + text(html));
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), into);
        }
    }
}
