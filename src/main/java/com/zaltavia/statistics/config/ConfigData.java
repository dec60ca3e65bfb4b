package com.zaltavia.statistics.config;

/**
 * The statistics settings that the server sends (ConfigReader) and ConfigManager keeps.
 */
public class ConfigData {
    private int versionNum;
    private int minFlowWifi;
    private int wifiMaxUploadSize;
    private int minFlowMobile;
    private int gprsMaxUploadSize;
    private int maxDatabaseStore;
    private int tableMaxNumber;
    private int appeventCountWhenCheckUpload;
    private int enableStatisticsActivity;

    public int getVersionNum() {
        return versionNum;
    }

    public void setVersionNum(int versionNum) {
        this.versionNum = versionNum;
    }

    public int getMinFlowWifi() {
        return minFlowWifi;
    }

    public void setMinFlowWifi(int minFlowWifi) {
        this.minFlowWifi = minFlowWifi;
    }

    public int getWifiMaxUploadSize() {
        return wifiMaxUploadSize;
    }

    public void setWifiMaxUploadSize(int wifiMaxUploadSize) {
        this.wifiMaxUploadSize = wifiMaxUploadSize;
    }

    public int getMinFlowMobile() {
        return minFlowMobile;
    }

    public void setMinFlowMobile(int minFlowMobile) {
        this.minFlowMobile = minFlowMobile;
    }

    public int getGprsMaxUploadSize() {
        return gprsMaxUploadSize;
    }

    public void setGprsMaxUploadSize(int gprsMaxUploadSize) {
        this.gprsMaxUploadSize = gprsMaxUploadSize;
    }

    public int getMaxDatabaseStore() {
        return maxDatabaseStore;
    }

    public void setMaxDatabaseStore(int maxDatabaseStore) {
        this.maxDatabaseStore = maxDatabaseStore;
    }

    public int getTableMaxNumber() {
        return tableMaxNumber;
    }

    public void setTableMaxNumber(int tableMaxNumber) {
        this.tableMaxNumber = tableMaxNumber;
    }

    public int getAppeventCountWhenCheckUpload() {
        return appeventCountWhenCheckUpload;
    }

    public void setAppeventCountWhenCheckUpload(int appeventCountWhenCheckUpload) {
        this.appeventCountWhenCheckUpload = appeventCountWhenCheckUpload;
    }

    public int getEnableStatisticsActivity() {
        return enableStatisticsActivity;
    }

    public void setEnableStatisticsActivity(int enableStatisticsActivity) {
        this.enableStatisticsActivity = enableStatisticsActivity;
    }

    /** Rows a table keeps before the oldest is dropped. */
    public int getMaxRecordCount() {
        return tableMaxNumber;
    }

    /** Distinct error reports kept before the oldest is dropped. */
    public int getMaxUpdateCount() {
        return maxDatabaseStore;
    }

    @Override
    public String toString() {
        return "ConfigData{versionNum=" + versionNum + ", minFlowWifi=" + minFlowWifi + ", wifiMaxUploadSize="
                + wifiMaxUploadSize + ", minFlowMobile=" + minFlowMobile + ", gprsMaxUploadSize=" + gprsMaxUploadSize
                + ", maxDatabaseStore=" + maxDatabaseStore + ", tableMaxNumber=" + tableMaxNumber
                + ", appeventCountWhenCheckUpload=" + appeventCountWhenCheckUpload
                + ", enableStatisticsActivity=" + enableStatisticsActivity + "}";
    }
}
