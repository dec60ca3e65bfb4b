package com.obtatec.gamesdk.business.welfare.gameticket;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TabWidget;

import com.obtatec.gamesdk.business.Pages;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The game tickets' valid tab, empty, offers the more-tickets page once, however often it is shown. */
@RunWith(RobolectricTestRunner.class)
public class GameTicketsFragmentTest {

    @Test
    public void theEmptyValidTabShowsMoreTicketsOnceAfterTheOtherTab() throws Exception {
        Pages.init();
        Activity page = Pages.open("com.obtatec.pay.ic.GAME_TICKETS", null);
        Pages.until(() -> Pages.texts(page).contains("More tickets"));
        TabWidget tabs = (TabWidget) page.findViewById(android.R.id.tabs);
        tabs.getChildTabViewAt(1).performClick();
        Pages.until(() -> Pages.texts(page).contains("Old ticket"));
        tabs.getChildTabViewAt(0).performClick();
        Pages.until(() -> Pages.texts(page).contains("More tickets"));
        assertEquals(Pages.texts(page), 1, Pages.texts(page).split("More tickets", -1).length - 1);
    }
}
