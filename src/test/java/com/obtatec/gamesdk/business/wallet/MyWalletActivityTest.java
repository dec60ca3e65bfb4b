package com.obtatec.gamesdk.business.wallet;

import static org.junit.Assert.assertTrue;

import com.obtatec.gamesdk.business.OlderPages;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The older wallet page shows the A-coin and A-ticket balances that MoneyInfoManager fetched. */
@RunWith(RobolectricTestRunner.class)
public class MyWalletActivityTest {

    @Test
    public void showsTheBalances() throws Exception {
        OlderPages.init();
        MoneyInfoManager.refresh();
        OlderPages.until(() -> !MoneyInfoManager.getTicketBalance().isEmpty());
        MyWalletActivity page = OlderPages.open(MyWalletActivity.class, null);
        String texts = OlderPages.texts(page);
        assertTrue(texts, texts.contains("|A-coin|12.50|A-ticket|3|Game tickets|More|"));
    }
}
