package com.caldalor.interflowsdk;

/** Experience mode: receives the custom messages of the cloud side (type cloudCustom). */
public interface OnCloudCustomListener {
    void onCloudCustom(String customInfo);
}
