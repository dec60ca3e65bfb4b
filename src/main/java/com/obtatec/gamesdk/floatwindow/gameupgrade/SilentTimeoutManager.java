/*
 * Schedules install timeout runnables on the GameSdkManager handler and tracks them in a list.
 * postTask ignores a runnable already in the list; otherwise it schedules it after a delay that
 * grows with the size of the file at filePath. removeTask cancels the runnable and drops it from
 * the list. The single instance comes from a holder class, which the JVM initializes once on the
 * first getInstance call.
 */
package com.obtatec.gamesdk.floatwindow.gameupgrade;

import com.obtatec.gamesdk.business.core.GameSdkManager;

import java.io.File;
import java.util.LinkedList;

/**
 * 管理静默安装的超时延时任务
 */
public class SilentTimeoutManager {

	private static final int DEFAULT_INSTALL_WAIT_TIME = 25 * 1000; // 默认延时时间
	private static final int ADD_INSTALL_WAIT_TIME = 20 * 1000; // 增量时间
	private LinkedList<Runnable> mTask = new LinkedList<Runnable>();

	private SilentTimeoutManager() {

	}

	public static SilentTimeoutManager getInstance() {
		return SilentTimeoutManagerHolder.mManager;
	}

	private static class SilentTimeoutManagerHolder {
		public static SilentTimeoutManager mManager = new SilentTimeoutManager();
	}

	public void postTask(Runnable task, String filePath) {
		// Uses equals, which for runnables is usually identity, so the same object cannot be
		// scheduled twice until removeTask clears it.
		if (mTask.contains(task)) {
			return;
		}

		GameSdkManager.getInstance().postDelayed(task, getDelayTime(filePath));
		mTask.add(task);
	}

	public void removeTask(Runnable task) {
		GameSdkManager.getInstance().removeCallback(task);
		mTask.remove(task);
	}

	/**
	 * 文件越大，时间越长
	 */
	private static int getDelayTime(String filePath) {
		int delayTime = DEFAULT_INSTALL_WAIT_TIME;

		try {
			File file = new File(filePath);
			// Integer division turns bytes into whole megabytes, so 50.9 MB counts as 50 and adds
			// no time. A missing file has length 0.
			int fileSize = (int) file.length() / 1024 / 1024;

			if (fileSize > 50) { // 文件大于50M 延时再增加20秒
				delayTime += ADD_INSTALL_WAIT_TIME;
			}

			if (fileSize > 100) { // 文件大于100M 延时再增加20秒
				// Both checks can apply: 30 MB gives 25 s, 80 MB gives 45 s and 150 MB gives 65 s.
				delayTime += ADD_INSTALL_WAIT_TIME;
			}

		} catch (Exception e) {
			// A null path makes new File throw; the exception is caught here and the base 25 s is
			// returned.
			e.printStackTrace();
		}

		return delayTime;
	}
}
