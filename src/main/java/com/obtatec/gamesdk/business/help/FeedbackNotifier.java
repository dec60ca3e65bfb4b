/*
 * Drops the cached feedback list stored under the myFeedback URL key, and stores the notify flag
 * in preferences before broadcasting event 6.
 */
package com.obtatec.gamesdk.business.help;

import app.event.EventCenter;

import com.obtatec.gamesdk.business.core.ui.GameListCache;
import com.obtatec.gameservice.utils.PrefsUtils;

public class FeedbackNotifier {

    public static void initUrl() {
        GameListCache.removeKey("http://feedback.example/api/Sdk_Feedback/myFeedback?page=");
    }

    public static void setNotifyFlag(boolean flag) {
        PrefsUtils.putBoolean("feedback_notify_key", flag);
        // The event fires on every call, even when the flag is unchanged.
        sendUpdateMessage();
    }

    private static void sendUpdateMessage() {
        EventCenter.sendEvent(6);
    }
}
