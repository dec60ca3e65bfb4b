package com.obtatec.gamesdk.floatwindow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.obtatec.gamesdk.business.core.GameSdkManager;
import com.obtatec.gamesdk.floatwindow.login.LoginFlow;
import com.obtatec.gamesdk.floatwindow.plugin.PluginManager;
import com.obtatec.gamesdk.floatwindow.realname.RealNameManager;
import com.obtatec.gamesdk.floatwindow.ui.UpgradeDialog;
import com.obtatec.gameservice.utils.AppForegroundManager;
import com.obtatec.gsp.GnEFloatingBoxPositionModel;
import com.obtatec.gsp.app.PlatformApp;
import com.obtatec.gsp.app.PlatformCashierActivity;
import com.obtatec.gsp.app.PlatformPayBinder;
import com.obtatec.gsp.demo.GamePlatformBActivity;
import com.obtatec.gsp.floatingwindow.FloatingWindowService;

import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import app.sdk.core.SdkTestBase;
import stubs.server.StubServer;

/** Generation B's host API as the example host calls it: init first (each test's), then login and pay. */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class GamePlatformTest {
    private GamePlatformBActivity activity;

    @Before
    public void startHost() throws Exception {
        StubServer.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // Each test is a new process of the game, which inits the SDK first (once a process: the flag is put back).
        SdkTestBase.newProcess();
        ReflectionHelpers.setStaticField(GamePlatform.class, "initialized", false);
        GamePlatform.init(RuntimeEnvironment.getApplication(), "demo-app-key");
        settle();
    }

    /** The example host's screen, made when a test needs it. */
    private GamePlatformBActivity host() {
        if (activity == null) {
            activity = Robolectric.buildActivity(GamePlatformBActivity.class).setup().get();
        }
        return activity;
    }

    @org.junit.After
    public void closeDialogs() {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void a_initStartsTheFloatingWindowService() throws Exception {
        GamePlatform.init(RuntimeEnvironment.getApplication(), "demo-app-key");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(GamePlatform.isInitialized());
        List<String> started = new ArrayList<>();
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            started.add(String.valueOf(i.getComponent().getClassName()));
        }
        assertTrue(started.toString(), started.contains(FloatingWindowService.class.getName()));
        settle();
    }

    @Test
    public void b_loginFlowSendsTheUnionLoginShowsTheRealNameTipsLogsIntoTheHallAndAsksForTickets() throws Exception {
        // The game's screen, as the login puts it on top before the flow starts.
        GameSdkManager.getInstance().addActivity(host());
        app.account.GameAccountCache.getInstance().saveGameAccount("13800000001", "u100", "token");
        LoginFlow.startLoginFlow(host(), true);
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end && !(logged("/Api/Unionlogin/Unionlogin") && RealNameManager.getInstance().isDialogShowing())) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            Thread.sleep(20);
        }
        assertTrue(StubServer.requests().toString(), logged("/Api/Unionlogin/Unionlogin"));
        assertTrue(StubServer.requests().toString(), RealNameManager.getInstance().isDialogShowing());
        RealNameManager.getInstance().dismissAll();
        // The game hall's login follows (event 34, then 1), and the tickets 5 s after the login.
        await(() -> FloatingWindowService.isLogonLorvoTra() && logged("/api/sdk_ad/ticket"));
        LoginFlow.cancelTimer();
        settle();
    }

    @Test
    public void c_payRefusesAnOrderOfAnotherUser() {
        final List<String> results = new ArrayList<>();
        GameOrder order = new GameOrder();
        order.setOutOrderNo("o-1");
        order.setUserId("someone-else");
        order.setGamePayCallback(new GamePayCallBack() {
            @Override
            public void onCreateOrderSuccess(String resultInfo) {
                results.add("created");
            }

            @Override
            public void onPaySuccess() {
                results.add("paid");
            }

            @Override
            public void onPayFail(Exception exception) {
                results.add(exception.getMessage());
            }
        });
        GamePayManager.getInstance().pay(host(), order, "DEMO_PRIVATE_KEY");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[订单的user_id和登录帐号中的不一致]", results.toString());
    }

    @Test
    public void d_theBillingStandInAnswersAnOrderUnpaid() throws Exception {
        List<String> results = payThroughThePlatform();
        Robolectric.buildActivity(PlatformCashierActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        await(() -> !results.isEmpty());
        assertTrue(results.toString(), results.get(0).startsWith("failed"));
        LoginFlow.cancelTimer();
    }

    @Test
    public void e_aPaidAnswerReachesTheGame() throws Exception {
        List<String> results = payThroughThePlatform();
        // The test pays in place of the cashier.
        PlatformPayBinder.pending().payEnd("9000");
        await(() -> !results.isEmpty());
        assertEquals("[paid]", results.toString());
        LoginFlow.cancelTimer();
    }

    @Test
    public void f_thePaymentComponentIsReadyOnceThePlatformAppIsInstalled() throws Exception {
        PlatformApp.install(RuntimeEnvironment.getApplication());
        final List<Integer> events = new java.util.concurrent.CopyOnWriteArrayList<>();
        PluginManager.getInstance().initPlugin(host(), new app.event.EventCallback() {
            @Override
            public void onEvent(int event, Object... args) {
                events.add(event);
            }
        });
        await(() -> events.contains(27));
    }

    @Test
    public void g_quitAsksWithTheQuitDialogAndHidesTheFloat() {
        GamePlatform.quitGame(host(), new com.obtatec.gameservice.ui.QuitGameCallback() {
            @Override
            public void onQuit() {
            }

            @Override
            public void onCancel() {
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof com.obtatec.gameservice.ui.QuitGameDialog && dialog.isShowing());
        assertTrue(!com.obtatec.gamesdk.floatwindow.floatingwindow.FloatManager.getInstance().attached);
        dialog.dismiss();
    }

    @Test
    public void h_theUpgradeCheckAsksTheServerAndHandsOnItsAnswer() throws Exception {
        final List<Object> answers = new java.util.concurrent.CopyOnWriteArrayList<>();
        app.event.EventCenter.addListener(new app.event.EventCallback() {
            @Override
            public void onEvent(int event, Object... args) {
                answers.add(args.length > 0 ? String.valueOf(args[0]) : "none");
            }
        }, new int[] { 20 });
        com.obtatec.gamesdk.floatwindow.gameupgrade.GameUpgradeChecker.checkVersion();
        await(() -> !answers.isEmpty());
        assertTrue(StubServer.requests().toString(), logged("/Api/Sdk_Game/gameUpgrade"));
    }

    @Test
    public void i_withoutThePlatformAppEachPayFailsOnceWhenItsInstallDialogIsClosed() throws Exception {
        // The first pay's install goes to the system installer and is given up there; the others close the dialog.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).deletePackage(PlatformApp.PACKAGE);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        final List<String> failed = new java.util.concurrent.CopyOnWriteArrayList<>();
        for (final String pay : new String[] { "given up", "first", "second" }) {
            GamePayManager.getInstance().pay(host(), "{\"status\":\"200010000\",\"out_order_no\":\"o-" + pay + "\"}", new GamePayCallBack() {
                @Override
                public void onCreateOrderSuccess(String resultInfo) {
                }

                @Override
                public void onPaySuccess() {
                }

                @Override
                public void onPayFail(Exception exception) {
                    failed.add(pay);
                }
            });
            await(() -> ShadowDialog.getLatestDialog() instanceof UpgradeDialog && ShadowDialog.getLatestDialog().isShowing());
            button(ShadowDialog.getLatestDialog().getWindow().getDecorView(), pay.equals("given up")).performClick();
        }
        assertEquals("[first, second]", failed.toString());
    }

    @Test
    public void j_initAgainFromTheGameDoesNotCountItsScreenAsResumedAgain() throws Exception {
        GamePlatform.init(host(), "demo-app-key", GnEFloatingBoxPositionModel.LEFT_TOP);
        shadowOf(Looper.getMainLooper()).idle();
        long resumes = ReflectionHelpers.getField(AppForegroundManager.getInstance(), "mResumeActivityCount");
        GamePlatform.init(host(), "demo-app-key", GnEFloatingBoxPositionModel.LEFT_TOP);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(resumes, (long) ReflectionHelpers.getField(AppForegroundManager.getInstance(), "mResumeActivityCount"));
        settle();
    }

    /** A dialog's button shown with a text, or its close button: the one shown without. */
    private static View button(View view, boolean withText) {
        if (view instanceof Button && view.isShown() && ((Button) view).getText().length() > 0 == withText) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = button(((ViewGroup) view).getChildAt(i), withText);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Pays a created order through the stand-in platform app; returns when its cashier opens. */
    private List<String> payThroughThePlatform() throws Exception {
        PlatformApp.install(RuntimeEnvironment.getApplication());
        final List<String> results = new java.util.concurrent.CopyOnWriteArrayList<>();
        GamePayManager.getInstance().pay(host(), "{\"status\":\"200010000\",\"out_order_no\":\"o-2\",\"api_key\":\"demo-app-key\","
                + "\"submit_time\":\"20260101000000\",\"order_no\":\"n-2\"}", new GamePayCallBack() {
            @Override
            public void onCreateOrderSuccess(String resultInfo) {
            }

            @Override
            public void onPaySuccess() {
                results.add("paid");
            }

            @Override
            public void onPayFail(Exception exception) {
                results.add("failed " + exception.getMessage());
            }
        });
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null || !results.isEmpty());
        assertTrue(results.toString(), results.isEmpty());
        return results;
    }

    /** Lets the requests that init and login start in the background finish within the test: the SDK's pool runs none, the main looper has none due. */
    private static void settle() throws Exception {
        java.lang.reflect.Field executor = com.obtatec.gameservice.utils.ThreadPoolUtil.class.getDeclaredField("executor");
        executor.setAccessible(true);
        java.util.concurrent.ThreadPoolExecutor pool = (java.util.concurrent.ThreadPoolExecutor) executor.get(null);
        await(() -> pool.getActiveCount() == 0 && shadowOf(Looper.getMainLooper()).isIdle());
    }

    private static void await(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            Thread.sleep(20);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    private static boolean logged(String path) {
        for (String request : StubServer.requests()) {
            if (request.contains(path)) {
                return true;
            }
        }
        return false;
    }
}
