/*
 * Runs DownloadTask instances for the whole process on a fixed pool of five threads. It tracks
 * tasks in memory by task key and mirrors their records through one shared DownloadDao. start
 * registers and submits a new task, saving a record only if none exists. resume resubmits a paused
 * task, or one whose file is gone, or rebuilds a task from its stored record. pause only sets
 * state 6. cancel stops the task, forgets it and deletes its record.
 */
package com.obtatec.gameservice.download;

import android.content.Context;

import com.obtatec.gameservice.utils.LogUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class DownloadManager2 {
	private static volatile DownloadManager2 instance;
	private Context context;
	private ExecutorService executor;
	private int threadCount = 5;
	private Map<String, Future> futures;
	private Map<String, DownloadTask> tasks = new HashMap<String, DownloadTask>();
	/**
	 * Static, and replaced whenever a manager is constructed; every started task is handed this
	 * same instance through setDao.
	 */
	private static DownloadDao dao;

	public DownloadManager2(Context context) {
		this.context = context;
		init();
	}

	private void init() {
		executor = Executors.newFixedThreadPool(threadCount);
		futures = new HashMap<String, Future>();
		dao = new DownloadDao(context);
		dao.open();
	}

	/**
	 * Double-checked locking on a volatile field. Only the context from the first call is used,
	 * and later contexts are ignored.
	 */
	public static DownloadManager2 getInstance(Context context) {
		if (instance == null) {
			synchronized (DownloadManager2.class) {
				if (instance == null) {
					instance = new DownloadManager2(context);
				}
			}
		}
		return instance;
	}

	/**
	 * Returns the already registered task when one with the same key is in any state other than 3.
	 * It returns null when the given task was newly submitted.
	 */
	public DownloadTask start(DownloadTask task, DownloadStateListener listener) {
		DownloadTask existingTask = tasks.get(task.getTaskKey());
		// a task in status 3 (canceled) may be started again
		if (null != existingTask && existingTask.getState() != 3) {
			LogUtils.debug("DownloadManager", "task already exist");
			return existingTask;
		}
		tasks.put(task.getTaskKey(), task);
		task.setState(0);
		task.setDao(dao);
		task.addListener(listener);
		// Only writes a record when none is stored, so an existing record for this key is left as
		// it is.
		if (loadTask(task.getTaskKey()) == null) {
			DownloadEntity entity = new DownloadEntity(task.getTaskKey(), task.getTotalSize(), task.getCompletedSize(), task.getSavePath(),
				task.getUrl(), task.getFileName(), task.getState());
			dao.save(entity);
		}
		Future<?> future = executor.submit(task);
		futures.put(task.getTaskKey(), future);
		return null;
	}

	public DownloadTask resume(String taskKey) {
		DownloadTask task = getTask(taskKey);
		if (task != null) {
			// A task whose file is gone is forced to state 4 so the check below resubmits it.
			if (isFileMissing(task)) {
				task.setState(4);
			}
			// Only state 6, set by pause, or state 4 leads to resubmission. For any other state
			// the task is returned untouched.
			if ((task.getState() == 6 || task.getState() == 4)) {
				task.setState(-1);
				Future<?> future = executor.submit(task);
				futures.put(task.getTaskKey(), future);
			}
		} else {
			// If the task is not in memory, it is rebuilt from the stored record and submitted
			// whatever state was stored.
			task = loadTask(taskKey);
			if (task != null) {
				task.setState(-1);
				tasks.put(taskKey, task);
				Future<?> future = executor.submit(task);
				futures.put(task.getTaskKey(), future);
			}
		}
		return task;
	}

	private boolean isFileMissing(DownloadTask task) {
		// The two strings are joined with no separator, so the save path must already end with
		// one.
		return notExists(task.getSavePath() + task.getFileName());
	}
	
	private boolean notExists(String filePath) {
		return !new File(filePath).exists();
	}

	public void setListener(DownloadTask task, DownloadStateListener listener) {
		task.addListener(listener);
	}

	/**
	 * Calls task.cancel and drops the bookkeeping; the Future itself is only removed, not
	 * cancelled. The stored record is deleted, so a later resume by key finds nothing.
	 */
	public void cancel(DownloadTask task) {
		task.cancel();
		tasks.remove(task.getTaskKey());
		futures.remove(task.getTaskKey());
		task.setState(3);
		dao.delete(task.getTaskKey());
	}

	public void cancel(String taskKey) {
		DownloadTask task = getTaskOrLoad(taskKey);
		if (null != task) {
			cancel(task);
		}
	}

	/**
	 * Only changes the state to 6; the Future stays in the map, and resume resubmits tasks in this
	 * state.
	 */
	public void pause(DownloadTask task) {
		task.setState(6);
	}

	/**
	 * A task rebuilt from the database here is not put into the tasks map, so only that fresh copy
	 * is paused.
	 */
	public void pause(String taskKey) {
		DownloadTask task = getTaskOrLoad(taskKey);
		if (null != task) {
			pause(task);
		}
	}

	public DownloadTask getTask(String taskKey) {
		return tasks.get(taskKey);
	}

	public DownloadTask getTaskOrLoad(String taskKey) {
		DownloadTask task = getTask(taskKey);
		if (task != null) {
			return task;
		}
		return loadTask(taskKey);
	}

	/**
	 * Builds a new DownloadTask from the stored record on each call, or returns null when no
	 * record exists.
	 */
	public DownloadTask loadTask(String downloadId) {
		DownloadEntity entity = dao.load(downloadId);
		if (entity != null) {
			return DownloadTask.fromEntity(entity);
		}
		return null;
	}

}
