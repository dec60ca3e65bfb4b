/*
 * Static logger that prints to logcat and can append the same text to files on external storage.
 * initServerEnviroment sets the two switches once, from marker files, a signature match or the
 * manufacturer; before it runs, both are false and every call is dropped. Each enabled call goes
 * through log, which builds a header with level, time and caller, prints it, then appends it to a
 * per-day file and, at error level, to a single error file. A failure while saving turns file
 * logging off for the rest of the process.
 */
package com.obtatec.account.sdk.itf.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;

public class LogUtil{
	/**日志过滤时根据该TAG*/
	private static final String APP_TAG = "Amigo_AccountSDK";
	/**日志级别*/
	private static final int logLevel = Log.VERBOSE;

	
	/*日志信息是否打印控制*/
	private static boolean logEnable = false;
	
	/*日志是否保存到文件控制*/
	private static boolean logToFileEnable = false;
	
	/*文件方式保存时,代表环境的标志文件判断是否宿主指示想要保存成文件*/
	private static String FLAG_PAY_TEST_ENVIRONMENT;           //支付测试环境
	private static String FLAG_PAY_DEV_ENVIRONMENT;			   //支付联调环境
	private static String FLAG_ACCOUNT_DEV_ENVIRONMENT;        //账号SDK开发联调环境
	private static final String LOG_CONTROL_RELEASE = "com.obtatec.testpay";	   //用于比对签名的apk包名
	
	private static final boolean extInfoEnable = true;
	
	/*保存到文件的子目录名称，在SD卡下*/
	private static final String FILE_DIR = "/log/GNAccountSDK/";
	
	/*日志保存文件名称，最终是GNAccountSDK_yyyy-MM-dd.log的格式*/
	private static final String FILE_NAME = "GNAccountSDK";
	
	/*文件结尾：.log*/
	private static final String FILE_SUFFIX = ".log";
	
	/*错误级别日志保存文件名称，最终是GNAccountSDK_error.log的格式,方便于问题快速定位*/
	private static final String ERROR_FILE_NAME = "GNAccountSDK_error";
	
	/*保存日志文件日期的格式*/
	private static final String FILE_DATE_FORMAT = "yyyy-MM-dd";
	
	/*日志内容信息里的时间格式*/
	private static final String LOG_TIME_FORMAT = "MM-dd HH:mm:ss.SSS"; 
	
	private static boolean initAlready = false;  //是否调用过初始环境方法
	
	private static File targetFile = null;   //当前sd卡上日志的目标文件
	private static Writer targetFileWriter = null;   //当前sd卡上日志目标文件的IO的句柄
	/**
	 * Set only when getDestLogFile has to create the day's file; if that file already existed,
	 * both stay -1, so every write rebuilds the path and reopens the writer.
	 */
	private static long targetFileBeginTs = -1;   //当前目标文件对应的日期，Long类型的毫秒值
	private static long targetFileEndTs = -1;     //当前目标文件的最后保存日志的时刻
	
	private static File targetErrFile = null;   //当前sd卡上错误级别的日志目标文件
	private static Writer targetErrFileWriter = null;   //当前sd卡上错误级别的日志目标文件的IO的句柄
	
	
	static{
		// If the storage path cannot be read, the markers stay null, new File then throws inside
		// initServerEnviroment, and that exception is caught with both switches still off.
		try{
			FLAG_PAY_TEST_ENVIRONMENT = Environment.getExternalStorageDirectory().getPath() + File.separator + "t-pay";
			FLAG_PAY_DEV_ENVIRONMENT = Environment.getExternalStorageDirectory().getPath() + File.separator + "d-pay";
			FLAG_ACCOUNT_DEV_ENVIRONMENT = Environment.getExternalStorageDirectory().getPath() + File.separator + "account1234567890test";
		}catch(Exception ex){
			ex.printStackTrace();
		}catch(Throwable  er){
			er.printStackTrace();
		}
	}

	/**
	 * The one-argument forms pass APP_TAG as the tag, so the final tag is
	 * Amigo_AccountSDK_Amigo_AccountSDK.
	 */
	public static void i(Object msssage){
		i(APP_TAG, msssage);
	}
	
	/**
	 *   用于初始化日志开关操作
	 * @param logEnable
	 */
	private static void initLogSwitch(boolean logEnable){
		// Both switches are set before the notice is logged, so the notice also reaches the file.
		LogUtil.logEnable = logEnable;
		LogUtil.logToFileEnable = logEnable;
		
		if(logEnable){
			i("初始化日志控制类，日志开关开启");
		}
	}
	
