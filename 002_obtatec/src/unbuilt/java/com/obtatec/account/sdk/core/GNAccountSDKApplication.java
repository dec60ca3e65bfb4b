/*
 * Keeps the account SDK's process-wide state in one eagerly created singleton: the application
 * context, the shared preferences file, the signed-in user's fields and the social-profile fields.
 * inite must run before anything else is used. It picks the environment, rewrites and reads back
 * the stored pass key, restores login state from preferences, and logs out when the saved device
 * fingerprint no longer matches. The static environment flags decide the preferences file name and
 * which app id and API key are returned. The IMEI helpers read the device id, fall back to a fixed
 * default and pass it through GNDecodeUtils before it goes into the user-agent and fingerprint
 * strings.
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

import com.obtatec.account.sdk.GioneeAccount;
import com.obtatec.account.sdk.core.emun.CurrentLoginAccount;
import com.obtatec.account.sdk.core.statics.StaticsApiWrapper;
import com.obtatec.account.sdk.core.utils.AccountUtil;
import com.obtatec.account.sdk.core.utils.GnSDKCommonUtils;
import com.obtatec.account.sdk.core.utils.PassKeyUtil;
import com.obtatec.account.sdk.core.utils.ToastEnumUtil;
import com.obtatec.account.sdk.utils.LogUtil;

import java.io.File;
import java.util.ArrayList;

public class GNAccountSDKApplication {
    private GNAccountSDKApplication() {
    }

    /**
     * Created when the class loads and handed out by getInstance; the private constructor keeps
     * this the only instance.
     */
    private static final GNAccountSDKApplication instance = new GNAccountSDKApplication();

    public static GNAccountSDKApplication getInstance() {
        return instance;
    }

    /**
     * Static and set only by inite through initInstance. Until then it is null, so getContext, the
     * toast methods and the IMEI helpers have no context to work with.
     */
    private static Context mContext = null;

    public Context getContext() {
        return mContext;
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

    public static String thremeType;

    public ArrayList<String> getmSimList() {
        return mSimList;
    }

    public void setmSimList(ArrayList<String> mSimList) {
        this.mSimList = mSimList;
    }

    private AccountStatus status;
    private ArrayList<String> mSimList;
    private static final String TAG = "GNAccountApplication";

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

    private String pass_key;
    private String username;
    private String user_id;
    private boolean exitLogin;

    public boolean isExitLogin() {
        return exitLogin;
    }

    public void setExitLogin(boolean exitLogin) {
        this.exitLogin = exitLogin;
    }

    /**
     * The order of the steps matters. When the context is null, the method logs and returns,
     * leaving the context, the preferences and the login state unset.
     */
    public void inite(Context gnAccountApplication) {

        if (gnAccountApplication == null) {
            LogUtil.e("ctx is null");
            return;
        }

        initInstance(gnAccountApplication);
        // Must run before initPasskeyStatus, initStatus and initSp, because getSpName reads the
        // PRO_ENV and DEV_ENV flags that initEnv sets.
        initEnv();

        GioneeAccount.mIsOnlyForGionee = false;
        initPasskeyStatus();
        // Each call to inite replaces any earlier SIM list with a new empty one.
        mSimList = new ArrayList<String>();
        initStatus();
        GioneeAccount.getInstance(gnAccountApplication);

        Intent intent = new Intent("gn.android.intent.action.PopupNetworkAlert");
        intent.putExtra("appname", "com.obtatec.account");
        gnAccountApplication.sendBroadcast(intent);

        // Must come before checkPhoneInfo and before getGur and getGurVersion, all of which read
        // through the static preferences stored here.
        initSp(gnAccountApplication.getSharedPreferences(getSpName(), Context.MODE_PRIVATE));
        ToastEnumUtil.builder.init(gnAccountApplication);
        StaticsApiWrapper.init(gnAccountApplication);
        checkSim();
        checkPhoneInfo();
        registerBroadcast();

        setWriteSmsPermission();
    }

    /**
     * Logs out only when three things hold: an account is logged in, a phone_info value was saved
     * earlier, and that value differs from the current model-plus-IMEI string. An empty saved
     * value never causes a logout. Exceptions are printed and swallowed so inite carries on.
     */
    private void checkPhoneInfo() {
        try {
            String phoneInfo = getSp().getString("phone_info", "");
            if (GnSDKCommonUtils.isAccountLogin() && !TextUtils.isEmpty(phoneInfo) && !phoneInfo.equals(getPhoneInfo())) {
                AccountUtil.logout();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Joins the device model with the IMEI string from getIMEIForRecord. For a model "X1" the
     * result is "X1" followed directly by that encoded IMEI, with no separator.
     */
    public String getPhoneInfo() {
        return new StringBuilder(String.valueOf(Build.MODEL)).append(getIMEIForRecord()).toString();
    }

    private void setWriteSmsPermission() {
    }

    private void initInstance(Context gnAccountApplication) {
        mContext = gnAccountApplication;
    }

    /**
     * Kept in a static field, so getSp returns null until inite has run.
     */
    private static void initSp(SharedPreferences sp) {
        globleSp = sp;
    }

    public static SharedPreferences getSp() {
        return globleSp;
    }

    private void checkSim() {
    }

    private void registerBroadcast() {

    }

    /**
     * When both PassKeyUtil checks hold, the raw pass_key string is stored again through
     * PassKeyUtil.storePassKey, and then the tag is stored. In every case the tag ends up stored.
     * This runs before initStatus, which reads pass_key back through PassKeyUtil.decodePasskey.
     */
    private void initPasskeyStatus() {
        SharedPreferences sp = mContext.getSharedPreferences(getSpName(),
                Context.MODE_PRIVATE);

        if (PassKeyUtil.hasNotEncryptTag(sp) && PassKeyUtil.hasStoredPassKey(sp)) {
            PassKeyUtil.storePassKey(sp, sp.getString("pass_key", null));
            PassKeyUtil.storeEncryptTag(sp);
        } else {
            PassKeyUtil.storeEncryptTag(sp);
        }
    }

    public AccountStatus getStatus() {
        return status;
    }

    public void setStatus(AccountStatus status) {
        this.status = status;
    }

    /**
     * Rebuilds the in-memory login state from the environment's preferences file. Only the stored
     * status decides whether the user fields are loaded.
     */
    private void initStatus() {
        SharedPreferences sp = mContext.getSharedPreferences(getSpName(),
                Context.MODE_PRIVATE);
        String username = null;
        String user_id = null;
        String pass_key = null;
        String pass_plain = null;
        String email = null;
        int ur = 10;
        int gv = 0;
        // Status 0, or no stored value, means UNLOGIN. Status 1 loads every user field. Any other
        // value matches no case, so status keeps its earlier value, which is null on first use,
        // and isLogined returns false.
        switch (sp.getInt("status", 0)) {
            case 0:
                status = AccountStatus.UNLOGIN;

                break;
            case 1:
                status = AccountStatus.LOGIN;
                username = sp.getString("username", null);
                email = sp.getString("e", null);
                user_id = sp.getString("user_id", null);
                pass_key = sp.getString("pass_key", null);
                pass_plain = sp.getString("p", null);
                // If these keys are missing, ur falls back to 10 and gv to 0, the same values the
                // locals start with.
                ur = sp.getInt("ur", 10);
                gv = sp.getInt("gv", 0);
                setUser_id(user_id);
                setUsername(username);
                setEmail(email);
                setPass_plain(pass_plain);
                setUr(ur);
                setGv(gv);
                // The pass key is kept in memory already decoded. getPass_key therefore returns
                // the decoded form, not the stored string.
                setPass_key(PassKeyUtil.decodePasskey(pass_key));

                String accountType = sp.getString("accountType", null);

                // A non-null accountType that matches none of the four strings leaves
                // mCurrentLoginAccount as it was.
                if ("gionee".equals(accountType)) {
                    setmCurrentLoginAccount(CurrentLoginAccount.GIONEE);

                } else if ("qq".equals(accountType)) {
                    setmCurrentLoginAccount(CurrentLoginAccount.QQ);

                } else if ("weibo".equals(accountType)) {
                    setmCurrentLoginAccount(CurrentLoginAccount.WEIBO);

                } else if ("email".equals(accountType)) {
                    setmCurrentLoginAccount(CurrentLoginAccount.EMAIL);
                }
                // 未保存账号类型时，默认保存为gionee
                if (accountType == null) {
                    SharedPreferences.Editor et = sp.edit();
                    final String accountType2 = "gionee";
                    et.putString("accountType", accountType2);
                    et.commit();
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

                //绑定状态
                boolean getBindStatusSuccess = sp.getBoolean("getBindStatuesSuccess", false);
                this.getBindStatusSuccess = getBindStatusSuccess;
                break;
        }

        // timeDiff and oldUsername are read whatever the status is, so they come back even for a
        // logged-out user.
        long timeDiff = sp.getLong("timeDiff", 0);
        setTimeDiff(timeDiff);

        oldUsername = sp.getString("oldUsername", null);
    }

    public void setOldUsername(String oldUsername) {
        this.oldUsername = oldUsername;
    }

    private String oldUsername;
    private int ur;
    private int gv;
    private boolean getBindStatusSuccess = false;

    private Toast mToast;

    /**
     * Reuses one Toast, so later calls update the same instance instead of making another. The
     * first call shows for LENGTH_LONG; later calls reset the duration to LENGTH_SHORT.
     */
    public void showToast(String string) {
        if (mToast == null) {
            mToast = Toast.makeText(
                    mContext, string,
                    Toast.LENGTH_LONG);
        } else {
            mToast.setText(string);
            mToast.setDuration(Toast.LENGTH_SHORT);
        }
        mToast.show();
    }

    public void showToast(int string) {
        if (mToast == null) {
            mToast = Toast.makeText(
                    mContext, string,
                    Toast.LENGTH_SHORT);
        } else {
            mToast.setText(string);
            mToast.setDuration(Toast.LENGTH_SHORT);
        }
        mToast.show();
    }

    /**
     * Gravity and offsets are set on the shared Toast at every call. They stay on it for later
     * calls to the other showToast overloads, which never reset them.
     */
    public void showToast(String msg, int gravity, int xOffset, int yOffset) {
        if (mToast == null) {
            mToast = Toast.makeText(mContext, msg, Toast.LENGTH_SHORT);
        } else {
            mToast.setText(msg);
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

    private String pass_plain;

    /**
     * The environment files are checked only when external storage is mounted and the app is
     * debuggable. Otherwise PRO_ENV stays true and DEV_ENV stays false. For example, a debuggable
     * build with only the account1234567890dev file present sets PRO_ENV to true and DEV_ENV to
     * true, and getSpName then returns "GNAccount".
     */
    private void initEnv() {
        boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        LogUtil.i(TAG, "SDCard exist=" + sdCardExist);
        if (sdCardExist && (mContext.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            String sdDirPath = Environment.getExternalStorageDirectory()
                    .getAbsolutePath();
            String filePath = sdDirPath + "/" + "account1234567890test";
            File desFile = new File(filePath);
            if (desFile.exists()) {
                LogUtil.i(TAG, "file exist");
                setPRO_ENV(false);
            } else {
                LogUtil.i(TAG, "file not exist");
                setPRO_ENV(true);
            }
            filePath = sdDirPath + "/" + "account1234567890dev";
            desFile = new File(filePath);
            if (desFile.exists()) {
                LogUtil.i(TAG, "file exist");
                setDEV_ENV(true);
            } else {
                LogUtil.i(TAG, "file not exist");
                setDEV_ENV(false);
            }
            LogUtil.i(TAG, "GNAccountApplication.isPRO_ENV()=" + isPRO_ENV());
        }
        // The test mode flag is refreshed on every call, whatever the storage or debuggable state.
        mTestMode = GnSDKCommonUtils.isTestMode();
    }

    /**
     * Chosen only by PRO_ENV, so the DEV environment gets the same id as the test one.
     */
    public String getAppid() {
        return isPRO_ENV() ? "YOUR_PROD_APP_ID" : "YOUR_TEST_APP_ID";
    }

    private long timeDiff = 0;

    public void setTimeDiff(long timeDiff) {
        this.timeDiff = timeDiff;
    }

    public long getTimeDiff() {
        return timeDiff;
    }

    private String mUAInfo;

    private String mVer;

    private String mEncryptedImei;

    /**
     * Fills mUAInfo, mEncryptedImei and mVer together. It throws if the telephony service or the
     * package lookup fails.
     */
    private void initUAInfo() throws Exception {
        mUAInfo = Utils.getUaString();
        TelephonyManager phoneMgr = null;
        phoneMgr = (TelephonyManager) mContext
                .getSystemService(Context.TELEPHONY_SERVICE);

        String phoneModel = Build.MODEL;

        String romModel = "";

        // When the device id is null or empty, mEncryptedImei stays unset. getUAInfo and getVer
        // then rebuild these fields on every call.
        String imei = phoneMgr.getDeviceId();
        if (!TextUtils.isEmpty(imei)) {
            mEncryptedImei = GNDecodeUtils.get(imei);
        }

        // Format is model/rom/package/versionName with an empty rom part. For example, model "X1",
        // package "com.example.app" and version "1.2" give "X1//com.example.app/1.2".
        mVer = new StringBuilder(
                phoneModel == null ? "" : phoneModel)
                .append("/")
                .append(romModel == null ? "" : romModel)
                .append("/")
                .append(mContext.getApplicationInfo().packageName)
                .append("/")
                .append(getVerCode(mContext)).toString();
        LogUtil.i(TAG, "ua info = " + mUAInfo);
    }

    /**
     * Returns versionName, which may be null. StringBuilder then appends it as "null" in mVer.
     */
    private static String getVerCode(Context context) throws Exception {
        String versionName = context.getPackageManager().getPackageInfo(
                context.getApplicationInfo().packageName, 0).versionName;
        return versionName;
    }

    /**
     * The cached value is returned only when both the UA string and the encoded IMEI are
     * non-empty. Otherwise initUAInfo runs again, and any exception it throws reaches the caller.
     */
    public String getUAInfo() throws Exception {
        if (!TextUtils.isEmpty(mUAInfo)
                && !TextUtils.isEmpty(mEncryptedImei)) {
            return mUAInfo;
        }
        initUAInfo();
        return mUAInfo;
    }

    /**
     * Same caching rule as getUAInfo, but a failure is logged instead of thrown. The caller then
     * gets whatever mVer held before, possibly null.
     */
    public String getVer() {
        if (!TextUtils.isEmpty(mVer)
                && !TextUtils.isEmpty(mEncryptedImei)) {
            return mVer;
        }
        try {
            initUAInfo();
        } catch (Exception e) {
            LogUtil.e(e);
        }
        return mVer;
    }

    /**
     * A missing or short IMEI is logged, once inside isIMEIOK and once here, but it is encoded as
     * it is and no default is put in its place.
     */
    public String getEncryptedImei() {
        String imei = getIMEI();
        if (isNotIMEIOK(imei)) {
            LogUtil.e("imei is error. imei =" + imei);
        }
        return GNDecodeUtils.get(imei);
    }

    /**
     * Accepts any non-empty string of at least 10 characters. No digit or checksum test is made,
     * so a 9-character id fails and a 15-character default passes.
     */
    private boolean isIMEIOK(String imei) {
        if (!TextUtils.isEmpty(imei) && imei.length() >= 10) {
            return true;
        }
        LogUtil.e("imei is error. imei =" + imei);
        return false;
    }

    private boolean isNotIMEIOK(String imei) {
        return !isIMEIOK(imei);
    }

    /**
     * Logs for null, for fewer than 10 characters, or for the default value, yet still passes the
     * argument to GNDecodeUtils unchanged.
     */
    public String getEncryptedImei(String imei) {
        if (imei == null || imei.length() < 10 || IMEI_DEFAULT.equals(imei)) {
            LogUtil.e("imei is error. imei =" + imei);
        }
        return GNDecodeUtils.get(imei);
    }

    /**
     * Any exception, for example a missing permission or a null telephony manager, gives
     * IMEI_DEFAULT. A null device id is returned as null, not replaced.
     */
    private String getIMEI() {
        String imei;
        try {
            TelephonyManager phoneMgr = (TelephonyManager) mContext
                    .getSystemService(Context.TELEPHONY_SERVICE);
            imei = phoneMgr.getDeviceId();
        } catch (Exception e) {
            LogUtil.e(e);
            imei = IMEI_DEFAULT;
        }
        return imei;
    }

    private static final String IMEI_DEFAULT = "111111111100000";

    /**
     * Unlike getEncryptedImei(), a null or short IMEI is swapped for IMEI_DEFAULT before encoding.
     * A device without a usable id therefore still yields a fixed, non-null input to
     * GNDecodeUtils.
     */
    public String getIMEIForBaiDuToken() {
        String imei = getIMEI();
        if (isNotIMEIOK(imei)) {
            imei = IMEI_DEFAULT;
        }
        String encryptedImei = getEncryptedImei(imei);
        return encryptedImei;
    }

    /**
     * Shares the default-substituting path, so getPhoneInfo gets a stable string even when the
     * device id cannot be read.
     */
    public String getIMEIForRecord() {
        return getIMEIForBaiDuToken();
    }

    private String passwordSetSeesion;
    private String password;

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

    public void setmSinaWeiboUid(String mSinaWeiboUid) {
        this.mSinaWeiboUid = mSinaWeiboUid;
    }

    public String getmWeiboNickName() {
        return mWeiboNickName;
    }

    public void setmWeiboNickName(String mWeiboNickName) {
        this.mWeiboNickName = mWeiboNickName;
    }

    public String getmWeiboPortrait() {
        return mWeiboPortrait;
    }

    public void setmWeiboPortrait(String mWeiboPortrait) {
        this.mWeiboPortrait = mWeiboPortrait;
    }

    public int getmWeiboGender() {
        return mWeiboGender;
    }

    public void setmWeiboGender(int mWeiboGender) {
        this.mWeiboGender = mWeiboGender;
    }

    public String getmWeiboLocation() {
        return mWeiboLocation;
    }

    public void setmWeiboLocation(String mWeiboLocation) {
        this.mWeiboLocation = mWeiboLocation;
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


    public void setTencentAccessToken(String mAccessToken) {
        this.mTencentAccessToken = mAccessToken;
    }

    public String getTencentExpiresIn() {
        return mTencentExpiresIn;
    }

    public void setTencentExpiresIn(String mExpiresIn) {
        this.mTencentExpiresIn = mExpiresIn;
    }

    public String getTencentOpenId() {
        return mTencentOpenId;
    }

    public void setTencentOpenId(String mOpenId) {
        this.mTencentOpenId = mOpenId;
    }

    public String getTencentNickName() {
        return mTencentNickName;
    }

    public void setTencentNickName(String mWeiboNickName) {
        this.mTencentNickName = mWeiboNickName;
    }

    public String getTencentPortrait() {
        return mTencentPortrait;
    }

    public void setTencentPortrait(String mWeiboPortrait) {
        this.mTencentPortrait = mWeiboPortrait;
    }

    public int getTencentGender() {
        return mTencentGender;
    }

    public void setTencentGender(int mWeiboGender) {
        this.mTencentGender = mWeiboGender;
    }

    public String getTencentLocation() {
        return mTencentLocation;
    }

    public void setTencentLocation(String mWeiboLocation) {
        this.mTencentLocation = mWeiboLocation;
    }

    /**
     * Static defaults: production with no dev flag until initEnv changes them in a debuggable
     * build.
     */
    private static boolean PRO_ENV = true;
    private static boolean DEV_ENV = false;
    private String mSinaWeiboAccessToken = null;
    private String mSinaWeiboRefreshToken = null;
    private String mSinaWeiboExpiresTime = null;
    private String mSinaWeiboRemindTime = null;
    private String mSinaWeiboUid = null;
    private String mWeiboNickName = null;
    private String mWeiboPortrait = null;
    private int mWeiboGender = -1;
    private String mWeiboLocation = null;
    private String mCurrentNickName = null;
    private String mCurrentPortrait = null;
    private String mSNSType = null;
    private String mTencentAccessToken = null;
    private String mTencentExpiresIn = null;
    private String mTencentOpenId = null;
    private String mTencentNickName = null;
    private String mTencentPortrait = null;
    private int mTencentGender = -1;
    private String mTencentLocation = null;

    private static SharedPreferences globleSp;

    private CurrentLoginAccount mCurrentLoginAccount = null;

    private static boolean mTestMode = false;

    private boolean isGNSupport;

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

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    private String email;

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
     * Returns 0 whenever the gur string is empty, even if a gurver value is stored. Both getters
     * need inite to have set the preferences first.
     */
    public int getGurVersion() {
        if (TextUtils.isEmpty(getGur())) {
            return 0;
        }
        return globleSp.getInt("gurver", 0);
    }

    public String getGur() {
        return globleSp.getString("gur", "");
    }

    public static String getBaiDuApiKey() {
        if (isPRO_ENV()) {
            return "YOUR_BAIDU_PROD_API_KEY";
        }
        return "YOUR_BAIDU_DEV_API_KEY";
    }

    /**
     * PRO_ENV true gives "GNAccount". PRO_ENV false with DEV_ENV true gives "GNAccountDev". Both
     * false gives "GNAccountTest". Each environment therefore keeps its login state in a separate
     * file.
     */
    public static String getSpName() {
        return isPRO_ENV() ? "GNAccount" : (isDEV_ENV() ? "GNAccountDev"
                : "GNAccountTest");
    }

    /**
     * True only for LOGIN. A null status, as after an unknown stored value, counts as not logged
     * in.
     */
    public boolean isLogined() {
        if (AccountStatus.LOGIN == getStatus()) {
            return true;
        }

        return false;
    }

    /**
     * Username wins, then email, then nickname, and an empty nickname falls back to email. For
     * example, an empty username, email "a@b" and nickname "n" give "a@b". If all three are empty,
     * the email value itself, null or empty, is returned.
     */
    public String getUrPriDisplayName() {
        String tel_no = getUsername();
        String email = getEmail();
        String nickName = getmCurrentNickName();
        String urPriDisplayName = null;

        nickName = TextUtils.isEmpty(nickName) ? email : nickName;
        urPriDisplayName = TextUtils.isEmpty(tel_no) ? (TextUtils
                .isEmpty(email) ? nickName : email) : tel_no;
        return urPriDisplayName;
    }

    public static boolean isTestMode() {
        return mTestMode;
    }

    /**
     * Checks the ur10 through ur50 files in ascending order and returns the number of the first
     * one found. With both ur20 and ur40 present, it returns 20. It returns -1 when storage is not
     * mounted or none of the files exists.
     */
    public static int getTestUr() {
        boolean sdCardExist = Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
        LogUtil.i(TAG, "SDCard exist=" + sdCardExist);
        if (sdCardExist) {
            String sdDirPath = Environment.getExternalStorageDirectory()
                    .getAbsolutePath();
            String filePath = sdDirPath + "/" + "ur10";
            File desFile = new File(filePath);
            if (desFile.exists()) {
                return 10;
            }

            filePath = sdDirPath + "/" + "ur20";
            desFile = new File(filePath);
            if (desFile.exists()) {
                return 20;
            }

            filePath = sdDirPath + "/" + "ur30";
            desFile = new File(filePath);
            if (desFile.exists()) {
                return 30;
            }

            filePath = sdDirPath + "/" + "ur40";
            desFile = new File(filePath);
            if (desFile.exists()) {
                return 40;
            }

            filePath = sdDirPath + "/" + "ur50";
            desFile = new File(filePath);
            if (desFile.exists()) {
                return 50;
            }
        }
        return -1;
    }

}
