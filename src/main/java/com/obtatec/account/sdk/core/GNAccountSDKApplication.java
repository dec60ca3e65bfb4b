/*
 * Holds the process-wide account state of the SDK in one eagerly created singleton: the logged-in
 * user's identity, pass key, social-login profile fields, a server time offset and one shared
 * toast. inite runs setup in a fixed order: it stores the context, sets the environment flags from
 * marker files, migrates the stored pass key, restores login state from the environment's
 * preference file, then caches that file as the global SharedPreferences and logs out if the
 * recorded device string has changed. Device-derived strings (UA info, version string, encoded
 * device id) are built lazily by initUAInfo and rebuilt while any cached part is empty.
 */
package com.obtatec.account.sdk.core;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.widget.Toast;

import com.obtatec.account.sdk.core.emun.CurrentLoginAccount;
import com.obtatec.account.sdk.core.utils.AccountUtil;
import com.obtatec.account.sdk.core.utils.GnSDKCommonUtils;
import com.obtatec.account.sdk.core.utils.PassKeyUtil;
import com.obtatec.account.sdk.core.utils.ToastEnumUtil;
import com.obtatec.account.sdk.itf.GioneeAccount;
import com.obtatec.account.sdk.itf.utils.LogUtil;

import java.io.File;
import java.util.ArrayList;

public class GNAccountSDKApplication {

    private static final String TAG = "GNAccountApplication";
    /**
     * Fallback device id: getIMEI returns it when the telephony lookup throws, and
     * getIMEIForBaiDuToken swaps it in for ids that fail isIMEIOK; getEncryptedImei(String) logs
     * it as an error but still encodes it.
     */
    private static final String IMEI_DEFAULT = "111111111100000";
    /**
     * Static and set by initInstance or setContext; every preference, telephony and toast call
     * reads it, so any of them made before a context is set fails with a NullPointerException.
     */
    private static Context mContext = null;
    /**
     * These defaults hold until initEnv finds mounted external storage in a debuggable app. getSpName, getAppid and
     * getBaiDuApiKey read the flags at every call, so changing them later switches which
     * preference file and keys are used.
     */
    private static boolean PRO_ENV = true;
    private static boolean DEV_ENV = false;
    /**
     * Assigned only near the end of inite through initSp, so getSp returns null until then;
     * getGur, getGurVersion and checkPhoneInfo depend on inite having reached that point.
     */
    private static SharedPreferences globleSp;
    /**
     * Refreshed at the end of every initEnv call, whether or not storage is mounted or the app is
     * debuggable.
     */
    private static boolean mTestMode = false;
    private String oldUsername;
    /**
     * Created when the class loads; the constructor is private, so every caller of getInstance
     * shares this one object and its fields.
     */
    private final static GNAccountSDKApplication instance = new GNAccountSDKApplication();
    private boolean getBindStatusSuccess = false;
    private boolean isGNSupport;
    /**
     * Restored from the "timeDiff" key by initStatus whether or not the user is logged in.
     */
    private long timeDiff = 0;

    private String mUAInfo;
    private String mEncryptedImei;
    private String mVer;

    private String passwordSetSeesion;
    private String password;
    // 新浪微博相关字段
    private String mSinaWeiboAccessToken = null;

    private String mSinaWeiboUid = null;
    private String mWeiboNickName = null;
    private String mWeiboPortrait = null;
    /**
     * -1 is also the default initStatus passes when the "sinaWeiboGender" key is absent, so an
     * unset gender reads the same before and after a restart.
     */
    private int mWeiboGender = -1;
    private String mWeiboLocation = null;
    private String mCurrentNickName = null;
    private String mCurrentPortrait = null;
    private String mSNSType = null;

    // 腾讯QQ相关字段
    private String mTencentAccessToken = null;
    private String mTencentExpiresIn = null;
    private String mTencentOpenId = null;
    private String mTencentNickName = null;
    private String mTencentPortrait = null;
    private int mTencentGender = -1;
    private String mTencentLocation = null;

    /**
     * Set by initStatus from the stored accountType string; a non-null value other than the four
     * known ones leaves it unchanged.
     */
    private CurrentLoginAccount mCurrentLoginAccount = null;

