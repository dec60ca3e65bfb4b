package com.obtatec.account.sdk.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.obtatec.account.sdk.core.activity.SDKPersonalDataActivity;
import com.obtatec.account.sdk.core.area.SDKCityActivity;
import com.obtatec.account.sdk.core.area.SDKProviceActivity;
import com.obtatec.account.sdk.core.manager.NotificationMgr;
import com.obtatec.account.sdk.core.manager.StatisticsManager;
import com.obtatec.account.sdk.core.utils.ProfileUtil;
import com.obtatec.account.sdk.core.utils.ResourceUtil;
import com.obtatec.account.sdk.itf.Screens;
import com.obtatec.account.sdk.itf.SignIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import stubs.server.StubServer;

/** The personal-data screen with the province/city chooser, the statistics upload and the notifications. */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {
    private Application app;

    @Before
    public void setUp() {
        app = SignIn.start();
    }

    @Test
    public void choosesTheAreaOnThePersonalDataScreen() throws Exception {
        SignIn.signIn("13800000031", "pw31");
        Screens screens = new Screens(Robolectric.buildActivity(SDKPersonalDataActivity.class, new Intent(app, SDKPersonalDataActivity.class))
                .setup().get());
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1)); // the screen drops taps in the first 0.7 s
        screens.clickItem("Area");
        screens.runUntil(() -> screens.top() instanceof SDKProviceActivity, 3000);
        screens.clickItem("浙江");
        screens.runUntil(() -> screens.top() instanceof SDKCityActivity, 3000);
        screens.clickItem("杭州");
        screens.runUntil(() -> ProfileUtil.getProfileFromSP() != null && "杭州".equals(ProfileUtil.getProfileFromSP().getLoc()), 5000);
        assertEquals("杭州", ProfileUtil.getProfileFromSP().getLoc());
    }

    @Test
    public void labelsTheGenderRowOnThePersonalDataScreen() throws Exception {
        SignIn.signIn("13800000033", "pw33");
        Activity screen = Robolectric.buildActivity(SDKPersonalDataActivity.class, new Intent(app, SDKPersonalDataActivity.class))
                .setup().get();
        ListView rows = (ListView) screen.findViewById(ResourceUtil.getId("lv"));
        assertEquals("Gender", ((TextView) rows.getChildAt(4).findViewById(ResourceUtil.getId("prompt"))).getText().toString());
    }

    @Test
    public void uploadsStatistics() throws Exception {
        int before = StubServer.requests().size();
        StatisticsManager.getInstance().addStatisticsByopenLoginPage(SignIn.APP_ID);
        for (int i = 0; i < 100 && !String.valueOf(StubServer.requests().subList(before, StubServer.requests().size()))
                .contains("/account/statistics"); i++) {
            Thread.sleep(50);
        }
        assertTrue(String.valueOf(StubServer.requests().subList(before, StubServer.requests().size())).contains("/account/statistics"));
    }

    @Test
    public void notifiesARegisteredAccount() {
        NotificationMgr.sendNotification(0, "13800000032", "pw32", "u32", "pk32");
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        assertEquals("Registered", shadowOf(shadowOf(manager).getAllNotifications().get(0)).getContentTitle());
    }
}
