/*
 * Receives the payload built by UploadDataMaker for a DataSendJob and copies its size, table ids,
 * public-info hash and network type onto the owner for SendResultListener. It then starts an
 * UploadWorker when ZaltaViaManager allows uploads.
 */
package com.zaltavia.statistics.task;

import java.util.HashMap;

import com.zaltavia.statistics.core.callback.UploadCallback;
import com.zaltavia.statistics.core.ZaltaViaManager;
import com.zaltavia.statistics.util.NetworkUtil;

class PayloadCallback extends UploadCallback {
    final DataSendJob owner;

     PayloadCallback(DataSendJob owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onNoPayload() {

    }

    @Override
    public void onPayload(byte[] data, int length, HashMap<String, String> maxIds, String publicInfoMd5) {
        boolean hasPublicInfo;
        // UploadDataMaker passes a hash only when public info is part of the payload, so a
        // non-null value means it was included; this flag becomes the worker's d parameter.
        if(publicInfoMd5 == null) {
            hasPublicInfo = false;
        }else {
            hasPublicInfo = true;
        }

        if (NetworkUtil.isMobileNetwork(owner.context)) {
            owner.onMobileNetwork = true;
        }
        owner.maxIds = maxIds;
        owner.uploadedLength = length;
        owner.publicInfoMd5 = publicInfoMd5;
        if (ZaltaViaManager.getInstance().canUpload()) {
            new UploadWorker(data, hasPublicInfo, owner.resultListener).run();
        }

    }
}
