/*
 * Initializes the game platform SDK and runs the login flow through one shared instance. init
 * stores the API key, sets up the payment platform and SDK manager, reads the channel code, hooks
 * activity lifecycle and event handlers, starts the floating window service and checks for
 * upgrades in the background. login wraps the game's listener and calls doLogin, which registers
 * an upgrade event handler and then starts or applies the upgrade check. When event 22 arrives,
 * the account is authenticated through the cloud path or the account SDK. A successful result is
 * parsed, saved and checked against real-name rules before the game's listener hears success or
 * error.
 */
package com.obtatec.gamesdk.floatwindow.onlinerpm;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.obtatec.account.sdk.itf.GioneePayAccount;
import com.obtatec.account.sdk.itf.listener.LoginResultListener;
import com.obtatec.gamesdk.business.core.GameSdkManager;
import com.obtatec.gamesdk.floatwindow.AccountInfo;
import com.obtatec.gamesdk.floatwindow.GamePlatform;
import com.obtatec.gamesdk.floatwindow.antictiontip.AddtictionTipManager;
import com.obtatec.gamesdk.floatwindow.floatingwindow.FloatManager;
import com.obtatec.gamesdk.floatwindow.login.LoginFlow;
import com.obtatec.gamesdk.floatwindow.lottery.FloatWindowEventHandler;
import com.obtatec.gamesdk.floatwindow.realname.RealNameManager;
import com.obtatec.gamesdk.floatwindow.support.PreferenceHelper;
import com.obtatec.gameservice.adaptive.ServiceCompat;
import com.obtatec.gameservice.gameupgrade.GameUpgradeManager;
import com.obtatec.gameservice.gameupgrade.UpgradeChecker;
import com.obtatec.gameservice.ui.AntiAddictionDialog;
import com.obtatec.gameservice.utils.AppForegroundManager;
import com.obtatec.gameservice.utils.DeviceInfo;
import com.obtatec.gameservice.utils.GameUtils;
import com.obtatec.gameservice.utils.LogUtils;
import com.obtatec.gameservice.utils.ThreadPoolUtil;
import com.obtatec.gameservice.utils.TimeUtils;
import com.obtatec.gsp.GnEFloatingBoxPositionModel;
import com.obtatec.gsp.GnEType;
import com.obtatec.gsp.common.GnCommonConfig;
import com.obtatec.gsp.floatingwindow.FloatingWindowService;
import com.obtatec.gsp.unified.UnifiedPaymentPlatform;
import com.obtatec.gsp.util.WriteApkcomment;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.caldalor.interflowsdk.CloudLoginCallback;
import com.caldalor.interflowsdk.SWEnvironment;
import com.caldalor.interflowsdk.SWInterflow;
import com.obnerel.comm.MLog;

import java.util.HashMap;

import app.sdk.core.GameSdk;
import app.account.AccountManager;
import app.account.GameAccountCache;
import app.event.EventCallback;
import app.event.EventCenter;
import realname.auth.RealNameChecker;
import sdk.stats.report.event.StatisHelper;

import org.json.JSONObject;

/**
 * All state lives in the single instance from getInstance, so callers must run init before login
 * or startCheckService for apiKey and channel to be set.
 */
public final class GamePlatformCore {
    /**
     * Created lazily inside the synchronized getInstance, so concurrent first calls still produce
     * one instance.
     */
    private static GamePlatformCore instance = null;
    /**
     * Set by init and read later by startAccountAuth and by the check service payload, so it stays
     * null if init was never called.
     */
    public String apiKey;
    /**
     * Holds an empty string until init replaces it with the value from readChannelCode.
     */
    private String channel = "";

    private GamePlatformCore() {}

    public static synchronized GamePlatformCore getInstance() {
        if (instance == null) {
            instance = new GamePlatformCore();
        }
        return instance;
    }

    /**
     * Reads the channel code stored in the installed APK's comment and falls back to a fixed
     * default code when nothing is found, so the result is never empty.
     */
    private String readChannelCode(Context context) {
        String res = WriteApkcomment.readApkComentInfo(context);
        if (TextUtils.isEmpty(res)) {
            res = "W00000";
        }
        return res;
    }

    private void startFloatWindowService(Context context) {
        // Started only from the main process, which keeps a single floating window service for the
        // app.
        if (!GameUtils.isMainProcess()) {
            LogUtils.warn("GamePlatformInner", "need startFloatWindowService in MainProcess");
            return;
        }
        try {
            // The service class is looked up by name, so if it is absent from the build only a
            // warning is logged and init or login continues.
            final Intent intent = new Intent(context, Class.forName("com.obtatec.gsp.floatingwindow.FloatingWindowService"));
            ServiceCompat.startServiceCompat(context, intent);
        } catch (ClassNotFoundException e) {
            LogUtils.warnWithThrowable("GamePlatformInner", LogUtils.getCallerMethod(), e);
        }
    }

