/*
 * Static entry point of the game SDK. It checks its arguments, initializes the interflow SDK, the
 * account cache and the platform core once on the main thread, then lets the permission,
 * activity-result, login and quit calls through. Those calls only run after `initialized` is set;
 * before that they show a toast and return. The activity stored at login is read later by the
 * cloud pay listener, which turns cloud order strings into payments and reports each result back
 * to the cloud.
 */
package com.obtatec.gamesdk.floatwindow;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.text.TextUtils;

import java.lang.ref.WeakReference;

import com.obtatec.gamesdk.floatwindow.floatingwindow.FloatManager;
import com.obtatec.gamesdk.floatwindow.onlinerpm.GamePlatformCore;
import com.obtatec.gamesdk.floatwindow.plugin.PluginManager;
import com.obtatec.gameservice.ui.QuitGameCallback;
import com.obtatec.gameservice.ui.QuitGameDialog;
import com.obtatec.gameservice.utils.AppForegroundManager;
import com.obtatec.gameservice.utils.OverlayPermissionHelper;
import com.obtatec.gameservice.utils.ThreadPoolUtil;
import com.obtatec.gameservice.utils.GameUtils;
import com.obtatec.gsp.GnEFloatingBoxPositionModel;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.caldalor.interflowsdk.OnCloudPayListener;
import com.caldalor.interflowsdk.SWEnvironment;
import com.caldalor.interflowsdk.SWInterflow;

import app.account.GameAccountCache;
import sdk.stats.report.event.StatisHelper;

public class GamePlatform {
    /**
     * Set only as the last step of initSdk, so if any earlier step throws it stays false and the
     * next init call runs every step again.
     */
    private static boolean initialized = false;
    /**
     * Held weakly so the game activity can still be collected; only loginAccount assigns it, so
     * get() returns null before any login or after the activity is collected.
     */
    private static WeakReference<Activity> currentActivityRef = new WeakReference<>(null);
    /**
     * Makes sure resumeActivityIncrease runs at most once, however many times the Activity variant
     * of init is called.
     */
    private static boolean activityCounted = false;

    private GamePlatform() {
    }

    public static void setFloatingBoxOriginPosition(GnEFloatingBoxPositionModel model) {
        GamePlatformCore.setOriginPositionModel(model);
    }

