package com.obtatec.gamesdk.business.welfare.gift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.obtatec.gamesdk.business.Pages;
import com.obtatec.gsp.floatingwindow.FloatingWindowService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.event.EventCenter;
import app.sdk.core.account.AccountState;

/** J5: grabbing a gift gets a key from the server and reports it with event 12. */
@RunWith(RobolectricTestRunner.class)
public class GiftGrabHelperTest {

    @Test
    public void grabGetsAKeyAndReportsIt() throws Exception {
        Pages.init();
        app.account.GameAccountCache.getInstance().saveGameAccount("13800000001", "u100", "token");  // keys go to players
        AccountState.update(true, true);
        GiftGrabState gift = new GiftGrabState();
        gift.giftId = "101";
        gift.gameId = "1";
        gift.giftType = "1";
        Button button = new Button(RuntimeEnvironment.getApplication());
        View progress = new View(RuntimeEnvironment.getApplication());
        Pages.Events grabbed = new Pages.Events(12);

        GiftGrabHelper.onGiftGrabClick(gift, button, progress);
        assertEquals(View.VISIBLE, progress.getVisibility());
        Object[] args = grabbed.await();

        assertTrue(args[0] == gift);
        assertTrue(gift.hasGiftKey);
        assertTrue(gift.giftKey.startsWith("KEY-101-"));
        assertEquals(50, gift.totalCount);
    }

    @Test
    public void aSignedOutGrabOnTheDetailPageGivesTheButtonBack() throws Exception {
        Pages.init();
        app.account.GameAccountCache.getInstance().saveGameAccount("", "", "");  // signed out: the server answers an expired login
        Activity page = openGiftDetail();
        assertEquals(View.VISIBLE, page.findViewById(id(page, "zzz_remainder_progress")).getVisibility());  // keys left: the bar shows
        Button grab = page.findViewById(id(page, "zzz_gift_grab"));
        View spinner = page.findViewById(id(page, "zzz_gift_grabbing"));

        grab.performClick();
        assertEquals(View.VISIBLE, spinner.getVisibility());
        Pages.until(() -> grab.getVisibility() == View.VISIBLE);

        assertEquals(View.VISIBLE, grab.getVisibility());
        assertEquals(View.GONE, spinner.getVisibility());
    }

    @Test
    public void aGrabsLoginListenerLetsGoOnceTheLoginAnswers() throws Exception {
        Pages.init();
        app.account.GameAccountCache.getInstance().saveGameAccount("", "", "");
        FloatingWindowService.setGameLoginFlag(true);  // the game is signed in: an expired grab asks for the hall login
        try {
            Activity page = openGiftDetail();
            Button grab = page.findViewById(id(page, "zzz_gift_grab"));
            Pages.Events hallLoginFailed = new Pages.Events(2);

            grab.performClick();
            hallLoginFailed.await();
            EventCenter.sendEvent(11);  // the login answers: cancelled
            Pages.until(() -> grab.getVisibility() == View.VISIBLE);
            int toasts = ShadowToast.shownToastCount();
            EventCenter.sendEvent(11);
            ShadowLooper.idleMainLooper();

            assertEquals(toasts, ShadowToast.shownToastCount());
        } finally {
            FloatingWindowService.setGameLoginFlag(false);
        }
    }

    private static Activity openGiftDetail() throws InterruptedException {
        Bundle args = new Bundle();
        args.putString("gameId", "1");
        args.putString("contentId", "101");
        args.putString("gainType", "grab");
        args.putString("giftType", "1");
        Activity page = Pages.open("amigoplay.intent.action.GIFT_DETAIL", args);
        Pages.until(() -> Pages.texts(page).contains("% left|"));
        return page;
    }

    private static int id(Activity page, String name) {
        return page.getResources().getIdentifier(name, "id", page.getPackageName());
    }
}
