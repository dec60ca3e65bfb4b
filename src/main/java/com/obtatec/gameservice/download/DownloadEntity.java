package com.obtatec.gameservice.download;

public class DownloadEntity {

     private String downloadId;
     private Long totalSize;  // 总大小
     private Long completedSize;  //完成大小
     private String url;
     private String saveDirPath; //保存路径
     private String fileName;
     private Integer downloadStatus;

    public DownloadEntity(){

    }

    public DownloadEntity(String downloadId,Long totalSize,Long completedSize,String url,String saveDirPath,String fileName,Integer downloadStatus){
        this.downloadId =downloadId;
        this.totalSize = totalSize;
        this.completedSize = completedSize;
        this.url = url;
        this.saveDirPath = saveDirPath;
        this.fileName = fileName;
        this.downloadStatus = downloadStatus;
    }


    @Override
    public String toString() {
        return "DownloadDBEntity{" +
                "completedSize=" + completedSize +
                ", downloadId='" + downloadId + '\'' +
                ", toolSize=" + totalSize +
                ", url='" + url + '\'' +
                ", saveDirPath='" + saveDirPath + '\'' +
                ", fileName='" + fileName + '\'' +
                ", downloadStatus=" + downloadStatus +
                '}';
    }

    public String getDownloadId() {
        return downloadId;
    }

    public void setDownloadId(String downloadId) {
        this.downloadId = downloadId;
    }

    public Long getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(Long totalSize) {
        this.totalSize = totalSize;
    }

    public Long getCompletedSize() {
        return completedSize;
    }

    public void setCompletedSize(Long completedSize) {
        this.completedSize = completedSize;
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

    public Integer getDownloadStatus() {
        return downloadStatus;
    }

    public void setDownloadStatus(Integer downloadStatus) {
        this.downloadStatus = downloadStatus;
    }
}
