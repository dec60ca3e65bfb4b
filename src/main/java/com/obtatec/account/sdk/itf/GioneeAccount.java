/*
 * Connects an app to an account service, either through the external account app
 * (GIONEE_ACCOUTN_PACKAGE_NAME) or through the SDK's own local account store. Each call first
 * decides which to use, mostly through isAmigoAccountSupport, which looks at the installed app's
 * version code and the mIsOnlyForGionee flag. It then reads login state from that app's content
 * providers, starts a background task, or launches AssistActivity or one of the app's activities.
 * UI flows store their listener in the static GioneeAccountBaseListenerMap under a request code
 * and pass the same code in the TASK extra. onActivityResult later finds the listener under that
 * code and reports success, cancel or error, sometimes after first fetching a token for mAppId.
 * getInstance must run before anything else, because it sets the static mContext that the provider
 * queries, tasks and main-looper handlers use.
 */
package com.obtatec.account.sdk.itf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;
import android.widget.Toast;

import com.obtatec.account.aidl.GNAccountInterface;
import com.obtatec.account.sdk.activity.AssistActivity;
import com.obtatec.account.sdk.core.constants.StringConstants;
import com.obtatec.account.sdk.core.GNAccountSDKApplication;
import com.obtatec.account.sdk.core.NotifycationType;
import com.obtatec.account.sdk.core.db.DaoFactory;
import com.obtatec.account.sdk.core.db.accountinfo.vo.PlayerInfoRowEntity;
import com.obtatec.account.sdk.core.utils.AccountUtil;
import com.obtatec.account.sdk.core.utils.CommonUtil;
import com.obtatec.account.sdk.core.utils.GnSDKCommonUtils;
import com.obtatec.account.sdk.itf.constants.ResponseCode;
import com.obtatec.account.sdk.itf.listener.AmiAccResultListener;
import com.obtatec.account.sdk.itf.listener.BindPhoneListener;
import com.obtatec.account.sdk.itf.listener.ChangeBindedAmigoAccountInfoListener;
import com.obtatec.account.sdk.itf.listener.ChangeMobileListener;
import com.obtatec.account.sdk.itf.listener.CheckListener;
import com.obtatec.account.sdk.itf.listener.GetAmigoAccountInfoListener;
import com.obtatec.account.sdk.itf.listener.GetInfoListener;
import com.obtatec.account.sdk.itf.listener.GetLoginInfoListener;
import com.obtatec.account.sdk.itf.listener.GetUserProfileListener;
import com.obtatec.account.sdk.itf.listener.GioneeAccountBaseListener;
import com.obtatec.account.sdk.itf.listener.GioneeTokenListener;
import com.obtatec.account.sdk.itf.listener.IsLoginedListener;
import com.obtatec.account.sdk.itf.listener.LoginResultListener;
import com.obtatec.account.sdk.itf.listener.LoginStatusListener;
import com.obtatec.account.sdk.itf.listener.RefreshGvcListener;
import com.obtatec.account.sdk.itf.listener.ResultListener;
import com.obtatec.account.sdk.itf.listener.SetUserProfileListener;
import com.obtatec.account.sdk.itf.listener.VerifyListener;
import com.obtatec.account.sdk.itf.receiver.GNAccountChangePhoneReceiver;
import com.obtatec.account.sdk.itf.receiver.GNAccountReceiver;
import com.obtatec.account.sdk.itf.task.getinfo.GetBiInfoTask;
import com.obtatec.account.sdk.itf.task.getinfo.GetCurrentPortraitTask;
import com.obtatec.account.sdk.itf.task.getinfo.GetLoginInfoTask;
import com.obtatec.account.sdk.itf.task.getinfo.GetMainLoginInfoTask;
import com.obtatec.account.sdk.itf.task.getinfo.GetUrTask;
import com.obtatec.account.sdk.itf.task.gvc.RefreshGvcTask;
import com.obtatec.account.sdk.itf.task.islogin.IsAccountLoginByAppidTask;
import com.obtatec.account.sdk.itf.task.loginaccount.CallLoginTask;
import com.obtatec.account.sdk.itf.task.loginaccount.SyncMainAccountTask;
import com.obtatec.account.sdk.itf.task.profile.GetUserProfileTask;
import com.obtatec.account.sdk.itf.task.profile.LocalGetUserProfileTask;
import com.obtatec.account.sdk.itf.task.profile.LocalSetUserProfileTask;
import com.obtatec.account.sdk.itf.task.profile.SetUserProfileTask;
import com.obtatec.account.sdk.itf.task.token.GetGioneeTokenByUidTask;
import com.obtatec.account.sdk.itf.task.token.GetGioneeTokenLimitSucessTask;
import com.obtatec.account.sdk.itf.task.token.GetGioneeTokenTask;
import com.obtatec.account.sdk.itf.task.token.GetGioneeTokenTaskV2;
import com.obtatec.account.sdk.itf.task.token.GetLastLoginedAppIdTokenForStandaloneTask;
import com.obtatec.account.sdk.itf.task.token.GetLastLoginedAppIdTokenTask;
import com.obtatec.account.sdk.itf.task.token.LocalGetAppIdTokenByLastLoginedAccountTask;
import com.obtatec.account.sdk.itf.task.token.LocalGetLastLoginedAppIdTokenTask;
import com.obtatec.account.sdk.itf.task.token.LocalGetMainAccountGioneeTokenTask;
import com.obtatec.account.sdk.itf.task.token.LocalGetMainAccountGioneeTokenTaskV2;
import com.obtatec.account.sdk.itf.task.verify.VerifyTask;
import com.obtatec.account.sdk.itf.utils.Function;
import com.obtatec.account.sdk.itf.utils.GioneeUtil;
import com.obtatec.account.sdk.itf.utils.LogUtil;
import com.obtatec.account.sdk.itf.utils.LoginAccountFromAPkInstalledAccountSDKUtil;
import com.obtatec.account.sdk.itf.vo.AccountInfoMainRowEntity;
import com.obtatec.account.sdk.itf.vo.BiInfo;
import com.obtatec.account.sdk.itf.vo.Email;
import com.obtatec.account.sdk.itf.vo.ErrorInfo;
import com.obtatec.account.sdk.itf.vo.LoginInfo;
import com.obtatec.account.sdk.itf.vo.Md;
import com.obtatec.account.sdk.itf.vo.Phone;
import com.obtatec.account.sdk.itf.vo.request.RequestLoginVo;
import com.obtatec.account.sdk.itf.vo.request.RequestVerifyVo;
import com.richie.gioneesotest.AccProtect;
import com.richie.gioneesotest.AntAccTeeUtil;
import com.richie.gioneesotest.AntiStolenProtect;

