/*
 * Acts as an invisible go-between activity. It reads a task code and options from the intent that
 * started it, then opens the matching screen for a result: login, verification, phone binding,
 * authorization, account switch, logout or anti-theft. When that screen returns, it passes the
 * result to the GioneeAccount singleton and finishes. onCreate sets the window flags and fixes the
 * orientation, and onResume then dispatches the task through requestBussiness unless the activity
 * was recreated from saved state. Any exception while starting a screen is recorded in
 * hasException, which makes onActivityResult report ERROR_VERSION_NOT_SUPPORT in place of the real
 * result code.
 */
package com.obtatec.account.sdk.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import com.obtatec.account.sdk.core.activity.SDKAccountChangeActivity;
import com.obtatec.account.sdk.core.activity.SDKLoginActivity;
import com.obtatec.account.sdk.core.activity.SDKLoginingActivity;
import com.obtatec.account.sdk.itf.GioneeAccount;
import com.obtatec.account.sdk.itf.utils.LogUtil;

public class AssistActivity extends Activity {
    /**
     * Extra key that tells the launched login screen to fetch a token. Most branches set it only
     * when app_id is non-empty, but the logining-only tasks always set it.
     */
    private static final String NEED_GET_TOKEN = "getToken";
    /**
     * Set to true when starting a target screen throws, and read in onActivityResult to replace
     * the result code. Nothing sets it back to false, so once set it affects every later result
     * this instance delivers.
     */
    private boolean hasException = false;
    /**
     * Becomes true only in onRestoreInstanceState, which runs when the system recreates this
     * activity from saved state. onResume then finishes instead of launching a second target
     * screen.
     */
    private boolean isActivityRestart = false;
    /**
     * Task code from the "task" extra, or -1 when the extra is absent. It is also the request code
     * for startActivityForResult, so onActivityResult gets the task code back as requestCode.
     */
    int mTaskId;

    /**
     * 是否全屏显示。
     * 
     * @return true:全屏显示；false非全屏显示。
     */
    private boolean needShowFullScreen() {
        // Besides returning the flag, this assigns mTaskId, because onCreate calls it before
        // anything else reads the task.
        mTaskId = getIntent().getIntExtra("task", -1);
        // Only these three task codes get a full-screen window. Every other code, including -1 for
        // a missing extra, returns false.
        if (mTaskId == GioneeAccount.GET_TOKEN_AUTHORIZATION_LOGIN2 
                || mTaskId == GioneeAccount.LOCAL_AUTHORIZATION_MAIN_LOGINING 
                || mTaskId == GioneeAccount.LOCAL_AUTHORIZATION2) {
            // 需要全屏显示的任务。
            return true;
        }
        return false;
    }

