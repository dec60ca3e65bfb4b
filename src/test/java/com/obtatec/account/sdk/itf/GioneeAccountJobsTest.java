package com.obtatec.account.sdk.itf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import com.obtatec.account.sdk.activity.AssistActivity;
import com.obtatec.account.sdk.core.AccountService;
import com.obtatec.account.sdk.itf.constants.ResponseCode;
import com.obtatec.account.sdk.itf.listener.ChangeMobileListener;
import com.obtatec.account.sdk.itf.listener.GetInfoListener;
import com.obtatec.account.sdk.itf.listener.GetLoginInfoListener;
import com.obtatec.account.sdk.itf.listener.GetUserProfileListener;
import com.obtatec.account.sdk.itf.listener.LoginResultListener;
import com.obtatec.account.sdk.itf.listener.LoginStatusListener;
import com.obtatec.account.sdk.itf.listener.SetUserProfileListener;
import com.obtatec.account.sdk.itf.listener.VerifyListener;
import com.obtatec.account.sdk.itf.utils.Function;
import com.obtatec.account.sdk.itf.vo.BiInfo;
import com.obtatec.account.sdk.itf.vo.ErrorInfo;
import com.obtatec.account.sdk.itf.vo.LoginInfo;
import com.obtatec.account.sdk.itf.vo.Md;
import com.obtatec.account.sdk.itf.vo.Phone;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** The host calls of GioneeAccount that need no screen, for an account signed in on this device. */
@RunWith(RobolectricTestRunner.class)
public class GioneeAccountJobsTest {
    private Application app;
    private GioneeAccount account;
    private final List<Object> results = new ArrayList<>();

    @Before
    public void setUp() {
        app = SignIn.start();
        account = GioneeAccount.getInstance(app);
    }

    private void waitForResult() throws Exception {
        for (int i = 0; i < 200 && results.isEmpty(); i++) {
            ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
    }

    @Test
    public void givesTheTokenOfTheSignedInAccount() throws Exception {
        SignIn.signIn("13800000011", "pw11");
        account.getTokenByAppID(app, SignIn.APP_ID, new LoginResultListener() {
            public void onSucess(Object result) {
                results.add(result);
            }

            public void onCancel(Object result) {
                results.add("cancel");
            }

            public void onError(Object result) {
                results.add("error " + result);
            }
        });
        waitForResult();
        JSONObject token = new JSONObject((String) results.get(0));
        assertEquals("13800000011", token.getString("tel_no"));
        assertTrue(token.getJSONObject("token").getString("token").length() > 0);
    }

    @Test
    public void reportsUnloginForTheTokenOfAnotherGameWithNobodySignedIn() throws Exception {
        // Another game with the account SDK, whose account service (the SDK's own) has nobody signed in.
        ActivityInfo otherSdk = new ActivityInfo();
        otherSdk.packageName = "com.other.game";
        otherSdk.name = "com.obtatec.account.sdk.activity.AssistActivity";
        otherSdk.metaData = new Bundle();
        otherSdk.metaData.putString("version", "1.0.0");
        shadowOf(app.getPackageManager()).addOrUpdateActivity(otherSdk);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName("com.other.game", AccountService.class.getName()),
                Robolectric.buildService(AccountService.class).create().get().onBind(new Intent()));
        account.getTokenByAppID(app, "com.other.game", SignIn.APP_ID, new LoginResultListener() {
            public void onSucess(Object result) {
                results.add(result);
            }

            public void onCancel(Object result) {
                results.add("cancel");
            }

            public void onError(Object result) {
                results.add(result);
            }
        });
        waitForResult();
        assertEquals(ResponseCode.UNLOGIN, ((ErrorInfo) results.get(0)).getCode());
    }

    @Test
    public void tellsTheAccountState() {
        assertFalse(account.isMainAccountLogin(app));
        SignIn.signIn("13800000012", "pw12");
        assertTrue(account.isMainAccountLogin(app));
        assertEquals("13800000012", account.getMainAccountTn(app));
        assertTrue(account.getMainAccountUserId(app).length() > 0);
        assertFalse("the account app stand-in has nobody signed in", account.isAccountLogin());
    }

    @Test
    public void givesTheBiInfoWithThePlayerName() throws Exception {
        SignIn.signIn("13800000013", "pw13");
        account.getBiInfo(app, app.getPackageName(), SignIn.APP_ID, new GetInfoListener() {
            public void onSucess(Object result) {
                results.add(result);
            }

            public void onError(Object result) {
                results.add("error " + result);
            }
        });
        waitForResult();
        BiInfo info = (BiInfo) results.get(0);
        assertEquals("13800000013", info.getTn());
        assertTrue(info.getPlayerNickName(), info.getPlayerNickName().startsWith("player"));
        assertEquals(account.getMainAccountUserId(app), info.getUid());
    }

