package com.caldalor.interflowsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.caldalor.server.CloudHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SWInterflowTest {
    private final List<String> results = new ArrayList<>();
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AppBroadcaster.setLoginToken(null);
        // The messenger keeps the experience host's login token for the process (release keeps it).
        SWInterflow.messenger = new RemoteMessenger();
        CloudHost.RECEIVED.clear();
    }

    @After
    public void tearDown() {
        SWInterflow.release();
        SWInterflowExp.expEnabled = false;
        CloudHost.stop();
    }

    private void initOnCloudPhone() {
        CloudHost.start(app);
        SWInterflow.init(app);
    }

    private void fromCloud(String body) {
        app.sendBroadcast(new Intent(CloudEventReceiver.ACTION_INTERFLOW_MESSAGE).putExtra("message_body", body));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void initProbesTheEnvironment() {
        SWInterflow.init(app);
        assertEquals(SWEnvironment.ENVIRONMENT_DEFAULT, SWInterflow.getEnvironment());
        initOnCloudPhone();
        assertEquals(SWEnvironment.ENVIRONMENT_CLOUD, SWInterflow.getEnvironment());
        SWInterflowExp.init();
        SWInterflow.init(app);
        assertEquals(SWEnvironment.ENVIRONMENT_EXPERIENCE, SWInterflow.getEnvironment());
    }

    @Test
    public void cloudLoginGetsTheHostTokenThenKeepsIt() {
        initOnCloudPhone();
        SWInterflow.cloudLogin(results::add);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, results.size());
        assertTrue(CloudHost.RECEIVED.get(0).contains("\"cloudLogin\""));
        SWInterflow.cloudLogin(results::add);
        assertEquals(results.get(0), results.get(1));
        assertEquals(1, CloudHost.RECEIVED.size());
    }

    @Test
    public void cloudPayGetsTheHostAnswerUntilCleared() {
        initOnCloudPhone();
        SWInterflow.cloudPay("{\"out_order_no\":\"o1\"}", results::add);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[NOT_PAID]", results.toString());
        assertTrue(CloudHost.RECEIVED.get(0).contains("o1"));
        SWInterflow.clearCloudPayCallback();
        fromCloud("{\"type\":\"cloudPayResult\",\"data\":\"PAY_OK\"}");
        assertEquals(1, results.size());
    }

    @Test
    public void cloudCustomAnswerReachesTheNativeCustomListener() {
        initOnCloudPhone();
        SWInterflow.setOnNativeCustomListener(results::add);
        SWInterflow.cloudCustom("{\"level\":12}");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[{\"level\":12}]", results.toString());
    }

    @Test
    public void unknownOrUnreadableMessagesReachNoCallback() {
        initOnCloudPhone();
        CloudHost.stop();
        SWInterflow.setOnNativeCustomListener(results::add);
        SWInterflow.cloudLogin(results::add);
        fromCloud("{\"type\":\"somethingElse\",\"data\":\"x\"}");
        fromCloud("not json");
        assertEquals(0, results.size());
        fromCloud("{\"type\":\"cloudLoginResult\",\"data\":\"t1\"}");
        fromCloud("{\"type\":\"cloudLoginResult\",\"data\":\"t2\"}");
        assertEquals("[t1]", results.toString());
        assertEquals("t2", AppBroadcaster.getLoginToken());
    }

    @Test
    public void cloudCallsAreIgnoredOffTheCloudPhone() {
        SWInterflow.init(app);
        SWInterflow.cloudLogin(results::add);
        SWInterflow.cloudPay("{}", results::add);
        SWInterflow.cloudCustom("{}");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, results.size());
        assertEquals(0, shadowOf(app).getBroadcastIntents().size());
    }

    @Test
    public void releaseStopsListening() {
        initOnCloudPhone();
        SWInterflow.setOnNativeCustomListener(results::add);
        SWInterflow.release();
        assertEquals(SWEnvironment.ENVIRONMENT_DEFAULT, SWInterflow.getEnvironment());
        fromCloud("{\"type\":\"nativeCustomMsg\",\"data\":\"x\"}");
        assertEquals(0, results.size());
    }

    /** The experience host loads the SDK and calls SWInterflowExp; its callback takes the SDK's answers. */
    @Test
    public void experienceModeTakesRequestsAndSendsResultsBack() {
        SWInterflowExp.init();
        SWInterflow.init(app);
        RemoteCallback remote = new RemoteCallback();
        SWInterflowExp.onConnected("host.pkg", remote);
        SWInterflow.setOnPayListener(results::add);
        SWInterflow.setOnCustomListener(results::add);
        SWInterflowExp.onRemoteMessage(appMessage("cloudPay", "order-1"));
        SWInterflowExp.onRemoteMessage(appMessage("cloudCustom", "c-1"));
        SWInterflowExp.onRemoteMessage("{\"action\":\"other\",\"body\":\"{\\\"type\\\":\\\"cloudPay\\\"}\"}");
        assertEquals("[order-1, c-1]", results.toString());
        SWInterflow.sendPayResultToCloud("PAY_OK");
        SWInterflow.sendCustomResultToCloud("r-1");
        SWInterflowExp.setLoginToken("tok");
        SWInterflowExp.onRemoteMessage(appMessage("cloudLogin", ""));
        assertEquals("caldalor.intent.action.INTERFLOW_MESSAGE host.pkg {\"type\":\"cloudPayResult\",\"data\":\"PAY_OK\"}",
                remote.sent.get(0));
        assertTrue(remote.sent.get(1).endsWith("{\"type\":\"nativeCustomMsg\",\"data\":\"r-1\"}"));
        assertTrue(remote.sent.get(2).endsWith("{\"type\":\"cloudLoginResult\",\"data\":\"tok\"}"));
        assertEquals(remote.sent.get(2), remote.sent.get(3));
        SWInterflow.release();
        SWInterflow.sendPayResultToCloud("late");
        assertEquals(4, remote.sent.size());
        assertNull(AppBroadcaster.getLoginToken());
    }

    private static String appMessage(String type, String data) {
        return "{\"action\":\"caldalor.intent.action.APP_MESSAGE\",\"body\":\""
                + MessageCodec.encodeMessage(type, data).replace("\"", "\\\"") + "\"}";
    }

    static class RemoteCallback {
        final List<String> sent = new ArrayList<>();

        void sendAppBroadcast(String action, String pkg, String body) {
            sent.add(action + " " + pkg + " " + body);
        }
    }
}
