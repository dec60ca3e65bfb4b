/*
 * Runs tasks on one lazily created, shared cached thread pool, with an optional delay posted
 * through the SDK before the task is handed to the pool.
 */
package com.obtatec.gameservice.utils;

import app.sdk.core.GameSdk;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;

/**
 * Reusable thread pool executor
 */
public final class ThreadPoolUtil {
	private static volatile ExecutorService executor;

	private static ExecutorService getExecutor() {
		// Double-checked locking on a volatile field creates the pool once even when several
		// threads ask at the same time.
		if (executor == null) {
			synchronized (ThreadPoolUtil.class) {
				if (executor == null) {
					executor = Executors.newCachedThreadPool();
				}
			}
		}
		return executor;
	}

	public static void execute2(Runnable runnable) {

		try {
			getExecutor().execute(runnable);
		} catch (RejectedExecutionException ex) {
			LogUtils.warn("ThreadPoolUtil", "ThreadPool name = "
					+ runnable.getClass() + ex);
		}
	}

	public static void executeDelayed(final Runnable task, long delayMillis) {
		GameSdk.getInstance().postDelayed(new Runnable() {
			public void run() {
				ThreadPoolUtil.execute2(task);
			}
		}, delayMillis);
	}

	// The names other callers use.
	public static void execute(Runnable runnable) {
		execute2(runnable);
	}

	public static void post(Runnable runnable) {
		execute2(runnable);
	}

	public static void postDelayed(Runnable runnable, long delayMillis) {
		executeDelayed(runnable, delayMillis);
	}
}
