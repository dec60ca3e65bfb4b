/*
 * Payment-side account entry point built on one shared instance. Several operations choose between
 * three routes. If the account app is supported, the remote task runs unbound. If the package is
 * null or the caller's own, or it has no SDK version in its AssistActivity metadata, a local path
 * runs. Otherwise isAccountLoginByAppid is asked about that package, and its answer selects either
 * a package-bound task or a local task. Results reach the passed listeners asynchronously, except
 * the local phone list, which arrives synchronously.
 */
package com.obtatec.account.sdk.itf;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.obtatec.account.sdk.core.GioneeCoreAccount;
import com.obtatec.account.sdk.itf.listener.GetInfoListener;
import com.obtatec.account.sdk.itf.listener.GnAccountListener;
import com.obtatec.account.sdk.itf.listener.IsLoginedListener;
import com.obtatec.account.sdk.itf.listener.LoginResultListener;
import com.obtatec.account.sdk.itf.listener.ResultListener;
import com.obtatec.account.sdk.itf.task.GioneeAccountBaseTask;
import com.obtatec.account.sdk.itf.task.getinfo.GetBiInfoLocalTask;
import com.obtatec.account.sdk.itf.task.getinfo.GetBiInfoTask;
import com.obtatec.account.sdk.itf.task.getinfo.GetLoginedPhonesTask;
import com.obtatec.account.sdk.itf.task.loginaccount.CallLoginPtTask;
import com.obtatec.account.sdk.itf.task.token.GetLastLoginedAppIdTokenTask;
import com.obtatec.account.sdk.itf.task.token.LocalGetLastLoginedAppIdTokenTask;
import com.obtatec.account.sdk.itf.utils.LogUtil;
import com.obtatec.account.sdk.itf.vo.BiInfo;

import java.util.ArrayList;
import java.util.List;

public class GioneePayAccount extends GioneeAccount {

    /**
     * Created when the class loads; every getInstance call returns this same object.
     */
    private static final GioneePayAccount mInstance = new GioneePayAccount();

    /**
     * Each call re-initializes the log server environment and overwrites the static mContext used
     * by the runnables' main-looper handlers, so the latest caller's context wins.
     */
    public static GioneePayAccount getInstance(Context context) {
        LogUtil.initServerEnviroment(context);
        mContext = context;
        return mInstance;
    }

    /**
     * Forwards to the core account instance rather than storing anything on this object.
     */
    public static void setRequestSoTimeout(int mRequestSoTimeout) {
        GioneeCoreAccount.getInstance().setRequestSoTimeout(mRequestSoTimeout);
    }

    public static void setRequestsetConnectionTimeout(int mRequestsetConnectionTimeout) {
        GioneeCoreAccount.getInstance().setRequestsetConnectionTimeout(mRequestsetConnectionTimeout);
    }

    /**
     * Wraps the inherited check so that an unlogged answer can be rechecked.
     */
    @Override
    public void isAccountLoginByAppid(final Context context, final String packageName, final String appid,
            final IsLoginedListener isLoginedListener) {
        GioneeAccount.getInstance(context).isAccountLoginByAppid(context, packageName, appid,
                new IsLoginedListener() {
                    // When the recheck happens, it uses an empty package name and the caller's own
                    // listener, so its result goes straight to the caller.
                    @Override
                    public void onUnLogin() {
                        // Without the account app, retry the check without a package name
                        if (!TextUtils.isEmpty(packageName) && !GioneeAccount.isAmigoAccountSupport(context)) {
                            GioneeAccount.getInstance(context).isAccountLoginByAppid(context, "", appid,
                                    isLoginedListener);
                        } else {
                            isLoginedListener.onUnLogin();
                        }
                    }

                    @Override
                    public void onLogin() {
                        isLoginedListener.onLogin();
                    }

                    @Override
                    public void onError(Object obj) {
                        isLoginedListener.onError(obj);
                    }
                });
    }

