package com.obtatec.account.sdk.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;

import com.obtatec.account.aidl.GNAccountInterface;
import com.obtatec.account.sdk.core.db.DaoFactory;
import com.obtatec.account.sdk.core.db.accountinfo.vo.PlayerInfoRowEntity;
import com.obtatec.account.sdk.core.manager.CommandManager;
import com.obtatec.account.sdk.core.manager.HandlerManager;
import com.obtatec.account.sdk.core.utils.HttpUtil;
import com.obtatec.account.sdk.core.vo.httpParVo.macVerify.GetTokenHttpParVo;
import com.obtatec.account.sdk.itf.GioneeAccount;
import com.obtatec.account.sdk.itf.SignIn;
import com.obtatec.account.sdk.itf.listener.ResultListener;
import com.obtatec.account.sdk.itf.listener.IsLoginedListener;
import com.obtatec.account.sdk.itf.task.islogin.IsAccountLoginByAppidTask;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The account service: its binder (the AIDL methods the SDK's tasks call) and its HTTP command bus. */
@RunWith(RobolectricTestRunner.class)
public class AccountServiceTest {
    private Application app;
    private final List<Object> results = new ArrayList<>();

    @Before
    public void setUp() {
        app = SignIn.start();
    }

    private void waitFor(int count) throws Exception {
        for (int i = 0; i < 300 && results.size() < count; i++) {
            ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS);
            for (Intent service; (service = shadowOf(app).getNextStartedService()) != null; ) {
                Robolectric.buildService(AccountService.class, service).create().startCommand(0, 1);
            }
            Thread.sleep(20);
        }
    }

    @Test
    public void servesTheSignedInAccountThroughItsBinder() throws Exception {
        SignIn.signIn("13800000021", "pw21");
        IBinder binder = Robolectric.buildService(AccountService.class).create().get().onBind(new Intent());
        GNAccountInterface service = GNAccountInterface.Stub.asInterface(binder);
        JSONObject info = new JSONObject(service.getInfo(SignIn.APP_ID));
        assertEquals("13800000021", info.getString("tel_no"));
        assertTrue(info.getJSONObject("token").getString("token").length() > 0);
        Map bi = service.getBIInfo(SignIn.APP_ID);
        assertEquals(info.getString("user_id"), bi.get("u"));
        assertTrue(String.valueOf(bi.get("player_nickname")).startsWith("player"));
        assertEquals("login", new JSONObject(service.getAccountStatus()).getString("status"));

        // A task of the SDK bound to this app's own service.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, AccountService.class), binder);
        IsAccountLoginByAppidTask task = new IsAccountLoginByAppidTask(new IsLoginedListener() {
            public void onLogin() {
                results.add("login");
            }

            public void onUnLogin() {
                results.add("unlogin");
            }

            public void onError(Object o) {
                results.add("error " + o);
            }
        }, app);
        task.setPackageName(app.getPackageName());
        task.execute(SignIn.APP_ID);
        waitFor(1);
        assertEquals("login", results.get(0));
    }

    @Test
    public void givesThePlayerNameWithAQuoteInValidJson() throws Exception {
        SignIn.signIn("13800000024", "pw24");
        PlayerInfoRowEntity player = DaoFactory.getAccountInfoMainDao().getLastPlayerInfo(SignIn.APP_ID);
        player.setNa("Tom \"Ace\"");
        DaoFactory.getAccountInfoMainDao().persistAccountPlayerInfoRowEntityToDB(player);
        IBinder binder = Robolectric.buildService(AccountService.class).create().get().onBind(new Intent());
        JSONObject info = new JSONObject(GNAccountInterface.Stub.asInterface(binder).getInfo(SignIn.APP_ID));
        assertEquals("Tom \"Ace\"", info.getString("player_na"));
    }

    @Test
    public void runsCommandsAndAnswersTheScreenThatSentThem() throws Exception {
        SignIn.signIn("13800000022", "pw22");
        HandlerManager.addHandler("TokenScreen", new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                results.add(msg.what + " " + msg.getData().getString("token") + " " + msg.getData().getInt("r"));
            }
        });
        GetTokenHttpParVo ok = new GetTokenHttpParVo(SignIn.APP_ID, null);
        CommandManager.getToken("TokenScreen", ok);
        waitFor(1);
        assertTrue(String.valueOf(results), results.get(0).toString().startsWith("120 "));
        CommandManager.getToken("TokenScreen", new GetTokenHttpParVo("", null));
        waitFor(2);
        assertTrue(String.valueOf(results), results.get(1).toString().startsWith("20 null"));
        HandlerManager.removeHandler("TokenScreen");
    }

    @Test
    public void autoLogsTheAccountInToAnotherGameThroughTheService() throws Exception {
        SignIn.signIn("13800000023", "pw23");
        IBinder binder = Robolectric.buildService(AccountService.class).create().get().onBind(new Intent());
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, AccountService.class), binder);
        GNAccountSDKApplication session = GNAccountSDKApplication.getInstance();
        GioneeAccount.getInstance(app).callPhoneAutoLoginTask(app, SignIn.OTHER_APP_ID, session.getUser_id(), session.getPass_key(),
                new ResultListener() {
                    public void onSuccess(Object result) {
                        results.add("signed in");
                    }

                    public void onFail(Object result) {
                        results.add("failed");
                    }
                });
        waitFor(1);
        assertEquals("signed in", results.get(0));
        assertTrue(GNAccountInterface.Stub.asInterface(binder).isAccountLoginByAppid(SignIn.OTHER_APP_ID));
    }

    @Test
    public void takesAReplyWithoutContentTypeOnAPhoneWithoutMobileData() {
        // A Wi-Fi-only device has no mobile network info.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        assertFalse(HttpUtil.ContentTypeIsWrong(null));
    }
}
