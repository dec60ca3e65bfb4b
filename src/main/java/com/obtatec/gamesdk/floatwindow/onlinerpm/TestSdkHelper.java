package com.obtatec.gamesdk.floatwindow.onlinerpm;

import com.obtatec.gameservice.utils.ToastUtil2;

/**
 * Test mode of the SDK (the "gamesdk1234567890test" marker file in storage): tells the tester at
 * init that the SDK runs in test mode.
 */
public class TestSdkHelper {
    private static final TestSdkHelper instance = new TestSdkHelper();

    public static TestSdkHelper getInstance() {
        return instance;
    }

    public void init() {
        ToastUtil2.postToastText("Game SDK test mode");
    }
}
