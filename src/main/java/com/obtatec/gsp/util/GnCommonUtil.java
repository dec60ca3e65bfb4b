/*
 * Static helpers for the SDK: files under a "gsp" folder on external storage, stream and file IO,
 * null and format checks, version comparison, device and process queries, notifications, and an
 * APK install flow. The install flow starts in getDownloadAPKDialog, which after a successful
 * download runs startInstall on the UI thread. When isSupperSilentInstall allows it, startInstall
 * hands each file to defaultInstall. It also registers a MyBroadcastReceiver for PACKAGE_ADDED and
 * starts a thread that waits getSleepTime milliseconds. The receiver removes each installed
 * package from a list it shares with that thread and interrupts the thread once the list is empty,
 * which ends the wait early. The thread then unregisters the receiver and either falls back to
 * commonInstall, whose dialog leads to manualInstall, or calls onReCheck. Static state is limited
 * to two debounce timestamps and a notification id counter.
 */
package com.obtatec.gsp.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;

import com.obtatec.gsp.GnCallbackListener;
import com.obtatec.gsp.common.GnCommonConfig;
import com.obtatec.gsp.data.GnCheckUpdate;
import com.obtatec.gsp.data.GnComponentConfigData;
import com.obtatec.gsp.data.GnInstanllPackageInfo;
import com.obtatec.gsp.data.GnLogInfo;
import com.obtatec.gsp.data.GnPackageInfo;
import com.obtatec.gsp.dialog.GnDownloadDialog;
import com.obtatec.gsp.dialog.GnInstallAimgoDialog;
import com.obtatec.gsp.result.GnOperatorType;
import com.obtatec.gsp.result.GnResultCode;
import com.obtatec.gsp.service.GnBaseInstallListener;
import com.obtatec.gsp.service.GnCommplatformImplForBase;
import com.obtatec.gsp.service.activity.AssistActivity;
import com.obtatec.gsp.ui.values.GnPublic;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GnCommonUtil extends GnUtils {

	// 默认安装等待时长
	private static final int DEFALUT_INSTALL_WAIT_TIME = 60 * 1000;

	// 追加安装等待时长
	private static final int ADD_INSTALL_WAIT_TIME = 20 * 1000;

	public static final int INSTALL_REPLACE_EXISTING = 2;

	/**
	 * 获取手机SIM卡的IMSI号
	 * 
	 * @param context
	 *            上下文
	 * @return String IMSI号
	 */
	public static String getSimSerialNumber(Context context) {
		// Returns the subscriber ID that TelephonyManager reports, not the SIM serial; without
		// phone-state permission the platform throws a SecurityException, which is not caught
		// here.
		TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

		return telephonyManager.getSubscriberId();
	}

	/**
	 * Builds "<external storage root>/gsp" and creates it when it is missing or is not a
	 * directory. The path is returned even if mkdirs fails, and the context argument is not read.
	 */
	private static String savePath(Context context) {

		String cacheDir = Environment.getExternalStorageDirectory()
				.getAbsolutePath();
		File path = new File(cacheDir, "gsp");
		if (!path.exists()) {
			path.mkdirs();
		} else {
			if (!path.isDirectory()) {
				path.mkdirs();
			}
		}
		return path.getAbsolutePath();
	}

	public static boolean isAvaiableSpace() {
		// A mounted card is required. Free bytes are availableBlocks * blockSize, e.g. 1000 blocks
		// of 4096 bytes gives 4,096,000, and the result is true only when this is strictly greater
		// than MIN_SDCARD_SIZE.
		boolean sdStatus = Environment.getExternalStorageState().equals(
				android.os.Environment.MEDIA_MOUNTED);

		if (!sdStatus) {
			return false;
		}
		String sdcard = Environment.getExternalStorageDirectory().getPath();
		StatFs statFs = new StatFs(sdcard);
		long blockSize = statFs.getBlockSize();
		long blocks = statFs.getAvailableBlocks();
		long availableSpare = (blocks * blockSize);
		long minSpace = GnCommonConfig.MIN_SDCARD_SIZE;
		if (availableSpare > minSpace) {
			return true;
		} else {
			// On too little space only the free amount in whole MB is logged, e.g. 4,096,000 bytes
			// logs 3.
			GnLogUtil.d("==剩余空间MB,availableSpare = " + (availableSpare / 1024 / 1024));
		}
		return false;
	}

	/**
	 * 获取验证码图片的本地路径
	 * 
	 * @param context
	 * @return
	 */
	public static String getVerificationCodePath(Context context) {
		// Fixed file name inside the gsp folder, so each call overwrites the same
		// verification-code file.
		return savePath(context) + File.separator + "gn_verificationCode";
	}

	/**
	 * 
	 * 获取下位置信息的地址
	 * 
	 * @param context
	 * 
	 * @return
	 */
	public static String getLocationPath(Context context) {
		return savePath(context) + File.separator + "gn_location";
	}

	/**
	 * 获取内部下载的app路径
	 * 
	 * @param context
	 * @return
	 */
	public static File getDownloadAppPath(Context context, String packageName) {
		// Null, blank or "null" names fall back to "temp.apk", and ".apk" is appended
		// case-insensitively only when missing. For example, "com.a.b" gives
		// "<gsp>/gntemp_gnDownloadApp_com.a.b.apk", while "X.APK" is kept as is.
		if (isNull(packageName)) {
			packageName = "temp.apk";
		} else {
			if (!packageName.toLowerCase(Locale.getDefault()).endsWith(".apk")) {
				packageName = packageName + ".apk";
			}
		}
		// The "gntemp_" prefix is what checkSpace uses to find, size and delete these cached
		// downloads.
		String cacheStr = savePath(context) + File.separator + "gntemp_gnDownloadApp_"
				+ packageName;
		return new File(cacheStr);
	}

	/**
	 * 获取更新app名称
	 * 
	 * @param context
	 * @return
	 */
	public static File getUpdateAppPath(Context context) {
		// Shares the "gntemp_" prefix with downloaded apps, so the checkSpace cleanup also removes
		// a pending update file.
		String cacheStr = savePath(context) + File.separator + "gntemp_gnUpdateApp.apk";
		return new File(cacheStr);
	}

	public static boolean checkSpace(Context context) {
		String path = savePath(context);
		// listFiles returns null when the folder cannot be listed. For an array, isNull is true
		// only for null, because an array's toString is never blank.
		File[] files = new File(path).listFiles();
		if (isNull(files)) {
			return false;
		}
		// Sums the byte lengths of every file whose name contains "gntemp_"; other files in the
		// folder are not counted.
		int tempSize = 0;
		for (File file : files) {
			if (file.getName().indexOf("gntemp_") >= 0) {
				tempSize += file.length();
			}
		}
		// The threshold depends on where the first listed file lives: under the external storage
		// root it is GN_SDCARD_SPACE, otherwise GN_FLASH_SPACE.
		String absolutePath = files[0].getAbsolutePath();
		boolean checkSpace = false;
		if (absolutePath.startsWith(Environment.getExternalStorageDirectory().getAbsolutePath())) {
			checkSpace = tempSize >= GnCommonConfig.GN_SDCARD_SPACE;
		} else {
			checkSpace = tempSize >= GnCommonConfig.GN_FLASH_SPACE;
		}

		// When the total reaches the threshold, every "gntemp_" file is deleted. The method
		// returns false whether or not it cleaned up, so callers cannot tell the two cases apart.
		if (checkSpace) {
			GnLogUtil.w("广告数据大小为：" + tempSize + ",执行清理");
			for (File file : files) {
				if (file.getName().indexOf("gntemp_") >= 0) {
					GnLogUtil.w("删除数据:" + file.getAbsolutePath());
					file.delete();
				}
			}
			return false;
		} else {
			return false;
		}
	}

	/**
	 * Reads the whole file in 4096-byte chunks. Any failure is logged and the bytes read so far
	 * are returned, possibly an empty array, never null. A ByteArrayOutputStream stays readable
	 * after close, so calling toByteArray after the finally block is valid.
	 */
	public static byte[] getStaticADPicture(String path) {
		InputStream is = null;
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		try {
			is = new FileInputStream(path);
			byte[] buffer = new byte[4096];
			int len = 0;
			while ((len = is.read(buffer)) > 0) {
				baos.write(buffer, 0, len);
			}
			baos.flush();

		} catch (Exception e) {
			printStackTrace(e);
		} finally {
			closeIOStream(is, baos);
		}
		return baos.toByteArray();
	}

	/**
	 * 判断是否是空
	 * 
	 * @param obj
	 * @return 都是空的返回true
	 */
	public static boolean isNull(Object obj) {
		// True for null, for a value whose trimmed toString is empty, or for one whose trimmed
		// text is the literal "null". For example, "  null " counts as empty, while a Bundle or
		// List only counts when it is null.
		if (obj == null || "".equals(obj.toString().trim()) || "null".equals(obj.toString().trim())) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * True when the varargs array itself is null or has length zero, or when any element passes
	 * isNull. A single byte[] argument arrives as a one-element array, so only a null byte[]
	 * triggers it.
	 */
	public static boolean isNullArray(Object... params) {
		if (isNull(params) || params.length == 0) {
			return true;
		}
		for (Object object : params) {
			if (isNull(object) == true) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Wraps the given array directly; the array is not copied, so later changes to it show through
	 * the stream.
	 */
	public static InputStream parseStringToInputStream(byte[] bs) {
		return new ByteArrayInputStream(bs);
	}

	/**
	 * Reads until read returns a non-positive count. The caller's stream is closed in every case,
	 * and an IOException still propagates after the close.
	 */
	public static byte[] readInputStream(InputStream is) throws IOException {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		int len = 0;
		try {
			while ((len = is.read(buffer)) > 0) {
				baos.write(buffer, 0, len);
			}
			baos.flush();
		} finally {
			closeIOStream(is, baos);
		}
		return baos.toByteArray();
	}

	/**
	 * Both streams are closed afterwards, even on failure, so callers must not write to or read
	 * from them again; copyApk relies on this to release its output file.
	 */
	public static void copyStream(InputStream inputStream, OutputStream outputStream) throws IOException {
		byte[] buffer = new byte[1024];
		int len = 0;
		try {
			while ((len = inputStream.read(buffer)) > 0) {
				outputStream.write(buffer, 0, len);
			}
			outputStream.flush();
		} finally {
			closeIOStream(inputStream, outputStream);
		}
	}

	/**
	 * 清楚flag
	 * 
	 * @return
	 */
	public static void clearGnBaseAdFlag(Intent intent) {
		// Despite the name, this sets "isLoaded" to true, and only when the intent already carries
		// extras. An intent without extras is left unchanged, so isLoadAd keeps returning false
		// for it.
		if (intent != null) {
			if (intent.getExtras() != null) {
				intent.putExtra("isLoaded", true);
			}
		}
	}

	/**
	 * 是否有广告
	 * 
	 * @param intent
	 * @return
	 */
	public static boolean isLoadAd(Intent intent) {
		if (intent != null) {
			if (intent.getExtras() != null) {
				// A missing "isLoaded" key reads as false, as does a null intent or one with no
				// extras.
				return intent.getExtras().getBoolean("isLoaded");
			}
		}
		return false;
	}

	/**
	 * 是去弹出角标 isPopupWindow :true 表示需要弹出
	 * 
	 * @param intent
	 * @return
	 */
	public static boolean getPopupWindowFlag(Intent intent) {
		if (intent != null) {
			if (intent.getExtras() != null) {
				return intent.getExtras().getBoolean("PopupWindowFlag", false);
			}
		}
		return false;
	}

	/**
	 * A null bundle is replaced by a new one; otherwise the passed bundle is changed in place and
	 * returned.
	 */
	public static Bundle putPopupWindowFlag(Bundle intent, boolean isPopupWindow) {
		if (isNull(intent)) {
			intent = new Bundle();
		}
		intent.putBoolean("PopupWindowFlag", isPopupWindow);
		return intent;
	}

	private static final Pattern EMAIL_PATTERN = Pattern.compile("^\\w+([\\.-]?\\w+)*@\\w+([\\.-]?\\w+)*(\\.\\w{2,3})+$");
	private static final Pattern PHONE_PATTERN = Pattern.compile("^0?\\d{11}$");

	/**
	 * 邮箱地址格式不正确校验
	 * 
	 * @param value
	 * @return
	 */
	public static boolean isEmailAddress(String value) {
		boolean isEmailAddress = false;
		if (isNull(value)) {
			return isEmailAddress;
		}
		// The pattern is anchored with ^ and $, so find can succeed at most once, and only on the
		// whole trimmed value; the equality check then just confirms that full match.
		Matcher matcher = EMAIL_PATTERN.matcher(value.trim());
		while (matcher.find()) {
			String url = matcher.group();
			GnLogUtil.i("-----------url=" + url);
			if (value != null && value.trim().equals(url)) {
				isEmailAddress = true;
			}
		}
		return isEmailAddress;
	}

	/**
	 * 手机号校验
	 * 
	 * @param value
	 * @return
	 */
	public static boolean isPhone(String value) {
		boolean isPhone = false;
		if (isNull(value)) {
			return isPhone;
		}
		Matcher matcher = PHONE_PATTERN.matcher(value.trim());
		// matches() needs the whole trimmed string to fit the pattern, e.g. " 12345678901 " passes
		// after trimming.
		isPhone = matcher.matches();
		return isPhone;
	}

	public static void getLocation(Context context) {
		final LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		// Asks the "gps" provider for updates every 1000 ms with no minimum distance. Location
		// permission is required, and a SecurityException from this call is not caught.
		locationManager.requestLocationUpdates("gps", 1000, 0, new LocationListener() {
			// 重写方法
			@Override
			public void onStatusChanged(String provider, int status, Bundle extras) {
			}

			@Override
			public void onProviderEnabled(String provider) {
			}

			@Override
			public void onProviderDisabled(String provider) {
			}

			@Override
			public void onLocationChanged(Location location) {
				if (location != null) {
					GnLogUtil.i("SuperMap", "Location changed : Lat: " + location.getLatitude() + " Lng: " + location.getLongitude());
				}
				// The listener unregisters itself on its first callback, so it logs at most one
				// fix.
				locationManager.removeUpdates(this);
			}
		});

		try {
			Location location = locationManager.getLastKnownLocation("gps");
			// With no cached gps fix the method returns before creating a Geocoder. A network
			// failure while reverse-geocoding surfaces as the IOException caught below.
			if (location == null) {
				return;
			}
			double latitude = location.getLatitude(); // 纬度
			double longitude = location.getLongitude(); // 经度
			Geocoder geocoder = new Geocoder(context);
			// 解析经纬度
			geocoder.getFromLocation(latitude, longitude, 1);
		} catch (IOException e) {
			printStackTrace(e);
		}

	}

	/**
	 * Time of the last getInstallAPKDialog call, kept for the debounce below.
	 */
	static long sGetInstallAPKDialog = 0;

	/**
	 * Debounce window in milliseconds shared by getInstallAPKDialog and getTipDialog.
	 */
	static final int PARSE_TIME = 1000;

	public static void getInstallAPKDialog(Context context, final List<GnComponentConfigData> list,
			final List<GnComponentConfigData> debugList, final GnCallbackListener<String> cb) {
		// Calls within 1000 ms of the previous call are dropped, and each dropped call still
		// resets the timestamp. For example, calls at 0, 600 and 1400 ms: 600 is dropped (600 <
		// 1000) and 1400 is dropped (1400 − 600 = 800).
		if (System.currentTimeMillis() - sGetInstallAPKDialog < PARSE_TIME) {
			sGetInstallAPKDialog = System.currentTimeMillis();
			return;
		}
		sGetInstallAPKDialog = System.currentTimeMillis();
		// Builds one line per component name, main list first, then the debug list, then a fixed
		// closing line. For example, [A, B] and [C] give "A\r\nB\r\nC\r\n--其它修复和优化"; two empty
		// lists give just "\r\n--其它修复和优化".
		final StringBuffer sb = new StringBuffer();
		if (list.size() > 0) {
			for (int i = 0; i < list.size(); i++) {
				GnComponentConfigData gnComponentConfigData = list.get(i);
				sb.append(gnComponentConfigData.name);
				if (i != list.size() - 1) {
					sb.append("\r\n");
				}
			}
		}
		if (debugList.size() > 0) {
			// A separator goes before the debug names only when the main list already wrote text,
			// so no blank first line appears.
			if (GnUtils.isNotNull(sb.toString())) {
				sb.append("\r\n");
			}

			for (int i = 0; i < debugList.size(); i++) {
				GnComponentConfigData gnComponentConfigData = debugList.get(i);
				sb.append(gnComponentConfigData.name);
				if (i != debugList.size() - 1) {
					sb.append("\r\n");
				}
			}
		}
		sb.append("\r\n--其它修复和优化");
		// The dialog is built with the default view hidden and its button wired to report the same
		// text again. The callback itself fires right away below, without the dialog being shown
		// here.
		final GnDownloadDialog dialog = new GnDownloadDialog(context);
		dialog.findViewById(GnPublic.id.default_id).setVisibility(View.GONE);
		dialog.findViewById(GnPublic.id.re_download_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				cb.callback(GnResultCode.COM_PLATFORM_SUCCESS, sb.toString());
			}
		});
		cb.callback(GnResultCode.COM_PLATFORM_SUCCESS, sb.toString());
	}

	/**
	 * Time of the last getTipDialog call, used by the same debounce rule as getInstallAPKDialog.
	 */
	static long sGetTipDialogTime = 0;

	/**
	 * 显示提示对话框
	 * 
	 * @param context
	 * @param msg
	 */
	public synchronized static void getTipDialog(Context context, String msg) {
		// The method is synchronized on the class, so the read and update of this timestamp cannot
		// interleave between two threads calling getTipDialog.
		if (System.currentTimeMillis() - sGetTipDialogTime < PARSE_TIME) {
			sGetTipDialogTime = System.currentTimeMillis();
			return;
		}
		sGetTipDialogTime = System.currentTimeMillis();
		// Showing an AlertDialog needs an Activity context; with an application context show()
		// throws, and that is not caught here.
		Dialog messageDialog = new AlertDialog.Builder(context).setTitle("提示").setMessage(msg).setPositiveButton("确认", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		}).setCancelable(true).setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				dialog.dismiss();
			}
		}).create();
		messageDialog.show();
	}

	/**
	 * 获得检查本地环境时显示的不可取消对话框
	 * 
	 * @param context
	 * @return
	 */
	public static Dialog getcheckLocalEnvironmentDialog(Context context, CharSequence title, CharSequence message, boolean isInstallReplaceExisting,
			boolean isFirst) {
		// Only the message is used; the title and both flags are ignored. Because the dialog
		// cannot be cancelled, the back key does not close it; startInstall's waiting thread
		// cancels it.
		return new AlertDialog.Builder(context).setMessage(message).setCancelable(false).create();
	}

	/**
	 * 向文件中写入文件
	 * 
	 * @param path
	 * @param content
	 * @return true 写入成功，false 失败
	 */
	public static boolean writeFile(String path, String content) {
		// Replaces any existing file content with the UTF-8 bytes of content. Missing parent
		// folders, a null content or any IO error make the result false.
		boolean isWriteFile = true;
		FileOutputStream outputStream = null;
		try {
			File targetFile = new File(path);
			outputStream = new FileOutputStream(targetFile);
			byte[] bytes = content.getBytes("UTF-8");
			outputStream.write(bytes);
			outputStream.flush();
		} catch (Exception e) {
			isWriteFile = false;
			printStackTrace(e);
		} finally {
			closeIOStream(outputStream);
		}
		return isWriteFile;
	}

	/**
	 * 删除文件
	 * 
	 * @param filePath
	 */
	public static boolean deleteFile(String filePath) {
		// The result reflects only thrown exceptions, not the boolean from File.delete, so
		// deleting a file that does not exist still returns true.
		boolean isDeleteFileSuccess = true;
		try {
			new File(filePath).delete();
		} catch (Exception e) {
			isDeleteFileSuccess = false;
			printStackTrace(e);
		}
		return isDeleteFileSuccess;
	}

	/**
	 * 读取文件内容
	 * 
	 * @param path
	 * @return 文件内容，文件不存在或读取失败返回null
	 */
	public static String readFile(String path) {
		// Returns null both when the file is missing and when reading fails. The bytes are decoded
		// with the platform default charset, which is UTF-8 on Android and matches writeFile.
		InputStream is = null;
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		try {
			if (!new File(path).exists()) {
				return null;
			}
			is = new FileInputStream(path);
			byte[] buffer = new byte[4096];
			int len = 0;
			while ((len = is.read(buffer)) > 0) {
				baos.write(buffer, 0, len);
			}
			baos.flush();
			return baos.toString();

		} catch (Exception e) {
			printStackTrace(e);
		} finally {
			closeIOStream(is, baos);
		}
		return null;
	}

	public static boolean isEmulator(Context context) {
		// Treated as an emulator when the model is "sdk" or "google_sdk" (case-insensitive), or
		// when the device ID is null or fifteen zeros. getDeviceId needs phone-state permission,
		// and its exception is not caught.
		if (Build.MODEL.toLowerCase(Locale.getDefault()).equals("sdk") || Build.MODEL.toLowerCase(Locale.getDefault()).equals("google_sdk")) {
			return true;
		} else {
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			String imei = tm.getDeviceId();
			if (imei == null || imei.equals("000000000000000")) {
				return true;
			}
			return false;
		}
	}

	/**
	 * Returns this app's versionCode as text, or "0" when the lookup fails.
	 */
	public static String getVersionCode(Context context) {
		int version = 0;
		try {
			version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (Exception e) {
			printStackTrace(e);
		}
		return String.valueOf(version);
	}

	/**
	 * Strips one leading "v" or "V", so "v4.0.3" becomes "4.0.3". An uninstalled package leaves
	 * the result as "", because the lookup exception is swallowed.
	 */
	public static String getVersionName(Context context, String packageName) {
		String version = "";
		try {
			version = context.getPackageManager().getPackageInfo(packageName, 0).versionName;
			if (isNotNull(version) && version.toLowerCase(Locale.getDefault()).startsWith("v")) {
				version = version.substring(1);
			}
		} catch (Exception e) {
		}
		return version;
	}

	/**
	 * True when the installed version is at least the given one. If the package is missing, "" is
	 * compared with, for example, "1.0": the segments "" and "1" are not both numeric, the string
	 * comparison is negative, and the result is false.
	 */
	public static boolean findApkIsExist(Context context, String packageName, String version) {
		String versionName = getVersionName(context, packageName);

		if (compareVersion(versionName, version) >= 0) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Splits on dots and compares segment by segment: as numbers when both are all digits,
	 * otherwise as strings. If one list is a prefix of the other, the longer one wins. Examples:
	 * "4.0.10" vs "4.0.3" gives positive, since 10 > 3; "4.0.3.a" vs "4.0.3" gives 1. Callers
	 * should test only the sign.
	 */
	public static int compareVersion(String a, String b) {
		String[] x = a.split("\\.");
		String[] y = b.split("\\.");
		for (int i = 0; i < Math.min(x.length, y.length); i++) {
			int c;
			if (x[i].matches("\\d+") && y[i].matches("\\d+")) {
				c = Long.valueOf(x[i]).compareTo(Long.valueOf(y[i]));
			} else {
				c = x[i].compareTo(y[i]);
			}
			if (c != 0) {
				return c;
			}
		}
		return x.length - y.length;
	}

	/**
	 * @param context
	 * @param packageName
	 * @return
	 */
	public static boolean launchApp(Context context, String packageName) {
		// The installed check below looks at a data folder, not PackageManager; the launch intent
		// comes from PackageManager.
		if (isInstallByread(context, packageName)) {
			Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
			context.startActivity(intent);
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 判断某个包名是否已经安装
	 * 
	 * @param context
	 * @param packageName
	 * @return
	 */
	private static boolean isInstallByread(Context context, String packageName) {
		if (isNull(packageName)) {
			return false;
		}
		// Infers installation from the folder "<parent of files dir>/../<packageName>", e.g.
		// "/data/data/own.pkg/../other.pkg". This works only when that path is visible to this
		// app.
		String filesDir = context.getFilesDir().getParent();
		String substring = filesDir + "/../" + packageName;
		File file = new File(substring);
		return file.exists();
	}

	public static void showNotification(Context context, int id, String message) {
		// The notification is marked FLAG_ONGOING_EVENT, so the user cannot swipe it away;
		// cancelNotification with the same id removes it.
		String tickerText = message;
		int icon = android.R.drawable.stat_sys_download;

		long when = System.currentTimeMillis();
		PendingIntent.getActivity(context, 0, new Intent(), 0);
		Notification notification = new Notification(icon, tickerText, when);
		notification.flags |= Notification.FLAG_ONGOING_EVENT;
		notification.icon = android.R.drawable.stat_sys_download;
		notification.tickerText = message;

		NotificationManager nf = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		nf.notify(id, notification);
	}

	public static void cancelNotification(Context context, int id) {
		NotificationManager nf = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		nf.cancel(id);
	}

	/**
	 * The first id handed out is 50000, then 50001, and so on; it is a plain static counter shared
	 * by every caller in the process.
	 */
	private static int notificationId = 50000;

	/**
	 * 获得请求notificationId
	 * 
	 * @return
	 */
	public static int getNotificationId() {
		return notificationId++;
	}

	/**
	 * 获取程序异常信息并保存到操作日志
	 * 
	 * @param c
	 * @param e
	 * @param errormsg
	 */
	public static void sendErrorInfo(Context c, Exception e, String errormsg) {
		// Joins the stack frames into one string with the marker "--new line--", e.g.
		// "a.B.c(B.java:10)--new line--". It logs that string and saves it as an OPENADERROR
		// operation log entry together with errormsg.
		StackTraceElement[] info = e.getStackTrace();
		StringBuffer error = new StringBuffer();
		for (StackTraceElement stackTraceElement : info) {
			error.append(stackTraceElement.toString() + "--new line--");
		}
		GnLogUtil.e("---error info: " + error.toString());

		GnOperatorLogInfoUtil.saveLog(c, new GnLogInfo(c, GnOperatorType.OPENADERROR, errormsg, error.toString(), true));
	}

	/**
	 * 获得当前函数的名字 例如 一个函数， void { getCurrentMethodName（e） } 调用该函数，返回的就是void方法
	 * 
	 * @param e
	 * @return
	 */
	public static String getCurrentMethodName(Exception e) {
		// Frame 0 is the method where the exception object was created, so passing new Exception()
		// made inside foo returns "foo".
		return e.getStackTrace()[0].getMethodName();
	}

	/**
	 * 通过被调用函数获得当前的Method 例如，在一个方法 onDeatroy方法 {
	 * getCurrentMethodNameByCall() } 返回的是onDeatroy
	 * 
	 * @return
	 */
	public static String getMethodNameByCall() {
		// Frame 0 is this helper itself, so index 1 names the method that called
		// getMethodNameByCall.
		return new Exception().getStackTrace()[1].getMethodName();
	}

	/**
	 * Blank, "null" or unparseable text gives 0, e.g. "12" gives 12 and "12a" gives 0, so a real 0
	 * cannot be told apart from bad input.
	 */
	public static Integer parseIntegerFromString(String value) {
		int result = 0;
		try {
			if (isNull(value)) {
				return 0;
			}
			result = Integer.parseInt(value);

		} catch (NumberFormatException e) {
			printStackTrace(e);
		}
		return result;
	}

	/**
	 * Printing depends on the GnCommonConfig.sPrintExceptionMessage switch; with it off,
	 * exceptions passed here leave no trace.
	 */
	public static void printStackTrace(Exception e) {
		if (GnCommonConfig.sPrintExceptionMessage) {
			e.printStackTrace();
		}
	}

	/**
	 * 打印错误码及其描述，并结束Activity
	 * 
	 * @param activity
	 * @param errorCode
	 */
	public static void printErrorByActivity(Activity activity, int errorCode) {
		// Logs the code, with its description when GnResultCode has one, and then finishes the
		// activity in every case.
		String message = GnResultCode.getResult(errorCode);
		if (isNull(message)) {
			GnLogUtil.d("请求错误码 :" + errorCode);
		} else {
			GnLogUtil.d("请求错误码 :" + errorCode + ",错误描述 :" + message);
		}
		activity.finish();

	}

	/**
	 * check supplied Context is top Activity
	 * 
	 * @param context
	 * @return
	 */
	public static boolean isTopApp(Context context) {
		return isTopApp(context, context.getPackageName());
	}

	/**
	 * check supplied Context's package is top Activity
	 * 
	 * @param context
	 * @param packageName
	 */
	public static boolean isTopApp(Context context, String packageName) {
		// From Lollipop on, getRunningTasks no longer reports other apps' tasks, so the check
		// switches to running process importance.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
			return judgeByCurrentProcess(context, packageName);
		} else {
			return judgeByCurrentTask(context, packageName);
		}
	}

	private static boolean judgeByCurrentProcess(Context context, String packageName) {
		try {
			ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
			List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
			if (processes == null) {
				return false;
			} else {
				// The first process that is foreground or visible decides the answer. It is true
				// only when that process's name equals packageName, which holds for an app's
				// default process.
				for (ActivityManager.RunningAppProcessInfo processInfo : processes) {
					int importance = processInfo.importance;
					String process = processInfo.processName;
					if (importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
							|| importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE) {
						return packageName.equals(process);
					}
				}
				return false;
			}
		} catch (Exception e) {
			return false;
		}
	}

	private static boolean judgeByCurrentTask(Context context, String packageName) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		// Older platforms: compares the package of the top activity of the single most recent
		// task.
		List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
		if (tasks == null || tasks.isEmpty()) {
			return false;
		}
		return packageName.equals(tasks.get(0).topActivity.getPackageName());
	}

	/**
	 * 检测网络连接，是否连接上网络或者
	 * 
	 * @param context
	 * @return
	 */
	public static boolean isConnnected(Context context) {

		// True as soon as any network reports CONNECTED; a missing service or null list gives
		// false.
		ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivity == null) {
			return false;
		}
		NetworkInfo[] networks = connectivity.getAllNetworkInfo();
		if (networks == null) {
			return false;
		}
		for (NetworkInfo info : networks) {
			if (info.getState() == NetworkInfo.State.CONNECTED) {
				return true;
			}
		}
		return false;
	}

	public static int parsePxByDp(Context context, int dpValue) {
		// The converted value is truncated, not rounded, e.g. 10dp at density 2.75 gives 27.5 and
		// then 27.
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, context.getResources().getDisplayMetrics());
	}

	public static int parsePxBySp(Context context, int spValue) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spValue, context.getResources().getDisplayMetrics());
	}

	/**
	 * Returns {width, height} in pixels, read from the window's display for an Activity and from
	 * resource DisplayMetrics otherwise.
	 */
	public static Integer[] getDefaultDisplayWidthAndHeight(Context context) {
		if (context instanceof Activity) {
			Activity activity = (Activity) context;
			Display defaultDisplay = activity.getWindowManager().getDefaultDisplay();
			return new Integer[] { defaultDisplay.getWidth(), defaultDisplay.getHeight() };
		} else {
			DisplayMetrics metrics = context.getResources().getDisplayMetrics();
			return new Integer[] { metrics.widthPixels, metrics.heightPixels };
		}

	}

	/**
	 * 获得更新标识
	 * 
	 * @param context
	 * @return
	 */
	public static AlertDialog.Builder isUpdateAppConfig(Context context, GnCheckUpdate data) {
		// Returns only a cancelable builder whose cancel handler dismisses the dialog; the caller
		// must add title, message and buttons before creating and showing it.
		AlertDialog.Builder messageDialog = new AlertDialog.Builder(context).setCancelable(true).setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				dialog.dismiss();
			}
		});
		return messageDialog;
	}

	public static GnPackageInfo getInstallApplicationInfo(Context context) {
		// Looks up the fixed package "com.obtatec.gsp". When it is not installed, both fields are
		// set to null, so callers test packageName for null.
		GnPackageInfo installApplicationInfo = new GnPackageInfo();
		try {
			PackageManager pm = context.getPackageManager();
			PackageInfo packageInfo = pm.getPackageInfo("com.obtatec.gsp", 0);
			installApplicationInfo.packageName = ("com.obtatec.gsp");
			installApplicationInfo.versionName = packageInfo.versionName;
		} catch (Exception e) {
			printStackTrace(e);
			installApplicationInfo.packageName = null;
			installApplicationInfo.versionName = null;
		}
		return installApplicationInfo;
	}

	/**
	 * 将assets中的apk复制到本地下载路径
	 * 
	 * @param context
	 * @param componentCacheData
	 */
	public static File copyApk(Context context, GnComponentConfigData componentCacheData) {

		// The file name comes from getSaveLocalApkName and then gets the download prefix and
		// ".apk". For example, package "p" at version "1.0" gives
		// ".../gntemp_gnDownloadApp_puserflag1.0.apk".
		File apkDownFile = GnCommonUtil.getDownloadAppPath(context, GnCommonUtil.getSaveLocalApkName(componentCacheData.packageName, componentCacheData.currentVersion));
		OutputStream out = null;
		try {
			String path = apkDownFile.getAbsolutePath();

			// Paths under external storage are written directly. Otherwise the file is created by
			// name in the app's private files folder through openFileOutput with
			// MODE_WORLD_READABLE.
			if (path.startsWith(Environment.getExternalStorageDirectory().getAbsolutePath())) {
				out = new FileOutputStream(apkDownFile);
			} else {
				out = context.openFileOutput(apkDownFile.getName(), Context.MODE_WORLD_READABLE);
			}
			// componentCacheData.path is an asset path. copyStream closes both the asset stream
			// and the output.
			InputStream open = context.getAssets().open(componentCacheData.path);

			GnCommonUtil.copyStream(open, out);
		} catch (FileNotFoundException e) {
			printStackTrace(e);
			closeIOStream(out);
			GnLogUtil.w("应用下载异常:获取本地保存地址或者读取assets apk文件失败");
			return null;
		} catch (Exception e) {
			printStackTrace(e);
			GnLogUtil.w("下载jar到本地的时候失败，jar包信息：" + componentCacheData);
			return null;
		}
		return apkDownFile;
	}

	/**
	 * Plain concatenation with no separators, e.g. "com.a" and "2.1" give "com.auserflag2.1".
	 */
	public static String getSaveLocalApkName(String packageName, String currentVersion) {
		return packageName + "userflag" + currentVersion;
	}

	public static void startInstall(Activity activity, GnCommplatformImplForBase comImpl,
			final GnBaseInstallListener installCallback, final List<GnInstanllPackageInfo> needToInstallList) {
		// isNull on a List is true only when it is null, because an empty list prints as "[]".
		if (isNull(needToInstallList)) {
			installCallback.onReCheck();
			return;
		}

		// 检查是不是支持静默安装
		if (isSupperSilentInstall(activity)) {

			// This blocking, non-cancelable dialog stays up until the waiting thread below cancels
			// it on the UI thread.
			final Dialog dialog = getcheckLocalEnvironmentDialog(activity,
					"提示", "正在初始化金立钱包...", false, false);
			try {
				dialog.show();
			} catch (Exception e1) {
				e1.printStackTrace();
			}
			// 准备监听
			IntentFilter filter = new IntentFilter();
			filter.addAction(Intent.ACTION_PACKAGE_ADDED);
			filter.addDataScheme("package");
			
			// installSuccessNotifyApk stays false here, so the receiver can only use the
			// silent-install notice. That notice is chosen when isGionee, isGioneeSignature and
			// checkGSPNoIcon all hold.
			boolean installSuccessNotifyApk = false;
			boolean silentInstallSuccessNotifyApk = false;
			boolean isch = isGionee() && isGioneeSignature(activity) && checkGSPNoIcon(activity);
			if(isch){
				silentInstallSuccessNotifyApk = true;
			}
			
			final MyBroadcastReceiver myBroadcastReceiver = new MyBroadcastReceiver(
					installSuccessNotifyApk, silentInstallSuccessNotifyApk);
			
			// A private copy lets the receiver remove entries without touching the caller's list;
			// the receiver and the waiting thread both use this copy.
			final List<GnInstanllPackageInfo> tempNeedToInstallList = new ArrayList<GnInstanllPackageInfo>();
			tempNeedToInstallList.addAll(needToInstallList);
			final Thread thread = new Thread() {
				@Override
				public void run() {
					// 等待静默安装，超时或全部安装完成后停止监听
					try {
						// The wait is sized from the first file only. An interrupt from the
						// receiver, once every package is seen, ends the sleep early through the
						// caught InterruptedException.
						Thread.sleep(getSleepTime(needToInstallList.get(0).filePath));
					} catch (Exception e) {
						e.printStackTrace();
					}
					try {
						// The receiver must be unregistered after the wait; an error, such as the
						// receiver already being gone, is logged and ignored.
						activity.unregisterReceiver(myBroadcastReceiver);
					} catch (Exception e) {
						e.printStackTrace();
					}
					// cancel dialog
					activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							try {
								dialog.cancel();
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					});
					// If checkInstanllState fails and packages are still missing, the manual
					// dialog is posted to the UI thread. Otherwise onReCheck runs on this worker
					// thread, not the UI thread.
					if (!comImpl.checkInstanllState(activity)
							&& tempNeedToInstallList.size() != 0) {
						// 仍有未安装的应用，弹出common安装对话框
						activity.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								commonInstall(activity, installCallback,
										tempNeedToInstallList);
							}
						});
					} else {
						installCallback.onReCheck();
					}
				}
			};
			// The list and thread are set before registering, so onReceive never sees null fields.
			myBroadcastReceiver
					.addParamter(tempNeedToInstallList, thread);
			activity.registerReceiver(myBroadcastReceiver, filter);
			// 启动线程
			thread.start();
			// 启动安装动作
			for (GnInstanllPackageInfo needToInstallPackageInfo : needToInstallList) {
				defaultInstall(activity, needToInstallPackageInfo.filePath);
			}
			return;
		}

		// Without silent-install support, the user-driven dialog path is used straight away.
		commonInstall(activity, installCallback, needToInstallList);
	}

	/**
	 * 60 s base, plus 20 s above 50 MB and another 20 s above 100 MB: a 70 MB file gives 80000 ms,
	 * a 120 MB file gives 100000 ms, and a missing file has length 0 and gives 60000 ms.
	 */
	static int getSleepTime(String filePath) {

		int time = DEFALUT_INSTALL_WAIT_TIME; // 默认等待60秒

		try {
			File file = new File(filePath);
			GnLogUtil.i("file.length()=" + file.length());

			int mb = (int) file.length() / 1024 / 1024;
			GnLogUtil.i("file mb=" + mb);
			if (mb > 50) {
				time += ADD_INSTALL_WAIT_TIME;
			}
			if (mb > 100) {
				time += ADD_INSTALL_WAIT_TIME;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return time;

	}

	/**
	 * Adds two more 20 s steps to getSleepTime, so a 120 MB file gives 140000 ms.
	 */
	private static int getSleepTimeForManualInstall(String filePath){

		// 手动安装时长
		return getSleepTime(filePath) + ADD_INSTALL_WAIT_TIME + ADD_INSTALL_WAIT_TIME;

	}

	/**
	 * 尝试进行静默安装
	 * 
	 * @param activity
	 */
	public static void startInstallForStandalone(final Activity activity,
			GnCommplatformImplForBase comImpl,
			final GnBaseInstallListener gnInstallListener,
			final List<GnInstanllPackageInfo> needToInstallList) {
		// Same silent flow as startInstall, but without the progress dialog or the manual
		// fallback: onReCheck always runs, either right away or on the waiting thread after the
		// wait.
		if (isNull(needToInstallList)) {
			gnInstallListener.onReCheck();
			return;
		}

		// 检查是不是支持静默安装
		if (isSupperSilentInstall(activity)) {

			// 准备监听
			IntentFilter filter = new IntentFilter();
			filter.addAction(Intent.ACTION_PACKAGE_ADDED);
			filter.addDataScheme("package");
			
			boolean installSuccessNotifyApk = false;
			boolean silentInstallSuccessNotifyApk = false;
			boolean isch = isGionee() && isGioneeSignature(activity) && checkGSPNoIcon(activity);
			if(isch){
				silentInstallSuccessNotifyApk = true;
			}
			
			final MyBroadcastReceiver myBroadcastReceiver = new MyBroadcastReceiver(
					installSuccessNotifyApk, silentInstallSuccessNotifyApk);
			final List<GnInstanllPackageInfo> tempNeedToInstallList = new ArrayList<GnInstanllPackageInfo>();
			tempNeedToInstallList.addAll(needToInstallList);
			final Thread thread = new Thread() {
				@Override
				public void run() {
					// 等待静默安装，超时或全部安装完成后停止监听
					try {
						Thread.sleep(getSleepTime(needToInstallList.get(0).filePath));
					} catch (Exception e) {
						e.printStackTrace();
					}
					try {
						activity.unregisterReceiver(myBroadcastReceiver);
					} catch (Exception e) {
						e.printStackTrace();
					}
					gnInstallListener.onReCheck();
				}
			};
			myBroadcastReceiver
					.addParamter(tempNeedToInstallList, thread);
			activity.registerReceiver(myBroadcastReceiver, filter);
			// 启动线程
			thread.start();
			// 启动安装动作
			for (GnInstanllPackageInfo needToInstallPackageInfo : needToInstallList) {
				defaultInstall(activity, needToInstallPackageInfo.filePath);
			}
			return;
		} else {
			gnInstallListener.onReCheck();
		}
	}

	static void commonInstall(final Activity activity,
			final GnBaseInstallListener installCallback,
			final List<GnInstanllPackageInfo> needToInstallList) {
		// The shared dialog instance is dismissed and its static field cleared, so getInstance
		// builds a fresh dialog bound to this activity before showing it.
		Dialog dialog = GnInstallAimgoDialog.getInstance(activity);
		try {
			if (dialog.isShowing()) {
				dialog.dismiss();
			}
			GnInstallAimgoDialog.sGnInstallAimgoDialog = null;
			dialog = GnInstallAimgoDialog.getInstance(activity);
			dialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Listeners go on the dialog just shown. Reinstall dismisses it and opens manual install;
		// cancel dismisses it and reports onReCheck.
		dialog.findViewById(GnPublic.id.re_download_button).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						try {
							// The dialog is looked up again when clicked, which gives the one
							// created above unless something has reset the static instance since.
							Dialog dialog = GnInstallAimgoDialog
									.getInstance(activity);
							dialog.dismiss();
						} catch (Exception e) {
							e.printStackTrace();
						}
						manualInstall(activity, installCallback,
								needToInstallList);
					}
				});
		dialog.findViewById(GnPublic.id.cancel_button).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						try {
							Dialog dialog = GnInstallAimgoDialog
									.getInstance(activity);
							dialog.dismiss();
						} catch (Exception e) {
							e.printStackTrace();
						}
						installCallback.onReCheck();
					}
				});
	}

	public static void manualInstall(Activity activity,
			GnBaseInstallListener gnBaseInstallListener,
			List<GnInstanllPackageInfo> needToInstallList) {
		// Only the first entry is handed over; a null or empty list, or a blank first path, ends
		// the call without any callback.
		if (needToInstallList == null || needToInstallList.size() == 0) {
			return;
		}
		if (isNull(needToInstallList.get(0).filePath)) {
			return;
		}
		Intent intent = new Intent(activity, AssistActivity.class);
		intent.putExtra("filePath",
				needToInstallList.get(0).filePath);
		activity.startActivity(intent);
		// startActivity returns before the new activity is created, so when this runs on the main
		// thread the listener is set before AssistActivity's lifecycle begins.
		AssistActivity.setGnBaseInstallListener(gnBaseInstallListener);
	}

	/**
	 * Tells the com.obtatec.gsp content provider, through update with this app's package name,
	 * that a new version was installed. A missing provider throws, which is caught, and the
	 * returned flag stays false.
	 */
	private static boolean sdkManualInstallNewVersion(Context context) {
		boolean isSupper = false;
		try {
			try {
				Uri uri = Uri.parse("content://com.obtatec.gsp/sdkManualInstallNewVersion");
				ContentValues cv = new ContentValues();
				cv.put("packageName", context.getPackageName());
				context.getContentResolver().update(uri, cv, null, null);
			} catch (Exception e) {
				e.printStackTrace();
				isSupper = false;
			}
		} finally {
			return isSupper;
		}
	}

	/**
	 * Same provider notice as sdkManualInstallNewVersion but on the silent-install path; the
	 * result is false whether or not update succeeded.
	 */
	private static boolean sdkSupperSilentInstallNewVersion(Context context) {
		boolean isSupper = false;
		try {
			try {
				Uri uri = Uri.parse("content://com.obtatec.gsp/sdkSupperSilentInstallNewVersion");
				ContentValues cv = new ContentValues();
				cv.put("packageName", context.getPackageName());
				context.getContentResolver().update(uri, cv, null, null);
			} catch (Exception e) {
				e.printStackTrace();
				isSupper = false;
			}
		} finally {
			return isSupper;
		}
	}

	/**
	 * 默认安装
	 * 
	 * @param context
	 * @param filePath
	 */
	@SuppressWarnings("deprecation")
	public static void defaultInstall(final Context context,
			final String filePath) {

		// Nothing happens unless isGionee() is true. A matching signature installs directly on a
		// background thread. Otherwise the path is sent to a service in com.obtatec.gsp as hex of
		// its UTF-8 bytes, e.g. "/a" becomes "2f61".
		if (isNull(context)) {
			return;
		}
		if (isGionee()) {
			if (isGioneeSignature(context)) {
				GnLogUtil.i("---------------是金立签名");
				new Thread() {
					public void run() {
						GnLogUtil.i("---------------开始安装应用包："
								+ filePath);

						// 调用安装的第一种方式
						if (installByCommand(filePath))
							return;

						GnLogUtil
								.i("---------------第一次安装失败，尝试第二种方式"
										+ filePath);

						installByPackageManager(context, filePath);

					}
				}.start();
			} else {
				GnLogUtil.i("---------------不是金立签名");
				Intent intent = new Intent(
						"com.obtatec.gsp.core.silentinstall.SilentInstallService");
				// Naming the target package makes the service intent explicit enough for
				// startService, which rejects implicit service intents from Lollipop on.
				intent.setPackage("com.obtatec.gsp");
				try {
					intent.putExtra("silent_install_file_path",
							bytesToHexString(filePath.getBytes("UTF-8")));
					context.startService(intent);
				} catch (Exception e) {
					e.printStackTrace();
					GnLogUtil.d("queryPromotion------->Exception:" + e);
				}
			}
		}
	}

	private static void installByPackageManager(final Context context,
			final String filePath) {
		// The hidden observer interface is loaded only to give the parameter type of the
		// reflective installPackage call; a null observer is passed, so no result comes back.
		Class<?> observerClass = null;
		try {
			observerClass = Class
					.forName("android.content.pm.IPackageInstallObserver");
		} catch (Exception e1) {
			e1.printStackTrace();
			return;
		}
		Field declaredFiled;
		try {
			declaredFiled = PackageManager.class
					.getDeclaredField("INSTALL_REPLACE_EXISTING");
		} catch (Exception e) {
			try {
				declaredFiled = PackageManager.class
						.getDeclaredField("INSTALL_REPLACE_EXISTING");
			} catch (Exception e1) {
				e1.printStackTrace();
				return;
			}
		}
		try {
			// The replace flag is read from PackageManager's own static field, and that value is
			// passed as the install flags with this app as the installer package.
			int param = declaredFiled.getInt(null);
			GnReflectionTools.getMethod(PackageManager.class.getName(),
					context.getPackageManager(), "installPackage", new Class[] {
							Uri.class, observerClass, int.class, String.class },
					new Object[] { Uri.fromFile(new File(filePath)), null,
							param, context.getPackageName() });
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * @param apkFile
	 * @return 是否静默安装
	 */
	public static boolean installByRoot(Context context, File apkFile) {
		// Runs "su", writes "pm install -r '<path>'" and "exit" to its stdin, then reads stdout.
		// Success is recognized only when one read returns exactly "Success\n".
		boolean isSilentInstall = false;
		Process process = null;
		OutputStream out = null;
		InputStream in = null;
		try {
			try {
				process = Runtime.getRuntime().exec("su"); // 切换到root帐号
				out = process.getOutputStream();
				// 路径用单引号包裹，避免被shell解析
				String quotedPath = "'" + String.valueOf(apkFile).replace("'", "'\\''") + "'";
				String command = "pm install -r " + quotedPath + "\n"; // 调用静默安装
				out.write(command.getBytes());
				out.write("exit\n".getBytes());
				out.flush();
				in = process.getInputStream();
				int len = 0;
				byte[] bs = new byte[256];
				while (-1 != (len = in.read(bs))) {
					String state = new String(bs, 0, len);
					if (state.equals("Success\n")) { // 安装成功后的返回值
						GnLogUtil.e("成功", state);
						isSilentInstall = true;
						break;
					}
				}

			} catch (IOException e) {
				e.printStackTrace();
				isSilentInstall = false;
			} catch (Exception e) {
				e.printStackTrace();
				isSilentInstall = false;
			}
		} finally {
			try {
				if (out != null) {
					out.flush();
					out.close();
				}
				if (in != null) {
					in.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			// The process is destroyed in every case, after the streams have been closed.
			if (process != null) {
				process.destroy();
			}
		}
		return isSilentInstall;
	}

	private static final boolean installByCommand(String path) {
		boolean flag = true;
		String result = null;
		try {
			long startTime = System.currentTimeMillis();

			// API 24+ sets this package as installer for user 0. Older ROMs from "4.2.0" on
			// (compared as strings) add -d to allow downgrades: "4.4.2" qualifies, while "4.1.2"
			// gets plain "pm install -r".
			if(getAndroidSDK() >= 24){
				// 7.0以上版本静默安装
				result = executeCommand("pm","install","-r","-i","com.obtatec.gsp","--user","0",path);
			}else if("4.2.0".compareTo(getRomVersion()) <= 0){
				// 4.2以上版本可以静默安装降级
				result = executeCommand("pm", "install", "-r", "-d", path);
			}else {
				result = executeCommand("pm", "install", "-r", path);
			}

			long endTime = System.currentTimeMillis();
			GnLogUtil.i("install apk time: " + (endTime - startTime) + ", path = " + path);
		} catch (Exception e) {
			GnLogUtil.e("installApk. path = " + path + ", " + e.toString());
		}
		GnLogUtil.i(" path = " + path + ", result = " + result);
		// Any exception leaves result null, so the method reports false; only output containing
		// "Success" counts.
		if (result != null && result.contains("Success")) {
			flag = true;
		} else {
			flag = false;
		}

		return flag;
	}

	private static final String executeCommand(String... commands)throws Exception {
		// ProcessBuilder passes each argument directly to the program without a shell, so spaces
		// or quotes in the path need no escaping.
		ProcessBuilder processBuilder = new ProcessBuilder(commands);
		Process process = null;
		InputStream inputStream = null;
		ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
		try {
			process = processBuilder.start();
			// A '/' byte is written before the command output, so the returned text always starts
			// with "/"; the "Success" contains-check is unaffected. Only stdout is collected,
			// until the process closes it.
			outputStream.write('/');
			inputStream = process.getInputStream();
			int c;
			while ((c = inputStream.read()) != -1) {
				outputStream.write(c);
			}
			byte[] result = outputStream.toByteArray();

			return new String(result);
		} finally {
			closeIOStream(inputStream,outputStream);
			if (process != null) {
				try {
					process.destroy();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	/**
	 * 判斷是否金立手機
	 * 
	 * @return true是金立手機，false不是金立手機
	 */
	public static boolean isGionee() {
		// Reads the manufacturer property through the hidden SystemProperties.get via reflection
		// and compares it, ignoring case, with a fixed value. Any reflection failure, or a null
		// result, gives false.
		boolean isGionee;
		try {
			Object result = GnReflectionTools.getMethod(
					"android.os.SystemProperties", "get", new Class[] {
							String.class, String.class }, new Object[] {
							"ro.product.manufacturer", "" });
			isGionee = "GiONEE".toLowerCase(Locale.getDefault()).equals(
					result.toString().toLowerCase(Locale.getDefault()));
		} catch (Exception e) {
			printStackTrace(e);
			return false;
		}

		if (isGionee) {
			return true;
		}
		return false;
	}

	/**
	 * 
	 * 判断是否支持静默安装
	 * 
	 * @return true 支持，false 不支持
	 */
	public static boolean isSupperSilentInstall(Context context) {
		// 先判断是不是金立机器
		if (isGionee()
				&& (isGioneeSignature(context) || checkGSPIsSupperSilentInstall(context))) {
			// Reached when the manufacturer check passes and either this app's signature matches
			// or the installed com.obtatec.gsp is at least 4.0.3.a.
			return true;
		}
		return false;
	}

	/**
	 * 判断Gsp的版本是否支持静默监听
	 * 
	 * @param context
	 * @return
	 */
	public static boolean checkGSPIsSupperSilentInstall(Context context) {
		// An uninstalled package reads as "", which compares below "4.0.3.a", so the result is
		// false. "4.0.3" is also below it, since the prefix is equal and it is one segment
		// shorter, while "4.0.10" passes.
		if (compareVersion(GnCommonUtil.getVersionName(context, "com.obtatec.gsp"),
				"4.0.3.a") < 0) {
			return false;
		}
		return true;
	}

	/**
	 * 判断版本是否可以隐藏图标
	 */
	public static boolean checkGSPNoIcon(Context context) {
		// The opposite threshold at "4.0.0.a": true when the installed version is lower, and also
		// when the package is missing, since "" compares lower.
		if (compareVersion(GnCommonUtil.getVersionName(context, "com.obtatec.gsp"),
				"4.0.0.a") < 0) {
			return true;
		}
		return false;
	}

	/**
	 * 获取手机型号信息
	 * 
	 * @return String
	 */
	public static String getModel() {
		// Reads the model property through reflection; any failure leaves "".
		String result = "";
		try {
			Object model = GnReflectionTools.getMethod(
					"android.os.SystemProperties", "get", new Class[] {
							String.class, String.class }, new Object[] {
							"ro.product.model", "" });
			result = model.toString();
		} catch (Exception e) {
			printStackTrace(e);
		}
		return result;
	}

	/**
	 * 取得ROM版本
	 * 
	 * @return
	 */
	public static String getRomVersion() {
		// A release whose first dot-separated part has more than one character, such as "10" or
		// "12", becomes "9.9.9". This keeps string comparisons like the "4.2.0" check in
		// installByCommand working, where "10" would otherwise sort below "4".
		String version = android.os.Build.VERSION.RELEASE;
		if (!TextUtils.isEmpty(version)) {
			String[] split = version.split("\\.");
			if ((split.length != 0 ? split[0].length() : version.length()) > 1) {
				version = "9.9.9";
			}
		}
		return version;
	}

	/**
	 * 获取Platform信息
	 * 
	 * @return
	 */
	public static String getPlatform() {
		String result = "";
		String className = "android.os.SystemProperties";
		String methodName = "get";
		try {

			Object platform = GnReflectionTools.getMethod(
					"android.os.SystemProperties", "get", new Class[] {
							String.class, String.class }, new Object[] {
							"ro.mediatek.platform", "" });
			// When the first platform property is blank or "null", a second property is read
			// instead; any reflection failure leaves "".
			if (isNull(platform)) {
				platform = GnReflectionTools.getMethod(className, methodName,
						new Class[] { String.class, String.class },
						new Object[] { "ro.hw_platform", "" });
			}
			result = platform.toString();
		} catch (Exception e) {
			printStackTrace(e);
		}
		return result;
	}

	/**
	 * Fixed lowercase hex digest that isGioneeSignature compares with the output of hash.
	 */
	public final static String getGioneeSignatureMD5() {

		return "b49792a5687b641492e10a29152f7454";
	}

	/**
	 * md算法加密
	 * 
	 * @param data
	 * @return
	 */
	public final static String hash(byte[] data) {
		// MD5 of the data as 32 lowercase hex characters; "" only if the platform lacks MD5.
		try {
			MessageDigest m = MessageDigest.getInstance("MD5");
			m.update(data);
			return bytesToHexString(m.digest());
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * byte数组转化为十六机制字串
	 * 
	 * @param bytes
	 * @return
	 */
	public static String bytesToHexString(byte[] bytes) {
		StringBuilder sb = new StringBuilder();
		if (isNullArray(bytes)) {
			return "";
		}
		for (int i = 0; i < bytes.length; i++) {
			// Masking with 0xFF turns a signed byte into 0–255, and single digits get a leading 0,
			// e.g. byte -1 gives "ff" and byte 10 gives "0a". An empty array passes isNullArray
			// and yields "".
			String hex = Integer.toHexString(bytes[i] & 0xFF);
			if (hex.length() < 2) {
				sb.append(0);
			}
			sb.append(hex);
		}
		return sb.toString();
	}

	/**
	 * 验证是否金立签名
	 * 
	 * @return
	 */
	public final static boolean isGioneeSignature(Context context) {
		// Hashes only the first signing certificate of this app; any lookup failure returns false.
		try {
			PackageInfo packageInfo = context.getPackageManager()
					.getPackageInfo(context.getPackageName(),
							PackageManager.GET_SIGNATURES);
			String hash = hash(packageInfo.signatures[0].toByteArray());
			if (hash.equals(getGioneeSignatureMD5())) {
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * 获得前台apk包名
	 * 
	 * @param context
	 * @return
	 */
	public static String getTopActivityPkgName(Context context) {
		ActivityManager activityManager = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		// Lollipop and later return the first foreground or visible process name; older versions
		// return the top task's package. Both return "" on failure.
		return isLollipop() ? getNewTopActivityPkgName(activityManager)
				: getOldTopActivityPkgName(activityManager);
	}

	public static boolean isLollipop() {
		return getAndroidSDK() >= android.os.Build.VERSION_CODES.LOLLIPOP;
	}

	public static int getAndroidSDK() {
		return android.os.Build.VERSION.SDK_INT;
	}

	private static String getOldTopActivityPkgName(ActivityManager activityManager) {
		String topActivityPkgName;
		try {
			// An empty task list makes get(0) throw, which the catch turns into "".
			ActivityManager.RunningTaskInfo runningTaskInfo = activityManager.getRunningTasks(1)
					.get(0);
			topActivityPkgName = runningTaskInfo.topActivity.getPackageName();
			if (topActivityPkgName == null) {
				return "";
			}
		} catch (Exception e) {
			return "";
		}
		return topActivityPkgName;
	}

	private static String getNewTopActivityPkgName(ActivityManager activityManager) {
		try {
			List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
			if (processes == null) {
				return "";
			}
			for (ActivityManager.RunningAppProcessInfo processInfo : processes) {
				int importance = processInfo.importance;
				String process = processInfo.processName;
				if (importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
						|| importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE) {
					return process;
				}
			}
			return "";
		} catch (Exception e) {
			return "";
		}
	}
	/**
	 * 判断微信是否安装
	 * 
	 * @param context
	 * @return
	 */
	public static boolean isWeixinAvilible(Context context) {
		// Scans every installed package for one fixed package name and stops at the first match.
		final PackageManager packageManager = context.getPackageManager();
		// 获取所有已安装程序的包信息
		List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
		if (pinfo != null) {
			for (int i = 0; i < pinfo.size(); i++) {
				String pn = pinfo.get(i).packageName;
				if (pn.equals("com.tencent.mm")) {
					return true;
				}
			}
		}
		return false;
	}

	public static String getClassName(Class<?> c) {
		// Returns the simple name without package, e.g. "GnCommonUtil", or "" for null.
		if (!isNull(c)) {
			return c.getSimpleName();
		}
		return "";
	}

	public static boolean isExisApk(Context context) {

		InputStream inputStream = null;
		boolean isFile = false;
		try {
			try {
				// Opening the asset is the existence test: AssetManager.open throws when the file
				// is absent, which gives false, and the stream is closed either way.
				inputStream = context.getAssets().open("gionee/Amigo_Play.apk");
				if (inputStream != null) {
					isFile = true;
				} else {
					isFile = false;
				}
			} catch (Exception e) {
				e.printStackTrace();
				isFile = false;
			}
		} finally {
			closeIOStream(inputStream);
		}
		GnLogUtil.d("是否携带支付apk:"+isFile);
		return isFile;
	}

	/**
	 * 根据文件路径获取PackageInfo对象
	 * 
	 * @param filePath
	 *            文件路径
	 */
	private static PackageInfo getApkInfo(Context context, String filePath) throws Exception {
		PackageManager pm = context.getPackageManager();
		// getPackageArchiveInfo returns null for a file it cannot parse. getApkVersionByFilePath
		// then hits a NullPointerException, which it catches, and returns "".
		PackageInfo info = pm.getPackageArchiveInfo(filePath,
				PackageManager.GET_META_DATA);
		return info;
	}

	/**
	 * 根据文件路径获取版本号
	 * 
	 * @param filePath
	 *            文件路径
	 */
	public static String getApkVersionByFilePath(Context context, String filePath) {
		String versionName = "";
		try {
			PackageInfo apkInfo = getApkInfo(context, filePath);
			versionName = apkInfo.versionName;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return versionName;

	}

	/**
	 * 恢复可移除的应用
	 */
	public static int recoverRemovableApp(Context context,String packageName) {
		// Calls a hidden PackageManager method with the package name and the current user id. A
		// missing method or any failure leaves -1; otherwise the returned value is parsed through
		// toInt.
		int result = -1;
		try {
			PackageManager pm = context.getPackageManager();
			Class<?> pi = Class.forName("android.content.pm.PackageManager");
			Method method = pi.getDeclaredMethod("AmigoRecoverRemovableApp",
					String.class, int.class);
			method.setAccessible(true);
			int userid = myUserId();
			result = toInt(method.invoke(pm, packageName, userid));
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Calls the hidden static UserHandle.myUserId through reflection; -1 when it cannot be
	 * reached.
	 */
	private static int myUserId() {
		int result = -1;
		try {
			Class<?> pi = Class.forName("android.os.UserHandle");
			Method method = pi.getDeclaredMethod("myUserId");
			method.setAccessible(true);
			result = toInt(method.invoke(null));
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 转化为int型
	 * 
	 * @param obj
	 * @return
	 */
	public static int toInt(Object obj) {
		try {
			// Parses the object's toString. Null or non-numeric input gives -1, which cannot be
			// told apart from a real -1.
			return Integer.parseInt(obj.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return -1;
	}

	/**
	 * 判断某个包是否安装到本地
	 * 
	 * @param context
	 * @param packageName
	 * @return
	 */
	public boolean checkApkExist(Context context, String packageName) {
		// An instance method, unlike the rest of the class. GET_UNINSTALLED_PACKAGES also matches
		// packages removed but with their data kept.
		if (isNull(packageName))
			return false;
		try {
			context.getPackageManager().getApplicationInfo(packageName,
					PackageManager.GET_UNINSTALLED_PACKAGES);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/**
	 * Counts down the packages an install batch is waiting for, and wakes the waiting thread when
	 * none remain.
	 */
	static class MyBroadcastReceiver extends BroadcastReceiver {
		
		public MyBroadcastReceiver(boolean installSuccessNotifyApk, boolean silentInstallSuccessNotifyApk){
			mInstallSuccessNotifyApk = installSuccessNotifyApk;
			mSilentInstallSuccessNotifyApk = silentInstallSuccessNotifyApk;
		}
		
		/**
		 * Shared with the waiting thread; entries are removed here as their PACKAGE_ADDED
		 * broadcasts arrive.
		 */
		private List<GnInstanllPackageInfo> mTempNeedToInstallList;
		private Thread mThread;
		private boolean mInstallSuccessNotifyApk;
		private boolean mSilentInstallSuccessNotifyApk;

		private MyBroadcastReceiver() {
		}
		
		/**
		 * Must be called before registerReceiver; onReceive reads both fields without null checks.
		 */
		private void addParamter(List<GnInstanllPackageInfo> tempNeedToInstallList,
				Thread thread) {
			this.mTempNeedToInstallList = tempNeedToInstallList;
			this.mThread = thread;
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			try {
				String dataString = intent.getDataString();
				// Drops the 8-character "package:" prefix of the data URI, e.g. "package:com.x"
				// gives "com.x".
				String substring = dataString.substring(8);
				GnLogUtil.i("---------------收到新装应用包名：" + substring);
				for (GnInstanllPackageInfo needToInstallPackageInfo : mTempNeedToInstallList) {
					if (substring
							.equals(needToInstallPackageInfo.packageName)) {
						// Breaking right after the removal avoids a
						// ConcurrentModificationException from continuing the for-each loop over
						// the changed list.
						mTempNeedToInstallList.remove(needToInstallPackageInfo);
						break;
					}
				}
				// The provider notice runs for every PACKAGE_ADDED broadcast, including packages
				// outside the batch; the manual flag takes priority over the silent one.
				if (mInstallSuccessNotifyApk) {
					GnCommonUtil.sdkManualInstallNewVersion(context);
				} else if (mSilentInstallSuccessNotifyApk) {
					GnCommonUtil.sdkSupperSilentInstallNewVersion(context);
				}
				// With nothing left to wait for, interrupting the thread cuts its sleep short so
				// it unregisters and continues at once.
				if (mTempNeedToInstallList.size() == 0) {
					mThread.interrupt();
				}
			} catch (Exception e) {
				printStackTrace(e);
			}
		}
	}

	/**
	 * This shows the download dialog. The re-download button starts the download and the cancel button
	 * aborts it, and the result is reported through downloadResultCb.
	 */
	public static void getDownloadAPKDialog(final Activity activity, final GnBaseInstallListener installCallback,
			final List<GnInstanllPackageInfo> needToInstallList, final List<GnComponentConfigData> needToDownload) {
		// The platform singleton is cast to GnCommplatformImplForBase; it provides both
		// downloadApp and, through startInstall, checkInstanllState.
		final GnCommplatformImplForBase mGnCommplatformImpl = (GnCommplatformImplForBase) GnCommplatformImplForBase.getInstance(activity);
		final GnDownloadDialog dialog = new GnDownloadDialog(activity);

		// These lists act as flags shared with the anonymous classes: non-empty means the event
		// happened. listenCancelList is also handed to downloadApp, so it can see a cancel.
		final ArrayList<Integer> hasDownload = new ArrayList<Integer>();

		final ArrayList<Integer> listenCancelList = new ArrayList<Integer>();

		final GnCallbackListener<String> downloadResultCb = new GnCallbackListener<String>() {
			public void callback(final int type, String result) {
				GnLogUtil.i("收到apk的下载处理结果返回码：" + type + ",返回值：" + result);
				// On success the dialog is dismissed and the install runs on the UI thread. Any other
				// code, including CANCEL, goes to onReCheck.
				if (type == GnResultCode.COM_PLATFORM_SUCCESS) {

					try {
						dialog.cancel();
					} catch (Exception e) {
						e.printStackTrace();
					}
					try {
						activity.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								try {
									GnCommonUtil.startInstall(activity, mGnCommplatformImpl, installCallback, needToInstallList);
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						});
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else {
					installCallback.onReCheck();
				}
			}
		};

		dialog.findViewById(GnPublic.id.re_download_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Each click marks that a download has begun and starts downloadApp again with the
				// same lists, dialog, callback and cancel list.
				hasDownload.add(Integer.valueOf(1));
				mGnCommplatformImpl.downloadApp(activity, needToDownload, needToInstallList, dialog, downloadResultCb, listenCancelList);
			}
		});
		dialog.findViewById(GnPublic.id.cancel_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					// Cancel reports CANCEL only before any download has started. After that, it just
					// records the cancel in listenCancelList.
					if (hasDownload.size() == 0) {
						downloadResultCb.callback(GnResultCode.CANCEL, "cancel download");
					}
					// The cancel is recorded even when the CANCEL callback already fired, so
					// downloadApp can also see it.
					listenCancelList.add(Integer.valueOf(1));
					if (v != null) {
						dialog.cancel();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		try {
			// If show fails, the failure is only logged, and no callback fires.
			dialog.show();
		} catch (Exception e) {
			GnLogUtil.i("downLoadAPK Exception:" + e);
		}
	}
}
