package com.zaltavia.statistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;

import com.zaltavia.statistics.cache.cell.CellInfoManager;
import com.zaltavia.statistics.cache.event.AppEventRecord;
import com.zaltavia.statistics.cache.event.EventStore;
import com.zaltavia.statistics.core.ZaltaViaManager;
import com.zaltavia.statistics.crash.CrashReporter;
import com.zaltavia.statistics.crash.EventSizeException;
import com.zaltavia.statistics.util.DeviceInfoUtils;
import com.zaltavia.statistics.util.GlobalConfig;
import com.zaltavia.statistics.util.SessionManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSystemProperties;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import stubs.server.StatsStub;
import stubs.server.StubServer;

/**
 * The agent's jobs through ZaltaViaAgent, its threads and the stand-in statistics server. The agent
 * starts once per JVM, so each test marks its data with a name of its own.
 */
@RunWith(RobolectricTestRunner.class)
public class ZaltaViaAgentTest {
    /** On Android the platform's handler follows the agent's on a crash; here it records. */
    static final List<Throwable> CRASHES = new ArrayList<>();

    static {
        Thread.UncaughtExceptionHandler platform = Thread.getDefaultUncaughtExceptionHandler();
        if (!(platform instanceof CrashReporter)) {
            Thread.setDefaultUncaughtExceptionHandler((t, e) -> {
                CRASHES.add(e);
                if (platform != null) platform.uncaughtException(t, e);
            });
        }
    }

    private Application app;
    private Context screen;

    /** An activity as the agent sees it: the simple class name is the page name. */
    static class GameScreen extends ContextWrapper {
        GameScreen(Context base) {
            super(base);
        }
    }

    @Before
    public void setUp() throws Exception {
        StubServer.start();
        app = RuntimeEnvironment.getApplication();
        screen = new GameScreen(app);
        // A phone always has an Android id (the packets carry it when there is no IMEI).
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5f3c9a2e7b1d4c60");
        ZaltaViaAgent.init(app, "test_app_key", "test_channel");
        waitFor(() -> {
            try {
                ZaltaViaManager.getInstance();
                return true;
            } catch (RuntimeException e) {
                return false;
            }
        });
    }

