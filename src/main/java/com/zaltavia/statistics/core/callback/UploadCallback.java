package com.zaltavia.statistics.core.callback;

import java.util.HashMap;

/**
 * Told what UploadDataMaker built: nothing to send, or the payload with the max row id per table
 * and the new public-info MD5 (null when the public info is unchanged).
 */
public abstract class UploadCallback {
    public abstract void onNoPayload();

    public abstract void onPayload(byte[] data, int length, HashMap<String, String> maxIds, String publicInfoMd5);
}
