package com.obtatec.gamesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obtatec.gamesdk.core.GamePlatformInner;
import com.obtatec.gamesdk.floatwindow.QuitGameCallback;
import com.obtatec.gamesdk.utils.Constant;
import com.obtatec.gsp.GnEFloatingBoxPositionModel;
import com.obtatec.gsp.app.PlatformApp;
import com.obtatec.gsp.app.PlatformLoginActivity;
import com.obtatec.gsp.common.GnCommonConfig;
import com.obtatec.gsp.service.activity.AssistActivity;
import com.zaltavia.statistics.ZaltaViaAgent;

import com.obtatec.gsp.floatingwindow.FloatingWindowService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import app.sdk.core.SdkTestBase;
import stubs.server.StatsStub;
import stubs.server.StubServer;

/** Generation A's host API: init, login through the plugin and upgrade checks, quit. */
@RunWith(RobolectricTestRunner.class)
public class GamePlatformTest {
    private final List<String> results = new CopyOnWriteArrayList<>();
    private Activity activity;

    @Before
    public void setUp() {
        // Each test is a new process of the game (a login of the previous test's within 2 s would be dropped).
        SdkTestBase.newProcess();
        StubServer.start();
        // A phone whose user let the game read the phone state: the SDK asks for it once a process otherwise.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        PlatformApp.install(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        GamePlatform.init(activity, "demo-app-key");
        // The device runs the floating window service that init starts.
        Robolectric.buildService(FloatingWindowService.class).create();
    }

    @After
    public void tearDown() {
        // The game logs out of the floating window, so the service's checks stop.
        FloatingWindowService.setGameLoginFlag(false);
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            Thread.sleep(20);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    private static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void initStartsThePlatformAndTheFloatingWindow() {
        assertNotNull(GamePlatformInner.getAppContext());
        assertTrue(GnCommonConfig.sIsInitSuccess);
        assertEquals(GnEFloatingBoxPositionModel.LEFT_TOP, GnCommonConfig.sOriginPositionModel);
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getAllStartedServices().stream()
                .anyMatch(i -> i.getComponent().getClassName().equals(FloatingWindowService.class.getName())));
    }

    /** Starts a login through the plugin and upgrade checks; gives the intent of the platform's AssistActivity. */
    private Intent startLogin() throws Exception {
        GamePlatform.loginAccount(activity, false, new GamePlatform.LoginListener() {
            @Override
            public void onSuccess(AccountInfo accountInfo) {
                results.add(accountInfo.mPlayerId + " " + accountInfo.mToken + " " + accountInfo.mUserId);
            }

            @Override
            public void onError(Exception e) {
                results.add("error " + e);
            }

            @Override
            public void onCancel() {
                results.add("cancel");
            }
        });
        // The plugin is installed (event 7), the upgrade server has nothing (event 2): the login opens.
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Signs in through the plugin and upgrade checks; the account app answers with accountStatus. */
    private void signIn(String accountStatus) throws Exception {
        AssistActivity assistActivity = Robolectric.buildActivity(AssistActivity.class, startLogin()).setup().get();
        await(() -> shadowOf(assistActivity).peekNextStartedActivity() != null);
        Intent login = shadowOf(assistActivity).getNextStartedActivity();
        assertEquals("com.obtatec.account.activity.GSPLoginActivity", login.getAction());
        shadowOf(assistActivity).receiveResult(login, 1001, new Intent().putExtra("accountStatus", accountStatus));
    }

    @Test
    public void loginGoesOnAfterThePluginAndUpgradeChecks() throws Exception {
        signIn("{\"pid\":\"p1\",\"as\":\"t1\",\"tn\":\"138\",\"na\":\"n\",\"u\":\"u1\"}");
        assertEquals("p1 t1 u1", results.get(0));
    }

    @Test
    public void theLoginEventGoesUnderItsOwnTagWhenTheTagHasNoId() throws Exception {
        // A phone always has an Android id (the statistics packets carry it when there is no IMEI).
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "5f3c9a2e7b1d4c60");
        ZaltaViaAgent.onResume(activity);
        startLogin();
        // Going to the background uploads the events.
        ZaltaViaAgent.onPause(activity);
        await(() -> {
            synchronized (StatsStub.received()) {
                return StatsStub.received().stream().anyMatch(line -> line.startsWith("event 登录 label=登录->登录 "));
            }
        });
    }

    @Test
    public void anAccountWithoutAPhoneNumberStillGivesItsUserAndPlayer() throws Exception {
        signIn("{\"pid\":\"p2\",\"as\":\"t2\",\"na\":\"n\",\"u\":\"u2\"}");
        assertEquals("p2 t2 u2", results.get(0));
        assertEquals("u2", Constant.sUuid);
        assertEquals("p2", Constant.sPlayerId);
    }

    @Test
    public void aLoginScreenThatCannotStartTellsCancel() throws Exception {
        Intent assist = startLogin();
        // The platform app no longer has its login screen.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .removeActivity(new ComponentName(PlatformApp.PACKAGE, PlatformLoginActivity.class.getName()));
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        try {
            AssistActivity assistActivity = Robolectric.buildActivity(AssistActivity.class, assist).setup().get();
            await(() -> !results.isEmpty());
            assertEquals("[cancel]", results.toString());
            assertTrue(assistActivity.isFinishing());
        } finally {
            shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
        }
    }

    @Test
    public void quitAsksAndTellsCancelOrQuit() throws Exception {
        QuitGameCallback callback = new QuitGameCallback() {
            @Override
            public void onQuit() {
                results.add("quit");
            }

            @Override
            public void onCancel() {
                results.add("cancel");
            }
        };
        GamePlatform.quitGame(activity, callback);
        Dialog dialog = ShadowDialog.getLatestDialog();
        shadowOf(Looper.getMainLooper()).idle();
        // as wide as the screen, so its question and buttons read whole
        assertEquals(activity.getWindow().getDecorView().getWidth(), dialog.getWindow().getDecorView().getWidth());
        find(dialog.getWindow().getDecorView(), "×").performClick();
        GamePlatform.quitGame(activity, callback);
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "退出游戏").performClick();
        await(() -> results.size() == 2);
        assertEquals("[cancel, quit]", results.toString());
    }
}
