package com.obtatec.gameservice.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Environment;

import app.lorvotra.support.BitmapManager;
import app.sdk.core.GameSdk;
import app.sdk.core.SdkTestBase;

import com.obtatec.gameservice.utils.PrefsUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowProcess;

import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class GamePromptsTest extends SdkTestBase {

    @Test
    public void quitDialogShowsTheDrainagePromoAndReportsTheChoice() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The image cache sits on external storage, now mounted.
        BitmapManager.resetCacheDir();
        PrefsUtils.putString2("quit_game_type", "");
        QuitInfoManager.getInstance().fetchDrainageSet();
        waitFor(() -> PrefsUtils.getBoolean("show_image", false));
        assertEquals("LorvoTraHome", PrefsUtils.getString2("quit_game_type"));
        assertEquals("https://game-api.example/images/drainage.png", QuitInfoManager.getInstance().getImage());
        assertTrue(QuitInfoManager.getInstance().isShowImage());
        waitFor(() -> BitmapManager.loadFromDisk("https://game-api.example/images/drainage.png") != null);

        Activity game = Robolectric.buildActivity(Activity.class).create().resume().get();
        GameSdk.getInstance().addActivity(game);
        AtomicInteger quits = new AtomicInteger();
        QuitGameDialog dialog = new QuitGameDialog(game, new QuitGameCallback() {
            @Override
            public void onQuit() {
                quits.incrementAndGet();
            }

            @Override
            public void onCancel() {
            }
        });
        dialog.show();
        assertTrue(dialog.isShowing());
        dialog.quitButton.performClick();
        assertEquals(1, quits.get());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void antiAddictionNoticeEndsTheGame() {
        Activity game = Robolectric.buildActivity(Activity.class).create().resume().get();
        AntiAddictionDialog dialog = new AntiAddictionDialog(game);
        dialog.show();
        assertTrue(dialog.isShowing());
        assertNotNull(dialog.confirmButton.getText());
        dialog.confirmButton.performClick();
        assertFalse(dialog.isShowing());
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }
}