    /**
     * Uses the three-way routing. On the login-check path, an unlogged package gets
     * GetBiInfoLocalTask and a logged-in package gets a GetBiInfoTask bound to that package.
     */
    @Override
    public void getBiInfo(final Context context, final String packageName, final String appId,
            final GetInfoListener listener) {
        if (GioneeAccount.isAmigoAccountSupport(context)) {
            new GetBiInfoTask(listener, context).execute(appId);
        } else {
            // getSDKVersion returns null for an empty name, a missing activity or metadata, or a
            // lookup failure, so each of these leads to getBiInfoMap.
            if (GioneeAccount.isNullOrSamePackageName(context, packageName)
                    || TextUtils.isEmpty(getSDKVersion(context, packageName))) {
                getBiInfoMap(appId, listener, context);
            } else {
                GioneeAccount.getInstance(context).isAccountLoginByAppid(context, packageName, appId,
                        new IsLoginedListener() {

                            @Override
                            public void onUnLogin() {
                                new GetBiInfoLocalTask(listener, context).execute(appId);
                            }

                            @Override
                            public void onLogin() {
                                GetBiInfoTask getLoginedPhoneNumberTask;
                                (getLoginedPhoneNumberTask = new GetBiInfoTask(listener, context)).setPackageName(packageName);
                                getLoginedPhoneNumberTask.execute(appId);
                            }

                            @Override
                            public void onError(Object obj) {
                                listener.onError(obj);
                            }
                        });
            }
        }
    }

    /**
     * Reuses getBiInfo and forwards only the uid. The cast assumes getBiInfo's success payload is
     * a BiInfo.
     */
    @Override
    public void getUserId(final Context context, final String packageName, final String appId,
            final GetInfoListener listener) {
        getBiInfo(context, packageName, appId, new GetInfoListener() {
            @Override
            public void onSucess(Object obj) {
                BiInfo biInfo = (BiInfo) obj;
                biInfo.getUid();
                listener.onSucess(biInfo.getUid());
            }

            @Override
            public void onError(Object obj) {
                listener.onError(obj);
            }
        });
    }

    /**
     * Fetches a token for payAppId, checking login on the host package with packageNameAppId. The
     * account-app path and the no-SDK path both go to getTokenByAppID, while the login-check path
     * picks a local or a package-bound token task.
     */
    public void payGetTokenInfo(final Context context, final String packageName, final String packageNameAppId,
            final String payAppId, final LoginResultListener listener) {
        LogUtil.i("payGetTokenInfo-->packageNameAppId=" + packageNameAppId + ";payAppId=" + payAppId);
        if (GioneeAccount.isAmigoAccountSupport(context)) {
            GioneeAccount.getInstance(context).getTokenByAppID(context, packageName, packageNameAppId,
                    payAppId, listener);
        } else {
            if (GioneeAccount.isNullOrSamePackageName(context, packageName)
                    || TextUtils.isEmpty(getSDKVersion(context, packageName))) {
                GioneeAccount.getInstance(context).getTokenByAppID(context, packageName, packageNameAppId,
                        payAppId, listener);
            } else {
                GioneeAccount.getInstance(context).isAccountLoginByAppid(context, packageName, packageNameAppId,
                        new IsLoginedListener() {

                            @Override
                            public void onUnLogin() {
                                // When the host package reports no login, the local token task
                                // runs with the same two ids.
                                GioneeAccountBaseTask getLoginedPhoneNumberTask;
                                (getLoginedPhoneNumberTask = new LocalGetLastLoginedAppIdTokenTask(listener,
                                        context)).execute(packageNameAppId, payAppId);
                            }

                            @Override
                            public void onLogin() {
                                // When it reports a login, the token task is bound to the package
                                // before execute, as in getBiInfo.
                                GetLastLoginedAppIdTokenTask getLoginedPhoneNumberTask;
                                (getLoginedPhoneNumberTask = new GetLastLoginedAppIdTokenTask(listener,
                                        context)).setPackageName(packageName);
                                getLoginedPhoneNumberTask.execute(packageNameAppId, payAppId);
                            }

                            @Override
                            public void onError(Object obj) {
                                listener.onError(obj);
                            }
                        });
            }
        }
    }

