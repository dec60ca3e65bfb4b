package app.config;

import static org.junit.Assert.assertEquals;

import app.event.EventCenter;
import app.sdk.core.SdkTestBase;

import com.obtatec.gameservice.utils.PrefsUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class GameInfoManagerTest extends SdkTestBase {

    @Test
    public void refreshFetchesTheGameByPackageAndRemembersIt() {
        GameInfoManager.clearInstance();
        PrefsUtils.putString2("game_info", "");
        AtomicInteger done = new AtomicInteger();
        EventCenter.register((id, args) -> done.incrementAndGet(), 3);
        GameInfoManager.refreshAsync();
        waitFor(() -> done.get() > 0);
        assertEquals("demo-app-key", GameInfoManager.getAppId());
        assertEquals("1001", GameInfoManager.getGameId());
        // A new manager finds the game in the stored list without the server.
        GameInfoManager.reloadInstance();
        assertEquals("1001", GameInfoManager.resolveGameId());
    }
}
