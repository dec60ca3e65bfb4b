package com.obtatec.gamesdk.business.receiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DownloadManager;
import android.content.Intent;

import com.obtatec.gamesdk.business.Pages;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J17: the receiver the SDK core registers opens the downloads when their notification is clicked. */
@RunWith(RobolectricTestRunner.class)
public class GameReceiverTest {

    @Test
    public void downloadNotificationClickOpensTheDownloads() throws Exception {
        Application app = Pages.init();
        for (Intent startedByInit = shadowOf(app).getNextStartedActivity(); startedByInit != null; startedByInit = shadowOf(app).getNextStartedActivity()) {
            // what the SDK core started on init is set aside
        }
        app.sendBroadcast(new Intent(DownloadManager.ACTION_NOTIFICATION_CLICKED));
        Pages.until(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(DownloadManager.ACTION_VIEW_DOWNLOADS, started.getAction());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
    }
}
