/*
 * Downloads one URL into savePath + fileName on the thread that runs it, resuming from a byte
 * count kept in a DownloadDao record and reporting each stage to the registered
 * DownloadStateListener objects. fromEntity builds a task from a stored DownloadEntity, but setDao
 * must be called before run, because doDownload loads, saves and updates the record through dao at
 * every stage. doDownload keeps the open file and HTTP connection in fields and moves the int
 * state through its numbered values. On failure it hands over to handleError, which re-enters
 * doDownload until the retry count reaches five. cancel changes state from another thread, and the
 * copy loop checks the volatile state on each read and stops.
 */
package com.obtatec.gameservice.download;

import android.text.TextUtils;

import com.obtatec.gameservice.utils.FileUtils;
import com.obtatec.gameservice.utils.GameUtils;
import com.obtatec.gameservice.utils.LogUtils;
import com.obtatec.gameservice.utils.ResourceIds;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;

public class DownloadTask implements Runnable {
    private DownloadDao dao;
    private DownloadEntity entity;

    private String taskKey;
    private String url;
    private String fileName;
    private String savePath;

    private long totalSize;
    private long completedSize;

    /**
     * Numbered states as used below: -1 until set, 0 on start, 1 before connecting, 2 once the
     * response is accepted, 3 and 6 stop the copy loop, 4 after a failed attempt, 5 when the file
     * is complete. It is volatile so that a change made by cancel on another thread is seen by the
     * loop.
     */
    private volatile int state = -1;

    private HttpURLConnection connection;
    private RandomAccessFile outputFile;
    private List<DownloadStateListener> listeners = new ArrayList<DownloadStateListener>();

    /**
     * Counts failed attempts across the re-entries of doDownload made by handleError; nothing in
     * this class resets it.
     */
    private int retryCount = 0;
    /**
     * This is 51200 bytes; with the 2048-byte read buffer, full reads reach it after 25 chunks,
     * and each time the record is updated and onResume is sent.
     */
    private int flushSize = 50 * 1024;

    /**
     * Copies status, key, URL, name, directory and both sizes from the record; the dao is not set
     * here.
     */
    public static DownloadTask fromEntity(DownloadEntity entity) {
        DownloadTask task = new DownloadTask();
        task.setState(entity.getDownloadStatus());
        task.setTaskKey(entity.getDownloadId());
        task.setUrl(entity.getUrl());
        task.setFileName(entity.getFileName());
        task.setSavePath(entity.getSaveDirPath());
        task.setCompletedSize(entity.getCompletedSize());
        task.setEntity(entity);
        task.setTotalSize(entity.getTotalSize());
        return task;
    }

    @Override
    public void run() {
        doDownload();
    }

