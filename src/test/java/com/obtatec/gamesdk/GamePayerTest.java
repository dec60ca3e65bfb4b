package com.obtatec.gamesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.obtatec.gsp.app.PlatformApp;
import com.obtatec.gsp.app.PlatformCashierActivity;
import com.obtatec.gsp.app.PlatformPayBinder;

import com.obtatec.gsp.floatingwindow.FloatingWindowService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import stubs.server.StubServer;

/** Generation A's pay: the order's checks, and the platform app's answer reaching the game. */
@RunWith(RobolectricTestRunner.class)
public class GamePayerTest {
    private final List<String> results = new CopyOnWriteArrayList<>();
    private Activity activity;
    private GamePayer payer;

    @Before
    public void setUp() {
        StubServer.start();
        // A phone whose user let the game read the phone state: the SDK asks for it once a process otherwise.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        PlatformApp.install(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        GamePlatform.init(activity, "demo-app-key");
        // The device runs the floating window service that init starts.
        Robolectric.buildService(FloatingWindowService.class).create();
        payer = new GamePayer(activity);
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            Thread.sleep(20);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    private OrderInfo order(String outOrderNo) {
        OrderInfo order = new OrderInfo();
        order.setOutOrderNo(outOrderNo);
        order.setApiKey("demo-app-key");
        order.setSubmitTime("20260101000000");
        return order;
    }

    private Intent pay() throws Exception {
        payer.pay(order("g-" + System.nanoTime()), payer.new GamePayCallback() {
            @Override
            public void onPaySuccess() {
                results.add("paid");
            }

            @Override
            public void onPayFail(String resultStatus) {
                results.add("fail " + resultStatus);
            }
        });
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void anOrderWithoutItsNumberIsRefused() {
        try {
            payer.pay(order(null), payer.new GamePayCallback());
            fail();
        } catch (Exception e) {
            assertTrue(e.getMessage().contains("check your params"));
        }
    }

    @Test
    public void theUnpaidAnswerReachesOnPayFail() throws Exception {
        Robolectric.buildActivity(PlatformCashierActivity.class, pay()).setup();
        await(() -> !results.isEmpty());
        assertEquals("fail -1", results.get(0));
    }

    @Test
    public void aPaidAnswerReachesOnPaySuccess() throws Exception {
        pay();
        PlatformPayBinder.pending().payEnd("9000");
        await(() -> !results.isEmpty());
        assertEquals("paid", results.get(0));
    }
}