    public static String thremeType;
    private AccountStatus status;
    private Toast mToast;

    private int ur;
    private int gv;
    private ArrayList<String> mSimList;
    private String email;

    private GNAccountSDKApplication() {
    }

    public static GNAccountSDKApplication getInstance() {
        return instance;
    }

    public static boolean isPRO_ENV() {
        return PRO_ENV;
    }

    public static void setPRO_ENV(boolean pRO_ENV) {
        PRO_ENV = pRO_ENV;
    }

    public static boolean isDEV_ENV() {
        return DEV_ENV;
    }

    public static void setDEV_ENV(boolean dEV_ENV) {
        DEV_ENV = dEV_ENV;
    }

    /**
     * Logs out a logged-in session whose stored "phone_info" differs from the current getPhoneInfo
     * value; an empty stored value skips the check, so a device with no recorded info is never
     * logged out here. It reads getSp, so it must run after initSp; any exception is printed and
     * swallowed, leaving the session as it was.
     */
    private void checkPhoneInfo() {
        try {
            String oldPhoneInfo = getSp().getString("phone_info", "");
            boolean isLogin = GnSDKCommonUtils.isAccountLogin();
            boolean isEmpty = TextUtils.isEmpty(oldPhoneInfo);
            if (isLogin && !isEmpty && !oldPhoneInfo.equals(getPhoneInfo())) {
                AccountUtil.logout();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void checkSim() {
    }

    private void setWriteSmsPermission() {
    }

    private static void initSp(SharedPreferences globleSp) {
        GNAccountSDKApplication.globleSp = globleSp;
    }

    public static SharedPreferences getSp() {
        return globleSp;
    }

    private void registerBroadcast() {
    }

    /**
     * If the preference file lacks the encryption tag but already holds a pass key, the raw
     * "pass_key" value is written again through PassKeyUtil.storePassKey before the tag is set;
     * otherwise only the tag is written. The tag is stored on both paths, so the file is tagged
     * after the first run.
     */
    private void initPasskeyStatus() {
        SharedPreferences sp = mContext.getSharedPreferences(GNAccountSDKApplication.getSpName(),
                Context.MODE_PRIVATE);
        if (PassKeyUtil.hasNotEncryptTag(sp) && PassKeyUtil.hasStoredPassKey(sp)) {
            String passKey = sp.getString("pass_key", null);
            PassKeyUtil.storePassKey(sp, passKey);
            PassKeyUtil.storeEncryptTag(sp);
        } else {
            PassKeyUtil.storeEncryptTag(sp);
        }
    }

    /**
     * Maps the stored "status" int: 0 gives UNLOGIN, 1 gives LOGIN and restores the user and
     * social-profile fields, and any other value leaves status unchanged (null on a first call).
     * timeDiff and oldUsername are read on every path.
     */
    private void initStatus() {
        SharedPreferences sp = mContext.getSharedPreferences(GNAccountSDKApplication.getSpName(),
                Context.MODE_PRIVATE);
        int i = sp.getInt("status", 0);
        if (i != 0) {
            if (i == 1) {
                status = AccountStatus.LOGIN;
                String username = sp.getString("username", null);
                String email = sp.getString("e", null);
                String user_id = sp.getString("user_id", null);
                String pass_key = sp.getString("pass_key", null);
                String pass_plain = sp.getString("p", null);
                // When absent, ur defaults to 10 and gv to 0.
                int ur = sp.getInt("ur", 10);
                int gv = sp.getInt("gv", 0);
                setUser_id(user_id);
                setUsername(username);
                setEmail(email);
                setPass_plain(pass_plain);
                setUr(ur);
                setGv(gv);
                // The pass key is kept encoded in preferences and decoded here, so getPass_key
                // returns the decoded form.
                setPass_key(PassKeyUtil.decodePasskey(pass_key));
                String accountType_temp = sp.getString("accountType", null);
                if ("gionee".equals(accountType_temp)) {
                    setmCurrentLoginAccount(CurrentLoginAccount.GIONEE);
                } else if ("qq".equals(accountType_temp)) {
                    setmCurrentLoginAccount(CurrentLoginAccount.QQ);
                } else if ("weibo".equals(accountType_temp)) {
                    setmCurrentLoginAccount(CurrentLoginAccount.WEIBO);
                } else if ("email".equals(accountType_temp)) {
                    setmCurrentLoginAccount(CurrentLoginAccount.EMAIL);
                }
                // A missing accountType is treated as the gionee account and written back with
                // commit, which writes synchronously, so the next read already finds the value.
                if (accountType_temp == null) {
                    SharedPreferences.Editor ed = sp.edit();
                    ed.putString("accountType", "gionee");
                    ed.commit();
                    setmCurrentLoginAccount(CurrentLoginAccount.GIONEE);
                }
                String sinaWeiboUid = sp.getString("sinaWeiboUid", null);
                setmSinaWeiboUid(sinaWeiboUid);

                String sinaWeiboNickName = sp.getString("sinaWeiboNickName", null);
                setmWeiboNickName(sinaWeiboNickName);

                String sinaWeiboPortrait = sp.getString("sinaWeiboPortrait", null);
                setmWeiboPortrait(sinaWeiboPortrait);

                int sinaWeiboGender = sp.getInt("sinaWeiboGender", -1);
                setmWeiboGender(sinaWeiboGender);

                String sinaWeiboLocation = sp.getString("sinaWeiboLocation", null);
                setmWeiboLocation(sinaWeiboLocation);

                String currentNickName = sp.getString("currentNickName", null);
                setmCurrentNickName(currentNickName);

                String currentPortrait = sp.getString("currentPortrait", null);
                setmCurrentPortrait(currentPortrait);

                String snsType = sp.getString("snsType", null);
                setmSNSType(snsType);

                // The flag is read from the key "getBindStatuesSuccess"; code that stores it must
                // use the same key for it to survive a restart.
                getBindStatusSuccess = sp.getBoolean("getBindStatuesSuccess", false);
            }
        } else {
            status = AccountStatus.UNLOGIN;
        }
        long timeDiff = sp.getLong("timeDiff", 0L);
        setTimeDiff(timeDiff);
        oldUsername = sp.getString("oldUsername", null);
    }

    /**
     * The marker files are checked only when storage is mounted and the app is debuggable; otherwise the flags keep their
     * previous values. The test marker decides PRO_ENV and the dev marker decides DEV_ENV
     * independently.
     */
    private void initEnv() {
        String sDStateString = android.os.Environment.getExternalStorageState();
        LogUtil.i(TAG, "SDCard exist=" + sDStateString.equals(android.os.Environment.MEDIA_MOUNTED));

        if (sDStateString.equals(android.os.Environment.MEDIA_MOUNTED)
                && (mContext.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            String sdCardDirectory = Environment.getExternalStorageDirectory().getAbsolutePath();
            File file = new File(sdCardDirectory + "/" + "account1234567890test");
            if (file.exists()) {
                LogUtil.i(TAG, "file exist");
                // 测试环境
                setPRO_ENV(false);
            } else {
                LogUtil.i(TAG, "file not exist");
                // 正式环境
                setPRO_ENV(true);
            }

            File file1 = new File(sdCardDirectory + "/" + "account1234567890dev");
            if (file1.exists()) {
                LogUtil.i(TAG, "file exist");
                // 开发环境
                setDEV_ENV(true);
            } else {
                LogUtil.i(TAG, "file not exist");
                // 非开发环境
                setDEV_ENV(false);
            }

            LogUtil.i(TAG, "GNAccountApplication.isPRO_ENV()=" + isPRO_ENV());
        }
        // isTestMode returns this cached value until initEnv runs again.
        mTestMode = GnSDKCommonUtils.isTestMode();
    }

    /**
     * Sets mUAInfo from Utils.getUaString, encodes the device id into mEncryptedImei only when the
     * id is non-empty, and builds mVer as model//package/versionName, e.g. model "M1", package
     * "com.example.app" and version "2.0" give "M1//com.example.app/2.0". While the device id
     * stays empty, mEncryptedImei stays null, so getUAInfo and getVer call this again on every
     * use. A failed telephony or package lookup throws before mVer is updated.
     */
    private void initUAInfo() throws Exception {
        mUAInfo = Utils.getUaString();
        TelephonyManager tm = (TelephonyManager) mContext
                .getSystemService(Context.TELEPHONY_SERVICE);
        String model = Build.MODEL;
        String imei = tm.getDeviceId();
        if (!TextUtils.isEmpty(imei)) {
            mEncryptedImei = GNDecodeUtils.get(imei);
        }
        // the IMEI segment of the version string is left empty
        mVer = new StringBuilder().append(model == null ? "" : model).append("/").append("/")
                .append(mContext.getApplicationInfo().packageName).append("/")
                .append(getVerCode(mContext)).toString();

        LogUtil.i(TAG, "ua info = " + mUAInfo);
    }

    /**
     * Returns PackageInfo.versionName for the app's own package, which can be null when the
     * manifest sets no version name.
     */
    private static String getVerCode(Context context) throws Exception {
        String verCode = "";
        verCode = context.getPackageManager().getPackageInfo(
                context.getApplicationInfo().packageName, 0).versionName;
        return verCode;
    }

    /**
     * Rejects null, empty or ids shorter than 10 characters and logs them; e.g. "12345" fails
     * while a 15-digit id passes.
     */
    private boolean isIMEIOK(String myImei) {
        if (TextUtils.isEmpty(myImei) || myImei.length() < 10) {
            LogUtil.e("imei is error. imei =" + myImei);
            return false;
        }
        return true;
    }

    private boolean isNotIMEIOK(String myImei) {
        return !isIMEIOK(myImei);
    }

    /**
     * A thrown lookup (for example a SecurityException without the phone permission) yields
     * IMEI_DEFAULT; a null id returned without an exception is passed through as null.
     */
    private String getIMEI() {
        String imei = null;
        try {
            TelephonyManager tm = (TelephonyManager) mContext
                    .getSystemService(Context.TELEPHONY_SERVICE);
            imei = tm.getDeviceId();
        } catch (Exception e) {
            LogUtil.e(e);
            imei = IMEI_DEFAULT;
        }

        return imei;
    }

    /**
     * Only PRO_ENV decides, so the dev and test environments share the second key.
     */
    public static String getBaiDuApiKey() {
        if (GNAccountSDKApplication.isPRO_ENV()) {
            return "YOUR_BAIDU_API_KEY_PRO";
        }
        return "YOUR_BAIDU_API_KEY_TEST";
    }

    /**
     * PRO_ENV takes precedence over DEV_ENV: both true gives "GNAccount", PRO false with DEV true
     * gives "GNAccountDev", and both false gives "GNAccountTest".
     */
    public static String getSpName() {
        if (isPRO_ENV()) {
            return "GNAccount";
        } else if (isDEV_ENV()) {
            return "GNAccountDev";
        }
        return "GNAccountTest";
    }

    public static boolean isTestMode() {
        return mTestMode;
    }

    /**
     * Checks the ur10 to ur50 marker files in ascending order and returns the first found, e.g.
     * ur20 and ur40 both present give 20; -1 when storage is not mounted or no marker exists.
     * Unlike initEnv it does not require a debuggable app.
     */
    public static int getTestUr() {
        String sDStateString = android.os.Environment.getExternalStorageState();
        LogUtil.i(TAG, "SDCard exist=" + sDStateString.equals(android.os.Environment.MEDIA_MOUNTED));

        if (sDStateString.equals(android.os.Environment.MEDIA_MOUNTED)) {
            String sdCardDirectory = Environment.getExternalStorageDirectory().getAbsolutePath();
            File file = new File(sdCardDirectory + "/" + "ur10");
            if (file.exists()) {
                return 10;
            }
            file = new File(sdCardDirectory + "/" + "ur20");
            if (file.exists()) {
                return 20;
            }
            file = new File(sdCardDirectory + "/" + "ur30");
            if (file.exists()) {
                return 30;
            }
            file = new File(sdCardDirectory + "/" + "ur40");
            if (file.exists()) {
                return 40;
            }
            file = new File(sdCardDirectory + "/" + "ur50");
            if (file.exists()) {
                return 50;
            }
        }
        return -1;
    }

    public Context getContext() {
        return mContext;
    }

    /**
     * A null argument is ignored and keeps the previous context; initInstance has no such guard.
     */
    public void setContext(Context context) {
        if (context == null)
            return;
        mContext = context;
    }

    public boolean isGetBindStatusSuccess() {
        return getBindStatusSuccess;
    }

    public boolean isGNSupport() {
        return isGNSupport;
    }

    public void setGNSupport(boolean isGNSupport) {
        this.isGNSupport = isGNSupport;
    }

    public void setGetBindStatusSuccess(boolean getBindStatusSuccess) {
        this.getBindStatusSuccess = getBindStatusSuccess;
    }

    public String getOldUsername() {
        return oldUsername;
    }

    public ArrayList<String> getmSimList() {
        return mSimList;
    }

    public void setmSimList(ArrayList<String> mSimList) {
        this.mSimList = mSimList;
    }

    public String getPass_key() {
        return pass_key;
    }

    public void setPass_key(String pass_key) {
        this.pass_key = pass_key;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    private String username;
    private String user_id;
    private String pass_key;
    private String pass_plain;
    private boolean exitLogin;

    public boolean isExitLogin() {
        return exitLogin;
    }

    public void setExitLogin(boolean exitLogin) {
        this.exitLogin = exitLogin;
    }

    /**
     * The order matters: context, then flags, then preference reads, then the shared
     * SharedPreferences, and only after that anything that calls getSp.
     */
    public void inite(Context context) {
        if (context == null) {
            LogUtil.e("ctx is null");
            return;
        }

        // initEnv, initPasskeyStatus and initStatus read mContext, so it must be set before them.
        initInstance(context);
        // Must come before the preference reads, because getSpName inside initPasskeyStatus and
        // initStatus depends on the flags.
        initEnv();
        GioneeAccount.mIsOnlyForGionee = false;
        initPasskeyStatus();
        // Each inite replaces the list with a new empty one, dropping any list passed earlier to
        // setmSimList.
        mSimList = new ArrayList<String>();

        initStatus();
        GioneeAccount.getInstance(mContext);
        Intent intent = new Intent("gn.android.intent.action.PopupNetworkAlert");
        intent.putExtra("appname", "com.obtatec.account");
        context.sendBroadcast(intent);
        // Fetched after initStatus with the same flag-derived name, so getSp callers see the file
        // login state was restored from until inite runs again.
        SharedPreferences sp = context.getSharedPreferences(GNAccountSDKApplication.getSpName(),
                Context.MODE_PRIVATE);
        initSp(sp);
        ToastEnumUtil.builder.init(context);
        checkSim();
        checkPhoneInfo();
        registerBroadcast();
        setWriteSmsPermission();

    }

    /**
     * The device model joined with the encoded device id, with invalid ids replaced by the default
     * first; checkPhoneInfo compares this against the stored "phone_info".
     */
    public String getPhoneInfo() {
        return Build.MODEL + getIMEIForRecord();
    }

    public void initInstance(Context context) {
        mContext = context;
    }

    public AccountStatus getStatus() {
        return status;
    }

    public void setStatus(AccountStatus status) {
        this.status = status;
    }

    public void setOldUsername(String oldUsername) {
        this.oldUsername = oldUsername;
    }

    /**
     * One Toast is reused instead of making a new one per call: the first creation uses
     * LENGTH_LONG, and every later call switches to LENGTH_SHORT, so only a first message is shown
     * long.
     */
    public void showToast(final String text) {
        if (mToast == null) {
            mToast = Toast.makeText(mContext, text, Toast.LENGTH_LONG);
        } else {
            mToast.setText(text);
            mToast.setDuration(Toast.LENGTH_SHORT);
        }
        mToast.show();
    }

    public void showToast(final int resId) {
        if (mToast == null) {
            mToast = Toast.makeText(mContext, resId, Toast.LENGTH_SHORT);
        } else {
            mToast.setText(resId);
            mToast.setDuration(Toast.LENGTH_SHORT);
        }
        mToast.show();
    }

    /**
     * Gravity and offsets are set on the shared toast, and the other overloads never reset them,
     * so later toasts from those overloads keep this position.
     */
    public void showToast(final String text, final int gravity, final int xOffset,
            final int yOffset) {
        if (mToast == null) {
            mToast = Toast.makeText(mContext, text, Toast.LENGTH_SHORT);
        } else {
            mToast.setText(text);
        }
        mToast.setGravity(gravity, xOffset, yOffset);
        mToast.setDuration(Toast.LENGTH_SHORT);
        mToast.show();
    }

    public void setPass_plain(String pass_plain) {
        this.pass_plain = pass_plain;
    }

    public String getPass_plain() {
        return pass_plain;
    }

    /**
     * Only PRO_ENV decides, so dev and test share the test id.
     */
    public String getAppid() {
        String api_key = "YOUR_APP_ID_TEST";
        if (GNAccountSDKApplication.isPRO_ENV()) {
            api_key = "YOUR_APP_ID_PRO";
        }
        return api_key;
    }

    public void setTimeDiff(long timeDiff) {
        this.timeDiff = timeDiff;
    }

    public long getTimeDiff() {
        return timeDiff;
    }

    /**
     * The cache counts only when both mUAInfo and mEncryptedImei are non-empty; otherwise
     * initUAInfo rebuilds them and its exceptions reach the caller.
     */
    public String getUAInfo() throws Exception {
        if (!TextUtils.isEmpty(mUAInfo) && !TextUtils.isEmpty(mEncryptedImei)) {
            return mUAInfo;
        } else {
            initUAInfo();
            return mUAInfo;
        }
    }

    /**
     * Same cache rule as getUAInfo, but failures are logged and swallowed, so the result can be a
     * previous or null mVer when initUAInfo throws before setting it.
     */
    public String getVer() {
        if (!TextUtils.isEmpty(mVer) && !TextUtils.isEmpty(mEncryptedImei)) {
            return mVer;
        } else {
            try {
                initUAInfo();
            } catch (Exception e) {
                LogUtil.e(e);
            }
            return mVer;
        }
    }

    /**
     * An id that fails isIMEIOK is logged but still encoded as is, unlike getIMEIForBaiDuToken,
     * which substitutes IMEI_DEFAULT first.
     */
    public String getEncryptedImei() {
        String imei = getIMEI();
        if (isNotIMEIOK(imei)) {
            LogUtil.e("imei is error. imei =" + imei);
        }
        return GNDecodeUtils.get(imei);
    }

    /**
     * Also logs when the id equals IMEI_DEFAULT, so ids from getIMEIForBaiDuToken's fallback are
     * always reported here.
     */
    public String getEncryptedImei(String imei) {
        if (imei == null || imei.length() < 10 || IMEI_DEFAULT.equals(imei)) {
            LogUtil.e("imei is error. imei =" + imei);
        }
        return GNDecodeUtils.get(imei);
    }

    /**
     * An invalid id is replaced with IMEI_DEFAULT before encoding, so the result is always the
     * encoding of an id with at least 10 characters.
     */
    public String getIMEIForBaiDuToken() {
        String imei = getIMEI();
        if (isNotIMEIOK(imei)) {
            imei = IMEI_DEFAULT;
        }
        return getEncryptedImei(imei);
    }

    public String getIMEIForRecord() {
        return getIMEIForBaiDuToken();
    }

    public String getPasswordSetSeesion() {
        return passwordSetSeesion;
    }

    public void setPasswordSetSeesion(String passwordSetSeesion) {
        this.passwordSetSeesion = passwordSetSeesion;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public CurrentLoginAccount getmCurrentLoginAccount() {
        return mCurrentLoginAccount;
    }

    public void setmCurrentLoginAccount(CurrentLoginAccount mCurrentLoginAccount) {
        this.mCurrentLoginAccount = mCurrentLoginAccount;
    }

    public String getmSinaWeiboAccessToken() {
        return mSinaWeiboAccessToken;
    }

    public String getmSinaWeiboUid() {
        return mSinaWeiboUid;
    }

    public void setmSinaWeiboUid(String mUID) {
        this.mSinaWeiboUid = mUID;
    }

    public String getmWeiboNickName() {
        return mWeiboNickName;
    }

    public void setmWeiboNickName(String mNickname) {
        this.mWeiboNickName = mNickname;
    }

    public String getmWeiboPortrait() {
        return mWeiboPortrait;
    }

    public void setmWeiboPortrait(String mPortrait) {
        this.mWeiboPortrait = mPortrait;
    }

    public int getmWeiboGender() {
        return mWeiboGender;
    }

    public void setmWeiboGender(int mGender) {
        this.mWeiboGender = mGender;
    }

    public String getmWeiboLocation() {
        return mWeiboLocation;
    }

    public void setmWeiboLocation(String mLocation) {
        this.mWeiboLocation = mLocation;
    }

    public String getmCurrentNickName() {
        return mCurrentNickName;
    }

    public void setmCurrentNickName(String mCurrentNickName) {
        this.mCurrentNickName = mCurrentNickName;
    }

    public String getmCurrentPortrait() {
        return mCurrentPortrait;
    }

    public void setmCurrentPortrait(String mCurrentPortrait) {
        this.mCurrentPortrait = mCurrentPortrait;
    }

    public String getmSNSType() {
        return mSNSType;
    }

    public void setmSNSType(String mSNSType) {
        this.mSNSType = mSNSType;
    }

    public String getmTencentAccessToken() {
        return mTencentAccessToken;
    }

    public void setTencentAccessToken(String mTencentAccessToken) {
        this.mTencentAccessToken = mTencentAccessToken;
    }

    public String getTencentExpiresIn() {
        return mTencentExpiresIn;
    }

    public void setTencentExpiresIn(String mTencentExpiresIn) {
        this.mTencentExpiresIn = mTencentExpiresIn;
    }

    public String getTencentOpenId() {
        return mTencentOpenId;
    }

    public void setTencentOpenId(String mTencentOpenId) {
        this.mTencentOpenId = mTencentOpenId;
    }

    public String getTencentNickName() {
        return mTencentNickName;
    }

    public void setTencentNickName(String mNickName) {
        this.mTencentNickName = mNickName;
    }

    public String getTencentPortrait() {
        return mTencentPortrait;
    }

    public void setTencentPortrait(String mTencentPortrait) {
        this.mTencentPortrait = mTencentPortrait;
    }

    public int getTencentGender() {
        return mTencentGender;
    }

    public void setTencentGender(int mGender) {
        this.mTencentGender = mGender;
    }

    public String getTencentLocation() {
        return mTencentLocation;
    }

    public void setTencentLocation(String mLocation) {
        this.mTencentLocation = mLocation;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public int getUr() {
        return ur;
    }

    public void setUr(int ur) {
        this.ur = ur;
    }

    public int getGv() {
        return gv;
    }

    public void setGv(int gv) {
        this.gv = gv;
    }

    /**
     * Returns 0 without reading "gurver" when "gur" is empty; both reads need getSp to be
     * non-null, so inite must have run.
     */
    public int getGurVersion() {
        String strData = getGur();
        if (TextUtils.isEmpty(strData)) {
            return 0;
        } else {
            SharedPreferences globleSp = GNAccountSDKApplication.getSp();
            return globleSp.getInt("gurver", 0);
        }
    }

    public String getGur() {
        SharedPreferences globleSp = GNAccountSDKApplication.getSp();
        return globleSp.getString("gur", "");
    }

    public boolean isLogined() {
        return AccountStatus.LOGIN == getStatus();
    }

    public String getUrPriDisplayName() {
        String username = getUsername();
        String email = getEmail();
        String defaultDisplayName = getmCurrentNickName();
        if (TextUtils.isEmpty(defaultDisplayName)) {
            defaultDisplayName = email;
        }
        if (!TextUtils.isEmpty(username)) {
            defaultDisplayName = username;
        } else if (!TextUtils.isEmpty(email)) {
            defaultDisplayName = email;
        }
        return defaultDisplayName;
    }

}
