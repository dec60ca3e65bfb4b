package com.obtatec.gamesdk.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.widget.TabHost;

import com.android.documentsui.PickImageActivity;
import com.obtatec.gsp.demo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** J4: the game home opens on the tab of its action, each tab showing its page from the server. */
@RunWith(RobolectricTestRunner.class)
public class GameHomeActivityTest {

    @Test
    public void homeOpensTheActionsTabAndSwitchesTabs() throws Exception {
        Pages.init();
        Activity home = openGift();
        Pages.until(() -> Pages.texts(home).contains("Starter pack"));
        assertTrue(Pages.texts(home), Pages.texts(home).contains("Starter pack"));

        ((TabHost) home.findViewById(R.id.tabhost)).setCurrentTab(0);
        Pages.until(() -> Pages.texts(home).contains("My center"));
        assertTrue(Pages.texts(home), Pages.texts(home).contains("My center"));
    }

    private static Activity openGift() {
        Intent intent = new Intent("amigoplay.intent.action.GIFT", null, org.robolectric.RuntimeEnvironment.getApplication(), GameHomeActivity.class)
                .putExtra("app_id", "DEMO_API_KEY").putExtra("key_game_package", "com.obtatec.gsp.demo");
        return Robolectric.buildActivity(GameHomeActivity.class, intent).setup().get();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theHelpTabsPickedPictureIsTheOneSavedForTheFeedback() throws Exception {
        shadowOf(Pages.init()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE);
        Activity home = openGift();
        ((TabHost) home.findViewById(R.id.tabhost)).setCurrentTab(4);
        Pages.until(() -> Pages.texts(home).contains("Add image"));
        home.findViewById(R.id.zzz_select_image).performClick();
        // The device's picker answers its one picture, a plain grey 64x64 photo.
        Activity picker = Robolectric.buildActivity(PickImageActivity.class).create().get();
        Pages.Events saved = new Pages.Events(5);
        shadowOf(home).receiveResult(shadowOf(home).getNextStartedActivity(), Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        Bitmap sent = BitmapFactory.decodeFile((String) saved.await()[0]);
        assertEquals(64, sent.getWidth());
        assertEquals(Integer.toHexString(sent.getPixel(32, 32)), Color.GRAY, sent.getPixel(32, 32));
    }
}
