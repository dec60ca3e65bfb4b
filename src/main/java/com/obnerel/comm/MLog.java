/*
 * Static logging facade: every v, d, i, w and e call first prints to Logcat under the single tag
 * MLog when bLogEnable is set, then hands the message to save, which writes a timestamped line to
 * log.log under the storage base path. Writing to the file needs both a prior setContext call and
 * setSaveLog(true); until then save, delLogFile and getLogContent do nothing or return null,
 * whether or not Logcat output is on. saveReport stands apart: it uses the Context passed to it
 * and ignores all three switches.
 */
package com.obnerel.comm;

import android.content.Context;
import android.util.Log;

import com.obnerel.comm.util.FileUtil;
import com.obnerel.comm.util.StoragePaths;
import com.obnerel.comm.util.TimeFormatter;
import com.obnerel.comm.util.ToastUtil2;

import java.io.File;

/**
 * 
 * Log类
 */
public class MLog
{
    /**
     * Every Logcat line goes out under this one tag, and the caller's tag is folded into the
     * message text instead, so i("Net", "ok") prints "[Net]ok" under MLog.
     */
    private static final String TAG = "MLog";// 打印的TAG

    /**
     * Gates only Logcat output; whether a line reaches the file is decided separately by
     * bSaveLocal and mContext.
     */
    private static boolean bLogEnable = false;// 是否打印LOG

    private static boolean bSaveLocal = false;// 是否把LOG记录在本地

    /**
     * Starts false and no method here sets it, so toast shows nothing unless this value is
     * changed.
     */
    private static boolean bShowToast = false;// 是否显示TOAST

    /**
     * Held statically for the life of the process; save, delLogFile and getLogContent all return
     * early while it is null.
     */
    public static Context mContext;

    /**
     * 设置Context, 保存log时使用
     */
    public static void setContext(Context context)
    {
        MLog.mContext = context;
    }

    /**
     * 设置是否保存log到本地.
     * @param enable 保存log的生效变量.
     */
    public static void setSaveLog(boolean enable)
    {
        bSaveLocal = enable;
    }

    /**
     * 设置log生效变量.
     * @param enable 生效变量.
     */
    public static void setLogEnable(boolean enable)
    {
        bLogEnable = enable;
    }

    /**
     * Shows text through ToastUtil2 only when bShowToast is true; otherwise the call does nothing.
     */
    public static void toast(Context c, String text)
    {
        if(bShowToast)
        {
            ToastUtil2.show(c, text);
        }
    }

    /**
     * 一些字符串的输出
     * @param context
     * @param msg
     * @param savePath
     */
    public static void saveReport(Context context, String msg, String savePath)
    {
        // A null context drops the report without throwing.
        if(context == null)
        {
            return;
        }
        String path = null;
        try
        {
            path = StoragePaths.getBasePath(context);
            StringBuilder sb = new StringBuilder();
            // Line layout: the formatted current time, a tab-padded " == " separator, the message,
            // then a CRLF terminator.
            sb.append(TimeFormatter.format(System.currentTimeMillis())).append("\t == \t").append(msg).append("\r\n");
            // The base path and savePath are joined with no separator and ".txt" is appended, so
            // savePath "crash" targets basePath + "crash.txt"; the base path must carry its own
            // trailing separator.
            FileUtil.writeText(sb.toString(), path + savePath + ".txt");
        }
        catch(Exception e)
        {
            // Any failure while resolving the path or writing is only reported to Logcat under an
            // empty tag, so callers never see an exception.
            Log.e("", "", e);
        }
    }

    /**
     * 保存LOG
     * @param tag
     * @param msg
     */
    public static void save(String tag, String msg)
    {
        // Checked before bSaveLocal, so without a Context nothing is written even when saving is
        // enabled.
        if(mContext == null)
        {
            return;
        }
        String savePath = "log.log";
        String path = null;
        if(bSaveLocal)
        {
            try
            {
                path = StoragePaths.getBasePath(mContext);
                StringBuilder sb = new StringBuilder();
                // Example: save("Net", "ok") builds the current time, a space, "Net== ", a tab,
                // "ok" and CRLF; there is no space between the tag and "==".
                sb.append(TimeFormatter.format(System.currentTimeMillis())).append(" ").append(tag).append("== \t")
                        .append(msg).append("\r\n");
                // Uses the same fixed log.log name that delLogFile removes and getLogContent
                // reads, so the three must keep this name in step.
                FileUtil.writeText(sb.toString(), path + savePath);
            }
            catch(Exception e)
            {
                Log.e("", "", e);
            }
        }
    }

    /**
     * Removes the file that save writes to; unlike save, it does not check bSaveLocal.
     */
    public static void delLogFile()
    {
        if(mContext == null)
        {
            return;
        }
        String savePath = "log.log";
        String basePath = StoragePaths.getBasePath(mContext);
        File file = new File(basePath + savePath);
        FileUtil.deleteFile(file);
    }

