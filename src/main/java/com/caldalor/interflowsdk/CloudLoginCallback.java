package com.caldalor.interflowsdk;

/** Called with the cloud host's answer to {@link SWInterflow#cloudLogin}: the login token, empty when none. */
public interface CloudLoginCallback {
    void onCloudLoginResult(String loginResult);
}
