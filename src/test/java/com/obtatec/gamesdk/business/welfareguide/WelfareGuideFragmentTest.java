package com.obtatec.gamesdk.business.welfareguide;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.obtatec.gamesdk.business.Pages;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J12: the welfare guide lists the server's items with their buttons, one page: no loading row stays under them. */
@RunWith(RobolectricTestRunner.class)
public class WelfareGuideFragmentTest {

    @Test
    public void listsTheGuideItems() throws Exception {
        Pages.init();
        Activity page = Pages.open("amigoplay.intent.action.WELFARE_GUIDE", null);
        Pages.until(() -> Pages.texts(page).contains("Free gifts"));
        String shown = Pages.texts(page);
        assertTrue(shown, shown.contains("Grab a gift key every day"));
        assertTrue(shown, shown.contains("Game tickets"));
        assertFalse(shown, shown.contains("Loading"));
    }
}