    /***
     * 初始化，需在{@link Activity} 生命周期的{@link Activity#onCreate(Bundle)}方法中调用，重复调用无副作用
     *
     * @param apiKey   创建游戏是分配的apiKey
     * @param model    游戏初始化完毕后浮框位置
     */
    public synchronized static void init(final Activity activity, final String apiKey, final GnEFloatingBoxPositionModel model) {
        if (activity == null || activity.isDestroyed()) {
            throw new RuntimeException("param activity illegal");
        }
        if (apiKey == null || TextUtils.isEmpty(apiKey)) {
            throw new RuntimeException("param apiKey illegal");
        }

        // This counting happens on the caller's thread, before the runnable below is posted.
        if (!activityCounted) {
            activityCounted = true;
            AppForegroundManager.getInstance().resumeActivityIncrease();
        }
        // initSdk throws when it is not on the main thread, so the work is routed through the UI
        // thread; any exception from initSdk therefore surfaces there and not to the caller.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                initSdk(activity.getApplication(), apiKey, model);
                // Runs after initSdk in the same runnable, so its initialization check passes
                // unless initSdk threw.
                requestFloatWindowsPermission(activity);
            }
        });
    }

    /***
     * 初始化，需在{@link Application#onCreate()}方法中调用，重复调用无副作用
     */
    public synchronized static void init(Application application, String apiKey) {
        if (application == null) {
            throw new RuntimeException("param application illegal");
        }
        if (apiKey == null || TextUtils.isEmpty(apiKey)) {
            throw new RuntimeException("param apiKey illegal");
        }

        // The Application variant always uses LEFT_TOP and neither counts the activity nor
        // requests the overlay permission.
        initSdk(application, apiKey, GnEFloatingBoxPositionModel.LEFT_TOP);
    }

    private synchronized static void initSdk(Application application, String apiKey, GnEFloatingBoxPositionModel model) {
        if (!GameUtils.isMainThread()) {
            throw new RuntimeException("Call init need in main thread");
        }

        // A repeated call returns here before the position is set, so a model passed to a later
        // init has no effect.
        if (initialized) {
            return;
        }
        SWInterflow.init(application);
        // Must follow SWInterflow.init, because the listener setup reads the interflow
        // environment.
        setupCloudPayListener();
        GameAccountCache.init(application.getApplicationContext());
        GamePlatformCore.getInstance().init(application, apiKey);

        setFloatingBoxOriginPosition(model);
        initialized = true;
    }

    private static void setupCloudPayListener() {
        // The cloud pay listener is registered only in the experience environment; in any other
        // environment cloud orders are not handled here.
        if (SWInterflow.getEnvironment() == SWEnvironment.ENVIRONMENT_EXPERIENCE) {
            SWInterflow.setOnPayListener(new OnCloudPayListener() {
                @Override
                public void onCloudPay(String orderInfo) {
                    // An order string carrying the delimiter is split in two:
                    // "{json}=privateKey=abc" gives info "{json}" and privateKey "abc", and any
                    // further parts are ignored.
                    if (orderInfo.contains("=privateKey=")) {
                        String[] split = orderInfo.split("=privateKey=");
                        String info = split[0];
                        String privateKey = split[1];
                        GameOrder order;
                        try {
                            order = new Gson().fromJson(info, GameOrder.class);
                        } catch (JsonSyntaxException e) {
                            SWInterflow.sendPayResultToCloud(e.toString());
                            return;
                        }
                        // Order creation is ignored; the cloud only receives the final result,
                        // either "PAY_OK" or the failure's toString().
                        order.setGamePayCallback(new GamePayCallBack() {
                            @Override
                            public void onCreateOrderSuccess(String s) {

                            }

                            @Override
                            public void onPaySuccess() {
                                SWInterflow.sendPayResultToCloud("PAY_OK");
                            }

                            @Override
                            public void onPayFail(Exception e) {
                                SWInterflow.sendPayResultToCloud(e.toString());
                            }
                        });
                        // Pays against the activity stored at login, which may be null here.
                        GamePayManager.getInstance().pay(currentActivityRef.get(), order, privateKey);
                    } else {
                        // Without the delimiter the raw string goes to the string-based pay
                        // overload, and results are reported to the cloud the same way.
                        GamePayManager.getInstance().pay(currentActivityRef.get(), orderInfo, new GamePayCallBack() {
                            @Override
                            public void onCreateOrderSuccess(String s) {

                            }

                            @Override
                            public void onPaySuccess() {
                                SWInterflow.sendPayResultToCloud("PAY_OK");
                            }

                            @Override
                            public void onPayFail(Exception e) {
                                SWInterflow.sendPayResultToCloud(e.toString());
                            }
                        });
                    }
                }
            });
        }
    }

    public static void requestFloatWindowsPermission(final Activity activity) {
        if (activity == null || activity.isDestroyed()) {
            throw new RuntimeException("param activity illegal");
        }

        // checkInitialized returns true when the SDK is not yet initialized, so this returns early
        // after the toast.
        if (checkInitialized(activity)) {
            return;
        }

        // The plugin check and silent install run on a pool thread, independent of the dialog
        // posted below; neither waits for the other.
        ThreadPoolUtil.execute2(new Runnable() {
            @Override
            public void run() {
                if (PluginManager.getInstance().isPluginInstalled(activity)) {
                    return;
                }
                PluginManager.getInstance().tryInstallSilently(activity);
            }
        });

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                OverlayPermissionHelper.showPermissionDialogIfNeeded(activity);
            }
        });
    }

    /***
     * 处理{@link Activity} 生命周期的
     * {@link Activity#onActivityResult(int, int, Intent)}
     *
     * @param activity 当前游戏界面
     * @param request  请求码
     * @param result   结果码
     * @param data     返回数据
     */
    public static void onActivityResult(final Activity activity, int request, int result, Intent data) {
        if (activity == null || activity.isDestroyed()) {
            throw new RuntimeException("param activity illegal");
        }

        if (checkInitialized(activity)) {
            return;
        }

        // Hands the request code, result code and data to the overlay permission helper.
        OverlayPermissionHelper.handleOverlayResult(activity, request, result, data);
    }

    /**
     * loginAccount
     *
     * @param activity  当前游戏界面
     * @param autoLogin 是否自动登录：true - 自动登录，false - 拉起登录框
     * @param listener  登录回调接口
     */
    public static void loginAccount(final Activity activity, final boolean autoLogin, final LoginListener listener) {
        if (activity == null || activity.isDestroyed()) {
            throw new RuntimeException("param activity illegal");
        }
        if (checkInitialized(activity)) {
            return;
        }

        // Stored before the login is posted, so cloud payments arriving later use this activity.
        currentActivityRef = new WeakReference<>(activity);


        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GamePlatformCore.getInstance().login(activity, 111, autoLogin, listener);
            }
        });
    }

    /***
     * @param activity 当前游戏界面
     * @param callback 退出游戏回调接口
     */
    public static void quitGame(final Activity activity, final QuitGameCallback callback) {
        // Unlike the other entry points, this checks isFinishing rather than isDestroyed.
        if (activity == null || activity.isFinishing()) {
            throw new RuntimeException("param activity illegal");
        }
        if (checkInitialized(activity)) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showQuitDialog(activity, callback);
            }
        });
    }

    private static void showQuitDialog(final Activity activity, QuitGameCallback callback) {
        // The floating window is hidden before the dialog appears; the dialog can be closed with
        // back but not by touching outside it.
        FloatManager.getInstance().hide();
        QuitGameDialog quitGameDialog = new QuitGameDialog(activity, callback);
        quitGameDialog.setCancelable(true);
        quitGameDialog.setCanceledOnTouchOutside(false);
        StatisHelper.getInstance().onEvent("退出", "显示退出游戏对话框");
        quitGameDialog.show();
    }

    public static boolean isInitialized() {
        return initialized;
    }

    /**
     * Inverted sense: returns true, after showing the init toast, when the SDK is not initialized,
     * and callers abort on true.
     */
    private static boolean checkInitialized(Activity activity) {
        if (!isInitialized()) {
            GameUtils.showInitToast(activity);
            return true;
        }
        return false;
    }

    /**
     * 登录监听
     */
    public interface LoginListener {
        /**
         * @param accountInfo successed accountInfo.
         */
        void onSuccess(AccountInfo accountInfo);

        /**
         * error msg.
         *
         * @param error
         */
        void onError(Object error);

        /**
         * 取消登录
         */
        void onCancel();
    }
}
