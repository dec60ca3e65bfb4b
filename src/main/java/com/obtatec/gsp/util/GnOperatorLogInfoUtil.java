/*
 * Collects operator log entries in one static list and uploads them through GnLocalService.
 * saveLog appends on a new thread and then calls sendLogImmediately. That method hands the whole
 * buffer over only while connected, and the callback puts a failed batch back for the next send.
 * Every access to the list is synchronized on the list itself.
 */
package com.obtatec.gsp.util;

import android.content.Context;

import com.obtatec.gsp.GnCallbackListener;
import com.obtatec.gsp.data.GnLogInfo;
import com.obtatec.gsp.result.GnResultCode;
import com.obtatec.gsp.service.GnLocalService;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/***
 * 运营日志类
 */
public class GnOperatorLogInfoUtil {
    /**
     * One formatter serves every getDateTime call and gives text such as "yyyy-MM-dd HH:mm:ss" in
     * the default time zone.
     */
    public static final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    public static List<GnLogInfo> mGNLogInfoList = new ArrayList<GnLogInfo>();
    static GnHttpRequester mGnHttpRequester = new GnHttpRequester();
    static GnLocalService mGnLocalService = GnLocalService.getInstance();

    public static void saveLog(final Context context, final GnLogInfo mSLogInfo) {
        new Thread() {
            public final void run() {
                // sendLogImmediately locks the same list again. Java monitors are re-entrant, so
                // this nested lock does not block.
                synchronized (mGNLogInfoList) {
                    mGNLogInfoList.add(mSLogInfo);
                    if (mGNLogInfoList.size() > 0) {
                        sendLogImmediately(context);
                    }
                }
            }
        }.start();
    }

    public static String getDateTime() {
        Calendar cal = Calendar.getInstance();
        return sdf.format(cal.getTime());
    }

    public static void sendLogImmediately(Context context) {
        synchronized (mGNLogInfoList) {
            if (GnCommonUtil.isConnnected(context)) {
                // The copy is taken and the list cleared under the lock, so entries added while
                // the upload runs wait for the next send. When offline, nothing is removed and
                // entries stay buffered.
                final List<GnLogInfo> tempList = new ArrayList<GnLogInfo>(mGNLogInfoList);
                mGNLogInfoList.clear();
                GnCallbackListener iCallbackLogListener = new GnCallbackListener() {
                    public final void callback(int code, String result) {
                        // Any code other than COM_PLATFORM_SUCCESS returns the batch to the
                        // buffer, so it is sent again with a later batch.
                        if (code != GnResultCode.COM_PLATFORM_SUCCESS) {
                            synchronized (mGNLogInfoList) {
                                mGNLogInfoList.addAll(tempList);
                                tempList.clear();
                            }
                        }
                    }

					@Override
					public void callback(int code, Object result) {
						callback(code, (String)result);
						
					}
                };
                mGnLocalService.sendOperatorLog(context, tempList, iCallbackLogListener);
            }
        }
    }
}
