package com.obtatec.gameservice.download;

import android.app.DownloadManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import com.obtatec.gameservice.adaptive.ServiceCompat;
import com.obtatec.gameservice.utils.GameUtils;
import com.obtatec.gameservice.utils.LogUtils;
import com.obtatec.gameservice.utils.ResourceIds;
import com.obtatec.gameservice.utils.ToastUtil2;

import java.io.File;
import java.lang.reflect.Field;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SDKDownloadManager {

    private final Object lock;
    
    private static SDKDownloadManager instance;

    private int statusRunningValue;
    private int statusPausedValue;

    private DownloadManager downloadManager;
    private SharedPreferences prefs;

    private JSONArray downloadRecords;
    
    private String controlColumn;
    private String statusColumn;
    private int runControlValue;
    private int pausedControlValue;
    private Uri contentUri;
    private ContentResolver resolver;

    private ConcurrentHashMap<Long, DownloadListener2> callbacks;
    private int notificationId = 2457;

    private SDKDownloadManager() {
    	lock = new Object();
        downloadManager = (DownloadManager) app.sdk.core.GameSdk.getInstance().getContext().getSystemService(Context.DOWNLOAD_SERVICE);
        prefs = app.sdk.core.GameSdk.getInstance().getContext().getSharedPreferences("sdk_download_pref", Context.MODE_PRIVATE);
        app.sdk.core.GameSdk.getInstance().getContext().registerReceiver(completeReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        callbacks = new ConcurrentHashMap<Long, DownloadListener2>();
        initColumnConstants();
        loadRecords();
    }

    private void loadRecords() {
        synchronized (lock) {
            String data = prefs.getString("sdk_download_data", "");

            if(TextUtils.isEmpty(data)) {
                downloadRecords = new JSONArray();
            } else {
                try {
                	downloadRecords = new JSONArray(data);
                } catch(JSONException e) {
                	downloadRecords = new JSONArray();
                }
            }
        }
    }
    
    private void initColumnConstants() {
        try {
            Class downloadImplClzz = Class.forName("android.provider.Downloads$Impl");
            controlColumn = (String) getStaticFieldValue(downloadImplClzz, "COLUMN_CONTROL");
            statusColumn = (String) getStaticFieldValue(downloadImplClzz, "COLUMN_STATUS");
            runControlValue = Integer.valueOf(getStaticFieldValue(downloadImplClzz, "CONTROL_RUN").toString());
            statusRunningValue = Integer.valueOf(getStaticFieldValue(downloadImplClzz, "STATUS_RUNNING").toString());
            pausedControlValue = Integer.valueOf(getStaticFieldValue(downloadImplClzz, "CONTROL_PAUSED").toString());
            statusPausedValue = Integer.valueOf(getStaticFieldValue(downloadImplClzz, "STATUS_PAUSED_BY_APP").toString());
            contentUri = (Uri) getStaticFieldValue(downloadImplClzz, "CONTENT_URI");
            resolver = (ContentResolver) getDownloadResolver();
        } catch(Exception e) {
        	LogUtils.warnWithThrowable("SDKDownloadManager", LogUtils.getCallerMethod(), e);
        }
    }

    public static synchronized SDKDownloadManager getInstance() {
        if(instance == null) {
            instance = new SDKDownloadManager();
        }

        return instance;
    }

    private void onDownloadFinished(long downloadId) {
        int status = queryStatus(downloadId);

        if(status == 0) return; //the download has been removed

        if(status == DownloadManager.STATUS_SUCCESSFUL) {
            showCompleteNotification(downloadId);
            DownloadListener2 callback = callbacks.get(downloadId);
            if (null != callback) {
                callback.onComplete();
                callbacks.remove(downloadId);
            }
        }
    }

    private void showCompleteNotification(long downloadId) {
        Context context = app.sdk.core.GameSdk.getInstance().getContext();
        Notification notification = ServiceCompat.createNotificationBuilder(context)
            .setSmallIcon(android.R.drawable.stat_sys_download)
            .setTicker(getFileName(findRecordById(downloadId))
                    + GameUtils.getStringRes(ResourceIds.StringIds.downloadSuccess))
            .setContentTitle(GameUtils.getStringRes(ResourceIds.StringIds.downloadTitle))
            .setContentText(getFileNameById(downloadId)
                            + GameUtils.getStringRes(ResourceIds.StringIds.downloadSuccess))
            .setNumber(1)
            .getNotification();
        notification.when = System.currentTimeMillis();
        notification.icon = android.R.drawable.stat_sys_download;
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        notification.contentIntent = PendingIntent.getActivity(context, 0,
            createOpenFileIntent(downloadId, context), 0);
        NotificationManager notificationManager = (NotificationManager) context
            .getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(notificationId++, notification);
    }

    private Intent createOpenFileIntent(long downloadId, Context context) {
    	Intent dataIntent = new Intent(Intent.ACTION_VIEW);
        String fileName = getFileNameById(downloadId);
        File saveFilePath = GameUtils.getPublicStorageFile("gameservice", fileName);
        Intent installIntent = GameUtils.buildInstallIntent(saveFilePath,context,dataIntent);

        installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return installIntent;
    }

    private String getFileNameById(long downloadId) {
    	String fileName = null;
    	JSONObject jsonObject = findRecordById(downloadId);
    	fileName = getFileName(jsonObject);
        return fileName;
    }

    private static void scheduleFileDelete(String fileName) {
        File gameServiceDir = Environment.getExternalStoragePublicDirectory("gameservice");
        if(!gameServiceDir.exists() && !gameServiceDir.mkdir()) return;
        File saveFile = new File(gameServiceDir, fileName);
        if(saveFile.exists()) saveFile.delete();
    }

    private void saveRecord(long downloadId, String packageName, String fileName) {
        synchronized(lock) {
            try {
                removeRecord(packageName);
                JSONObject object = new JSONObject();
                object.put("downloadId", downloadId);
                object.put("fileName", fileName);
                object.put("packageName", packageName);
                downloadRecords.put(object);
                prefs.edit().putString("sdk_download_data", downloadRecords.toString()).apply();
            } catch(JSONException e) {
            	LogUtils.warnWithThrowable("SDKDownloadManager", LogUtils.getCallerMethod(), e);
            }
        }
    }

    private String getApkFileName(String fileName) {
        return fileName + ".apk";
    }

    private Object getStaticFieldValue(Class clazz, String name) {
        Object value = null;

        try {
            Field field = clazz.getDeclaredField(name);
            value = field.get(null);
        } catch(Exception e) {
        	LogUtils.warnWithThrowable("SDKDownloadManager", LogUtils.getCallerMethod(), e);
        }

        return value;
    }

    private Object getDownloadResolver() {
        Object resolver = null;

        try {
            Class managerClassz = Class.forName("android.app.DownloadManager");
            Field mResolverField = managerClassz.getDeclaredField("mResolver");
            mResolverField.setAccessible(true);
            resolver = mResolverField.get(downloadManager);
        } catch (Exception e) {
        	LogUtils.warnWithThrowable("SDKDownloadManager", LogUtils.getCallerMethod(), e);
        }

        return resolver;
    }

    private BroadcastReceiver completeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            if(-1 == downloadId) return;
            onDownloadFinished(downloadId);
        }
    };

    private void removeRecord(String packageName) {
        synchronized(lock) {
            JSONArray newRecords = new JSONArray();

            try {
                int size = downloadRecords.length();
                for(int i = 0; i < size; i++) {
                    JSONObject obj = downloadRecords.getJSONObject(i);

                    if(packageName.equals(obj.optString("packageName"))) continue;

                    newRecords.put(obj);
                }
                
                downloadRecords = newRecords;
            } catch(JSONException e) {
            	LogUtils.warnWithThrowable("SDKDownloadManager", LogUtils.getCallerMethod(), e);
            }
        }
    }
    
    public JSONObject findRecordById(long id) {
        synchronized(lock) {
            JSONObject result = null;

            try {
                int size = downloadRecords.length();

                for(int i = 0; i < size; i++) {
                    JSONObject obj = downloadRecords.getJSONObject(i);
                    if(id == obj.optLong("downloadId")) {
                        result = obj;
                        break;
                    }
                }
            } catch(JSONException e) {
            	LogUtils.warnWithThrowable("SDKDownloadManager", LogUtils.getCallerMethod(), e);
            }

            return result;
        }
    }

    public JSONObject findRecordByPackage(String packageName) {
        synchronized(lock) {
            JSONObject result = null;

            try {
                int size = downloadRecords.length();

                for(int i = 0; i < size; i++) {
                    JSONObject obj = downloadRecords.getJSONObject(i);
                    if(packageName.equals(obj.optString("packageName"))) {
                        result = obj;
                        break;
                    }
                }
            } catch(JSONException e) {
            	LogUtils.warnWithThrowable("SDKDownloadManager", LogUtils.getCallerMethod(), e);
            }

            return result;
        }
    }

    public String getFileName(JSONObject obj) {
        return (null == obj) ? "" : obj.optString("fileName");
    }

    public long getDownloadId(JSONObject obj) {
        return (null == obj) ? -1 : obj.optLong("downloadId");
    }

    public synchronized void startDownload(String fileName, String url, String packageName, DownloadListener2 callback) {
    	try {
	        String apkName = getApkFileName(fileName);
	        scheduleFileDelete(apkName);
	        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
	        request.setDestinationInExternalPublicDir("gameservice", apkName);
	        request.setMimeType("application/vnd.android.package-archive");
	        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI);
	        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
	        request.setVisibleInDownloadsUi(true);

	        long downloadId = downloadManager.enqueue(request);
	        callbacks.put(downloadId, callback);
	        saveRecord(downloadId, packageName, apkName);
    	}catch (Exception e){
    		ToastUtil2.show2(ResourceIds.StringIds.notHaveWriteStoragePermission);
    		e.printStackTrace();
    	}
        
    }

    public int queryStatus(long downloadId) {
    	if(downloadId == -1) {
            return 0;
        }
    	
        DownloadManager.Query query = new DownloadManager.Query().setFilterById(downloadId);
        Cursor cursor = null;
        int status = 0;
        try {
            cursor = downloadManager.query(query);

            if(null != cursor && cursor.moveToFirst()) {
            	status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
            }
        } catch(Exception e) {
            // a failed query reports status 0
            status = 0;
        } finally {
            if(null != cursor) {
            	cursor.close();
            }
        }

        return status;
    }

    public boolean pauseDownload(long downloadId) {
        try {
            ContentValues values = new ContentValues();
            values.put(controlColumn, pausedControlValue);
            values.put(statusColumn, statusPausedValue);
            resolver.update(ContentUris.withAppendedId(contentUri, downloadId), values, null, null);
            return true;
        } catch(Exception e) {
        	LogUtils.warnWithThrowable("SDKDownloadManager", LogUtils.getCallerMethod(), e);
        }

        return false;
    }

    public boolean resumeDownload(long downloadId) {
        try {
            ContentValues values = new ContentValues();
            values.put(controlColumn, runControlValue);
            values.put(statusColumn, statusRunningValue);
            resolver.update(ContentUris.withAppendedId(contentUri, downloadId), values, null, null);
            return true;
        } catch(Exception e) {
        	LogUtils.warnWithThrowable("SDKDownloadManager", LogUtils.getCallerMethod(), e);
        }

        return false;
    }

    public interface DownloadListener2 {
        void onComplete();
    }
}
