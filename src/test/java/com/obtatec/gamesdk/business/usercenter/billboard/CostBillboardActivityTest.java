package com.obtatec.gamesdk.business.usercenter.billboard;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.obtatec.gamesdk.business.Pages;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J10: the spend billboard shows its prizes and the player's rank. */
@RunWith(RobolectricTestRunner.class)
public class CostBillboardActivityTest {

    @Test
    public void showsPrizesAndRank() throws Exception {
        Pages.init();
        Activity page = Robolectric.buildActivity(CostBillboardActivity.class).setup().get();
        Pages.until(() -> Pages.texts(page).contains("Gold trophy"));
        String shown = Pages.texts(page);
        assertTrue(shown, shown.contains("Gold trophy"));
        assertTrue(shown, shown.contains("Rank 2"));
    }
}
