/*
 * Groups serialized event records that share the same network type, app version, Wi-Fi MAC and
 * base station into one byte block. create writes a header holding those values and a two-byte
 * count slot. appendRecord adds each record's bytes to the buffer. toBytes snapshots the buffer
 * once and patches the count slot with the number of records appended. buildKey produces the
 * string EventStore uses to pick the chunk for a record.
 */
package com.zaltavia.statistics.cache.event;

import com.zaltavia.statistics.crash.EventSizeException;
import com.zaltavia.statistics.util.ByteUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class EventChunk
        implements EventBlock {
    private byte[] appVersionBytes;
    private byte[] baseStationBytes;
    private ByteArrayOutputStream buffer = new ByteArrayOutputStream();
    private byte[] cachedBytes = null;
    private int countOffset = 0;
    private EventKey key;
    private byte[] networkTypeBytes;
    private int recordCount = 0;
    private int totalSize = 0;
    /**
     * The MAC occupies exactly 12 bytes in the header; a shorter MAC string leaves the trailing
     * bytes zero.
     */
    private byte[] wifiMacBytes = new byte[12];

    private EventChunk(EventKey key) {
        this.key = key;
        this.networkTypeBytes = key.getNetworkType().getBytes();
        this.appVersionBytes = key.getAppVersion().getBytes();
        byte[] wifiBytes = key.getWifiMac().getBytes();
        System.arraycopy(wifiBytes, 0, this.wifiMacBytes, 0, wifiBytes.length);
        this.baseStationBytes = key.getBaseStation().getBytes();
    }

    public static String buildKey(EventKey key) {
        return key.getNetworkType() + "/" + key.getAppVersion() + "/" + key.getWifiMac() + "/" + key.getBaseStation();
    }

    protected static EventChunk create(EventKey key, int maxSize) throws EventSizeException, IOException {
        EventChunk chunk = new EventChunk(key);
        chunk.writeHeader(maxSize);
        return chunk;
    }

    private int computeHeaderSize() {
        // Example: version "1.0" (3), network "wifi" (4), 12 MAC bytes and an empty base station
        // give 1+3+4+12+1+0+2 = 23.
        return 1 + this.appVersionBytes.length + this.networkTypeBytes.length + this.wifiMacBytes.length + 1 + this.baseStationBytes.length + 2;
    }

    private void writeHeader(int maxSize)
            throws EventSizeException, IOException {
        this.totalSize = computeHeaderSize();
        // Nothing is written when the header alone exceeds maxSize; EventSizeException is thrown
        // instead.
        if (maxSize >= this.totalSize) {
            // Only the version and the base station get a one-byte length prefix; network type and
            // MAC are written without a length.
            this.buffer.write((byte) this.appVersionBytes.length);
            this.buffer.write(this.appVersionBytes);
            this.buffer.write(this.networkTypeBytes);
            this.buffer.write(this.wifiMacBytes);
            this.buffer.write((byte) this.baseStationBytes.length);
            this.buffer.write(this.baseStationBytes);
            // Remembers where the two-byte count sits so writeRecordCount can overwrite it in the
            // final array.
            this.countOffset = this.buffer.size();
            byte[] countBytes = ByteUtil.intToBytes(1, 2);
            this.buffer.write(countBytes);
            return;
        }
        throw new EventSizeException("append event reached max size");
    }

    private void writeRecordCount() {
        byte[] countBytes = ByteUtil.intToBytes(this.recordCount, 2);
        System.arraycopy(countBytes, 0, this.cachedBytes, this.countOffset, 2);
    }

    public int getRecordCount() {
        return this.recordCount;
    }

    public byte[] toBytes() {
        if (this.recordCount == 0) {
            return new byte[0];
        }
        // Later calls return this cached array, so it reflects only the records appended before
        // the first call.
        if (this.cachedBytes == null) {
            this.cachedBytes = this.buffer.toByteArray();
            writeRecordCount();
            return this.cachedBytes;
        }
        return this.cachedBytes;
    }

    public int appendRecord(EventRecord record, int maxSize)
            throws EventSizeException {
        byte[] recordBytes = record.toBytes();
        // The limit is checked against this record's own length, not against the chunk's
        // accumulated size.
        if (recordBytes.length <= maxSize) {
            try {
                this.buffer.write(recordBytes);
                this.recordCount += 1;
                // The returned length, or 0 on a write failure, is what EventStore.appendRecord
                // passes on to its caller.
                return recordBytes.length;
            } catch (IOException e) {
                e.printStackTrace();
                return 0;
            }
        } else {
            throw new EventSizeException("append event reached max size");
        }
    }

    public int chunkCount() {
        return this.recordCount == 0 ? 0 : 1;
    }

    public int getHeaderSize() {
        return this.totalSize;
    }
}
