/*
 * Holds the shared SDK state (application context, platform base implementation, pending login)
 * and runs the login as a chain of asynchronous stages. init must come first: it stores the
 * context and base implementation, sets up preferences, starts the floating window service and
 * registers activity callbacks that keep FloatingWindowService.sIsBackground current. A login
 * stores its arguments in mLoginParam, then checks the plugin, then the game upgrade, and only
 * then calls the base login. Each stage waits for a one-shot GameListenerManager event and resumes
 * on sHandler. A successful result JSON is read into an AccountInfo for the caller and into the
 * Constant fields.
 */
package com.obtatec.gamesdk.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import app.sdk.core.GameSdk;

import com.obtatec.gamesdk.AccountInfo;
import com.obtatec.gamesdk.GamePlatform;
import com.obtatec.gamesdk.floatwindow.QuitGameCallback;
import com.obtatec.gamesdk.activationcode.ActivationCodeManager;
import com.obtatec.gamesdk.floatwindow.antictiontip.AddtictionTipManager;
import com.obtatec.gamesdk.floatingwindow.FloatManager;
import com.obtatec.gamesdk.gameupgrade.GameUpgradeManager;
import com.obtatec.gamesdk.listener.GameListener;
import com.obtatec.gamesdk.listener.GameListenerManager;
import com.obtatec.gamesdk.business.welfare.lottery.LotteryDrawManager;
import com.obtatec.gamesdk.net.NetworkUtil;
import com.obtatec.gamesdk.notice.NoticeManager;
import com.obtatec.gamesdk.plugin_upgrade.PluginManager;
import com.obtatec.gamesdk.ui.QuitDialog;
import com.obtatec.gamesdk.ui.WaittingDialog;
import com.obtatec.gamesdk.utils.AccountPreferenceManager;
import com.obtatec.gamesdk.utils.Constant;
import com.obtatec.gamesdk.utils.PreferenceManager;
import com.obtatec.gamesdk.utils.StatisHelper;
import com.obtatec.gamesdk.utils.Util;
import com.obtatec.gsp.GnEFloatingBoxPositionModel;
import com.obtatec.gsp.GnEType;
import com.obtatec.gsp.common.GnCommonConfig;
import com.obtatec.gsp.data.GnComponentConfigData;
import com.obtatec.gsp.data.GnInstanllPackageInfo;
import com.obtatec.gsp.floatingwindow.FloatingWindowService;
import com.obtatec.gsp.service.GnBaseInstallListener;
import com.obtatec.gsp.service.GnCommplatformImplForBase;
import com.obtatec.gsp.service.account.sdk.listener.AmigoTokenListener;
import com.obtatec.gsp.service.account.sdk.listener.IGetPlayerIdListener;
import com.obtatec.gsp.service.account.sdk.listener.IGnInstallListener;
import com.obtatec.gsp.service.account.sdk.listener.IGnUiListener;
import com.obtatec.gsp.util.GnCommonUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GamePlatformInner {

    /**
     * Keys of the login result JSON; the same keys feed both AccountInfo and the Constant fields.
     */
    private static final String NICK_NAME = "na";
    private static final String PHONE = "tn";
    private static final String PLAYER_ID = "pid";
    private static final String TOKEN = "as";
    private static final String UUID = "u";

    private static final String FLOATING_WINDOW_SERVICE_CLASS_NAME = "com.obtatec.gsp.floatingwindow.FloatingWindowService";

    private static GamePlatformInner sInstance;
    /**
     * Created when the class loads, so it is bound to that thread's Looper; post, postDelayed and
     * the stage callbacks all run there.
     */
    private static Handler sHandler = new Handler();

    private Context mAppContext;
    private GnCommplatformImplForBase mGnCommplatformImplForBase;
    /**
     * Only one login is pending at a time: a new loginAccount call overwrites it, and later stages
     * read whatever it holds when their events arrive.
     */
    private LoginParam mLoginParam;

    private GamePlatformInner() {
    }

    public static synchronized GamePlatformInner getInstance() {
        if (sInstance == null) {
            sInstance = new GamePlatformInner();
        }
        return sInstance;
    }

    public void init(Context context, String appkey) {
        mGnCommplatformImplForBase = (GnCommplatformImplForBase) GnCommplatformImplForBase.getInstance(context);
        // The application context is what the singleton keeps; addActivityLifecycleCallbacks later
        // casts it to Application.
        mAppContext = context.getApplicationContext();
        PreferenceManager.init(mAppContext);
        mGnCommplatformImplForBase.init(mAppContext, GnEType.GAME, appkey);
        // The floating window service runs on the shared runtime, which is set up here.
        GameSdk.getInstance().initialize(mAppContext, appkey, "online");
        showSuspendedWindow(mAppContext);
        // Reads Constant.sUuid as it stands at this point, which a login only sets later, in
        // getUserInfo.
        AccountPreferenceManager.init(Constant.sUuid, mAppContext);

        addActivityLifecycleCallbacks();
    }

    public static Context getAppContext() {
        return getInstance().mAppContext;
    }

    private void showSuspendedWindow(Context context) {
        try {
            // Resolved by name at run time; if the class is absent the exception is swallowed and
            // no floating window starts.
            Intent show = new Intent(context, Class.forName(FLOATING_WINDOW_SERVICE_CLASS_NAME));
            context.startService(show);
        } catch (ClassNotFoundException e) {
        }
    }

    public void loginAccount(final Activity activity, int requestCode, boolean isAutoLogin,
                             final GamePlatform.LoginListener loginListener) {
        IGnUiListener listener = new IGnUiListener() {
            @Override
            public void onError(Exception e) {
                loginListener.onError(e);
            }

            @Override
            public void onComplete(JSONObject json) {
                AccountInfo accountInfo = new AccountInfo();
                // A missing key leaves only that field null. onSuccess is still called with what
                // was read.
                try {
                    accountInfo.mPlayerId = json.optString(PLAYER_ID, null);
                    accountInfo.mToken = json.optString(TOKEN, null);
                    accountInfo.mPhone = json.optString(PHONE, null);
                    accountInfo.mNickName = json.optString(NICK_NAME, null);
                    // Unlike the optString reads, get throws JSONException on a missing key.
                    // Because it is the last read, the other fields are already set when it is
                    // caught.
                    accountInfo.mUserId = (String) json.get(UUID);
                } catch (JSONException e) {
                }
                loginListener.onSuccess(accountInfo);
            }

            @Override
            public void onCancel() {
                loginListener.onCancel();
            }
        };
        // The public listener is wrapped into an IGnUiListener, so both entry points share one
        // login path.
        loginAccount(activity, requestCode, isAutoLogin, listener);
    }

    public void loginAccount(Activity activity, int requestCode, boolean isAutoLogin, final IGnUiListener gnUiListener) {
        // The service's login flags are cleared before the chain starts, so during the plugin and
        // upgrade checks it sees no logged-in game; only onComplete sets the login flag back to
        // true.
        StatisHelper.get().send("登录", "登录");
        FloatingWindowService.setGameLoginFlag(false);
        FloatingWindowService.setNoticeRequestDone(false);
        FloatingWindowService.setLogonLorvoTra(false);
        IGnUiListener listener = new IGnUiListener() {
            @Override
            public void onError(Exception e) {
                gnUiListener.onError(e);
            }

            @Override
            public void onComplete(JSONObject json) {
                // The caller hears of success first; the Constant fields and the float, notice,
                // activation and tip managers are updated after it returns.
                gnUiListener.onComplete(json);
                getUserInfo(json);
                LotteryDrawManager.getInstance().setCheckOutEventRead();
                FloatManager.getInstance().clearFloatView();
                NoticeManager.getInstance().clearNoticeView();
                ActivationCodeManager.getInstance().exit();
                AddtictionTipManager.getInstance().release();
                NetworkUtil.onLoginSuccess();
                FloatingWindowService.setGameLoginFlag(true);
                StatisHelper.get().send("登录", "登录帐号成功");
            }

            private void getUserInfo(JSONObject json) {
                try {
                    Constant.sAccount = json.optString(PHONE, null);

                    Constant.sUuid = json.optString(UUID, null);

                    // getString throws when the key is absent, leaving the previous
                    // Constant.sPlayerId in place, while sAccount and sUuid are already updated.
                    Constant.sPlayerId = json.getString(PLAYER_ID);
                } catch (JSONException e) {
                }
            }

            @Override
            public void onCancel() {
                gnUiListener.onCancel();
                StatisHelper.get().send("登录", "登录帐号失败");
            }

        };
        // Stored instead of passed along, because the plugin and upgrade stages resume from event
        // callbacks that only see this field.
        mLoginParam = new LoginParam(requestCode, isAutoLogin, listener);
        checkPlugin(activity);
    }

    public void checkPlugin(Activity activity) {
        // The waiting dialog stays up until one of the plugin result events arrives.
        WaittingDialog.getInstance().showDialog(activity, "正在初始化AmigoPlay安全插件...");
        addCheckPluginListener(activity);
        PluginManager.getInstance().checkPlugin(activity);
    }

    private void addCheckPluginListener(final Activity activity) {
        GameListener listener = new GameListener() {
            @Override
            public void onEvent(final int key, final Object... values) {
                // Posted so the dialog and the next stage run on sHandler's thread, whatever
                // thread raised the event.
                post(new Runnable() {
                    @Override
                    public void run() {
                        // Any of events 7 to 9 closes the dialog.
                        WaittingDialog.getInstance().dismissDialog();
                        // plugin events (PluginManager): 7 installed and 9 installed by hand continue to the
                        // game upgrade check, 8 is an install failure
                        switch (key) {
                            case 7:
                            case 9:
                                checkGameUpgrade(activity);
                                break;
                            case 8:
                                // Only the install failure reaches the caller here, as onError; no
                                // base login starts.
                                mLoginParam.mGnUiListener.onError(new Exception("插件安装失败"));
                                break;
                        }
                    }
                });
            }
        };
        // Registered before the plugin check starts, so a result event raised while checkPlugin
        // runs is still caught. Event 6 (the silent install failed) is not among them: the install
        // dialog then follows and ends with 8 or 9.
        GameListenerManager.addOnceListener(listener, 7, 8, 9);
    }

    private void checkGameUpgrade(final Activity activity) {
        GameListener listener = new GameListener() {

            @Override
            public void onEvent(final int key, final Object... values) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        // event 2 (GameUpgradeManager: the check is finished) lets the login go on
                        switch (key) {
                            // Event 3 (the game goes to the hall to upgrade) has no case, so the
                            // login stops there and the listener gets no callback.
                            case 2:
                                loginAccountAuto(activity, mLoginParam);
                                break;
                        }
                    }
                });
            }
        };
        // Registered before the check runs, so an event raised during checkGameUpgrade is still
        // delivered.
        GameListenerManager.addOnceListener(listener, 3, 2);
        GameUpgradeManager.getInstance().checkGameUpgrade(activity);
    }

    private void loginAccountAuto(Activity activity, LoginParam loginParam) {
        // Passes the stored request code, auto flag and wrapping listener to the base login, whose
        // result then reaches the callbacks built in loginAccount.
        mGnCommplatformImplForBase.loginAccount(activity, loginParam.mRequestCode, loginParam.mIsAutoLogin,
                loginParam.mGnUiListener);
    }

    public void getAmigoToken(Activity activity, AmigoTokenListener listener) {
        mGnCommplatformImplForBase.getAmigoToken(activity, listener);
    }

    public boolean isAccountLogin(Context context) {
        return mGnCommplatformImplForBase.isAccountLogin(context);
    }

    public boolean checkLocalEnvironment(Activity activity, GnBaseInstallListener installCallback) {
        return mGnCommplatformImplForBase.checkLocalEnvironment(activity, installCallback);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        mGnCommplatformImplForBase.onActivityResult(requestCode, resultCode, data);
    }

    public void getPlayerId(Context context, IGetPlayerIdListener getPlayerIdListener) {
        mGnCommplatformImplForBase.getPlayerId(context, getPlayerIdListener);
    }

    public void setFloatingBoxOriginPosition(GnEFloatingBoxPositionModel positionModel) {
        GnCommonConfig.sOriginPositionModel = positionModel;
    }

    public boolean isPluginInstalled(Activity activity) {
        return mGnCommplatformImplForBase.checkInstanllState(activity);
    }

    public List<GnInstanllPackageInfo> getInstallInfoList(Activity activity) {
        List<GnInstanllPackageInfo> resultList = new ArrayList<GnInstanllPackageInfo>();
        // One array entry per component group. Empty groups are skipped, and each component's APK
        // is copied by GnCommonUtil and reported with its package name, current version and the
        // copy's absolute path.
        List<GnComponentConfigData>[] componentConfigDataListArray = mGnCommplatformImplForBase
                .getGnComponentConfigDataList(activity);
        for (List<GnComponentConfigData> tempList : componentConfigDataListArray) {
            if (tempList.size() == 0) {
                continue;
            }
            for (GnComponentConfigData gnComponentConfigData : tempList) {
                String packageName = gnComponentConfigData.packageName;
                String versionName = gnComponentConfigData.currentVersion;
                File file = GnCommonUtil.copyApk(activity, gnComponentConfigData);
                String filePath = file.getAbsolutePath();
                resultList.add(new GnInstanllPackageInfo(packageName,
                        versionName, filePath));
            }
        }
        return resultList;
    }

    public void install(Activity activity, IGnInstallListener gnInstallListener, boolean isAutoInstall) {
        mGnCommplatformImplForBase.install(activity, gnInstallListener, isAutoInstall);
    }

    /**
     * Carries a pending login's arguments between the asynchronous stages.
     */
    private static class LoginParam {
        public IGnUiListener mGnUiListener;
        public boolean mIsAutoLogin;
        public int mRequestCode;

        public LoginParam(int requestCode, boolean isAutoLogin, IGnUiListener gnUiListener) {
            mRequestCode = requestCode;
            mIsAutoLogin = isAutoLogin;
            mGnUiListener = gnUiListener;
        }
    }

    /**
     * Queues the task on sHandler's thread rather than running it inline, even when called from
     * that thread.
     */
    public static void post(Runnable runnable) {
        sHandler.post(runnable);
    }

    public static void postDelayed(Runnable r, long delayMillis) {
        sHandler.postDelayed(r, delayMillis);
    }

    public static void removeCallbacks(Runnable r) {
        sHandler.removeCallbacks(r);
    }

    public void quitGame(final Activity activity, final QuitGameCallback callback) {
        // Each closing handler sends a statistic, dismisses the dialog and posts the callback, so
        // the callback runs after the click handler returns.
        final QuitDialog dialog = new QuitDialog(activity);
        dialog.setCloseIconButtonListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // With a null callback the close icon does nothing and the dialog stays open; the
                // negative button behaves the same way.
                if (null == callback) {
                    return;
                }
                StatisHelper.get().send("退出", "取消退出游戏");
                dialog.dismiss();
                post(new Runnable() {

                    @Override
                    public void run() {
                        callback.onCancel();
                    }
                });
            }
        });
        dialog.setPositiveButtonListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Leaves the dialog open and fires no callback.
                Util.gotoLorvoTra(activity);
            }
        });
        dialog.setNegativeButtonListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (null == callback) {
                    return;
                }
                StatisHelper.get().send("退出", "退出游戏");
                dialog.dismiss();
                post(new Runnable() {

                    @Override
                    public void run() {
                        callback.onQuit();
                    }
                });
            }
        });
        // The back key cancels the dialog and reaches the cancel listener below, which reports
        // onCancel just as the close icon does; touches outside the dialog are ignored.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {
                if (null == callback) {
                    return;
                }
                StatisHelper.get().send("退出", "取消退出游戏");
                dialog.dismiss();
                post(new Runnable() {

                    @Override
                    public void run() {
                        callback.onCancel();
                    }
                });
            }
        });
        StatisHelper.get().send("退出", "显示退出游戏对话框");
        dialog.show();
    }

    private void addActivityLifecycleCallbacks() {
        // Lifecycle callbacks need API level 14; below that, this class never updates
        // sIsBackground.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            return;
        }
        Application application = (Application)mAppContext;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // The game is in front while one of its own screens is resumed, not another app's.
                FloatingWindowService.sIsBackground = !mAppContext.getPackageName().equals(activity.getComponentName().getPackageName());
            }

            @Override
            public void onActivityPaused(Activity activity) {
                // Set on every pause. Moving between two game activities goes A paused (true) then
                // B resumed (false), so the flag ends false.
                FloatingWindowService.sIsBackground = true;
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }
}
