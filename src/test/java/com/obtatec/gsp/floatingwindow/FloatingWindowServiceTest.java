package com.obtatec.gsp.floatingwindow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.obtatec.gamesdk.business.core.GameSdkManager;
import com.obtatec.gamesdk.floatwindow.antictiontip.AddtictionTipManager;
import com.obtatec.gamesdk.floatwindow.floatingwindow.FloatContainView;
import com.obtatec.gamesdk.floatwindow.floatingwindow.FloatManager;
import com.obtatec.gamesdk.floatwindow.login.LoginFlow;
import com.obtatec.gamesdk.floatwindow.lotterydraw.LotteryDrawViewManager;
import com.obtatec.gamesdk.floatwindow.lottery.FloatWindowEventHandler;
import com.obtatec.gamesdk.floatwindow.lotterydraw.LotteryView;
import com.obtatec.gamesdk.floatwindow.support.FloatWindowRes;
import com.obtatec.gamesdk.floatwindow.unread.UnreadManager;
import com.obtatec.gamesdk.floatwindow.ticket.TicketFloatManager;
import com.obtatec.gamesdk.floatwindow.ticket.TicketParentView;
import com.obtatec.gamesdk.floatwindow.utils.JSONParser;
import com.obtatec.gameservice.utils.AppForegroundManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.LockSupport;

import app.account.GameAccountCache;
import app.sdk.core.GameSdk;
import app.event.EventCenter;
import app.sdk.core.SdkTestBase;

/** The floating window of a logged-in game: the float, its docking, the ticket bubble and the anti-addiction tip. */
@RunWith(RobolectricTestRunner.class)
public class FloatingWindowServiceTest extends SdkTestBase {
    private ServiceController<FloatingWindowService> service;
    private Activity game;

