package com.obtatec.gamesdk.business.welfare.gift;

import static org.junit.Assert.assertTrue;

import com.obtatec.gamesdk.business.OlderPages;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The older gift page lists the game's gifts from the server in its first tab. */
@RunWith(RobolectricTestRunner.class)
public class GiftActivityTest {

    @Test
    public void listsTheGifts() throws Exception {
        OlderPages.init();
        GiftActivity page = OlderPages.open(GiftActivity.class, null);
        OlderPages.until(() -> OlderPages.texts(page).contains("Starter pack"));
        String texts = OlderPages.texts(page);
        assertTrue(texts, texts.contains("|Gift list|My gift|") && texts.contains("Starter pack|99% left|"));
    }
}
