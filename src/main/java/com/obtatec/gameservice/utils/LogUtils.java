/*
 * Writes SDK log messages to logcat under "GameSDK." tags and, when enabled, appends them to a
 * text file on external storage. Nothing is logged until init sets enabled, which it does for
 * whitelisted package names or when the GameSDK tag is loggable at debug level; file output also
 * needs a flag file at the storage root and the write-storage permission. Each level method checks
 * enabled, logs to logcat, then formats a timestamped line and appends it. The short-named methods
 * at the end only forward to the full ones.
 */
package com.obtatec.gameservice.utils;

import android.os.Environment;
import android.util.Log;

import com.obtatec.account.sdk.itf.vo.ErrorInfo;
import com.obtatec.permission.PermissionChecker;

import app.sdk.core.GameSdk;

import java.io.File;
import java.io.RandomAccessFile;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashSet;

/**
 * SDK sys/debug/file log utility with separate output levels and whitelist-based enablement
 */
public final class LogUtils {
	private static SimpleDateFormat dateFormat;
	/**
	 * Both flags start false and are only ever set to true, never reset.
	 */
	private static boolean enabled = false;
	static boolean fileLogEnabled = false;

	public static void init() {
		if (GameSdk.getInstance().getContext() != null
				&& whitelistPackages.contains(GameUtils.getPackageName())) {
			enabled = true;
		}
		if (Log.isLoggable("GameSDK", Log.DEBUG)) {
			enabled = true;
		}
		if (StorageUtils.isMounted()) {
			String file_name = getLogDirectory() + "gamesdk_log";
			// The flag file is gamesdk_log at the storage root, separate from the gamesdk_log.txt
			// output in the app directory.
			if (new File(file_name).exists()) {
				Log.d("LogUtils", "DownloadManager savelog flag is true");
				fileLogEnabled = true;
			}
		}
	}

	private static String getLogDirectory() {
		String dir = Environment.getExternalStorageDirectory().getPath();
		if (!dir.endsWith(File.separator)) {
			dir += File.separator;
		}
		// Runs after enabled is decided in init, so this path is logged only when logging is
		// already on.
		debug("LogUtils", "getExternalStorageDirectory() path = " + dir);
		return dir;
	}

	static HashSet<String> whitelistPackages = new HashSet<String>();
	static {
		whitelistPackages.add("com.caldalor.samplecloud");
		whitelistPackages.add("com.obtatec.gamesdk.offline.test");
		whitelistPackages.add("com.example.gameofflinedemo");

		whitelistPackages.add("com.obtatec.gamesdk.demo.am");
		whitelistPackages.add("com.obtatec.KingOf.am");
		whitelistPackages.add("com.test1.am");
		whitelistPackages.add("com.test2.am");
		whitelistPackages.add("com.test3.am");

		whitelistPackages.add("com.game1.jinli");
		whitelistPackages.add("com.game2.jinli");
	}

	static {
		// SimpleDateFormat is not thread-safe, so every use below locks on this shared instance.
		dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSSS");
	}