import java.io.File;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class GioneeAccount {

    /**
     * Extra key for text handed to the login, bind or verify screens. openLoginActivity and
     * openRegisterActivity put the TO_LOGIN_ACTIVITY or TO_REGISTER_ACTIVITY marker under it, and
     * loginPrivate puts the caller's info string under it when that string is non-empty.
     */
    public static final String INFO = "info";
    /**
     * Meta-data key that getSDKVersion reads from a package's AssistActivity declaration. A
     * non-empty value is how the code tells that another installed package embeds this SDK and can
     * answer login and token requests itself.
     */
    protected static final String SDK_VERSION = "version";
    /**
     * Fully qualified AssistActivity class name. getSDKVersion pairs it with a package name to
     * build the ComponentName whose meta-data it reads.
     */
    protected static final String COM_GIONEE_ACCOUNT_SDK_ACTIVITY_ASSIST_ACTIVITY = "com.obtatec.account.sdk.activity.AssistActivity";
    private static final String TO_REGISTER_ACTIVITY = "toRegisterActivity";
    private static final String TO_LOGIN_ACTIVITY = "toLoginActivity";

    private static final int SUPPORT_VERSION_CODE = 2003010900;
    private static final int SUPPORT_CHANNEL = 2004000136;
    private static final int SUPPORT_GVC_LOGIN = 2004000038;
    
    public static final int ERROR_VERSION_NOT_SUPPORT = 5001;

    private static final int FP_BINDED = 1;

    /**
     * Keys of the JSON account string that verifyPrivate puts under the ACCOUNT extra: UID carries
     * the uid and USER_NAME the display name.
     */
    public static final String ACCOUNT = "account";
    public static final String UID = "user_id";
    public static final String USER_NAME = "ul_pri_displayname";

    private static final String TAG = "GioneeAccountSDK";

    /**
     * Activity name suffixes. Each is appended to GIONEE_ACCOUTN_PACKAGE_NAME to form the full
     * class name when an activity of the account app is launched directly with setClassName.
     */
    public static final String LOGIN_ACTIVITY_NAME = ".activity.LoginActivity";
    public static final String LOGINING_ACTIVITY_NAME = ".activity.LoginingActivity";
    public static final String SDK_LOGIN_ACTIVITY_NAME = ".sdk.core.activity.SDKLoginActivity";
    
    public static final String  SDK_ACCOUNT_AUTHENTICATE_ACTIVITY_NAME = ".activity.AuthorizationActivityNew";
    public static final String SDK_AUTHENTICATE_ACTIVITY_NAME = ".sdk.core.activity.SDKAuthorizationActivity";
    private static final String AUTHENTICATE_ACTIVITY_NAME = ".activity.AuthenticationActivity";

    /**
     * Provider of the account app that returns the current account row. Its columns status,
     * username, emailname, userid and encrypedpk feed isAccountLogin, getUsername, getEmailname,
     * getUserId and getUserCenterAccount.
     */
    private static final String GIONEE_ACCOUTN_STATUES_URI = "content://com.obtatec.account/accountStatus";
    /**
     * getUserMainInfo queries this provider with the uid passed as the selection string. The
     * returned row carries a JSON "value" column.
     */
    private static final String GIONEE_ACCOUTN_STATUES_BY_UID_URI = "content://com.obtatec.account/accountStatusByUid";
    /**
     * Fingerprint state provider. isFingerPrintBinded and isFPBinded read it, setFingerPrintBinded
     * writes it with an update, and clearFingerPrintBindedStatus clears it with a delete.
     */
    private static final String GIONEE_ACCOUTN_FINGER_PRINTSTATUES_URI = "content://com.obtatec.account/fingerPrintStatus";

    /**
     * getLocalUrInfo queries this provider and expects string columns "ur" and "gv" that hold
     * integers.
     */
    private static final String GIONEE_ACCOUTN_GET_UR_INFO_URI = "content://com.obtatec.account/getUrInfo";
    
    public static final String APPID = "app_id";
    public static final String ACCOUNT_APPID = "account_appid";
    private static final String GIONEE_ANTISTOLEN_STATUES_URI = "content://com.obtatec.anti.stolen/antiStolenStatus";

    private static final String GIONEE_ACCOUNT_TEE_OPERATION = "content://com.obtatec.anti.stolen/teeOperation";
    
    /**
     * App id stored by registeLoginSyncListener. The field is static, so the latest registration
     * overwrites it for every holder of the instance.
     */
    public static String mListenedAppId = "";

    /**
     * While true, isAmigoAccountSupport accepts any installed account app regardless of its
     * versionCode, and refreshGvc does nothing.
     */
    public static boolean mIsOnlyForGionee = true;

    public static final String PLAYER_ID = "pid";
    public static final String PLAYER_NICKNAME = "player_nickname";
    
    /**
     * App id of the most recent request. The token branches of onActivityResult pass it to the
     * token tasks. It holds one value shared by all pending flows, so a result is always handled
     * with whatever app id the last setter stored.
     */
    String mAppId;

    /**
     * Task ids carried under TASK_ID in the bundle sent to the account app's business activity:
     * LOGIN by callPhoneLoginTask, AUTO_LOGIN by callPhoneAutoLoginTask, and LOGIN_OUT by the
     * logout calls.
     */
    private static final int LOGIN = 1;
    private static final String TASK_ID = "task_id";
    private static final String PT = "pt";
    public static final String TN = "tn";
    public static final String TN_EDITERABLE = "tn_editerable";
    public static final String IS_SHOWREGISTER = "isShowRegister";

    public static final String GIONEE_ACCOUTN_PACKAGE_NAME = "com.obtatec.account";
    public static final String CHANG_ACCOUNT_ACTIVITY_NAME_NEW = ".activity.AccountChangeActivity";
    public static final String SDK_CHANG_ACCOUNT_ACTIVITY_NAME_NEW = ".sdk.core.activity.SDKAccountChangeActivity";

    public static final String GSP_ACCOUTN_PACKAGE_NAME = "com.obtatec.gsp";

    private static final String BUSSINESSACTIVITY_ACTIVITY_NAME = ".activity.BussinessActivity";
    public static final String LOGIN_ACTIVITY_ACTION = "com.obtatec.account.loginactivity";

    public static final String PK = "pk";
    private static final String U = "u";
    private static final int AUTO_LOGIN = 2;
    public static final int LOGIN_OUT = 7;
    /**
     * Equal to Activity.RESULT_OK (-1). onActivityResult tests result codes against it.
     */
    private static final int Success = -1;
    /**
     * Result code that the VERIFY group of onActivityResult accepts as success alongside
     * RESULT_OK. It is the only success code for CALL_LOGOUT.
     */
    public static final int Authentication_SUCCESS = 2;
    public static final int Authentication_FAIL = 3;
    public static final int Authentication_CANCEL = 4;

    /**
     * Single instance, created eagerly. getInstance always returns it, so every caller shares
     * mAppId, the receivers and the service binding.
     */
    private static final GioneeAccount mInstance = new GioneeAccount();

    /**
     * Static context that every getInstance call replaces. Provider queries, tasks and main-looper
     * handlers use it, so the class cannot work until getInstance has run once.
     */
    public static Context mContext;

    /**
     * Pending UI callbacks, keyed by request code. Each code holds one listener, so a second flow
     * started under the same code replaces the listener still waiting. onActivityResult reads
     * entries but never removes them.
     */
    public static HashMap<Integer, GioneeAccountBaseListener> GioneeAccountBaseListenerMap = new HashMap<Integer, GioneeAccountBaseListener>();

    /** Drops the listener stored under a task id once its result is delivered. */
    void removeListener(int requestCode) {
        GioneeAccountBaseListenerMap.remove(requestCode);
    }

    /**
     * Request codes. Each one is both the map key of the waiting listener and the TASK extra given
     * to AssistActivity. onActivityResult groups them by how their result is reported.
     */
    public static final int BIND_MOBILE = 101;
    public static final int START_LOGIN = 102;
    public static final int VERIFY = 103;
    public static final int CHANGE_MOBILE_RECEIVER = 104;
    public static final int GET_TOKEN = 105;
    public static final int START_LOGIN_FP = 106;
    public static final int BIND_MOBILE_FP = 107;
    public static final int START_LOGIN2 = 108;
    
    /**
     * The 2xx codes follow the same scheme. Codes in one switch group of onActivityResult share
     * the same success test and expect the same listener type.
     */
    public static final int GET_USER_PROFILE = 201;
    public static final int BIND_MOBILE_GUP = 202;
    public static final int BIND_MOBILE_SUP = 203;
    public static final int SET_USER_PROFILE = 204;
    public static final int LOGIN_GUP = 205;
    public static final int LOGIN_SUP = 206;
    public static final int BIND_MOBILE_GT = 208;

    public static final int GET_TOKEN_AUTHORIZATION_UNLOGIN = 209;
    public static final int GET_TOKEN_AUTHORIZATION_LOGIN = 210;
    public static final int START_LOGIN_AQMM = 211;
    
    public  static final int BIND_MOBILE_AQMM = 212;
    
    public static final int LOGIN_RECEIVER = 214;
    public static final int GET_TOKEN_AUTHORIZATION_LOGIN_LOCAL = 215;
    
    public static final int GSP_LOGIN_OUT = 216;
    public static final int OPEN_CHANGE_ACCOUNT_ACTIVITY = 217;
    public static final int GET_TOKEN_LOGIN_RESULT = 218;
    public static final int GET_LOGINED_TOKEN_LISTENER = 219;
    public static final int LOGOUT_PLAYER_ACCOUNT = 220;
    public static final int LOCAL_AUTHORIZATION = 221;
    
    public static final int GET_TOKEN_LOGIN_MAIN_RESULT = 222;
    public static final int GET_TOKEN_AUTHORIZATION_MAIN_UNLOGIN = 223;
    public static final int CALL_LOGOUT = 224;
    public static final int LOCAL_AUTHORIZATION2 = 225;
    public static final int GET_TOKEN_AUTHORIZATION_LOGIN2 = 226;
    public static final int GET_LOGIN_STATUS_LISTENER = 227;
    public static final int START_LOGIN_AMIGO_ACCOUNT_APK = 228;
    public static final int LOCAL_AUTHORIZATION_MAIN_LOGINING = 229;
    public static final int VERIFY_SECRET = 230;
    
    /**
     * Extra key for a sub-task value. getNewAmigoAccountInfoForChangeAccount puts
     * BIND_FOR_CHANGE_ACCOUNT under it.
     */
    public static final String TASK_INFO = "task_info";
    /**
     * These values equal BIND_MOBILE and START_LOGIN numerically. In this class
     * BIND_FOR_CHANGE_ACCOUNT travels only in the TASK_INFO extra and is never used as a
     * listener-map key, so the overlap does not clash in the map.
     */
    public static final int VERIFY_FOR_CHANGE_ACCOUNT = 101;
    public static final int BIND_FOR_CHANGE_ACCOUNT = 102;
    /**
     * Handled in the VERIFY group of onActivityResult: RESULT_OK or Authentication_SUCCESS leads
     * to onSucess, anything else to onCancel.
     */
    public static final int ANTISTOLEN_VERIFY = 11002;
    
    public static final String TASK = "task";
    public static final String LOGIN_GN_ACCOUNT = "LOGIN_GN_ACCOUNT";
    public static final String EXTRA_INFO = "extra_info";
    /**
     * Extra flag that getNewAmigoAccountInfoForChangeAccount and changeMainAccount set when the
     * login screen may accept an account other than the current one.
     */
    public static final String ALLOW_NEW_ACCOUNT_LOGIN = "allow_new_account_login";
    
    /**
     * Extra success result code. The login, bind and fingerprint branches of onActivityResult
     * treat it like RESULT_OK; the verify, token and authorization branches do not.
     */
    public static final int BIND_MOBILE_SUCCESS = 411;

    public static final String CHANNEL = "channel";
    public static final String HOST = "host";
    public static final String SHOW_REGISTER = "show_register";
    
    /**
     * Column names of the account status row at GIONEE_ACCOUTN_STATUES_URI. getUserCenterAccount
     * reads all four.
     */
    protected static final String ACCOUNT_COLUMN_USERNAME = "username";
    protected static final String ACCOUNT_COLUMN_STATUS = "status";
    protected static final String ACCOUNT_COLUMN_ENCRYPEDPK = "encrypedpk";
    protected static final String ACCOUNT_COLUMN_USERID = "userid";

    /**
     * Monitor paired with onServiceConnected. It is notified right after mGNAccountInterface is
     * set, so a thread waiting on it after bindService wakes once the binder arrives.
     */
    protected Object mLock = new Object();

    /**
     * AIDL proxy. It is set in onServiceConnected and cleared in onServiceDisconnected, and stays
     * null until the asynchronous bind completes.
     */
    protected GNAccountInterface mGNAccountInterface;
    protected GNAccountReceiver mGNAccountReceiver;
    protected GNAccountChangePhoneReceiver mGNAccountChangePhoneReceiver;
    /**
     * Receiver registered by registeLoginSyncListener. It is kept so the next call can unregister
     * it before registering a fresh one.
     */
    private GNAccountReceiver mLoginSyncReceiver;
    /**
     * Boolean meta-data keys in the account app's application info, read by isSupportKey. A
     * missing key reads as false.
     */
    protected static final String SUPPORT_STANDALONE= "SUPPORT_STANDALONE";
    protected static final String SUPPORT_FINGER_PRINCE_V2= "SUPPORT_FINGER_PRINCE_V2";
    protected static final String SUPPORT_GET_UR= "SUPPORT_GET_UR";
    protected static final String SUPPORT_UPLOAD_POTRAIT= "SUPPORT_UPLOAD_POTRAIT";

    /**
     * getLorvoTraAppid returns LORVOTRA_APP_ID while this is true and LORVOTRA_APP_ID_TEST while
     * it is false. Only initEnv changes it.
     */
    private static Boolean PRO_ENV = true;
	/**
	 * Channel shared by the authentication entry points. When it is non-empty it is passed to the
	 * token tasks as an extra argument. authentication, the three-argument authenticationV2 and
	 * the first authenticationLorvoTra reset it to "". The five-argument authenticationV2 leaves
	 * the last stored value in place.
	 */
	private static String mChannel = "";
	private static final String NOTIFYCATION_TYPE = "notifycation_type";
	public static final String IS_SHOW_SNSLOGIN = "isShowSNSLogin";
	public static final String IS_NEED_GET_TOKEN = "getToken";
    private static  final String LORVOTRA_APP_ID_TEST = "LORVOTRA_APP_ID_TEST_PLACEHOLDER";
    private static  final String LORVOTRA_APP_ID = "LORVOTRA_APP_ID_PLACEHOLDER";
    
    public static final String FLAG_SHOW_FULL_SCREEN = "flag_show_full_screen";
    public static final String FLAG_SHOW_WHEN_LOCKED = "flag_show_when_locked";
    public static final String FLAG_HIDE_FORGET_PASSWORD = "flag_hide_forget_password";
    public static final String FLAG_FINISH_WHEN_BACKGROUD = "flag_finish_when_backgroud";
    
    /**
     * Default code of the ErrorInfo sent with a cancel. hasError treats an "r" extra equal to this
     * value as no error.
     */
    public static final int LOGIN_CANCEL_ERROR = 91008;
    /**
     * Static, so calling setStatusBarColor through any reference changes the value every later
     * reader sees.
     */
    public static int mStatusBarColor = 0;
    
    public void setStatusBarColor(int statusBarColor) {        
        mStatusBarColor = statusBarColor;
    }
    
    /**
     * Returns the channel stored by the most recent authentication entry point, or "" after a
     * reset.
     */
    public static String getChannelId() {
    	return mChannel;
    }
    
    /**
     * Chooses between production and test. The test app id is used only when external storage is
     * mounted and the marker path exists under its root. If storage is not mounted, PRO_ENV keeps
     * its earlier value. Any Exception or Error during the check forces production.
     */
    private static void initEnv() {
        try {
            boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
            LogUtil.i(TAG, "SDCard exist=" + sdCardExist);
            if (sdCardExist) {
                String sdDirPath = Environment.getExternalStorageDirectory().getAbsolutePath();
                String path = sdDirPath + "/" + "account1234567890" + "test";
                if (new File(path).exists()) {
                    LogUtil.i(TAG, "file exist");
                    PRO_ENV = false;
                } else {
                    LogUtil.i(TAG, "file not exist");
                    PRO_ENV = true;
                }
                LogUtil.i(TAG, "GNAccountApplication.isPRO_ENV()=" + PRO_ENV);
            }
        } catch (Exception e) {
            PRO_ENV = true;
        } catch (Error e) {
            PRO_ENV = true;
        }
    }

    protected GioneeAccount() {
    }

    /**
     * Setup runs once, keyed on mContext: only a call made while mContext is still null starts the
     * log-server thread. Every call then stores its context, so all later queries and tasks use
     * the context from the latest call.
     */
    public static GioneeAccount getInstance(final Context context) {
        
        if(isFirstInit()) {
            initLogServerEnviroment(context);
        }
        
        mContext = context;
        return mInstance;
    }

    /**
     * Runs LogUtil.initServerEnviroment on a new thread so the caller of getInstance is not held
     * up. Nothing waits for it to finish.
     */
    private static void initLogServerEnviroment(final Context context){

        new Thread(new Runnable() {
            
            @Override
            public void run() {
                LogUtil.initServerEnviroment(context);
            }
        }).start();
    }

    /**
     * True only until the first getInstance call has stored a context.
     */
    private static boolean isFirstInit() {
        if (mContext == null) {
            return true;
        }
        return false;
    }
    
    /**
     * Binds to the service whose action is the AIDL interface name. It targets the account app
     * when that app is supported and this app's own package otherwise. The proxy arrives later
     * through mServiceConnection. A false return or an exception is only logged, which leaves
     * mGNAccountInterface null.
     */
    protected void bindService() {
        LogUtil.i(TAG, "bindService");
        try {
            Intent i = new Intent(GNAccountInterface.class.getName());
            if (isAmigoAccountSupport(mContext)) {
                i.setPackage("com.obtatec.account");
            } else {
                i.setPackage(mContext.getPackageName());
            }
            // BIND_AUTO_CREATE starts the target service if it is not already running. A copy of
            // the intent is what gets bound.
            boolean isBindSuccess = mContext.bindService(new Intent(i), mServiceConnection, Context.BIND_AUTO_CREATE);
            if (!isBindSuccess) {
                LogUtil.i(TAG, "bindService fail");
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.i(TAG, e.toString());
        }
    }

    protected ServiceConnection mServiceConnection = new ServiceConnection() {

        public void onServiceConnected(ComponentName className, IBinder service) {
            LogUtil.i(TAG, "onServiceConnected");
            // Setting the proxy and calling notify inside the same mLock block lets a thread
            // blocked in mLock.wait() see the new value. notify wakes only one waiting thread.
            synchronized (mLock) {
                mGNAccountInterface = GNAccountInterface.Stub.asInterface(service);
                mLock.notify();
            }
        }

        public void onServiceDisconnected(ComponentName className) {
            LogUtil.i(TAG, "onServiceDisconnected");
            // Cleared without taking the lock, so code using mGNAccountInterface has to handle
            // null after the service process goes away.
            mGNAccountInterface = null;
        }

    };

    /**
     * Reads the status column of the first row; "login" means logged in. Any other value closes
     * the cursor and hands over to isAccountLoginValidation, which reads the same provider again.
     * A missing provider, null cursor, empty result or missing column throws inside the try and
     * returns false.
     */
    public boolean isAccountLogin() {
        Cursor cursor = null;
        try {
            Uri uri = Uri.parse(GIONEE_ACCOUTN_STATUES_URI);
            cursor = mContext.getContentResolver().query(uri, null, null, null, null);
            cursor.moveToFirst();
            String status = cursor.getString(cursor.getColumnIndex("status"));
            if ("login".equals(status)) {
                return true;
            }
            
            // Closing the cursor here, before the second query, keeps only one cursor open.
            // Setting it to null stops the finally block from closing it a second time.
            if(cursor != null){
                cursor.close();
                cursor = null;
            }
            return isAccountLoginValidation();
        } catch (Exception e) {
            LogUtil.e(TAG, e.toString());
            return false;
        } finally{
            if(cursor != null){
                cursor.close();
                cursor = null;
            }
        }
    }

    /**
     * Non-blocking variant. The provider is read on a new thread and the outcome is posted to
     * mContext's main looper, so the listener always runs on the main thread. It gets
     * onSucess(null) when logged in, onCancel(null) otherwise, and onError with the exception on
     * any failure.
     */
    public void isAccountLogin(final LoginResultListener loginResultListener) {
        new Thread(new Runnable() {
            public void run() {
                Cursor cursor = null;
                try {
                    Uri uri = Uri.parse(GIONEE_ACCOUTN_STATUES_URI);
                    cursor = mContext.getContentResolver().query(uri, null, null, null, null);
                    cursor.moveToFirst();
                    String status = cursor.getString(cursor.getColumnIndex("status"));
                    if ("login".equals(status)) {
                        new Handler(mContext.getMainLooper()).post(new Runnable() {
                            
                            @Override
                            public void run() {
                                loginResultListener.onSucess(null);
                            }
                        });
                    } else {
                        new Handler(mContext.getMainLooper()).post(new Runnable() {
                            
                            @Override
                            public void run() {
                                loginResultListener.onCancel(null);
                            }
                        });
                    }
                } catch (final Exception e) {
                    LogUtil.e(TAG, e.toString());
                    new Handler(mContext.getMainLooper()).post(new Runnable() {
                        
                        @Override
                        public void run() {
                            loginResultListener.onError(e);
                        }
                    });
                } finally{
                    if(cursor != null){
                        cursor.close();
                        cursor = null;
                    }
                }
            }
        }).start();
    }

    /**
     * The same single-row status check as isAccountLogin, without a fallback. Any failure reads as
     * not logged in.
     */
    public boolean isAccountLoginValidation() {
        Cursor cursor = null;
        try {
            Uri uri = Uri.parse(GIONEE_ACCOUTN_STATUES_URI);
            cursor = mContext.getContentResolver().query(uri, null, null, null, null);
            cursor.moveToFirst();
            String status = cursor.getString(cursor.getColumnIndex("status"));
            if ("login".equals(status)) {
                return true;
            }
            return false;
        } catch (Exception e) {
            LogUtil.e(TAG, e.toString());
            return false;
        } finally{
            if(cursor != null){
                cursor.close();
                cursor = null;
            }
        }
    }

    /**
     * With a supported account app, the provider's status decides; the query goes through
     * mContext, not ctx. Without one, the SDK's local store counts as logged in whenever it holds
     * a non-null user id.
     */
    public boolean isMainAccountLogin(final Context ctx) {
        if (isAmigoAccountSupport(ctx)) {
            Cursor cursor = null;
            try {
                Uri uri = Uri.parse(GIONEE_ACCOUTN_STATUES_URI);
                cursor = mContext.getContentResolver().query(uri, null, null, null, null);
                cursor.moveToFirst();
                String status = cursor.getString(cursor.getColumnIndex("status"));
                if ("login".equals(status)) {
                    return true;
                }
                return false;
            } catch (Exception e) {
                e.printStackTrace();
                LogUtil.i(TAG, e.toString());
                return false;
            }finally{
                if(cursor != null){
                    cursor.close();
                    cursor = null;
                }
            }
        } else {
            if (GNAccountSDKApplication.getInstance().getUser_id() != null) {
                return true;
            }
            return false;
        }
    }

    /**
     * Reads the int "status" column. Only FP_BINDED counts as bound; query failures read as
     * unbound.
     */
    public boolean isFingerPrintBinded() {
        Cursor cursor = null;
        try {
            Uri uri = Uri.parse(GIONEE_ACCOUTN_FINGER_PRINTSTATUES_URI);
            cursor = mContext.getContentResolver().query(uri, null, null, null, null);
            cursor.moveToFirst();
            int status = cursor.getInt(cursor.getColumnIndex("status"));
            if (status == FP_BINDED) {
                return true;
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.i(TAG, e.toString());
            return false;
        } finally{
            if(cursor != null){
                cursor.close();
                cursor = null;
            }
        }
    }

    /**
     * Sends an update with empty ContentValues; what "bound" means is left to the provider.
     * Failures are logged and dropped, so the caller cannot tell whether the update took effect.
     */
    public void setFingerPrintBinded() {
        try {
            Uri uri = Uri.parse(GIONEE_ACCOUTN_FINGER_PRINTSTATUES_URI);
            mContext.getContentResolver().update(uri, new ContentValues(), null, null);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.i(TAG, e.toString());
        }
    }

    /**
     * Issues a delete on the fingerprint provider to clear the bound state. Failures are logged
     * and dropped.
     */
    public void clearFingerPrintBindedStatus() {
        try {
            Uri uri = Uri.parse(GIONEE_ACCOUTN_FINGER_PRINTSTATUES_URI);
            mContext.getContentResolver().delete(uri, null, null);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.i(TAG, e.toString());
        }
    }

    /**
     * Returns the username (phone) column of the status row, turning "" into null, so callers get
     * either a non-empty name or null. isTnLogin depends on this mapping.
     */
    public String getUsername() {
        Cursor cursor = null;
        try {
            Uri uri = Uri.parse(GIONEE_ACCOUTN_STATUES_URI);
            cursor = mContext.getContentResolver().query(uri, null, null, null, null);
            cursor.moveToFirst();
            String username = cursor.getString(cursor.getColumnIndex(ACCOUNT_COLUMN_USERNAME));
            if(TextUtils.isEmpty(username)){
                return null;
            }
            return username;
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.i(TAG, e.toString());
            return null;
        }finally{
            if(cursor != null){
                cursor.close();
                cursor = null;
            }
        }
    }

    /**
     * Chooses where the main account's name comes from: the SDK's local store when the account app
     * is not supported, the provider otherwise.
     */
    public String getMainAccountTn(final Context context) {
        if (!isAmigoAccountSupport(context)) {
            return GNAccountSDKApplication.getInstance().getUsername();
        }
        return getUsername();
    }

    /**
     * Same source choice as getMainAccountTn, applied to the user id.
     */
    public String getMainAccountUserId(final Context context) {
        if (!isAmigoAccountSupport(context)) {
            return GNAccountSDKApplication.getInstance().getUser_id();
        }
        return getUserId();
    }

    /**
     * Reads the "emailname" column. An empty value or any failure returns null.
     */
    public String getEmailname() {
        Cursor cursor = null;
        try {
            Uri uri = Uri.parse(GIONEE_ACCOUTN_STATUES_URI);
            cursor = mContext.getContentResolver().query(uri, null, null, null, null);
            cursor.moveToFirst();
            String username = cursor.getString(cursor.getColumnIndex("emailname"));
            if(TextUtils.isEmpty(username)){
                return null;
            }
            return username;
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.i(TAG, e.toString());
            return null;
        }finally{
            if(cursor != null){
                cursor.close();
                cursor = null;
            }
        }
    }
    
    /**
     * Parses the JSON "value" column of the per-uid row. Keys u, e and tn are copied only when
     * present; absent keys leave those fields null. Example: {"u":"a1","tn":"b2"} gives U "a1", Tn
     * "b2" and E null. An empty value, malformed JSON or a failed query returns null.
     */
    public AccountInfoMainRowEntity getUserMainInfo(String uid){
        AccountInfoMainRowEntity accountInfoMainRowEntity = null;
        Cursor cursor = null;
        try {
            Uri uri = Uri.parse(GIONEE_ACCOUTN_STATUES_BY_UID_URI);
            cursor = mContext.getContentResolver().query(uri, null, uid, null, null);
            cursor.moveToFirst();
            String value = cursor.getString(cursor.getColumnIndex("value"));
            if(TextUtils.isEmpty(value)){
                return null;
            }
            accountInfoMainRowEntity = new AccountInfoMainRowEntity();
            JSONObject o = new JSONObject(value);
            if(o.has(U)){
                accountInfoMainRowEntity.setU(o.getString(U));
            }
            if(o.has("e")){
                accountInfoMainRowEntity.setE(o.getString("e"));
            }
            if(o.has(TN)){
                accountInfoMainRowEntity.setTn(o.getString(TN));
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.i(TAG, e.toString());
            return null;
        }finally{
            if(cursor != null){
                cursor.close();
                cursor = null;
            }
        }
        return accountInfoMainRowEntity;
    }

    /**
     * Builds a LoginInfo from the status row, preferring the phone name over the email name. The
     * uid is set before the names are checked. When both names are empty, or on any failure, it
     * returns null, which callers treat as having no account they can verify.
     */
    LoginInfo getPhoneOrEmailLoginInfo() {
        LoginInfo li = new LoginInfo();
        Cursor cursor = null;
        try {
            Uri uri = Uri.parse(GIONEE_ACCOUTN_STATUES_URI);
            cursor = mContext.getContentResolver().query(uri, null, null, null, null);
            cursor.moveToFirst();
            String phoneName = cursor.getString(cursor.getColumnIndex(ACCOUNT_COLUMN_USERNAME));
            String emailName = cursor.getString(cursor.getColumnIndex("emailname"));
            String userId = cursor.getString(cursor.getColumnIndex(ACCOUNT_COLUMN_USERID));
            li.setUid(userId);
            if (!TextUtils.isEmpty(phoneName)) {
                li.setName(phoneName);
                return li;
            } else if (!TextUtils.isEmpty(emailName)) {
                li.setName(emailName);
                return li;
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.i(TAG, e.toString());
            return null;
        }finally{
            if(cursor != null){
                cursor.close();
                cursor = null;
            }
        }
        return null;
    }

    public LoginInfo getFpBindedLoginInfo() {
        return getPhoneOrEmailLoginInfo();
    }

    public String getUserId() {
        Cursor cursor = null;
        try {
            Uri uri = Uri.parse(GIONEE_ACCOUTN_STATUES_URI);
            cursor = mContext.getContentResolver().query(uri, null, null, null, null);
            cursor.moveToFirst();
            String userId = cursor.getString(cursor.getColumnIndex(ACCOUNT_COLUMN_USERID));
            if(TextUtils.isEmpty(userId)){
                return null;
            }
            return userId;
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.i(TAG, e.toString());
            return null;
        }finally{
            if(cursor != null){
                cursor.close();
                cursor = null;
            }
        }
    }

    /**
     * Starts the account app's login activity for a result. The result goes to the caller's own
     * activity under the caller's request code and never passes through the listener map.
     */
    public void login(Activity activity, int requestCode) {
        Intent intent = new Intent();
        intent.setClassName(GIONEE_ACCOUTN_PACKAGE_NAME, GIONEE_ACCOUTN_PACKAGE_NAME + LOGIN_ACTIVITY_NAME);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Wraps the phone number as {"tel_no":"..."} under the ACCOUNT extra and opens the account
     * app's authentication activity. The result returns to the caller's activity.
     */
    public void authenticate(String telNo, Activity activity, int requestCode) {
        Intent intent = new Intent();
        intent.setClassName(GIONEE_ACCOUTN_PACKAGE_NAME, GIONEE_ACCOUTN_PACKAGE_NAME + AUTHENTICATE_ACTIVITY_NAME);
        String account = "{\"tel_no\":\"" + telNo + "\"}";
        intent.putExtra(ACCOUNT, account);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Stores appId in mAppId and the listener under OPEN_CHANGE_ACCOUNT_ACTIVITY. On RESULT_OK,
     * that group of onActivityResult passes the raw "accountStatus" extra to onSucess.
     */
    public void openChangeAccountActivity(Context context, String appId, LoginResultListener listener){
        mAppId = appId;
        GioneeAccountBaseListenerMap.put(OPEN_CHANGE_ACCOUNT_ACTIVITY, listener);
        Intent intent = new Intent(context, AssistActivity.class);
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a non-Activity
        // context. The same check comes before most launches below.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(TASK, OPEN_CHANGE_ACCOUNT_ACTIVITY);
        intent.putExtra(APPID, appId);
        context.startActivity(intent);
    }
    
    /**
     * Runs GetLoginInfoTask on mContext with an empty-string argument; the task reports to the
     * listener.
     */
    public void getLoginInfo(GetLoginInfoListener listener) {
        new GetLoginInfoTask(listener, mContext).execute("");
    }
    
    /**
     * Uses the provider-backed GetLoginInfoTask when the account app is supported, and
     * GetMainLoginInfoTask on the local store otherwise. If starting the second task throws, the
     * error is only printed and the listener may never hear back.
     */
    public void getMainLoginInfo(Context context, GetLoginInfoListener listener) {
        if(isAmigoAccountSupport(context)){
            new GetLoginInfoTask(listener, mContext).execute("");
        } else {
            try {
                new GetMainLoginInfoTask(listener, mContext).execute("");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Logout that reports nothing back: it starts the business activity with task id LOGIN_OUT and
     * the uid under "u". Failures such as the account app being absent are only printed.
     */
    public void callLoginOut(Context context, String uid) {
        try {
            Intent intent = new Intent();
            intent.setClassName(GIONEE_ACCOUTN_PACKAGE_NAME, GIONEE_ACCOUTN_PACKAGE_NAME + BUSSINESSACTIVITY_ACTIVITY_NAME);
            Bundle b = new Bundle();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            b.putInt(TASK_ID, LOGIN_OUT);
            b.putString(U, uid);
            intent.putExtras(b);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * An account app newer than SUPPORT_VERSION_CODE runs logout through AssistActivity. The
     * result then reaches the listener through the CALL_LOGOUT branch, which succeeds only on
     * Authentication_SUCCESS. Older apps get the direct LOGIN_OUT launch followed at once by
     * onSucess, without waiting for the outcome. Any exception leads to onCancel.
     */
    public void callLoginOut(Context context, String uid, VerifyListener listener) {
        try{
            if(isAmigoAccountLargerThan3_1_1(context)){
                LogUtil.i("isAmigoAccountSupport");
                GioneeAccountBaseListenerMap.put(CALL_LOGOUT, listener);
                Intent intent = new Intent(context, AssistActivity.class);
                intent.putExtra(TASK, CALL_LOGOUT);
                if (!(context instanceof Activity)) {
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
                GioneeAccountBaseListenerMap.put(CALL_LOGOUT, listener);
            } else {
                LogUtil.i("AmigoAccount is not Support");
                Intent intent = new Intent();
                intent.setClassName(GIONEE_ACCOUTN_PACKAGE_NAME, GIONEE_ACCOUTN_PACKAGE_NAME + BUSSINESSACTIVITY_ACTIVITY_NAME);
                Bundle b = new Bundle();
                if (!(context instanceof Activity)) {
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                b.putInt(TASK_ID, LOGIN_OUT);
                b.putString(U, uid);
                intent.putExtras(b);
                context.startActivity(intent);
                listener.onSucess(null);
            }
        }catch (Exception e){
            LogUtil.e("e");
            listener.onCancel(null);
        }
    }

    /**
     * Asks the account app to log in with uid and passkey through the business activity (task id
     * AUTO_LOGIN). It does nothing unless GioneeUtil.isGionee() returns true, and launch failures
     * are only printed.
     */
    public void callPhoneAutoLoginTask(Context context, String u, String pk) {
        try {
            if(!GioneeUtil.isGionee()){
                return;
            }
            Intent intent = new Intent();
            intent.setClassName(GIONEE_ACCOUTN_PACKAGE_NAME, GIONEE_ACCOUTN_PACKAGE_NAME + BUSSINESSACTIVITY_ACTIVITY_NAME);
            Bundle b = new Bundle();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            b.putInt(TASK_ID, AUTO_LOGIN);
            b.putString(U, u);
            b.putString(PK, pk);
            intent.putExtras(b);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same login through CallLoginTask with arguments (appid, u, pk). Without a supported account
     * app, the task is pointed at this app's own package so it uses the embedded SDK. Exceptions
     * and Errors are printed and the listener hears nothing.
     */
    public void callPhoneAutoLoginTask(Context context, String appid, String u, String pk, ResultListener resultListener) {
        try {
            if(isAmigoAccountSupport(context)){
                new CallLoginTask(resultListener, context).execute(appid, u, pk);
            } else {
                CallLoginTask callLoginTask = new CallLoginTask(resultListener, context);
                callLoginTask.setPackageName(context.getPackageName());
                callLoginTask.execute(appid, u, pk);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        }
    }

    /**
     * Only a supported account app can sync. Otherwise onFail(null) is reported immediately.
     */
    public void syncMainAccount(Context context, String appid, ResultListener resultListener) {
        try {
            if(isAmigoAccountSupport(context)){
                new SyncMainAccountTask(resultListener, context).execute(appid);
            } else {
                resultListener.onFail(null);
            }
        } catch (Exception e) {
            LogUtil.e(e);
        } catch (Error e) {
            LogUtil.e(e);
        }
    }

    /**
     * Starts the business activity with task id LOGIN, the password under "pt" and the name under
     * "tn". It is skipped unless GioneeUtil.isGionee() returns true.
     */
    public void callPhoneLoginTask(Context context, String pt, String tn) {
        try {
            if(!GioneeUtil.isGionee()){
                return;
            }
            Intent intent = new Intent();
            intent.setClassName(GIONEE_ACCOUTN_PACKAGE_NAME, GIONEE_ACCOUTN_PACKAGE_NAME + BUSSINESSACTIVITY_ACTIVITY_NAME);
            Bundle b = new Bundle();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            b.putInt(TASK_ID, LOGIN);
            b.putString(PT, pt);
            b.putString(TN, tn);
            intent.putExtras(b);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Three outcomes. Logged in with a phone or email name: that account is verified and then
     * completed. Logged in without such a name: the bind screen opens (BIND_MOBILE_AQMM). Logged
     * out: login opens (START_LOGIN_AQMM). Both UI paths finish in the first group of
     * onActivityResult, and any exception here becomes onCancel.
     */
    public void getAmigoAccountInfoForAQMM(final Context context, final GetAmigoAccountInfoListener listener) {
        try {
            if (isAccountLogin()) {
                final LoginInfo phoneOrEmailLoginInfo = getPhoneOrEmailLoginInfo();
                if (phoneOrEmailLoginInfo != null) {
                    verify(context, phoneOrEmailLoginInfo, new VerifyListener() {
                        public void onSucess(Object o) {
                            listener.onComplete(phoneOrEmailLoginInfo);
                        }

                        public void onCancel(Object o) {
                            listener.onCancel(null);
                        }
                    });
                } else {
                    Intent intent = new Intent(context, AssistActivity.class);
                    intent.putExtra(GioneeAccount.TASK, BIND_MOBILE_AQMM);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    // The listener goes into the map after startActivity returns. onActivityResult
                    // later finds it under the same code.
                    GioneeAccountBaseListenerMap.put(BIND_MOBILE_AQMM, listener);
                }
            } else {
                Intent intent = new Intent(context, AssistActivity.class);
                intent.putExtra(GioneeAccount.TASK, START_LOGIN_AQMM);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                GioneeAccountBaseListenerMap.put(START_LOGIN_AQMM, listener);
            }
        } catch (final Exception e) {
            listener.onCancel(e);
        }
    }

    /**
     * Sends a result from the account UI back to the listener stored under requestCode. Each case
     * group sets what counts as success, casts the stored listener to the type it expects, and may
     * start a token task instead of answering directly. Unknown codes are ignored, and no entry is
     * removed from the map.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtil.i("requestCode=" + requestCode + ",resultCode=" + resultCode);
        try{
            switch (requestCode) {
            case BIND_MOBILE:
            case START_LOGIN:
            case START_LOGIN_AQMM:
            case BIND_MOBILE_AQMM:
            case START_LOGIN_AMIGO_ACCOUNT_APK:
                // Only this group checks for a missing listener before using it. The other groups
                // rely on the outer catch.
                GioneeAccountBaseListener baseListener = GioneeAccountBaseListenerMap.get(requestCode);
                if(baseListener == null){
                    LogUtil.e("GioneeAccountBaseListener is null");
                    return;
                }
                // Success here means RESULT_OK or BIND_MOBILE_SUCCESS. Any other code is treated
                // as a cancel or an error.
                if ((Success != resultCode) && (BIND_MOBILE_SUCCESS != resultCode)) {
                    LogUtil.i("requestCode is faile");
                    // The listener's runtime type picks which callback runs. Each call fetches the
                    // listener from the map again under requestCode.
                    if (baseListener instanceof GetAmigoAccountInfoListener) {
                        LogUtil.i("GetAmigoAccountInfoListener onCancel");
                        ((GetAmigoAccountInfoListener) GioneeAccountBaseListenerMap.get(requestCode)).onCancel(null);
                    } else if (baseListener instanceof BindPhoneListener) {
                        LogUtil.i("BindPhoneListener onCancel");
                        ((BindPhoneListener) GioneeAccountBaseListenerMap.get(requestCode)).onCancel(null);
                    } else if (baseListener instanceof LoginResultListener) {
                        LogUtil.i("LoginResultListener onCancel");
                        // A cancel carries ErrorInfo(LOGIN_CANCEL_ERROR). When the data has an "r"
                        // extra with another value, that value replaces the code and onError is
                        // used instead. Example: r=7 gives onError with code 7; r missing or equal
                        // to 91008 gives onCancel with 91008.
                        ErrorInfo errorInfo = new ErrorInfo(LOGIN_CANCEL_ERROR);
                        if(hasError(data)){
                            errorInfo.setCode(data.getIntExtra("r", LOGIN_CANCEL_ERROR));
                            ((LoginResultListener) GioneeAccountBaseListenerMap.get(requestCode)).onError(errorInfo);
                        } else {
                            ((LoginResultListener) GioneeAccountBaseListenerMap.get(requestCode)).onCancel(errorInfo);
                        }
                    }

                } else {
                    // Name and uid are read fresh from the provider after the screen has closed,
                    // preferring phone over email, so the listener sees the account now logged in.
                    LoginInfo loginInfo = new LoginInfo();
                    if (!TextUtils.isEmpty(getUsername())) {
                        loginInfo.setName(getUsername());
                    } else if (!TextUtils.isEmpty(getEmailname())) {
                        loginInfo.setName(getEmailname());
                    }
                    loginInfo.setUid(getUserId());

                    if (baseListener instanceof GetAmigoAccountInfoListener) {
                        LogUtil.i("GetAmigoAccountInfoListener:" + loginInfo.toString());

                        ((GetAmigoAccountInfoListener) GioneeAccountBaseListenerMap.get(requestCode)).onComplete(loginInfo);
                    } else if (baseListener instanceof BindPhoneListener) {
                        LogUtil.i("BindPhoneListener:" + loginInfo.toString());
                        ((BindPhoneListener) GioneeAccountBaseListenerMap.get(requestCode)).onSucess(loginInfo);
                    } else if (baseListener instanceof LoginResultListener) {
                        LogUtil.i("LoginResultListener:" + loginInfo.toString());
                        // If the built info has no token and an app id was recorded earlier, a
                        // LoginResultListener gets its answer from GetGioneeTokenTaskV2 for
                        // mAppId. With no recorded app id it gets the plain LoginInfo.
                        if(TextUtils.isEmpty(loginInfo.getToken()) && !TextUtils.isEmpty(mAppId)){
                            new GetGioneeTokenTaskV2((LoginResultListener) GioneeAccountBaseListenerMap.get(requestCode),  mContext).execute(mAppId);
                        } else {
                            ((LoginResultListener) GioneeAccountBaseListenerMap.get(requestCode)).onSucess(loginInfo);
                        }
                    }
                }
                break;
            case VERIFY:
            case VERIFY_SECRET:
            case ANTISTOLEN_VERIFY:
                // Verification passes on RESULT_OK or Authentication_SUCCESS; anything else is
                // onCancel(null). A missing or wrongly typed listener throws here, and the outer
                // catch only logs it.
                if ((Success == resultCode) || (Authentication_SUCCESS == resultCode)) {
                    ((VerifyListener) GioneeAccountBaseListenerMap.get(requestCode)).onSucess(null);
                } else {
                    ((VerifyListener) GioneeAccountBaseListenerMap.get(requestCode)).onCancel(null);
                }
                break;
            // Token request after login. RESULT_OK fetches a token for mAppId with the task that
            // matches the listener type. ERROR_VERSION_NOT_SUPPORT goes straight to onError. Any
            // other code still fetches a token when a phone-named account is now logged in, and
            // cancels otherwise.
            case GET_TOKEN:
                if(GioneeAccountBaseListenerMap.get(requestCode) == null){
                    LogUtil.e("getTokenlistener is null");
                    return;
                }
                if ((Success == resultCode)) {
                    if(GioneeAccountBaseListenerMap.get(requestCode) instanceof LoginResultListener){
                        new GetGioneeTokenTaskV2(((LoginResultListener) GioneeAccountBaseListenerMap.get(requestCode)),
                                mContext).execute(mAppId);
                    }else{
                        new GetGioneeTokenTask(((GioneeTokenListener) GioneeAccountBaseListenerMap.get(requestCode)),
                                mContext).execute(mAppId);
                    }
                } else if(GioneeAccount.ERROR_VERSION_NOT_SUPPORT == resultCode){
                    if(GioneeAccountBaseListenerMap.get(requestCode) instanceof LoginResultListener){
                        ((LoginResultListener) GioneeAccountBaseListenerMap.get(requestCode)).onError(GioneeAccount.ERROR_VERSION_NOT_SUPPORT);
                    }else{
                        ((GioneeTokenListener) GioneeAccountBaseListenerMap.get(requestCode)).onError(GioneeAccount.ERROR_VERSION_NOT_SUPPORT);
                    }
                }
                else {
                    if(GioneeAccountBaseListenerMap.get(requestCode) instanceof LoginResultListener){
                        // The user may have logged in even though the result was not a success, so
                        // isTnLogin checks the provider again before cancelling.
                        if(isTnLogin()){
                            new GetGioneeTokenTaskV2((LoginResultListener) GioneeAccountBaseListenerMap.get(requestCode),
                                    mContext).execute(mAppId);
                        } else {
                        ((LoginResultListener) GioneeAccountBaseListenerMap.get(requestCode)).onCancel(null);
                        }
                    }else{
                        if(isTnLogin()){
                            new GetGioneeTokenTask(((GioneeTokenListener) GioneeAccountBaseListenerMap.get(requestCode)),
                                    mContext).execute(mAppId);
                        } else {
                        ((GioneeTokenListener) GioneeAccountBaseListenerMap.get(requestCode)).onCancel(null);
                        }
                    }
                }
                break;
            // Fingerprint flows mark the fingerprint state bound before calling onComplete, so
            // isFingerPrintBinded already reads true when the listener runs.
            case START_LOGIN_FP:
            case BIND_MOBILE_FP:
                if ((Success != resultCode) && (BIND_MOBILE_SUCCESS != resultCode)) {
                    ((GetAmigoAccountInfoListener) GioneeAccountBaseListenerMap.get(requestCode)).onCancel(null);
                } else {
                    LoginInfo loginInfo = new LoginInfo();
                    if (!TextUtils.isEmpty(getUsername())) {
                        loginInfo.setName(getUsername());
                    } else if (!TextUtils.isEmpty(getEmailname())) {
                        loginInfo.setName(getEmailname());
                    }
                    loginInfo.setUid(getUserId());
                    setFingerPrintBinded();
                    ((GetAmigoAccountInfoListener) GioneeAccountBaseListenerMap.get(requestCode)).onComplete(loginInfo);
                }
                break;
            // Bind before a profile read or write. On onSucess, the stored BindPhoneListener goes
            // on to run the profile task.
            case BIND_MOBILE_GUP:
            case BIND_MOBILE_SUP:
                if ((Success != resultCode) && (BIND_MOBILE_SUCCESS != resultCode)) {
                    ((BindPhoneListener) GioneeAccountBaseListenerMap.get(requestCode)).onCancel(null);
                } else {
                    ((BindPhoneListener) GioneeAccountBaseListenerMap.get(requestCode)).onSucess(null);
                }
                break;
            // Same success test as the bind groups, but onSucess(null) carries no account data.
            case LOGIN_GUP:
            case LOGIN_SUP:
                if ((Success != resultCode) && (BIND_MOBILE_SUCCESS != resultCode)) {
                    ((LoginResultListener) GioneeAccountBaseListenerMap.get(requestCode)).onCancel(null);
                } else {
                    ((LoginResultListener) GioneeAccountBaseListenerMap.get(requestCode)).onSucess(null);
                }
                break;
            case BIND_MOBILE_GT:
                if ((Success != resultCode) && (BIND_MOBILE_SUCCESS != resultCode)) {
                    ((BindPhoneListener) GioneeAccountBaseListenerMap.get(requestCode)).onCancel(null);
                } else {
                    ((BindPhoneListener) GioneeAccountBaseListenerMap.get(requestCode)).onSucess(null);
                }
                break;
            // On RESULT_OK, the authorization screens pass the raw "accountStatus" extra string to
            // onSucess; a null data intent then throws and is only logged. Failures follow the
            // same cancel/error rule as the login group.
            case GET_TOKEN_AUTHORIZATION_UNLOGIN:
            case GET_TOKEN_AUTHORIZATION_LOGIN:
            case GET_TOKEN_AUTHORIZATION_LOGIN_LOCAL:
            case OPEN_CHANGE_ACCOUNT_ACTIVITY:
            case GET_TOKEN_LOGIN_RESULT:
            case LOCAL_AUTHORIZATION:
            case GET_TOKEN_AUTHORIZATION_LOGIN2:
            case LOCAL_AUTHORIZATION2:
                if ((Success == resultCode)) {
                    String auAccountStatus = data.getStringExtra("accountStatus");
                    ((LoginResultListener) GioneeAccountBaseListenerMap.get(requestCode)).onSucess(auAccountStatus);
                }else{
                    ErrorInfo errorInfo = new ErrorInfo(LOGIN_CANCEL_ERROR);
                    if(hasError(data)){
                        errorInfo.setCode(data.getIntExtra("r", LOGIN_CANCEL_ERROR));
                        ((LoginResultListener) GioneeAccountBaseListenerMap.get(requestCode)).onError(errorInfo);
                    }else {
                        ((LoginResultListener) GioneeAccountBaseListenerMap.get(requestCode)).onCancel(errorInfo);
                    }
                }
                break;
            // Main-account flows parse the "accountStatus" string into a LoginInfo. If it has no
            // token, one is fetched for mAppId with the task that matches the listener type; if it
            // has one, onSucess gets the parsed info. A parse failure becomes onCancel(null).
            case GET_TOKEN_AUTHORIZATION_MAIN_UNLOGIN:
            case GET_TOKEN_LOGIN_MAIN_RESULT:
            case LOCAL_AUTHORIZATION_MAIN_LOGINING:
                {
                    if ((Success == resultCode)) {
                        try{
                            String auAccountStatus = data.getStringExtra("accountStatus");
                            LoginInfo loginInfo = GioneeUtil.getTnLoginInfo(auAccountStatus);
                            if(TextUtils.isEmpty(loginInfo.getToken())){
                                if(GioneeAccountBaseListenerMap.get(requestCode) instanceof LoginResultListener){
                                    new GetGioneeTokenTaskV2((LoginResultListener) GioneeAccountBaseListenerMap.get(requestCode),
                                            mContext).execute(mAppId);
                                }else{
                                    new GetGioneeTokenTask(((GioneeTokenListener) GioneeAccountBaseListenerMap.get(requestCode)),
                                            mContext).execute(mAppId);
                                }
                            }else {
                                ((LoginResultListener) GioneeAccountBaseListenerMap.get(requestCode)).onSucess(loginInfo);
                            }
                            LogUtil.i("LoginResultListener:" + loginInfo.toString());
                        } catch (Exception e){
                            LogUtil.e(e);
                            ((LoginResultListener) GioneeAccountBaseListenerMap.get(requestCode)).onCancel(null);
                        }
                    } else {
                        ErrorInfo errorInfo = new ErrorInfo(LOGIN_CANCEL_ERROR);
                        if(hasError(data)){
                            errorInfo.setCode(data.getIntExtra("r", LOGIN_CANCEL_ERROR));
                            ((LoginResultListener) GioneeAccountBaseListenerMap.get(requestCode)).onError(errorInfo);
                        }else {
                            ((LoginResultListener) GioneeAccountBaseListenerMap.get(requestCode)).onCancel(errorInfo);
                        }
                    }
                }
                break;
            // Logout confirmation succeeds only on Authentication_SUCCESS. RESULT_OK counts as a
            // cancel here.
            case CALL_LOGOUT:
                if (Authentication_SUCCESS == resultCode) {
                    ((VerifyListener) GioneeAccountBaseListenerMap.get(requestCode)).onSucess(null);
                } else {
                    ((VerifyListener) GioneeAccountBaseListenerMap.get(requestCode)).onCancel(null);
                }
                break;
            }
        } catch (Exception e){
            LogUtil.e(e);
        }
    }

    /**
     * True only when data holds an "r" extra whose value differs from LOGIN_CANCEL_ERROR. A null
     * intent, a missing extra, or r equal to 91008 all mean a plain cancel.
     */
    private boolean hasError(Intent data) {
        if(data != null && data.hasExtra("r")){
            if(data.getIntExtra("r", LOGIN_CANCEL_ERROR) != LOGIN_CANCEL_ERROR){
                return true;
            } 
        }
        return false;
    }

    /**
     * Always opens the bind screen. The result comes back through the BIND_MOBILE group, and this
     * listener replaces any other already waiting under that code.
     */
    public void bindPhone(final Context context, final GetAmigoAccountInfoListener listener) {
        Intent intent = new Intent(context, AssistActivity.class);
        intent.putExtra(GioneeAccount.TASK, BIND_MOBILE);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        GioneeAccountBaseListenerMap.put(BIND_MOBILE, listener);
    }

    /**
     * Answers at once when logged in with a name: a Phone for a phone name, otherwise an Email.
     * Logged in without either name opens the bind screen; logged out opens login. Both UI routes
     * deliver the provider's name and uid on success. There is no check that the account app is
     * supported.
     */
    public void getAmigoAccountInfo(final Context context, final GetAmigoAccountInfoListener listener) {
        if (isAccountLogin()) {
            if (!TextUtils.isEmpty(getUsername())) {
                Phone phone = new Phone();
                phone.setName(getUsername());
                phone.setUid(getUserId());
                listener.onComplete(phone);
            } else if (!TextUtils.isEmpty(getEmailname())) {
                Email email = new Email();
                email.setName(getEmailname());
                email.setUid(getUserId());
                listener.onComplete(email);
            } else {
                Intent intent = new Intent(context, AssistActivity.class);
                intent.putExtra(GioneeAccount.TASK, BIND_MOBILE);
                if (!(context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
                GioneeAccountBaseListenerMap.put(BIND_MOBILE, listener);
            }
        } else {
            Intent intent = new Intent(context, AssistActivity.class);
            intent.putExtra(GioneeAccount.TASK, START_LOGIN);
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
            GioneeAccountBaseListenerMap.put(START_LOGIN, listener);
        }
    }
    
    /**
     * Always opens the login screen, even when an account is already logged in. The result arrives
     * through the START_LOGIN group.
     */
    public void login(Context context, GetAmigoAccountInfoListener listener){
        Intent intent = new Intent(context, AssistActivity.class);
        intent.putExtra(GioneeAccount.TASK, START_LOGIN);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        GioneeAccountBaseListenerMap.put(START_LOGIN, listener);
    }

    /**
     * Verifies the given account in full-screen mode, then reads the provider again. If a
     * phone-named account with a uid different from info's is now logged in, that account is
     * reported directly. Otherwise the new-account login screen opens and its result is forwarded.
     * info must carry a uid, because it is compared with equals.
     */
    public void changeBindedAmigoAccountInfo(final Context context, final LoginInfo info, final ChangeBindedAmigoAccountInfoListener listener) {
    	verifyForChangeAccount(context, info, new VerifyListener() {
    		public void onSucess(Object o) {
    			final String uid = getUserId();
    			final String tn = getUsername();
    			
    			if(!TextUtils.isEmpty(tn) && !TextUtils.isEmpty(uid) && !info.getUid().equals(uid)){
    				LoginInfo loginInfo = new LoginInfo();
    				loginInfo.setUid(uid);
    				loginInfo.setName(tn);
    				listener.onComplete(loginInfo);
    			} else {
    				getNewAmigoAccountInfoForChangeAccount(context, new GetAmigoAccountInfoListener() {

    					public void onCancel(Object o) {
    						listener.onCancel(null);

    					}

    					public void onComplete(Object o) {
    						listener.onComplete(o);
    					}
    				});
    			}
    		}

    		public void onCancel(Object o) {
    			listener.onCancel(null);
    		}
    	});
    }

    /**
     * Opens login with new accounts allowed, tagged with BIND_FOR_CHANGE_ACCOUNT in TASK_INFO. The
     * START_LOGIN_AMIGO_ACCOUNT_APK group returns the account logged in at that point; a launch
     * failure becomes onCancel.
     */
    void getNewAmigoAccountInfoForChangeAccount(final Context context, final GetAmigoAccountInfoListener listener) {
        try {
            Intent intent = new Intent(context, AssistActivity.class);
            intent.putExtra(GioneeAccount.TASK, START_LOGIN_AMIGO_ACCOUNT_APK);
            intent.putExtra(ALLOW_NEW_ACCOUNT_LOGIN, true);
            intent.putExtra(TASK_INFO, BIND_FOR_CHANGE_ACCOUNT);
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
            GioneeAccountBaseListenerMap.put(START_LOGIN_AMIGO_ACCOUNT_APK, listener);
        } catch (final Exception e) {
            listener.onCancel(e);
        }
    }

    /**
     * With a supported account app, the current account is verified first, and only then does the
     * main-login screen (GET_TOKEN_LOGIN_MAIN_RESULT) open. Its result is parsed and may lead to a
     * token fetch. Without one, the local unlogged authorization screen opens directly, without
     * verification.
     */
    public void changeMainAccount(final Context context, final LoginInfo info, final String appId, final LoginResultListener listener) {
        if(isAmigoAccountSupport(context)){
            verify(context, info, new VerifyListener() {
                
                @Override
                public void onSucess(Object o) {
                    GioneeAccountBaseListenerMap.put(GioneeAccount.GET_TOKEN_LOGIN_MAIN_RESULT, listener);
                    Intent intent = new Intent(context, AssistActivity.class);
                    intent.putExtra(GioneeAccount.TASK, GioneeAccount.GET_TOKEN_LOGIN_MAIN_RESULT);
                    intent.putExtra(GioneeAccount.APPID, appId);
                    intent.putExtra(GioneeAccount.ALLOW_NEW_ACCOUNT_LOGIN, true);
                    if (!(context instanceof Activity)) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    context.startActivity(intent);
                }
                
                @Override
                public void onCancel(Object o) {
                    listener.onCancel(null);
                }
            });
        }else{
            GioneeAccountBaseListenerMap.put(GioneeAccount.GET_TOKEN_AUTHORIZATION_MAIN_UNLOGIN, listener);
            Intent intent = new Intent(context, AssistActivity.class);
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            intent.putExtra(GioneeAccount.TASK, GioneeAccount.GET_TOKEN_AUTHORIZATION_MAIN_UNLOGIN);
            intent.putExtra(GioneeAccount.APPID, appId);
            context.startActivity(intent);
        }
    }

    /**
     * Works like getAmigoAccountInfoForAQMM, but marks the fingerprint state bound after a
     * successful verify and uses the fingerprint request codes, whose result branch does the same
     * marking.
     */
    public void getAmigoAccountInfoForFP(final Context context, final GetAmigoAccountInfoListener listener) {
        if (isAccountLogin()) {
            final LoginInfo phoneOrEmailLoginInfo = getPhoneOrEmailLoginInfo();
            if (phoneOrEmailLoginInfo != null) {
                verify(context, phoneOrEmailLoginInfo, new VerifyListener() {
                    public void onSucess(Object o) {
                        setFingerPrintBinded();
                        listener.onComplete(phoneOrEmailLoginInfo);
                    }

                    public void onCancel(Object o) {
                        listener.onCancel(null);
                    }
                });
            } else {
                Intent intent = new Intent(context, AssistActivity.class);
                intent.putExtra(GioneeAccount.TASK, BIND_MOBILE_FP);
                if (!(context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
                GioneeAccountBaseListenerMap.put(BIND_MOBILE_FP, listener);
            }
        } else {
            Intent intent = new Intent(context, AssistActivity.class);
            intent.putExtra(GioneeAccount.TASK, START_LOGIN_FP);
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
            GioneeAccountBaseListenerMap.put(START_LOGIN_FP, listener);
        }
    }

    /**
     * Logged in: completes at once with the provider's phone name (null for email-only accounts)
     * and uid, without verification. Logged out: runs the full fingerprint flow.
     */
    public void loginAccountForFP(final Context context, final GetAmigoAccountInfoListener listener) {
        if (isAccountLogin()) {
            LoginInfo loginInfo = new LoginInfo();
            loginInfo.setName(getUsername());
            loginInfo.setUid(getUserId());
            listener.onComplete(loginInfo);
        } else {
            getAmigoAccountInfoForFP(context, listener);
        }
    }

    public void changeAccountForFP(final Context context, final LoginInfo loginInfo, final ChangeBindedAmigoAccountInfoListener listener) {
        changeBindedAmigoAccountInfo(context, loginInfo, listener);
    }

    /**
     * True when an account is logged in and its row carries either a phone or an email name.
     */
    public boolean hasCleartextPdAccountLogin() {
        if (isAccountLogin()) {
            if (!TextUtils.isEmpty(getUsername())) {
                return true;
            } else if (!TextUtils.isEmpty(getEmailname())) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Stores appId for later result handling. Logged in: the token task starts at once. Logged
     * out: login opens through AssistActivity, and the GET_TOKEN group then fetches the token for
     * mAppId.
     */
    public void getGioneeToken(Context context, String appId, GioneeTokenListener listener) {
        this.mAppId = appId;
        if (isAccountLogin()) {
            new GetGioneeTokenTask(listener, mContext).execute(appId);
        } else {
            GioneeAccountBaseListenerMap.put(GioneeAccount.GET_TOKEN, listener);
            Intent intent = new Intent(context, AssistActivity.class);
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            intent.putExtra(GioneeAccount.TASK, GioneeAccount.GET_TOKEN);
            intent.putExtra(GioneeAccount.APPID, appId);
            context.startActivity(intent);
        }
    }

    /**
     * Clears mChannel, then authorizes through the account app when it is supported, or through
     * the SDK's local store otherwise.
     */
    public void authentication(Context context, String appId, LoginResultListener listener, boolean showLoginingLayout) {
    	mChannel = "";
    	if(isAmigoAccountSupport(context)){
    		accountAuthorization(context, appId, listener, showLoginingLayout);
        }else {
        	localAuthorization(context, appId, listener, showLoginingLayout);
        }
    }
    
    /**
     * Authorization without UI. Only an app id already logged in yields a token. An unlogged app
     * id reports UNLOGIN through onError, and a failed check reports CONNECT_ERROR.
     */
    public void authenticationHideLogin(Context context, final String appId, final LoginResultListener listener) {
    	this.mAppId = appId;
    	isAccountLoginByAppid(context, appId, new IsLoginedListener() {
			
			@Override
			public void onUnLogin() {
                listener.onError(ResponseCode.UNLOGIN);
			}
			
			@Override
			public void onLogin() {
				new GetLastLoginedAppIdTokenTask(listener, mContext).execute(appId);
			}
			
			@Override
			public void onError(Object o) {
				ErrorInfo errorInfo = new ErrorInfo(ResponseCode.CONNECT_ERROR);
				listener.onError(errorInfo);
			}
		});
    }
    
    /**
     * Takes the standalone (V2) path only when the account app also declares SUPPORT_STANDALONE,
     * and then with an empty account app id. Older supported apps fall back to authentication.
     */
    public void authenticationV2(Context context, String appId, LoginResultListener listener, boolean showLoginingLayout) {
    	mChannel = "";
        if (isAmigoAccountSupport(context)) {
            if(isSupportAuthenticationV2(context)){
                accountAuthorizationV2(context, "", appId, listener, showLoginingLayout);
            } else {
                authentication(context, appId, listener, showLoginingLayout);
            }
        } else {
            localAuthorizationV2(context, appId, listener, showLoginingLayout);
        }
    }

    
    
    /**
     * Like the three-argument version, but with separate account and token app ids and without
     * resetting mChannel. A fallback to authentication uses tokenAppId, and that call does reset
     * the channel.
     */
    public void authenticationV2(Context context, String accountAppId, String tokenAppId, LoginResultListener listener, boolean showLoginingLayout) {
        if (isAmigoAccountSupport(context)) {
                if(isSupportAuthenticationV2(context)){
                    LogUtil.i("accountAuthorizationV2");
                    accountAuthorizationV2(context, accountAppId, tokenAppId, listener, showLoginingLayout);
                }else{
                    LogUtil.i("authentication");
                    authentication(context, tokenAppId, listener, showLoginingLayout);
                }
        } else {
            LogUtil.i("localAuthorizationV2");
            localAuthorizationV2(context, tokenAppId, listener, showLoginingLayout);
        }
    }

	/**
	 * Resets the channel and authorizes with the fixed account app id returned by
	 * getLorvoTraAppid.
	 */
	public void authenticationLorvoTra(Context context, String tokenAppId, LoginResultListener listener, boolean showLoginingLayout) {
		mChannel = "";
		authenticationV2(context, getLorvoTraAppid(), tokenAppId, listener, showLoginingLayout);
	}
	
	/**
	 * Same as above, but stores the caller's channel so the token tasks receive it.
	 */
	public void authenticationLorvoTra(Context context, String tokenAppId, LoginResultListener listener, boolean showLoginingLayout, String channel) {
		mChannel = channel;
		authenticationV2(context, getLorvoTraAppid(), tokenAppId, listener, showLoginingLayout);
	}

	/**
	 * Delegates with an empty channel.
	 */
	public void authenticationForStandalone(Context context, String tokenAppId, LoginResultListener listener, boolean showLoginLayout){
		authenticationForStandalone(context, tokenAppId, listener, showLoginLayout, "");
	}
	
    /**
     * Stores the channel. With showLoginLayout, the UI-capable V2 path runs without the logining
     * screen. Without it, the hidden path runs, which reports UNLOGIN instead of showing a login
     * screen.
     */
    public void authenticationForStandalone(Context context, String tokenAppId, LoginResultListener listener, boolean showLoginLayout, String channel){
        LogUtil.i("showLoginLayout:" + showLoginLayout);
        mChannel = channel;
        if(showLoginLayout){
            authenticationV2(context, getLorvoTraAppid(), tokenAppId, listener , false);
        }else{
            authenticationHideLoginLayoutV2(context, getLorvoTraAppid(), tokenAppId, listener, false);
        }
    }
	
    /**
     * Returns the production id unless initEnv found the test marker file.
     */
    public String getLorvoTraAppid(){
        return PRO_ENV ? LORVOTRA_APP_ID : LORVOTRA_APP_ID_TEST;
    }
    
    
    
    /**
     * Hidden authorization. A supported app that declares SUPPORT_STANDALONE takes the V2 path,
     * older supported apps use authenticationHideLogin, and without a supported app the local
     * store is used. None of these paths shows a login screen.
     */
    private void authenticationHideLoginLayoutV2(Context context, String accountAppId, String tokenAppId, LoginResultListener listener, boolean showLoginLayout) {
        if (isAmigoAccountSupport(context)) {
                if(isSupportAuthenticationV2(context)){
                    LogUtil.i("accountAuthorizationHideLoginV2");
                    accountAuthorizationHideLoginV2(context, accountAppId, tokenAppId, listener, false);
                }else{
                    LogUtil.i("不支持V2版本,用旧的接口");
                    authenticationHideLogin(context, tokenAppId, listener);
                }
        } else {
            LogUtil.i("localAuthorizationHideLoginLayoutV2");
            localAuthorizationHideLoginLayoutV2(context, tokenAppId, listener,false);
        }
    }

    /**
     * An empty appid turns token fetching off. Otherwise the login flow ends with a token for that
     * app id.
     */
    public void login(Context ctx, String appid, LoginResultListener listener){
        RequestLoginVo requestLoginVo = new RequestLoginVo();
        requestLoginVo.setRequestID(START_LOGIN);
        requestLoginVo.setAppid(appid);
        if(TextUtils.isEmpty(appid)){
            requestLoginVo.setGetToken(false);
        } else {
            requestLoginVo.setGetToken(true);
        }
        loginPrivate(ctx, requestLoginVo, listener);
    }
    
    /**
     * The provider is read on a new thread, and UI launches are posted back to the main looper.
     * Logged in with a phone name: token task directly. Logged in without one: bind screen, whose
     * success runs login again. Logged out: login screen under START_LOGIN. mAppId is set first so
     * onActivityResult can fetch the token later.
     */
    private void loginPrivate(final Context context, final RequestLoginVo requestLoginVo, final LoginResultListener listener) {
        this.mAppId = requestLoginVo.getAppid();
        new Thread(new Runnable() {
            
            @Override
            public void run() {
                final boolean isLogin = isAccountLogin();
                final boolean isTnLogin = isTnLogin();
                if(isLogin && isTnLogin){
                    new GetGioneeTokenTaskV2(listener, mContext).execute(requestLoginVo.getAppid());
                }else if(isLogin && !isTnLogin){
                    new Handler(mContext.getMainLooper()).post(new Runnable() {
                        
                        @Override
                        public void run() {
                            Intent intent = new Intent(context, AssistActivity.class);
                            if (!(context instanceof Activity)) {
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            }
                            if(!TextUtils.isEmpty(requestLoginVo.getInfo())){
                                intent.putExtra(INFO, requestLoginVo.getInfo());
                            }
                            intent.putExtra(TASK, BIND_MOBILE);
                            context.startActivity(intent);
                            // Once binding succeeds, login runs again with the same request. This
                            // time it takes the token branch, because the account now has a phone
                            // name.
                            GioneeAccountBaseListenerMap.put(BIND_MOBILE, new BindPhoneListener() {
                                
                                @Override
                                public void onSucess(Object o) {
                                    login(context, requestLoginVo, listener);

                                }
                                
                                @Override
                                public void onCancel(Object o) {
                                    listener.onCancel(null);
                                    
                                }
                            });
                        }
                    });
                }
                else if(!isLogin){
                    new Handler(mContext.getMainLooper()).post(new Runnable() {
                        
                        @Override
                        public void run() {
                            // The listener is stored under START_LOGIN whatever request id the
                            // RequestLoginVo carries.
                            GioneeAccountBaseListenerMap.put(START_LOGIN, listener);
                            Intent intent = new Intent();
                            intent.putExtra(TASK, START_LOGIN);
                            intent.putExtra(LOGIN_GN_ACCOUNT, true);
                            intent.putExtra(APPID, requestLoginVo.getAppid());
                            intent.putExtra(IS_SHOW_SNSLOGIN, requestLoginVo.isShowSnsLogin());
                            intent.putExtra(IS_NEED_GET_TOKEN, requestLoginVo.isGetToken());
                            if(!TextUtils.isEmpty(requestLoginVo.getInfo())){
                                intent.putExtra(INFO, requestLoginVo.getInfo());
                            }
                            if (!(context instanceof Activity)) {
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            }
                            // Without AssistActivity, the context must be an Activity, and it
                            // receives the result under the request id. The listener still waits
                            // in the map under START_LOGIN.
                            if(requestLoginVo.isNoAssistActivity()){
                                intent.setClassName(GIONEE_ACCOUTN_PACKAGE_NAME, GIONEE_ACCOUTN_PACKAGE_NAME + LOGIN_ACTIVITY_NAME);
                                ((Activity) context).startActivityForResult(intent, requestLoginVo.getRequestID());
                            } else {
                                intent.setClass(context, AssistActivity.class);
                                context.startActivity(intent);
                            }
                        }
                    });
                }
            }
        }).start();
    }

	/**
	 * Runs GetCurrentPortraitTask with an empty argument; the listener receives its result.
	 */
	public void getCurrentPortrait(Context ctx, AmiAccResultListener getInfoListener) {
		new GetCurrentPortraitTask(getInfoListener, ctx).execute("");
	}
	
	/**
	 * Main-account login. An empty appId only returns account info. With a supported app: logged
	 * in with a phone name → token; logged in without → bind, then login; logged out → main-login
	 * screen. Without one: a local login → local token task; otherwise the local unlogged
	 * authorization screen.
	 */
	public void loginMainAccount(final Context context, final String appId, final LoginResultListener listener) {
		mAppId = appId;
		if(TextUtils.isEmpty(appId)){
			getMainAccountInfo(context, listener);
			return;
		}

		if (isAmigoAccountSupport(context)) {
			if (isAccountLogin()) {
				if (isTnLogin()) {
					new GetGioneeTokenTaskV2(listener, mContext).execute(appId);
				} else {
					Intent intent = new Intent(context, AssistActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intent.putExtra(GioneeAccount.TASK, GioneeAccount.BIND_MOBILE);
					context.startActivity(intent);
					GioneeAccountBaseListenerMap.put(GioneeAccount.BIND_MOBILE,
							new BindPhoneListener() {

								@Override
								public void onSucess(Object o) {
									login(context, appId, listener);
								}

								@Override
								public void onCancel(Object o) {
									listener.onCancel(null);
								}
							});
				}
			} else {
				GioneeAccountBaseListenerMap.put(
						GioneeAccount.GET_TOKEN_LOGIN_MAIN_RESULT, listener);
				Intent intent = new Intent(context, AssistActivity.class);
				intent.putExtra(GioneeAccount.TASK,
						GioneeAccount.GET_TOKEN_LOGIN_MAIN_RESULT);
				intent.putExtra(GioneeAccount.APPID, appId);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);
			}
		} else {
			if (isLocalAccountLogin()) {
				new LocalGetMainAccountGioneeTokenTaskV2(listener, mContext)
						.execute(appId);
			} else {
				GioneeAccountBaseListenerMap.put(
						GioneeAccount.GET_TOKEN_AUTHORIZATION_MAIN_UNLOGIN,
						listener);
				Intent intent = new Intent(context, AssistActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.putExtra(GioneeAccount.TASK,
						GioneeAccount.GET_TOKEN_AUTHORIZATION_MAIN_UNLOGIN);
				intent.putExtra(GioneeAccount.APPID, appId);
				context.startActivity(intent);
			}
		}
	}
	
    /**
     * Makes the same decisions as loginMainAccount, except that the logged-in cases open a
     * logining screen (LOCAL_AUTHORIZATION_MAIN_LOGINING) instead of fetching the token silently.
     * That screen's result is parsed, and a token is fetched if none came back.
     */
    public void loginMainAccountV2(final Context context, final String appId, final LoginResultListener listener) {
        mAppId = appId;
        if (TextUtils.isEmpty(appId)) {
            getMainAccountInfo(context, listener);
            return;
        }

        if (isAmigoAccountSupport(context)) {
            if (isAccountLogin()) {
                if (isTnLogin()) {
                    
                    GioneeAccountBaseListenerMap.put(GioneeAccount.LOCAL_AUTHORIZATION_MAIN_LOGINING, listener);
                    Intent intent = new Intent(context, AssistActivity.class);
                    intent.putExtra(GioneeAccount.TASK, GioneeAccount.LOCAL_AUTHORIZATION_MAIN_LOGINING);
                    intent.putExtra(StringConstants.GN_LOGIN_MAIN_ACCOUNT, true);
                    if (!(context instanceof Activity)) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    intent.putExtra(GioneeAccount.APPID, appId);
                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent(context, AssistActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra(GioneeAccount.TASK, GioneeAccount.BIND_MOBILE);
                    context.startActivity(intent);
                    GioneeAccountBaseListenerMap.put(GioneeAccount.BIND_MOBILE,
                            new BindPhoneListener() {

                                @Override
                                public void onSucess(Object o) {
                                    login(context, appId, listener);
                                }

                                @Override
                                public void onCancel(Object o) {
                                    listener.onCancel(null);
                                }
                            });
                }
            } else {
                GioneeAccountBaseListenerMap.put(
                        GioneeAccount.GET_TOKEN_LOGIN_MAIN_RESULT, listener);
                Intent intent = new Intent(context, AssistActivity.class);
                intent.putExtra(GioneeAccount.TASK,
                        GioneeAccount.GET_TOKEN_LOGIN_MAIN_RESULT);
                intent.putExtra(GioneeAccount.APPID, appId);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        } else {
            if (isLocalAccountLogin()) {

                GioneeAccountBaseListenerMap.put(GioneeAccount.LOCAL_AUTHORIZATION_MAIN_LOGINING, listener);
                Intent intent2 = new Intent(context, AssistActivity.class);
                intent2.putExtra(GioneeAccount.TASK, GioneeAccount.LOCAL_AUTHORIZATION_MAIN_LOGINING);
                intent2.putExtra(StringConstants.LOGIN_MAIN_ACCOUNT, true);
                if (!(context instanceof Activity)) {
                    intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                intent2.putExtra(GioneeAccount.APPID, appId);
                context.startActivity(intent2);
                
            } else {
                GioneeAccountBaseListenerMap.put(
                        GioneeAccount.GET_TOKEN_AUTHORIZATION_MAIN_UNLOGIN,
                        listener);
                Intent intent = new Intent(context, AssistActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra(GioneeAccount.TASK,
                        GioneeAccount.GET_TOKEN_AUTHORIZATION_MAIN_UNLOGIN);
                intent.putExtra(GioneeAccount.APPID, appId);
                context.startActivity(intent);
            }
        }
    }
    
	/**
	 * Account info without a token. Supported app: getAmigoAccountInfo, with its result mapped to
	 * onSucess or onCancel. Local login: a Phone built from the local store. Otherwise: the
	 * main-login screen, opened without an app id.
	 */
	private void getMainAccountInfo(final Context context, final LoginResultListener listener) {
		if(isAmigoAccountSupport(context)){
			getAmigoAccountInfo(context, new GetAmigoAccountInfoListener() {
				
				@Override
				public void onComplete(Object o) {
					listener.onSucess(o);
				}
				
				@Override
				public void onCancel(Object o) {
					listener.onCancel(o);
				}
			});
		} else {
			if(isLocalAccountLogin()){
				Phone phone = new Phone();
				phone.setName(getMainAccountTn(context));
				phone.setUid(getMainAccountUserId(context));
				listener.onSucess(phone);
			}else {
				Intent intent = new Intent(context, AssistActivity.class);
				intent.putExtra(GioneeAccount.TASK, GioneeAccount.GET_TOKEN_LOGIN_MAIN_RESULT);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);
				GioneeAccountBaseListenerMap.put(GioneeAccount.GET_TOKEN_LOGIN_MAIN_RESULT, listener);
			}
		}
	}
    
    /**
     * The local store decides. appId already logged in → toLocalLoginingActivity. Some other app
     * id logged in → GET_TOKEN_AUTHORIZATION_LOGIN screen. Nothing logged in → LOCAL_AUTHORIZATION
     * screen.
     */
    private void localAuthorization(Context context, final String appId, LoginResultListener listener, boolean showLoginingLayout) {
    	if(CommonUtil.isAccountLoginByAppid(appId)){
    		toLocalLoginingActivity(context, appId, listener, showLoginingLayout);
			 } else 
				 if(CommonUtil.hasAppidLogined()){
			
				GioneeAccountBaseListenerMap.put(GioneeAccount.GET_TOKEN_AUTHORIZATION_LOGIN, listener);
				Intent intent = new Intent(context, AssistActivity.class);
				intent.putExtra(GioneeAccount.TASK, GioneeAccount.GET_TOKEN_AUTHORIZATION_LOGIN);
				if (!(context instanceof Activity)) {
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				}
				intent.putExtra(GioneeAccount.APPID, appId);
				context.startActivity(intent);
			}else {
				GioneeAccountBaseListenerMap.put(GioneeAccount.LOCAL_AUTHORIZATION, listener);
				Intent intent = new Intent(context, AssistActivity.class);
				intent.putExtra(GioneeAccount.TASK, GioneeAccount.LOCAL_AUTHORIZATION);
				if (!(context instanceof Activity)) {
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				}
				intent.putExtra(GioneeAccount.APPID, appId);
				context.startActivity(intent);
			}
    }
    
    /**
     * If any app id is logged in locally, the request goes to toLocalLoginingActivity; otherwise
     * the local login screen opens.
     */
    private void localAuthorizationV2(Context context, final String appId, LoginResultListener listener, boolean showLoginingLayout) {
        if(CommonUtil.hasAppidLogined()){
            toLocalLoginingActivity(context, appId, listener, showLoginingLayout);
             } else {
            GioneeAccountBaseListenerMap.put(GioneeAccount.LOCAL_AUTHORIZATION, listener);
                Intent intent = new Intent(context, AssistActivity.class);
                intent.putExtra(GioneeAccount.TASK, GioneeAccount.LOCAL_AUTHORIZATION);
                if (!(context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                intent.putExtra(GioneeAccount.APPID, appId);
                context.startActivity(intent);
            }
    }
    
	/**
	 * No UI. A locally logged-in account yields a token for appId, passing the current channel; no
	 * logged-in account yields UNLOGIN.
	 */
	private void localAuthorizationHideLoginLayoutV2(Context context, final String appId, LoginResultListener listener, boolean showLoginingLayout) {
        if(CommonUtil.hasAppidLogined()){
            new LocalGetAppIdTokenByLastLoginedAccountTask(listener, mContext).execute(appId, mChannel);
        } else {
            listener.onError(ResponseCode.UNLOGIN);
        }
	}
    
    /**
     * With showLoginingLayout, the LOCAL_AUTHORIZATION2 screen opens. Without it: an appId already
     * logged in gets its last token; otherwise a token for appId is taken from the last logged-in
     * account, passing mChannel.
     */
    private void toLocalLoginingActivity(Context context, final String appId, LoginResultListener listener, boolean showLoginingLayout) {
        if (showLoginingLayout) {
            GioneeAccountBaseListenerMap.put(GioneeAccount.LOCAL_AUTHORIZATION2, listener);
            Intent intent = new Intent(context, AssistActivity.class);
            intent.putExtra(GioneeAccount.TASK, GioneeAccount.LOCAL_AUTHORIZATION2);
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            intent.putExtra(GioneeAccount.APPID, appId);
            context.startActivity(intent);
            
        } else {
            if (CommonUtil.isAppidLogined(appId)) {
                new LocalGetLastLoginedAppIdTokenTask(listener, mContext).execute(appId);
            } else {
                if (showLoginingLayout) {
                    new LocalGetLastLoginedAppIdTokenTask(listener, mContext).execute(appId);

                    GioneeAccountBaseListenerMap.put(GioneeAccount.LOCAL_AUTHORIZATION2, listener);
                    Intent intent = new Intent(context, AssistActivity.class);
                    intent.putExtra(GioneeAccount.TASK, GioneeAccount.LOCAL_AUTHORIZATION2);
                    if (!(context instanceof Activity)) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    intent.putExtra(GioneeAccount.APPID, appId);
                    context.startActivity(intent);

                } else {
                    new LocalGetAppIdTokenByLastLoginedAccountTask(listener, mContext).execute(appId, mChannel);
                }
            }
        }
    }

	
	/**
	 * Logged in locally when the SDK's application object holds a non-empty user id.
	 */
	private boolean isLocalAccountLogin() {
		return !TextUtils.isEmpty(GNAccountSDKApplication.getInstance().getUser_id());
	}

	
    /**
     * True whenever the account app package is installed, whatever its version.
     */
    public static boolean isAmigoAccountInstalled(Context context) {
        PackageInfo packageInfo = null;
          try {
            packageInfo = context.getPackageManager().getPackageInfo(GIONEE_ACCOUTN_PACKAGE_NAME, 0);
         } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
         if(packageInfo == null){
             return false;
          }
         return true;
    }

    /**
     * Supported means the account app is installed and either its versionCode is above
     * SUPPORT_VERSION_CODE or mIsOnlyForGionee is set. If the app is absent, getPackageInfo
     * throws, the exception is caught, and the result is false even with the flag set. Example
     * with the flag off: versionCode 2003010900 gives false, 2003010901 gives true.
     */
    public static boolean isAmigoAccountSupport(Context context){
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(GIONEE_ACCOUTN_PACKAGE_NAME, 0);
            int versionCode = packageInfo.versionCode;
            LogUtil.i(GIONEE_ACCOUTN_PACKAGE_NAME + " ,versionCode=" + versionCode);
            if(versionCode > SUPPORT_VERSION_CODE || isOnlySDKForGionee()){
                return true;
            }
        } catch (final Exception e) {
            LogUtil.i("没有Amigo账号");
        }
        return false;
    }

    /**
     * Unlike the other checks, an absent account app counts as channel-capable and returns true.
     * Only an installed version below SUPPORT_CHANNEL returns false.
     */
    public static boolean isAmigoAccountChannelSupport(Context context){
    	try {
    		PackageInfo packageInfo = context.getPackageManager().getPackageInfo(GIONEE_ACCOUTN_PACKAGE_NAME, 0);
    		int versionCode = packageInfo.versionCode;
    		LogUtil.i(GIONEE_ACCOUTN_PACKAGE_NAME + " ,versionCode=" + versionCode);
    		if(versionCode < SUPPORT_CHANNEL){
    			return false;
    		}
    	} catch (final Exception e) {
    		LogUtil.i("没有Amigo账号");
    		return true;
    	}
    	return true;
    }
    
    /**
     * A pure version test: the app is installed and its versionCode is above SUPPORT_VERSION_CODE.
     * mIsOnlyForGionee plays no part.
     */
    public static boolean isAmigoAccountLargerThan3_1_1(Context context){
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(GIONEE_ACCOUTN_PACKAGE_NAME, 0);
            int versionCode = packageInfo.versionCode;
            LogUtil.i(GIONEE_ACCOUTN_PACKAGE_NAME + " ,versionCode=" + versionCode);
            if(versionCode > SUPPORT_VERSION_CODE){
                return true;
            }
        } catch (final Exception e) {
            LogUtil.i("没有Amigo账号");
        }
        return false;
    }

	/**
	 * An absent app gives false; otherwise versionCode must be strictly greater than
	 * SUPPORT_GVC_LOGIN.
	 */
	public static boolean hasGvcLoginInterface(Context context) {
		try {
			PackageInfo packageInfo = context.getPackageManager().getPackageInfo(
							GIONEE_ACCOUTN_PACKAGE_NAME, 0);
			int versionCode = packageInfo.versionCode;
			if (versionCode <= SUPPORT_GVC_LOGIN) {
				return false;
			}
		} catch (final Exception e) {
			LogUtil.i("false");
			return false;
		}
		return true;
	}
	
    private static boolean isOnlySDKForGionee() {
        return mIsOnlyForGionee;
    }
    
    /**
     * Reports whether the GSP_ACCOUTN_PACKAGE_NAME package is installed.
     */
    public static boolean isGSPAccountInstall(Context context) {
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(GSP_ACCOUTN_PACKAGE_NAME, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (packageInfo == null) {
            return false;
        }
        return true;
    }

    /**
     * Authorization through the account app. Logged in with a phone name → toLoginingActivity.
     * Logged in without one → bind, then authentication again with showLoginingLayout false.
     * Logged out → unlogged authorization screen.
     */
    private void accountAuthorization(final Context context, final String appId, final LoginResultListener listener, boolean showLoginingLayout) {
        this.mAppId = appId;
        if (isAccountLogin()) {
            if(isTnLogin()){
                toLoginingActivity(context, appId, listener, showLoginingLayout);
            } else {
                Intent intent = new Intent(context, AssistActivity.class);
                intent.putExtra(GioneeAccount.TASK, GioneeAccount.BIND_MOBILE);
                if (!(context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
                GioneeAccountBaseListenerMap.put(GioneeAccount.BIND_MOBILE, new BindPhoneListener() {
                    
                    @Override
                    public void onSucess(Object o) {
                        authentication(context, appId, listener, false);
                    }
                    
                    @Override
                    public void onCancel(Object o) {
                        listener.onCancel(null);
                    }
                });
            }
        } else {
            GioneeAccountBaseListenerMap.put(GioneeAccount.GET_TOKEN_AUTHORIZATION_UNLOGIN, listener);
            Intent intent = new Intent(context, AssistActivity.class);
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            intent.putExtra(GioneeAccount.TASK, GioneeAccount.GET_TOKEN_AUTHORIZATION_UNLOGIN);
            intent.putExtra(GioneeAccount.APPID, appId);
            context.startActivity(intent);
        }
    }
    
    /**
     * Asks the account app whether accountAppId is logged in. Yes → toLoginingActivityV2; no →
     * whenAccountAppidUnloginAuthorizationV2; a failed check → CONNECT_ERROR. mAppId holds
     * tokenAppId for later result handling.
     */
    private void accountAuthorizationV2(final Context context, final String accountAppId, final String tokenAppId, final LoginResultListener listener,
            final boolean showLoginingLayout) {
        this.mAppId = tokenAppId;

        isAccountLoginByAppid(context, accountAppId, new IsLoginedListener() {
            
            @Override
            public void onUnLogin() {
                LogUtil.i("onUnLogin--->whenAccountAppidUnloginAuthorizationV2");
                whenAccountAppidUnloginAuthorizationV2(context, accountAppId, tokenAppId, listener, showLoginingLayout);
            }
            
            @Override
            public void onLogin() {
                LogUtil.i("onLogin--->toLoginingActivityV2");
                toLoginingActivityV2(context, accountAppId, tokenAppId, listener, showLoginingLayout);
            }

            @Override
            public void onError(Object o) {
                LogUtil.i("onError--->91019");
                listener.onError(ResponseCode.CONNECT_ERROR);
            }
        });
        
    }
    
    /**
     * Even when accountAppId is not logged in, a phone-named main account still yields a token
     * without UI. Only when neither holds is UNLOGIN reported.
     */
    private void accountAuthorizationHideLoginV2(final Context context, final String accountAppId, final String tokenAppId, final LoginResultListener listener,
            boolean showLoginingLayout) {
        this.mAppId = tokenAppId;

        isAccountLoginByAppid(context, accountAppId, new IsLoginedListener() {
            
            @Override
            public void onUnLogin() {
                if(isAccountLogin() && isTnLogin()){
                    LogUtil.i("TnLogin--->toLoginingActivityHideLoginV2");
                    toLoginingActivityHideLoginV2(context, accountAppId, tokenAppId, listener);
                }else{
                    LogUtil.i("onError=unlogin");
                    listener.onError(ResponseCode.UNLOGIN);
                }
            }
            
            @Override
            public void onLogin() {
                LogUtil.i("onLogin--->toLoginingActivityHideLoginV2");
                toLoginingActivityHideLoginV2(context, accountAppId, tokenAppId, listener);
            }

            @Override
            public void onError(Object o) {
                LogUtil.i("onError--->ResponseCode.CONNECT_ERROR");
                listener.onError(ResponseCode.CONNECT_ERROR);
            }
        });
    }
    
    /**
     * For when accountAppId is not logged in. Main account logged in with a phone name → continue
     * as if logged in. Logged in without one → bind, then authentication for tokenAppId. Logged
     * out → unlogged authorization screen for tokenAppId.
     */
    private void whenAccountAppidUnloginAuthorizationV2(final Context context, final String accountAppId, final String tokenAppId,
            final LoginResultListener listener, final boolean showLoginingLayout) {
        if (isAccountLogin()) {
            if (isTnLogin()) {
                toLoginingActivityV2(context, accountAppId, tokenAppId, listener, showLoginingLayout);
            } else {
                Intent intent = new Intent(context, AssistActivity.class);
                intent.putExtra(GioneeAccount.TASK, GioneeAccount.BIND_MOBILE);
                if (!(context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
                GioneeAccountBaseListenerMap.put(GioneeAccount.BIND_MOBILE, new BindPhoneListener() {

                    @Override
                    public void onSucess(Object o) {
                        authentication(context, tokenAppId, listener, false);
                    }

                    @Override
                    public void onCancel(Object o) {
                        listener.onCancel(null);
                    }
                });
            }
        } else {
            GioneeAccountBaseListenerMap.put(GioneeAccount.GET_TOKEN_AUTHORIZATION_UNLOGIN, listener);
            Intent intent = new Intent(context, AssistActivity.class);
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            intent.putExtra(GioneeAccount.TASK, GioneeAccount.GET_TOKEN_AUTHORIZATION_UNLOGIN);
            intent.putExtra(GioneeAccount.APPID, tokenAppId);
            context.startActivity(intent);
        }
    }
    
    
    /**
     * Checks appId. Unlogged → GET_TOKEN_AUTHORIZATION_LOGIN screen. Logged in with
     * showLoginingLayout → GET_TOKEN_AUTHORIZATION_LOGIN2 screen. Logged in without it → last
     * token, fetched silently. Failed check → CONNECT_ERROR.
     */
    void toLoginingActivity(final Context context, final String appId, final LoginResultListener listener, final boolean showLoginingLayout) {
        isAccountLoginByAppid(context, appId, new IsLoginedListener() {
            
            @Override
            public void onUnLogin() {
                GioneeAccountBaseListenerMap.put(GioneeAccount.GET_TOKEN_AUTHORIZATION_LOGIN, listener);
                Intent intent = new Intent(context, AssistActivity.class);
                intent.putExtra(GioneeAccount.TASK, GioneeAccount.GET_TOKEN_AUTHORIZATION_LOGIN);
                if (!(context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                intent.putExtra(GioneeAccount.APPID, appId);
                context.startActivity(intent);
            }
            
            @Override
            public void onLogin() {
                if(showLoginingLayout){
                    GioneeAccountBaseListenerMap.put(GioneeAccount.GET_TOKEN_AUTHORIZATION_LOGIN2, listener);
                    Intent intent = new Intent(context, AssistActivity.class);
                    intent.putExtra(GioneeAccount.TASK, GioneeAccount.GET_TOKEN_AUTHORIZATION_LOGIN2);
                    if (!(context instanceof Activity)) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    intent.putExtra(GioneeAccount.APPID, appId);
                    context.startActivity(intent);
                } else {
                    new GetLastLoginedAppIdTokenTask(listener, mContext).execute(appId);
                }
            }
            
            @Override
            public void onError(Object o) {
                listener.onError(ResponseCode.CONNECT_ERROR);
            }
        });
    }
    
    /**
     * showLoginingLayout opens the logining screen. Otherwise the login check is made for the
     * token app id: logged in → its last token; not logged in → a standalone token from
     * accountAppId to appId, with mChannel appended only when it is non-empty.
     */
    void toLoginingActivityV2(Context context, final String accountAppId, final String appId, final LoginResultListener listener, final boolean showLoginingLayout) {
        if (showLoginingLayout) {
            logining(context, accountAppId, appId, listener);
        } else {
            isAccountLoginByAppid(context, appId, new IsLoginedListener() {

                @Override
                public void onUnLogin() {
                    if (TextUtils.isEmpty(mChannel)) {
                        new GetLastLoginedAppIdTokenForStandaloneTask(listener, mContext).execute(accountAppId, appId);
                    } else {
                        new GetLastLoginedAppIdTokenForStandaloneTask(listener, mContext).execute(accountAppId, appId, mChannel);
                    }
                }

                @Override
                public void onLogin() {
                        new GetLastLoginedAppIdTokenTask(listener, mContext).execute(appId);
                }

                @Override
                public void onError(Object o) {
                    listener.onError(ResponseCode.CONNECT_ERROR);
                }
            });
        }
    }
    
    /**
     * Gets a token from accountAppId to appId without UI. mChannel is passed only when non-empty,
     * so the task receives either two or three arguments.
     */
    void toLoginingActivityHideLoginV2(Context context, String accountAppId, final String appId, final LoginResultListener listener) {
    	 if (TextUtils.isEmpty(mChannel)) {
             new GetLastLoginedAppIdTokenForStandaloneTask(listener, mContext).execute(accountAppId, appId);
         } else {
             new GetLastLoginedAppIdTokenForStandaloneTask(listener, mContext).execute(accountAppId, appId, mChannel);
         }
    }
    
    
    /**
     * Opens GET_TOKEN_AUTHORIZATION_LOGIN2 with both app ids. Its result reaches the listener
     * through the authorization group of onActivityResult.
     */
    private void logining(final Context context, String accountAppId, final String appId, final LoginResultListener listener) {
        GioneeAccountBaseListenerMap.put(GioneeAccount.GET_TOKEN_AUTHORIZATION_LOGIN2, listener);
        Intent intent = new Intent(context, AssistActivity.class);
        intent.putExtra(GioneeAccount.TASK, GioneeAccount.GET_TOKEN_AUTHORIZATION_LOGIN2);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(GioneeAccount.APPID, appId);
        intent.putExtra(ACCOUNT_APPID, accountAppId);
        context.startActivity(intent);
    }
    
    /**
     * With a supported app, opens unlogged authorization with the register screen requested
     * through SHOW_REGISTER. Otherwise runs an ordinary login for appId.
     */
    public void toRegisterActicity(Context context, String appId, LoginResultListener listener){
        if (isAmigoAccountSupport(context)) {
            this.mAppId = appId;

            GioneeAccountBaseListenerMap.put(GioneeAccount.GET_TOKEN_AUTHORIZATION_UNLOGIN, listener);
            Intent intent = new Intent(context, AssistActivity.class);
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            intent.putExtra(GioneeAccount.TASK, GioneeAccount.GET_TOKEN_AUTHORIZATION_UNLOGIN);
            intent.putExtra(GioneeAccount.APPID, appId);
            intent.putExtra(GioneeAccount.SHOW_REGISTER, true);
            context.startActivity(intent);
        } else {
            login(context, appId, listener);
        }
    }

    /**
     * Phone-name login: true when the username column is non-empty. Email-only accounts and
     * provider failures give false, which is why many flows send such accounts to the bind screen.
     */
    boolean isTnLogin() {
        return !TextUtils.isEmpty(getUsername());
    }
    

    /**
     * Gets a token for a given uid. Without a supported app, the task is pointed at this app's own
     * package. The support check uses mContext, not context.
     */
    public void getTokenByUseId(Context context, String appId, String uid, LoginResultListener listener) {
        this.mAppId = appId;
        
        if (isAmigoAccountSupport(mContext)) {
            new GetGioneeTokenByUidTask(listener, mContext).execute(appId, uid);
        } else {
             GetGioneeTokenByUidTask getGioneeTokenByUidTask = new GetGioneeTokenByUidTask(listener, mContext);
             getGioneeTokenByUidTask.setPackageName(context.getPackageName());
             getGioneeTokenByUidTask.execute(appId, uid);
        } 
      
    }

    /**
     * Checks whether appId is logged in. Logged in → last token, through the provider task with a
     * supported app or the local task otherwise. Unlogged → change-account screen. Failed check →
     * CONNECT_ERROR.
     */
    public void getTokenByAppID(final Context context, final String appId, final LoginResultListener listener) {
        
        if (isAmigoAccountSupport(mContext)) {
            this.mAppId = appId;
            isAccountLoginByAppid(context, GIONEE_ACCOUTN_PACKAGE_NAME, appId, new IsLoginedListener() {
                
                @Override
                public void onUnLogin() {
                    GioneeAccountBaseListenerMap.put(GioneeAccount.OPEN_CHANGE_ACCOUNT_ACTIVITY, listener);
                    
                    Intent intent = new Intent(context, AssistActivity.class);
                    if (!(context instanceof Activity)) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    intent.putExtra(GioneeAccount.TASK, GioneeAccount.OPEN_CHANGE_ACCOUNT_ACTIVITY);
                    intent.putExtra(GioneeAccount.APPID, appId);
                    context.startActivity(intent);
                }
                
                @Override
                public void onLogin() {
                    new GetLastLoginedAppIdTokenTask(listener, mContext).execute(appId);
                }

				@Override
				public void onError(Object o) {
					listener.onError(ResponseCode.CONNECT_ERROR);
				}
            });

        } else {
            isAccountLoginByAppid(context, GIONEE_ACCOUTN_PACKAGE_NAME, appId, new IsLoginedListener() {

                @Override
                public void onUnLogin() {
                    GioneeAccountBaseListenerMap.put(GioneeAccount.OPEN_CHANGE_ACCOUNT_ACTIVITY, listener);

                    Intent intent = new Intent(context, AssistActivity.class);
                    intent.putExtra(GioneeAccount.TASK, GioneeAccount.OPEN_CHANGE_ACCOUNT_ACTIVITY);
                    intent.putExtra(GioneeAccount.APPID, appId);
                    if (!(context instanceof Activity)) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    context.startActivity(intent);
                }

                @Override
                public void onLogin() {
                    new LocalGetLastLoginedAppIdTokenTask(listener, mContext).execute(appId);
                }

                @Override
                public void onError(Object o) {
                    listener.onError(ResponseCode.CONNECT_ERROR);
                }
            });
        }
    }
    
    /**
     * With a supported app, it behaves like getTokenByAppID without a package name, except that
     * the change-account screen gets no app id. Without one, a different package that embeds the
     * SDK is asked directly; otherwise this app's own store is checked.
     */
    public void getTokenByAppID(final Context context, final String packageName, final String appId,final LoginResultListener listener) {
    	this.mAppId = appId;
        if (isAmigoAccountSupport(mContext)) {
            isAccountLoginByAppid(context, GIONEE_ACCOUTN_PACKAGE_NAME, appId, new IsLoginedListener() {
                
                @Override
                public void onUnLogin() {
                    GioneeAccountBaseListenerMap.put(GioneeAccount.OPEN_CHANGE_ACCOUNT_ACTIVITY, listener);
                    Intent intent = new Intent(context, AssistActivity.class);
                    if (!(context instanceof Activity)) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    intent.putExtra(GioneeAccount.TASK, GioneeAccount.OPEN_CHANGE_ACCOUNT_ACTIVITY);
                    context.startActivity(intent);
                }
                @Override
                public void onLogin() {
                    new GetLastLoginedAppIdTokenTask(listener, mContext).execute(appId);
                }

				@Override
				public void onError(Object o) {
					listener.onError(ResponseCode.CONNECT_ERROR);
				}
            });
           } else{
            // A package other than this one whose AssistActivity declares an SDK version is taken
            // to hold its own login state, so the token task is pointed at it.
            if(!isNullOrSamePackageName(context, packageName) && !TextUtils.isEmpty(getSDKVersion(context, packageName))){
                 GetLastLoginedAppIdTokenTask getLastLoginedAppIdTokenTask = new GetLastLoginedAppIdTokenTask(listener, mContext);
                 getLastLoginedAppIdTokenTask.setPackageName(packageName);
                 getLastLoginedAppIdTokenTask.execute(appId);
            } else {
                isAccountLoginByAppid(context, context.getPackageName(), appId, new IsLoginedListener() {
                    
                    @Override
                    public void onUnLogin() {
                        GioneeAccountBaseListenerMap.put(GioneeAccount.OPEN_CHANGE_ACCOUNT_ACTIVITY, listener);
                        Intent intent = new Intent(context, AssistActivity.class);
                        intent.putExtra(GioneeAccount.TASK, GioneeAccount.OPEN_CHANGE_ACCOUNT_ACTIVITY);
                        if (!(context instanceof Activity)) {
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        }
                        context.startActivity(intent);
                    }
                    
                    @Override
                    public void onLogin() {
                        new LocalGetLastLoginedAppIdTokenTask(listener, mContext).execute(appId);
                    }

					@Override
					public void onError(Object o) {
						listener.onError(ResponseCode.CONNECT_ERROR);
					}
                });
            }      
        }
    }

    /**
     * Gets a token for appId by way of packageAppid's login. An unlogged state is reported as
     * UNLOGIN through onError in the supported branch, but through onCancel in the local branches.
     */
    public void getTokenByAppID(final Context context, String packageName, final String packageAppid, final String appId,final LoginResultListener listener) {
        if (isAmigoAccountSupport(mContext)) {
            isAccountLoginByAppid(context, GIONEE_ACCOUTN_PACKAGE_NAME, packageAppid, new IsLoginedListener() {
                
                @Override
                public void onUnLogin() {
                    listener.onError(ResponseCode.UNLOGIN);
                }
                
                @Override
                public void onLogin() {
                    new GetLastLoginedAppIdTokenTask(listener, mContext).execute(packageAppid, appId);
                }

                @Override
                public void onError(Object o) {
                    listener.onError(o);
                }
            });
        } else {
            if(!isNullOrSamePackageName(context, packageName) && !TextUtils.isEmpty(getSDKVersion(context, packageName))){
                 GetLastLoginedAppIdTokenTask getLastLoginedAppIdTokenTask = new GetLastLoginedAppIdTokenTask(listener, mContext);
                 getLastLoginedAppIdTokenTask.setPackageName(packageName);
                 getLastLoginedAppIdTokenTask.execute(packageAppid, appId);
            } else if(TextUtils.isEmpty(packageAppid)){
                if(CommonUtil.isAccountLoginByAppid(appId)){
                    new LocalGetLastLoginedAppIdTokenTask(listener, mContext).execute(packageAppid, appId);
                } else {
                    listener.onCancel(ResponseCode.UNLOGIN);
                }
            } else if(CommonUtil.isAccountLoginByAppid(packageAppid)){
                new LocalGetLastLoginedAppIdTokenTask(listener, mContext).execute(packageAppid, appId);
            } else {
                listener.onCancel(ResponseCode.UNLOGIN);
            }
        }
    }

    /**
     * Phone login for uid: the per-uid row exists and has a tn value.
     */
    private boolean isPhoneLogin(String uid){
        AccountInfoMainRowEntity userMainInfo = getUserMainInfo(uid);
        if(userMainInfo == null || userMainInfo.getTn() == null)
            return false;
        return true;
    }
    
    /**
     * Logged in for uid: uid is non-null and the per-uid row has a u value.
     */
    private boolean isLogin(String uid){
        if(uid == null)
            return false;
        AccountInfoMainRowEntity userMainInfo = getUserMainInfo(uid);
        if(userMainInfo == null || userMainInfo.getU() == null)
            return false;
        return true;
    }
    
    /**
     * With a supported app: uid logged in with a phone name → GetUserProfileTask; logged in
     * without one → bind (shown over the lock screen), then the task; not logged in → UNLOGIN.
     * Without one, the local store decides.
     */
    public void getUserProfile(final Context context, final String appId,final String uid, final GetUserProfileListener listener) {
        this.mAppId = appId;

        if (isAmigoAccountSupport(context)) {
            if (isLogin(uid)) {
                if(isPhoneLogin(uid)){
                    new GetUserProfileTask(listener, mContext).execute(appId, uid);
                } else {
                    Intent intent = new Intent(context, AssistActivity.class);
                    intent.putExtra(GioneeAccount.FLAG_SHOW_WHEN_LOCKED, true);
                    intent.putExtra(GioneeAccount.TASK, GioneeAccount.BIND_MOBILE_GUP);
                    if (!(context instanceof Activity)) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    context.startActivity(intent);
                    GioneeAccountBaseListenerMap.put(GioneeAccount.BIND_MOBILE_GUP, new BindPhoneListener() {
                        
                        @Override
                        public void onSucess(Object o) {
                            new GetUserProfileTask(listener, mContext).execute(appId, uid);
                        }
                        
                        @Override
                        public void onCancel(Object o) {
                            listener.onCancel(null);
                        }
                    });
                }
            } else {
                listener.onError(ResponseCode.UNLOGIN);
            }
        } else {
            if (isLocalLogin(uid)) {
                new LocalGetUserProfileTask(listener, mContext).execute(appId, uid);
            } else {
                listener.onError(ResponseCode.UNLOGIN);
            }
        }
    }

    /**
     * Locally logged in when the store has host info for uid or uid is the current main user. A
     * null uid gives false.
     */
    private boolean isLocalLogin(String uid) {
        if(uid == null)
            return false;
        
        if(DaoFactory.getAccountInfoMainDao().getAccountHostInfo(uid) == null  && !uid.equals(GNAccountSDKApplication.getInstance().getUser_id())){
            return false;
        }
        return true;
    }

    /**
     * Mirrors getUserProfile for writes. md is handed to the task unchanged.
     */
    public void setUserProfile(final Context context, final String appId, final String uid, final Md md, final SetUserProfileListener listener) {
        this.mAppId = appId;

        if (isAmigoAccountSupport(context)) {
            if (isLogin(uid)) {
                if(isPhoneLogin(uid)){
                    new SetUserProfileTask(listener, mContext, md).execute(appId, uid);
                } else {
                    Intent intent = new Intent(context, AssistActivity.class);
                    intent.putExtra(GioneeAccount.FLAG_SHOW_WHEN_LOCKED, true);
                    intent.putExtra(GioneeAccount.TASK, GioneeAccount.BIND_MOBILE_SUP);
                    if (!(context instanceof Activity)) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    context.startActivity(intent);
                    GioneeAccountBaseListenerMap.put(GioneeAccount.BIND_MOBILE_SUP, new BindPhoneListener() {
                        
                        @Override
                        public void onSucess(Object o) {
                                new SetUserProfileTask(listener, mContext, md).execute(appId, uid);
                        }
                        
                        @Override
                        public void onCancel(Object o) {
                            listener.onCancel(null);
                        }
                    });
                }
            } else {
                listener.onError(ResponseCode.UNLOGIN);
            }
        } else {
            if(isLocalLogin(uid)){
                new LocalSetUserProfileTask(listener, mContext, md).execute(appId, uid);
            } else {
                listener.onError(ResponseCode.UNLOGIN);
            }
        }
    }

    /**
     * Starts the LOGIN_OUT task in the account app without a uid. Failures are only printed.
     */
    public void logout(Context context) {
        try {
            Intent intent = new Intent();
            intent.setClassName(GIONEE_ACCOUTN_PACKAGE_NAME, GIONEE_ACCOUTN_PACKAGE_NAME + BUSSINESSACTIVITY_ACTIVITY_NAME);
            Bundle b = new Bundle();
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            b.putInt(TASK_ID, LOGIN_OUT);
            intent.putExtras(b);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * With a supported app, starts the LOGIN_OUT task in the account app; otherwise calls
     * AccountUtil.logout on the local store.
     */
    public void logoutMainAccount(Context context) {
        if(isAmigoAccountSupport(context)){
            try {
                Intent intent = new Intent();
                intent.setClassName(GIONEE_ACCOUTN_PACKAGE_NAME, GIONEE_ACCOUTN_PACKAGE_NAME + BUSSINESSACTIVITY_ACTIVITY_NAME);
                Bundle b = new Bundle();
                if (!(context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                b.putInt(TASK_ID, LOGIN_OUT);
                intent.putExtras(b);
                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            AccountUtil.logout();
        }
    }
    
    /**
     * With a supported app, opens the confirmation UI under CALL_LOGOUT, which succeeds only on
     * Authentication_SUCCESS. Otherwise logs out locally and calls onSucess at once.
     */
    public void logoutMainAccount(Context context, VerifyListener listener) {
        if(isAmigoAccountSupport(context)){
            GioneeAccountBaseListenerMap.put(CALL_LOGOUT, listener);
            Intent intent = new Intent(context, AssistActivity.class);
            intent.putExtra(TASK, CALL_LOGOUT);
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
            GioneeAccountBaseListenerMap.put(CALL_LOGOUT, listener);
        } else {
            AccountUtil.logout();
            listener.onSucess(null);
        }
    }
    
    /**
     * An empty uid does nothing. With a supported app, starts GSP_LOGIN_OUT with the app id and
     * uid. Locally, deletes the account info for uid, and also ends the main session when uid is
     * the current user.
     */
    public void logoutByUid(String appid, String uid, Context context) {
        if(TextUtils.isEmpty(uid)){
            return;
        }
        
        try {
            if(isAmigoAccountSupport(context)){
                Intent intent = new Intent();
                intent.setClassName(GIONEE_ACCOUTN_PACKAGE_NAME, GIONEE_ACCOUTN_PACKAGE_NAME + BUSSINESSACTIVITY_ACTIVITY_NAME);
                Bundle b = new Bundle();
                if (!(context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                b.putInt(TASK_ID, GSP_LOGIN_OUT);
                b.putString(APPID, appid);
                b.putString(U, uid);
                intent.putExtras(b);
                context.startActivity(intent);
            } else {
                DaoFactory.getAccountInfoMainDao().deleteAcocuntInfo(uid);
                if(uid.equals(GNAccountSDKApplication.getInstance().getUser_id())){
                    AccountUtil.logout();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Locally, deletes the player info for appid, then logs out the main user only when no player
     * info remains for that user. Example: with player info under apps A and B, removing A keeps
     * the session; removing the last one ends it.
     */
    public void logoutByAppid(String appid, Context context) {
        if(TextUtils.isEmpty(appid)){
            return;
        }
        
        try {
            if(isAmigoAccountSupport(context)){
                Intent intent = new Intent();
                intent.setClassName(GIONEE_ACCOUTN_PACKAGE_NAME, GIONEE_ACCOUTN_PACKAGE_NAME + BUSSINESSACTIVITY_ACTIVITY_NAME);
                Bundle b = new Bundle();
                if (!(context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                b.putInt(TASK_ID, GSP_LOGIN_OUT);
                b.putString(APPID, appid);
                intent.putExtras(b);
                context.startActivity(intent);
            } else {
                DaoFactory.getAccountInfoMainDao().deletePlayerInfo(appid);
                if(!TextUtils.isEmpty(GNAccountSDKApplication.getInstance().getUser_id())){
                    boolean exist = DaoFactory.getAccountInfoMainDao().isPlayerInfoExist(GNAccountSDKApplication.getInstance().getUser_id());
                    if(!exist){
                        AccountUtil.logout();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Removes one uid/appid player pairing; if either is empty, nothing happens. The local branch
     * never ends the main session.
     */
    public void logoutPlayerAccount(String appid, String uid, Context context) {
        if(TextUtils.isEmpty(uid) || TextUtils.isEmpty(appid)){
            return;
        }
        
        try {
            if(isAmigoAccountSupport(context)){
                Intent intent = new Intent();
                intent.setClassName(GIONEE_ACCOUTN_PACKAGE_NAME, GIONEE_ACCOUTN_PACKAGE_NAME + BUSSINESSACTIVITY_ACTIVITY_NAME);
                Bundle b = new Bundle();
                if (!(context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                b.putInt(TASK_ID, LOGOUT_PLAYER_ACCOUNT);
                b.putString(APPID, appid);
                b.putString(U, uid);
                intent.putExtras(b);
                context.startActivity(intent);
            } else {
                DaoFactory.getAccountInfoMainDao().deletePlayerInfo(uid, appid);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }    

    /**
     * Opens the verify screen for info's uid and name. The result arrives through the VERIFY
     * group.
     */
    public void verify(final Context context, final LoginInfo info, final VerifyListener listener) {
        RequestVerifyVo requestVerifyVo = new RequestVerifyVo();
        requestVerifyVo.setRequestID(VERIFY);
        requestVerifyVo.setLoginInfo(info);
        verifyPrivate(context, requestVerifyVo, listener);
    }

    /**
     * Same request code as verify, but with the full-screen flag set.
     */
    private void verifyForChangeAccount(final Context context, final LoginInfo info, final VerifyListener listener) {
        RequestVerifyVo requestVerifyVo = new RequestVerifyVo();
        requestVerifyVo.setRequestID(VERIFY);
        requestVerifyVo.setFullScreen(true);
        requestVerifyVo.setLoginInfo(info);
        verifyPrivate(context, requestVerifyVo, listener);
    }
    
    /**
     * Uses VERIFY_SECRET with forget-password hidden; success follows the same rule as VERIFY.
     */
    private void verifySecret(final Context context, final LoginInfo info, final VerifyListener listener) {
        RequestVerifyVo requestVerifyVo = new RequestVerifyVo();
        requestVerifyVo.setRequestID(VERIFY_SECRET);
        requestVerifyVo.setHideForgetPassword(true);
        requestVerifyVo.setLoginInfo(info);
        verifyPrivate(context, requestVerifyVo, listener);
    }
    
    /**
     * Verification for lock-screen use: forget-password is hidden and the screen shows when
     * locked.
     */
    public void verifyForSP(final Context context, final LoginInfo info, final VerifyListener listener) {
        RequestVerifyVo requestVerifyVo = new RequestVerifyVo();
        requestVerifyVo.setRequestID(VERIFY);
        requestVerifyVo.setHideForgetPassword(true);
        requestVerifyVo.setLoginInfo(info);
        requestVerifyVo.setShowWhenLocked(true);
        verifyPrivate(context, requestVerifyVo, listener);
    }
    
    /**
     * Reports success in every case but one. Below API 24, a protect value of 0, a missing phone
     * or uuid, or any exception all call onSucess without UI. Only with protection on and both
     * values read does it open VERIFY_SECRET for that phone and uuid. The reads run on a worker
     * thread and callbacks on the main looper.
     */
    public void securityCheck(final Context context, final VerifyListener verifyListener) {
        if(!isTeeSupport()){
            LogUtil.w("isTeeSupport false");
            verifyListener.onSucess(null);
            return;
        }
        new Thread(new Runnable() {
            
            @Override
            public void run() {
                try {
                    AntiStolenProtect antiStolenProtect = AntAccTeeUtil.readAntInfo(context);
                    if(antiStolenProtect.getProtect() == 0){
                        new Handler(mContext.getMainLooper()).post(new Runnable() {
                            
                            @Override
                            public void run() {
                                verifyListener.onSucess(null);
                            }
                        });
                        return;
                    }
                    final AccProtect accProtect = AntAccTeeUtil.readAccInfo(context);
                    if(TextUtils.isEmpty(accProtect.phone) || TextUtils.isEmpty(accProtect.uuid)){
                        new Handler(mContext.getMainLooper()).post(new Runnable() {
                            
                            @Override
                            public void run() {
                                verifyListener.onSucess(null);
                            }
                        });
                        return;
                    }
                    // The reads ran on a worker thread, so the verify screen is launched from the
                    // main thread through this handler.
                    new Handler(mContext.getMainLooper()).post(new Runnable() {
            
                        @Override
                        public void run() {
                            final LoginInfo loginInfo = new LoginInfo();
                            loginInfo.setName(accProtect.phone);
                            loginInfo.setUid(accProtect.uuid);
                            RequestVerifyVo requestVerifyVo = new RequestVerifyVo();
                            requestVerifyVo.setRequestID(VERIFY_SECRET);
                            requestVerifyVo.setHideForgetPassword(true);
                            requestVerifyVo.setLoginInfo(loginInfo);
                            verifyPrivate(context, requestVerifyVo, verifyListener);
                        }
                    });
                } catch (final Exception e) {
                    LogUtil.e(e);
                    new Handler(mContext.getMainLooper()).post(new Runnable() {
                        
                        @Override
                        public void run() {
                            verifyListener.onSucess(null);
                        }
                    });
                }
            }
        }).start();
    }
    
    /**
     * Public entry point for a request the caller has built.
     */
    public void verify(final Context context, final RequestVerifyVo requestVerifyVo, final VerifyListener listener) {
        verifyPrivate(context, requestVerifyVo, listener);
    }
    
    /**
     * Verifies uid and password ("pt") through VerifyTask, without UI.
     */
    public void verifyHide(final Context context, final LoginInfo info, final VerifyListener listener) {
        new VerifyTask(listener, context).execute(info.getUid(), info.getPt());
    }
    
    /**
     * Common launcher. It stores the listener under the request id before launching, then packs
     * uid and name into JSON under ACCOUNT along with the display flags. Example: uid "42" and
     * name "alice" give {"user_id":"42","ul_pri_displayname":"alice"}. requestVerifyVo must carry
     * a LoginInfo.
     */
    void verifyPrivate(final Context context, final RequestVerifyVo requestVerifyVo, final VerifyListener listener) {
        LogUtil.i("verify");
        GioneeAccountBaseListenerMap.put(requestVerifyVo.getRequestID(), listener);
        Intent intent = new Intent();
        JSONObject accountJson = null;
        try {
            accountJson = new JSONObject();
            accountJson.put(UID, requestVerifyVo.getLoginInfo().getUid());
            accountJson.put(USER_NAME, requestVerifyVo.getLoginInfo().getName());
        } catch (final JSONException e) {
            e.printStackTrace();
        }
        // accountJson is created before either put, so even after a JSONException toString still
        // runs on whatever fields were added.
        intent.putExtra(ACCOUNT, accountJson.toString());
        intent.putExtra(TASK, requestVerifyVo.getRequestID());
        intent.putExtra(FLAG_SHOW_WHEN_LOCKED, requestVerifyVo.isShowWhenLocked());
        intent.putExtra(FLAG_HIDE_FORGET_PASSWORD, requestVerifyVo.isHideForgetPassword());
        intent.putExtra(FLAG_SHOW_FULL_SCREEN, requestVerifyVo.isFullScreen());
        intent.putExtra(FLAG_FINISH_WHEN_BACKGROUD, requestVerifyVo.isFinishWhenBackgroud());
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // Direct mode needs an Activity context and sends the result to that activity under the
        // request id. Otherwise AssistActivity hosts the screen.
        if(requestVerifyVo.isNoAssistActivity()){
            intent.setClassName(GIONEE_ACCOUTN_PACKAGE_NAME, GIONEE_ACCOUTN_PACKAGE_NAME + AUTHENTICATE_ACTIVITY_NAME);
            ((Activity) context).startActivityForResult(intent, requestVerifyVo.getRequestID());
        } else {
            intent.setClass(context, AssistActivity.class);
            context.startActivity(intent);
        }
    }

    /**
     * Keeps a single change-phone receiver. An existing one is unregistered and replaced before
     * registering for "com.obtatec.changeMobileSucess". The listener is stored under
     * CHANGE_MOBILE_RECEIVER, and failures are only logged.
     */
    public void registeChangeMobileListener(final ChangeMobileListener listener) {
        try {
            if (mGNAccountChangePhoneReceiver == null) {
                mGNAccountChangePhoneReceiver = new GNAccountChangePhoneReceiver();
            } else {
                mContext.unregisterReceiver(mGNAccountChangePhoneReceiver);
                mGNAccountChangePhoneReceiver = new GNAccountChangePhoneReceiver();
            }
            IntentFilter intentFilter = new IntentFilter("com.obtatec.changeMobileSucess");
            mContext.registerReceiver(mGNAccountChangePhoneReceiver, intentFilter);
            GioneeAccountBaseListenerMap.put(GioneeAccount.CHANGE_MOBILE_RECEIVER, listener);
        } catch (final Exception e) {
            LogUtil.e(e);
        }
    }

    /**
     * Reads the "fingerPrintStatus" column, where isFingerPrintBinded reads "status". Only a value
     * of 1 gives true; any failure gives false.
     */
    public boolean isFPBinded() {
        Cursor cursor = null;
        try {
            Uri uri = Uri.parse(GIONEE_ACCOUTN_FINGER_PRINTSTATUES_URI);
            cursor = mContext.getContentResolver().query(uri, null, null, null, null);
            cursor.moveToFirst();
            int fingerPrintStatus = cursor.getInt(cursor.getColumnIndex("fingerPrintStatus"));
            if (fingerPrintStatus != 1) {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.i(TAG, e.toString());
            return false;
        } finally {
            if(cursor != null){
                cursor.close();
                cursor = null;
            }
        }
        return true;
    }

    /**
     * Public entry point that takes a RequestLoginVo built by the caller.
     */
    public void login(Context context, RequestLoginVo requestLoginVo, LoginResultListener listener) {
        loginPrivate(context, requestLoginVo, listener);
    }

    /**
     * Creates the receiver once and registers it for login-result broadcasts, with the listener
     * stored under LOGIN_RECEIVER. A later call registers the same receiver object again, without
     * unregistering it first.
     */
    public void registeLoginStatusListener(final LoginStatusListener listener) {
        try {
            if (mGNAccountReceiver == null) {
                mGNAccountReceiver = new GNAccountReceiver();
            }
            IntentFilter intentFilter = new IntentFilter("com.obtatec.account.broadcast.loginresult");

            mContext.registerReceiver(mGNAccountReceiver, intentFilter);

            GioneeAccountBaseListenerMap.put(GioneeAccount.LOGIN_RECEIVER, listener);
        } catch (final Exception e) {
            LogUtil.e(e);
        }
    }
    
    /**
     * Does the same TEE reads as securityCheck but reports a boolean. True only with protection on
     * and both phone and uuid present; false in every other case, including exceptions.
     */
    public void checkIfNeedSecurity(final Context context, final CheckListener checkListener) {
        if(!isTeeSupport()){
            LogUtil.w("isTeeSupport false");
            checkListener.onResult(false);
            return;
        }
        new Thread(new Runnable() {
            
            @Override
            public void run() {
                try {
                    AntiStolenProtect antiStolenProtect = AntAccTeeUtil.readAntInfo(context);
                    LogUtil.i("antiStolenProtect.getProtect()=" + antiStolenProtect.getProtect());
                    if(antiStolenProtect.getProtect() == 0){
                        new Handler(mContext.getMainLooper()).post(new Runnable() {
                            
                            @Override
                            public void run() {
                                checkListener.onResult(false);
                            }
                        });
                        return;
                    }
                    final AccProtect accProtect = AntAccTeeUtil.readAccInfo(context);
                    LogUtil.i("accProtect.phone" + accProtect.phone + ";accProtect.uuid=" + accProtect.uuid);
                    if(TextUtils.isEmpty(accProtect.phone) || TextUtils.isEmpty(accProtect.uuid)){
                        new Handler(mContext.getMainLooper()).post(new Runnable() {
                            
                            @Override
                            public void run() {
                                checkListener.onResult(false);
                            }
                        });
                        return;
                    }
                    new Handler(mContext.getMainLooper()).post(new Runnable() {
            
                        @Override
                        public void run() {
                            checkListener.onResult(true);
                        }
                    });
                } catch (final Exception e) {
                    LogUtil.e(e);
                    new Handler(mContext.getMainLooper()).post(new Runnable() {
                        
                        @Override
                        public void run() {
                            checkListener.onResult(false);
                        }
                    });
                }
            }
        }).start();
    }
    
    /**
     * TEE reads are attempted only above Android M (API 23), that is on API 24 and later.
     */
    private boolean isTeeSupport(){
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            return true;
        }
        return false;
    }
    
    /**
     * Unregisters any earlier sync receiver and registers a new one for login results. With a
     * supported app it reports the current state: phone login → token task, otherwise
     * onLoginout(""). It then stores appId and puts the listener under GET_LOGINED_TOKEN_LISTENER.
     */
    @Deprecated
    public void registeLoginSyncListener(final LoginStatusListener listener, final String appId) {
        if (mLoginSyncReceiver != null) {
            try {
                mContext.unregisterReceiver(mLoginSyncReceiver);
            } catch (final Exception e) {
                LogUtil.e(e);
            }
        }
        GNAccountReceiver gNAccountReceiver = new GNAccountChangePhoneReceiver();
        mLoginSyncReceiver = gNAccountReceiver;
        IntentFilter intentFilter = new IntentFilter("com.obtatec.account.broadcast.loginresult");
        
        mContext.registerReceiver(gNAccountReceiver, intentFilter);
        if(isAmigoAccountSupport(mContext)){
            boolean tnLogin = isTnLogin();
            if(tnLogin){
                new GetGioneeTokenLimitSucessTask(listener, mContext).execute(appId);
            } else{
                listener.onLoginout("");
            }
        }
        mListenedAppId = appId;
        GioneeAccountBaseListenerMap.put(GET_LOGINED_TOKEN_LISTENER, listener); 
    }

    /**
     * With a supported app: logged in with a phone name → token; logged in without one → bind,
     * then login; logged out → GET_TOKEN_LOGIN_RESULT screen, which returns the raw accountStatus.
     * Without one: the local main-account task, or a V2 token task pointed at another package that
     * embeds the SDK.
     */
    public void getTokenInfo(final Context context, final String packageName, final String appId, final LoginResultListener listener) {
        this.mAppId = appId;
        if (isAmigoAccountSupport(context)) {
            if (isAccountLogin()) {
                if(isTnLogin()){
                    new GetGioneeTokenTaskV2(listener, mContext).execute(appId);
                } else {
                    Intent intent = new Intent(context, AssistActivity.class);
                    if (!(context instanceof Activity)) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    intent.putExtra(GioneeAccount.TASK, GioneeAccount.BIND_MOBILE);
                    context.startActivity(intent);
                    GioneeAccountBaseListenerMap.put(GioneeAccount.BIND_MOBILE, new BindPhoneListener() {
                        
                        @Override
                        public void onSucess(Object o) {
                            login(context, appId, listener);
                        }
                        
                        @Override
                        public void onCancel(Object o) {
                            listener.onCancel(null);
                        }
                    });
                }
            } else {
                GioneeAccountBaseListenerMap.put(GioneeAccount.GET_TOKEN_LOGIN_RESULT, listener);
                Intent intent = new Intent(context, AssistActivity.class);
                intent.putExtra(GioneeAccount.TASK, GioneeAccount.GET_TOKEN_LOGIN_RESULT);
                intent.putExtra(GioneeAccount.APPID, appId);
                if (!(context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
            }
        } else {
            // The local store is used when the package name is empty or this app's own, or when
            // the package's AssistActivity declares no SDK version.
            if(isNullOrSamePackageName(context, packageName) || TextUtils.isEmpty(getSDKVersion(context, packageName))){
                LocalGetMainAccountGioneeTokenTask localTokenTask = new LocalGetMainAccountGioneeTokenTask(listener, mContext);
                localTokenTask.setPackageName(packageName);
                localTokenTask.execute(appId);
            } else {
                GetGioneeTokenTaskV2 tokenTaskV2 = new GetGioneeTokenTaskV2(listener, mContext);
                tokenTaskV2.setPackageName(packageName);
                tokenTaskV2.execute(appId);
            }
        }
    }

    /**
     * With a supported app, GetBiInfoTask reads from the account app. Without one, another package
     * that embeds the SDK is asked after checking its login state; otherwise getBiInfoMap reads
     * the local store.
     */
    public void getBiInfo(final Context context, final String packageName, final String appId, final GetInfoListener listener) {
        this.mAppId = appId;
        if (isAmigoAccountSupport(context)) {
            new GetBiInfoTask(listener, context).execute(appId);
        } else {
            if(!isNullOrSamePackageName(context, packageName) && !TextUtils.isEmpty(getSDKVersion(context, packageName))){
                getInstance(context).isAccountLoginByAppid(context, packageName, appId, new IsLoginedListener() {

                    @Override
                    public void onUnLogin() {
                        listener.onError(ResponseCode.UNLOGIN);
                    }

                    @Override
                    public void onLogin() {

                        GetBiInfoTask getBiInfoTask = new GetBiInfoTask(listener, context);
                        getBiInfoTask.setPackageName(packageName);
                        getBiInfoTask.execute(appId);
                    }

                    @Override
                    public void onError(Object o) {
                        listener.onError(ResponseCode.CONNECT_ERROR);
                    }
                });
            }else {
                getBiInfoMap(appId, listener, context);
            }
        }
    }
    
    /**
     * True when packageName is empty or equals this app's package. Example: "" gives true, the
     * app's own name gives true, any other name gives false.
     */
    public static boolean isNullOrSamePackageName(final Context context, final String packageName){
        if(!TextUtils.isEmpty(packageName) && !context.getPackageName().equals(packageName)){
            return false;
        }
        return true;
    }
    
    /**
     * Narrows getBiInfo down to the uid. The listener receives the uid string, or the original
     * error unchanged.
     */
    public void getUserId(Context context, String packageName, String appId, final GetInfoListener listener) {
        getBiInfo(context, packageName, appId, new GetInfoListener() {

            @Override
            public void onSucess(Object o) {
                BiInfo biInfo = (BiInfo)o;
                biInfo.getUid();
                listener.onSucess(biInfo.getUid());
            }

            @Override
            public void onError(Object o) {
                listener.onError(o);
            }
            
        });
    }

    /**
     * An upgrade is needed only when the app is supported, an account is logged in, and that
     * account has no phone name.
     */
    public boolean isNeedUpgradeAccount(Context context) {
        if (isAmigoAccountSupport(context)) {
            if(isAccountLogin()){
                if(isTnLogin()){
                    return false;
                }
                return true;
            } else {
                return false;
            }
        }
        return false;
    }

    /**
     * With a supported app, opens the bind screen; otherwise calls onCancel(null).
     */
    public void UpgradeAccount(final Context context, final GetAmigoAccountInfoListener listener) {
        if (isAmigoAccountSupport(context)) {
            bindPhone(context, listener);
        } else {
            listener.onCancel(null);
        }
    }
    
    /**
     * Fingerprint flow shown over the lock screen. A named account goes through verifyForSP;
     * otherwise bind or login opens with FLAG_SHOW_WHEN_LOCKED. Success marks the fingerprint
     * state bound.
     */
    public void getAmigoAccountInfoForSP(final Context context, final GetAmigoAccountInfoListener listener) {
        if (isAccountLogin()) {
            final LoginInfo phoneOrEmailLoginInfo = getPhoneOrEmailLoginInfo();
            if (phoneOrEmailLoginInfo != null) {
                verifyForSP(context, phoneOrEmailLoginInfo, new VerifyListener() {
                    public void onSucess(Object o) {
                        setFingerPrintBinded();
                        listener.onComplete(phoneOrEmailLoginInfo);
                    }

                    public void onCancel(Object o) {
                        listener.onCancel(null);
                    }
                });
            } else {
                Intent intent = new Intent(context, AssistActivity.class);
                intent.putExtra(GioneeAccount.FLAG_SHOW_WHEN_LOCKED, true);
                intent.putExtra(GioneeAccount.TASK, BIND_MOBILE_FP);
                if (!(context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
                GioneeAccountBaseListenerMap.put(BIND_MOBILE_FP, listener);
            }
        } else {
            Intent intent = new Intent(context, AssistActivity.class);
            intent.putExtra(GioneeAccount.TASK, START_LOGIN_FP);
            intent.putExtra(GioneeAccount.FLAG_SHOW_WHEN_LOCKED, true);
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
            GioneeAccountBaseListenerMap.put(START_LOGIN_FP, listener);
        }
    }

    /**
     * Passes the application context on to the SDK's application object.
     */
    public static void inite(Context applicationContext) {
        GNAccountSDKApplication.getInstance().inite(applicationContext);
    }
    
    /**
     * Opens login with tn filled in and locked (TN_EDITERABLE false), through the account app when
     * supported and through local login otherwise.
     */
    public void loginByTn(Context context, String appId, String tn, LoginResultListener listener) {
    	if (isAmigoAccountSupport(context)) {

    		GioneeAccountBaseListenerMap.put(GioneeAccount.GET_TOKEN_AUTHORIZATION_UNLOGIN, listener);
    		Intent intent = new Intent(context, AssistActivity.class);
    		if (!(context instanceof Activity)) {
    			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    		}
    		intent.putExtra(GioneeAccount.TASK, GioneeAccount.GET_TOKEN_AUTHORIZATION_UNLOGIN);
    		intent.putExtra(GioneeAccount.APPID, appId);
    		intent.putExtra(GioneeAccount.TN, tn);
    		intent.putExtra(GioneeAccount.TN_EDITERABLE, false);
    		context.startActivity(intent);
    	} else {
    		GioneeAccountBaseListenerMap.put(GioneeAccount.LOCAL_AUTHORIZATION, listener);
    		Intent intent = new Intent(context, AssistActivity.class);
    		intent.putExtra(GioneeAccount.TASK, GioneeAccount.LOCAL_AUTHORIZATION);
    		if (!(context instanceof Activity)) {
    			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    		}
    		intent.putExtra(GioneeAccount.APPID, appId);
    		intent.putExtra(GioneeAccount.TN, tn);
    		intent.putExtra(GioneeAccount.TN_EDITERABLE, false);
    		context.startActivity(intent);
    	}
    }

    /**
     * With a supported app, the account app is asked. Otherwise another package that embeds the
     * SDK is asked, or this app's store looks for a last player row for appid.
     */
    public void isAccountLoginByAppid(final Context ctx, String packageName, String appid, final IsLoginedListener isLoginedListener) {
        if (isAmigoAccountSupport(ctx)) {
            IsAccountLoginByAppidTask isAccountLoginByAppidTask = new IsAccountLoginByAppidTask(isLoginedListener, ctx);
            isAccountLoginByAppidTask.execute(appid);
        } else {
            if(!isNullOrSamePackageName(ctx, packageName) && !TextUtils.isEmpty(getSDKVersion(ctx, packageName))){
                IsAccountLoginByAppidTask isAccountLoginByAppidTask = new IsAccountLoginByAppidTask(isLoginedListener, ctx);
                isAccountLoginByAppidTask.setPackageName(packageName);
                isAccountLoginByAppidTask.execute(appid);
            } else {
                isLogin(ctx, appid, isLoginedListener);
            }
        }
    }
    
    /**
     * Runs only when the app is supported. Otherwise no task starts and the listener is never
     * called.
     */
    public void isAccountLoginByAppid(final Context ctx, String appid, final IsLoginedListener isLoginedListener) {
        if (isAmigoAccountSupport(ctx)) {
            IsAccountLoginByAppidTask isAccountLoginByAppidTask = new IsAccountLoginByAppidTask(isLoginedListener, ctx);
            isAccountLoginByAppidTask.execute(appid);
        }
    }

    /**
     * Refreshes only while mIsOnlyForGionee is false; otherwise the listener is not called.
     */
    public void refreshGvc(Context applicationContext, RefreshGvcListener refreshGvcListener) {
        if(!isOnlySDKForGionee()){
            new RefreshGvcTask(refreshGvcListener, applicationContext).execute("");
        }
    }

	/**
	 * Reads AssistActivity's "version" meta-data: from the account app when supported, else from
	 * packageName, or from this app when packageName is empty. A missing package, activity or
	 * meta-data returns null.
	 */
	public String getSDKVersion(Context context, String packageName) {
		if (isAmigoAccountSupport(context)) {
			packageName = GIONEE_ACCOUTN_PACKAGE_NAME;
		} else {
			if(TextUtils.isEmpty(packageName)){
				packageName = context.getPackageName();
			}
		}
		ComponentName componentName = new ComponentName(packageName, COM_GIONEE_ACCOUNT_SDK_ACTIVITY_ASSIST_ACTIVITY);
		try {
			ActivityInfo info = context.getPackageManager().getActivityInfo(componentName, PackageManager.GET_META_DATA);
			if(info != null && info.metaData != null){
				return info.metaData.getString(SDK_VERSION);
			}
		} catch (Exception e) {
		}
		return null;
	}

	/**
	 * Opens the account info screen with "from" set to "accountManager". If the launch throws, a
	 * short toast is shown instead.
	 */
	public void toAccountInfoActivity(Context context) {
		try {
			Intent loginIntent = new Intent();
			loginIntent.setClassName("com.obtatec.account", "com.obtatec.account.activity.AccountInfoActivity");
			loginIntent.putExtra("from", "accountManager");
			if (!(context instanceof Activity)) {
				loginIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			}
			context.startActivity(loginIntent);
		} catch (Exception e) {
			LogUtil.i(TAG, "gionee_account exception=" + e.toString());
			LogUtil.e(e);
			Toast.makeText(context, "账号不存在", Toast.LENGTH_SHORT).show();
		}
	}

    /**
     * With a supported app, or an empty or own package name, delegates to the five-argument
     * getTokenByAppID. For another package, checks packageNameAppId's login there first, then runs
     * a token task aimed at that package.
     */
    public void getTokenInfo(final Context context, final String packageName, final String packageNameAppId, final String getTokenAppId, final LoginResultListener listener) {
        if (isAmigoAccountSupport(context)) {
            getInstance(context).getTokenByAppID(context, packageName, packageNameAppId, getTokenAppId, listener);
        } else {
            if(isNullOrSamePackageName(context, packageName)){
                getInstance(context).getTokenByAppID(context, packageName, packageNameAppId, getTokenAppId, listener);
            }else {
                getInstance(context).isAccountLoginByAppid(context, packageName, packageNameAppId, new IsLoginedListener() {

                    @Override
                    public void onUnLogin() {
                        listener.onError(ResponseCode.UNLOGIN);
                    }

                    @Override
                    public void onLogin() {

                        GetLastLoginedAppIdTokenTask getGioneeTokenTask2 = new GetLastLoginedAppIdTokenTask(listener, context);
                        getGioneeTokenTask2.setPackageName(packageName);
                        getGioneeTokenTask2.execute(packageNameAppId, getTokenAppId);
                    }

                    @Override
                    public void onError(Object o) {
                        listener.onError(ResponseCode.CONNECT_ERROR);
                    }
                });
            }

        }
    }

    /**
     * Builds local BI info on a worker thread. The last player for appid and its host account must
     * both exist, and the host must have a u value. Then uid, tn, player id and nickname go into
     * BiInfo, plus pk only when this app is the GSP package. Otherwise onError(-1) is called.
     * Callbacks run on context's main looper.
     */
    public void getBiInfoMap(final String appid, final GetInfoListener listener, final Context context){
        new Thread(new Runnable() {
            
            @Override
            public void run() {
                LogUtil.i(TAG, "doInBackground");
                HashMap<String, String> biInfoMap = new HashMap<String, String>();
                PlayerInfoRowEntity playerInfoRowEntity = DaoFactory.getAccountInfoMainDao().getLastPlayerInfo(appid);
                AccountInfoMainRowEntity accountHostInfo = null;
                if(playerInfoRowEntity != null){
                    accountHostInfo = DaoFactory.getAccountInfoMainDao().getAccountHostInfo(playerInfoRowEntity.getU());
                }
                if (playerInfoRowEntity != null && accountHostInfo != null && accountHostInfo.getU() != null) {
                    biInfoMap.put(U, playerInfoRowEntity.getU());
                    biInfoMap.put(StringConstants.PLAYER_NICKNAME, playerInfoRowEntity.getNa());
                    biInfoMap.put(PLAYER_ID, playerInfoRowEntity.getPid());
                    
                    biInfoMap.put(TN, accountHostInfo.getTn());
                    if (GSP_ACCOUTN_PACKAGE_NAME.equals(mContext.getPackageName())) {
                        biInfoMap.put(PK, accountHostInfo.getPk());
                    }
                    final BiInfo BI = new BiInfo();
                    String u = biInfoMap.get(U);
                    String tn = biInfoMap.get(TN);
                    String playerName = biInfoMap.get(StringConstants.PLAYER_NICKNAME);
                    String pid = biInfoMap.get(PLAYER_ID);
                    String pk = biInfoMap.get(PK);
                    BI.setPlayerId(pid);
                    BI.setUid(u);
                    BI.setTn(tn);
                    BI.setPk(pk);
                    BI.setPlayerNickName(playerName);
                    new Handler(context.getMainLooper()).post(new Runnable() {
    
                        @Override
                        public void run() {
                            listener.onSucess(BI);
                        }
                    });
                } else {
                    new Handler(context.getMainLooper()).post(new Runnable() {
                        
                        @Override
                        public void run() {
                            listener.onError(-1);
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * Synchronous map of u and tn taken from the provider. Values are null when the provider
     * cannot supply them.
     */
    public HashMap<String, String> getMainAccountBiInfo(final Context context) {
        HashMap<String, String> biInfoMap = new HashMap<String, String>();
        biInfoMap.put(U, getUserId());
        biInfoMap.put(TN, getUsername());
        return biInfoMap;
    }

    /**
     * Works only without a supported app. Already logged in → onSuccess. Otherwise auto-login with
     * the credentials the account app's provider holds, and if that fails, a login through another
     * app that embeds the SDK. With a supported app → onFail.
     */
    public void syncAccount(final Context ctx, final String appid, final ResultListener resultListener) {
        if (!isAmigoAccountSupport(ctx)) {
            if (!isMainAccountLogin(ctx)) {
                LoginInfo loginInfo = getUserCenterAccount();
                if (loginInfo != null) {
                    callPhoneAutoLoginTask(ctx, appid, loginInfo.getUid(), loginInfo.getPk(), new ResultListener() {

                        @Override
                        public void onSuccess(Object o) {
                            resultListener.onSuccess(null);
                        }

                        @Override
                        public void onFail(Object o) {
                            loginAccountFromAPkInstalledAccountSDK(ctx, appid, resultListener);
                        }
                    });
                } else {
                    loginAccountFromAPkInstalledAccountSDK(ctx, appid, resultListener);
                }
            } else {
                resultListener.onSuccess(null);
            }
        } else {
            resultListener.onFail(null);
        }
    }
    
    /**
     * Hands the work to LoginAccountFromAPkInstalledAccountSDKUtil, which reports to
     * resultListener.
     */
    public void loginAccountFromAPkInstalledAccountSDK(final Context ctx, final String appid, final ResultListener resultListener){
        LoginAccountFromAPkInstalledAccountSDKUtil loginAccountFromAPkInstalledAccountSDKUtil = new LoginAccountFromAPkInstalledAccountSDKUtil(ctx, appid, resultListener);
        loginAccountFromAPkInstalledAccountSDKUtil.excute();
    }

    /**
     * Reads uid, name and encrypedpk. A null cursor or an empty uid or passkey returns null. An
     * exception returns the LoginInfo filled so far, so the caller still gets a non-null object.
     */
    private LoginInfo getUserCenterAccount() {
        LoginInfo loginInfo = new LoginInfo();
        Cursor cursor = null;
        try {
            Uri uri = Uri.parse(GIONEE_ACCOUTN_STATUES_URI);
            cursor = mContext.getContentResolver().query(uri, null, null, null, null);
            if (cursor == null) {
                return null;
            }
            cursor.moveToFirst();
            String userId = cursor.getString(cursor.getColumnIndex(ACCOUNT_COLUMN_USERID));
            String userName = cursor.getString(cursor.getColumnIndex(ACCOUNT_COLUMN_USERNAME));
            String passKey = cursor.getString(cursor.getColumnIndex(ACCOUNT_COLUMN_ENCRYPEDPK));
            if(TextUtils.isEmpty(userId) || TextUtils.isEmpty(passKey)){
                return null;
            }
            loginInfo.setName(userName);
            loginInfo.setUid(userId);
            loginInfo.setPk(passKey);
        } catch (Exception e) {
           return loginInfo;
        } finally{
            if(cursor != null){
                cursor.close();
            }
        }
        return loginInfo;
    }

    /**
     * Local login check on a worker thread: a last player row for appid means logged in. The
     * answer is posted to ctx's main looper.
     */
    private void isLogin(final Context ctx, final String appid, final IsLoginedListener isLoginedListener) {
        new Thread(new Runnable() {

            @Override
            public void run() {
                final PlayerInfoRowEntity playerInfoRowEntity = DaoFactory.getAccountInfoMainDao().getLastPlayerInfo(appid);
                new Handler(ctx.getMainLooper()).post(new Runnable() {

                    @Override
                    public void run() {
                        if (playerInfoRowEntity == null) {
                            isLoginedListener.onUnLogin();
                        } else {
                            isLoginedListener.onLogin();
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Opens the account app's reset-password screen. If that fails, the web page opens instead; a
     * second failure is dropped.
     */
    public void openForgetPasswordView(Context ctx) {
        try {
            Intent i = new Intent("gn.account.ResetPassword");
            i.setPackage(GIONEE_ACCOUTN_PACKAGE_NAME);
            if (!(ctx instanceof Activity)) {
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            ctx.startActivity(i);
        } catch (Exception e) {
            try {
                GnSDKCommonUtils.openForgetPasswordWeb(ctx);
            } catch (Exception e1) {
            }
        }
    }

    /**
     * True only if the modify-password screen resolves in the account app and an account is logged
     * in.
     */
    public boolean isSupportMofifyPassword(Context ctx) {
        Intent i = new Intent("gn.account.MofifyPassword");
        i.setPackage(GIONEE_ACCOUTN_PACKAGE_NAME);
        
        if(ctx.getPackageManager().resolveActivity(i, 0) == null){
            return false;
        }
        
        if (isAccountLogin()) {
            return true;
        }
        return false;
    }
    
    /**
     * Reads the SUPPORT_STANDALONE flag from the account app's meta-data.
     */
    public boolean isSupportAuthenticationV2(Context ctx) {
    		return isSupportKey(ctx, SUPPORT_STANDALONE);
    }
    
    public boolean isSupportFP_V2(Context ctx) {
		return isSupportKey(ctx, SUPPORT_FINGER_PRINCE_V2);
}
    

    public boolean isSupportGetUr(Context ctx) {
		return isSupportKey(ctx, SUPPORT_GET_UR);
    	
    }

    /**
     * Reads a boolean from the account app's application meta-data. An absent app, absent
     * meta-data or absent key all give false.
     */
    private static boolean isSupportKey(Context ctx, String key) {
        try {
            ApplicationInfo appInfo = ctx.getPackageManager().getApplicationInfo(GIONEE_ACCOUTN_PACKAGE_NAME, PackageManager.GET_META_DATA);
            return appInfo.metaData.getBoolean(key);
        } catch (Exception e) {
            LogUtil.d("not find");
        }
        return false;
    }
    
    
    /**
     * True only if the modify-phone screen resolves and the account has a phone name.
     */
    public boolean isSupportMofifyPhoneNumber(Context ctx) {
        Intent i = new Intent("gn.account.MofifyPhoneNumber");
        i.setPackage(GIONEE_ACCOUTN_PACKAGE_NAME);
        if(ctx.getPackageManager().resolveActivity(i, 0) == null){
            return false;
        }
        if (isTnLogin()) {
            return true;
        }
        return false;
    }

    /**
     * Opens the modify-phone screen. If that fails, it falls back to the same web page as
     * forget-password.
     */
    public void openModifyPhoneNumberView(Context ctx) {
        try {
            Intent i = new Intent("gn.account.MofifyPhoneNumber");
            i.setPackage(GIONEE_ACCOUTN_PACKAGE_NAME);
            if (!(ctx instanceof Activity)) {
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            ctx.startActivity(i);
        } catch (Exception e) {
            try {
                GnSDKCommonUtils.openForgetPasswordWeb(ctx);
            } catch (Exception e1) {
            }
        }
    }

    /**
     * Opens the login screen with the TO_LOGIN_ACTIVITY marker. No result is expected, and
     * failures are only logged.
     */
    public void openLoginActivity(Activity  activity) {
        try {
            Intent intent = new Intent();
            intent.setClassName(GIONEE_ACCOUTN_PACKAGE_NAME, GIONEE_ACCOUTN_PACKAGE_NAME + LOGIN_ACTIVITY_NAME);
            intent.putExtra(INFO, TO_LOGIN_ACTIVITY);
            activity.startActivity(intent);
        } catch (Exception e) {
            try {
                LogUtil.e(e);
            } catch (Exception e1) {
            }
        }
    }
    
    /**
     * Runs on a worker thread. If logged in, whether with a phone or email name, a token is
     * fetched. Otherwise, on the main looper, the listener is stored under
     * GET_TOKEN_LOGIN_MAIN_RESULT. An Activity gets the login activity for a result; any other
     * context gets AssistActivity, because setClass replaces the component set before.
     */
    public void openLoginActivity(final Context context, final String appId, final LoginResultListener listener) {
        this.mAppId = appId;
        
        new Thread(new Runnable() {
            public void run() {
                final boolean isLogin = isAccountLogin();
                
                if(isLogin){
                    new GetGioneeTokenTaskV2(listener, mContext).execute(appId);
                }else if(!isLogin){
                    new Handler(mContext.getMainLooper()).post(new Runnable() {
                        
                        @Override
                        public void run() {
                            GioneeAccountBaseListenerMap.put(GioneeAccount.GET_TOKEN_LOGIN_MAIN_RESULT, listener);
                            Intent intent = new Intent();
                            intent.putExtra(TASK, GioneeAccount.GET_TOKEN_LOGIN_MAIN_RESULT);
                            intent.putExtra(LOGIN_GN_ACCOUNT, true);
                            intent.putExtra(APPID, appId);
                            intent.putExtra(INFO, TO_LOGIN_ACTIVITY);
                            intent.setClassName(GIONEE_ACCOUTN_PACKAGE_NAME, GIONEE_ACCOUTN_PACKAGE_NAME + LOGIN_ACTIVITY_NAME);
                            if (!(context instanceof Activity)) {
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            }
                            if (context instanceof Activity) {
                                ((Activity) context).startActivityForResult(intent, GioneeAccount.GET_TOKEN_LOGIN_MAIN_RESULT);
                            } else {
                                intent.setClass(context, AssistActivity.class);
                                context.startActivity(intent);
                            }
                          
                        }
                    });
                } 
            }
        }).start();
    
    }
    
    /**
     * Starts GetUrTask with a null argument. Failures to start are swallowed.
     */
    public void getUrInfo(Context ctx, AmiAccResultListener resultListener) {
        try{
            new GetUrTask(resultListener,ctx).execute(null);
        } catch(final Exception e){
        }
    }

    /**
     * PERSONAL_ACTIVITY: true if the profile action resolves. GET_USER_RANK: the version name is
     * compared with "4.0.4.a" as a string, so "4.1.0" passes and "4.0.3" fails. UPLOAD_POTRAIT:
     * reads the meta-data key. Any other function gives false.
     */
    public boolean isFunctionExist(Context context, Function function) {
        switch (function) {
        case PERSONAL_ACTIVITY:
            Intent intent = new Intent("com.obtatec.account.action.TO_PROFILE_VIEW");
            intent.setPackage(GIONEE_ACCOUTN_PACKAGE_NAME);
            if(context.getPackageManager().resolveActivity(intent, 0) == null){
                return false;
            }
            return true;
        case GET_USER_RANK:
            if(GioneeUtil.getAppVersionName(context, GIONEE_ACCOUTN_PACKAGE_NAME).compareTo("4.0.4.a") < 0){
                return false;
            } 
            return true;
        case UPLOAD_POTRAIT:
            return isSupportKey(context, SUPPORT_UPLOAD_POTRAIT);
        default:
            break;
        }
        return false;
    }
    
    /**
     * Parses ur and gv from string columns. Non-numeric text or any failure returns null.
     */
    public LoginInfo getLocalUrInfo(Context ctx) {
        LoginInfo loginInfo = new LoginInfo();
        Cursor cursor = null;
        try {
            Uri uri = Uri.parse(GIONEE_ACCOUTN_GET_UR_INFO_URI);
            cursor = mContext.getContentResolver().query(uri, null, null, null, null);
            cursor.moveToFirst();
            int ur = Integer.parseInt(cursor.getString(cursor.getColumnIndex("ur")));
            int gv = Integer.parseInt(cursor.getString(cursor.getColumnIndex("gv")));
            loginInfo.setUr(ur);
            loginInfo.setGv(gv);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.i(TAG, e.toString());
            return null;
        }finally{
            if(cursor != null){
                cursor.close();
                cursor = null;
            }
        }
        return loginInfo;
    }

    /**
     * Opens the login activity with the TO_REGISTER_ACTIVITY marker; failures are only logged.
     */
    public void openRegisterActivity(Activity activity) {
        try {
            Intent intent = new Intent();
            intent.setClassName(GIONEE_ACCOUTN_PACKAGE_NAME, GIONEE_ACCOUTN_PACKAGE_NAME + LOGIN_ACTIVITY_NAME);
            intent.putExtra(INFO, TO_REGISTER_ACTIVITY);
            activity.startActivity(intent);
        } catch (Exception e) {
            try {
                LogUtil.e(e);
            } catch (Exception e1) {
            }
        }
    }

    /**
     * Opens the modify-password screen, falling back to the forget-password web page.
     */
    public void openModifyPasswordView(Context ctx) {
        try {
            Intent i = new Intent("gn.account.MofifyPassword");
            i.setPackage(GIONEE_ACCOUTN_PACKAGE_NAME);
            if (!(ctx instanceof Activity)) {
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            ctx.startActivity(i);
        } catch (Exception e) {
            try {
                GnSDKCommonUtils.openForgetPasswordWeb(ctx);
            } catch (Exception e1) {
            }
        }
    }

    /**
     * Has no try/catch, so if the profile screen is missing, the ActivityNotFoundException reaches
     * the caller. isFunctionExist(PERSONAL_ACTIVITY) checks the same intent beforehand.
     */
    public void toPersonalActivity(Context context) {
        Intent i = new Intent("com.obtatec.account.action.TO_PROFILE_VIEW");
        i.setPackage(GIONEE_ACCOUTN_PACKAGE_NAME);
        if (!(context instanceof Activity)) {
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(i);
    }
    
    /**
     * Broadcasts a login-success notification with the app id. No package is set, so any receiver
     * for the action can pick it up.
     */
    public void notifyLogined(Context context,String appid) {
        Intent intent = new Intent();
        intent.setAction("com.obtatec.account.action.SHOW_PRIORITY_HIGH_NOTIFYCATION");
        intent.putExtra(NOTIFYCATION_TYPE, NotifycationType.LOGIN_SUCESS);
        intent.putExtra(APPID, appid);
        context.sendBroadcast(intent);
    }

    /**
     * Broadcasts a registration notification carrying tn and the password under "pt", limited to
     * the account app package.
     */
    public void notifyRegistered(Context context,String tn,String password) {
        Intent intent = new Intent();
        intent.setAction("com.obtatec.account.action.SHOW_PRIORITY_HIGH_NOTIFYCATION");
        intent.putExtra(NOTIFYCATION_TYPE, NotifycationType.REGISTER_MAIN_ACCOUNT_SUCESS);
        intent.putExtra(TN, tn);
        intent.putExtra(PT, password);
        intent.setPackage("com.obtatec.account");
        context.sendBroadcast(intent);
        
    }

    /**
     * If the account app is installed at any version, the provider decides. Otherwise
     * isMainAccountLogin answers from the local store.
     */
    public boolean isAccountLoginV2(){
        if (isAmigoAccountInstalled(mContext)) {
            return isAccountLogin();
        } else {
            return isMainAccountLogin(mContext);
        }
    }
    
    /**
     * Like callLoginOut with a listener, except that older apps log out locally and then call
     * onSucess. Exceptions are logged and the listener is not called.
     */
    public void callLoginOutV2(Context context, String uid, VerifyListener listener) {
        try {
            if (isAmigoAccountLargerThan3_1_1(context)) {
                LogUtil.i("isAmigoAccountSupport");
                GioneeAccountBaseListenerMap.put(CALL_LOGOUT, listener);
                Intent intent = new Intent(context, AssistActivity.class);
                intent.putExtra(TASK, CALL_LOGOUT);
                if (!(context instanceof Activity)) {
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
                GioneeAccountBaseListenerMap.put(CALL_LOGOUT, listener);
            } else {
                AccountUtil.logout();
                listener.onSucess(null);
            }
        } catch (Exception e) {
            LogUtil.e("e");
        }
    }
    
    /**
     * The provider supplies the name when the account app is installed; otherwise the main-account
     * source does.
     */
    public String getUsernameV2(){
        if (isAmigoAccountInstalled(mContext)) {
            return getUsername();
        } 
        return getMainAccountTn(mContext);
    }
    
    /**
     * Same source choice as getUsernameV2, applied to the user id.
     */
    public String getUserIdV2(){
        if (isAmigoAccountInstalled(mContext)) {
            return getUserId();
        } 
        return getMainAccountUserId(mContext);
    }
    
    /**
     * Uses the token login when the account app is installed; otherwise uses loginMainAccount,
     * which falls back to the local store.
     */
    public void loginV2(Context context, String appId, LoginResultListener listener) {
            if(isAmigoAccountInstalled(context)){
                login(context, appId, listener);
            } else {
                loginMainAccount(context, appId, listener);
            }
    }

    /**
     * True when the account app is absent or its versionCode is above SUPPORT_VERSION_CODE; false
     * only for an installed older version.
     */
    public static boolean isSupportLogout(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(GIONEE_ACCOUTN_PACKAGE_NAME, 0);
            int versionCode = packageInfo.versionCode;
            LogUtil.i(GIONEE_ACCOUTN_PACKAGE_NAME + " ,versionCode=" + versionCode);
            if(versionCode <= SUPPORT_VERSION_CODE){
                return false;
            }
        } catch (final Exception e) {
            LogUtil.i("没有Amigo账号");
            return true;  
        }
        return true;
    }
}