    /**
     * Returns null when no Context is set, otherwise whatever FileUtil.readText yields for the log
     * file.
     */
    public static String getLogContent()
    {
        if(mContext == null)
        {
            return null;
        }
        String savePath = "log.log";
        String basePath = StoragePaths.getBasePath(mContext);
        return FileUtil.readText(basePath + savePath);
    }

    // ================================
    // ===== 日志输出 ======
    // ================================

    /**
     * 使用Log.v打印字符串
     * @param tag
     * @param msg
     */
    public static void v(String tag, String msg, Throwable e)
    {
        if(bLogEnable)
        {
            // The Throwable goes only to Logcat; save receives tag and msg alone, so stack traces
            // never reach log.log.
            Log.v(TAG, "[" + tag + "]" + msg, e);
        }
        save(tag, msg);
    }

    /**
     * 使用Log.i打印字符串
     * @param tag
     * @param msg
     */
    public static void d(String tag, String msg, Throwable e)
    {
        if(bLogEnable)
        {
            Log.i(TAG, "[" + tag + "]" + msg, e);
        }
        save(tag, msg);
    }

    /**
     * 使用Log.i打印字符串
     * @param tag
     * @param msg
     */
    public static void i(String tag, String msg, Throwable e)
    {
        if(bLogEnable)
        {
            Log.i(TAG, "[" + tag + "]" + msg, e);
        }
        save(tag, msg);
    }

    /**
     * 使用Log.w打印字符串
     * @param tag
     * @param msg
     */
    public static void w(String tag, String msg, Throwable e)
    {
        if(bLogEnable)
        {
            Log.w(TAG, "[" + tag + "]" + msg, e);
        }
        save(tag, msg);
    }

    /**
     * 使用Log.e打印字符串
     * @param tag
     * @param msg
     */
    public static void e(String tag, String msg, Throwable e)
    {
        if(bLogEnable)
        {
            Log.e(TAG, "[" + tag + "]" + msg, e);
        }
        save(tag, msg);
    }

    /**
     * 使用Log.v打印字符串
     * @param tag
     * @param msg
     */
    public static void v(String tag, String msg)
    {
        if(bLogEnable)
        {
            Log.v(TAG, "[" + tag + "]" + msg);
        }
        save(tag, msg);
    }

    /**
     * 使用Log.i打印字符串
     * @param tag
     * @param msg
     */
    public static void d(String tag, String msg)
    {
        if(bLogEnable)
        {
            Log.i(TAG, "[" + tag + "]" + msg);
        }
        save(tag, msg);
    }

    /**
     * 使用Log.i打印字符串
     * @param tag
     * @param msg
     */
    public static void i(String tag, String msg)
    {
        if(bLogEnable)
        {
            Log.i(TAG, "[" + tag + "]" + msg);
        }
        save(tag, msg);
    }

    /**
     * 使用Log.w打印字符串
     * @param tag
     * @param msg
     */
    public static void w(String tag, String msg)
    {
        if(bLogEnable)
        {
            Log.w(TAG, "[" + tag + "]" + msg);
        }
        // Unlike the two-argument v, d and i, the two-argument w and e prefix the saved text with
        // MLog, so e("Net", "fail") saves "MLogfail" under tag Net.
        save(tag, TAG + msg);
    }

    /**
     * 使用Log.e打印字符串
     * @param tag
     * @param msg
     */
    public static void e(String tag, String msg)
    {
        if(bLogEnable)
        {
            Log.e(TAG, "[" + tag + "]" + msg);
        }
        save(tag, TAG + msg);
    }

    /**
     * 使用Log.v打印字符串
     * @param msg
     */
    public static void v(String msg)
    {
        if(bLogEnable)
        {
            Log.v(TAG, msg);
        }
        // The one-argument forms print msg bare to Logcat but save it under tag MLog with a
        // "[MLog]" prefix, so i("ok") saves "[MLog]ok" after "MLog== " and a tab.
        save(TAG, "[" + TAG + "]" + msg);
    }

    /**
     * 使用Log.i打印字符串
     * @param msg
     */
    public static void d(String msg)
    {
        if(bLogEnable)
        {
            Log.i(TAG, msg);
        }
        save(TAG, "[" + TAG + "]" + msg);
    }

    /**
     * 使用Log.i打印字符串
     * @param msg
     */
    public static void i(String msg)
    {
        if(bLogEnable)
        {
            Log.i(TAG, msg);
        }
        save(TAG, "[" + TAG + "]" + msg);
    }

    /**
     * 使用Log.w打印字符串
     * @param msg
     */
    public static void w(String msg)
    {
        if(bLogEnable)
        {
            Log.w(TAG, msg);
        }
        save(TAG, "[" + TAG + "]" + msg);
    }

    /**
     * 使用Log.e打印字符串
     * @param msg
     */
    public static void e(String msg)
    {
        if(bLogEnable)
        {
            Log.e(TAG, msg);
        }
        save(TAG, "[" + TAG + "]" + msg);
    }
}
