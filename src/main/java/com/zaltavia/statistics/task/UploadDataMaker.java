/*
 * Builds one upload payload from the local tables and hands it to an UploadCallback. execute first
 * builds the public device info and decides whether it must be sent. It then sizes a byte budget
 * from the network type and configuration, lets each data manager fill an EventBlock within it,
 * and rejects the result when it is empty or below the network minimum. An accepted payload is the
 * public info, when sent, followed by the event bytes; it is gzip-compressed and RC4-encrypted
 * before onPayload, and rejection or any exception ends in onNoPayload.
 */
package com.zaltavia.statistics.task;

import android.content.Context;

import com.zaltavia.statistics.cache.event.BaseDataManager;
import com.zaltavia.statistics.cache.event.EventBlock;
import com.zaltavia.statistics.cache.event.EventStore;
import com.zaltavia.statistics.config.ConfigData;
import com.zaltavia.statistics.config.ConfigManager;
import com.zaltavia.statistics.core.callback.UploadCallback;
import com.zaltavia.statistics.core.PreferenceOperator;
import com.zaltavia.statistics.crash.ReportException;
import com.zaltavia.statistics.payload.DeviceInfo;
import com.zaltavia.statistics.payload.PacketBuilder;
import com.zaltavia.statistics.util.GzipUtil;
import com.zaltavia.statistics.util.Md5Util;
import com.zaltavia.statistics.util.NetworkUtil;
import com.zaltavia.statistics.util.Rc4Cipher;
import com.zaltavia.statistics.util.SdkLogger;

import java.io.IOException;
import java.util.HashMap;

public class UploadDataMaker extends Job {
    private Context context;
    private ConfigData config;
    private BaseDataManager[] dataBuilders;
    private UploadCallback callback;
    private byte[] payload;
    private int payloadLength = 0;
    /**
     * Filled by the managers during collection and handed to the callback; each table starts at
     * -1, which remains unless its manager's addEventData replaces it.
     */
    private HashMap<String, String> maxIds = new HashMap<>(4);
    private EventBlock eventData;
    private byte[] publicInfo;
    /**
     * Starts as the stored public-info hash and is replaced by the new hash whenever the info
     * changes.
     */
    private String lastHash = "";
    private boolean publicInfoChanged = true;
    private PreferenceOperator preferences;

    public UploadDataMaker(Context context, UploadCallback callback, BaseDataManager[] dataBuilders) {
        this.context = context;
        this.preferences = PreferenceOperator.getInstance();
        this.lastHash = preferences.getPublicInfoMd5Code();
        this.config = ConfigManager.getInstance().loadConfig();
        this.dataBuilders = dataBuilders;
        this.callback = callback;
        initMaxIds();
    }

    private void initMaxIds() {
        maxIds.put("activity", "-1");
        maxIds.put("session", "-1");
        maxIds.put("app_event", "-1");
        maxIds.put("error_report", "-1");
    }


    private boolean hasAppKey(Context context) {
        // True only until the first upload: it sends the public info and skips the minimum size.
        if (preferences.getTimePreviousUpload() != 0) {
            return false;
        }
        return true;
    }

    private int calculateTotalLength() {
        int eventLength = eventData.toBytes().length;
        // Payload size before compression: the public info when it is sent, plus the event block
        // bytes.
        return publicInfoLength() + 0 + eventLength;
    }

    private int publicInfoLength() {
        return (publicInfoChanged ? publicInfo.length : 0);
    }

    private boolean isPublicInfoChanged(byte[] info) {
        if (hasAppKey(context)) {
            return true;
        }
        // Outside the first upload, the info is resent only when its MD5 differs from the stored
        // hash; the new hash is kept so deliverPayload can pass it on for saving.
        String newHash = Md5Util.md5(info);
        if (newHash.equals(lastHash)) {
            return false;
        }
        lastHash = newHash;
        return true;
    }

    private int appendPublicData(int index) {
        int len = publicInfo.length;
        System.arraycopy(publicInfo, 0, payload, index, len);
        return (len + index);
    }

    private int appendEventData(EventBlock data, int index) {
        SdkLogger.debug("UploadDataMaker", SdkLogger.formatCallerTag("appendEventDataPackages") + "--- total package size ( N ) =  " + data.chunkCount());
        byte[] bytes = data.toBytes();
        int len = bytes.length;
        System.arraycopy(bytes, 0, payload, index, len);
        return index + len;
    }

    private int minSizeCanUpload() {
        if (NetworkUtil.isMobileNetwork(context)) {
            return config.getMinFlowMobile();
        } else if (NetworkUtil.isWifiNetwork(context)) {
            return config.getMinFlowWifi();
        } else {
            return 0;
        }
    }

