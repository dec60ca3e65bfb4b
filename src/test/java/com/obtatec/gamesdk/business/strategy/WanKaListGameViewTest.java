package com.obtatec.gamesdk.business.strategy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.obtatec.gamesdk.business.GameHomeActivity;
import com.obtatec.gamesdk.business.Pages;
import com.obtatec.gamesdk.floatwindow.utils.GameSdkR;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.lorvotra.support.ServerConfig;

/** J16: the game home's strategy tab, once the server config names the content SDK, lists the game's articles. */
@RunWith(RobolectricTestRunner.class)
public class WanKaListGameViewTest {

    private static Activity strategyTab(String game) throws Exception {
        Pages.init();
        ServerConfig.fetchServerConfig();
        Pages.until(ServerConfig::isStrategyEnabled);
        Intent intent = new Intent("amigoplay.intent.action.STRATEGY", null, RuntimeEnvironment.getApplication(), GameHomeActivity.class)
                .putExtra("app_id", "DEMO_API_KEY").putExtra("key_game_package", game);
        return Robolectric.buildActivity(GameHomeActivity.class, intent).setup().get();
    }

    @Test
    public void listsArticlesAndOpensOne() throws Exception {
        Activity home = strategyTab("com.obtatec.gsp.demo");
        Pages.until(() -> Pages.texts(home).contains("Strategy 3: boss guide"));
        assertTrue(Pages.texts(home), Pages.texts(home).contains("Strategy 1: boss guide"));

        ListView list = (ListView) home.findViewById(GameSdkR.id.zzz_listview);
        int row = list.getHeaderViewsCount();
        list.performItemClick(new View(home), row, list.getAdapter().getItemId(row));
        Intent article = shadowOf(home).getNextStartedActivity();
        assertEquals(WanKaWebViewActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("hj1", article.getStringExtra("id"));
    }

    @Test
    public void theLastRowBringsTheNextPageThenNoMore() throws Exception {
        Activity home = strategyTab("com.obtatec.gsp.demo");
        ListView list = (ListView) home.findViewById(GameSdkR.id.zzz_listview);
        Pages.until(() -> Pages.texts(home).contains("Strategy 3: boss guide"));
        assertFalse(Pages.texts(home).contains("Strategy 13: boss guide"));

        list.setSelection(list.getCount() - 1);
        Pages.until(() -> Pages.texts(home).contains("Strategy 15: boss guide"));
        list.setSelection(list.getCount() - 1);
        Pages.until(() -> Pages.texts(home).contains("No more"));
        assertTrue(Pages.texts(home), Pages.texts(home).contains("Strategy 15: boss guide|"));
        assertTrue(Pages.texts(home), Pages.texts(home).contains("No more"));
    }

    @Test
    public void aGameWithoutArticlesShowsTheNoDataText() throws Exception {
        Activity home = strategyTab("com.example.noarticles");
        Pages.until(() -> Pages.texts(home).contains("Nothing here yet|"));
        assertTrue(Pages.texts(home), Pages.texts(home).contains("Nothing here yet|"));
    }
}
