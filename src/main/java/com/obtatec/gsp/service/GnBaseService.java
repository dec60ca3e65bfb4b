package com.obtatec.gsp.service;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;

/**
 * Runs the platform's commands in the background, each under a tag; a tag exists while a command
 * of it is queued or running.
 */
public abstract class GnBaseService {
	private final ExecutorService mExecutor;
	private final Map<String, Integer> mTags = new HashMap<String, Integer>();

	protected GnBaseService(ExecutorService executor) {
		mExecutor = executor;
	}

	public void add(final GnCommand command, final String tag) {
		change(tag, 1);
		mExecutor.execute(new Runnable() {
			@Override
			public void run() {
				try {
					command.run();
				} finally {
					change(tag, -1);
				}
			}
		});
	}

	public synchronized boolean isExist(String tag) {
		return mTags.containsKey(tag);
	}

	private synchronized void change(String tag, int by) {
		Integer count = mTags.get(tag);
		int now = (count == null ? 0 : count) + by;
		if (now > 0) {
			mTags.put(tag, now);
		} else {
			mTags.remove(tag);
		}
	}
}
