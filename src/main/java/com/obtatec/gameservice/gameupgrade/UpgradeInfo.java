/*
 * Holds the details of one upgrade: its type, size, download URL and checksum. It also answers
 * three questions about them, read by the dialogs and by UpgradeSizeText.
 */
package com.obtatec.gameservice.gameupgrade;

import android.text.TextUtils;

public class UpgradeInfo {
    public String type;
    public String version;
    public String description;
    public String size;
    public String newSize;
    public String url;
    public String md5;

    public UpgradeInfo(String type, String oldVersion, String newVersion, String description,
            String size, String newSize, String url, String md5) {
        super();
        this.type = type;
        this.version = oldVersion;
        this.description = description;
        this.size = size;
        this.newSize = newSize;
        this.url = url;
        this.md5 = md5;
    }

    public boolean hasNewSize() {
        // An empty or null newSize gives false. A numeric value gives true only if it is above
        // zero, for example "12.5" gives true and "0" gives false. A non-numeric value throws
        // NumberFormatException.
        return !TextUtils.isEmpty(newSize) && Float.parseFloat(newSize) > 0;
    }

    public boolean isForce() {
        // The comparison ignores case, and a null type gives false.
        return "force".equalsIgnoreCase(type);
    }

    public boolean isForceOrNormal() {
        return "force".equalsIgnoreCase(type) || "normal".equalsIgnoreCase(type);
    }
}