    @Test
    public void givesTheSignedInPhoneAccount() throws Exception {
        SignIn.signIn("13800000014", "pw14");
        account.getMainLoginInfo(app, new GetLoginInfoListener() {
            public void onUnLogin() {
                results.add("unlogin");
            }

            public void onPhoneLogin(LoginInfo info) {
                results.add(info);
            }

            public void onSinaWeiBoLogin(LoginInfo info) {
            }

            public void onQQLogin(LoginInfo info) {
            }

            public void onEmailLogin(LoginInfo info) {
            }

            public void onUnKownLogin(LoginInfo info) {
            }

            public void onError(Object result) {
                results.add("error " + result);
            }
        });
        waitForResult();
        assertTrue(String.valueOf(results), results.get(0) instanceof Phone);
        assertEquals("13800000014", ((LoginInfo) results.get(0)).getName());
    }

    @Test
    public void savesAndReadsTheProfile() throws Exception {
        SignIn.signIn("13800000015", "pw15");
        String uid = account.getMainAccountUserId(app);
        Md md = new Md();
        md.setNim("Nick");
        md.setLoc("Hangzhou");
        account.setUserProfile(app, SignIn.APP_ID, uid, md, new SetUserProfileListener() {
            public void onComplete(Object result) {
                results.add("saved");
            }

            public void onError(Object result) {
                results.add("error");
            }

            public void onCancel(Object result) {
            }
        });
        waitForResult();
        assertEquals("saved", results.remove(0));
        account.getUserProfile(app, SignIn.APP_ID, uid, new GetUserProfileListener() {
            public void onComplete(Object result) {
                results.add(result);
            }

            public void onError(Object result) {
                results.add("error " + result);
            }

            public void onCancel(Object result) {
            }
        });
        waitForResult();
        Md read = (Md) results.get(0);
        assertEquals("Nick", read.getNim());
        assertEquals("Hangzhou", read.getLoc());
    }

    @Test
    public void logsOutAndTellsTheLoginStatusListener() throws Exception {
        SignIn.signIn("13800000016", "pw16");
        String uid = account.getMainAccountUserId(app);
        account.registeLoginStatusListener(new LoginStatusListener() {
            public void onLogin(String result) {
                results.add("login " + result);
            }

            public void onLoginout(String result) {
                results.add("logout " + result);
            }
        });
        account.logoutMainAccount(app, new VerifyListener() {
            public void onSucess(Object result) {
            }

            public void onCancel(Object result) {
            }
        });
        waitForResult();
        assertFalse(account.isMainAccountLogin(app));
        assertEquals("logout " + uid, results.get(0));
    }

    @Test
    public void tellsTheLoginSyncListenerTheTokenWhenTheAccountAppSignsIn() throws Exception {
        SignIn.signIn("13800000017", "pw17");
        // The account app's account service, which the listener's token task asks: the SDK's own.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, AccountService.class),
                Robolectric.buildService(AccountService.class).create().get().onBind(new Intent()));
        account.registeLoginSyncListener(new LoginStatusListener() {
            public void onLogin(String result) {
                results.add(result);
            }

            public void onLoginout(String result) {
                results.add("logout " + result);
            }
        }, SignIn.APP_ID);
        app.sendBroadcast(new Intent("com.obtatec.account.broadcast.loginresult").putExtra("login_result", "login")
                .putExtra("u", account.getMainAccountUserId(app)));
        waitForResult();
        assertEquals("13800000017", new JSONObject((String) results.get(0)).getString("tel_no"));
    }

    @Test
    public void changeMobileListenerStaysRegisteredWhenSetAgain() throws Exception {
        ChangeMobileListener listener = phone -> results.add(phone);
        account.registeChangeMobileListener(listener);
        account.registeChangeMobileListener(listener);
        app.sendBroadcast(new Intent("com.obtatec.changeMobileSucess").putExtra("newPhoneNumber", "13900000000")
                .putExtra("newPhoneUid", "u1"));
        waitForResult();
        assertEquals("13900000000", ((Phone) results.get(0)).getName());
    }

    @Test
    public void answersTheCapabilityChecks() {
        assertFalse(GioneeAccount.isAmigoAccountInstalled(app));
        assertEquals("1.0.0", account.getSDKVersion(app, app.getPackageName()));
        assertFalse(account.isFunctionExist(app, Function.PERSONAL_ACTIVITY));
        assertNull(account.getSDKVersion(app, "com.other.game"));
    }

    @Test
    public void opensTheLoginFromTheApplicationContextWhenSignedOut() throws Exception {
        account.openLoginActivity(app, SignIn.APP_ID, new LoginResultListener() {
            public void onSucess(Object result) {
            }

            public void onCancel(Object result) {
            }

            public void onError(Object result) {
            }
        });
        for (int i = 0; i < 200 && shadowOf(app).peekNextStartedActivity() == null; i++) {
            ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        assertEquals(AssistActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
