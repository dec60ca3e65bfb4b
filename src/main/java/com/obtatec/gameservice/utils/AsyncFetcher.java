/*
 * Runs the subclass's fetch on a new thread, waits up to a timeout (10 seconds from get), then
 * calls onResult with the value or onTimeout and returns null.
 */
package com.obtatec.gameservice.utils;

public abstract class AsyncFetcher {
	private String result;

	public String get() {
		return getWithTimeout(10000);
	}

	public String getWithTimeout(int timeoutMillis) {
		final String[] holder = { "initial_data" };
		Thread thread = new Thread() {
			public void run() {
				holder[0] = fetch();
			}
		};
		thread.start();
		long time = timeoutMillis;
		try {
			thread.join(time);
		} catch (InterruptedException ignored) {
		}
		String fetched = holder[0];
		// An unchanged sentinel means timeout: fetch has not finished or returned this same
		// string; a null result still goes to onResult.
		if ("initial_data".equals(fetched)) {
			onTimeout();
			return null;
		}
		onResult(fetched);
		return fetched;
	}

	public abstract String fetch();

	public void onTimeout() {
	}

	public void onResult(String result) {
	}
}
