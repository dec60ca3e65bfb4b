/*
 * Checks for an app upgrade on a background thread and tracks progress with a three-value state:
 * ready, checking, checked. checkUpgrade starts a check unless one is running; the worker builds
 * or reuses the raw upgrade string, parses it into an UpgradeInfo held in a static field, marks
 * the state checked and posts event 20, then event 21 only when notification is wanted.
 * getUpgradeInfo and isUpgradeReady read the last result.
 */
package com.obtatec.gameservice.gameupgrade;

import android.content.pm.PackageInfo;
import android.text.TextUtils;

import app.event.EventCenter;

import com.obtatec.gameservice.utils.GameUtils;
import com.obtatec.gameservice.utils.LogUtils;
import com.obtatec.gameservice.utils.ThreadPoolUtil;
import com.obtatec.gameservice.utils.UrlSigner;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class UpgradeChecker {

    /**
     * Cached raw result; kept between checks only when the last check ran without notification.
     */
    private  String upgradeData = "";
    /**
     * Volatile because checkUpgrade may change it on the caller's thread while the worker reads
     * it.
     */
    private volatile boolean needNotify = true;
    private  static int checkState = UpgradeChecker.DM_STATE_READY;
    private final static int DM_STATE_READY = 0;
    private final static int DM_STATE_CHECKING = 1;
    private final static int DM_STATE_CHECKED = 2;
    private static UpgradeInfo upgradeInfo;
    
    public static UpgradeChecker getInstance(){
        return UpgradeCheckerHolder.instance;
    }

    private static class UpgradeCheckerHolder {
        private static UpgradeChecker instance = new UpgradeChecker();
    }

    private void startCheck() {
        checkState = DM_STATE_CHECKING;
        ThreadPoolUtil.execute2(new Runnable(){
            @Override
            public void run() {
                // Reuses the cached string only when notification is wanted and an earlier silent
                // check left one. Example: checkUpgrade(false) fetches and keeps the string; a
                // later checkUpgrade(true) reuses it without a new request, posts both events,
                // then clears it.
                if(!needNotify || TextUtils.isEmpty(upgradeData)){
                    upgradeData = requestUpgradeData();   
                }
                LogUtils.debug("test","getUpgradeData="+upgradeData);
                upgradeInfo = parseUpgradeInfo(upgradeData);
                // The state becomes checked before the events are posted, so a receiver calling
                // isUpgradeReady sees the new state.
                checkState = DM_STATE_CHECKED;
                notifyUpgradeResult();
                // needNotify is read again here, so a checkUpgrade call made while this check was
                // running decides whether event 21 is posted.
                if(!needNotify){
                    return ;
                }
                EventCenter.sendEventWithArgs(21, new Object[]{upgradeInfo});
                // Clearing after a notified check makes the next check request fresh data.
                upgradeData = "";
            }
        });
    }
    
    private void notifyUpgradeResult(){
       EventCenter.sendEventWithArgs(20, new Object[]{upgradeInfo});
    }

    private String requestUpgradeData(){
        // Offline gives an empty string, which parseUpgradeInfo turns into a null result.
        if(!GameUtils.isNetworkConnected()){
            return "";
        }
        HashMap<String, String> paramMap = new HashMap<String, String>();
        try {  
            PackageInfo packageInfo = GameUtils.getPackageInfo(GameUtils.getPackageNameOfApp());
            paramMap.put("packageName", packageInfo.packageName);
            paramMap.put("versionName", packageInfo.versionName);
            paramMap.put("versionCode",
                    String.valueOf(packageInfo.versionCode));
          } catch (Exception e) {
            // If the package lookup fails the error is only logged and the map is signed with
            // whatever entries were already added.
            LogUtils.debug("test", "" + e);
          }
        String url = UrlSigner.sign("http://game-service.example/Api/Sdk_Game/gameUpgrade", paramMap);

        return url;
    }
    
    private UpgradeInfo parseUpgradeInfo(String upgradeData){
        // Empty input, or input that UrlSigner.isValid rejects, yields null without parsing.
        if(TextUtils.isEmpty(upgradeData) || !UrlSigner.isValid(upgradeData)){
            return null;
        }
        UpgradeInfo upgradeInfo = null;
        try {
            JSONObject jsonObject = new JSONObject(upgradeData);
            // A missing "data" object throws JSONException, caught below, so the result is null;
            // missing keys inside it become empty strings through optString.
            JSONObject data = jsonObject.getJSONObject("data");
            String upgradeType = data.optString("upgradeType");
            String pkName = data.optString("packageName");
            String versionName = data.optString("newVersionName");
            String versionCode = data.optString("newVersionCode");
            String appSize = data.optString("appSize");
            String patchSize = data.optString("patchSize");
            String gameId = data.optString("gameId");
            String downloadUrl = data.optString("downloadUrl");
            upgradeInfo = new UpgradeInfo(upgradeType, pkName, versionName, versionCode, appSize,
                    patchSize, gameId, downloadUrl);
        } catch (JSONException e) {
            LogUtils.debug("test", "" + e);
        }
        return upgradeInfo;
    }
    
    public void checkUpgrade(boolean notify){
        this.needNotify = notify;
        // CHECKING only updates needNotify for the running check; READY and CHECKED both start a
        // new check, so a finished result is replaced by a fresh one.
        switch (checkState) {
            case DM_STATE_READY:
                startCheck();
                break;
            case DM_STATE_CHECKING:
                LogUtils.debug("test", "upgrade is checking...,reset mNeedNotify value is:"
                        + this.needNotify);
                break;
            case DM_STATE_CHECKED:
                startCheck();
            default:
                break;
        }
    }
    
    public UpgradeInfo getUpgradeInfo(){
        return upgradeInfo;
    }
    
    public boolean isUpgradeReady(){
        // True only after a check has finished and parsed a non-null result.
        return checkState == DM_STATE_CHECKED && upgradeInfo != null;
    }
    
}
