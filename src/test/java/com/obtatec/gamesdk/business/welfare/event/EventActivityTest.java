package com.obtatec.gamesdk.business.welfare.event;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.obtatec.gamesdk.business.OlderPages;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The older event page lists the game's events and lotteries. */
@RunWith(RobolectricTestRunner.class)
public class EventActivityTest {

    @Test
    public void listsTheEvents() throws Exception {
        OlderPages.init();
        EventActivity page = OlderPages.open(EventActivity.class, null);
        OlderPages.until(() -> OlderPages.texts(page).contains("Lucky draw"));
        assertTrue(OlderPages.texts(page), OlderPages.texts(page).contains("Lucky draw"));
    }

    @Test
    public void aPageWithMoreToComeLeavesTheListNotAtItsLastPage() throws Exception {
        EventPageLoader loader = new EventPageLoader(null);
        assertTrue(loader.load("{\"success\":true,\"curPage\":1,\"hasNext\":true,"
                + "\"activityList\":[{\"id\":\"301\",\"name\":\"Weekend double gold\"}]}"));
        assertFalse(loader.isLastPageReached());
    }
}
