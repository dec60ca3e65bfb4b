package com.obtatec.gamesdk.business.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.obtatec.gamesdk.business.Pages;
import com.obtatec.gamesdk.business.core.GameSdkManager;
import com.obtatec.gamesdk.business.core.navigation.PageLauncher;
import com.obtatec.gamesdk.floatwindow.support.FloatWindowRes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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

    @Test
    public void customerServiceOpensInTheHolderAndBackReturnsToMyCenter() throws Exception {
        Pages.init();
        Activity page = Pages.open("amigoplay.intent.action.MY_CENTER", null);
        GameSdkManager.getInstance().addActivity(page);
        Pages.until(() -> Pages.texts(page).contains("12.50"));
        page.findViewById(FloatWindowRes.IdRes.serviceRow).performClick();
        int submit = page.getResources().getIdentifier("zzz_feedback_submit_button", "id", page.getPackageName());
        Pages.until(() -> page.findViewById(submit) != null && page.findViewById(submit).isShown());
        assertTrue(page.findViewById(submit).isShown());
        // The page's own Back pops it off the holder's back stack; Back once no page is left closes the holder.
        page.findViewById(com.obtatec.gameservice.utils.ResourceIds.ViewIds.back).performClick();
        assertTrue(page.findViewById(FloatWindowRes.IdRes.serviceRow).isShown());
        assertFalse(page.isFinishing());
        page.onBackPressed();
        assertTrue(page.isFinishing());
    }

    @Test
    public void theAvatarOpensTheGameHall() throws Exception {
        Pages.init();
        Activity page = Pages.open("amigoplay.intent.action.MY_CENTER", null);
        page.findViewById(FloatWindowRes.IdRes.avatar).performClick();
        Intent hall = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("gn.com.android.lorvotra.action.HOME", hall.getAction());
        assertEquals("gamesdk", hall.getStringExtra("from"));
        assertEquals(4, hall.getIntExtra("tabIndex", 0));
        // Where no app answers (as Android checks), the hall is not started.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertFalse(PageLauncher.openLorvoTra(page));
    }
}
