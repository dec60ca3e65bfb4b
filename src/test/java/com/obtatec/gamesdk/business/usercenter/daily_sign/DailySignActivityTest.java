package com.obtatec.gamesdk.business.usercenter.daily_sign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.obtatec.gamesdk.business.Pages;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J11: the daily sign page shows the prizes; signing in is accepted (event 47 with 1). */
@RunWith(RobolectricTestRunner.class)
public class DailySignActivityTest {

    @Test
    public void signsIn() throws Exception {
        Pages.init();
        Activity page = Robolectric.buildActivity(DailySignActivity.class).setup().get();
        Pages.until(() -> Pages.texts(page).contains("Sign now"));
        assertTrue(Pages.texts(page).contains("Sign in 7 days"));
        Pages.Events signed = new Pages.Events(47);
        page.findViewById(page.getResources().getIdentifier("zzz_sign_button", "id", page.getPackageName())).performClick();
        assertEquals(1, signed.await()[0]);
    }
}
