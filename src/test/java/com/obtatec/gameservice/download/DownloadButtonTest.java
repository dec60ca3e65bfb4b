package com.obtatec.gameservice.download;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import app.sdk.core.SdkTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DownloadButtonTest extends SdkTestBase {

    @Test
    public void theOfflineGameOpensInTheBrowserWhileTheDownloadProviderIsOff() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity game = Robolectric.buildActivity(Activity.class).create().get();
        DownloadButton button = new DownloadButton(game);
        button.onFinishInflate();
        button.setDownloadInfo(new DownloadTask2("Tower", "http://game.example/tower.apk", "tower.apk", "com.example.tower", "gameservice"));
        assertEquals("Download", button.getText().toString());
        button.performClick();
        Intent browser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://game.example/tower.apk", browser.getDataString());
    }
}
