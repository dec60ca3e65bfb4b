package com.obtatec.gamesdk.business.welfare.gameticket;

import static org.junit.Assert.assertTrue;

import com.obtatec.gamesdk.business.OlderPages;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The older "more game tickets" page lists the other valid tickets with their validity. */
@RunWith(RobolectricTestRunner.class)
public class MoreGameTicketActivityTest {

    @Test
    public void listsTheTickets() throws Exception {
        OlderPages.init();
        MoreGameTicketActivity page = OlderPages.open(MoreGameTicketActivity.class, null);
        OlderPages.until(() -> OlderPages.texts(page).contains("Daily ticket"));
        String texts = OlderPages.texts(page);
        assertTrue(texts, texts.contains("Daily ticket|Off 5 on any purchase|Valid "));
    }
}
