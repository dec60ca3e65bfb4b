package com.obtatec.gsp.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.obtatec.gsp.GnEType;
import com.obtatec.gsp.app.PlatformAccount;
import com.obtatec.gsp.app.PlatformApp;
import com.obtatec.gsp.service.account.sdk.listener.AmigoTokenListener;
import com.obtatec.gsp.service.account.sdk.listener.IGetPlayerIdListener;
import com.obtatec.gsp.service.account.sdk.listener.IGnCommonListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/** The platform's account queries and wallet screens, answered by the platform app. */
@RunWith(RobolectricTestRunner.class)
public class GnCommplatformImplForBaseTest {
    private final List<String> results = new CopyOnWriteArrayList<>();
    private Activity activity;
    private GnCommplatformImplForBase platform;

    @Before
    public void setUp() {
        PlatformApp.install(RuntimeEnvironment.getApplication());
        PlatformAccount.signOut();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        platform = (GnCommplatformImplForBase) GnCommplatformImplForBase.getInstance(activity);
        platform.init(activity, GnEType.GAME, "demo-app-key");
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            Thread.sleep(20);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    @Test
    public void accountQueriesFollowTheSignedInAccount() throws Exception {
        AmigoTokenListener token = new AmigoTokenListener() {
            @Override
            public void onComplete(String token, String userId, String sessionKey, String refreshToken) {
                results.add("token " + userId + " " + token);
            }

            @Override
            public void onUnlogin() {
                results.add("unlogin");
            }

            @Override
            public void onError(Exception e) {
                results.add("error");
            }
        };
        assertFalse(platform.isAccountLogin(activity));
        platform.getAmigoToken(activity, token);
        await(() -> results.size() == 1);
        assertEquals("unlogin", results.get(0));
        String signedIn = PlatformAccount.signIn();
        assertTrue(platform.isAccountLogin(activity));
        platform.getAmigoToken(activity, token);
        platform.getPlayerId(activity, new IGetPlayerIdListener() {
            @Override
            public void onComplete(String playerId) {
                results.add("player " + playerId);
            }

            @Override
            public void onError(Exception e) {
            }
        });
        platform.getPhoneNumberForGameSDK(activity, new IGnCommonListener() {
            @Override
            public void onComplete(String result) {
                results.add("phone " + result);
            }

            @Override
            public void onError(Exception e) {
            }
        });
        await(() -> results.size() == 4);
        assertTrue(results.contains("token " + PlatformAccount.USER_ID + " " + signedIn));
        assertTrue(results.contains("player " + PlatformAccount.PLAYER_ID));
        assertTrue(results.contains("phone " + PlatformAccount.PHONE));
    }

    @Test
    public void walletScreensAreThePlatformAppsByAction() {
        Bundle para = new Bundle();
        platform.startGoldRechargeActivity(activity, "2", null, para);
        Intent recharge = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.obtatec.pay.components.activities.GoldRechargeActivity", recharge.getAction());
        assertEquals("demo-app-key", recharge.getStringExtra("app_id"));
        assertEquals("2", recharge.getStringExtra("come_form"));
        platform.startMyBankCardActivity(activity, null, para);
        Intent bankCard = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.obtatec.pay.epay.components.activities.CommonComeFormActivity", bankCard.getAction());
        assertEquals("com.obtatec.pay.epay.components.activities.MyBankCardActivity",
                bankCard.getStringExtra("target_activity_action"));
    }
}
