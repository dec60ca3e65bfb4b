/*
 * Holds the four attributes that decide which sub-package an event goes into. fromRecord copies
 * them from an EventRecord, and EventChunk uses them both for its header bytes and for its
 * grouping key.
 */
package com.zaltavia.statistics.cache.event;

/**
 * 用于将事件包中事件的相关属性取出，这些属性将放到事件子包中，各事件子包根据这些属性分包
 */
public class EventKey {
    private String networkType;
    private String appVersion;
    /**
     * Wi-Fi MAC and base station default to empty strings, while network type and app version stay
     * null until set.
     */
    private String wifiMac = "";
    private String baseStation = "";

    public static EventKey fromRecord(EventRecord record) {
        EventKey key = new EventKey();
        key.setNetworkType(record.getNetworkType());
        key.setAppVersion(record.getAppVersion());

        key.setWifiMac(record.getWifiHotSpotMac());
        key.setBaseStation(record.getBaseStationInfo());
        return key;
    }


    public String getNetworkType() {
        return networkType;
    }

    public void setNetworkType(String networkType) {
        this.networkType = networkType;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getWifiMac() {
        return wifiMac;
    }

    public void setWifiMac(String wifiMac) {
        this.wifiMac = wifiMac;
    }

    public String getBaseStation() {
        return baseStation;
    }

    public void setBaseStation(String baseStation) {
        this.baseStation = baseStation;
    }
}