    @Before
    public void startService() {
        GameAccountCache.init(app);
        game = Robolectric.buildActivity(Activity.class).setup().get();
        GameSdkManager.getInstance().addActivity(game);
        FloatingWindowService.setGameLoginFlag(true);
        FloatingWindowService.setLoginLorvoTra(true);
        FloatingWindowService.setFloatViewStatusBackground(false);
        FloatingWindowService.setFloatViewStatusHide(false);
        AppForegroundManager.getInstance().resumeActivityIncrease();
        shadowOf(game.getSystemService(SensorManager.class)).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        service = Robolectric.buildService(FloatingWindowService.class).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void stopService() {
        LoginFlow.cancelTimer();
        service.destroy();
        AppForegroundManager.getInstance().pauseActivityIncrease();
    }

    @Test
    public void showsTheFloatWhenTheGameIsLoggedInAndOnTop() {
        assertTrue(FloatManager.getInstance().attached);
        assertTrue(overlayOf(FloatContainView.class));
    }

    @Test
    public void theFloatDocksToTheEdgeAfterThreeSecondsAndComesBackOnATouch() {
        assertFalse(FloatManager.getInstance().isExpandedSize());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
        assertTrue(FloatManager.getInstance().isExpandedSize());
        FloatManager.getInstance().onTouched();
        assertFalse(FloatManager.getInstance().isExpandedSize());
    }

    @Test
    public void aDragMovesTheFloatAndATapOpensTheMenuWhoseWelfareItemOpensThePage() {
        View icon = floatIcon();
        int x = FloatManager.getInstance().getX();
        touch(icon, MotionEvent.ACTION_DOWN, 0, 0);
        touch(icon, MotionEvent.ACTION_MOVE, 200, 150);
        touch(icon, MotionEvent.ACTION_UP, 200, 150);
        assertNotEquals(x, FloatManager.getInstance().getX());
        touch(icon, MotionEvent.ACTION_DOWN, 0, 0);
        touch(icon, MotionEvent.ACTION_UP, 0, 0);
        FloatContainView container = (FloatContainView) icon.getParent();
        assertTrue(container.isPopupVisible());
        // The float's window grows to hold the open menu.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(container.getWidth() > icon.getWidth());
        // Each item shows its own text and icon: hide, my center, welfare.
        String[][] items = { { "zzz_hide", "zzz_float_hide" }, { "zzz_my_center_label", "zzz_float_mine" }, { "zzz_welfare", "zzz_float_welfare" } };
        for (int tag = 4; tag <= 6; tag++) {
            View item = (View) container.findViewWithTag(tag).getParent();
            assertEquals(app.getString(resource(items[tag - 4][0], "string")), ((TextView) item.findViewById(FloatWindowRes.IdRes.labelId)).getText().toString());
            StateListDrawable itemIcon = (StateListDrawable) item.findViewById(FloatWindowRes.IdRes.iconId).getBackground();
            Drawable normal = itemIcon.getStateDrawable(itemIcon.findStateDrawableIndex(new int[] { android.R.attr.state_enabled }));
            assertEquals(resource(items[tag - 4][1], "drawable"), shadowOf(normal).getCreatedFromResId());
        }
        container.findViewWithTag(6).performClick();
        assertEquals("com.obtatec.pay.ic.WELFARE", shadowOf(game.getApplication()).getNextStartedActivity().getStringExtra("fragmentName"));
    }

    @Test
    public void anUnreadGiftOnTheServerBadgesTheMenusWelfareItem() {
        // The first answer's event is held (at most 1 s) until the other answer's is through, as a
        // busy phone may run them: the marks read last must still hold both answers.
        AtomicBoolean first = new AtomicBoolean(true);
        AtomicInteger through = new AtomicInteger();
        EventCenter.registerListener((id, args) -> {
            if (first.getAndSet(false)) {
                for (long end = System.currentTimeMillis() + 1000; through.get() == 0 && System.currentTimeMillis() < end; ) {
                    LockSupport.parkNanos(5000000);
                }
            }
        }, 40);
        // As GamePlatformCore.init registers it.
        EventCenter.registerListener(new FloatWindowEventHandler(), 1, 38, 39, 40, 41, 42, 43);
        EventCenter.registerListener((id, args) -> through.incrementAndGet(), 40);
        UnreadManager.requestAllUnread();
        waitFor(() -> through.get() == 2);
        assertTrue(UnreadManager.hasGiftUnread() && UnreadManager.hasTicketUnread());
        View icon = floatIcon();
        touch(icon, MotionEvent.ACTION_DOWN, 0, 0);
        touch(icon, MotionEvent.ACTION_UP, 0, 0);
        View welfare = (View) ((FloatContainView) icon.getParent()).findViewWithTag(6).getParent();
        assertEquals(View.VISIBLE, welfare.findViewById(FloatWindowRes.IdRes.badgeId).getVisibility());
    }

    @Test
    public void aLongPressHidesTheFloatAndAShakeShowsItAgain() throws Exception {
        View icon = floatIcon();
        touch(icon, MotionEvent.ACTION_DOWN, 0, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
        touch(icon, MotionEvent.ACTION_UP, 0, 0);
        assertFalse(FloatManager.getInstance().attached);
        ShadowSensorManager sensors = shadowOf(game.getSystemService(SensorManager.class));
        for (float[] values : new float[][] { { 0f, 0f, 9.8f }, { 0f, 0f, 9.8f }, { 30f, -30f, 30f } }) {
            Thread.sleep(20);
            sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER))
                    .setValues(values).setTimestamp(System.nanoTime()).build());
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(FloatManager.getInstance().attached);
    }

