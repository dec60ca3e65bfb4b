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
    public void onPayload(byte[] data, int length, HashMap<String, String> rows, String token) {
        boolean hasToken;
        if(token == null) {
            hasToken = false;
        }else {
            hasToken = true;
        }

        if (NetworkUtil.isMobileNetwork(owner.context)) {
            owner.clearAfterSend = true;
        }
        owner.extraParams = rows;
        owner.uploadedLength = length;
        owner.sessionToken = token;
        if (ZaltaViaManager.getInstance().canUpload()) {
            new UploadWorker(data, hasToken, owner.resultListener).run();
        }

    }
}