    /**
     * Reads the "version" meta-data string from the package's AssistActivity. Callers treat a null
     * result as meaning the package has no embedded SDK.
     */
    @Override
    public String getSDKVersion(Context context, String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return null;
        }
        ComponentName componentName = new ComponentName(packageName, "com.obtatec.account.sdk.activity.AssistActivity");
        // getActivityInfo throws NameNotFoundException when the package or activity is absent;
        // that and any other exception are logged, and the method returns null.
        try {
            ActivityInfo activityInfo = context.getPackageManager().getActivityInfo(componentName,
                    PackageManager.GET_META_DATA);
            if (activityInfo == null) {
                return null;
            } else if (activityInfo.metaData == null) {
                return null;
            }
            return activityInfo.metaData.getString("version");
        } catch (Exception e) {
            LogUtil.w(packageName + "没有集成sdk");
        }
        return null;
    }

    /**
     * With the account app, a task delivers the phone numbers later. Otherwise, the core account's
     * logged-in numbers are passed to the listener before this method returns.
     */
    public void getLoginedPhoneNumbers(final Context context, final GnAccountListener listener) {
        if (GioneeAccount.isAmigoAccountSupport(context)) {
            new GetLoginedPhonesTask(listener, context).execute();
        } else {
            List<String> loginedPhones = new ArrayList<String>();
            loginedPhones = GioneeCoreAccount.getInstance().getLoginedTns();
            listener.onComplete(loginedPhones);
        }
    }

    /**
     * Always executes with three arguments. Without the account app, the task is bound to the
     * calling app's own package. Any Exception or Error is printed and not rethrown, so this
     * method never reports failure to its caller.
     */
    public void callPhoneAutoLoginPtTask(final Context context, final String currentTn, final String token,
            final String isInCardPort, final ResultListener listener) {
        try {
            if (GioneeAccount.isAmigoAccountSupport(context)) {
                new CallLoginPtTask(listener, context).execute(currentTn, token, isInCardPort);
            } else {
                CallLoginPtTask task = new CallLoginPtTask(listener, context);
                task.setPackageName(context.getPackageName());
                task.execute(currentTn, token, isInCardPort);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        }
    }

    /**
     * Extended auto-login that adds biUid, scodeKey and sh to the task arguments. Exceptions and
     * Errors are printed and swallowed, as in the three-argument overload.
     */
    public void callPhoneAutoLoginPtTask(final Context context, final String currentTn, final String token,
            final String isInCardPort, final String biUid, final String scodeKey, final String sh, final ResultListener listener) {
        try {
            if (GioneeAccount.isAmigoAccountSupport(context)) {
                // Only an account app that has the gvc login interface gets the extra arguments.
                if (GioneeAccount.hasGvcLoginInterface(context)) {
                    // An empty biUid still passes biUid but sends null for scodeKey and sh.
                    if (TextUtils.isEmpty(biUid)) {
                        new CallLoginPtTask(listener, context).execute(currentTn, token, isInCardPort, biUid,
                                null, null);
                    } else {
                        new CallLoginPtTask(listener, context).execute(currentTn, token, isInCardPort, biUid,
                                scodeKey, sh);
                    }
                } else {
                    // Without that interface, the extended values are dropped and the
                    // three-argument call is used.
                    new CallLoginPtTask(listener, context).execute(currentTn, token, isInCardPort);
                }
            } else {
                // The local path applies the same biUid rule and binds the task to the calling
                // app's own package.
                CallLoginPtTask task;
                if (TextUtils.isEmpty(biUid)) {
                    (task = new CallLoginPtTask(listener, context)).setPackageName(context.getPackageName());
                    task.execute(currentTn, token, isInCardPort, biUid, null, null);
                } else {
                    (task = new CallLoginPtTask(listener, context)).setPackageName(context.getPackageName());
                    task.execute(currentTn, token, isInCardPort, biUid, scodeKey, sh);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        }
    }
}
