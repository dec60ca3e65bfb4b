package sdk.stats.report.event;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.provider.Settings;

import app.account.GameAccountCache;
import app.sdk.core.GameSdk;

import com.zaltavia.statistics.ZaltaViaAgent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

import stubs.server.StatsStub;
import stubs.server.StubServer;

/** The SDK's event front: events go through the statistics agent to the stand-in statistics server. */
@RunWith(RobolectricTestRunner.class)
public class StatisHelperTest {
    private Application app;

    @Before
    public void setUp() {
        StubServer.start();
        app = RuntimeEnvironment.getApplication();
        // A phone always has an Android id (the packets carry it when there is no IMEI).
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5f3c9a2e7b1d4c60");
        // As the SDK's init (GamePlatform.init) does.
        GameAccountCache.init(app);
        GameSdk.getInstance().initialize(app, "test_app_key", "test_channel");
    }

    /** Goes to the background (which uploads) until the stand-in has a line containing all the texts. */
    private String uploaded(String... texts) throws Exception {
        ZaltaViaAgent.onPause(app);
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            synchronized (StatsStub.received()) {
                for (String line : StatsStub.received()) {
                    boolean all = true;
                    for (String text : texts) all &= line.contains(text);
                    if (all) return line;
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("not uploaded: " + String.join(", ", texts) + " in " + StatsStub.received());
    }

    @Test
    public void eventIsSentInEnglishWithTheBaseInfo() throws Exception {
        String id = "pay" + System.nanoTime() % 100000;
        ZaltaViaAgent.onResume(app);
        StatisHelper.getInstance().onEventWithParam(id, "获取Token成功", "错误码", "7");
        String line = uploaded("event payGetTokenSuccess label=" + id + "->");
        assertTrue(line, line.contains("\"errorCode\":\"7\"") && line.contains("\"jarType\":\"test_channel\""));
    }

    @Test
    public void parametersWithNoEnglishNameKeepTheirOwnNames() throws Exception {
        String id = "own" + System.nanoTime() % 100000;
        Map<String, Object> params = new HashMap<>();
        params.put("stage", "5");
        params.put("mode", "hard");
        ZaltaViaAgent.onResume(app);
        StatisHelper.getInstance().sendEvent(id, "获取Token成功", params);
        String line = uploaded("event payGetTokenSuccess label=" + id + "->");
        assertTrue(line, line.contains("\"stage\":\"5\"") && line.contains("\"mode\":\"hard\""));
    }

    @Test
    public void anActionWithNoEnglishNameIsSentUnderItsOwnName() throws Exception {
        String id = "lvl" + System.nanoTime() % 100000;
        ZaltaViaAgent.onResume(app);
        StatisHelper.getInstance().onEvent(id, "levelUp");
        uploaded("event levelUp label=" + id + "->");
    }

    @Test
    public void foregroundAndBackgroundAreReported() throws Exception {
        StatisHelper.getInstance().reportAppForeground();
        StatisHelper.getInstance().reportAppBackground();
        uploaded("event isCurrentApp", "\"result\":\"true\"");
        uploaded("event isCurrentApp", "\"result\":\"false\"");
    }
}
