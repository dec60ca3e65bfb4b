package com.obtatec.gamesdk.business.core.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.obtatec.gamesdk.business.Pages;
import com.obtatec.gamesdk.business.SdkHoldingActivity;
import com.obtatec.gamesdk.business.usercenter.daily_sign.DailySignActivity;
import com.obtatec.gsp.demo.PagesActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J3: a server "viewType" opens the screen registered for it; an unknown one opens nothing. */
@RunWith(RobolectricTestRunner.class)
public class NavigatorTest {

    @Test
    public void viewTypeOpensItsScreen() throws Exception {
        Pages.init();
        Activity game = Robolectric.buildActivity(PagesActivity.class).setup().get();
        Thread.sleep(750);
        Navigator.navigateByJson(game, "{\"viewType\":\"GiftDetailView\",\"param\":\"{\\\"contentId\\\":\\\"101\\\",\\\"gameId\\\":\\\"1\\\"}\"}", "float");
        Intent started = shadowOf(game).getNextStartedActivity();
        assertEquals(SdkHoldingActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("101", started.getStringExtra("contentId"));
        assertEquals("float", started.getStringExtra("source"));

        Thread.sleep(750);
        Navigator.navigate(game, "DailySignView", "{}", "float");
        assertEquals(DailySignActivity.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());

        Thread.sleep(750);
        Navigator.navigate(game, "NoSuchView", "{}", "float");
        assertNull(shadowOf(game).getNextStartedActivity());
    }
}
