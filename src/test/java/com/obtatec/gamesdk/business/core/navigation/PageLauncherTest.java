package com.obtatec.gamesdk.business.core.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.obtatec.gamesdk.business.Pages;
import com.obtatec.gamesdk.business.SdkHoldingActivity;
import com.obtatec.gamesdk.business.core.GameSdkManager;
import com.obtatec.gamesdk.business.welfare.gift.GiftFragment;
import com.obtatec.gsp.demo.PagesActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** J2: PageLauncher starts the holder with the page's name, or shows the page in the holder on top. */
@RunWith(RobolectricTestRunner.class)
public class PageLauncherTest {

    @Test
    public void opensAPageInANewHolderOrInTheHolderOnTop() throws Exception {
        Pages.init();
        Activity game = Robolectric.buildActivity(PagesActivity.class).setup().get();
        GameSdkManager.getInstance().addActivity(game);
        Thread.sleep(750);
        PageLauncher.openWelfare();
        Intent started = shadowOf(game).getNextStartedActivity();
        assertEquals(SdkHoldingActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("com.obtatec.pay.ic.WELFARE", started.getStringExtra("fragmentName"));
        Bundle args = started.getBundleExtra("fragmentArgs");
        assertTrue(args.containsKey("hasUnReadGift"));

        SdkHoldingActivity holder = Robolectric.buildActivity(SdkHoldingActivity.class, started).setup().get();
        GameSdkManager.getInstance().addActivity(holder);
        PageLauncher.openGifts();
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(holder).getNextStartedActivity());
        assertTrue(holder.getFragmentManager().findFragmentByTag("amigoplay.intent.action.GIFT") instanceof GiftFragment);
        assertFalse(holder.isFinishing());
    }
}
