package com.obtatec.gamesdk.floatwindow.realname;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import com.obtatec.gamesdk.business.core.GameSdkManager;
import com.obtatec.gamesdk.floatwindow.login.LoginFlow;
import com.obtatec.gamesdk.floatwindow.supervise.SuperviseManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import app.account.GameAccountCache;
import app.sdk.core.SdkTestBase;
import stubs.server.FloatWindowStub;

import static org.robolectric.Shadows.shadowOf;

/** The dialogs over the game: real-name commit and the guardian's supervision. */
@RunWith(RobolectricTestRunner.class)
public class RealNameFlowTest extends SdkTestBase {

    @Before
    public void putTheGameOnTop() {
        GameAccountCache.init(app);
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        GameSdkManager.getInstance().addActivity(game);
    }

    @After
    public void closeDialogs() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        RealNameManager.getInstance().dismissAll();
        LoginFlow.cancelTimer();
        FloatWindowStub.guard(app.getPackageName(), 0);
    }

    @Test
    public void aCommittedNameAndIdNumberShowTheCountdownTips() {
        LoginFlow.submitRealName("Zhang San", "11010519491231002X");
        waitFor(() -> isShowing(RealNameCountdownDialog.class));
    }

    @Test
    public void theThirdPartysCheckNamesTheSignedInPlayer() {
        GameAccountCache.getInstance().saveGameAccount("13800000009", "uid9", "token9");
        RealNameManager.getInstance().showVerifyDialog(true);
        String url = shadowOf(find((android.view.ViewGroup) ShadowDialog.getLatestDialog().getWindow().getDecorView()))
                .getLastLoadedUrl();
        assertTrue(url, url.contains("uname=13800000009&puuid=uid9&"));
    }

    @Test
    public void theGuardianDialogShowsWhenTheSupervisedTimeIsPlayed() {
        FloatWindowStub.guard(app.getPackageName(), 1);
        SuperviseManager.getInstance().requestConfig();
        waitFor(() -> {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog != null && dialog.isShowing() && "SuperviseDialog".equals(dialog.getClass().getSimpleName());
        });
    }

    private static ThirdVerifyWebView find(android.view.ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            android.view.View child = group.getChildAt(i);
            ThirdVerifyWebView web = child instanceof ThirdVerifyWebView ? (ThirdVerifyWebView) child
                    : child instanceof android.view.ViewGroup ? find((android.view.ViewGroup) child) : null;
            if (web != null) {
                return web;
            }
        }
        return null;
    }

    private static boolean isShowing(Class<? extends Dialog> type) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return type.isInstance(dialog) && dialog.isShowing();
    }
}