    private static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(50);
        }
    }

    /** Goes to the background (which uploads) until the stand-in has a line containing each text. */
    private static List<String> upload(Context screen, String... texts) throws Exception {
        ZaltaViaAgent.onPause(screen);
        List<String> found = new ArrayList<>();
        waitFor(() -> {
            found.clear();
            for (String text : texts) {
                synchronized (StatsStub.received()) {
                    for (String line : StatsStub.received()) if (line.contains(text)) found.add(line);
                }
            }
            return found.size() >= texts.length;
        });
        return found;
    }

    /** Goes to the background and waits until the agent has recorded it (the session's quit time); gives that time. */
    private static long pause(Context screen) throws Exception {
        long before = System.currentTimeMillis();
        ZaltaViaAgent.onPause(screen);
        waitFor(() -> SessionManager.getLastSession().getLastQuitTime() >= before);
        return SessionManager.getLastSession().getLastQuitTime();
    }

    private static String unique(String name) {
        return name + System.nanoTime() % 100000;
    }

    @Test
    public void initStartsTheManagerAndTheCrashHandler() {
        assertTrue(ZaltaViaManager.getInstance().isInitialized());
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashReporter);
    }

    @Test
    public void initTakesIdsFromTheManifestWhenNoneAreGiven() {
        String appId = ZaltaViaAgent.appId;
        try {
            ZaltaViaAgent.appId = "";
            ZaltaViaAgent.ensureAppId(app);
            assertEquals("demo_app_key", ZaltaViaAgent.getAppID());
        } finally {
            ZaltaViaAgent.appId = appId;
        }
    }

    @Test
    public void resumeAndPauseUploadTheSessionWithItsEvents() throws Exception {
        String id = unique("resume");
        ZaltaViaAgent.onResume(screen);
        ZaltaViaAgent.onEvent(app, id);
        String event = upload(screen, "event " + id).get(0);
        String session = event.substring(event.indexOf("session=") + 8, event.indexOf(' ', event.indexOf("session=")));
        assertEquals(SessionManager.getLastSession().getSessionId(), session);
    }

    @Test
    public void pageStartAndEndUploadThePage() throws Exception {
        String page = unique("page");
        ZaltaViaAgent.onResume(screen);
        ZaltaViaAgent.onPageStart(app, page);
        ZaltaViaAgent.onPageEnd(app, page);
        assertTrue(upload(screen, "\"name\":\"" + page + "\"").get(0).contains("\"activity\":\"GameScreen\""));
    }

    @Test
    public void eventsUploadWithLabelAndArguments() throws Exception {
        String id = unique("battle");
        Map<String, Object> args = new HashMap<>();
        args.put("level", 3);
        ZaltaViaAgent.onResume(screen);
        ZaltaViaAgent.onEvent(app, id, "boss", args);
        String event = upload(screen, "event " + id).get(0);
        assertTrue(event, event.contains("label=boss session=") && event.contains("{\"level\":\"3\"}"));
    }

    @Test
    public void anUploadLeavesOutTheDeviceInfoWhileItIsUnchanged() throws Exception {
        ZaltaViaAgent.onResume(screen);
        // The first upload ever sends the device info without noting it; the next one notes it.
        for (String id : new String[] {unique("before"), unique("after")}) {
            ZaltaViaAgent.onEvent(app, id);
            upload(screen, "event " + id);
            ZaltaViaAgent.onResume(screen);
        }
        int from = StatsStub.received().size();
        String id = unique("unchanged");
        ZaltaViaAgent.onEvent(app, id);
        upload(screen, "event " + id);
        synchronized (StatsStub.received()) {
            for (String line : StatsStub.received().subList(from, StatsStub.received().size())) {
                assertFalse(line, line.startsWith("device "));
            }
        }
    }

    @Test
    public void aRecordTooBigForANewChunkLeavesNoEmptyChunkInThePacket() throws Exception {
        EventStore packet = EventStore.create(app, 4096, false);
        AppEventRecord record = new AppEventRecord();
        record.setParaMap(String.join("", Collections.nCopies(50, "{\"level\":\"3\"}")));
        try {
            packet.appendRecord(record, 100);
            fail("the record fitted");
        } catch (EventSizeException expected) {
        }
        assertEquals(0, packet.chunkCount());
        assertEquals(0, packet.toBytes().length);
    }

    @Test
    public void theSameErrorTwiceUploadsOnceWithItsRepeatCount() throws Exception {
        String message = unique("save failed ");
        IllegalStateException error = new IllegalStateException(message);
        ZaltaViaAgent.onResume(screen);
        ZaltaViaAgent.onError(app, error);
        ZaltaViaAgent.onError(app, error);
        assertTrue(upload(screen, message).get(0).contains("repeat=2"));
    }

    @Test
    public void uncaughtCrashesAreReportedUnlessTurnedOff() throws Exception {
        String hidden = unique("hidden "), reported = unique("reported ");
        ZaltaViaAgent.onResume(screen);
        ZaltaViaAgent.setReportUncaughtExceptions(false);
        crash(hidden);
        ZaltaViaAgent.setReportUncaughtExceptions(true);
        crash(reported);
        upload(screen, "ArithmeticException: " + reported);
        for (String line : StatsStub.received()) assertFalse(line, line.contains(hidden));
        assertEquals(reported, CRASHES.get(CRASHES.size() - 1).getMessage());
    }

    private static void crash(String message) throws InterruptedException {
        Thread thread = new Thread(() -> {
            throw new ArithmeticException(message);
        });
        thread.start();
        thread.join();
    }

    @Test
    public void aResumeAfterTheSessionTimeoutStartsANewSession() throws Exception {
        ZaltaViaAgent.onResume(screen);
        ZaltaViaAgent.setContinueSessionMillis(1);
        try {
            waitFor(() -> ZaltaViaManager.getInstance().getSessionInterval() == 1);
            String first = SessionManager.getLastSession().getSessionId();
            long quit = pause(screen);
            // The resume comes over the 1 ms timeout once the clock has moved past the recorded pause.
            waitFor(() -> System.currentTimeMillis() > quit + 1);
            ZaltaViaAgent.onResume(screen);
            waitFor(() -> !first.equals(SessionManager.getLastSession().getSessionId()));
        } finally {
            ZaltaViaAgent.setContinueSessionMillis(30000);
            waitFor(() -> ZaltaViaManager.getInstance().getSessionInterval() == 30000);
        }
        String second = SessionManager.getLastSession().getSessionId();
        pause(screen);
        ZaltaViaAgent.onResume(screen);
        String id = unique("same");
        ZaltaViaAgent.onEvent(app, id);
        assertTrue(upload(screen, "event " + id + " ").get(0).contains("session=" + second));
    }

    @Test
    public void locationOnPutsTheCellIntoTheRecords() throws Exception {
        Field field = CellInfoManager.class.getDeclaredField("context");
        field.setAccessible(true);
        Context agentContext = (Context) field.get(CellInfoManager.getInstance());
        TelephonyManager phone = agentContext.getSystemService(TelephonyManager.class);
        shadowOf(phone).setSimState(TelephonyManager.SIM_STATE_READY);
        ShadowSystemProperties.override("gsm.sim.operator.numeric", "46000");
        GsmCellLocation cell = new GsmCellLocation();
        cell.setLacAndCid(4113, 2731);
        shadowOf(phone).setCellLocation(cell);
        ZaltaViaAgent.setLocationEnabled(true);
        try {
            waitFor(() -> "460_00_4113_2731".equals(CellInfoManager.getInstance().getCellInfo()));
            String id = unique("located");
            ZaltaViaAgent.onResume(screen);
            ZaltaViaAgent.onEvent(app, id);
            assertTrue(upload(screen, "event " + id).get(0).contains("cell 460_00_4113_2731"));
        } finally {
            ZaltaViaAgent.setLocationEnabled(false);
        }
    }

    @Test
    public void logEnabledLogsTheUpload() throws Exception {
        ZaltaViaAgent.setLogEnabled(true);
        try {
            String id = unique("logged");
            ZaltaViaAgent.onResume(screen);
            ZaltaViaAgent.onEvent(app, id);
            upload(screen, "event " + id);
            waitFor(() -> !ShadowLog.getLogsForTag("ZaltaVia_SDK.ZaltaViaAgent").isEmpty());
        } finally {
            ZaltaViaAgent.setLogEnabled(false);
        }
    }

    @Test
    public void theUserImprovementGateStopsUploadsWithoutTheCustomerService() {
        try {
            GlobalConfig.checkUserImprovement = true;
            assertFalse(ZaltaViaManager.getInstance().canUpload());
        } finally {
            GlobalConfig.checkUserImprovement = false;
        }
        assertTrue(ZaltaViaManager.getInstance().canUpload());
    }
}
