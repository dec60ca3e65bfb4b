package com.obtatec.account.sdk.itf;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.obtatec.account.sdk.core.Assist.HttpTaskCommandAssistInfo;
import com.obtatec.account.sdk.core.commond.HttpTaskCommand;
import com.obtatec.account.sdk.core.gnHttpTaskHandler.login.GSPLoginGnHttpTaskHandler;
import com.obtatec.account.sdk.core.vo.httpParVo.base64Verify.GSPLoginHttpParVo;

import org.robolectric.RuntimeEnvironment;

import stubs.server.StubServer;

/** Test set-up: the stand-in server, the host's SDK start, and a signed-in account (the login screen's command, run directly). */
final class SignIn {
    static final String APP_ID = "demo-app";

    private SignIn() {
    }

    static Application start() {
        StubServer.start();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
        GioneeAccount.inite(app);
        GioneeAccount.getInstance(app);
        return app;
    }

    static Object signIn(String tn, String password) {
        GSPLoginHttpParVo vo = new GSPLoginHttpParVo(APP_ID, null, "vtext", "", password, tn, "");
        return new GSPLoginGnHttpTaskHandler(new HttpTaskCommand(new HttpTaskCommandAssistInfo().setActivityName("test"), vo)).excute();
    }
}
