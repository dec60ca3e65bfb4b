package com.obtatec.gsp.standalone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.util.Base64;

import com.obtatec.gsp.GnEType;
import com.obtatec.gsp.GnOrderInfo;
import com.obtatec.gsp.app.PlatformApp;
import com.obtatec.gsp.data.GnInstanllPackageInfo;
import com.obtatec.gsp.service.account.sdk.listener.IGnCheckUpdateListener;
import com.obtatec.gsp.service.account.sdk.listener.IGnCreateOrderListener;
import com.obtatec.gsp.service.account.sdk.listener.IGnDownloadListener;
import com.obtatec.gsp.service.account.sdk.listener.IGnInstallListener;
import com.obtatec.gsp.service.account.sdk.listener.IGnUiListener;
import com.obtatec.gsp.service.activity.AssistActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.security.KeyPairGenerator;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import app.sdk.core.SdkTestBase;
import stubs.server.StubServer;

/** The standalone host API: init, login, order creation, update check, download and install. */
@RunWith(RobolectricTestRunner.class)
public class GnCommplatformForStandaloneTest {
    private Activity activity;
    private GnCommplatformForStandalone platform;

    @Before
    public void setUp() throws Exception {
        // Each test is a new process of the game (a login of the previous test's within 2 s would be dropped).
        SdkTestBase.newProcess();
        StubServer.start();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        platform = GnCommplatformForStandalone.getInstance(activity);
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        platform.init(activity, GnEType.GAME_STANDALONE, "demo-app-key",
                Base64.encodeToString(generator.generateKeyPair().getPrivate().getEncoded(), Base64.NO_WRAP));
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            Thread.sleep(20);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    @Test
    public void initFindsThePlatformAppOnlyWhenInstalled() {
        assertFalse(platform.checkInstanllState(activity));
        PlatformApp.install(RuntimeEnvironment.getApplication());
        assertTrue(platform.checkInstanllState(activity));
    }

    @Test
    public void loginReturnsTheAccountOfThePlatformApp() throws Exception {
        PlatformApp.install(RuntimeEnvironment.getApplication());
        AtomicReference<JSONObject> account = new AtomicReference<>();
        platform.loginAccount(activity, 0, false, new IGnUiListener() {
            @Override
            public void onComplete(JSONObject response) {
                account.set(response);
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onError(Exception e) {
            }
        });
        Intent assist = shadowOf(activity).getNextStartedActivity();
        assertEquals(AssistActivity.class.getName(), assist.getComponent().getClassName());
        AssistActivity assistActivity = Robolectric.buildActivity(AssistActivity.class, assist).setup().get();
        // A game's login opens after a short delay.
        await(() -> shadowOf(assistActivity).peekNextStartedActivity() != null);
        Intent login = shadowOf(assistActivity).getNextStartedActivity();
        assertEquals("com.obtatec.account.activity.GSPLoginActivity", login.getAction());
        assertEquals("demo-app-key", login.getStringExtra("a"));
        // The platform app signs the player in and answers.
        Intent result = new Intent().putExtra("accountStatus", "{\"pid\":\"p1\",\"as\":\"t1\",\"tn\":\"138\",\"na\":\"n\",\"u\":\"u1\"}");
        shadowOf(assistActivity).receiveResult(login, 1001, result);
        assertEquals("p1", account.get().getString("pid"));
        assertTrue(assistActivity.isFinishing());
    }

    @Test
    public void createOrderSignsTheOrderAndRefusesItTwice() throws Exception {
        CreateOrderForStandalone order = new CreateOrderForStandalone("o-" + System.nanoTime(), "gems", "6.00");
        List<Object> results = new ArrayList<>();
        IGnCreateOrderListener listener = new IGnCreateOrderListener() {
            @Override
            public CreateOrderForStandalone getCreateOrderForStandalone() {
                return order;
            }

            @Override
            public void onComplete(GnOrderInfo gnOrderInfo) {
                results.add(gnOrderInfo);
            }

            @Override
            public void onError(Exception e) {
                results.add(e);
            }
        };
        platform.createOrder(activity, order, listener);
        await(() -> results.size() == 1);
        assertTrue(results.get(0).toString().contains(order.getOutOrderNo()));
        String request = StubServer.requests().stream().filter(r -> r.contains("/order/create")).reduce((a, b) -> b).get();
        assertNotNull(request);
        platform.createOrder(activity, order, listener);
        await(() -> results.size() == 2);
        assertTrue(results.get(1) instanceof Exception);
        assertTrue(results.get(1).toString().contains("order exists"));
    }

    @Test
    public void checkUpdateDownloadAndInstallTheNewPlatformApp() throws Exception {
        PlatformApp.install(RuntimeEnvironment.getApplication());
        AtomicReference<String> info = new AtomicReference<>();
        platform.checkUpdate(activity, new IGnCheckUpdateListener() {
            @Override
            public boolean isCancel() {
                return false;
            }

            @Override
            public void onNewVesion(String updateInfo) {
                info.set(updateInfo);
            }

            @Override
            public void onNoNewVesion() {
            }

            @Override
            public void onError(Exception e) {
                info.set(e.toString());
            }
        });
        await(() -> info.get() != null);
        assertEquals("4.1.0", new JSONObject(info.get()).getString("version"));
        AtomicReference<List<GnInstanllPackageInfo>> files = new AtomicReference<>();
        platform.download(activity, new IGnDownloadListener() {
            @Override
            public String getCurrentVersionInfo() {
                return info.get();
            }

            @Override
            public boolean isCancel() {
                return false;
            }

            @Override
            public void onProgressUpdate(int percent) {
            }

            @Override
            public void onComplete(List<GnInstanllPackageInfo> needToInstallList) {
                files.set(needToInstallList);
            }

            @Override
            public void onError(Exception e) {
            }
        });
        await(() -> files.get() != null);
        GnInstanllPackageInfo apk = files.get().get(0);
        assertEquals("com.obtatec.gsp", apk.packageName);
        assertTrue(new File(apk.filePath).length() > 0);
        List<String> installed = new ArrayList<>();
        platform.install(activity, new IGnInstallListener(files.get()) {
            @Override
            public void onComplete() {
                installed.add("done");
            }

            @Override
            public void onError(Exception e) {
                installed.add(e.getMessage());
            }
        }, false);
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent assist = shadowOf(activity).getNextStartedActivity();
        AssistActivity assistActivity = Robolectric.buildActivity(AssistActivity.class, assist).setup().get();
        Intent installer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", installer.getType());
        // The user installs the new version.
        PackageInfo newVersion = new PackageInfo();
        newVersion.packageName = "com.obtatec.gsp";
        newVersion.versionName = "4.1.0";
        shadowOf(activity.getPackageManager()).installPackage(newVersion);
        assistActivity.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.obtatec.gsp")));
        await(() -> !installed.isEmpty());
        assertEquals("done", installed.get(0));
    }
}
