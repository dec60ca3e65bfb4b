package com.caldalor.interflowsdk;

/** Called with the cloud host's answer to {@link SWInterflow#cloudPay} ("PAY_OK" when paid). */
public interface CloudPayCallback {
    void onCloudPayResult(String payResult);
}
