/*
 * Runs the SDK login pipeline and forwards account, plugin and install calls to the
 * GnCommplatformImplForBase instance created in init, so init must run before any method that uses
 * it. A login shows a splash screen and stores the request in mLoginParam. It then chains events
 * through GameListenerManager: a plugin check (keys 7, 8, 9) leads to a game upgrade check (keys
 * 2, 3), which leads to the actual login. Every event handler re-posts its work onto sHandler. A
 * successful login also copies the account fields into Constant and resets per-account state.
 */
package com.obtatec.gamesdk.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.obtatec.gamesdk.AccountInfo;
import com.obtatec.gamesdk.GamePlatform;
import com.obtatec.gamesdk.floatingwindow.FloatManager;
import com.obtatec.gamesdk.gameupgrade.GameUpgradeManager;
import com.obtatec.gamesdk.listener.GameListener;
import com.obtatec.gamesdk.listener.GameListenerManager;
import com.obtatec.gamesdk.net.NetworkUtil;
import com.obtatec.gamesdk.notice.NoticeManager;
import com.obtatec.gamesdk.plugin_upgrade.PluginManager;
import com.obtatec.gamesdk.ui.SplashScreenManager;
import com.obtatec.gamesdk.utils.AccountPreferenceManager;
import com.obtatec.gamesdk.utils.Constant;
import com.obtatec.gamesdk.utils.PreferenceManager;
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

    private static GamePlatformInner sInstance;
    /**
     * Application context set in init; null until init has run.
     */
    private static Context sAppContext;
    /**
     * Created when the class is initialised, so posted runnables run on the looper of the thread
     * that first loads this class.
     */
    private static Handler sHandler = new Handler();
    private GnCommplatformImplForBase mGnCommplatformImplForBase;
    /**
     * Holds the pending login between the asynchronous check steps. A new login call replaces it,
     * and the plugin-failure and upgrade handlers read whatever value is current when their event
     * arrives.
     */
    private LoginParam mLoginParam;

    /** 悬浮窗 service类名 */
    private static final String FLOATING_WINDOW_SERVICE_CLASS_NAME =
                    "com.obtatec.gsp.floatingwindow.FloatingWindowService";

    /**
     * JSON keys read from the login result object.
     */
    private static final String PLAYER_ID = "pid";
    private static final String TOKEN = "as";
    private static final String PHONE = "tn";
    private static final String NICK_NAME = "na";
    private static final String UUID = "u";

    private GamePlatformInner() {

    }

    public static synchronized GamePlatformInner getInstance() {
        if (sInstance == null) {
            sInstance = new GamePlatformInner();
        }
        return sInstance;
    }

    public void init(Context context, String apiKey) {

        // Cached so the forwarding methods below can reach it; before init has run, those methods
        // throw NullPointerException.
        mGnCommplatformImplForBase = (GnCommplatformImplForBase) GnCommplatformImplForBase.getInstance(context);
        // Only the application context is stored here, not the caller's context itself.
        sAppContext = context.getApplicationContext();
        PreferenceManager.init(sAppContext);
        // 初始化SDK
        mGnCommplatformImplForBase.init(sAppContext, GnEType.GAME, apiKey);
        showSuspendedWindow(sAppContext);
    }

    public static Context getAppContext() {
        return sAppContext;
    }



    /**
     * 显示浮动框
     */
    private void showSuspendedWindow(Context context) {
        // The floating window service is started by class name; if the class cannot be loaded, the
        // exception is swallowed and init completes without it.
        try {
            Intent show = new Intent(context, Class.forName(FLOATING_WINDOW_SERVICE_CLASS_NAME));
            context.startService(show);
        } catch (ClassNotFoundException e) {

        }
    }

    /**
     * 帐号登录，对数据解析之后，将参数传给客户端
     *
     * @param activity
     * @param requestCode
     * @param isAutoLogin
     * @param loginListener
     */
    public void loginAccount(final Activity activity, int requestCode, boolean isAutoLogin, final GamePlatform.LoginListener loginListener) {

        // Adapts the public LoginListener to IGnUiListener; the overload below adds splash screen
        // handling and the check chain around this adapter.
        loginAccount(activity, requestCode, isAutoLogin, new IGnUiListener() {
            @Override
            public void onError(Exception err) {
                loginListener.onError(err);
            }

            @Override
            public void onComplete(JSONObject jsonObject) {
                AccountInfo accountInfo = new AccountInfo();
                try {
                    // get throws JSONException at the first missing key, so that field and the
                    // ones after it stay null, while the phone uses optString and is simply null
                    // when absent. onSuccess is called in both cases. For example, a result
                    // without "na" yields player id, token and phone but a null nick name.
                    accountInfo.mPlayerId = (String) jsonObject.get(PLAYER_ID);
                    accountInfo.mToken = (String) jsonObject.get(TOKEN);
                    accountInfo.mPhone = jsonObject.optString(PHONE, null);
                    accountInfo.mNickName = (String) jsonObject.get(NICK_NAME);
                } catch (JSONException e) {

                }
                loginListener.onSuccess(accountInfo);
            }

            @Override
            public void onCancel() {
                loginListener.onCancel();

            }
        });
    }

    public void loginAccount(final Activity activity, int requestCode, boolean isAutoLogin, final IGnUiListener gnUiListener) {
        // Cleared at the start of each login and set again only after a successful login that
        // carries a uuid.
        FloatingWindowService.sGameLoginFlag = false;
        SplashScreenManager.getInstance().showSplashScreen(activity);

        // Wraps the caller's listener so the splash screen shown above is removed on every outcome
        // before the caller is notified.
        IGnUiListener listener = new IGnUiListener() {
            @Override
            public void onError(Exception e) {
                SplashScreenManager.getInstance().notifyToRemoveSplashScreen();
                gnUiListener.onError(e);
            }

            @Override
            public void onComplete(JSONObject jsonObject) {
                SplashScreenManager.getInstance().notifyToRemoveSplashScreen();
                // The caller is notified before the account state below is updated, so code in the
                // caller's callback still sees the previous login's Constant values.
                gnUiListener.onComplete(jsonObject);
                // Must come before AccountPreferenceManager.init, which reads Constant.sUuid set
                // here. A missing uuid or player id clears all three values and the steps below are
                // skipped; an account without a phone number goes on.
                getUserInfo(jsonObject);
                if (Constant.sUuid == null) {
                    return;
                }
                AccountPreferenceManager.init(Constant.sUuid, sAppContext);
                FloatManager.getInstance().clearFloatView();
                NoticeManager.getInstance().clearNoticeView();
                NetworkUtil.onLoginSuccess();
                FloatingWindowService.sGameLoginFlag = true;
            }

            private void getUserInfo(JSONObject jsonObject) {
                try {
                    // If uuid is present but player id is missing, account and uuid are assigned
                    // first and then cleared by the catch, so the three values are never left half
                    // set.
                    String account = jsonObject.optString(PHONE, null);
                    Constant.sAccount = account;
                    String uuid = (String) jsonObject.get(UUID);
                    Constant.sUuid = uuid;
                    String playerId = jsonObject.getString(PLAYER_ID);
                    Constant.sPlayerId = playerId;
                } catch (JSONException e) {
                    Constant.sAccount = null;
                    Constant.sUuid = null;
                    Constant.sPlayerId = null;
                }
            }

            @Override
            public void onCancel() {
                SplashScreenManager.getInstance().notifyToRemoveSplashScreen();
                gnUiListener.onCancel();
            }

        };
        // Replaces any earlier pending login; the check chain started next reads this field when
        // its events arrive.
        mLoginParam = new LoginParam(requestCode, isAutoLogin, listener);
        // The actual login only starts after the plugin check and then the game upgrade check both
        // report keys that continue the chain.
        checkPlugin(activity);
    }

    public void checkPlugin(final Activity activity) {
        // The listener is registered before the check starts, so a result delivered during
        // checkPlugin still finds it.
        addCheckPluginListener(activity);
        PluginManager.getInstance().checkPlugin(activity);
    }

    private void addCheckPluginListener(final Activity activity) {

        GameListener listener = new GameListener() {

            @Override
            public void onEvent(final int key, final Object... objects) {
                // The switch is posted to sHandler, so it runs on that handler's looper whichever
                // thread delivered the event.
                post(new Runnable() {

                    @Override
                    public void run() {
                        // 插件检查结果：7、9 继续检查游戏升级，8 插件安装失败
                        switch (key) {
                        case 7:
                        case 9:

                            // Keys 7 and 9 both continue to the upgrade check, which registers its
                            // own listener.
                            checkGameUpgrade(activity);
                            break;
                        case 8:

                            // Goes through the wrapped listener, so the splash screen is removed
                            // and then the caller's onError runs.
                            mLoginParam.mGnUiListener.onError(new Exception("插件安装失败"));
                            break;
                        default:
                            break;
                        }
                    }
                });

            }
        };
        // Listens for keys 7, 8 and 9 only; each login call registers a fresh listener.
        GameListenerManager.addOnceListener(listener, 7, 8, 9);
    }

    private void checkGameUpgrade(final Activity activity) {

        GameListener listener = new GameListener() {

            @Override
            public void onEvent(final int key, final Object... objects) {
                post(new Runnable() {

                    @Override
                    public void run() {
                        // 游戏升级检查结果：2 继续登录，3 移除闪屏
                        switch (key) {
                        case 2:
                            // Starts the real login with the stored request code, auto-login flag
                            // and wrapped listener.
                            loginAccountAuto(activity, mLoginParam);
                            break;
                        case 3:
                            // Removes the splash screen directly without notifying any listener,
                            // so the caller gets none of onComplete, onError or onCancel on this
                            // path.
                            SplashScreenManager.getInstance().notifyToRemoveSplashScreen();
                            break;
                        default:
                            break;
                        }
                    }
                });
            }
        };

        // Registered before checkGameUpgrade runs, for the same reason as in checkPlugin.
        GameListenerManager.addOnceListener(listener, 3, 2);
        GameUpgradeManager.getInstance().checkGameUpgrade(activity);
    }

    private void loginAccountAuto(final Activity activity, LoginParam loginParam) {

        mGnCommplatformImplForBase.loginAccount(activity, loginParam.mRequestCode,
                        loginParam.mIsAutoLogin, loginParam.mGnUiListener);
    }

    public void getAmigoToken(final Activity activity, AmigoTokenListener tokenListener) {
        mGnCommplatformImplForBase.getAmigoToken(activity, tokenListener);
    }

    public boolean isAccountLogin(Context context) {
        return mGnCommplatformImplForBase.isAccountLogin(context);
    }

    public boolean checkLocalEnvironment(final Activity activity, GnBaseInstallListener installCallback) {
        return mGnCommplatformImplForBase.checkLocalEnvironment(activity, installCallback);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        mGnCommplatformImplForBase.onActivityResult(requestCode, resultCode, data);
    }

    public void getPlayerId(Context context, IGetPlayerIdListener getPlayerIdListener) {
        mGnCommplatformImplForBase.getPlayerId(context, getPlayerIdListener);
    }

    public void setFloatingBoxOriginPosition(GnEFloatingBoxPositionModel positionModel) {
        // Written to the shared static config, so unlike the forwarding methods this does not need
        // init to have run.
        GnCommonConfig.sOriginPositionModel = positionModel;
    }

    public boolean isPluginInstalled(Activity activity) {
        return mGnCommplatformImplForBase.checkInstanllState(activity);
    }

    public List<GnInstanllPackageInfo> getInstallInfoList(Activity activity) {
        List<GnInstanllPackageInfo> resultList = new ArrayList<GnInstanllPackageInfo>();
        // Builds the result from an array of lists: each entry of every list becomes one package
        // info, in array order and then list order.
        List<GnComponentConfigData>[] componentConfigDataListArray = mGnCommplatformImplForBase
                .getGnComponentConfigDataList(activity);

        for (List<GnComponentConfigData> tempList : componentConfigDataListArray) {
            if (tempList.size() == 0) {
                continue;
            }
            for (GnComponentConfigData gnComponentConfigData : tempList) {
                String packageName = gnComponentConfigData.packageName;
                String versionName = gnComponentConfigData.currentVersion;
                // Copies each component's APK to a file and records its absolute path, so a call
                // over n components performs n copies.
                File file = GnCommonUtil.copyApk(activity, gnComponentConfigData);
                String filePath = file.getAbsolutePath();
                GnInstanllPackageInfo gnInstanllPackageInfo = new GnInstanllPackageInfo(packageName, versionName,
                                filePath);
                resultList.add(gnInstanllPackageInfo);
            }
        }
        return resultList;
    }

    public void install(Activity activity, IGnInstallListener gnInstallListener, boolean isAutoInstall) {
        mGnCommplatformImplForBase.install(activity, gnInstallListener, isAutoInstall);
    }

    public static void post(Runnable runnable) {
        // Shared by the event handlers above to run their work through sHandler.
        sHandler.post(runnable);
    }

    public static void postDelayed(Runnable runnable, long delay) {
        sHandler.postDelayed(runnable, delay);
    }

    /**
     * Snapshot of one login request, carried from loginAccount through the plugin and upgrade
     * checks to loginAccountAuto.
     */
    private static class LoginParam {
        public int mRequestCode;
        public boolean mIsAutoLogin;
        public IGnUiListener mGnUiListener;

        public LoginParam(int requestCode, boolean isAutoLogin, IGnUiListener gnUiListener) {
            mRequestCode = requestCode;
            mIsAutoLogin = isAutoLogin;
            mGnUiListener = gnUiListener;
        }
    }
}
