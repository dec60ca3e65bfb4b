/*
 * Builds the top-level upload package: a header from PacketBuilder followed by one EventChunk per
 * distinct network, version, MAC and base-station key. appendRecord routes each record to its
 * chunk, creating the chunk on first use, and reports how many bytes the append added. toBytes
 * writes every chunk into the buffer after the header and patches the header's last two bytes with
 * the chunk count. create must run first so the header is in place.
 */
package com.zaltavia.statistics.cache.event;

import android.content.Context;

import com.zaltavia.statistics.payload.PacketBuilder;
import com.zaltavia.statistics.crash.EventSizeException;
import com.zaltavia.statistics.util.ByteUtil;
import com.zaltavia.statistics.util.SdkLogger;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class EventStore implements EventBlock {
    private static final String TAG = "b";
    private ByteArrayOutputStream buffer = new ByteArrayOutputStream();
    /**
     * Keyed by EventChunk.buildKey, so records with equal attributes share one chunk; HashMap
     * iteration order decides the chunk order in the output.
     */
    private HashMap<String, EventChunk> chunks = new HashMap<>();
    private byte[] cachedBytes = null;
    private int countOffset = 0;
    private int headerSize = 0;

    private EventStore() {
    }

    /**
     * 创建一个事件主包
     */
    public static EventStore create(Context context, int maxSize, final boolean headerOption) throws EventSizeException, IOException {
        EventStore store = new EventStore();
        store.writeHeader(context, maxSize, headerOption);
        return store;
    }

    private int computeHeaderSize(Context context, final boolean headerOption) {
        return PacketBuilder.computeHeaderLength(context, headerOption);
    }

    private void writeChunkCount(byte[] bytes) {
        byte[] countBytes = ByteUtil.intToBytes(this.chunks.size(), 2);
        System.arraycopy(countBytes, 0, bytes, this.countOffset, 2);
    }

    public void writeHeader(Context context, int maxSize, final boolean headerOption) throws EventSizeException, IOException {
        int size;
        this.headerSize = size = this.computeHeaderSize(context, headerOption);
        if (maxSize >= size) {
            this.buffer.write(PacketBuilder.buildPacket(context, headerOption, 0));
            // The chunk count occupies the final two bytes of the header; for example, a 30-byte
            // header puts it at offsets 28 and 29.
            this.countOffset = this.headerSize - 2;
        } else {
            throw new EventSizeException("write header reached max size ");
        }
    }

    /**
     * 将整个事件包变为字节数组
     * 该方法默认的事件主包中含有事件子包，而事件子包则含有若干事件，所以该方法的本意包含了整棵树中所有事件叶子节点。
     */
    public byte[] toBytes() {
        if (this.chunks.size() == 0) {
            return new byte[0];
        } else {
            byte[] bytes;
            // The chunks are written into the buffer only once; later calls return the cached
            // array, so appends after the first call don't appear in it.
            if ((bytes = this.cachedBytes) == null) {
                this.writeChunks();
                bytes = this.buffer.toByteArray();
                // The count goes into the returned copy, not into the buffer.
                this.writeChunkCount(bytes);
                this.cachedBytes = bytes;
                return bytes;
            } else {
                return bytes;
            }
        }
    }

    /**
     * 将各事件子包写入缓冲区
     */
    public void writeChunks() {
        Iterator iterator = this.chunks.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            byte[] bytes = ((EventChunk) entry.getValue()).toBytes();
            try {
                this.buffer.write(bytes);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }

    public int chunkCount() {
        return this.chunks.size();
    }

    /**
     * 将单个事件合并到总的事件包，追加到指定的事件子包中。
     */
    public int appendRecord(EventRecord record, int maxSize) throws EventSizeException {
        EventKey eventKey = EventKey.fromRecord(record);
        String eventsSubPackageName = EventChunk.buildKey(eventKey);
        SdkLogger.debug(TAG, SdkLogger.formatCallerTag("tryAppendOneRecord") + " eventsSubPackageName = " + eventsSubPackageName);
        if (this.chunks.containsKey(eventsSubPackageName)) {
            EventChunk eventChunk = this.chunks.get(eventsSubPackageName);
            // For an existing chunk only the record's bytes are added, so the returned size
            // includes no header.
            return eventChunk.appendRecord(record, maxSize);
        } else {
            int chunkHeaderSize;
            int recordSize;
            try {
                EventChunk eventChunk = EventChunk.create(eventKey, maxSize);
                chunkHeaderSize = eventChunk.getHeaderSize();
                recordSize = eventChunk.appendRecord(record, maxSize);
                // The chunk is registered only after the record fits; if appendRecord throws
                // EventSizeException, the new chunk is dropped.
                this.chunks.put(eventsSubPackageName, eventChunk);
            } catch (IOException e) {
                e.printStackTrace();
                return 0;
            }
            // A new chunk costs its header plus the record; for example, a 23-byte chunk header
            // and a 12-byte record report 35.
            return chunkHeaderSize + recordSize;
        }
    }

    public int getHeaderSize() {
        return this.headerSize;
    }
}
