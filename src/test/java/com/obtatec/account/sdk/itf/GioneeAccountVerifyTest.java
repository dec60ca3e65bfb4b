package com.obtatec.account.sdk.itf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.obtatec.account.activity.BindMobileActivity;
import com.obtatec.account.sdk.itf.listener.GetAmigoAccountInfoListener;
import com.obtatec.account.sdk.itf.listener.LoginResultListener;
import com.obtatec.account.sdk.itf.listener.VerifyListener;
import com.obtatec.account.sdk.itf.vo.LoginInfo;
import com.obtatec.gsp.demo.AccountActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * Bind phone and verify: the SDK opens the account app's screens (its stand-in bind screen; verify
 * is not on this device) through its assist screen and hands their answer to the caller's listener.
 */
@RunWith(RobolectricTestRunner.class)
public class GioneeAccountVerifyTest {
    private final List<Object> results = new ArrayList<>();
    private Activity host;
    private Screens screens;
    private GioneeAccount account;

    @Before
    public void setUp() {
        SignIn.start();
        host = Robolectric.buildActivity(AccountActivity.class).setup().get();
        screens = new Screens(host);
        account = GioneeAccount.getInstance(host);
    }

    private VerifyListener verifyListener() {
        return new VerifyListener() {
            public void onSucess(Object result) {
                results.add("verified");
            }

            public void onCancel(Object result) {
                results.add("cancelled");
            }
        };
    }

    private LoginInfo info() {
        LoginInfo info = new LoginInfo();
        info.setName("13800000041");
        info.setUid("u41");
        return info;
    }

    @Test
    public void verifiesThroughTheAccountAppAndKeepsAPendingLogin() throws Exception {
        LoginResultListener pendingLogin = new LoginResultListener() {
            public void onSucess(Object result) {
            }

            public void onCancel(Object result) {
            }

            public void onError(Object result) {
            }
        };
        GioneeAccount.GioneeAccountBaseListenerMap.put(GioneeAccount.START_LOGIN, pendingLogin);
        account.verify(host, info(), verifyListener());
        screens.runUntil(() -> screens.outsideScreen() != null, 3000);
        assertEquals("com.obtatec.account.activity.AuthenticationActivity", screens.outsideScreen());
        screens.answerOutside(Activity.RESULT_OK);
        screens.runUntil(() -> !results.isEmpty(), 3000);
        assertEquals("verified", results.get(0));
        assertSame(pendingLogin, GioneeAccount.GioneeAccountBaseListenerMap.get(GioneeAccount.START_LOGIN));
    }

    @Test
    public void aVerifyLeftUnansweredIsCancelled() throws Exception {
        account.verify(host, info(), verifyListener());
        screens.runUntil(() -> screens.outsideScreen() != null, 3000);
        screens.answerOutside(Activity.RESULT_CANCELED);
        screens.runUntil(() -> !results.isEmpty(), 3000);
        assertEquals("cancelled", results.get(0));
    }

    @Test
    public void bindsThePhoneThroughTheAccountApp() throws Exception {
        account.bindPhone(host, new GetAmigoAccountInfoListener() {
            public void onComplete(Object result) {
                results.add(result);
            }

            public void onCancel(Object result) {
                results.add("cancelled");
            }
        });
        screens.runUntil(() -> screens.top() instanceof BindMobileActivity, 3000);
        screens.type("android:id/edit", "13900000042");
        screens.press("Bind");
        screens.runUntil(() -> !results.isEmpty(), 3000);
        assertEquals("13900000042", ((LoginInfo) results.get(0)).getName());
    }

    @Test
    public void aBindWithoutTheAccountAppIsCancelled() throws Exception {
        // Android refuses a screen that no app on the device has: here, the account app's bind screen.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        account.bindPhone(host, new GetAmigoAccountInfoListener() {
            public void onComplete(Object result) {
                results.add(result);
            }

            public void onCancel(Object result) {
                results.add("cancelled");
            }
        });
        screens.runUntil(() -> !results.isEmpty(), 3000);
        assertEquals("cancelled", results.get(0));
    }
}
