/*
 * Counts account-screen events in a SharedPreferences file and uploads the totals as one JSON
 * report. record increments a long counter per key, and first stores a start time under "time" if
 * none exists yet. uploadData calls getData, which gathers every "stat_" counter with that start
 * time, user_id, event code and source. It then posts the report and returns true only on a 2xx
 * response with an accepted content type. The SharedPreferences instance is the only shared state,
 * so record must have run at least once before an upload has anything to send.
 */
package com.obtatec.account.sdk.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.obtatec.account.sdk.core.constants.AccountConstants;
import com.obtatec.account.sdk.itf.utils.LogUtil;

import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class DataStatisticsUtils {
    public static final String TAG = "DataStatisticsUtils";

    /**
     * Adds one to the counter under key, starting from 0 when the key is absent, so a key holding
     * 4 becomes 5. checkTime runs first so that a start time exists before any count is written,
     * and commit writes synchronously.
     */
    public static void record(SharedPreferences spf, String key) {
        checkTime(spf);
        long value = spf.getLong(key, 0) + 1;
        spf.edit().putLong(key, value).commit();
        LogUtil.i(TAG, key+"="+value);
    }
    
    /**
     * Stores the time only once: later calls find a non-empty "time" and leave it unchanged, so it
     * marks when the current batch of counts began.
     */
    private static void checkTime(SharedPreferences spf) {
        if(TextUtils.isEmpty(spf.getString("time", ""))) {
            LogUtil.i(TAG, "checkTime, time is empty, recordTime now");
            recordTime(spf);
        }
    }
    
    private static void recordTime(SharedPreferences spf) {
        long currentTime = System.currentTimeMillis();
        Date date = new Date(currentTime);
        // The yyyyMMddHHmmss pattern gives a 14-digit local-time string with second precision.
        String time = new SimpleDateFormat(DATE_FORMAT_YMDH).format(date);
        spf.edit().putString("time", time).commit();
        LogUtil.i(TAG, "recordTime, time="+time);
    }
    
    /**
     * Returns false without any network call when getData yields null. Connection and I/O failures
     * are thrown to the caller, and the finally block closes the writer whether the upload
     * succeeded, failed or threw.
     */
    public static boolean uploadData(final SharedPreferences spf, String eventCode, String source, Context context) throws Exception {
        
        OutputStreamWriter out = null;
        
        try {
            
            String requestContent = getData(spf, eventCode, source);
            if(TextUtils.isEmpty(requestContent)) {
                LogUtil.i(TAG, "uploadDataStat cancel, requestContent is empty");
                return false;
            }
            int responseCode = 0;
            String contentType = null;
            URL url =new URL(AccountConstants.URL.UPLOAD_STATISTICS_DATA);
            LogUtil.i(TAG, "uploadData url="+AccountConstants.URL.UPLOAD_STATISTICS_DATA);
            HttpURLConnection connection=(HttpURLConnection)url.openConnection();
            connection.setDoOutput(true);
            connection.setRequestProperty("content-type", "application/json");
            out = new OutputStreamWriter(connection.getOutputStream(), "utf-8");
            out.write(requestContent);
            out.flush();
            // Both values are read before disconnect, and the checks below use only these saved
            // locals.
            responseCode = connection.getResponseCode();
            contentType = connection.getContentType();
            LogUtil.i(TAG, "ResponseCode:"+responseCode);
            connection.disconnect();
                
            //返回值200~299都表示成功
            if(responseCode<200 || responseCode>=300) {//检查响应码
                LogUtil.i(TAG, "uploadDataStat fail, responseCode not right");
                return false;
            }
            
            if(!checkContentType(contentType, context)) {//检查内容类型
                LogUtil.i(TAG, "uploadDataStat fail, contentType not right");
                return false;
            }
            
            LogUtil.i(TAG, "uploadDataStat success");
            return true;
        } finally{
            try {
                if (out != null) {
                    out.close();
                }
            } catch (Exception e) {
                LogUtil.e(e);
            }
        }
    }
    
    /**
     * Returns null when no start time has been stored or no stat_ counter exists. Otherwise each
     * stat_ entry becomes a four-element array of key, 0, start time and count.
     */
    private static String getData(final SharedPreferences spf, String eventCode, String source) throws Exception {
        
        String time = spf.getString("time", "");
        if(TextUtils.isEmpty(time)) {
            LogUtil.i(TAG, "uploadDataStat cancel, time is empty");
            return null;
        }

        JSONArray dataArray = new JSONArray();
        Map<String, ?> map = spf.getAll();
        for (Map.Entry<String, ?> set : map.entrySet()) {
            if(set.getKey().startsWith("stat_")) {
                String key = set.getKey();
                // Every key with the stat_ prefix is read as a long, matching what record writes.
                long value = (Long) set.getValue();
                JSONArray dataItem = new JSONArray();
                dataItem.put(key).put(0).put(time).put(value);
                dataArray.put(dataItem);
            }
        }
        LogUtil.i(TAG, "dataArray.length = "+dataArray.length());
        if(dataArray.length() == 0) {
            LogUtil.i(TAG, "uploadDataStat cancel, dataArray.lenth()=0");
            return null;
        }
        
        
        long currentTime = System.currentTimeMillis();
        Date date = new Date(currentTime);
        // "t" carries the send time, while each item carries the batch start time from "time".
        String currentTime2 = new SimpleDateFormat(DATE_FORMAT_YMDH).format(date);
        
        // An absent user_id is sent as an empty string.
        String userId = spf.getString("user_id", "");

        JSONObject dataJsonObject = new JSONObject();
        dataJsonObject.put("v", dataArray);
        
        dataJsonObject.put("u", userId);
        dataJsonObject.put("e", eventCode);
        dataJsonObject.put("s", source);
        dataJsonObject.put("a", APP_PACKAGE_NAME);
        dataJsonObject.put("t", currentTime2);
        
        String dataContent = dataJsonObject.toString();
        // Removes every backslash from the serialized text, including the backslash org.json adds
        // when it writes "/" as "\/".
        dataContent = dataContent.replace("\\", "");
        LogUtil.i(TAG, "dataContent = "+dataContent);
        return dataContent;
    }
    

    
    /**
     * 结果返回值，包含下列content-type时，才认为成功
     * application/octet-stream、 application/json、 text/xml
     * 没有content-type时，仅在CMWAP接入点下认为成功
     */
    private static boolean checkContentType(String contentType, Context context) {
        if(contentType == null) {
            if(isCMWAP(context)) {
                return true;
            } else {
                return false;
            }
        }
        // Prefix matching lets parameters through, so "application/json; charset=utf-8" is
        // accepted, while a type such as text/html falls through to false.
        if (contentType.startsWith("application/octet-stream")) {
            return true;
        } else if (contentType.startsWith("application/json")) {
            return true;
        } else if (contentType.startsWith("text/xml")) {
            return true;
        }
        return false;
    }
    
    /**
     * Reads the extra info of the mobile network, which holds the APN name. Returns true only on
     * an exact, case-sensitive match with "cmwap". A missing mobile network, or null or empty
     * extra info, gives false.
     */
    private static boolean isCMWAP(Context context) {
        ConnectivityManager mConnectivityManager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mMobileNetworkInfo = mConnectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        if(mMobileNetworkInfo == null) {
            return false;
        }
        String extraInfo = mMobileNetworkInfo.getExtraInfo();
        if(extraInfo == null || "".equals(extraInfo)) {
            return false;
        } else if("cmwap".equals(extraInfo)) {
            LogUtil.e("Current APN is CMWAP");
            return true;
        }
        return false;
    }
    
    /**
     * Sent as the "a" field of every report.
     */
    public static final String APP_PACKAGE_NAME = "com.obtatec.account";
    
    public static final String DATE_FORMAT_YMDH = "yyyyMMddHHmmss";
    
	/**
	 * Counter keys for record. getData selects keys by the stat_ prefix, so any new counter must
	 * carry that prefix to be uploaded.
	 */
	public static final String STAT_MANUAL_LOGOUT = "stat_manual_logout";
	public static final String STAT_FEINT_LOGOUT = "stat_feint_logout";
	public static final String STAT_ENTER_REGISTER = "stat_enter_register";
	public static final String STAT_ENTER_GIONEE_SERVICE = "stat_enter_gionee_service";
	public static final String STAT_CLICK_REGISTER = "stat_click_register";
	public static final String STAT_CLICK_ACCOUNT_MANAGER = "stat_click_account_manager";
	public static final String STAT_CLICK_CLOUD_SYNCHRONIZER = "stat_click_cloud_synchronizer";
	public static final String STAT_CLICK_CUSTOMER_SERVICE = "stat_click_customer_service";
	public static final String STAT_REGISTER_FAIL_NO_NETWORK = "stat_register_fail_no_network";
	public static final String STAT_REGISTER_FAIL_NO_SIMCARD = "stat_register_fail_no_simcard";
	public static final String STAT_REGISTER_FAIL_SIMCARD_UNKNOW = "stat_register_fail_simcard_unknow";
	public static final String STAT_REGISTER_FAIL_NETWORK_ERROR = "stat_register_fail_network_error";
	public static final String STAT_REGISTER_FAIL_NO_RECEIVE_SMS = "stat_register_fail_no_receive_sms";
	public static final String STAT_REGISTER_FAIL_SIMCARD_CLOSED = "stat_register_fail_simcard_closed";
	public static final String STAT_REGISTER_FAIL_SIMCARD_AIRPLANE_MODE = "stat_register_fail_simcard_airplane_mode";
}
