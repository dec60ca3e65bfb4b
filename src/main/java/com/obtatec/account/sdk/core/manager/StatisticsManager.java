/*
 * Reports UI and player events to a statistics endpoint. Each public method checks network
 * connectivity and its argument on the caller's thread, then starts a new thread. That thread
 * fills a StatisticsVo with a user id, the host package name and two extra fields, adds one event
 * row to its v list, and sends it through RequestUtil.postRequest. Page and button events send the
 * user id "unknown" with the app id. Player events take the id, app and name from a
 * PlayerInfoRowEntity. Nothing is queued or retried: events raised while offline are dropped, and
 * send failures are only logged.
 */
package com.obtatec.account.sdk.core.manager;

import android.text.TextUtils;

import com.obtatec.account.sdk.core.GNAccountSDKApplication;
import com.obtatec.account.sdk.core.Utils;
import com.obtatec.account.sdk.core.db.accountinfo.vo.PlayerInfoRowEntity;
import com.obtatec.account.sdk.core.utils.RequestUtil;
import com.obtatec.account.sdk.core.vo.httpParVo.StatisticsVo;
import com.obtatec.account.sdk.itf.utils.LogUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class StatisticsManager {

    /**
     * Event names sent as the first element of each row; only the last four are visible outside
     * this class.
     */
    private final static String OPEN_LOGIN_PAGE = "open_login_page";
    private final static String OPEN_CHANG_ACCOUNT_PAGE = "open_change_account_page";
    private final static String OPEN_AUTHORIZATION_ACCOUNT_PAGE = "open_authorization_account_page";
    private final static String CLICK_ONE_KEY_REGISTER = "click_one_key_register";
    private final static String CLICK_LOGIN_BUTON = "click_login_buton";
    public final static String NORMAL_ACCOUNT_CREATE = "normal_account_create";
    public final static String PLAYER_LOGIN = "player_login";
    public final static String PLAYER_LOGIN_BEGIN = "player_login_begin";
    public final static String PLAYER_CREAT = "player_creat";

    /**
     * Created lazily without locking; the class has no fields, so a second instance made by a race
     * would behave the same.
     */
    private static StatisticsManager sStatisticsManager;

    private StatisticsManager() {
    }

    public static StatisticsManager getInstance() {
        if (sStatisticsManager == null) {
            sStatisticsManager = new StatisticsManager();
        }
        return sStatisticsManager;
    }

    public void addStatisticsByopenLoginPage(final String appId) {
        // Connectivity is checked only once, before the thread starts; a null or empty app id
        // drops the event.
        if (Utils.isNetworkConnected() && !TextUtils.isEmpty(appId)) {
            // A fresh thread per event keeps the network post off the caller's thread, which may
            // be the UI thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        String tag = OPEN_LOGIN_PAGE;
                        StatisticsVo statisticsVo = new StatisticsVo();
                        statisticsVo.setU("unknown");
                        statisticsVo.setA(GNAccountSDKApplication.getInstance().getContext().getPackageName());
                        statisticsVo.setX1(appId);
                        statisticsVo.setX2("");
                        // v holds event rows; each method adds exactly one row, so each request
                        // reports one event.
                        ArrayList vs = statisticsVo.getV();
                        List inVs = new ArrayList();
                        // The row is always the tag, 0L, a 14-digit local timestamp and a count of
                        // 1L, in that order.
                        inVs.add(tag);
                        inVs.add(0L);
                        // A new SimpleDateFormat per event is needed because the class is not
                        // thread-safe and each event runs on its own thread; it uses the default
                        // time zone.
                        inVs.add(new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(System.currentTimeMillis())));
                        inVs.add(1L);
                        vs.add(inVs);
                        RequestUtil.postRequest(statisticsVo);
                    } catch (Exception e) {
                        LogUtil.e(e);
                    }
                }
            }).start();
        }
    }

    /**
     * Same payload as the login-page event, tagged as the authorization page.
     */
    public void addStatisticsByAuthorizationPage(final String appId) {
        if (Utils.isNetworkConnected() && !TextUtils.isEmpty(appId)) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        String tag = OPEN_AUTHORIZATION_ACCOUNT_PAGE;
                        StatisticsVo statisticsVo = new StatisticsVo();
                        statisticsVo.setU("unknown");
                        statisticsVo.setA(GNAccountSDKApplication.getInstance().getContext().getPackageName());
                        statisticsVo.setX1(appId);
                        statisticsVo.setX2("");
                        ArrayList vs = statisticsVo.getV();
                        List inVs = new ArrayList();
                        inVs.add(tag);
                        inVs.add(0L);
                        inVs.add(new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(System.currentTimeMillis())));
                        inVs.add(1L);
                        vs.add(inVs);
                        RequestUtil.postRequest(statisticsVo);
                    } catch (Exception e) {
                        LogUtil.e(e);
                    }
                }
            }).start();
        }
    }

    /**
     * Same payload as the login-page event, tagged as the change-account page.
     */
    public void addStatisticsByChangeAccountPage(final String appId) {

        if (Utils.isNetworkConnected() && !TextUtils.isEmpty(appId)) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        String tag = OPEN_CHANG_ACCOUNT_PAGE;
                        StatisticsVo statisticsVo = new StatisticsVo();
                        statisticsVo.setU("unknown");
                        statisticsVo.setA(GNAccountSDKApplication.getInstance().getContext().getPackageName());
                        statisticsVo.setX1(appId);
                        statisticsVo.setX2("");
                        ArrayList vs = statisticsVo.getV();
                        List inVs = new ArrayList();
                        inVs.add(tag);
                        inVs.add(0L);
                        inVs.add(new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(System.currentTimeMillis())));
                        inVs.add(1L);
                        vs.add(inVs);
                        RequestUtil.postRequest(statisticsVo);
                    } catch (Exception e) {
                        LogUtil.e(e);
                    }
                }
            }).start();
        }
    }

    /**
     * Same payload as the login-page event, tagged as a one-key-register click.
     */
    public void clickOneKeyRegister(final String appId) {

        if (Utils.isNetworkConnected() && !TextUtils.isEmpty(appId)) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        String tag = CLICK_ONE_KEY_REGISTER;
                        StatisticsVo statisticsVo = new StatisticsVo();
                        statisticsVo.setU("unknown");
                        statisticsVo.setA(GNAccountSDKApplication.getInstance().getContext().getPackageName());
                        statisticsVo.setX1(appId);
                        statisticsVo.setX2("");
                        ArrayList vs = statisticsVo.getV();
                        List inVs = new ArrayList();
                        inVs.add(tag);
                        inVs.add(0L);
                        inVs.add(new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(System.currentTimeMillis())));
                        inVs.add(1L);
                        vs.add(inVs);
                        RequestUtil.postRequest(statisticsVo);
                    } catch (Exception e) {
                        LogUtil.e(e);
                    }
                }
            }).start();
        }
    }

    /**
     * Same payload as the login-page event, tagged as a login button click.
     */
    public void clickLoginButon(final String appId) {

        if (Utils.isNetworkConnected() && !TextUtils.isEmpty(appId)) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        String tag = CLICK_LOGIN_BUTON;
                        StatisticsVo statisticsVo = new StatisticsVo();
                        statisticsVo.setU("unknown");
                        statisticsVo.setA(GNAccountSDKApplication.getInstance().getContext().getPackageName());
                        statisticsVo.setX1(appId);
                        statisticsVo.setX2("");
                        ArrayList vs = statisticsVo.getV();
                        List inVs = new ArrayList();
                        inVs.add(tag);
                        inVs.add(0L);
                        inVs.add(new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(System.currentTimeMillis())));
                        inVs.add(1L);
                        vs.add(inVs);
                        RequestUtil.postRequest(statisticsVo);
                    } catch (Exception e) {
                        LogUtil.e(e);
                    }
                }
            }).start();
        }
    }

    /**
     * The entity supplies the user id and both extra fields; only a null player is rejected, so
     * null fields inside it are sent as they are.
     */
    public void loginPlayerInfo(final PlayerInfoRowEntity player) {

        if (Utils.isNetworkConnected() && player != null) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        String tag = PLAYER_LOGIN;
                        StatisticsVo statisticsVo = new StatisticsVo();
                        statisticsVo.setU(player.getPid());
                        statisticsVo.setA(GNAccountSDKApplication.getInstance().getContext().getPackageName());
                        statisticsVo.setX1(player.getA());
                        statisticsVo.setX2(player.getNa());
                        ArrayList vs = statisticsVo.getV();
                        List inVs = new ArrayList();
                        inVs.add(tag);
                        inVs.add(0L);
                        inVs.add(new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(System.currentTimeMillis())));
                        inVs.add(1L);
                        vs.add(inVs);
                        RequestUtil.postRequest(statisticsVo);
                    } catch (Exception e) {
                        LogUtil.e(e);
                    }
                }
            }).start();
        }
    }

    /**
     * Sends the same fields as loginPlayerInfo under the login-begin tag.
     */
    public void loginPlayerBegin(final PlayerInfoRowEntity player) {

        if (Utils.isNetworkConnected() && player != null) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        String tag = PLAYER_LOGIN_BEGIN;
                        StatisticsVo statisticsVo = new StatisticsVo();
                        statisticsVo.setU(player.getPid());
                        statisticsVo.setA(GNAccountSDKApplication.getInstance().getContext().getPackageName());
                        statisticsVo.setX1(player.getA());
                        statisticsVo.setX2(player.getNa());
                        ArrayList vs = statisticsVo.getV();
                        List inVs = new ArrayList();
                        inVs.add(tag);
                        inVs.add(0L);
                        inVs.add(new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(System.currentTimeMillis())));
                        inVs.add(1L);
                        vs.add(inVs);
                        RequestUtil.postRequest(statisticsVo);
                    } catch (Exception e) {
                        LogUtil.e(e);
                    }
                }
            }).start();
        }
    }

    /**
     * Unlike the page methods, this checks only for null, so an empty app id is still sent; x2 is
     * never set and keeps its StatisticsVo default.
     */
    public void loginPlayerBegin(final String Appid) {

        if (Utils.isNetworkConnected() && Appid != null) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        String tag = PLAYER_LOGIN_BEGIN;
                        StatisticsVo statisticsVo = new StatisticsVo();
                        statisticsVo.setU("unknown");
                        statisticsVo.setA(GNAccountSDKApplication.getInstance().getContext().getPackageName());
                        statisticsVo.setX1(Appid);
                        ArrayList vs = statisticsVo.getV();
                        List inVs = new ArrayList();
                        inVs.add(tag);
                        inVs.add(0L);
                        inVs.add(new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(System.currentTimeMillis())));
                        inVs.add(1L);
                        vs.add(inVs);
                        RequestUtil.postRequest(statisticsVo);
                    } catch (Exception e) {
                        LogUtil.e(e);
                    }
                }
            }).start();
        }
    }

}
