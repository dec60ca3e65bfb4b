/*
 * Runs an account service with two entry points: queued intents, handled one at a time on the
 * IntentService worker thread, and a binder interface returned from onBind, whose methods run on
 * the caller's binder threads. An intent may carry a serialized HttpTaskCommand, which a handler
 * factory dispatches by its command ID, and an integer task code that runs the statistics step or
 * starts or cancels a countdown. Binder methods read login state from the shared application
 * object and stored rows from the account DAO. They build request value objects, run HTTP task
 * handlers synchronously, and return the results as JSON strings, maps or flags. Static fields
 * hold the registering flag, the registration source and the last instance that handled an intent,
 * so all intents and binder calls share them.
 */
package com.obtatec.account;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.os.RemoteException;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.obtatec.account.aidl.GNAccountInterface;
import com.obtatec.account.sdk.core.AccountStatus;
import com.obtatec.account.sdk.core.Assist.HttpTaskCommandAssistInfo;
import com.obtatec.account.sdk.core.GNAccountSDKApplication;
import com.obtatec.account.sdk.core.GNDecodeUtils;
import com.obtatec.account.sdk.core.commond.HttpTaskCommand;
import com.obtatec.account.sdk.core.db.DaoFactory;
import com.obtatec.account.sdk.core.db.accountinfo.vo.PlayerInfoRowEntity;
import com.obtatec.account.sdk.core.factory.GnHttpTaskHandlerFactory;
import com.obtatec.account.sdk.core.gnHttpTaskHandler.GetBaiduPcsTokenGnHttpTaskHandler;
import com.obtatec.account.sdk.core.gnHttpTaskHandler.GetTokenGnHttpTaskHandler;
import com.obtatec.account.sdk.core.gnHttpTaskHandler.GetWeiboAccessTokenResultGnHttpTaskHandler;
import com.obtatec.account.sdk.core.gnHttpTaskHandler.getRegisterResult.GetOneKeyRegisterResultGnHttpTaskHandler;
import com.obtatec.account.sdk.core.gnHttpTaskHandler.getSMSInfo.OneKeyGetSMSInfoNotQueryRegisterResultGnHttpTaskHandler;
import com.obtatec.account.sdk.core.gnHttpTaskHandler.login.AutoLoginGnHttpTaskHandler;
import com.obtatec.account.sdk.core.gnHttpTaskHandler.login.GSPAutoLoginGnHttpTaskHandler;
import com.obtatec.account.sdk.core.gnHttpTaskHandler.login.GSPLoginGnHttpTaskHandler;
import com.obtatec.account.sdk.core.gnHttpTaskHandler.login.LoginGnHttpTaskHandler;
import com.obtatec.account.sdk.core.gnHttpTaskHandler.profile.GetUserProfileParTaskHandler;
import com.obtatec.account.sdk.core.gnHttpTaskHandler.profile.SetUserPropertiesTaskHandler;
import com.obtatec.account.sdk.core.manager.NotificationMgr;
import com.obtatec.account.sdk.core.manager.StatisticsManager;
import com.obtatec.account.sdk.core.statics.StaticsAssistant;
import com.obtatec.account.sdk.core.utils.AccountUtil;
import com.obtatec.account.sdk.core.utils.CommonUtil;
import com.obtatec.account.sdk.core.utils.GnSDKCommonUtils;
import com.obtatec.account.sdk.core.utils.PassKeyUtil;
import com.obtatec.account.sdk.core.utils.ResourceUtil;
import com.obtatec.account.sdk.core.utils.SignUtil;
import com.obtatec.account.sdk.core.vo.httpParVo.GetOneKeyRegisterResultHttpParVo;
import com.obtatec.account.sdk.core.vo.httpParVo.base64Verify.GSPLoginHttpParVo;
import com.obtatec.account.sdk.core.vo.httpParVo.base64Verify.LoginHttpParVo;
import com.obtatec.account.sdk.core.vo.httpParVo.getSmsInfoParVo.OneKeyGetSMSInfoHttpParVo;
import com.obtatec.account.sdk.core.vo.httpParVo.macVerify.AutoLoginHttpParVo;
import com.obtatec.account.sdk.core.vo.httpParVo.macVerify.GSPAutoLoginHttpParVo;
import com.obtatec.account.sdk.core.vo.httpParVo.macVerify.GetAccessTokenHttpParVo;
import com.obtatec.account.sdk.core.vo.httpParVo.macVerify.GetBaiduPcsTokenHttpParVo;
import com.obtatec.account.sdk.core.vo.httpParVo.macVerify.GetRefreshAccessTokenHttpParVo;
import com.obtatec.account.sdk.core.vo.httpParVo.macVerify.GetTokenHttpParVo;
import com.obtatec.account.sdk.core.vo.httpParVo.profile.GetUserProfileParVo;
import com.obtatec.account.sdk.core.vo.httpParVo.profile.SetUserPropertiesParVo;
import com.obtatec.account.sdk.utils.LogUtil;
import com.obtatec.account.sdk.vo.AccountInfoMainRowEntity;
import com.obtatec.account.sdk.vo.Md;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public class AccountService extends IntentService {
    private static final String TAG = "AccountService";
    /**
     * Shared application object that holds the in-memory login status, user id and pass key read
     * by the binder methods below.
     */
    private GNAccountSDKApplication mApp = GNAccountSDKApplication
            .getInstance();

    /**
     * Holds only the most recent timer started by task 26, so task 27 can cancel it.
     */
    private CountDownTimer mCountDownTimer;
    /**
     * Process-wide flag. While it is true, preOneKeyRegisterLocal refuses to start another one-key
     * registration and returns a "please wait" failure instead.
     */
    private static boolean sRegistering = false;
    /**
     * Set only in onHandleIntent, so it stays null until the first intent has been handled, even
     * if a client has already bound through onBind.
     */
    private static AccountService sInstance = null;

    public static boolean isRegistering() {
        return sRegistering;
    }

    /**
     * Registration source taken from the intent's "source" extra by setSource, or the empty string
     * when that extra is absent; it is static and so shared by every instance.
     */
    public static String source=null;

    /**
     * IntentService needs a worker name; TAG is used here, so the worker thread's name is
     * "AccountService".
     */
    public AccountService() {
        super(TAG);
    }

    public static AccountService getsInstance() {
        return sInstance;
    }

    /**
     * Runs on the single worker thread, so intents are handled strictly one after another. An
     * intent can carry both a command and a task code: the command runs first, then the task
     * switch.
     */
    @Override
    protected void onHandleIntent(Intent intent) {

        // IntentService can pass a null intent when the process is restarted, so this guard keeps
        // the extras lookups below from failing.
        if (intent == null) {
            LogUtil.e("intent is null");
            return;
        }

        // Records this object as the current instance before any work is done, so getsInstance
        // returns it while the command runs.
        initInstance(this);

        // A missing "task" extra reads as 0, which falls into the default branch of the switch and
        // is only logged.
        int task = intent.getIntExtra("task", 0);
        LogUtil.i(TAG, "onHanlder task = " + task);

        // An intent marked manual_register returns here before any command or task runs, so
        // neither its command nor its task code is acted on.
        if (isSourceManualRegister(intent)) {
            try {
                LogUtil.e("isSourceManualRegister");
            } catch (Throwable e) {
                LogUtil.e(e);
            }
            return;
        }

        // The "commondVo" extra is optional. Intents sent by startUploadDataStatTask carry only a
        // task code, so this cast yields null, the null branch only logs, and execution goes on to
        // the switch.
        HttpTaskCommand baseCommondVo = (HttpTaskCommand) intent
                .getSerializableExtra("commondVo");

        if (baseCommondVo == null) {
            LogUtil.e("baseCommondVo is null");
        } else {
            // The factory picks the handler from the command ID in the command's assist info and
            // passes it the whole command. excute runs synchronously on this worker thread, and
            // its return value is ignored here.
            GnHttpTaskHandlerFactory
                    .getGnHttpTaskHandler(baseCommondVo.getHttpTaskCommondAssistInfo().getCommondID(), baseCommondVo)
                    .excute();
        }

        // Task codes: 20 runs uploadDataStat, with its exceptions logged and swallowed; 26 starts
        // a one-minute countdown; 27 cancels it. For example, startUploadDataStatTask sends task
        // 20 with no command, so only the uploadDataStat branch does work.
        switch (task) {
            case 20:
                try {
                    uploadDataStat();
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtil.e(TAG, e);
                }
                break;
            case 26:
                countDown();
                break;

            case 27:
                cancelCountDown();
                break;

            default:
                LogUtil.i(TAG, "onHandleIntent() task is default");
                break;
        }
    }

    private static void initInstance(AccountService accountService) {
        sInstance = accountService;

    }

    /**
     * Escapes a value for use inside a JSON string literal. JSONObject.quote adds the surrounding
     * quotes and escapes the content, and the substring strips those outer quotes. Example: a"b
     * becomes "a\"b" and is returned as a\"b. A null value first becomes the text null through
     * String.valueOf.
     */
    private static String escapeJson(String value) {
        String quoted = JSONObject.quote(String.valueOf(value));
        return quoted.substring(1, quoted.length() - 1);
    }

    public static void setRegisteringFalse() {
        sRegistering = false;
    }

    /**
     * Removes the foreground state and its notification that setRegistingForeground set up,
     * because true is passed.
     */
    public void stopForeground() {
        stopForeground(true);
    }

    @Deprecated
    private void registPre(Intent intent) {
        setSource(intent);
        setRegistingForeground();
        setRegisteringTrue();
    }

    public static void setRegisteringTrue() {
        sRegistering = true;
    }

    /**
     * Promotes the service to the foreground, using the notification id looked up from resources
     * and the registering notification built by NotificationMgr. stopForeground undoes this.
     */
    public void setRegistingForeground() {
        this.startForeground(ResourceUtil.getId("gn_account_rigistering_notification_id"),
                NotificationMgr.getRegisteringNotification());
    }

    private void setSource(Intent intent) {
        if (intent.hasExtra("source")) {// 注册的来源
            source = intent.getStringExtra("source");
        } else {
            source = "";
        }
    }

    /**
     * Binder implementation handed to clients by onBind. Its methods run on binder threads, in
     * parallel with each other and with onHandleIntent, and several of them block on network
     * handlers before they return.
     */
    public class GNAccountInterfaceImpl extends GNAccountInterface.Stub {

        /**
         * Maps the calling uid to a package name. A uid can be shared by several packages, and
         * only the first one listed is used. The result is null when the uid has no packages, and
         * that null is then passed to SignUtil.getSign.
         */
        private String getCallingPackageName() throws RemoteException {
            String packageName = null;
            String packages[] = getPackageManager().getPackagesForUid(
                    getCallingUid());
            if (null != packages && packages.length > 0) {
                packageName = packages[0];
            }
            return packageName;
        }

        /**
         * Builds the caller's token JSON from the in-memory login state. Any status other than
         * LOGIN or LOGINING gives the unlogin JSON straight away. After a wait or on LOGIN, it
         * asks the server for a token signed with "package:signature", then adds the last player
         * row for appId.
         */
        @Override
        public String getInfo(String appId) throws RemoteException {

            final long threadId = Thread.currentThread().getId();
            LogUtil.i(TAG, "getInfo thread = " + threadId);

            AccountStatus status = mApp.getStatus();

            LogUtil.i(TAG, "status = " + status);
            switch (status) {
                case LOGIN:
                    break;

                case UNLOGIN:// unlogin status
                    return "{\"status\":\"unlogin\",\"reason\":\"unlogin\"}";
                case LOGINING:// logining status
                    // Polls every 300 ms on the binder thread until the status leaves LOGINING, so
                    // the caller is blocked for as long as the login takes. An interrupt is only
                    // logged, and polling goes on.
                    while (AccountStatus.LOGINING == mApp.getStatus()) {
                        try {
                            Thread.sleep(300);
                            LogUtil.i(TAG, "WAIT FOR LOGINING");
                        } catch (InterruptedException e) {
                            LogUtil.e(TAG, "getInfo() exception=" + e);
                            e.printStackTrace();
                        }
                    }
                    // The login can end in either LOGIN or UNLOGIN; only LOGIN goes on to fetch a
                    // token.
                    if (AccountStatus.UNLOGIN == (mApp.getStatus())) {
                        return "{\"status\":\"unlogin\",\"reason\":\"unlogin\"}";
                    }

                    break;
                default:
                    return "{\"status\":\"unlogin\",\"reason\":\"unlogin\"}";
            }

            String username = mApp.getUsername();
            String user_id = mApp.getUser_id();
            String packageName = getCallingPackageName();

            SignUtil signUtil = new SignUtil(getApplicationContext());
            String signatures = signUtil.getSign(packageName);
            // Uses the getToken overload without a user id or pass key: the second argument is
            // passed as null, and the third joins the caller's package name and signature with a
            // colon.
            String token = getToken(appId, null, packageName + ":" + signatures);// 从服务器获得token串

            String ret = null;
            try {
                PlayerInfoRowEntity playerInfoRowEntity = null;
                String pid = null;
                String playerNickName = null;
                // A null token gives the "get token error" JSON. A token whose JSON has a "status"
                // key is passed back unchanged as the server's own status reply.
                if (token != null) {

                    // The player id and nickname come from the most recent player row stored for
                    // this appId. When there is no row, pid stays null, and the branches below
                    // leave out both pid and player_na.
                    playerInfoRowEntity = DaoFactory.getAccountInfoMainDao().getLastPlayerInfo(appId);

                    if (playerInfoRowEntity != null) {
                        pid = playerInfoRowEntity.getPid();
                        playerNickName = playerInfoRowEntity.getNa();
                    }

                    JSONObject resultJson = new JSONObject(token);

                    if (resultJson.has("status")) {
                        ret = token;
                    } else {
                        // 通过解析约定的json字符串来获取所需的信息
                        String as = resultJson.getString("as");

                        // Four output shapes are chosen by whether "ul" is present and whether a
                        // pid was found. Example: "ul" present and pid null takes the second
                        // branch, which gives user_id, tel_no, token and ul only.
                        if (resultJson.has("ul") && null != pid) {
                            String userLevel = resultJson.getString("ul");
                            ret = "{\"user_id\":\"" + user_id
                                    + "\",\"tel_no\":\"" + escapeJson(username)
                                    + "\",\"pid\":\"" + pid
                                    + "\",\"player_na\":\"" + escapeJson(playerNickName)
                                    + "\",\"token\":" + as
                                    + ",\"ul\":" + userLevel + "}";
                        } else if (resultJson.has("ul")) {
                            String userLevel = resultJson.getString("ul");
                            ret = "{\"user_id\":\"" + user_id
                                    + "\",\"tel_no\":\"" + escapeJson(username)
                                    + "\",\"token\":" + as
                                    + ",\"ul\":" + userLevel + "}";
                        } else if (null != pid) {
                            ret = "{\"user_id\":\"" + user_id
                                    + "\",\"tel_no\":\"" + escapeJson(username)
                                    + "\",\"pid\":\"" + pid
                                    + "\",\"player_na\":\"" + escapeJson(playerNickName)
                                    + "\",\"token\":" + as + "}";
                        } else {
                            ret = "{\"user_id\":\"" + user_id
                                    + "\",\"tel_no\":\"" + escapeJson(username)
                                    + "\",\"token\":" + as + "}";
                        }

                        // Statistics are recorded only when a token was built successfully, not
                        // for status replies or errors.
                        StatisticsManager.getInstance().loginPlayerInfo(playerInfoRowEntity);
                        StaticsAssistant.getInstance().submitCallInterfaceResult(appId, "获取Token");

                    }
                } else {
                    ret = "{\"status\":\"login\",\"reason\":\"get token error\"}";
                }
            } catch (Exception e) {
                LogUtil.e(TAG, "getInfo() exception=" + e);
                e.printStackTrace();
            }
            return ret;
        }

        @Override
        public String getAccountStatus() throws RemoteException {
            return CommonUtil.getAccountStatus();
        }

        @Override
        public Bitmap getCurrentPortrait() throws RemoteException {
            LogUtil.e("getCurrentPortrait()");
            return CommonUtil.getCurrentPortrait();
        }

        @Override
        public String getUserId() throws RemoteException {

            return mApp.getUser_id();

        }

        /**
         * Returns the stored access token when it differs from the caller's old one, asks the
         * server to refresh it when the caller already holds the same token, and requests a new
         * one when none is stored. All three need the LOGIN status.
         */
        @Override
        public String getWeiboAccessToken(String appId, String oldAccessToken) {

            SharedPreferences sp = getSharedPreferences(
                    GNAccountSDKApplication.getSpName(), 0);
            // An empty string here means no access token has been saved in the shared preferences.
            String accessToken = sp.getString("sinaWeiboAccessToken", "");

            if (AccountStatus.LOGIN != mApp.getStatus()) {
                LogUtil.i("getWeiboAccessToken", "getWeiboAccessToken: unlogin ");
                return "{\"status\":\"unlogin\"}";
            }
            if (!"".equals(accessToken)) {// 有新的accessToken
                LogUtil.i("getWeiboAccessToken",
                        "getWeiboAccessToken :accessToken is not null");

                // A null old token, or one that differs from the stored token, means the caller
                // lacks the current token, so the stored token, its uid and the app key are
                // returned without a network call.
                if (null == oldAccessToken
                        || !accessToken.equals(oldAccessToken)) {// 且与旧的不一样，直接返回
                    LogUtil.i("getWeiboAccessToken : null == oldAccessToken || !accessToken.equals(oldAccessToken)");
                    String uid = sp.getString("sinaWeiboUid", "");
                    String result = "{\"access_token\":\"" + accessToken + "\",\"uid\":\""
                            + uid + "\",\"appkey\":\"" + "YOUR_SINA_WEIBO_APP_KEY" + "\"}";
                    return result;
                }
            }

            if (!"".equals(accessToken) && !accessToken.equals(oldAccessToken)) {
                return "{\"status\":\"unRefresh\"}";
            } else if (accessToken.equals(oldAccessToken) && !"".equals(oldAccessToken)) {
                LogUtil.i("AccountService", "getWeiboAccessToken()");
                Intent intent = new Intent();
                intent.putExtra("providers", new int[]{1});// 参数设置
                intent.putExtra("app_id", appId);
                intent.putExtra("token", oldAccessToken);

                GetWeiboAccessTokenResultGnHttpTaskHandler gnHttpTaskHandler = new GetWeiboAccessTokenResultGnHttpTaskHandler(new HttpTaskCommand(new HttpTaskCommandAssistInfo(), new GetRefreshAccessTokenHttpParVo(appId, oldAccessToken)));
                String resultStr = (String) gnHttpTaskHandler.excute();
                return resultStr;
            } else {
                Intent intent = new Intent();
                intent.putExtra("providers", new int[]{1});// 参数设置

                GetWeiboAccessTokenResultGnHttpTaskHandler gnHttpTaskHandler = new GetWeiboAccessTokenResultGnHttpTaskHandler(new HttpTaskCommand(new HttpTaskCommandAssistInfo(), new GetAccessTokenHttpParVo(new int[]{1})));

                String resultStr = (String) gnHttpTaskHandler.excute();
                return resultStr;
            }
        }

        @Override
        public String getBaiduPcsToken(String appId, String invalidToken)
                throws RemoteException {
            // The call is recorded before the login check, so calls from callers who are not
            // logged in are counted too.
            StaticsAssistant.getInstance().submitCallInterfaceResult(appId, "getBaiduPcsToken");

            LogUtil.i(TAG, "getBaiduPcsToken() start");
            if (AccountStatus.LOGIN != mApp.getStatus()) {
                return "{\"status\":\"unlogin\"}";
            }

            LogUtil.i("AccountService", "getBaiduPcsToken()");
            // Passes the caller's invalid token along with appId so the server can replace it. The
            // handler's string is returned as is.
            GetBaiduPcsTokenGnHttpTaskHandler gnHttpTaskHandler = new GetBaiduPcsTokenGnHttpTaskHandler(new HttpTaskCommand(new HttpTaskCommandAssistInfo(), new GetBaiduPcsTokenHttpParVo(appId, invalidToken)));
            String result = (String) gnHttpTaskHandler.excute();
            return result;
        }

        @Override
        public void logoutGioneeAccount() throws RemoteException {
            AccountUtil.logout();
        }

        /**
         * Counts as having account info only when the "username" preference is non-empty; a
         * missing key reads as "" and gives false.
         */
        @Override
        public boolean hasAccountInfo() throws RemoteException {
            SharedPreferences sp = getSharedPreferences(
                    GNAccountSDKApplication.getSpName(), 0);

            String username = sp.getString("username",
                    "");
            if (TextUtils.isEmpty(username)) {
                return false;
            }
            return true;
        }

        @Override
        public void dataStatistics(String statItem) throws RemoteException {
            getSharedPreferences(
                    GNAccountSDKApplication.getSpName(), 0);
        }

        /**
         * Records the call with a null appId, then runs the same local one-key pre-registration as
         * the service itself.
         */
        @Override
        public String preOneKeyRegister(int selectSimId) {
            StaticsAssistant.getInstance().submitCallInterfaceResult(null, "preOneKeyRegister");

            return preOneKeyRegisterLocal(selectSimId);
        }

        /**
         * Records the call, then starts the result query. Nothing is returned to the caller, and
         * an empty session makes the local method return early.
         */
        @Override
        public void getOneKeyRegisterResult(String session, String activityName) {
            StaticsAssistant.getInstance().submitCallInterfaceResult(null, "getOneKeyRegisterResult");
            getOneKeyRegisterResultLocal(session, activityName);
        }

        /**
         * A missing "userLevel" preference reads as 0.
         */
        @Override
        public int getUserLevel() throws RemoteException {
            SharedPreferences sp = getSharedPreferences(
                    GNAccountSDKApplication.getSpName(), 0);

            int result = sp.getInt("userLevel", 0);

            return result;
        }


        /**
         * Looks up the host account row by uid and returns the unlogin JSON when there is none.
         * Otherwise it asks the server for the profile, using the row's user id and its decoded
         * pass key.
         */
        @Override
        public String getProfileInfo(String appid, String uid) throws RemoteException {
            final long threadId = Thread.currentThread().getId();
            final String threadName = Thread.currentThread().getName();
            LogUtil.i(TAG, "ThreadId=" + threadId + ", ThreadName=" + threadName);

            AccountInfoMainRowEntity accountInfoMainRowEntity = DaoFactory.getAccountInfoMainDao().getAccountHostInfo(uid);
            if (null == accountInfoMainRowEntity) {
                return "{\"status\":\"unlogin\",\"reason\":\"unlogin\"}";
            }

            GetUserProfileParTaskHandler gnHttpTaskHandler = new GetUserProfileParTaskHandler(new HttpTaskCommand(new HttpTaskCommandAssistInfo(), new GetUserProfileParVo(appid, accountInfoMainRowEntity.getU(), PassKeyUtil.decodePasskey(accountInfoMainRowEntity.getPk()))));
            String resultStr = (String) gnHttpTaskHandler.excute();
            return resultStr;
        }

        /**
         * Copies each profile argument into an Md object and sends it with the host account's user
         * id and decoded pass key. It returns false without a request when no account row exists
         * for uid.
         */
        @Override
        public boolean setProfileInfo(String appid, String uid, String fim, String fam, String rem, String nim, int gnd, String bid, String csl, String phm, String qq, String adr, String loc, String job, String edu) throws RemoteException {
            final long threadId = Thread.currentThread().getId();
            final String threadName = Thread.currentThread().getName();
            LogUtil.i(TAG, "ThreadId=" + threadId + ", ThreadName=" + threadName);

            AccountInfoMainRowEntity accountInfoMainRowEntity = DaoFactory.getAccountInfoMainDao().getAccountHostInfo(uid);
            if (null == accountInfoMainRowEntity) {
                return false;
            }

            SetUserPropertiesParVo setUserPropertiesParVo = new SetUserPropertiesParVo(appid, accountInfoMainRowEntity.getU(), PassKeyUtil.decodePasskey(accountInfoMainRowEntity.getPk()));
            Md md = new Md();
            md.setFim(fim);
            md.setFam(fam);
            md.setRem(rem);
            md.setNim(nim);
            // -100 is the marker for "gender not given" and becomes null; any other value is
            // boxed. Example: gnd = 1 sends 1, and gnd = -100 sends no gender.
            md.setGnd(gnd == -100 ? null : Integer.valueOf(gnd));
            md.setBid(bid);
            md.setCsl(csl);
            md.setPhm(phm);
            md.setQq(qq);
            md.setAdr(adr);
            md.setLoc(loc);
            md.setJob(job);
            md.setEdu(edu);
            setUserPropertiesParVo.setMd(md);

            SetUserPropertiesTaskHandler gnHttpTaskHandler = new SetUserPropertiesTaskHandler(new HttpTaskCommand(new HttpTaskCommandAssistInfo(), setUserPropertiesParVo));
            // The handler's Boolean result is unboxed on return.
            Boolean result = (Boolean) gnHttpTaskHandler.excute();
            return result;
        }

        /**
         * Works like getInfo but takes the account from the stored row for uid, not from the
         * in-memory login state, and passes that user id and decoded pass key to getToken. When no
         * player row exists for uid and appId, pid and player_na are written as the text null.
         */
        @Override
        public String getTokenInfo(String appId, String uid) throws RemoteException {

            final long threadId = Thread.currentThread().getId();
            LogUtil.i(TAG, "getInfo thread = " + threadId);

            AccountInfoMainRowEntity accountInfoMainRowEntity = DaoFactory.getAccountInfoMainDao().getAccountHostInfo(uid);
            // Both rows are read before the null check. The player row may be null, while a null
            // account row ends the call with the unlogin JSON.
            PlayerInfoRowEntity playerInfoRowEntity = DaoFactory.getAccountInfoMainDao().getPlayerInfo(uid, appId);

            if (null == accountInfoMainRowEntity) {
                return "{\"status\":\"unlogin\",\"reason\":\"unlogin\"}";
            }

            String username = accountInfoMainRowEntity.getTn();
            String user_id = uid;
            String packageName = getCallingPackageName();

            SignUtil signUtil = new SignUtil(getApplicationContext());
            String signatures = signUtil.getSign(packageName);
            String token = getToken(appId, uid, PassKeyUtil.decodePasskey(accountInfoMainRowEntity.getPk()), packageName + ":" + signatures);// 从服务器获得token串

            String ret = null;
            try {
                String pid = null;
                String playerNickName = null;
                if (playerInfoRowEntity != null) {
                    pid = playerInfoRowEntity.getPid();
                    playerNickName = playerInfoRowEntity.getNa();
                }

                if (token != null) {
                    JSONObject resultJson = new JSONObject(token);

                    if (resultJson.has("status")) {
                        ret = token;
                    } else {
                        // 通过解析约定的json字符串来获取所需的信息
                        String as = resultJson.getString("as");
                        if (resultJson.has("ul")) {
                            String userLevel = resultJson.getString("ul");
                            ret = "{\"user_id\":\"" + user_id + "\",\"tel_no\":\"" + username + "\",\"pid\":\"" + pid + "\",\"player_na\":\"" + playerNickName + "\",\"token\":" + as + ",\"ul\":" + userLevel + "}";
                        } else {
                            ret = "{\"user_id\":\"" + user_id + "\",\"tel_no\":\"" + username + "\",\"pid\":\"" + pid + "\",\"player_na\":\"" + playerNickName + "\",\"token\":" + as + "}";
                        }
                    }
                } else {
                    ret = "{\"status\":\"login\",\"reason\":\"get token error\"}";
                }
            } catch (Exception e) {
                LogUtil.e(TAG, "getInfo() exception=" + e);
                e.printStackTrace();
            }
            return ret;
        }

        /**
         * Uses the most recent player row for appId, or the most recent row across all apps when
         * none matches. It then loads that player's host account and fetches a token with its
         * stored credentials.
         */
        @Override
        public String getLastAppidTokenInfo(String appId) throws RemoteException {

            final long threadId = Thread.currentThread().getId();
            LogUtil.i(TAG, "getInfo thread = " + threadId);

            PlayerInfoRowEntity playerInfoRowEntity = DaoFactory.getAccountInfoMainDao().getLastPlayerInfo(appId);
            if (null == playerInfoRowEntity) {
                // 通过appId在表里搜索不到时
                playerInfoRowEntity = DaoFactory.getAccountInfoMainDao().getLastPlayerInfo();

                if (null == playerInfoRowEntity) {
                    return "{\"status\":\"unlogin\",\"reason\":\"unlogin\"}";
                }
            }

            // The player row's user id links it to the host account row, which supplies the phone
            // number and the encoded pass key.
            AccountInfoMainRowEntity accountInfoMainRowEntity = DaoFactory.getAccountInfoMainDao().getAccountHostInfo(playerInfoRowEntity.getU());

            if (null == accountInfoMainRowEntity) {
                return "{\"status\":\"unlogin\",\"reason\":\"unlogin\"}";
            }

            String username = accountInfoMainRowEntity.getTn();
            String user_id = playerInfoRowEntity.getU();
            String packageName = getCallingPackageName();

            SignUtil signUtil = new SignUtil(getApplicationContext());
            String signatures = signUtil.getSign(packageName);
            String token = getToken(appId, playerInfoRowEntity.getU(), PassKeyUtil.decodePasskey(accountInfoMainRowEntity.getPk()), packageName + ":" + signatures);// 从服务器获得token串

            String ret = null;
            try {

                String playerNickName = playerInfoRowEntity.getNa();
                String pid = playerInfoRowEntity.getPid();
                if (token != null) {
                    JSONObject resultJson = new JSONObject(token);

                    if (resultJson.has("status")) {
                        ret = token;
                    } else {
                        // 通过解析约定的json字符串来获取所需的信息
                        String as = resultJson.getString("as");
                        if (resultJson.has("ul")) {
                            String userLevel = resultJson.getString("ul");
                            ret = "{\"user_id\":\"" + user_id + "\",\"tel_no\":\"" + username + "\",\"pid\":\"" + pid + "\",\"player_na\":\"" + playerNickName + "\",\"token\":" + as + ",\"ul\":" + userLevel + "}";
                        } else {
                            ret = "{\"user_id\":\"" + user_id + "\",\"pid\":\"" + pid + "\",\"player_na\":\"" + playerNickName + "\",\"tel_no\":\"" + username + "\",\"token\":" + as + "}";
                        }
                    }
                } else {
                    ret = "{\"status\":\"login\",\"reason\":\"get token error\"}";
                }
            } catch (Exception e) {
                LogUtil.e(TAG, "getInfo() exception=" + e);
                e.printStackTrace();
            }
            return ret;
        }


        /**
         * Returns null when no player row exists for appId or when its host account row or that
         * row's user id is missing. Otherwise the map holds u, player_nickname, pid and tn.
         */
        @Override
        public Map getBIInfo(String appId) throws RemoteException {

            Map<String, String> biInfoMap = new HashMap<String, String>();

            PlayerInfoRowEntity playerInfoRowEntity = DaoFactory.getAccountInfoMainDao().getLastPlayerInfo(appId);
            if (null == playerInfoRowEntity) {
                return null;
            }

            AccountInfoMainRowEntity accountHostInfo = DaoFactory.getAccountInfoMainDao().getAccountHostInfo(playerInfoRowEntity.getU());
            if (null == accountHostInfo || null == accountHostInfo.getU()) {
                return null;
            }

            biInfoMap.put("u", playerInfoRowEntity.getU());
            biInfoMap.put("player_nickname", playerInfoRowEntity.getNa());
            biInfoMap.put("pid", playerInfoRowEntity.getPid());
            biInfoMap.put("tn", accountHostInfo.getTn());

            // The encoded pass key "pk" is added only when the caller's package matches this one
            // fixed package name.
            if ("com.obtatec.gsp".equals(getCallingPackageName())) {
                biInfoMap.put("pk", accountHostInfo.getPk());
            }
            return biInfoMap;
        }

        @Override
        public boolean isAccountLoginByAppid(String appId) throws RemoteException {
            // getPackageName here is the service's own package, not the caller's.
            return CommonUtil.isAccountLoginByAppid(getPackageName(), appId);
        }

        /**
         * Maps LoginPt's integer to a flag: only a result of 1 gives true, and any other value,
         * including the 0 returned on failure, gives false.
         */
        @Override
        public boolean callAccountLoginPt(String appId, String tn, String pt)
                throws RemoteException {
            int result = LoginPt(appId, tn, pt, null, null, null);
            if (result == 1) {
                return true;
            }
            return false;
        }

        @Override
        public String request(int code, String msg, Bitmap bitmap)
                throws RemoteException {
            return null;
        }

        @Override
        public int loginAccountPt(String appId, String tn, String pt, String vid, String vty, String vtx)
                throws RemoteException {
            return LoginPt(appId, tn, pt, vid, vty, vtx);
        }

        /**
         * Picks one of three login requests. With no current user and no appId, it sends a plain
         * host login. With no current user and an appId, it sends a GSP login marked as host. With
         * a current user, it sends a GSP login not marked as host. A null result gives 0, and the
         * result is otherwise parsed as an int.
         */
        private int LoginPt(String appId, String tn, String pt, String vid, String vty, String vtx){

            try {

                if (TextUtils.isEmpty(GNAccountSDKApplication.getInstance().getUser_id())) {
                    if (TextUtils.isEmpty(appId)) {
                        LoginHttpParVo autoLoginHttpParVo=new LoginHttpParVo(vid,vty,vtx,pt,tn);
                        autoLoginHttpParVo.setHost(true);

                        LoginGnHttpTaskHandler autoLoginGnHttpTaskHandler = new LoginGnHttpTaskHandler(new HttpTaskCommand(new HttpTaskCommandAssistInfo(), autoLoginHttpParVo));

                        Object result = autoLoginGnHttpTaskHandler.excute();
                        if (null == result) {
                            return 0;
                        } else {
                            return Integer.parseInt(result.toString());
                        }
                    } else {
                        GSPLoginHttpParVo gspAutoLoginHttpParVo=new GSPLoginHttpParVo(appId,vid,vty,vtx,pt,tn);
                        gspAutoLoginHttpParVo.setHost(true);
                        GSPLoginGnHttpTaskHandler autoLoginGnHttpTaskHandler = new GSPLoginGnHttpTaskHandler(new HttpTaskCommand(new HttpTaskCommandAssistInfo(), gspAutoLoginHttpParVo));
                        Object  result = autoLoginGnHttpTaskHandler.excute();
                        if (null == result) {
                            return 0;
                        } else {
                            return Integer.parseInt(result.toString());
                        }
                    }
                } else {
                    GSPLoginHttpParVo gspAutoLoginHttpParVo=new GSPLoginHttpParVo(appId,vid,vty,vtx,pt,tn);
                    gspAutoLoginHttpParVo.setHost(false);
                    GSPLoginGnHttpTaskHandler autoLoginGnHttpTaskHandler = new GSPLoginGnHttpTaskHandler(new HttpTaskCommand(new HttpTaskCommandAssistInfo(), gspAutoLoginHttpParVo));
                    Object result = autoLoginGnHttpTaskHandler.excute();
                    if (null == result) {
                        return 0;
                    } else {
                        return Integer.parseInt(result.toString());
                    }

                }
            }catch (Exception e){
                LogUtil.e(e);
            }

            return 0;
        }

        @Override
        public int verify(String u, String pt) throws RemoteException {
            return 0;
        }

        @Override
        public String getAccountStatusV2() throws RemoteException {
            return null;
        }


        /**
         * Finds the last player for packageAppId but requests the token for appId. When that
         * player is the account logged in right now, it delegates to getInfo(appId); otherwise it
         * uses the stored credentials of the player's host account.
         */
        @Override
        public String getLastAppidToken(String packageAppId, String appId) throws RemoteException {

            final long threadId = Thread.currentThread().getId();
            LogUtil.i(TAG, "getInfo thread = " + threadId);

            PlayerInfoRowEntity playerInfoRowEntity = DaoFactory.getAccountInfoMainDao().getLastPlayerInfo(packageAppId);
            if (null == playerInfoRowEntity) {
                // 通过appId在表里搜索不到时
                LogUtil.i(TAG, packageAppId + "_" + getPackageName() + "_" + "unlogin");
                return "{\"status\":\"unlogin\",\"reason\":\"unlogin\"}";
            }

            AccountStatus status = mApp.getStatus();
            // Delegating to getInfo reuses the in-memory login and may wait out a login in
            // progress; the stored-credential path below is taken only for other users or when the
            // status is not LOGIN.
            if (AccountStatus.LOGIN == status && mApp.getUser_id().equals(playerInfoRowEntity.getU())) {
                return getInfo(appId);
            }
            AccountInfoMainRowEntity accountInfoMainRowEntity = DaoFactory.getAccountInfoMainDao().getAccountHostInfo(playerInfoRowEntity.getU());

            if (null == accountInfoMainRowEntity) {
                return "{\"status\":\"unlogin\",\"reason\":\"unlogin\"}";
            }

            String username = accountInfoMainRowEntity.getTn();
            String user_id = playerInfoRowEntity.getU();
            String packageName = getCallingPackageName();

            SignUtil signUtil = new SignUtil(getApplicationContext());
            String signatures = signUtil.getSign(packageName);
            String token = getToken(appId, playerInfoRowEntity.getU(), PassKeyUtil.decodePasskey(accountInfoMainRowEntity.getPk()), packageName + ":" + signatures);// 从服务器获得token串

            String ret = null;
            try {

                String pid = null;
                if (token != null) {
                    pid = playerInfoRowEntity.getPid();

                    JSONObject resultJson = new JSONObject(token);

                    if (resultJson.has("status")) {
                        ret = token;
                    } else {
                        // 通过解析约定的json字符串来获取所需的信息
                        String as = resultJson.getString("as");
                        if (resultJson.has("ul")) {
                            String userLevel = resultJson.getString("ul");
                            ret = "{\"user_id\":\"" + user_id + "\",\"tel_no\":\"" + username + "\",\"pid\":\"" + pid + "\",\"player_na\":\"" + playerInfoRowEntity.getNa() + "\",\"token\":" + as + ",\"ul\":" + userLevel + "}";
                        } else {
                            ret = "{\"user_id\":\"" + user_id + "\",\"pid\":\"" + pid + "\",\"player_na\":\"" + playerInfoRowEntity.getNa() + "\",\"tel_no\":\"" + username + "\",\"token\":" + as + "}";
                        }
                        // Queues task 20 on this service, so the statistics step runs later on the
                        // worker thread. Like the submit call after it, it runs only when a token
                        // was built successfully.
                        AccountService.this.startUploadDataStatTask();
                        StaticsAssistant.getInstance().submitCallInterfaceResult(appId, "获取Token");

                    }
                } else {
                    ret = "{\"status\":\"login\",\"reason\":\"get token error\"}";
                }
            } catch (Exception e) {
                LogUtil.e(TAG, "getInfo() exception=" + e);
                e.printStackTrace();
            }
            return ret;
        }

        @Override
        public List<String> getLoginedPhoneNumbers() throws RemoteException {

            return CommonUtil.getLoginedTns();
        }


        /**
         * Returns the last logged-in player and account, including the encoded pass key, only when
         * the caller's signature equals one fixed string. Any Throwable, including one from a
         * missing row, is logged and gives null.
         */
        @Override
        public Map getLastLoginedInfo() throws RemoteException {
            try {
                String packageName = getCallingPackageName();
                SignUtil sign = new SignUtil(getApplicationContext());
                String signature = sign.getSign(packageName);
                if (!"b49792a5687b641492e10a29152f7454".equals(signature)) {
                    return null;
                }

                Map<String, String> biInfoMap = new HashMap<String, String>();

                PlayerInfoRowEntity playerInfoRowEntity = DaoFactory.getAccountInfoMainDao().getLastPlayerInfo();
                AccountInfoMainRowEntity accountHostInfo = DaoFactory.getAccountInfoMainDao().getAccountHostInfo(playerInfoRowEntity.getU());
                if (null == playerInfoRowEntity || null == accountHostInfo.getU()) {
                    return null;
                }

                biInfoMap.put("u", playerInfoRowEntity.getU());
                biInfoMap.put("player_nickname", playerInfoRowEntity.getNa());
                biInfoMap.put("pid", playerInfoRowEntity.getPid());
                biInfoMap.put("tn", accountHostInfo.getTn());
                biInfoMap.put("pk", accountHostInfo.getPk());

                return biInfoMap;
            } catch (Throwable t) {
                LogUtil.e(t);
            }
            return null;
        }

        /**
         * Needs an in-memory user id; without one it returns false at once. Otherwise it runs a
         * GSP auto-login for appId with the current user id and pass key, not marked as host, and
         * any non-null handler result counts as success.
         */
        @Override
        public boolean syncMainAccount(String appId) throws RemoteException {
            if (TextUtils.isEmpty(GNAccountSDKApplication.getInstance().getUser_id())) {
                return false;
            } else {
                String user_id = GNAccountSDKApplication.getInstance().getUser_id();
                String pass_key = GNAccountSDKApplication.getInstance().getPass_key();
                GSPAutoLoginHttpParVo gspAutoLoginHttpParVo = new GSPAutoLoginHttpParVo(appId, user_id, pass_key);
                gspAutoLoginHttpParVo.setHost(false);
                GSPAutoLoginGnHttpTaskHandler autoLoginGnHttpTaskHandler = new GSPAutoLoginGnHttpTaskHandler(new HttpTaskCommand(new HttpTaskCommandAssistInfo(), gspAutoLoginHttpParVo));
                Object result = autoLoginGnHttpTaskHandler.excute();
                return result == null ? false : true;


            }
        }

        /**
         * Has the same three branches as LoginPt, but uses auto-login with a user id and pass key.
         * The host flag is true only when no user is logged in right now, and success means the
         * handler returned a non-null value.
         */
        @Override
        public boolean callAccountLogin(String appId, String u, String pk) throws RemoteException {
            try {

                if (TextUtils.isEmpty(GNAccountSDKApplication.getInstance().getUser_id())) {
                    if (TextUtils.isEmpty(appId)) {
                        AutoLoginHttpParVo autoLoginHttpParVo = new AutoLoginHttpParVo(u, pk);
                        autoLoginHttpParVo.setHost(true);
                        AutoLoginGnHttpTaskHandler autoLoginGnHttpTaskHandler = new AutoLoginGnHttpTaskHandler(new HttpTaskCommand(new HttpTaskCommandAssistInfo(), autoLoginHttpParVo));
                        Object result = autoLoginGnHttpTaskHandler.excute();
                        return result == null ? false : true;
                    } else {
                        GSPAutoLoginHttpParVo gspAutoLoginHttpParVo = new GSPAutoLoginHttpParVo(appId, u, pk);
                        gspAutoLoginHttpParVo.setHost(true);
                        GSPAutoLoginGnHttpTaskHandler autoLoginGnHttpTaskHandler = new GSPAutoLoginGnHttpTaskHandler(new HttpTaskCommand(new HttpTaskCommandAssistInfo(), gspAutoLoginHttpParVo));
                        Object result = autoLoginGnHttpTaskHandler.excute();
                        return result == null ? false : true;
                    }
                } else {
                    GSPAutoLoginHttpParVo gspAutoLoginHttpParVo = new GSPAutoLoginHttpParVo(appId, u, pk);
                    gspAutoLoginHttpParVo.setHost(false);
                    GSPAutoLoginGnHttpTaskHandler autoLoginGnHttpTaskHandler = new GSPAutoLoginGnHttpTaskHandler(new HttpTaskCommand(new HttpTaskCommandAssistInfo(), gspAutoLoginHttpParVo));
                    Object result = autoLoginGnHttpTaskHandler.excute();
                    return result == null ? false : true;
                }
            } catch (Exception e) {
                LogUtil.e(e);
                return false;
            }
        }

        @Override
        public Bitmap getCurrentPortrait2() throws RemoteException {
            return null;
        }

        @Override
        public String getTokenInfoForStandalone(String accountAppId, String tokenAppid)
                throws RemoteException {
            return null;
        }
    }

    /**
     * Token request with appId and a code value, but no stored credentials. signMd5 is the
     * "package:signature" text and is sent as the hapk field. The result is the handler's raw
     * string, or null.
     */
    private String getToken(String appId, String gvCode_text,
                            String signMd5) {
        final long threadId = Thread.currentThread().getId();
        final String threadName = Thread.currentThread().getName();
        LogUtil.i(TAG, "ThreadId=" + threadId + ", ThreadName=" + threadName);
        /** 拼装请求数据 */
        GetTokenHttpParVo getTokenHttpParVo = new GetTokenHttpParVo(appId, gvCode_text);
        getTokenHttpParVo.setHapk(signMd5);
        GetTokenGnHttpTaskHandler gnHttpTaskHandler = new GetTokenGnHttpTaskHandler(new HttpTaskCommand(new HttpTaskCommandAssistInfo(), getTokenHttpParVo));
        return (String) gnHttpTaskHandler.excute();

    }

    /**
     * Token request with appId, user id and decoded pass key, used when the caller's account is
     * taken from the stored rows. The signature is sent the same way as in the other overload.
     */
    private String getToken(String appId, String u, String pk,
                            String signMd5) {

        final long threadId = Thread.currentThread().getId();
        final String threadName = Thread.currentThread().getName();
        LogUtil.i(TAG, "ThreadId=" + threadId + ", ThreadName=" + threadName);

        GetTokenHttpParVo getTokenHttpParVo = new GetTokenHttpParVo(appId, u, pk);
        getTokenHttpParVo.setHapk(signMd5);
        GetTokenGnHttpTaskHandler gnHttpTaskHandler = new GetTokenGnHttpTaskHandler(new HttpTaskCommand(new HttpTaskCommandAssistInfo(), getTokenHttpParVo));
        return (String) gnHttpTaskHandler.excute();
    }

    /**
     * Each bind returns a new binder object, but they all share this service's fields and the
     * static state.
     */
    @Override
    public IBinder onBind(Intent intent) {
        LogUtil.i(TAG, "onBind()");
        return new GNAccountInterfaceImpl();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        final long threadId = Thread.currentThread().getId();
        LogUtil.i(TAG, "onCreate thread = " + threadId);
        LogUtil.i(TAG, "onCreate()");
        LogUtil.i(TAG, "mApp=" + mApp);
        LogUtil.i(TAG, this + "");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtil.i(TAG, "onDestroy()");
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
        LogUtil.i(TAG, "onStart()");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtil.i(TAG, "onStartCommand()");
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onRebind(Intent intent) {
        LogUtil.i(TAG, "onRebind()");
        super.onRebind(intent);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        LogUtil.i(TAG, "onUnbind()");
        return super.onUnbind(intent);
    }

    /**
     * Runs on the worker thread for task 20. It returns early when the telephony manager gives no
     * device id, and otherwise passes that id to GNDecodeUtils.get and reads the version.
     * Exceptions go to the catch in onHandleIntent.
     */
    private void uploadDataStat() throws Exception {
        LogUtil.i(TAG, "uploadDataStat()");

        final long threadId = Thread.currentThread().getId();
        final String threadName = Thread.currentThread().getName();
        LogUtil.i(TAG, "ThreadId=" + threadId + ", ThreadName=" + threadName);

        getSharedPreferences(GNAccountSDKApplication.getSpName(), 0);

        TelephonyManager tm = ((TelephonyManager) getBaseContext()
                .getSystemService(Context.TELEPHONY_SERVICE));
        String imei = tm.getDeviceId();
        if (TextUtils.isEmpty(imei)) {
            LogUtil.i(TAG, "imei = null");
            return;
        }

        GNDecodeUtils.get(imei);
        mApp.getVer();
    }


    private void clearData(SharedPreferences sp) {
        Map<String, ?> map = sp.getAll();
        SharedPreferences.Editor edt = sp.edit();
        Set<?> set = map.entrySet();
        Iterator<?> itr = set.iterator();
        while (itr.hasNext()) {
            @SuppressWarnings("unchecked")
            Map.Entry<String, ?> entry = (Map.Entry<String, ?>) itr.next();
            if (entry.getKey().startsWith("stat_")) {
                edt.remove(entry.getKey());
            }
        }
        edt.remove("time");
        edt.commit();
    }

    /**
     * Sends task 20 with no command back to this service. onHandleIntent then logs the missing
     * command and runs only the statistics branch.
     */
    private void startUploadDataStatTask() {
        Intent intent = new Intent(this, AccountService.class);
        intent.putExtra("task",
                20);
        startService(intent);
    }

    static class MyWebViewClient extends WebViewClient {

        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            LogUtil.i(TAG, "on page finished");
            super.onPageFinished(view, url);
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            LogUtil.i(TAG, "onLoadResource :" + url);
            super.onLoadResource(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            LogUtil.i(TAG, "onPageStarted");
            super.onPageStarted(view, url, favicon);
        }
    }


    /**
     * Starts a 60-second timer that ticks once a second and counts its own field down from 60.
     * Each call replaces mCountDownTimer, so task 27 cancels only the newest one.
     */
    private void countDown() {
        mCountDownTimer = new CountDownTimer(60000, 1000) {
            private int countDown = 60;

            public void onTick(long millisUntilFinished) {
                countDown--;

            }

            public void onFinish() {

            }
        };
        mCountDownTimer.start();
    }

    private boolean isSourceManualRegister(Intent intent) {
        return intent.getBooleanExtra("manual_register", false);

    }

    /**
     * Does nothing when task 27 arrives before any task 26 has created a timer.
     */
    private void cancelCountDown() {
        if (null != mCountDownTimer) {
            mCountDownTimer.cancel();
        }
    }

    /**
     * Pre-registration checks in order: a registration already running, then the readiness of the
     * chosen SIM. Either one gives a {"fail": message} JSON with a localized string. Otherwise it
     * asks the server for the SMS details for that SIM's carrier and returns the handler's string.
     */
    public String preOneKeyRegisterLocal(int selectSimId) {

        if (sRegistering) {
            return "{\"fail\":\"" + getString(ResourceUtil.getStringId("registering_please_wait")) + "\"}";
        }
        if (!GnSDKCommonUtils.isSimReady(selectSimId)) {
            return "{\"fail\":\"" + getString(ResourceUtil.getStringId("sim_not_ready")) + "\"}";
        }
        OneKeyGetSMSInfoHttpParVo oneKeyGetSMSInfoHttpParVo = new OneKeyGetSMSInfoHttpParVo(GnSDKCommonUtils.getCarrier(selectSimId));
        // The assist info carries the chosen SIM id and the "gnservice" source, so the handler
        // knows which SIM the registration uses and where the request came from.
        HttpTaskCommand httpTaskCommand = new HttpTaskCommand(new HttpTaskCommandAssistInfo().setRegisterSimId(selectSimId).setSource("gnservice"), oneKeyGetSMSInfoHttpParVo);
        OneKeyGetSMSInfoNotQueryRegisterResultGnHttpTaskHandler oneKeyGetSMSInfoGnHttpTaskHandler = new OneKeyGetSMSInfoNotQueryRegisterResultGnHttpTaskHandler(httpTaskCommand);
        return (String) oneKeyGetSMSInfoGnHttpTaskHandler.excute();
    }

    /**
     * Queries the result of a one-key registration for the given session; an empty or null session
     * returns at once. A null activity name is sent as "", and the command ID is set to 22. The
     * handler runs synchronously, and its result is dropped.
     */
    public void getOneKeyRegisterResultLocal(String session, String activityName) {
        LogUtil.i(TAG, "session=" + session);
        if (TextUtils.isEmpty(session)) {
            return;
        }
        GetOneKeyRegisterResultHttpParVo getOneKeyRegisterResultHttpParVo = new GetOneKeyRegisterResultHttpParVo(session, false);
        HttpTaskCommand httpTaskCommand = new HttpTaskCommand(new HttpTaskCommandAssistInfo().setActivityName(activityName == null ? "" : activityName).setSource("gnservice").setCommondID(22), getOneKeyRegisterResultHttpParVo);
        GetOneKeyRegisterResultGnHttpTaskHandler getOneKeyRegisterResultGnHttpTaskHandler = new GetOneKeyRegisterResultGnHttpTaskHandler(httpTaskCommand);
        getOneKeyRegisterResultGnHttpTaskHandler.excute();
    }
}
