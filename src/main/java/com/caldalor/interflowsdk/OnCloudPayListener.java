package com.caldalor.interflowsdk;

/** Experience mode: receives the pay orders that the cloud side asks the app to pay (type cloudPay). */
public interface OnCloudPayListener {
    void onCloudPay(String orderInfo);
}
