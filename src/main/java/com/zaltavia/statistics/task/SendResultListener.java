package com.zaltavia.statistics.task;

import java.util.Map;

import com.zaltavia.statistics.core.callback.SendCallback;
import com.zaltavia.statistics.config.ConfigManager;
import com.zaltavia.statistics.util.DeviceInfoUtils;
import com.zaltavia.statistics.util.SdkLogger;

class SendResultListener extends SendCallback {
    final DataSendJob owner;

     SendResultListener(DataSendJob owner) {super();
         this.owner = owner;
     }

    @Override
    public void onSuccess() {
        SdkLogger.info("ZaltaViaAgent", "send data successful");
        finishSend(true);
    }

    @Override
    public void onSuccessAndSync() {
        SdkLogger.info("ZaltaViaAgent", "send data successful");
        finishSend(true);
        ConfigManager.getInstance().upload();
    }

    private void finishSend(boolean hasSession) {
        if (owner.clearAfterSend) {
            owner.preferences.updateUploadedSizeByGprsToday(owner.uploadedLength);
        }
        owner.preferences.setTimePreviousUpload(System.currentTimeMillis());
        owner.preferences.saveMaxIds((Map) owner.extraParams);
        saveAppKey();
        owner.savePreferences();
        if (hasSession) {
            owner.startSessionJob();
        }
    }

    private void saveAppKey() {
        if (DeviceInfoUtils.isNotEmpty(owner.sessionToken)) {
            owner.preferences.setPublicInfoMd5Code(owner.sessionToken);
        }
    }

    @Override
    public void onFailure(int returnCode) {
        if (returnCode == 4001) {
            SdkLogger.info("ZaltaViaAgent", "your app key is not authorized");
        }
        SdkLogger.info("ZaltaViaAgent", "send data failed");
        SdkLogger.debug("MainHandlerJob", "send data failed, error code is " + returnCode);
        finishSend(false);
    }

    @Override
    public void onError() {
        SdkLogger.info("ZaltaViaAgent", "send data failed");
    }

}
