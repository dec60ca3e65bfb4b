package com.obtatec.account.sdk.core.manager;

import com.obtatec.account.sdk.core.GNAccountSDKApplication;

/** The one-key register session ("s" of the SMS info) that the register-result request sends. */
public class SessonManager {

    public static void saveSesson(String session) {
        GNAccountSDKApplication.getInstance().setPasswordSetSeesion(session);
    }

    public static void clearSesson() {
        GNAccountSDKApplication.getInstance().setPasswordSetSeesion(null);
    }
}
