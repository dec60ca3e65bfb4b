package com.obtatec.gamesdk.floatwindow.download;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * Downloads files on their own threads, going on from the bytes already saved (HTTP Range). The
 * tasks' ids, addresses and sizes are kept in preferences, so a task can be resumed or checked
 * after the program restarts.
 */
public class DownloadManager {
    public static final int ERROR_NETWORK = 1;
    private static DownloadManager sInstance;
    private final SharedPreferences store;
    private final Map<String, DownloadTask> running = new HashMap<String, DownloadTask>();

    private DownloadManager(Context context) {
        store = context.getSharedPreferences("float_window_downloads", Context.MODE_PRIVATE);
    }

    public static synchronized DownloadManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new DownloadManager(context.getApplicationContext());
        }
        return sInstance;
    }

    /** The task saved under this id, null when none was. */
    public DownloadTask getDBTaskById(String id) {
        String url = store.getString(id + ".url", null);
        if (url == null) {
            return null;
        }
        DownloadTask task = new DownloadTask();
        task.setId(id);
        task.setUrl(url);
        task.setSaveDirPath(store.getString(id + ".dir", ""));
        task.setFileName(store.getString(id + ".name", ""));
        task.setToolSize(store.getLong(id + ".size", 0L));
        task.setCompletedSize(new File(task.getSaveDirPath(), task.getFileName()).length());
        return task;
    }

    /** The task of this id that is downloading now, null when none is. */
    public synchronized DownloadTask getCurrentTaskById(String id) {
        return running.get(id);
    }

    public void addDownloadTask(DownloadTask task, DownloadTaskListener listener) {
        store.edit().putString(task.getId() + ".url", task.getUrl())
                .putString(task.getId() + ".dir", task.getSaveDirPath())
                .putString(task.getId() + ".name", task.getFileName()).apply();
        task.listener = listener;
        start(task);
    }

    public void addDownloadListener(DownloadTask task, DownloadTaskListener listener) {
        if (task != null) {
            task.listener = listener;
        }
    }

    /** Goes on with the saved task of this id; null when there is none. */
    public DownloadTask resume(String id) {
        DownloadTask task = getCurrentTaskById(id);
        if (task != null) {
            return task;
        }
        task = getDBTaskById(id);
        if (task != null) {
            start(task);
        }
        return task;
    }

    public synchronized void pause(String id) {
        DownloadTask task = running.get(id);
        if (task != null) {
            task.stopped = true;
        }
    }

    /** Stops the task and forgets it; the caller deletes the file. */
    public synchronized void cancel(String id) {
        DownloadTask task = running.get(id);
        if (task != null) {
            task.cancelled = true;
            task.stopped = true;
        }
        store.edit().remove(id + ".url").remove(id + ".dir").remove(id + ".name").remove(id + ".size").apply();
    }

    private synchronized void start(final DownloadTask task) {
        task.stopped = false;
        task.cancelled = false;
        running.put(task.getId(), task);
        new Thread("download-" + task.getId()) {
            @Override
            public void run() {
                download(task);
            }
        }.start();
    }

    private void download(DownloadTask task) {
        File file = new File(task.getSaveDirPath(), task.getFileName());
        try {
            if (task.listener != null) {
                task.listener.onPrepare(task);
            }
            file.getParentFile().mkdirs();
            long done = file.length();
            HttpURLConnection conn = (HttpURLConnection) new URL(task.getUrl()).openConnection();
            conn.setConnectTimeout(20000);
            conn.setReadTimeout(20000);
            if (done > 0) {
                conn.setRequestProperty("Range", "bytes=" + done + "-");
            }
            int code = conn.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK && code != HttpURLConnection.HTTP_PARTIAL) {
                throw new Exception("HTTP " + code);
            }
            if (code == HttpURLConnection.HTTP_OK) {
                done = 0;
            }
            task.setToolSize(done + conn.getContentLength());
            store.edit().putLong(task.getId() + ".size", task.getToolSize()).apply();
            task.setCompletedSize(done);
            if (task.listener != null) {
                task.listener.onStart(task);
            }
            InputStream in = conn.getInputStream();
            try {
                RandomAccessFile out = new RandomAccessFile(file, "rw");
                try {
                    out.seek(done);
                    byte[] buffer = new byte[8192];
                    for (int n; !task.stopped && (n = in.read(buffer)) > 0;) {
                        out.write(buffer, 0, n);
                        task.setCompletedSize(task.getCompletedSize() + n);
                        if (task.listener != null) {
                            task.listener.onDownloading(task);
                        }
                    }
                } finally {
                    out.close();
                }
            } finally {
                in.close();
                conn.disconnect();
            }
            finish(task);
        } catch (Exception e) {
            synchronized (this) {
                running.remove(task.getId());
            }
            if (task.listener != null) {
                task.listener.onError(task, ERROR_NETWORK, String.valueOf(e.getMessage()));
            }
        }
    }

    private void finish(DownloadTask task) {
        synchronized (this) {
            running.remove(task.getId());
        }
        if (task.listener == null) {
            return;
        }
        if (task.cancelled) {
            task.listener.onCancel(task);
        } else if (task.stopped) {
            task.listener.onPause(task);
        } else {
            task.listener.onCompleted(task);
        }
    }
}
