package com.obtatec.gamesdk.floatwindow.download;

/** One file to download: where from, where to, and how far it got (sizes in bytes). */
public class DownloadTask {
    private String id;
    private String url;
    private String saveDirPath;
    private String fileName;
    private long toolSize;
    private long completedSize;
    volatile boolean stopped;
    volatile boolean cancelled;
    DownloadTaskListener listener;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getSaveDirPath() {
        return saveDirPath;
    }

    public void setSaveDirPath(String saveDirPath) {
        this.saveDirPath = saveDirPath;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    /** The whole size of the file, 0 while unknown. */
    public long getToolSize() {
        return toolSize;
    }

    void setToolSize(long toolSize) {
        this.toolSize = toolSize;
    }

    public long getCompletedSize() {
        return completedSize;
    }

    void setCompletedSize(long completedSize) {
        this.completedSize = completedSize;
    }

    /** 0 to 100. */
    public float getPercent() {
        return toolSize <= 0 ? 0F : completedSize * 100F / toolSize;
    }
}
