package com.caldalor.interflowsdk;

/** Receives the custom messages that the cloud host sends to the app (type nativeCustomMsg). */
public interface OnNativeCustomListener {
    void onNativeCustomMsg(String message);
}
