package com.obtatec.gamesdk.business.wallet;

import static org.junit.Assert.assertEquals;

import com.obtatec.gamesdk.business.Pages;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J8: the wallet balance is fetched and announced with event 4. */
@RunWith(RobolectricTestRunner.class)
public class MoneyInfoManagerTest {

    @Test
    public void refreshReadsTheBalance() throws Exception {
        Pages.init();
        Pages.Events changed = new Pages.Events(4);
        MoneyInfoManager.refresh();
        changed.await();
        assertEquals("12.50", MoneyInfoManager.getCoinBalance());
    }
}
