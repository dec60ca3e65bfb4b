/*
 * Finishes an upload for a DataSendJob according to the server result. Both success paths and
 * onFailure record the upload time, the ids, the public-info hash, the mobile data used and the
 * table positions. Only the success paths start the cleanup job, onSuccessAndSync also triggers a
 * configuration upload, and onError records nothing.
 */
package com.zaltavia.statistics.task;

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

    private void finishSend(boolean sent) {
        if (owner.onMobileNetwork) {
            // Adds the uncompressed payload length to today's mobile usage, which UploadDataMaker
            // subtracts from the mobile upload limit.
            owner.preferences.updateUploadedSizeByGprsToday(owner.uploadedLength);
        }
        owner.preferences.setTimePreviousUpload(System.currentTimeMillis());
        owner.preferences.saveMaxIds(owner.maxIds);
        savePublicInfoMd5();
        owner.savePreferences();
        if (sent) {
            owner.startCleanupJob();
        }
    }

    private void savePublicInfoMd5() {
        // A hash is saved only when the payload carried public info; otherwise the stored hash
        // stays.
        if (DeviceInfoUtils.isNotEmpty(owner.publicInfoMd5)) {
            owner.preferences.setPublicInfoMd5Code(owner.publicInfoMd5);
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
