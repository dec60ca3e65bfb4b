package com.obtatec.gameservice.utils;

import android.os.Environment;

import java.io.File;

/**
 * External storage related operations utility
 */
public final class StorageUtils {
	/**
	 * Computed once, when the class loads; a later change of the storage path is not picked up.
	 */
	private static String rootDir = computeRootDir();

	public static boolean isMounted() {
		return Environment.MEDIA_MOUNTED.equals(Environment
				.getExternalStorageState());
	}

	/**
	 * Null whenever external storage is not mounted, so callers must check for it.
	 */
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

	/**
	 * Creates <root>/gameservice on demand and returns null when storage is unmounted.
	 */
	public static String getAppDir() {
		if (isMounted()) {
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
}