	public static void info(final String position,
			final String infoDescription) {
		if (enabled) {
			// Appending an empty string turns a null message into the text null.
			Log.i("GameSDK." + position, infoDescription + "");
			if (fileLogEnabled) {
				try {
					writeToFile(formatLogLine(infoDescription, position,
							"i"));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	public static void verbose(final String position,
			final String infoDescription) {
		if (enabled) {
			Log.v("GameSDK." + position, infoDescription + "");
			if (fileLogEnabled) {
				try {
					writeToFile(formatLogLine(infoDescription, position,
							"V"));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	public static void debug(final String position, final String infoDescription) {
		if (enabled) {
			Log.d("GameSDK." + position, infoDescription);
			if (fileLogEnabled) {
				try {
					writeToFile(formatLogLine(infoDescription, position,
							"D"));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	public static void warn(final String position, final String infoDescription) {
		if (enabled) {
			// Plain warnings get a .E suffix on the tag; warnWithThrowable does not, and its file
			// line carries no stack trace.
			Log.w("GameSDK." + position + ".E", infoDescription + "");
			if (fileLogEnabled) {
				try {
					writeToFile(formatLogLine(infoDescription, position,
							"W"));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	public static void warnWithThrowable(final String position,
			final String infoDescription, final Throwable e) {
		if (enabled) {
			Log.w("GameSDK." + position, infoDescription + "", e);
			if (fileLogEnabled) {
				try {
					writeToFile(formatLogLine(infoDescription, position,
							"W"));
				} catch (Exception e1) {
					e1.printStackTrace();
				}
			}
		}
	}

	public static void writeToFile(String infoDescription) {
		if (!PermissionChecker.getInstance().hasPermission(
				GameSdk.getInstance().getContext(), "android.permission.WRITE_EXTERNAL_STORAGE")) {
			Log.w("LogUtils", "permission deny on write log in file");
			return;
		}
		if (StorageUtils.isMounted()) {
			try {
				String entry;
				// Each appended entry carries two timestamps: this "Time :" header and the one
				// formatLogLine already put in the line.
				synchronized (dateFormat) {
					entry = "Time : "
							+ dateFormat.format(Calendar.getInstance().getTime())
							+ "\n" + infoDescription + "\n";
				}
				String rootPath = StorageUtils.getAppDir();
				File file = new File(rootPath, "gamesdk_log.txt");
				RandomAccessFile randomFile = new RandomAccessFile(file, "rw");
				try {
					// Seeking to the current length appends; the file is opened, written and
					// closed on every call.
					randomFile.seek(file.length());
					byte[] bytes = entry.getBytes("UTF-8");
					randomFile.write(bytes);
				} finally {
					randomFile.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public static String getCallerMethod() {
		StringBuffer sb = new StringBuffer();
		sb.append("-> ");
		// The fixed index 3 ties the reported name to call depth: reaching this through
		// getFunctionName or getCurrentMethodName adds a frame, so it reports one frame further
		// out than a direct call.
		sb.append(Thread.currentThread().getStackTrace()[3].getMethodName());
		sb.append("()");
		sb.append("-> ");
		return sb.toString();
	}

	public static String getCallerTrace() {
		StringBuffer sb = new StringBuffer();
		try {
			sb.append(Thread.currentThread().getName());
			sb.append("-> ");
			sb.append(Thread.currentThread().getStackTrace()[3].getMethodName());
			sb.append("()");
			sb.append(" ");
		} catch (Exception e) {
			warn("LogUtils", e.getMessage());
		}
		return sb.toString();
	}

	public static void logException(Exception e) {
		if (enabled) {
			// Goes to logcat only, never to the file, under the tag TAG.
			Log.e("TAG", e.getLocalizedMessage(), e);
		}
	}

	private static String formatLogLine(String log, String tag,
			String level) {
		StringBuilder msg = new StringBuilder();
		msg.append("[");
		synchronized (dateFormat) {
			msg.append(dateFormat.format(Calendar.getInstance().getTime()));
		}
		msg.append("][");
		msg.append(tag);
		msg.append("][");
		msg.append(level);
		msg.append("]");
		msg.append(log);
		msg.append("\n");
		return msg.toString();
	}

	public static String getErrorCode(Object data) {
		int code = 0;
		// Anything that is not an ErrorInfo, including null, yields "0".
		if (data instanceof ErrorInfo) {
			ErrorInfo e = (ErrorInfo) data;
			code = e.getCode();
		}
		return String.valueOf(code);
	}

	// The names other callers use.
	public static void d(final String position, final String infoDescription) {
		debug(position, infoDescription);
	}

	public static void logd(final String position, final String infoDescription) {
		debug(position, infoDescription);
	}

	public static void logv(final String position, final String infoDescription) {
		verbose(position, infoDescription);
	}

	public static void w(final String position, final String infoDescription) {
		warn(position, infoDescription);
	}

	public static void e(final String infoDescription) {
		warn("LogUtils", infoDescription);
	}

	public static String getFunctionName() {
		return getCallerMethod();
	}

	public static String getCurrentMethodName() {
		return getCallerMethod();
	}
}