    @Test
    public void aTicketAnswerShowsTheTicketBubble() {
        // A bubble an earlier test left flies off first.
        TicketFloatManager.getInstance().setNumbers(java.util.Collections.emptyList());
        TicketFloatManager.getInstance().scheduleNext(0);
        // The answer comes while the real-name tips or the welfare guide hide the float: the bubble flies once the float shows again.
        FloatingWindowService.setFloatViewStatusBackground(true);
        // Before the service's next check has taken the float off screen, too.
        assertTrue(FloatManager.getInstance().attached);
        JSONParser.parseGiftTicketInfo("{\"data\":{\"list\":[{\"ticket\":\"5\"}]},\"sign\":\"GameSDK\"}");
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(overlayOf(TicketParentView.class));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        JSONParser.parseGiftTicketInfo("{\"data\":{\"list\":[{\"ticket\":\"5\"}]},\"sign\":\"GameSDK\"}");
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(overlayOf(TicketParentView.class));
        FloatingWindowService.setFloatViewStatusBackground(false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(overlayOf(TicketParentView.class));
    }

    @Test
    public void theAntiAddictionTipShowsBesideTheFloatWhenItsAlarmRings() {
        AddtictionTipManager.getInstance().parseConfig("{\"openStatus\":\"1\",\"timeInterval\":1}");
        assertTrue(AddtictionTipManager.getInstance().isConfigured());
        game.getApplicationContext().sendBroadcast(new Intent("com.obtatec.gameservice.ADDICTION_MESSAGE"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AddtictionTipManager.getInstance().shown);
        AddtictionTipManager.getInstance().release();
    }

    @Test
    public void theLotteryCountsDownAndItsChanceShowsTheLotteryView() {
        LotteryDrawViewManager lottery = LotteryDrawViewManager.getInstance(game);
        EventCenter.sendEventWithArgs(32, new Object[] { "{\"id\":\"a1\",\"url\":\"http://game.example/lottery\",\"timeLimit\":5}" });
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertTrue(String.valueOf(lottery.remainingSeconds), lottery.remainingSeconds > 0 && lottery.remainingSeconds < 5);
        EventCenter.sendEventWithArgs(33, new Object[] { true });
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(overlayOf(LotteryView.class));
        lottery.stopLottery();
    }

    @Test
    public void aStoppedLotteryCountsDownAgainWhenNewDataComes() {
        LotteryDrawViewManager lottery = LotteryDrawViewManager.getInstance(game);
        EventCenter.sendEventWithArgs(32, new Object[] { "{\"id\":\"a1\",\"url\":\"http://game.example/lottery\",\"timeLimit\":5}" });
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        lottery.stopLottery();
        EventCenter.sendEventWithArgs(32, new Object[] { "{\"id\":\"a2\",\"url\":\"http://game.example/lottery\",\"timeLimit\":5}" });
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertTrue(String.valueOf(lottery.remainingSeconds), lottery.remainingSeconds > 0 && lottery.remainingSeconds < 5);
        lottery.stopLottery();
    }

    @Test
    public void aStartBeforeTheSdkHasItsContextStopsTheServiceWithoutAFocusCheck() {
        Context context = GameSdk.getInstance().getContext();
        ReflectionHelpers.setField(GameSdk.getInstance(), "appContext", null);
        ServiceController<FloatingWindowService> early = Robolectric.buildService(FloatingWindowService.class).create().startCommand(0, 1);
        ReflectionHelpers.setField(GameSdk.getInstance(), "appContext", context);
        assertTrue(shadowOf(early.get()).isStoppedBySelf());
        // Its managers were never set up: no check of its own may run on them.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        early.destroy();
    }

    private int resource(String name, String type) {
        return app.getResources().getIdentifier(name, type, app.getPackageName());
    }

    /** The float icon in its overlay window. */
    private View floatIcon() {
        for (View view : overlays()) {
            if (view instanceof FloatContainView) {
                ViewGroup container = (ViewGroup) view;
                return container.getChildAt(container.getChildCount() - 1);
            }
        }
        throw new AssertionError("no float");
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    private List<View> overlays() {
        WindowManager wm = (WindowManager) game.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        return ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews();
    }

    private boolean overlayOf(Class<? extends View> type) {
        WindowManager wm = (WindowManager) game.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        List<View> views = ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews();
        for (View view : views) {
            if (type.isInstance(view)) {
                return true;
            }
        }
        return false;
    }
}
