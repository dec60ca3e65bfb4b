package com.obtatec.gsp.demo;

import com.caldalor.interflowsdk.SWInterflow;
import com.caldalor.server.CloudHost;
import com.caldalor.server.ExperienceHost;

/**
 * The interflow API (SWInterflow): the game talks to the cloud phone it runs on. The cloud phone's
 * host program is the stand-in CloudHost (stubs/), switched on here as the phone would have it;
 * "experienceHost" puts the game under the stand-in experience host instead (before init), whose
 * requests the "hostAsks" buttons send.
 */
public class InterflowActivity extends DemoActivity {
    private int hostShown;

    @Override
    protected void addCalls() {
        CloudHost.start(this);
        call("experienceHost", () -> {
            CloudHost.stop();
            ExperienceHost.start(getPackageName());
            show("experience host connected");
        });
        call("init", () -> {
            SWInterflow.init(this);
            show("init: environment " + SWInterflow.getEnvironment());
        });
        call("environment", () -> show("environment: " + SWInterflow.getEnvironment()));
        call("cloudLogin", () -> SWInterflow.cloudLogin(result -> show("cloudLogin result: " + result)));
        call("cloudPay", () -> SWInterflow.cloudPay("{\"out_order_no\":\"demo-" + System.currentTimeMillis()
                + "\",\"subject\":\"100 gems\",\"total_fee\":\"6.00\"}", result -> show("cloudPay result: " + result)));
        call("clearCloudPayCallback", () -> {
            SWInterflow.clearCloudPayCallback();
            show("cloudPay callback cleared");
        });
        call("setOnNativeCustomListener", () -> {
            SWInterflow.setOnNativeCustomListener(message -> show("native custom message: " + message));
            show("native custom listener set");
        });
        call("cloudCustom", () -> {
            SWInterflow.cloudCustom("{\"level\":12}");
            show("cloudCustom sent");
        });
        call("setOnPayListener", () -> {
            SWInterflow.setOnPayListener(order -> show("cloud asks to pay: " + order));
            show("pay listener set");
        });
        call("setOnCustomListener", () -> {
            SWInterflow.setOnCustomListener(info -> show("cloud custom message: " + info));
            show("custom listener set");
        });
        call("hostAsksCloudPay", () -> ExperienceHost.request("cloudPay", "{\"out_order_no\":\"exp-1\",\"total_fee\":\"6.00\"}"));
        call("hostAsksCloudCustom", () -> ExperienceHost.request("cloudCustom", "{\"level\":12}"));
        call("sendPayResultToCloud", () -> {
            SWInterflow.sendPayResultToCloud("PAY_OK");
            showHost("sendPayResultToCloud(PAY_OK)");
        });
        call("sendCustomResultToCloud", () -> {
            SWInterflow.sendCustomResultToCloud("{\"level\":13}");
            showHost("sendCustomResultToCloud");
        });
        call("release", () -> {
            SWInterflow.release();
            show("release: environment " + SWInterflow.getEnvironment());
        });
    }

    private void showHost(String call) {
        show(call + " done");
        for (; hostShown < ExperienceHost.RECEIVED.size(); hostShown++) {
            show("experience host received: " + ExperienceHost.RECEIVED.get(hostShown));
        }
    }
}
