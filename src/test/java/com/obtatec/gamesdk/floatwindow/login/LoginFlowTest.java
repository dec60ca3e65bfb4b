package com.obtatec.gamesdk.floatwindow.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;

import com.obtatec.gamesdk.business.core.GameSdkManager;
import com.obtatec.gamesdk.business.SdkHoldingActivity;
import com.obtatec.gamesdk.floatwindow.antictiontip.AddtictionTipManager;
import com.obtatec.gamesdk.floatwindow.support.FloatWindowRes;
import com.obtatec.gameservice.utils.PrefsUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.account.GameAccountCache;
import app.sdk.core.SdkTestBase;
import stubs.server.StubServer;

/** The login's follow-ups that ask the game center: the welfare guide (at most once a day) and the anti-addiction data. */
@RunWith(RobolectricTestRunner.class)
public class LoginFlowTest extends SdkTestBase {

    @Before
    public void logIn() {
        GameAccountCache.init(app);
        GameAccountCache.getInstance().saveGameAccount("13800000001", "u100", "token");
        GameSdkManager.getInstance().init(app, "demo-app-key");
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        GameSdkManager.getInstance().addActivity(game);
    }

    @After
    public void stopTimers() {
        LoginFlow.cancelTimer();
    }

    @Test
    public void theWelfareGuideOpensUnlessItWasShownWithinADay() {
        int asked = requests("/Api/Sdk_Wealguide/index");
        PrefsUtils.putLong("not_show_welfare_one_day", System.currentTimeMillis());
        LoginFlow.afterRealNameCheck();
        PrefsUtils.putLong("not_show_welfare_one_day", System.currentTimeMillis() - 86400001L);
        LoginFlow.afterRealNameCheck();
        waitFor(() -> {
            Intent next = shadowOf(app).peekNextStartedActivity();
            return next != null && "amigoplay.intent.action.WELFARE_GUIDE".equals(next.getStringExtra("fragmentName"));
        });
        assertEquals(asked + 1, requests("/Api/Sdk_Wealguide/index"));
        // The page's "Not show again" marks it shown, so the next login within a day skips it.
        Activity guide = Robolectric.buildActivity(SdkHoldingActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        ((CheckBox) guide.findViewById(FloatWindowRes.IdRes.not_show_checkbox)).setChecked(true);
        assertTrue(System.currentTimeMillis() - PrefsUtils.getLong("not_show_welfare_one_day", 0L) < 86400000L);
    }

    @Test
    public void theAntiAddictionDataConfiguresTheTip() {
        LoginFlow.fetchAntiAddictionInfo();
        waitFor(() -> AddtictionTipManager.getInstance().isConfigured());
        AddtictionTipManager.getInstance().release();
    }

    private static int requests(String path) {
        int count = 0;
        for (String request : StubServer.requests()) {
            if (request.contains(path)) {
                count++;
            }
        }
        return count;
    }
}