    private int maxSizeCanUpload() {
        if (NetworkUtil.isMobileNetwork(context)) {
            int used = preferences.getUploadedSizeByGprsToday();
            // The mobile budget is what remains of the daily limit: a limit of 100,000 with 30,000
            // already used today leaves 70,000. Without mobile or Wi-Fi the budget is 0.
            return config.getGprsMaxUploadSize() - used;
        } else if (NetworkUtil.isWifiNetwork(context)) {
            return config.getWifiMaxUploadSize();
        } else {
            return 0;
        }
    }

    private void collectDataFromTables(EventBlock data, int maxSize) {
        SdkLogger.debug("UploadDataMaker", SdkLogger.formatCallerTag("getDataFromAllTables") + "maxSizeCanUpload = " + maxSize);
        if (maxSize <= 0) {
            return;
        }
        for (BaseDataManager builder : dataBuilders) {
            // Each manager returns the bytes it added, so later managers get only what is left;
            // the array order therefore decides which table fills the budget first.
            maxSize -= builder.addEventData(data, maxSize, maxIds);
        }
    }

    private void prepareEventData() throws ReportException, IOException {
        int maxSizeCanUpload = maxSizeCanUpload();
        // Room for the public info is reserved first and the block header next: with 70,000
        // available, 2,000 bytes of public info and a 100-byte header, the tables share 67,900.
        maxSizeCanUpload = maxSizeCanUpload - publicInfoLength();
        SdkLogger.debug("UploadDataMaker", SdkLogger.formatCallerTag("prepareEventData") + " maxSizeCanUpload = " + maxSizeCanUpload);
        eventData = EventStore.create(context, maxSizeCanUpload, publicInfoChanged);
        maxSizeCanUpload = maxSizeCanUpload - eventData.getHeaderSize();
        collectDataFromTables(eventData, maxSizeCanUpload);
    }


    private boolean isSuitableData() {
        if (eventData.chunkCount() == 0) {
            SdkLogger.debug("UploadDataMaker", SdkLogger.formatCallerTag("isSuitableData") + " event count is 0");
            return false;
        }
        boolean hasKey = hasAppKey(context);
        int totalLength = calculateTotalLength();
        int minSizeCanUpload = minSizeCanUpload();
        // For example, 3,000 bytes against a 5,000-byte Wi-Fi minimum are rejected. A network with
        // no known type gives a minimum of 0 and never rejects on size.
        if (totalLength < minSizeCanUpload && !hasKey) {
            SdkLogger.debug("UploadDataMaker", SdkLogger.formatCallerTag("isSuitableData") + " totalLength = " + totalLength + " minSizeCanUpload = " + minSizeCanUpload);
            return false;
        }
        return true;
    }

    private void appendAllData(EventBlock eventData) {
        int totalLength = calculateTotalLength();
        payloadLength = totalLength;
        // Sized from calculateTotalLength, so toBytes must return the same length here as in
        // appendEventData, or the copy would not fit.
        payload = new byte[totalLength];
        SdkLogger.debug("UploadDataMaker", SdkLogger.formatCallerTag("appendAllData") + "totalLength = " + totalLength);
        int index = appendPublicInfo(0);
        appendEventData(eventData, index);
        // Compression and encryption come after assembly, so payloadLength still holds the
        // uncompressed size that is later counted as mobile usage.
        payload = GzipUtil.compress(payload);
        payload = Rc4Cipher.crypt(payload);
    }

    private int appendPublicInfo(int index) {
        if (publicInfoChanged) {
            index = appendPublicData(index);
        }

        return index;
    }

    private void deliverPayload() {
        if (callback != null) {
            if (publicInfoChanged) {
                // The hash is passed only when public info is included, which tells
                // PayloadCallback to mark the upload that way and lets SendResultListener store
                // the hash.
                callback.onPayload(payload, payloadLength, maxIds, lastHash);
            } else {
                callback.onPayload(payload, payloadLength, maxIds, null);
            }
        }
    }

    private void notifyFailure() {
        if (callback != null) {
            callback.onNoPayload();
        }
    }

    private int preparePublicInfo() {
        publicInfo = PacketBuilder.buildPayload(context);
        if (isPublicInfoChanged(publicInfo)) {
            publicInfoChanged = true;
            SdkLogger.debug("UploadDataMaker", SdkLogger.formatCallerTag("preparePublicInfo") + " public info changed " + new DeviceInfo(context));
            return publicInfo.length;
        }
        publicInfoChanged = false;
        return 0;
    }


    @Override
    protected void execute() {
        try {
            preparePublicInfo();
            prepareEventData();
            if (isSuitableData()) {
                appendAllData(eventData);
                deliverPayload();
                return;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached when the data is rejected or when any step throws.
        notifyFailure();
    }

    @Override
    protected void release() {
        context = null;
        config = null;
        payload = null;
        callback = null;
        preferences = null;
    }
}
