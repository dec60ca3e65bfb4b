/*
 * Resolves paths on external storage, returning null for any path while storage is not mounted,
 * and deletes file trees.
 */
package com.obtatec.gameservice.utils;

import android.os.Environment;

import java.io.File;

/**
 * External storage related operations utility
 */
public final class StorageUtils {
	/**
	 * Captured once at class load; later changes to the storage directory are not seen.
	 */
	private static String rootDir = computeRootDir();

	public static boolean isMounted() {
		return Environment.MEDIA_MOUNTED.equals(Environment
				.getExternalStorageState());
	}

	public static String getRootDir() {
		if (isMounted()) {
			return rootDir;
		} else {
			return null;
		}
	}

	private static String computeRootDir() {
		return Environment.getExternalStorageDirectory().getAbsolutePath();
	}

	public static String getAppDir() {
		if (isMounted()) {
			// The gameservice folder under the root is created on demand by any call that finds it
			// missing.
			String path = rootDir + File.separator + "gameservice";
			File file = new File(path);
			if (!file.exists()) {
				FileUtils.mkdirs(file);
			}
			return path;
		} else {
			return null;
		}
	}

	public static String getHomeDirAbsolute() {
		return getAppDir();
	}

	public static boolean isSDCardMounted() {
		return isMounted();
	}

	/** Deletes file, or a directory with all it holds; keepDir keeps the emptied directory itself. */
	public static void deleteFileDir(File file, boolean keepDir) {
		// listFiles returns null for a plain file, so such a file is deleted even when keepDir is
		// true.
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				deleteFileDir(child, false);
			}
		}
		if (!keepDir || !file.isDirectory()) {
			FileUtils.delete(file);
		}
	}
}
