package com.obtatec.gamesdk.business.strategy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.obtatec.gamesdk.business.OlderPages;
import com.obtatec.gamesdk.business.core.tab.TabPageManager;
import com.obtatec.gamesdk.floatwindow.utils.GameSdkR;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.lorvotra.support.ServerConfig;

/** The strategy tab, once the server config names the content SDK: its articles listed, a tap opens one. */
@RunWith(RobolectricTestRunner.class)
public class WanKaListGameViewTest {

    @Test
    public void listsArticlesAndOpensOne() throws Exception {
        OlderPages.init();
        ServerConfig.fetchServerConfig();
        OlderPages.until(ServerConfig::isStrategyEnabled);
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        TabPageManager.restoreTabs(home, null);
        int tab = TabPageManager.indexOfTag("amigoplay.intent.action.STRATEGY");
        home.setContentView(TabPageManager.createTabView(tab));
        TabPageManager.showTab(tab);
        ListView list = (ListView) home.findViewById(GameSdkR.id.zzz_listview);
        OlderPages.until(() -> list.getAdapter().getCount() > 2);
        assertTrue(OlderPages.texts(home), OlderPages.texts(home).contains("Strategy 1: boss guide"));

        int row = list.getHeaderViewsCount();
        list.performItemClick(new View(home), row, list.getAdapter().getItemId(row));
        Intent article = shadowOf(home).getNextStartedActivity();
        assertEquals(WanKaWebViewActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("hj1", article.getStringExtra("id"));
    }
}