    private void requestBussiness() { 
        // The task is read from the intent again here because onResume sets mTaskId to -1 after
        // each dispatch.
        mTaskId = getIntent().getIntExtra("task", -1);
        final boolean allowNewAccountLogin = getIntent().getBooleanExtra("allow_new_account_login", false);
        final boolean showWhenLocked = getIntent().getBooleanExtra("flag_show_when_locked", false);
        final boolean tnEditerable = getIntent().getBooleanExtra("tn_editerable",true);
        final boolean showRegister = getIntent().getBooleanExtra("show_register",false);
        final boolean loginGnaccount = getIntent().getBooleanExtra("LOGIN_GN_ACCOUNT",false);
        // 登陆主账号的标记。
        final boolean loginMainAccount = getIntent().getBooleanExtra("login_main_account", false);
        final boolean gnLoginMainAccount = getIntent().getBooleanExtra("gn_login_main_account", false);
        // 是否全屏。
        final boolean finishOnTouchOutside = getIntent().getBooleanExtra("flag_show_full_screen", false);
        final boolean flagHideForgetPassword = getIntent().getBooleanExtra("flag_hide_forget_password", false);
        // Read from "flag_finish_when_backgroud" and forwarded under that key, again only in the
        // verification branch.
        final boolean canFinishWhenBackPress = getIntent().getBooleanExtra("flag_finish_when_backgroud", false);
        final String app_id = getIntent().getStringExtra("app_id");
        final String account_appid = getIntent().getStringExtra("account_appid");
        final String tn = getIntent().getStringExtra("tn");
        final String info = getIntent().getStringExtra("info");
        LogUtil.i("mTaskId=" + mTaskId + ",allowNewAccountLogin=" + allowNewAccountLogin + ",showWhenLocked"
                + showWhenLocked + ",tnEditerable=" + tnEditerable + ",showRegister=" + showRegister + "," +
                        "loginGnAccount="+loginGnaccount+",appid=" + app_id +",tn=" + tn + ",hideForgetPassword="
                        + flagHideForgetPassword);
        // Each case builds an intent, either with an explicit class or with a package plus an
        // action, and starts it with mTaskId as the request code. An unrecognised code reaches
        // default and finishes without notifying the account singleton.
        switch (mTaskId) {
            case GioneeAccount.BIND_MOBILE:
            case GioneeAccount.BIND_MOBILE_FP:
            case GioneeAccount.BIND_MOBILE_GUP:
            case GioneeAccount.BIND_MOBILE_SUP:
            case GioneeAccount.BIND_MOBILE_GT:
            case GioneeAccount.BIND_MOBILE_AQMM: {
                // Phone binding always targets the external account app. If that launch fails,
                // onActivityResult is called at once with ERROR_VERSION_NOT_SUPPORT and null data,
                // so the caller gets a callback and this activity finishes.
                try {
                    // 绑定手机页面
                    Intent intent = new Intent();
                    intent.putExtra("flag_show_when_locked", showWhenLocked);
                    intent.setClassName("com.obtatec.account",
                            "com.obtatec.account.activity.BindMobileActivity");
                    startActivityForResult(intent, mTaskId);
                } catch (Exception e) {
                    hasException = true;
                    e.printStackTrace();
                    onActivityResult(mTaskId, GioneeAccount.ERROR_VERSION_NOT_SUPPORT, null);
                }
                break;
            }
            
            case GioneeAccount.START_LOGIN:
            case GioneeAccount.START_LOGIN_FP:
            case GioneeAccount.LOGIN_GUP:
            case GioneeAccount.LOGIN_SUP:
            case GioneeAccount.START_LOGIN_AQMM:
            case GioneeAccount.START_LOGIN_AMIGO_ACCOUNT_APK: {
                try {
                    // 登陆页面
                    Intent intent = new Intent();
                    // Uses the external login screen when the account app is installed. Otherwise
                    // it falls back to the SDK's own SDKLoginActivity inside this package.
                    if(GioneeAccount.isAmigoAccountInstalled(
                            getApplicationContext())) {
	                    intent.setClassName("com.obtatec.account",
	                            "com.obtatec.account.activity.LoginActivity");
                    } else {
                        intent.setClass(this, SDKLoginActivity.class);
                    }
                    intent.putExtra("isShowSNSLogin", false);
                    intent.putExtra("flag_show_when_locked", showWhenLocked);
                    intent.putExtra("allow_new_account_login", allowNewAccountLogin);
                    // The task_info extra is passed through unchanged, as -1 when the caller did
                    // not supply it.
                    intent.putExtra("task_info", getIntent().getIntExtra("task_info", -1));
                    intent.putExtra("app_id", app_id);
                    if (!TextUtils.isEmpty(app_id)) {
                        intent.putExtra(NEED_GET_TOKEN, true);
                    }
                    intent.putExtra("channel", GioneeAccount.getChannelId());
                    intent.putExtra("info", info);
                    startActivityForResult(intent, mTaskId);
                } catch (Exception e) {
                    hasException = true;
                    e.printStackTrace();
                }
                break;
            }
            
            case GioneeAccount.VERIFY:
            case GioneeAccount.VERIFY_SECRET: {
                try {
                    // 帐户验证页面
                    Intent intent = new Intent();
                    intent.setClassName("com.obtatec.account", "com.obtatec.account.activity.AuthenticationActivity");
                    // The account name is copied from the caller's extras so the authentication
                    // screen knows which account to verify.
                    intent.putExtra("account", getIntent().getExtras().getString("account"));
                    intent.putExtra("flag_show_when_locked", showWhenLocked);
                    intent.putExtra("flag_show_full_screen", finishOnTouchOutside);
                    intent.putExtra("flag_hide_forget_password", flagHideForgetPassword);
                    intent.putExtra("flag_finish_when_backgroud", canFinishWhenBackPress);
                    startActivityForResult(intent, mTaskId);
                    LogUtil.i("start verify");
                } catch (Exception e) {
                    hasException = true;
                    e.printStackTrace();
                    onActivityResult(mTaskId, GioneeAccount.ERROR_VERSION_NOT_SUPPORT, null);
                }
                break;
            }
            
            case GioneeAccount.GET_TOKEN:
            case GioneeAccount.GET_TOKEN_AUTHORIZATION_UNLOGIN:
            case GioneeAccount.GET_TOKEN_LOGIN_RESULT:
            case GioneeAccount.LOCAL_AUTHORIZATION:
            case GioneeAccount.GET_TOKEN_LOGIN_MAIN_RESULT:
            case GioneeAccount.GET_TOKEN_AUTHORIZATION_MAIN_UNLOGIN: {
                try {
                    // 登陆/注册页面
                    Intent intent = new Intent();
                    if (!TextUtils.isEmpty(app_id)) {
                        intent.putExtra(NEED_GET_TOKEN, true);
                    }
                    intent.putExtra("app_id", app_id);
                    intent.putExtra("isShowSNSLogin", false);
                    intent.putExtra("show_register", showRegister);
                    // Uses the external app's pages when the caller forces it with
                    // LOGIN_GN_ACCOUNT or when the support check passes. When tnEditerable is
                    // false, the tn field is locked: a non-empty tn is forwarded, and registration
                    // is hidden.
                    if (loginGnaccount||GioneeAccount.isAmigoAccountSupport(getApplicationContext())) { // 使用帐户应用页面
                        if(tnEditerable) {
                            intent.setClassName("com.obtatec.account",
                                    "com.obtatec.account.activity.LoginActivity");
                        } else {
                            // Package plus action, not a class name, so the system resolves
                            // whichever activity in that package declares the login action.
                            intent.setPackage("com.obtatec.account");
                            intent.setAction("com.obtatec.account.loginactivity");
                            intent.putExtra("tn_editerable", false);
                            if(!TextUtils.isEmpty(tn)) {
                                intent.putExtra("tn",tn);
                            }
                            intent.putExtra("isShowRegister", false);
                            intent.putExtra("host", false);
                        }
                    } else { // 使用SDK页面
                        // SDK fallback: an explicit SDKLoginActivity class in the host app's own
                        // package. It gets the same locked-tn extras when tnEditerable is false.
                        intent.setClassName(getPackageName(),
                                    "com.obtatec.account.sdk.core.activity.SDKLoginActivity");
                        if (!tnEditerable) {
                            if(!TextUtils.isEmpty(tn)) {
                                intent.putExtra("tn",tn);
                            }
                            intent.putExtra("tn_editerable", false);
                            intent.putExtra("isShowRegister", false);
                        }
                    }
                    intent.putExtra("info", info);
                    intent.putExtra("channel", GioneeAccount.getChannelId());
                    startActivityForResult(intent, mTaskId);
                } catch (Exception e) {
                    hasException = true;
                    e.printStackTrace();
                }
                break;
            }
            
            case GioneeAccount.GET_TOKEN_AUTHORIZATION_LOGIN: {
                try {
                    // 授权页面
                    Intent intent = new Intent();
                    intent.putExtra("app_id", app_id);
                    intent.putExtra("isShowSNSLogin", false);
                    // Authorization follows the same support check as login. A non-editable tn
                    // switches to the action-based login screen with registration hidden, and
                    // without support the SDK authorization page is used.
                    if (GioneeAccount.isAmigoAccountSupport(getApplicationContext())) {
                        if(tnEditerable) {
                            intent.setClassName("com.obtatec.account",
                                    "com.obtatec.account.activity.AuthorizationActivityNew");
                        } else {
                            intent.putExtra("tn_editerable", false);
                            intent.setPackage("com.obtatec.account");
                            intent.setAction("com.obtatec.account.loginactivity");
                            intent.putExtra("isShowRegister", false);
                        }
                    } else {
                        intent.setClassName(getPackageName(), "com.obtatec.account.sdk.core.activity.SDKAuthorizationActivity");
                    }
                    intent.putExtra("channel", GioneeAccount.getChannelId());
                    startActivityForResult(intent, mTaskId);
                } catch (Exception e) {
                    hasException = true;
                    e.printStackTrace();
                }
                break;
            }
            
            // Always opens the SDK's own account-switch page, with no check for the external app.
            case GioneeAccount.GET_TOKEN_AUTHORIZATION_LOGIN_LOCAL: {
                try {
                    // 帐户切换页面
                    Intent intent = new Intent(this, SDKAccountChangeActivity.class);
                    intent.putExtra("app_id", app_id);
                    intent.putExtra("channel", GioneeAccount.getChannelId());
                    startActivityForResult(intent, mTaskId);
                } catch (Exception e) {
                    hasException = true;
                    e.printStackTrace();
                }
                break;
            }
            
            case GioneeAccount.OPEN_CHANGE_ACCOUNT_ACTIVITY: {
                try {
                    // 帐户切换页面
                    Intent intent = new Intent();
                    // Uses the external account-switch page when supported, otherwise the SDK's
                    // SDKAccountChangeActivity in this package.
                    if (GioneeAccount.isAmigoAccountSupport(getApplicationContext())) {
                        intent.setClassName("com.obtatec.account",
                                "com.obtatec.account.activity.AccountChangeActivity");
                    } else {
                        intent.setClassName(getPackageName(),
                                "com.obtatec.account.sdk.core.activity.SDKAccountChangeActivity");
                    }
                    intent.putExtra("app_id", app_id);
                    intent.putExtra("flag_show_when_locked", showWhenLocked);
                    intent.putExtra("channel", GioneeAccount.getChannelId());
                    startActivityForResult(intent, mTaskId);
                } catch (Exception e) {
                    hasException = true;
                    e.printStackTrace();
                }
                break;
            }
            
            // Logout goes through the external authentication screen with task set to LOGIN_OUT. A
            // launch failure is reported at once as ERROR_VERSION_NOT_SUPPORT.
            case GioneeAccount.CALL_LOGOUT: {
                try {
                    LogUtil.d("CALL_LOGOUT");
                    // 登出
                    Intent intent = new Intent();
                    intent.setClassName("com.obtatec.account", "com.obtatec.account.activity.AuthenticationActivity");
                    intent.putExtra("task", GioneeAccount.LOGIN_OUT);
                    intent.putExtra("flag_show_when_locked", showWhenLocked);
                    startActivityForResult(intent, mTaskId);
                } catch (Exception e) {
                    hasException = true;
                    LogUtil.e(e);
                    onActivityResult(mTaskId, GioneeAccount.ERROR_VERSION_NOT_SUPPORT, null);
                }
                break;
            }
            
            // Logining-only tasks always use SDKLoginingActivity and always request a token, even
            // when app_id is empty. They also forward both main-account flags.
            case GioneeAccount.LOCAL_AUTHORIZATION2:
            case GioneeAccount.LOCAL_AUTHORIZATION_MAIN_LOGINING: {
                try {
                    // 只登陆页面
                    Intent intent = new Intent(); 
                    intent.putExtra(NEED_GET_TOKEN, true);
                    intent.putExtra("app_id", app_id);
                    intent.putExtra("login_main_account", loginMainAccount);
                    intent.putExtra("gn_login_main_account", gnLoginMainAccount);
                    intent.setClass(this, SDKLoginingActivity.class);
                    intent.putExtra("channel", GioneeAccount.getChannelId());
                    startActivityForResult(intent, mTaskId);
                } catch (Exception e) {
                    hasException = true;
                    e.printStackTrace();
                }
                break;
            }
            
            case GioneeAccount.GET_TOKEN_AUTHORIZATION_LOGIN2: {
                Intent intent = new Intent();
                intent.setClassName("com.obtatec.account",
                        "com.obtatec.account.activity.LoginingActivity"); 
                // If no activity resolves for the external logining screen, this falls back to the
                // same authorization flow as GET_TOKEN_AUTHORIZATION_LOGIN, additionally passing
                // account_appid. The break at the end of that block leaves the switch, so the
                // launch below never runs as well.
                if (getPackageManager().resolveActivity(intent, 0) == null) {// 不支持登录空白页 去使用授权页
                    try {
                        Intent authIntent = new Intent();
                        authIntent.putExtra("app_id", app_id);
                        authIntent.putExtra("account_appid", account_appid);
                        authIntent.putExtra("isShowSNSLogin", false);
                        if (GioneeAccount.isAmigoAccountSupport(getApplicationContext())) {
                            if (tnEditerable) {
                                authIntent.setClassName("com.obtatec.account", "com.obtatec.account.activity.AuthorizationActivityNew");
                            } else {
                                authIntent.putExtra("tn_editerable", false);
                                authIntent.setPackage("com.obtatec.account");
                                authIntent.setAction("com.obtatec.account.loginactivity");
                                authIntent.putExtra("isShowRegister", false);
                            }
                        } else {
                            authIntent.setClassName(getPackageName(), "com.obtatec.account.sdk.core.activity.SDKAuthorizationActivity");
                        }
                        authIntent.putExtra("channel", GioneeAccount.getChannelId());
                        startActivityForResult(authIntent, mTaskId);
                    } catch (Exception e) {
                        hasException = true;
                        e.printStackTrace();
                    }
                    break;
                }
                // Reached only when the external logining screen resolved. It receives both app
                // ids and the channel.
                try {
                    intent.putExtra("app_id", app_id);
                    intent.putExtra("account_appid", account_appid);
                    intent.putExtra("channel", GioneeAccount.getChannelId());
                    startActivityForResult(intent, mTaskId);
                } catch (Exception e) {
                    hasException = true;
                    e.printStackTrace();
                }
                break;
            }
            
            case GioneeAccount.ANTISTOLEN_VERIFY: {
                try {
                    // 调用防盗应用页面。
                    Intent i = new Intent();
                    // Anti-theft verification is launched by action and package in a separate app.
                    // Failure only sets hasException.
                    i.setAction("com.obtatec.anti.stolen.AssistActivity");
                    i.setPackage("com.obtatec.anti.stolen");
                    i.putExtra("task", GioneeAccount.ANTISTOLEN_VERIFY);
                    startActivityForResult(i, mTaskId);
                } catch (Exception e) {
                    hasException = true;
                    e.printStackTrace();
                }
                break;
            }
            // Unknown or missing task codes finish at once and produce no callback.
            default: {
                finish();
                break;
            }
        }
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This call also loads mTaskId, so full screen applies only to the three tasks listed in
        // needShowFullScreen.
        if(needShowFullScreen()) {
            // 全屏显示
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN, 	
                    WindowManager.LayoutParams.FLAG_FULLSCREEN); 
        }
        // A blank View is the content, so the activity shows nothing of its own while the target
        // screen is open.
        setContentView(new View(this));
        // The same extra is forwarded to most target screens. Here it lets this window appear over
        // the lock screen and turn the screen on.
        boolean showWhenLocked = getIntent().getBooleanExtra("flag_show_when_locked", false);
        if (showWhenLocked) {
        	// 锁屏时显示并点亮屏幕。
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                    | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        }
        initRequestedOrientationDefault();
    }
    
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    	super.onConfigurationChanged(newConfig);
    }
    
    /**
     * 初始化视图方向
     */
    protected void initRequestedOrientationDefault() {
    	// Stops a tap outside the window from finishing this activity while it waits for a result.
    	setFinishOnTouchOutside(false);	            
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Fixes the orientation that is current at creation: landscape requests LANDSCAPE and
        // portrait requests PORTRAIT. Any other value leaves the requested orientation unchanged.
        int orientation = getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
        	setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else if(orientation == Configuration.ORIENTATION_PORTRAIT) {
        	setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        
        // Writes back the attributes read above without changing them.
        getWindow().setAttributes(lp);
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        // A recreated activity finishes here, so a task that was already dispatched is not started
        // twice.
        if (isActivityRestart) {
            finish();
        } else {
            requestBussiness();
            // Resetting mTaskId does not stop a later requestBussiness call from dispatching,
            // because that method reads the task from the intent again.
            mTaskId = -1;
        }
    }
    
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Android calls this only when there is saved state, and always before onResume, so the
        // flag is set in time for the check in onResume.
        isActivityRestart = true;
    }
    
    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.i("requestCode=" + requestCode + ",resultCode=" + resultCode);
        // Example: the target returns resultCode -1 (RESULT_OK), but an earlier launch in this
        // instance threw. resultCodeInner then becomes ERROR_VERSION_NOT_SUPPORT, and the caller
        // sees that code.
        int resultCodeInner = resultCode;
        if (hasException) {
            resultCodeInner = GioneeAccount.ERROR_VERSION_NOT_SUPPORT;
        }
        // data can be null, as in the direct failure calls above. The singleton receives the task
        // code as requestCode, and finish() then removes this go-between activity.
        GioneeAccount.getInstance(getApplicationContext()).onActivityResult(requestCode, resultCodeInner,
                data);
        finish();
    }
}
