package com.obtatec.account.sdk.itf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.obtatec.gsp.demo.AccountActivity;
import com.obtatec.gsp.demo.DemoActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.StubServer;

/** Sign-in for a game token through the SDK's own login screen, as the example host asks for it. */
@RunWith(RobolectricTestRunner.class)
public class GioneeAccountLoginTest {
    private Screens screens;

    @Before
    public void setUp() {
        StubServer.start();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
        DemoActivity.RESULTS.clear();
        screens = new Screens(Robolectric.buildActivity(AccountActivity.class).setup().get());
    }

    @Test
    public void signsInAndReturnsTheGameToken() throws Exception {
        screens.press("login");
        screens.runUntil(() -> false, 2000);
        screens.type("username_edittext", "13800000001");
        screens.type("password_edittext", "secret1");
        screens.press("Sign in");
        screens.runUntil(() -> !DemoActivity.RESULTS.isEmpty(), 10000);
        String line = DemoActivity.RESULTS.get(0);
        assertTrue(line, line.startsWith("login: {"));
        JSONObject result = new JSONObject(line.substring("login: ".length()));
        assertEquals("13800000001", result.getString("tel_no"));
        assertTrue(result.getJSONObject("token").has("token"));
    }
}
