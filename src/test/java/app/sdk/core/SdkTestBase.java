package app.sdk.core;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Looper;

import app.event.EventCenter;
import app.lorvotra.support.FilterAppsManager;

import com.obtatec.gamesdk.business.core.utils.GameActivityUtils;
import com.obtatec.gamesdk.business.receiver.GameReceiver;
import com.obtatec.gamesdk.floatwindow.lotterydraw.LotteryDrawViewManager;
import com.obtatec.gamesdk.floatwindow.receiver.FloatWindowReceiver;
import com.obtatec.gameservice.download.SDKDownloadManager;
import com.obtatec.gameservice.gameupgrade.GameUpdateReceiver;
import com.obtatec.gameservice.utils.AccountPrefs;
import com.obtatec.gameservice.utils.GameUtils;
import com.obtatec.gameservice.utils.PrefsUtils;
import com.obtatec.gsp.service.account.AccountImpl;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** Starts the stand-in server and the SDK as the host does (GameSdk.initialize with the demo game's key). */
public abstract class SdkTestBase {
    protected Application app;

    static {
        // GameSdk.initialize starts the statistics agent, whose crash reporter keeps the handler
        // found at that moment; the agent's own test puts its recording handler in place first.
        try {
            Class.forName("com.zaltavia.statistics.ZaltaViaAgentTest");
        } catch (ClassNotFoundException e) {
            // Not on the class path: nothing to keep.
        }
    }

    @Before
    public void startSdk() {
        newProcess();
        stubs.server.StubServer.start();
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        PrefsUtils.init(app);
        AccountPrefs.init(app);
        GameSdk.getInstance().initialize(app, "demo-app-key", "online");
    }

    /**
     * The sandbox keeps the SDK's statics from one test to the next, as no new process starts:
     * puts back those a test's result depends on, as a new process has them.
     */
    public static void newProcess() {
        // The last start, which the 0.7 s guards against a second start go by (GameUtils.startActivitySafely, GameActivityUtils.startActivity).
        ReflectionHelpers.setStaticField(GameUtils.class, "lastClickTime", 0L);
        ReflectionHelpers.setStaticField(GameActivityUtils.class, "sLastVisitTime", 0L);
        // And the last login, which the platform account's 2 s guard goes by (AccountImpl.loginAccount).
        Object account = ReflectionHelpers.getStaticField(AccountImpl.class, "sInstance");
        if (account != null) ReflectionHelpers.setField(account, "mClickTime", 0L);
        // The network type that the receivers saw last: they act on a change only.
        ReflectionHelpers.setStaticField(GameReceiver.class, "lastNetworkType", -1);
        ReflectionHelpers.setStaticField(GameUpdateReceiver.class, "lastNetworkType", -1);
        ReflectionHelpers.setStaticField(FloatWindowReceiver.class, "sLastNewtorkType", -1);
        // The filtered apps, read from the server or the cache (a new process has none until then).
        ReflectionHelpers.<List<?>>getStaticField(FilterAppsManager.class, "filterPackages").clear();
        // The event listeners: the previous test's pages, never destroyed, still took their events (a balance for a gone view).
        // The lottery manager registers its own once a process, so it goes with them.
        ReflectionHelpers.<Map<?, ?>>getStaticField(EventCenter.class, "listeners").clear();
        ReflectionHelpers.setStaticField(LotteryDrawViewManager.class, "instance", null);
        // The download manager, whose completion receiver sits on the previous test's application.
        ReflectionHelpers.setStaticField(SDKDownloadManager.class, "instance", null);
    }

    /** Runs the main looper, its clock moving with the wait (delayed posts too), until condition holds (background work included), at most 10 s. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", condition.getAsBoolean());
    }
}
