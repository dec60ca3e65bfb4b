/*
 * Exposes account operations through one eagerly created instance, and keeps no state of its own.
 * Each method forwards to a static helper (CommonUtil, GnSDKCommonUtils, GetTokenUtil,
 * PassKeyUtil, AccountUtil, UserLevelManager), to the DAO from DaoFactory, or to the
 * GNAccountSDKApplication singleton, and hands back that result unchanged. Callers reach it
 * through getInstance. getBiInfo is the only method with logic of its own: it builds an event map
 * and reports the outcome to a listener on the main thread.
 */
package com.obtatec.account.sdk.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;

import com.obtatec.account.sdk.core.db.DaoFactory;
import com.obtatec.account.sdk.core.manager.UserLevelManager;
import com.obtatec.account.sdk.core.utils.AccountUtil;
import com.obtatec.account.sdk.core.utils.CommonUtil;
import com.obtatec.account.sdk.core.utils.GetTokenUtil;
import com.obtatec.account.sdk.core.utils.GnSDKCommonUtils;
import com.obtatec.account.sdk.core.utils.PassKeyUtil;
import com.obtatec.account.sdk.itf.listener.GetInfoListener;
import com.obtatec.account.sdk.itf.vo.BiInfo;
import com.obtatec.account.sdk.itf.vo.Md;

import java.util.ArrayList;
import java.util.HashMap;

public class GioneeCoreAccount {

    /**
     * Built when the class loads, so getInstance never returns null and needs no locking or lazy
     * check.
     */
    private static final GioneeCoreAccount mInstance = new GioneeCoreAccount();

    public static GioneeCoreAccount getInstance() {
        return mInstance;
    }

    /**
     * Reads from the same application singleton that inite configures and that getUsername, getGv
     * and getUr also read from.
     */
    public String getUserId() {
        return GNAccountSDKApplication.getInstance().getUser_id();
    }

    public String getUsername() {
        return GNAccountSDKApplication.getInstance().getUsername();
    }

    /**
     * 获取终端设备断是否已经用appid登陆过账号
     * 
     * @param appid
     * @return true为当前账号已经用appid登陆过
     */
    public boolean isAccountLoginByAppid(String appid) {
        return CommonUtil.isAccountLoginByAppid(appid);
    }

    /**
     * 查询当前appid是否有登陆过gionee账户
     */
    public boolean hasAppidLogined() {
        return CommonUtil.hasAppidLogined();
    }

    public void logout() {
        AccountUtil.logout();
    }

    /**
     * Every delete and lookup here goes straight to the account DAO; the two-argument
     * deletePlayerInfo passes both ids, while the one-argument form passes only the player id.
     */
    public void deleteAcocuntInfo(String accountId) {
        DaoFactory.getAccountInfoMainDao().deleteAcocuntInfo(accountId);
    }

    public void deletePlayerInfo(String playerId) {
        DaoFactory.getAccountInfoMainDao().deletePlayerInfo(playerId);
    }

    public boolean isPlayerInfoExist(String playerId) {
        return DaoFactory.getAccountInfoMainDao().isPlayerInfoExist(playerId);
    }

    public void deletePlayerInfo(String accountId, String playerId) {
        DaoFactory.getAccountInfoMainDao().deletePlayerInfo(accountId, playerId);
    }

    /**
     * Passes the context to the application singleton whose getters back getUserId, getUsername,
     * getGv and getUr.
     */
    public void inite(Context context) {
        GNAccountSDKApplication.getInstance().inite(context);
    }

    /**
     * 获取最新的bi信息
     */
    public void getBiInfo(String event, GetInfoListener listener, Context context) {
        // Builds the event map first; a null or empty map leads to onError(-1), and any other map
        // is converted to a BiInfo for onSucess. Both callbacks are posted to a Handler on the
        // context's main looper. They therefore run on the main thread and only after this method
        // returns, even when it is called from the main thread, because post queues the Runnable.
        HashMap<String, String> map = GnSDKCommonUtils.getBiInfoMap(context, event);
        if (map != null && !map.isEmpty()) {
            // Made final so the anonymous Runnable below can capture it.
            final BiInfo info = GnSDKCommonUtils.getBiInfo(map);
            Handler mHandler = new Handler(context.getMainLooper());
            mHandler.post(new Runnable() {

                @Override
                public void run() {
                    listener.onSucess(info);
                }
            });
        } else {
            Handler mHandler = new Handler(context.getMainLooper());
            mHandler.post(new Runnable() {

                @Override
                public void run() {
                    // -1 is the only error code this method reports, and it covers both a null and
                    // an empty map.
                    listener.onError(-1);
                }
            });
        }
    }

    public void openForgetPasswordWeb(Context context) {
        GnSDKCommonUtils.openForgetPasswordWeb(context);
    }

    public int getGv() {
        return GNAccountSDKApplication.getInstance().getGv();
    }

    public int getUr() {
        return GNAccountSDKApplication.getInstance().getUr();
    }

    public String getAccountStatus() {
        return CommonUtil.getAccountStatus();
    }

    /**
     * RemoteException from CommonUtil is passed through to the caller, not caught here.
     */
    public Bitmap getCurrentPortrait() throws RemoteException {
        return CommonUtil.getCurrentPortrait();
    }

    public Bundle RefreshGvc() {
        return GnSDKCommonUtils.RefreshGvc();
    }

    public String GetUserProfile(String ac, String pro) {
        return GnSDKCommonUtils.GetUserProfile(ac, pro);

    }

    public boolean SetUserProperties(String ac, String property, Md vo) {

        return GnSDKCommonUtils.SetUserProperties(ac, property, vo);
    }

    public String getPlayerTokenInfo(String enterPkg, String ac, String pkg) {
        return GetTokenUtil.getPlayerTokenInfo(enterPkg, ac, pkg);

    }

    public String getToken(String enterPkg, String ac, String targetPkg) {
        return GetTokenUtil.getToken(enterPkg, ac, targetPkg);

    }

    public String getMainAccountTokenInfo(Context context, String accountId) {
        return GetTokenUtil.getMainAccountTokenInfo(context, accountId);
    }

    public String getTokenWithSignatures(String keyValue, String client, String packagename) {
        return GetTokenUtil.getTokenWithSignatures(keyValue, client, packagename);
    }

    public String decodePasskey(String para) {
        return PassKeyUtil.decodePasskey(para);
    }

    public void setRequestSoTimeout(int timeout) {
        GnSDKCommonUtils.setRequestSoTimeout(timeout);
    }

    public void setRequestsetConnectionTimeout(int timeout) {
        GnSDKCommonUtils.setRequestsetConnectionTimeout(timeout);
    }

    public ArrayList<String> getLoginedTns() {
        return CommonUtil.getLoginedTns();
    }

    /**
     * Returns the same raw map that getBiInfo converts, with no listener and no posting to the
     * main thread.
     */
    public HashMap<String, String> getBiInfoMap(Context context, String event) {
        return GnSDKCommonUtils.getBiInfoMap(context, event);
    }

    public String freshUrInfo() {
        return UserLevelManager.freshUrInfo();
    }
}
