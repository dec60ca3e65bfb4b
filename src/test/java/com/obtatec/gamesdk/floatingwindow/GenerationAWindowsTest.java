package com.obtatec.gamesdk.floatingwindow;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.obtatec.gamesdk.GamePlatform;
import com.obtatec.gamesdk.notice.NoticeManager;
import com.obtatec.gamesdk.utils.JSONParser;
import com.obtatec.gsp.app.PlatformAccount;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.ArrayList;
import java.util.List;

/** Generation A's windows, driven by the floating window service: the float and its popup, the notice, the tickets. */
@RunWith(RobolectricTestRunner.class)
public class GenerationAWindowsTest {
    private ServiceController<FloatingWindowService> service;
    private ActivityController<Activity> game;

    @Before
    public void setUp() {
        PlatformApp.install(RuntimeEnvironment.getApplication());
        game = Robolectric.buildActivity(Activity.class).setup();
        GamePlatform.init(game.get(), "demo-app-key");
        service = Robolectric.buildService(FloatingWindowService.class).create();
    }

    private static List<String> windowTexts() {
        WindowManager wm = (WindowManager) RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE);
        List<String> texts = new ArrayList<>();
        for (View view : ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews()) {
            texts.add(view.getClass().getSimpleName());
            collect(view, texts);
        }
        return texts;
    }

    private static void collect(View v, List<String> into) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) into.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), into);
        }
    }

    @Test
    public void theFloatShowsOnlyForALoggedInGameAndOpensItsPopup() {
        FloatingWindowService.setGameLoginFlag(true);
        PlatformAccount.signOut();
        service.startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(windowTexts().contains("FloatView"));
        PlatformAccount.signIn();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertTrue(windowTexts().contains("FloatView"));
        // A tap on the float.
        PopupManager.getInstance().switchVisiable();
        PopupManager.getInstance().onVisiableSwitched();
        assertTrue(windowTexts().toString(), windowTexts().containsAll(List.of("PopupView", "礼包", "活动", "帮助")));
        // The platform app's cashier comes over the game (Android pauses the game first), then closes.
        game.pause();
        ActivityController<PlatformCashierActivity> cashier = Robolectric.buildActivity(PlatformCashierActivity.class,
                new Intent(PlatformPayBinder.CASHIER_ACTION).setClassName(PlatformApp.PACKAGE, PlatformCashierActivity.class.getName())).setup();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertFalse(windowTexts().contains("FloatView"));
        cashier.pause();
        game.resume();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertTrue(windowTexts().contains("FloatView"));
    }

    @Test
    public void theNoticeAndTheTicketsOfTheLoginShow() {
        // The login shows the float first, which the tickets fly into.
        FloatingWindowService.setGameLoginFlag(true);
        PlatformAccount.signIn();
        service.startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        String content = Base64.encodeToString("<p>New season</p>".getBytes(), Base64.NO_WRAP);
        NoticeManager.getInstance().checkNoticeInfo("{\"noticeId\":\"7\",\"timeStamp\":\"" + System.nanoTime()
                + "\",\"noticeTitle\":\"Welcome\",\"noticeContent\":\"" + content + "\"}");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(NoticeManager.getInstance().isNoticeShowing());
        assertTrue(windowTexts().toString(), windowTexts().contains("Welcome"));
        JSONParser.parseGiftTicketInfo("{\"sign\":\"GameSDK\",\"data\":{\"list\":[{\"ticket\":3}]}}");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(windowTexts().toString(), windowTexts().contains("3"));
    }
}