	/**
	 *   用于初始化日志开关操作，指定是否将日志信息保存到文件
	 * @param logEnable 日志信息开关控制总开关，控制是否打印，
	 * @param logToFileEnable  日志信息是否持久化开关，为true时，logEnable也需为true
	 */
	private static void initLogSwitch(boolean logEnable, boolean logToFileEnable){
		LogUtil.logEnable = logEnable;
		LogUtil.logToFileEnable = logToFileEnable;
		
		// With the (true, false) pair, no notice is logged.
		if(logToFileEnable){
			i("初始化日志控制类，日志开关开启");
		}
	}
	
	
	/**
	 *   判断是否想要开启日志打印
	 */
	public static void initServerEnviroment(Context context){
		// The checks run in order (pay dev marker, pay test marker, account dev marker, signature
		// match, manufacturer) and the first match wins. initAlready is set before them, so a call
		// that throws still counts and later calls return at once.
		try{
			if(initAlready){
				return;
			}
			
			initAlready=true;
			if(isFileExit(FLAG_PAY_DEV_ENVIRONMENT)){
				initLogSwitch(true);
				return;
			}
			if(isFileExit(FLAG_PAY_TEST_ENVIRONMENT)){
				initLogSwitch(true);
				return;
			}
			if(isFileExit(FLAG_ACCOUNT_DEV_ENVIRONMENT)){
				initLogSwitch(true);
				return;
			}
			
			//当宿主是否指定想要使用支付打印文件
			 if(isSameSignature(context, LOG_CONTROL_RELEASE)){  
				 initLogSwitch(true);
				 return;
			 }
			 
			 
			//当系统是本厂商手机时，默认日志可以写入sd卡文件,  但是不能打印了
			 if(GioneeUtil.isGionee()){
				 // Leaves logEnable true and logToFileEnable false, so messages reach logcat only
				 // and no file is written.
				 initLogSwitch(true,  false);
				 return;
			}
				
			 
			initLogSwitch(false);
		}catch(Exception e){
			e.printStackTrace();
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}
	/**
	 *  当传入的参数指定的文件存在时返回true
	 */
	public static boolean isFileExit(String filePath){
		File file = new File(filePath);
		if(file.exists()){
			return true;
		}
		
		return false;
	}
	
	/**
	 * Each level method checks only logEnable; with it false nothing reaches the file either,
	 * whatever logToFileEnable holds.
	 */
	public static void i(String tag, Object msssage){
		if(logEnable)
			log(APP_TAG + "_" + tag, msssage, Log.INFO);
	}
	
	public static void d(Object msssage){
		d(APP_TAG, msssage);
	}
	
	public static void d(String tag, Object msssage){
		if(logEnable)
			log(APP_TAG + "_" + tag, msssage, Log.DEBUG);
	}
	
	public static void v(Object msssage){
		v(APP_TAG, msssage);
	}
	
	public static void v(String tag, Object msssage){
		if(logEnable)
			log(APP_TAG + "_" + tag, msssage, Log.VERBOSE);
	}
	
	public static void w(Object msssage){
		w(APP_TAG, msssage);
	}
	
	public static void w(String tag, Object msssage){
		if(logEnable)
			log(APP_TAG + "_" + tag, msssage, Log.WARN);
	}
	
	/**
	 * Throwables are routed to e(Throwable) so their full stack trace is logged rather than their
	 * toString.
	 */
	public static void e(Object msssage){
		if(msssage instanceof Throwable)
			e((Throwable)msssage);
		else
			e(APP_TAG, msssage);
	}
	
	public static void e(String tag, Object msssage){
		if(logEnable)
			log(APP_TAG + "_" + tag, msssage, Log.ERROR);
	}
	
	/**
	 * Uses APP_TAG without a suffix; the leading CRLF puts the trace below the header that
	 * buildMessge adds.
	 */
	public static void e(Throwable throwable){
		if(logEnable)
			log(APP_TAG, "\r\n" +  Log.getStackTraceString(throwable), Log.ERROR);
	}
	
	/**
	 * 	打印日志
	 * @param tag
	 * @param msssage
	 * @param logLevel
	 */
	private static void log(String tag, Object msssage, int logLevel){
		try{
			String currentMessage = buildMessge(msssage, logLevel);
			
			switch(logLevel){
				case Log.VERBOSE :
					Log.v(tag, currentMessage);
				break;
				case Log.DEBUG :
					Log.d(tag, currentMessage);
				break;
				case Log.INFO :
					Log.i(tag, currentMessage);
				break;
				case Log.WARN :
					Log.w(tag, currentMessage);
				break;
				case Log.ERROR :
					Log.e(tag, currentMessage);
				break;
				default: Log.e(tag, "不支持的Log级别" + currentMessage);
			}
			
			// Every message goes to the daily file; ERROR or any higher level is also copied to
			// the error file.
			if(logToFileEnable){
				saveToSDCard(currentMessage, LogFileType.Ordinary);
				if(logLevel >= Log.ERROR){
					saveToSDCard(currentMessage, LogFileType.ErrorFile);
				}
			}
		}catch(Exception e){
			logToFileEnable = false;  //后续需要记录日志失败时，关闭相应的日志项目接口
			// This nested call runs with file logging already off, so it only prints to logcat and
			// cannot fail again through the file path.
			LogUtil.e(e);
		}
	}
	
	/**
	 * 	组合信息为需要的字符串   --- (时间戳 级别)方法名------info内容
	 * @param mm
	 * @param logLevel 
	 * @return
	 */
	private static String buildMessge(Object mm, int logLevel){
		// Builds a string such as (I MM-dd HH:mm:ss.SSS)[Thread-main: File.java:30 run()], then
		// CRLF and the message; a null message becomes empty.
		mm = (mm == null ? "" : mm);
		
		String caller = getMethodInfo();
		caller = (caller == null ? "" : caller);

		String currentMessage = "(" + getLevelInfo(logLevel)
				+ " " + getTimestamp() + ")" 
				+ caller + "\r\n";   //标记行
		
		currentMessage += (mm.toString());
		
		return currentMessage;
	}
	
	/**
	 * 获取调用日志输出方法的线程、文件、行号和方法名
	 */
	private static String getMethodInfo() {

		StackTraceElement[] sts = Thread.currentThread().getStackTrace();

		if (sts == null) {
			return null;
		}

		// Walks down from the top of the stack, skipping native frames, Thread.getStackTrace and
		// LogUtil itself, so the first remaining frame is the code that called the logger.
		for (StackTraceElement st : sts) {
			if (st.isNativeMethod()) {
				continue;
			}
			if (st.getClassName().equals(Thread.class.getName())) {
				continue;
			}
			if (st.getClassName().equals(LogUtil.class.getName())) {
				continue;
			}
			return "[Thread-" + Thread.currentThread().getName() + ": "
					+ st.getFileName() + ":" + st.getLineNumber() + " "
					+ st.getMethodName() + "()]";
			
			//[Thread-main: MainActivity.java:30 onCreate()]
		}
		
		return null;
	}
	
	
	/**
	 * 	将Log.xx的日志级别常量转化为字符
	 * @param logLevel
	 * @return
	 */
	private static String getLevelInfo(int logLevel){
	
		switch(logLevel){
			case Log.VERBOSE :
				return "V";
			case Log.DEBUG :
				return "D";
			case Log.INFO :
				return "I";
			case Log.WARN :
				return "W";
			case Log.ERROR :
				return "E";
			default:
				return "不支持的Log级别";
		}
	}
	
	//获得时间戳
	private static String getTimestamp() {
		// A new formatter on each call, so no SimpleDateFormat is shared between threads.
		return new java.text.SimpleDateFormat(LOG_TIME_FORMAT).format(new java.util.Date());
	}	
	
	/**
	 * 	将指定的日志信息保存到SD卡上
	 * @param log  待保存的日志信息内容
	 */
	private static synchronized void saveToSDCard(String log, LogFileType type) throws Exception {  
	    // Synchronized on the class, so writes from different threads do not interleave and the
	    // cached file and writer fields change under one lock. When storage is not mounted, the
	    // message is dropped.
	    String storageState = Environment.getExternalStorageState();		
	    if (storageState.equals(Environment.MEDIA_MOUNTED)) {
			// An error while opening the writer propagates to log, which then disables file
			// logging; write errors are only printed to logcat.
			Writer logWriter = getDestLogWriter(type);
			try {
				
				logWriter.write("\r\n");
				logWriter.write(log);
				logWriter.flush();
			}catch(Exception e1){
				Log.e("LogUtil", e1.toString());
			} finally {	
				if(logWriter != null){		
					try {
						logWriter.close();
					} catch (Exception e) {
						Log.e("LogUtil", e.toString());
					}
				}
				//句柄已关闭，清除缓存以便下次写入时重新打开
				if(type == LogFileType.ErrorFile){
					targetErrFileWriter = null;
				}else{
					targetFileWriter = null;
				}
			}
		}
	}
	
	/**
	 * 	获取当天或者错误级别的文件写句柄   
	 * @return
	 */
	private static Writer getDestLogWriter(LogFileType type) throws Exception {
		
		// saveToSDCard clears this writer after each write, so every error entry reopens the fixed
		// error file in append mode.
		if(type == LogFileType.ErrorFile){
			if(targetErrFileWriter == null){
				targetErrFileWriter = new BufferedWriter(new OutputStreamWriter(
								new FileOutputStream(getDestLogFile(LogFileType.ErrorFile),  true)));
			}
			
			return targetErrFileWriter;
		}
		
		long current = System.currentTimeMillis();
		// Because saveToSDCard also clears targetFileWriter, this branch runs on every call; the
		// date range matters mainly for getDestLogFile choosing the file.
		if(targetFileWriter == null || current > targetFileEndTs || current < targetFileBeginTs){   //说明已经跨日，需要重新创建
			targetFileWriter = new BufferedWriter(new OutputStreamWriter(
					new FileOutputStream(getDestLogFile(LogFileType.Ordinary),  true)));  //当前日志保存文件的句柄 
		}
		
		return targetFileWriter;
	}
	
	
	/**
	 * 	获取当前日志的保存文件, 如果是错误级别的，总是保存到GNAccountSDK_error.log文件
	 * @param type
	 * @return
	 */
	private static File getDestLogFile(LogFileType type) throws Exception {
		File sdcardFile = Environment.getExternalStorageDirectory();
		String logDir = sdcardFile.getPath() + FILE_DIR;

		if(type == LogFileType.ErrorFile){
			if(targetErrFile == null){
				//error fileName:  [sdcard]/log/GNAccountSDK/GNAccountSDK_error.log
				String errLogFileName = logDir + ERROR_FILE_NAME + FILE_SUFFIX;
				targetErrFile = new File(errLogFileName);
				if(!targetErrFile.exists()){
					targetErrFile.getParentFile().mkdirs();
					targetErrFile.createNewFile();
				}
			}
			
			return targetErrFile;
		}
		
		long current = System.currentTimeMillis();
		// Once the time leaves the cached day, the name is rebuilt from today's date, giving a
		// folder and a file per day under log/GNAccountSDK.
		if(targetFile == null 
				|| current > targetFileEndTs || current < targetFileBeginTs){
			
			String dateInfo = new java.text.SimpleDateFormat(FILE_DATE_FORMAT)
					.format(new java.util.Date(current));
			//[sdcard]/log/GNAccountSDK/yyyy-MM-dd/GNAccountSDK_yyyy-MM-dd.log文件
			String fileName = logDir 
					+ dateInfo + "/"
					+ FILE_NAME + "_" 
					+ dateInfo 
					+ FILE_SUFFIX;
			
			targetFile = new File(fileName);   //当前日志文件
			if(!targetFile.exists()){
				targetFile.getParentFile().mkdirs();
				targetFile.createNewFile();
				
				// Begin is local midnight parsed back from the date string; end adds 24 * 3600000
				// - 1 = 86,399,999 ms, the last millisecond of that day.
				targetFileBeginTs = new java.text.SimpleDateFormat(FILE_DATE_FORMAT).parse(dateInfo).getTime();
				targetFileEndTs = targetFileBeginTs + 24 * 3600000L - 1;
			}
		}
		
		return targetFile;
	}
	/** 
	 * 检查应用自身与指定包名的应用是否有相同的签名
	 * @param context 应用自身Context 
	 * @param packageName 待比对应用的包名 
	 * @return true, 如果两个应用的签名相同; false, 否则或出现异常时
	 */  
	public static final boolean isSameSignature(Context context, String packageName)  {
		// Compares only the first signature of each package; any exception, such as a package that
		// is not installed, gives false.
		try{
			PackageManager pm  = context.getPackageManager();  
			PackageInfo packageInfo   = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);  
			PackageInfo packageInfo2   = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES); 
			return packageInfo.signatures[0].toCharsString().equals(packageInfo2.signatures[0].toCharsString());  
		}catch(Exception exp){
			return false;
		}
 	}  
	
	private enum LogFileType{ Ordinary, ErrorFile }
}
