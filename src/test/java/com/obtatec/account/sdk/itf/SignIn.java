package com.obtatec.account.sdk.itf;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.obtatec.account.sdk.core.Assist.HttpTaskCommandAssistInfo;
import com.obtatec.account.sdk.core.commond.HttpTaskCommand;
import com.obtatec.account.sdk.core.db.DaoFactory;
import com.obtatec.account.sdk.core.gnHttpTaskHandler.login.GSPLoginGnHttpTaskHandler;
import com.obtatec.account.sdk.core.utils.GnSDKCommonUtils;
import com.obtatec.account.sdk.core.vo.httpParVo.base64Verify.GSPLoginHttpParVo;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import stubs.server.StubServer;

/** Test set-up: the stand-in server, the host's SDK start, and a signed-in account (the login screen's command, run directly). */
public final class SignIn {
    public static final String APP_ID = "demo-app";
    public static final String OTHER_APP_ID = "other-game";

    private SignIn() {
    }

    public static Application start() {
        StubServer.start();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
        GioneeAccount.inite(app);
        // The change-of-phone receiver is kept once made, on the previous test's application: a new process has none.
        ReflectionHelpers.setField(GioneeAccount.getInstance(app), "mGNAccountChangePhoneReceiver", null);
        // The SDK keeps its database open in a static across tests: start each one with no account.
        DaoFactory.getAccountInfoMainDao().clearAll();
        GnSDKCommonUtils.initStatus();
        DaoFactory.getAccountInfoMainDao().deletePlayerInfo(APP_ID);
        DaoFactory.getAccountInfoMainDao().deletePlayerInfo(OTHER_APP_ID);
        return app;
    }

    public static Object signIn(String tn, String password) {
        GSPLoginHttpParVo vo = new GSPLoginHttpParVo(APP_ID, null, "vtext", "", password, tn, "");
        return new GSPLoginGnHttpTaskHandler(new HttpTaskCommand(new HttpTaskCommandAssistInfo().setActivityName("test"), vo)).excute();
    }
}
