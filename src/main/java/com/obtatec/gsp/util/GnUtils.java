/*
 * Static helpers used across the package: caller and thread names for log lines, time and size
 * formatting, and conversion between Drawable, Bitmap and byte arrays. They also check network
 * state, decode hex, look up versions and close streams and connections. The methods keep no
 * state, and many catch their own exceptions and return "", null or false instead. isNull and
 * isNotNull treat a blank toString as null, and the closing helpers, the network check and
 * GnJsonUtil rely on them.
 */
package com.obtatec.gsp.util;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.IBinder;
import android.util.DisplayMetrics;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class GnUtils {
	private static final String TAG = "Utils";

	/**
	 * Returns the method name at index 3 of the current stack trace followed by "() ". If the
	 * stack is shorter, the exception is swallowed and "" is returned.
	 */
	public static String getFunctionName() {
		StringBuffer sb = new StringBuffer();
		try {
			sb.append(Thread.currentThread().getStackTrace()[3].getMethodName());
			sb.append("()");
			sb.append(" ");
		} catch (Exception e) {

		}

		return sb.toString();
	}

	public static String getThreadName() {
		StringBuffer sb = new StringBuffer();
		try {
			sb.append("-> ");
			// If the stack is too short, the exception is logged and only the partial text "-> "
			// is returned.
			sb.append(Thread.currentThread().getStackTrace()[3].getMethodName());
			sb.append("()");
			sb.append(" -> ");
			sb.append(Thread.currentThread().getName());
		} catch (Exception e) {
			GnLogUtil.e(e.getMessage());
		}

		return sb.toString();
	}

	public synchronized static String getFormatedTime(long time) {
		Date date = new Date(time);
		// Creates a new formatter on each call and gives twelve digits, year through minute, in
		// the default time zone.
		SimpleDateFormat dateFormat = new SimpleDateFormat( "yyyyMMddHHmm");
		return dateFormat.format(date);
	}

	public static long taskListToLong(List<Long> taskList) {
		long bits = 0;
		for (int i = 0; i < taskList.size(); ++i) {
			// ORs every value into one mask. For example, [1, 4, 4] gives 5, and an empty list
			// gives 0.
			bits |= taskList.get(i).longValue();
		}
		return bits;
	}

	public static IBinder getServiceIBinder(String name){
		Class<?> serviceManagerClass = null;
		Object ret = null;
		try {
			// ServiceManager is reached by reflection. Any reflective failure is printed, and null
			// is returned.
			serviceManagerClass = Class.forName("android.os.ServiceManager");
			Method method = serviceManagerClass.getMethod("getService",String.class);
			ret = method.invoke(null, name);

		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		}
		return (IBinder)ret;
	}
	public static Drawable fetchApplicationIcon(Context context,String packageName){
		Drawable icon=null;
		PackageManager pm=context.getPackageManager();
		try {
			// Returns null when no package with that name is installed.
			icon= pm.getApplicationIcon(packageName);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return icon;
	}

	public static Drawable fetchActivityIcon(Context context,Intent intent){
		Drawable icon=null;
		PackageManager pm=context.getPackageManager();
		try {
			// Returns null when no activity matches the intent.
			icon= pm.getActivityIcon(intent);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return icon;
	}
	public static String addSeparatorToPath(String path){
		// Appends the platform separator once, so "a/b" becomes "a/b/" while "a/b/" is returned
		// unchanged.
		if(!path.endsWith(File.separator)){
			path+=File.separator;
		}
		return path;
	}

	public static String formatFileLength(long length){
        // The thresholds are powers of 1024, and KB or MB values above 100 drop the decimal. For
        // example, 1536 gives "1.5 KB", 150 × 1048576 gives "150 MB" and 1023 gives "1023 B".
        if (length >= 1073741824) {
            return String.format("%.1f GB", (float) length / 1073741824);
        }
        if (length >= 1048576) {
            final float value = (float) length / 1048576;
            return String.format(value > 100 ? "%.0f MB" : "%.1f MB", value);
        }
        if (length >= 1024) {
            final float value = (float) length / 1024;
            return String.format(value > 100 ? "%.0f KB" : "%.1f KB", value);
        }

        return String.format("%d B", length);

	}

	   /**
	    * Non-opaque drawables are rendered into ARGB_8888 and opaque ones into RGB_565 before PNG
	    * encoding, so an alpha channel is kept only where the drawable reports transparency.
	    */
	   public static byte[] drawable2Bytes(Drawable drawable) { 
	        return bitmap2Bytes(drawable2Bitmap(drawable)); 
	    } 

	    /** 
	     * convert Bitmap to byte array 
	     *  
	     * @param bm 
	     *            bitmap 
	     * @return byte array 
	     */ 
	    public static byte[] bitmap2Bytes(Bitmap bm) { 
	        ByteArrayOutputStream baos = new ByteArrayOutputStream(); 
	        // PNG is lossless and ignores the quality argument, so 100 has no effect on the bytes.
	        bm.compress(Bitmap.CompressFormat.PNG, 100, baos); 
	        return baos.toByteArray(); 
	    } 

	    /** 
	     * convert Drawable to Bitmap 
	     *  
	     * @param drawable 
	     *            drawable 
	     * @return bitmap 
	     */ 
	    public static Bitmap drawable2Bitmap(Drawable drawable) { 
	        // 取 drawable 的长宽 
	        int w = Math.max(drawable.getIntrinsicWidth(), 1); 
	        // Drawables without an intrinsic size report -1 here, and createBitmap rejects sizes
	        // below 1, so at least 1 is used.
	        int h = Math.max(drawable.getIntrinsicHeight(), 1); 
	        // 取 drawable 的颜色格式 
	        Bitmap.Config config = drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 
	                : Bitmap.Config.RGB_565; 
	        // 建立对应 bitmap 
	        Bitmap bitmap = Bitmap.createBitmap(w, h, config); 
	        // 建立对应 bitmap 的画布 
	        Canvas canvas = new Canvas(bitmap); 
	        // Setting the bounds to the bitmap size makes draw fill the whole bitmap instead of
	        // whatever bounds the drawable had before.
	        drawable.setBounds(0, 0, w, h); 
	        // 把 drawable 内容画到画布中 
	        drawable.draw(canvas); 
	        return bitmap; 
	    } 

	    /** 
	     * convert byte array to BitMap 
	     */ 
	    public static Bitmap bytes2Bimap(byte[] data) { 
	        // An empty array gives null. Bytes that do not decode as an image also give null from
	        // decodeByteArray.
	        if (data.length != 0) { 
	            return BitmapFactory.decodeByteArray(data, 0, data.length); 
	        } else { 
	            return null; 
	        } 
	    } 

	    /** 
	     * convert byte array to BitDrawable 
	     */ 
	    @SuppressWarnings("deprecation")
		public static Drawable bytes2Drawable(byte[] data) { 
	        Bitmap bm = bytes2Bimap(data); 
	        if (bm == null) { 
	            return null; 
	        } 
	        // Fixes the bitmap's density at DENSITY_DEFAULT (160 dpi), which the drawable uses
	        // when it works out its intrinsic size.
	        bm.setDensity(DisplayMetrics.DENSITY_DEFAULT);
	        return new BitmapDrawable(bm); 
	    } 
	
	public static void cancelNotification(Context context, int notifyId) {
		final NotificationManager nMgr = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
		try {
			// Any exception from cancel is swallowed.
			nMgr.cancel(notifyId);
		} catch (Exception e) {
		}
	}
	
	public static void showToast(Context context,String str)
	{
		Toast toast=Toast.makeText(context, str, Toast.LENGTH_LONG);
		toast.show();
	}
	
	/***
	 * 判断时间是不是今天的函数
	 * @param time   时间以ms为单位
	 * @return     true为今天；false为非今天
	 */
	public static boolean isDateToday(long time){
		// Days are counted from the epoch in the default time zone. Two times compare equal only
		// within the same local calendar day.
		long now = System.currentTimeMillis();
		// Adding the zone offset before dividing by 86,400,000 ms moves each day boundary to local
		// midnight. For example, in UTC+8 the offset of 28,800,000 turns 16:00 UTC into 00:00 of
		// the next local day.
		long dayValue = (time + TimeZone.getDefault().getOffset(time))/(24*60*60*1000);
		long ndayValue = (now + TimeZone.getDefault().getOffset(now))/(24*60*60*1000);
		if(dayValue == ndayValue) return true;
		return false;
	}
	
	public static int getNetworkType(Context context) {
	    NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
	    if (info != null) {
	        // Returns the ConnectivityManager TYPE_* value of the active network, or 0 when there
	        // is none.
	        return info.getType();
	    }
	    return 0;
	}

	public static boolean is2GCmwap(Context mContext) {
		boolean cmwapFlag = false;
		ConnectivityManager cm = (ConnectivityManager) mContext
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		// True only for an available mobile network whose extra info equals "cmwap" exactly, with
		// case counted.
		if (info != null && info.isAvailable()) {
			if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
				String extra = info.getExtraInfo();
				if (extra != null) {
					if (extra.equals("cmwap")) {
						cmwapFlag = true;
					}
				}
			}
		}
		return cmwapFlag;
	}
	
	/***
	 * 判断网络是否连接的接口
	 * @param context
	 * @return ：若可用则为trure；否则为false
	 */
	public static boolean isNetworkAvailable(Context context) {
		GnLogUtil.d(getFunctionName());
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (isNotNull(cm)){
			NetworkInfo netInfo = cm.getActiveNetworkInfo();
			// A network that exists but is not available counts as false.
			if (isNotNull(netInfo) && netInfo.isAvailable()) {
				return true;
			}
		}
		return false;
	}

	
	/**
	 * 判断对象是否为空
	 */
	  public static boolean isNull(Object object)
	  {
	    // Any object whose toString is blank counts as null, so "" and "  " are null. An array
	    // reference is null only when it is null itself, because an array's toString is never
	    // blank.
	    if ((object == null) || ("".equals(object.toString().trim())))
	      return true;
	    return false;
	  }

	/**
	 * 判断对象和非空
	 */
	public static boolean isNotNull(Object object) {
		return !isNull(object);
	}

	/**
	 * 将两个ASCII字符合成一个字节；
	 * @Description: 例如："EF"--> 0xEF
	 * @param src0
	 * @param src1
	 * @return byte
	 */
	public static byte uniteBytes(byte src0, byte src1) {
		// Each ASCII digit is decoded as hex. For "EF", 0xE is shifted to 0xE0 and XORed with 0xF,
		// giving 0xEF. A non-hex character makes Byte.decode throw NumberFormatException.
		byte b0 = Byte.decode("0x" + new String(new byte[] { src0 }))
				.byteValue();
		b0 = (byte) (b0 << 4);
		byte b1 = Byte.decode("0x" + new String(new byte[] { src1 }))
				.byteValue();
		return (byte) (b0 ^ b1);
	}

	/**
	 * 将指定字符串src，以每两个字符分割转换为16进制形式
	 * @Description: 如："2B44EFD9" --> byte[]{0x2B, 0x44, 0xEF,0xD9}
	 * @param src
	 * @return byte[]
	 */
	public static byte[] HexString2Bytes(String src) {
		// Takes the characters in pairs. With an odd length the last character is ignored, so
		// "ABC" yields the single byte 0xAB.
		byte[] ret = new byte[src.length() / 2];
		byte[] tmp = src.getBytes();
		for (int i = 0; i < src.length() / 2; i++) {
			ret[i] = uniteBytes(tmp[i * 2], tmp[i * 2 + 1]);
		}
		return ret;
	}
	
	/**
	 * 异常信息输出到String
	 */
	public static String getErrorInfo(Throwable e) {
		PrintWriter pw = null;
		try {
			StringWriter sw = new StringWriter();
			pw = new PrintWriter(sw);
			// The trace goes into the StringWriter, and the string is captured before finally
			// closes the PrintWriter.
			e.printStackTrace(pw);
			pw.flush();
			return sw.toString();
		} finally {
			closeIOStream(pw);
		}
	}
	
	public static String getVersionInfo(Context mContext) {
		try {
			PackageInfo pi = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
			// The text ends with a space after the name. On any failure, the fallback text is
			// returned instead.
			return "App version: " + pi.versionName + " ";
		} catch (Exception e) {
			e.printStackTrace();
			return "Unkown version: " ;
		}
	}
	
	/**
	 * 获取软件版本号
	 */
	public static String getAppVersionName(Context context) {
		String versionName = "";   
		try {   
			PackageManager packageManager = context.getPackageManager();   
			PackageInfo packageInfo = packageManager.getPackageInfo(   
					context.getPackageName(), 0);   
			versionName = packageInfo.versionName;   
			// A null or empty versionName and any lookup failure all yield "".
			if (versionName == null || versionName.length() <= 0) {   
				return "";   
			}   
		} catch (Exception e) {   
			GnLogUtil.e("VersionInfo", e.toString());   
		}   
		return versionName;
	}
	
	/***
	 * 关闭IO流，遍历传入进来的所有的IO流，全部进行close操作
	 * @param closeables
	 */
	public static void closeIOStream(Closeable... closeables) {
		// Each stream is closed on its own. A null entry is skipped, and an exception from one
		// close is printed without stopping the rest.
		if (isNull(closeables)) {
			return;
		}
		for (Closeable closeable : closeables) {
			try {
				if (isNotNull(closeable)) {
					closeable.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * 关闭HttpURLConnection
	 * 
	 * **/
	public static void disconnectHttpURLConnection(HttpURLConnection... httpUrlConnections) {
		// Follows the same pattern as closeIOStream: null entries are skipped, and a failing
		// disconnect does not stop the others.
		if (isNull(httpUrlConnections)) {
			return;
		}
		for (HttpURLConnection httpUrlConnection : httpUrlConnections) {
			try {
				if (isNotNull(httpUrlConnection)) {
					httpUrlConnection.disconnect();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
}