    /**
     * Builds and shows the anti-addiction dialog on the UI thread, because the dialog must be
     * created there. Cancel and outside-touch dismissal are both turned off, so the user cannot
     * close it that way.
     */
    private void showProgressDialog(final Activity activity) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AntiAddictionDialog antiAddictionDialog = new AntiAddictionDialog(activity);
                antiAddictionDialog.setCancelable(false);
                antiAddictionDialog.setCanceledOnTouchOutside(false);
                antiAddictionDialog.show();
            }
        });
    }

    /**
     * Builds an inner listener that turns the raw login result into an AccountInfo, stores it and
     * resets the floating window before passing it to callerListener. Authentication itself is
     * deferred: it waits until the upgrade flow posts event 22 to the handler registered here.
     */
    private void doLogin(final Activity activity, final int pageId, boolean isAutoLogin,
            final LoginResultListener callerListener) {
        StatisHelper.getInstance().onEvent("登录", "登录");
        // Marks the game as not logged in. The flag is set back to true only in restoreFloatState
        // after a successful parse.
        FloatingWindowService.setGameLoginFlag(false);
        final LoginResultListener listener = new LoginResultListener() {
            @Override
            public void onSucess(Object data) {
                String jsonData = data.toString();
                AccountInfo userInfo;
                // In the cloud environment the payload is JSON whose fields map straight onto
                // AccountInfo through Gson. Otherwise it uses short keys that parseAccountInfo
                // maps by hand.
                if (SWInterflow.getEnvironment() == SWEnvironment.ENVIRONMENT_CLOUD) {
                    try {
                        userInfo = new Gson().fromJson(jsonData, AccountInfo.class);
                    } catch (JsonSyntaxException e) {
                        LogUtils.warnWithThrowable("GamePlatformInner", LogUtils.getCallerMethod(), e);
                        // A parse failure goes to the caller as an error and returns early, so no
                        // account is saved and the floating window state is left unchanged.
                        callerListener.onError(e);
                        return;
                    }
                } else {
                    try {
                        MLog.i("GamePlatformInner", "doLoginAccount onSucess");
                        JSONObject jsonObject = new JSONObject(jsonData);
                        userInfo = new AccountInfo();
                        GamePlatformCore.parseAccountInfo(userInfo, jsonObject);
                    } catch (Exception e) {
                        LogUtils.warnWithThrowable("GamePlatformInner", LogUtils.getCallerMethod(), e);
                        callerListener.onError(e);
                        return;
                    }
                }
                StatisHelper.getInstance().onEvent("登录", "登录帐号成功");
                // Computed before updateUserInfo saves the new account, so the comparison is made
                // against the previously stored user. Swapping these two lines would always
                // compare the user with itself.
                boolean isChanged = AccountManager.isUserNameChanged(userInfo.mPhone);
                this.updateUserInfo(userInfo);
                this.restoreFloatState();
                // In the login path callerListener is a LoginCallbackWrapper, and it acts only
                // when it receives an AccountInfo like this one.
                callerListener.onSucess(userInfo);
                LoginFlow.startLoginFlow(activity, isChanged);
            }

            @Override
            public void onError(Object data) {
                callerListener.onError(data);
                StatisHelper.getInstance().onEventWithParam("登录", "登录帐号失败", "错误码",
                        LogUtils.getErrorCode(data));
            }

            @Override
            public void onCancel(Object data) {
                callerListener.onCancel(data);
                StatisHelper.getInstance().onEventWithParam("登录", "登录帐号失败", "错误码",
                        LogUtils.getErrorCode(data));
            }

            // Removes any attached float content and releases the addiction tip manager, so
            // nothing from the previous session remains. It then un-hides the float view and sets
            // the logged-in flag.
            private void restoreFloatState() {
                FloatManager.getInstance().detachContent();
                AddtictionTipManager.getInstance().release();
                FloatingWindowService.setFloatViewStatusHide(false);
                FloatingWindowService.setGameLoginFlag(true);
            }

            // Persists the new account in three places: the account cache with its token, the SDK
            // manager under the current app id and package, and preferences keyed by user id.
            private void updateUserInfo(AccountInfo userInfo) {
                MLog.i("GamePlatformInner", "updateUserInfo mUserId =" + userInfo.mUserId);
                final String phone = userInfo.mPhone;
                final String userId = userInfo.mUserId;
                final String playerId = userInfo.mPlayerId;
                GameAccountCache.getInstance().saveGameAccount(phone, userId, userInfo.mToken);
                final Context context = GameSdkManager.getInstance().getContext();
                GameSdkManager.getInstance().saveUserInfo(phone, userId, GnCommonConfig.sAppId, context.getPackageName());
                PreferenceHelper.init(userId, context);
            }
        };
        // The handler is registered before the upgrade check starts, so a result posted at once is
        // not missed. Each login call adds another handler.
        registerUpgradeListener(activity, new LoginRequest(pageId,
                isAutoLogin, listener));
        // If the silent check started in init has already finished, its result is applied
        // directly. Otherwise a fresh check runs for this activity.
        if (UpgradeChecker.getInstance().isUpgradeReady()) {
            GameUpgradeManager.getInstance().applyUpgradeInfo(activity, UpgradeChecker.getInstance().getUpgradeInfo());
        } else {
            GameUpgradeManager.getInstance().checkGameUpgrade(activity, false);
        }
    }

    /**
     * Subscribes to upgrade result events 23 and 22. Only 22 leads to authentication, as
     * UpgradeResultRunnable shows.
     */
    private void registerUpgradeListener(Activity activity, LoginRequest request) {
        MLog.i("GamePlatformInner", "registerGameUpgradeListener()");
        // upgrade check result events
        EventCenter.addListener(
                new UpgradeEventHandler(this, activity, request),
                new int[]{23, 22});
    }

    /**
     * Entry point reached from UpgradeResultRunnable once the upgrade flow reports event 22.
     */
    final void loginAccountAuto(Activity activity, LoginRequest request) {
        MLog.i("GamePlatformInner", "loginAccountAutoWithFlash ()");
        startAccountAuth(activity, request);
    }

    /**
     * Chooses the authentication route by environment. Both routes report to request.listener,
     * which is the parsing listener built in doLogin.
     */
    private void startAccountAuth(final Activity activity, final LoginRequest request) {
        if (SWInterflow.getEnvironment() == SWEnvironment.ENVIRONMENT_CLOUD) {
            SWInterflow.cloudLogin(new CloudLoginCallback() {
                @Override
                public void onCloudLoginResult(String loginResult) {
                    // An empty cloud result becomes an error. A non-empty one is passed on as a
                    // raw string, which onSucess then parses with Gson.
                    if (TextUtils.isEmpty(loginResult)) {
                        LoginResultListener listener = request.listener;
                        if (listener != null) {
                            listener.onError("loginResult is empty");
                        }
                    } else {
                        LoginResultListener listener = request.listener;
                        if (listener != null) {
                            listener.onSucess(loginResult);
                        }
                    }
                }
            });
        } else {
            // Uses the apiKey and channel that init stored, so calling this before init passes
            // null and an empty string.
            GioneePayAccount.getInstance(activity).authenticationLorvoTra(activity, apiKey,
                    request.listener, true, channel);
        }
    }

    /**
     * Stores the starting position of the floating box in the global config that other components
     * read.
     */
    public static void setOriginPositionModel(GnEFloatingBoxPositionModel positionModel) {
        GnCommonConfig.sOriginPositionModel = positionModel;
    }

    /**
     * Asks the external check service to run, passing a start type: the lifecycle callbacks use 0
     * on resume, 1 on pause and 2 on stop. The work runs on the thread pool with zero delay and
     * does nothing outside the main process.
     */
    public void startCheckService(final int flag, final boolean isGSPPay) {
        ThreadPoolUtil.executeDelayed(new Runnable() {
            @Override
            public void run() {
                if (!GameUtils.isMainProcess()) {
                    LogUtils.warn("GamePlatformInner", "need startCheckService in MainProcess");
                    return;
                }
                try {
                    Context context = GameSdk.getInstance().getContext();
                    Intent intent = new Intent();
                    // Targets a service in another package through an explicit component, so the
                    // intent reaches only that class.
                    intent.setComponent(new ComponentName("com.obtatec.gsp",
                            "com.obtatec.paycheck.GameSdkCheckService"));
                    String pkgName = context.getPackageName();
                    PackageInfo packageInfo = context.getPackageManager().getPackageInfo(pkgName, 0);
                    HashMap<String, String> hashMap = new HashMap<String, String>();
                    hashMap.put("apiKey", GamePlatformCore.getInstance().apiKey);
                    hashMap.put("gamePackage", pkgName);
                    hashMap.put("gameVersionName", packageInfo.versionName);
                    // versionCode is an int, so appending an empty string turns it into text for
                    // the string map.
                    hashMap.put("gameVersionCode", packageInfo.versionCode + "");
                    hashMap.put("version", GameUtils.getChannelId());
                    hashMap.put("uname", AccountManager.getUserId());
                    hashMap.put("puuid", AccountManager.getChannel());
                    hashMap.put("sdkType", GameUtils.getSdkType());
                    hashMap.put("sp", GameUtils.getStatParams(false));
                    hashMap.put("client_pkg", GameUtils.getPackageName());
                    hashMap.put("clientId", TimeUtils.computeToken());
                    hashMap.put("brand", DeviceInfo.getBrand());
                    // HashMap is Serializable, so the whole map goes into the intent as a single
                    // serializable extra.
                    intent.putExtra("data", hashMap);
                    intent.putExtra("startType", flag);
                    intent.putExtra("isGSPPay", isGSPPay);
                    ServiceCompat.startServiceCompat(context, intent);
                } catch (Throwable t) {
                    LogUtils.warnWithThrowable("GamePlatformInner", LogUtils.getCallerMethod(),
                            t);
                }
            }
        }, 0L);
    }

    private void registerActivityCallbacks(Application application) {
        // ActivityLifecycleCallbacks exist only from API 14, so older devices skip both the test
        // helper and the callback registration.
        if (isBelowSdk14()) {
            return;
        }

        if (GameUtils.getTestSdkFlag()) {
            TestSdkHelper.getInstance().init();
        }

        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) { }

            @Override
            public void onActivityStopped(Activity activity) {
                if (isHostActivity(activity)) {
                    startCheckService(2, false);
                }
            }

            @Override
            public void onActivityStarted(Activity activity) { }

            @Override
            public void onActivityResumed(Activity activity) {
                // Counts every resumed activity, including the SDK's own. It is paired with the
                // decrement in onActivityPaused to track whether the app is in the foreground.
                AppForegroundManager.getInstance().resumeActivityIncrease();
                // The floating view is not taken out of background mode while the real-name dialog
                // is showing, which stops it from covering that dialog.
                if (isHostActivity(activity)
                        && !RealNameManager.getInstance().isDialogShowing()) {
                    FloatingWindowService.setFloatViewStatusBackground(false);
                }
                if (isHostActivity(activity)) {
                    startCheckService(0, false);
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
                AppForegroundManager.getInstance().pauseActivityIncrease();
                if (isHostActivity(activity)) {
                    startCheckService(1, false);
                }
            }

            @Override
            public void onActivityDestroyed(Activity activity) { }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) { }
        });
    }

    /**
     * Treats an activity as the game's own when its local class name does not contain the SDK
     * package. For a game package com.example.game, the activity com.example.game.MainActivity
     * gives "MainActivity" and returns true. An SDK activity outside the app package keeps its
     * full name, which contains the SDK package, so it returns false.
     */
    private boolean isHostActivity(Activity activity) {
        if (activity == null) {
            return false;
        }

        if (!activity.getLocalClassName().contains("com.obtatec.gamesdk")) {
            return true;
        }
        return false;
    }

    private boolean isBelowSdk14() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Sends events 1 and 38 to 43 to a new FloatWindowEventHandler.
     */
    private void registerMessageHandlers() {
        EventCenter.registerListener(new FloatWindowEventHandler(), new int[]{
                1, 38, 39, 40, 41, 42, 43});
    }

    /**
     * Copies the short-keyed login JSON into the account fields. optString returns an empty string
     * for a missing key, so no field is set to null here.
     */
    public static void parseAccountInfo(AccountInfo userInfo, JSONObject jsonObject) {
        userInfo.mPlayerId = jsonObject.optString("pid");
        userInfo.mToken = jsonObject.optString("token");
        userInfo.mPhone = jsonObject.optString("tel_no");
        userInfo.mNickName = jsonObject.optString("player_na");
        userInfo.mUserId = jsonObject.optString("user_id");
    }

    public void init(Application application, String apiKey) {
        // Stored first because the payload of the check service and later authentication read it
        // from this field.
        this.apiKey = apiKey;
        Context context = application.getApplicationContext();
        UnifiedPaymentPlatform.getInstance(context).init(context, GnEType.GAME, apiKey);
        GameSdkManager.getInstance().init(context, apiKey);
        channel = readChannelCode(context);
        // Registered after the channel code is read. The lifecycle callbacks can then start the
        // check service as soon as the first host activity resumes.
        registerActivityCallbacks(application);
        registerMessageHandlers();
        startFloatWindowService(context);
        // Starts the upgrade check early, so doLogin can often apply a ready result instead of
        // waiting for a new check.
        GameUpgradeManager.getInstance().checkUpgradeSilently();
        LogUtils.info("GamePlatformInner", "渠道号:" + channel);
        StatisHelper.getInstance().onEvent("插件初始化", "插件初始化");
    }

    /**
     * Ensures the floating service is running and registers the activity with the SDK manager. It
     * then starts the login flow, with the game's listener wrapped so the real-name check runs
     * before success is reported.
     */
    public void login(final Activity context, int pageId, boolean isAutoLogin,
            final GamePlatform.LoginListener listener) {
        startFloatWindowService(context);
        GameSdkManager.getInstance().addActivity(context);
        doLogin(context, pageId, isAutoLogin, new LoginCallbackWrapper(this, context, listener));
    }

    /**
     * Carries the listener from doLogin through the upgrade event to startAccountAuth. The page id
     * and auto-login arguments are not stored.
     */
    static class LoginRequest {
        public LoginResultListener listener;

        public LoginRequest(int pageId, boolean isAutoLogin, LoginResultListener listener) {
            this.listener = listener;
        }
    }

    static class UpgradeEventHandler implements EventCallback {
        final GamePlatformCore core;
        final Activity activity;
        final LoginRequest request;

        UpgradeEventHandler(GamePlatformCore core, Activity activity, LoginRequest request) {
            this.core = core;
            this.activity = activity;
            this.request = request;
        }

        @Override
        public void onEvent(int eventId, Object... args) {
            GameSdkManager.getInstance().post(new UpgradeResultRunnable(this, eventId));
        }

        static class UpgradeResultRunnable implements Runnable {
            final UpgradeEventHandler handler;
            final int eventId;

            UpgradeResultRunnable(UpgradeEventHandler handler, int eventId) {
                this.handler = handler;
                this.eventId = eventId;
            }

            @Override
            public void run() {
                // Only event 22 starts authentication. Event 23 reaches this runnable and is
                // dropped.
                if (eventId == 22) {
                    handler.core.loginAccountAuto(handler.activity, handler.request);
                }
            }
        }
    }

    /**
     * Adapts the internal login listener to the game's listener and adds a real-name rule check
     * between a successful parse and reporting success.
     */
    static class LoginCallbackWrapper implements LoginResultListener {
        final GamePlatformCore core;
        final Activity activity;
        final GamePlatform.LoginListener listener;

        LoginCallbackWrapper(GamePlatformCore core, Activity activity, GamePlatform.LoginListener listener) {
            this.core = core;
            this.activity = activity;
            this.listener = listener;
        }

        @Override
        public void onSucess(final Object data) {
            // Only AccountInfo payloads go on to the real-name check. Any other success payload
            // produces no callback to the game.
            if (data instanceof AccountInfo) {
                RealNameChecker.checkLoginRule(activity.getApplicationContext(), new RealNameCheckCallback(this, data));
            }
        }

        @Override
        public void onError(Object data) {
            listener.onError(data);
        }

        @Override
        public void onCancel(Object data) {
            // The cancel payload is dropped, since the game listener's onCancel takes no argument.
            listener.onCancel();
        }

        /**
         * Turns the result of the real-name rule check into the game's final login callback,
         * holding the parsed account until the check finishes.
         */
        static class RealNameCheckCallback implements RealNameChecker.Callback {
            final LoginCallbackWrapper wrapper;
            final Object result;

            RealNameCheckCallback(LoginCallbackWrapper wrapper, Object result) {
                this.wrapper = wrapper;
                this.result = result;
            }

            @Override
            public void onPassed() {
                wrapper.listener.onSuccess((AccountInfo) result);
            }

            @Override
            public void onFailed(int errorCode) {
                // Error codes 10002 and 10001 each send a matching underage-restriction message as
                // an error and then show the blocking anti-addiction dialog.
                if (errorCode == 10002) {
                    wrapper.listener.onError("未成年人游戏时长受限！");
                    wrapper.core.showProgressDialog(wrapper.activity);
                } else if (errorCode == 10001) {
                    wrapper.listener.onError("未成年人登录受限！");
                    wrapper.core.showProgressDialog(wrapper.activity);
                }
            }

            @Override
            public void onError(String error) {
                // An error from the checker still delivers the account as success, so a check that
                // cannot complete does not block login.
                wrapper.listener.onSuccess((AccountInfo) result);
            }
        }
    }
}
