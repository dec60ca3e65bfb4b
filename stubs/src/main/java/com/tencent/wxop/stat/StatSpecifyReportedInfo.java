package com.tencent.wxop.stat;

/**
 * Stand-in for the analytics library's per-event override of app key, channel and version (the
 * library can't be had). Called members only: an empty override, not important.
 */
public class StatSpecifyReportedInfo {
    private String appKey;
    private String installChannel;
    private String version;
    private boolean important;

    public String getAppKey() {
        return appKey;
    }

    public String getInstallChannel() {
        return installChannel;
    }

    public String getVersion() {
        return version;
    }

    public boolean isImportant() {
        return important;
    }
}