    /**
     * Returns at once if state is 6. Otherwise it resumes from the smaller of the stored count and
     * the file length, skips the network when the file already reaches the known total, and
     * appends the response body to the file at completedSize.
     */
    private void doDownload() {
        if (state == 6) {
            return;
        }
        state = 0;
        notifyStart();

        InputStream stream = null;
        BufferedInputStream bis = null;
        // the final state is stored and reported only when the transfer ran to its end
        boolean checkState = false;
        try {
            entity = dao.load(taskKey);
            ensureDirectory();
            // Mode rwd writes each change of file content to storage synchronously, and an
            // existing file is opened without truncation, so earlier bytes stay available for
            // resuming.
            outputFile = new RandomAccessFile(savePath + fileName, "rwd");
            if (entity != null) {
                completedSize = entity.getCompletedSize();
                totalSize = entity.getTotalSize();
                LogUtils.debug("DownloadTask", "mDbEntity!= null  mToolSize ="
                        + totalSize);
            }

            // Example: the record says 80000 bytes but the file holds 60000, so the request
            // resumes at 60000.
            if (outputFile.length() < completedSize) {
                completedSize = outputFile.length();
                LogUtils.debug("DownloadTask", "mCompletedSize =" + completedSize);
            }

            long localSize = outputFile.length();
            // A non-empty file at least as large as the known total counts as finished without any
            // network call. While the total is not yet known, the file is not treated as finished.
            if (localSize != 0 && totalSize > 0 && totalSize <= localSize) {
                LogUtils.debug("DownloadTask", "local fileLength =" + localSize);
                // the local file is already complete
                state = 5;
                completedSize = localSize;
                totalSize = localSize;
                entity = new DownloadEntity(taskKey, completedSize, totalSize, url, savePath,
                        fileName, state);
                dao.save(entity);
                notifyRemove();
                return;
            }

            // onPause is sent here, just before the connection is opened.
            state = 1;
            notifyPause();
            LogUtils.debug("DownloadTask", "onStart ");

            URL uri = new URL(url);
            String protocol = uri.getProtocol();
            if (protocol.equalsIgnoreCase("https")) {
                connection = (HttpsURLConnection) uri.openConnection();
            } else {
                connection = (HttpURLConnection) uri.openConnection();
            }

            connection.setConnectTimeout(10000);
            connection.setReadTimeout(8000);
            // Asks for everything from completedSize on; at 60000 this sends bytes=60000-.
            connection.setRequestProperty("Range", "bytes=" + completedSize + "-");
            connection.setRequestMethod("GET");
            connection.setRequestProperty("Accept-Language", "zh-CN");
            connection.setRequestProperty("Connection", "Keep-Alive");
            // identity asks for an uncompressed body, so the bytes counted match the bytes stored
            // in the file.
            connection.setRequestProperty("Accept-Encoding", "identity");
            int response = connection.getResponseCode();
            // Read as (neither 200 nor 206) or an HTML content type; either case counts as a
            // failed attempt.
            if (response != HttpURLConnection.HTTP_OK
                    && response != HttpURLConnection.HTTP_PARTIAL
                    || connection.getContentType() != null
                    && connection.getContentType().startsWith("text/html")) {
                retryCount++;
                // failed
                state = 4;
                handleError(-2,
                        GameUtils.getStringRes(ResourceIds.StringIds.downloadNetworkError));
                return;
            }
            // A null from getContent ends the attempt without copying; setting checkState lets the
            // finally block store the state.
            if (connection.getContent() == null) {
                checkState = true;
                return;
            }

            state = 2;

            LogUtils.debug("DownloadTask", "mConnection.getContentLength() ="
                    + connection.getContentLength());
            // The total is taken from the response only when no usable total is known or the
            // stored total is below the bytes already written; getContentLength gives -1 when the
            // length is unknown.
            if (totalSize <= 0 || totalSize < completedSize) {
                totalSize = connection.getContentLength();
                LogUtils.debug("DownloadTask", "mToolSize=" + totalSize);
                if (entity != null) {
                    entity.setTotalSize(totalSize);
                    dao.update(entity);
                }
            }

            String header = connection.getHeaderField("Content-Range");
            // Without Content-Range the body is taken to start at byte 0, so the file is deleted
            // and reopened empty and the count reset, keeping file offsets in line with the body.
            if (TextUtils.isEmpty(header)) {
                // the server ignored the range, so start over
                outputFile.close();
                FileUtils.delete(new File(savePath + fileName));
                outputFile = new RandomAccessFile(savePath + fileName, "rwd");
                completedSize = 0;
            }
            outputFile.seek(completedSize);
            stream = connection.getInputStream();
            bis = new BufferedInputStream(stream);
            byte[] bytes = new byte[2048];
            int length = 0;
            int tempSize = 0;
            // First download of this key: a record is created before any bytes are written, so the
            // periodic updates below have one to update.
            if (entity == null) {
                entity = new DownloadEntity(taskKey, totalSize, 0L, url, savePath, fileName, state);
                dao.save(entity);
                LogUtils.debug("DownloadTask", "mDownloadDao.insertOrReplace");
            }
            while ((length = bis.read(bytes)) > 0) {
                // A state of 3 or 6, set from outside, ends the copy after the current read, and
                // the bytes of that read are not written.
                if (state == 3 || state == 6) {
                    break;
                } else {
                    outputFile.write(bytes, 0, length);
                    completedSize += length;
                    tempSize += length;
                    if (tempSize >= flushSize) {
                        tempSize = 0;
                        entity.setCompletedSize(completedSize);
                        dao.update(entity);
                        notifyResume();
                    }
                }
            }

            // Stores the final count and sends onResume once more for any tail shorter than
            // flushSize.
            entity.setCompletedSize(completedSize);
            dao.update(entity);
            notifyResume();
            LogUtils.debug("DownloadTask", "onDownloading ");
            checkState = true;
        } catch (FileNotFoundException e) {
            retryCount++;
            state = 4;
            handleError(-1,
                    GameUtils.getStringRes(ResourceIds.StringIds.downloadUnknownError));
            LogUtils.warnWithThrowable("DownloadTask", LogUtils.getCallerMethod(), e);
        } catch (SocketTimeoutException e) {
            retryCount++;
            state = 4;
            handleError(-3,
                    GameUtils.getStringRes(ResourceIds.StringIds.downloadNetworkError));
            LogUtils.warnWithThrowable("DownloadTask", LogUtils.getCallerMethod(), e);
        } catch (IOException e) {
            retryCount++;
            state = 4;
            handleError(-2,
                    GameUtils.getStringRes(ResourceIds.StringIds.downloadUnknownError));
            LogUtils.warnWithThrowable("DownloadTask", LogUtils.getCallerMethod(), e);
        } catch (Exception e) {
            retryCount++;
            state = 4;
            LogUtils.warnWithThrowable("DownloadTask", LogUtils.getCallerMethod(), e);
            handleError(-4,
                    GameUtils.getStringRes(ResourceIds.StringIds.downloadUnknownError));
        } finally {
            // This runs on every exit, including the early returns, so the stored byte count
            // follows completedSize even after an error, whenever a record exists.
            if (entity != null) {
                entity.setCompletedSize(completedSize);
                dao.update(entity);
            }
            if (bis != null) {
                try {
                    bis.close();
                } catch (IOException e) {
                    LogUtils.warnWithThrowable("DownloadTask",
                            LogUtils.getCallerMethod(), e);
                }
            }
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                    LogUtils.warnWithThrowable("DownloadTask",
                            LogUtils.getCallerMethod(), e);
                }
            }
            closeFileAndConnection();
            // Skipped after a failed attempt and after the already-complete path, so in those
            // cases the status is not written here and no further callback is sent.
            if (checkState) {
                // A copy that stopped early keeps state 2, 3 or 6 and is stored as such; only
                // equal counts turn it into 5.
                if (totalSize == completedSize) {
                    state = 5;
                }
                entity.setDownloadStatus(state);
                dao.update(entity);
                switch (state) {
                    case 5:
                        notifyRemove();
                        break;
                    case 6:
                        notifyCancel();
                        break;
                    case 3:
                        // cancelled: drop the record and the partial file
                        dao.delete(entity.getDownloadId());
                        File file = new File(savePath + fileName);
                        if (file.exists()) {
                            FileUtils.delete(file);
                        }
                        notifyComplete();
                        break;
                    default:
                        break;
                }
            }
        }
    }

    private void ensureDirectory() {
        FileUtils.mkdirs(new File(savePath));
    }

    private void notifyStart() {
        for (DownloadStateListener listener : listeners) {
            listener.onStart(this);
        }
    }

    private void notifyPause() {
        for (DownloadStateListener listener : listeners) {
            listener.onPause(this);
        }
    }

    private void notifyResume() {
        for (DownloadStateListener listener : listeners) {
            listener.onResume(this);
        }
    }

    private void notifyRemove() {
        for (DownloadStateListener listener : listeners) {
            listener.onRemove(this);
        }
    }

    private void notifyCancel() {
        for (DownloadStateListener listener : listeners) {
            listener.onCancel(this);
        }
    }

    private void notifyComplete() {
        for (DownloadStateListener listener : listeners) {
            listener.onComplete(this);
        }
    }

    /**
     * Used both in the finally block and before each retry, so the next attempt opens its own file
     * and connection.
     */
    private void closeFileAndConnection() {
        if (outputFile != null) {
            try {
                outputFile.close();
            } catch (IOException e) {
                LogUtils.warnWithThrowable("DownloadTask",
                        LogUtils.getCallerMethod(), e);
            }
        }
        if (connection != null) {
            connection.disconnect();
        }
    }

    /**
     * Trace: the first failure makes retryCount 1 and re-enters doDownload; the fifth makes it 5,
     * and listeners get onError instead. The retry runs inside the failed call, so that call's
     * finally block still executes after the retry returns.
     */
    private void handleError(int errorCode, String errorMessage) {
        if (retryCount < 5) {
            closeFileAndConnection();
            doDownload();
        } else {
            for (DownloadStateListener listener : listeners) {
                listener.onError(this, errorCode, errorMessage);
            }
        }

    }

    public String getTaskKey() {
        return taskKey;
    }

    public void setTaskKey(String taskKey) {
        this.taskKey = taskKey;
    }

    /**
     * A percentage, 0 to 100 while the counts are in range; for example, 512 of 2048 gives 25.0. A
     * zero total returns 0 instead of dividing.
     */
    public float getProgress() {
        if (totalSize == 0) {
            return 0;
        }
        return completedSize * 100.0f / totalSize;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    public long getCompletedSize() {
        return completedSize;
    }

    public void setCompletedSize(long completedSize) {
        this.completedSize = completedSize;
    }

    public String getSavePath() {
        return savePath;
    }

    public void setSavePath(String saveDirPath) {
        this.savePath = saveDirPath;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setDao(DownloadDao dao) {
        this.dao = dao;
    }

    public void setEntity(DownloadEntity entity) {
        this.entity = entity;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    /**
     * Only sets the state and deletes the file; a running copy loop stops on its next read, and
     * its finally block then drops the record.
     */
    public void cancel() {
        setState(3);
        FileUtils.delete(new File(savePath + fileName));
    }

    public void addListener(DownloadStateListener listener) {
        listeners.add(listener);
    }

    /**
     * Compares key and URL only, treating two nulls as equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || DownloadTask.class != o.getClass())
            return false;

        DownloadTask that = (DownloadTask) o;

        if (taskKey != null ? !taskKey.equals(that.taskKey) : that.taskKey != null)
            return false;
        if (url != null ? !url.equals(that.url) : that.url != null)
            return false;

        return true;
    }

    /**
     * A constant keeps hashCode consistent with equals for any key and URL.
     */
    @Override
    public int hashCode() {
        return 0;
    }
}
