/*
 * A button that shows and drives one game download, with its state held in the mode field of its
 * DownloadTask2. Call setDownloadInfo before any click, because every helper reads downloadInfo.
 * Clicks go to DownloadClickListener, which switches on mode and calls back into startDownload,
 * getDownloadId, getDownloadFileUri, reportEvent and updateButtonText. Completion arrives through
 * DownloadCompleteListener. Each state change writes mode first and then refreshes the label from
 * it.
 */
package com.obtatec.gameservice.download;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.obtatec.gameservice.utils.GameUtils;
import com.obtatec.gameservice.utils.ResourceIds;
import com.obtatec.gameservice.utils.ToastUtil2;

import java.io.File;
import java.util.HashMap;

import org.json.JSONObject;

import sdk.stats.report.event.StatisHelper;

public class DownloadButton extends Button{

    Context context;
    DownloadTask2 downloadInfo;

    private View.OnClickListener clickListener = new DownloadClickListener(this);
    private SDKDownloadManager.DownloadListener2 completeListener = new DownloadCompleteListener(this);

    public DownloadButton(Context context) {
        this(context, null);
    }

    public DownloadButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DownloadButton(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    public void setDownloadInfo(DownloadTask2 info) {
        downloadInfo = info;
        updateButtonText();
    }

    /**
     * Looks up the manager's record by package name and returns its id, or -1 when there is no
     * record or the manager yields -1. Pause and resume pass this value straight to the manager.
     */
    final long getDownloadId() {
        JSONObject jsonObject = SDKDownloadManager.getInstance().findRecordByPackage(downloadInfo.packageName);
        if (jsonObject == null) {
            return -1L;
        }
        long downloadId = SDKDownloadManager.getInstance().getDownloadId(jsonObject);
        if (-1L == downloadId) {
            return -1L;
        }
        return downloadId;
    }

    final void reportEvent(String gameId,String gamePackageName,String operation){

        HashMap<String,Object> event=new HashMap<String,Object>();
        event.put("游戏id",gameId);
        event.put("游戏包名",gamePackageName);

        StatisHelper.getInstance().sendEvent("单机推荐游戏",operation,event);
    }

    /**
     * Joins the public external storage directory gameservice with the file name stored in the
     * record: a file name a.apk gives <external storage root>/gameservice/a.apk. Returns null when
     * the package has no record.
     */
    final Uri getDownloadFileUri() {
        File parentDir = Environment.getExternalStoragePublicDirectory("gameservice");
        JSONObject jsonObject = SDKDownloadManager.getInstance().findRecordByPackage(downloadInfo.packageName);
        if(jsonObject == null){
            return null;
        }
        String fileName =  SDKDownloadManager.getInstance().getFileName(jsonObject);
        return Uri.withAppendedPath(Uri.fromFile(parentDir),fileName);
    }

    final void startDownload() {
        // When the download provider is disabled, the URL goes to GameUtils.openUrl and mode stays
        // unchanged, so the label never switches to downloading.
        if (GameUtils.isDownloadProviderDisabled(this.context)) {
            reportEvent(downloadInfo.name, downloadInfo.packageName, "点击下载游戏");
            GameUtils.openUrl(this.context, this.downloadInfo.url);
        } else {
            boolean granted = GameUtils.hasPermission("android.permission.WRITE_EXTERNAL_STORAGE");
            // Without storage permission the method stops after a toast and leaves mode as it was.
            if (!granted) {
                ToastUtil2.show2(ResourceIds.StringIds.notHaveWriteStoragePermission);
                return;
            }
            // 2: downloading
            downloadInfo.mode = 2;
            // The label is refreshed before the download starts, so it shows downloading at once.
            // The completion listener later moves mode to 5.
            updateButtonText();
            reportEvent(downloadInfo.name, downloadInfo.packageName, "点击下载游戏");
            SDKDownloadManager.getInstance().startDownload(downloadInfo.saveDir, downloadInfo.url, downloadInfo.packageName, completeListener);
        }
    }

    final void updateButtonText() {
        int resId;
        // mode: 2 downloading, 4 paused, 5 downloaded, 6 installed; anything else offers a download
        switch (downloadInfo.mode) {
            case 2:
                resId = ResourceIds.StringIds.statusDownloading;
                break;
            case 4:
                resId = ResourceIds.StringIds.statusContinueDownload;
                break;
            case 5:
                resId = ResourceIds.StringIds.statusInstall;
                break;
            case 6:
                resId = ResourceIds.StringIds.statusOpen;
                break;
            case 1:
            case 3:
            default:
                resId = ResourceIds.StringIds.offlineRecommendGameDownload;
                break;
        }
        this.setText(resId);
    }

    @Override protected void onFinishInflate() {
        super.onFinishInflate();
        // The click listener is attached only here, so a button built in code rather than inflated
        // from a layout gets no click handling.
        this.setOnClickListener(this.clickListener);
    }

    @Override protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
}
