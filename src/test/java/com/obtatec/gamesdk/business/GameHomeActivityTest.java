package com.obtatec.gamesdk.business;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TabHost;

import com.obtatec.gsp.demo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J4: the game home opens on the tab of its action, each tab showing its page from the server. */
@RunWith(RobolectricTestRunner.class)
public class GameHomeActivityTest {

    @Test
    public void homeOpensTheActionsTabAndSwitchesTabs() throws Exception {
        Pages.init();
        Intent intent = new Intent("amigoplay.intent.action.GIFT", null, org.robolectric.RuntimeEnvironment.getApplication(), GameHomeActivity.class)
                .putExtra("app_id", "DEMO_API_KEY").putExtra("key_game_package", "com.obtatec.gsp.demo");
        Activity home = Robolectric.buildActivity(GameHomeActivity.class, intent).setup().get();
        Pages.until(() -> Pages.texts(home).contains("Starter pack"));
        assertTrue(Pages.texts(home), Pages.texts(home).contains("Starter pack"));

        ((TabHost) home.findViewById(R.id.tabhost)).setCurrentTab(0);
        Pages.until(() -> Pages.texts(home).contains("My center"));
        assertTrue(Pages.texts(home), Pages.texts(home).contains("My center"));
    }
}
