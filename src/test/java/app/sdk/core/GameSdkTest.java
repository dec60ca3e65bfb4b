package app.sdk.core;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.obtatec.gameservice.utils.GameUtils;
import com.obtatec.gameservice.utils.PrefsUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GameSdkTest extends SdkTestBase {
    private static final String GAME_INFO_URL = "http://game-center.example/api/Sdk_Gift/getGameInfoByAppId";

    @Test
    public void initializeChecksTheAppKeyAndCachesTheGameInfo() {
        assertSame(app, GameSdk.getInstance().getContext());
        waitFor(() -> !PrefsUtils.getStringWithDefault(GAME_INFO_URL, "").isEmpty());
        String cached = PrefsUtils.getString2(GAME_INFO_URL);
        assertTrue(cached, GameUtils.getCacheValue(cached).contains("com.obtatec.gsp.demo"));
    }

    @Test
    public void aKeyOfAnotherGameIsRejected() {
        stubs.server.GameServiceStub.addGame("other-key", "2002", "com.other.game");
        // The toast shows over the game's top activity.
        GameSdk.getInstance().addActivity(Robolectric.buildActivity(Activity.class).create().get());
        GameUtils.fetchGameInfo("other-key");
        waitFor(() -> "ApiKey error, please recheck".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void activityStackKeepsTheTopAndFinishesTracked() {
        Activity first = Robolectric.buildActivity(Activity.class).create().get();
        Activity second = Robolectric.buildActivity(Activity.class).create().get();
        GameSdk sdk = GameSdk.getInstance();
        sdk.addActivity(first);
        sdk.addActivity(second);
        sdk.addActivity(second);
        assertSame(second, sdk.getTopActivity());
        sdk.finishActivity(second);
        assertTrue(second.isFinishing());
        assertSame(first, sdk.getTopActivity());
        sdk.finishActivity(first);
        assertNotSame(first, sdk.getTopActivity());
        assertFalse(sdk.isGameActivity(null));
    }
}
