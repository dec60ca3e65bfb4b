package com.obtatec.account.sdk.itf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.obtatec.account.sdk.core.activity.SDKAccountChangeActivity;
import com.obtatec.account.sdk.core.activity.SDKAuthorizationActivity;
import com.obtatec.account.sdk.core.activity.SDKLoginingActivity;
import com.obtatec.gsp.demo.AccountActivity;
import com.obtatec.gsp.demo.DemoActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;

/** Sign-in for a game token through the SDK's own screens, as the example host asks for it. */
@RunWith(RobolectricTestRunner.class)
public class GioneeAccountLoginTest {
    private Screens screens;

    @Before
    public void setUp() {
        SignIn.start();
        DemoActivity.RESULTS.clear();
        screens = new Screens(Robolectric.buildActivity(AccountActivity.class).setup().get());
    }

    private JSONObject result(String call) {
        String line = DemoActivity.RESULTS.get(0);
        assertTrue(line, line.startsWith(call + ": {"));
        try {
            return new JSONObject(line.substring(call.length() + 2));
        } catch (Exception e) {
            throw new AssertionError(line, e);
        }
    }

    private void loginScreen(String tn, String password) throws Exception {
        screens.press("login");
        screens.runUntil(() -> false, 1500);
        screens.type("username_edittext", tn);
        screens.type("password_edittext", password);
        screens.press("Sign in");
    }

    @Test
    public void signsInAndReturnsTheGameToken() throws Exception {
        loginScreen("13800000001", "secret1");
        screens.runUntil(() -> !DemoActivity.RESULTS.isEmpty(), 10000);
        JSONObject result = result("login");
        assertEquals("13800000001", result.getString("tel_no"));
        assertEquals("player" , result.getString("player_na").replaceAll("\\d", ""));
        assertTrue(result.getJSONObject("token").getString("token").length() > 0);
    }

    @Test
    public void aWrongPasswordIsRefusedOnTheLoginScreen() throws Exception {
        SignIn.signIn("13800000002", "right");
        SignIn.start();
        loginScreen("13800000002", "wrong");
        screens.runUntil(() -> ShadowToast.getLatestToast() != null, 8000);
        assertEquals("Wrong account or password", ShadowToast.getTextOfLatestToast());
        assertTrue(DemoActivity.RESULTS.isEmpty());
        EditText password = (EditText) screens.root().findViewById(screens.top().getResources()
                .getIdentifier("password_edittext", "id", screens.top().getPackageName()));
        assertEquals("", password.getText().toString());
    }

    @Test
    public void anEmptyPhoneNumberIsNotSent() throws Exception {
        int before = StubServer.requests().size();
        loginScreen("", "secret");
        screens.runUntil(() -> false, 1500);
        EditText number = (EditText) screens.root().findViewById(screens.top().getResources()
                .getIdentifier("username_edittext", "id", screens.top().getPackageName()));
        assertEquals("Enter your phone number", String.valueOf(number.getError()));
        for (String request : StubServer.requests().subList(before, StubServer.requests().size())) {
            assertFalse(request, request.contains("/account/login"));
        }
    }

    @Test
    public void signsInAgainThroughTheAutoLoginScreen() throws Exception {
        SignIn.signIn("13800000003", "secret3");
        screens.press("login");
        screens.runUntil(() -> !DemoActivity.RESULTS.isEmpty(), 10000);
        assertTrue(screens.seen(SDKLoginingActivity.class));
        assertEquals("13800000003", result("login").getString("tel_no"));
    }

    @Test
    public void authorizesAnotherGameOnTheAuthorizationScreen() throws Exception {
        SignIn.signIn("13800000004", "secret4");
        screens.press("authorize");
        screens.runUntil(() -> screens.top() instanceof SDKAuthorizationActivity, 3000);
        screens.press("Authorize and sign in");
        screens.runUntil(() -> !DemoActivity.RESULTS.isEmpty(), 10000);
        JSONObject result = result("authorize");
        assertEquals("13800000004", result.getString("tel_no"));
        assertEquals(SignIn.OTHER_APP_ID, result.getJSONObject("token").getString("a"));
    }

    @Test
    public void signsInOnTheAccountSwitchScreenWhenATokenIsAskedUnsignedIn() throws Exception {
        screens.press("token");
        screens.runUntil(() -> screens.top() instanceof SDKAccountChangeActivity, 3000);
        screens.type("tn_edittext_actv", "13800000005");
        screens.type("password_edittext", "secret5");
        screens.press("Sign in");
        screens.runUntil(() -> !DemoActivity.RESULTS.isEmpty(), 10000);
        assertEquals("13800000005", result("token").getString("tel_no"));
    }
}
