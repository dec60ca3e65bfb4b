package com.obtatec.gameservice.download;

/**
 * What a download needs and gets: where from, the expected size in MB (as text, may be empty) and
 * the id the system DownloadManager gave it.
 */
public class DownloadArgs {
    public String mDownloadUrl;
    public String mFileSize;
    public long mDownloadId;
}
