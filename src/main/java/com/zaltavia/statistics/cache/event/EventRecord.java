/*
 * Keeps the four columns every event table shares, plus a timestamp, and defines the layout
 * toBytes produces. Subclasses add their own columns and reuse fillFromCursor and toContentValues
 * for the shared ones. They also supply writeBytes and appendText, which toBytes calls between the
 * timestamp and the length-prefixed text.
 */
package com.zaltavia.statistics.cache.event;

import android.content.ContentValues;
import android.database.Cursor;

import com.zaltavia.statistics.ZaltaViaAgent;
import com.zaltavia.statistics.util.ByteUtil;
import com.zaltavia.statistics.util.CursorUtil;
import com.zaltavia.statistics.util.DeviceInfoUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * 事件记录的基类，负责数据库字段与字节序列化
 */
public abstract class EventRecord {
    private static final Object TEXT_TYPE = " TEXT,";

    private String networkType = "**";
    private String appVersion = "";
    private String tableName = "";
    protected long timestamp;
    private String wifiHotSpotMac = "";
    private String baseStationInfo = "";

    protected EventRecord(String tableName) {
        this.tableName = tableName;
        // The app version comes from the agent at construction, so a record read from the database
        // only takes the stored version if setAppVersion receives a non-empty value.
        appVersion = ZaltaViaAgent.getAppVersion();
    }

    private void writeRecord(ByteArrayOutputStream stream) throws IOException {
        // 记录的长度可能超过一个字节能描述的范围，需要用2个字节表示
        StringBuilder builder = new StringBuilder();
        appendText(builder);

        // getBytes uses the platform default charset, and the length written next counts these
        // bytes, not characters.
        byte[] msgText = builder.toString().getBytes();
        // write the length of record
        stream.write(ByteUtil.intToBytes(msgText.length, 2));
        stream.write(msgText);
    }

    protected static void fillFromCursor(Cursor cursor, EventRecord event) {
        event.setNetworkType(CursorUtil.getString(cursor, "network_type"));
        event.setAppVersion(CursorUtil.getString(cursor, "app_version"));
        event.setBaseStationInfo(CursorUtil.getString(cursor, "base_station_info"));
        event.setWifiHotSpotMac(CursorUtil.getString(cursor, "wifi_hot_spot_mac"));
    }

    /**
     * 追加公共列定义并结束建表语句
     */
    public static final void appendColumns(StringBuilder sql) {
        sql.append("app_version").append(" TEXT NOT NULL,");
        sql.append("network_type").append(" TEXT NOT NULL,");
        sql.append("wifi_hot_spot_mac").append(TEXT_TYPE);
        // Base station is the last column, so its type has no trailing comma before the closing
        // parenthesis.
        sql.append("base_station_info").append(" TEXT ");
        sql.append(");");
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timeStamp) {
        this.timestamp = timeStamp;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        // Empty or null values are ignored here and in the other setters, so a blank database
        // column leaves the current value in place.
        if (DeviceInfoUtils.isEmpty(appVersion)) {
            return;
        }
        this.appVersion = appVersion;
    }

    public String getNetworkType() {
        return networkType;
    }

    public void setNetworkType(String networkType) {
        if (DeviceInfoUtils.isEmpty(networkType)) {
            return;
        }
        this.networkType = networkType;
    }

    public String getWifiHotSpotMac() {
        return wifiHotSpotMac;
    }

    public void setWifiHotSpotMac(String wifiHotSpotMac) {
        if (DeviceInfoUtils.isEmpty(wifiHotSpotMac)) {
            return;
        }
        this.wifiHotSpotMac = wifiHotSpotMac;
    }

    public String getBaseStationInfo() {
        return baseStationInfo;
    }

    public void setBaseStationInfo(String baseStationInfo) {
        if (DeviceInfoUtils.isEmpty(baseStationInfo)) {
            return;
        }
        this.baseStationInfo = baseStationInfo;
    }

    @Override
    public String toString() {
        // Reuses the column map, so the text shows the shared columns plus whatever a subclass
        // adds in toContentValues.
        return toContentValues().toString();
    }

    public ContentValues toContentValues() {
        ContentValues cv = new ContentValues();
        cv.put("network_type", networkType);
        cv.put("app_version", appVersion);
        cv.put("wifi_hot_spot_mac", wifiHotSpotMac);
        cv.put("base_station_info", baseStationInfo);
        return cv;
    }

    protected void writeTimestamp(ByteArrayOutputStream stream) throws IOException {
        // Writes the timestamp as a 4-byte value after DeviceInfoUtils.millisToSeconds converts
        // it.
        stream.write(ByteUtil.longToBytes(DeviceInfoUtils.millisToSeconds(timestamp), 4));
    }

    /**
     * The layout is a 4-byte timestamp, the subclass bytes, a 2-byte text length, then the text.
     * For an ErrorRecord with text "x,1,h" that is 4 + 1 + 2 + 5 = 12 bytes.
     */
    public byte[] toBytes() {
        ByteArrayOutputStream stream = null;
        byte[] bytes = null;
        try {
            stream = new ByteArrayOutputStream();
            writeTimestamp(stream);
            writeBytes(stream);
            writeRecord(stream);
            bytes = stream.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
            bytes = new byte[0];
        } finally {
            DeviceInfoUtils.closeQuietly(stream);
        }
        return bytes;
    }

    /**
     * Template methods
     */
    protected abstract void writeBytes(ByteArrayOutputStream stream) throws IOException;

    /**
     * Template methods
     */
    protected abstract void appendText(StringBuilder builder);
}
