package com.obtatec.gameservice.download;

public class DownloadTask2 {
    public String name;
    public String url;
    public String fileName;
    public String packageName;
    public String saveDir;
    public int mode = 1;
    public int versionCode = -1;
    public long downloadId = -1;

    public DownloadTask2() {}

    public DownloadTask2(String name, String url, String fileName, String packageName, String saveDir) {
        this.name = name;
        this.url = url;
        this.fileName = fileName;
        this.packageName = packageName;
        this.saveDir = saveDir;
    }

    public DownloadTask2(String name, String url, String fileName, String packageName, String saveDir, int versionCode) {
        this(name, url, fileName, packageName, saveDir);
        this.versionCode = versionCode;
    }
}
