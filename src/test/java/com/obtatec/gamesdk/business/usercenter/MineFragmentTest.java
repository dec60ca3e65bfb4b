package com.obtatec.gamesdk.business.usercenter;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.obtatec.gamesdk.business.Pages;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J9: the user center shows the wallet balance once the server answers. */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    @Test
    public void showsTheBalance() throws Exception {
        Pages.init();
        Activity page = Pages.open("amigoplay.intent.action.MY_CENTER", null);
        Pages.until(() -> Pages.texts(page).contains("12.50"));
        assertTrue(Pages.texts(page), Pages.texts(page).contains("A-coin: 12.50"));
    }
}
