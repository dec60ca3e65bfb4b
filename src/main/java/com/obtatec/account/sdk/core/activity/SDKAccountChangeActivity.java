/*
 * Runs the SDK's account-switching screen. The screen has a login form with a drop-down of stored
 * accounts, an optional captcha and one-key SMS registration. Click handlers set up in initView
 * build request objects and send them through CommandManager. Replies come back as Messages to the
 * nested LoginHandler, which switches on msg.what to update the form, show dialogs, request a
 * token and finally set the activity result and finish. Fields such as mVid, mVty, mLoginTn,
 * mAccountInfoMainRowEntity and mReadySimcardCount carry state from a request to the message that
 * answers it, so checkSimState must run before register. setWaitingState locks the form while a
 * request is pending, and removeWaitingState unlocks it in most reply branches.
 */
package com.obtatec.account.sdk.core.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obtatec.account.sdk.core.AccountService;
import com.obtatec.account.sdk.core.AccountStatus;
import com.obtatec.account.sdk.core.DataStatisticsUtils;
import com.obtatec.account.sdk.core.GNAccountSDKApplication;
import com.obtatec.account.sdk.core.Utils;
import com.obtatec.account.sdk.core.adapter.SelectSimAdapter;
import com.obtatec.account.sdk.core.constants.AccountConstants;
import com.obtatec.account.sdk.core.db.DaoFactory;
import com.obtatec.account.sdk.core.db.accountinfo.vo.PlayerInfoRowEntity;
import com.obtatec.account.sdk.core.dialog.CustomDialog;
import com.obtatec.account.sdk.core.emun.CurrentLoginAccount;
import com.obtatec.account.sdk.core.inferface.BackOnClickListener;
import com.obtatec.account.sdk.core.inferface.CheckGvCodeInterface;
import com.obtatec.account.sdk.core.inferface.impl.CommonCheckGvCode;
import com.obtatec.account.sdk.core.manager.CommandManager;
import com.obtatec.account.sdk.core.manager.HandlerManager;
import com.obtatec.account.sdk.core.manager.NotificationMgr;
import com.obtatec.account.sdk.core.manager.StatisticsManager;
import com.obtatec.account.sdk.core.statics.SdkStaticsAssistant;
import com.obtatec.account.sdk.core.utils.GnSDKCommonUtils;
import com.obtatec.account.sdk.core.utils.PassKeyUtil;
import com.obtatec.account.sdk.core.utils.ResourceUtil;
import com.obtatec.account.sdk.core.utils.ToastEnumUtil;
import com.obtatec.account.sdk.core.vo.httpParVo.GetOneKeyRegisterResultHttpParVo;
import com.obtatec.account.sdk.core.vo.httpParVo.RefreshGVCHttpParVo;
import com.obtatec.account.sdk.core.vo.httpParVo.base64Verify.GSPLoginHttpParVo;
import com.obtatec.account.sdk.core.vo.httpParVo.macVerify.GSPAutoLoginHttpParVo;
import com.obtatec.account.sdk.core.vo.httpParVo.macVerify.GetTokenHttpParVo;
import com.obtatec.account.sdk.core.widght.MyAutoCompleteTextView;
import com.obtatec.account.sdk.itf.constants.ResponseCode;
import com.obtatec.account.sdk.itf.GioneeAccount;
import com.obtatec.account.sdk.itf.utils.LogUtil;
import com.obtatec.account.sdk.itf.vo.AccountInfoMainRowEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Activity that owns the form views and all per-attempt state; it reads and sets the inherited
 * mApp, mHandler, mActivityName, mChannel and mSdkErrorCode fields.
 */
public class SDKAccountChangeActivity extends BaseActivity {

    private static final String TAG = "AccountChangeActivity";

    private static final String ALLOW_NEW_ACCOUNT_LOGIN = "allow_new_account_login";
    /**
     * Message codes posted by the masking thread in initUsernameActv; both differ from every reply
     * code the handler switches on (0, 10, 20, 80, 100, 101, 110, 120, 180).
     */
    protected static final int INPUT_EDITE_TEXT = 300;
    protected static final int IDENTIFIED_FINISH = 400;
    /**
     * Possible values of mReadySimcardCount, matched by the switch in register.
     */
    private static final int ONE_SIMCARD = 1;
    private static final int DOUBLE_SIMCARD = 2;
    private static final int NO_SIMCARD = 0; // 无卡
    private static final String SIM_NAME = "simName";
    private static final String SIM_ID = "simId";
    private boolean mIsCilckChangeAccount;
    protected MyAutoCompleteTextView mUsernameActv;
    protected ImageView mChangAccountBt;

    private SharedPreferences mSharedPreferences;

    private ArrayAdapter<String> arrayAdapter;

    private RelativeLayout mAuthCodeLayout;
    private EditText mAuthCodeInputEt;
    private ImageView mAuthCodeIv;
    private Button mFillWidthLoginBtn;
    private Button mRegisterBtn;
    private TextView mRefreshGVCTv;
    private ProgressBar mAuthCodePb;
    private ProgressBar mFillWidthLoginWaitingPb;
    private ProgressBar mRegisterWaitingPb;
    private TextView mForgetPasswordBt ;
    private EditText mPasswordEt;
    private CustomDialog mDialog;
    private CustomDialog selectSimDialog;
    private AlertDialog loginDialog;
    /**
     * Validates the captcha field before each login; onLogin stops without sending when it returns
     * false.
     */
    private CheckGvCodeInterface mCheckGvCodeInterface = new CommonCheckGvCode();

    /**
     * Captcha id taken from a 180 reply; it is sent with the next login and then set back to null,
     * so each id goes with one attempt only.
     */
    private String mVid;

    /**
     * Captcha type from a failed-login reply; login and the 10 branch fall back to "vtext" while
     * it is null.
     */
    private String mVty;

    private ProgressDialog snsLoginingDialog;

    /**
     * Read from the "app_id" extra in onCreate and passed into every login, token and statistics
     * call; stored player info for this id is deleted on a password error.
     */
    private String mAppid;
    /**
     * Token names offered in the username drop-down, filled by initUsernameActv.
     */
    ArrayList<String> mMemoryDate;
    /**
     * Account row the token request uses: set when a drop-down entry is picked or looked up in the
     * 110 branch, then read again in the 120 and IDENTIFIED_FINISH branches.
     */
    AccountInfoMainRowEntity mAccountInfoMainRowEntity;

    /**
     * Subscription objects from GnSDKCommonUtils; checkSimState and register both refill it before
     * reading it.
     */
    private List<Object> mSimList;
    /**
     * Number of slots whose radio is on and whose state is READY, written by checkSimState and
     * read by register, so register only acts on the result of the last check.
     */
    private int mReadySimcardCount;
    private CustomDialog mManualRegisterDialog;
    /**
     * Token name of the last login attempt; the 110 branch uses it to choose which stored row gets
     * a token, and falls back to the last player row when it is empty.
     */
    private String mLoginTn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The handler and the name must be set before any request is sent; login and sendService
        // pass TAG while the other commands pass mActivityName, and after this line both hold the
        // same text.
        super.mHandler = new LoginHandler();
        super.mActivityName = TAG;
        Context context = mApp.getContext();
        GNAccountSDKApplication.getInstance();
        // Preferences in which DataStatisticsUtils records registration failures.
        mSharedPreferences = context.getSharedPreferences(
                GNAccountSDKApplication.getSpName(), Context.MODE_PRIVATE);
        // If the action bar cannot be set up, the screen shows an error toast and closes before
        // initView runs, so no view fields are bound.
        try {
            Utils.initCustomActionBar(this.getActionBar(),
                        ResourceUtil.getStringId("gn_account_change_account"),
                        SDKAccountChangeActivity.this, new BackOnClickListener() {
                            @Override
                            public void onClick() {
                                onBack();
                            }
                        }, false);
        } catch (Exception e) {
            ToastEnumUtil.builder.displayShort(ResourceUtil.getStringId("gn_account_unusual"));
            finish();
            return;
        }
        Intent intent = getIntent();
        mAppid = intent.getStringExtra("app_id");
        initView();
        StatisticsManager.getInstance().addStatisticsByChangeAccountPage(mAppid);
    }


    /**
     * Receives command replies and the two masking codes on the thread that created it; msg.what
     * selects the branch and the data Bundle carries the fields. If a branch throws, the catch
     * block resets the register and login buttons and leaves waiting state, so a failed branch
     * does not leave the form locked.
     */
    class LoginHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            try {
                // The SDK error code is updated from each message before any branch runs.
                mSdkErrorCode = SdkStaticsAssistant.getLoginErrorCode(
                        msg, mSdkErrorCode);
                LogUtil.i(TAG, "handleMessage() msg.what=" + msg.what);
                int what = msg.what;
                Bundle bundle = msg.getData();
                // hasVmt makes the 10 branch request a new captcha; hasVda makes the 180 branch
                // decode an image.
                boolean hasVmt = bundle.containsKey("vmt");
                boolean hasVda = bundle.containsKey("vda");
                // A missing info falls back to the generic gn_account_unusual text, so the
                // comparisons in branch 10 and the toasts in branches 10 and 20 get non-null text.
                String info = bundle.getString("info") == null ? getResources()
                        .getString(ResourceUtil.getStringId(SDKAccountChangeActivity.this, "gn_account_unusual"))
                        : bundle.getString("info");
                switch (what) {
                    // Reads the notification code, new password and token name and passes them to
                    // showRegisterResultDialog; with code 0 that dialog shows the credentials and
                    // its confirm button logs in with them.
                    case 100 : {
                        LogUtil.i(TAG, "REGISTER_SUCCESS");
                        registerButtonSetDefaultText();
                        int notificationMessage = bundle
                                .getInt("notificationMessage");
                        String password = bundle.getString("password");
                        String tokenName = bundle.getString("tn");
                        removeWaitingState();
                        showRegisterResultDialog(notificationMessage,
                                password, null, null , tokenName);
                    }
                        break;
                    case 101 : {
                        removeWaitingState();
                        ToastEnumUtil.builder.displayLong(ResourceUtil
                                .getStringId("gn_account_sms_send_ok_please_wait"));
                    }
                        break;
                    // Failed login: the button goes back to the login label. A wrong-password
                    // message also clears the password field. A wrong-captcha message is shown as
                    // is only when the captcha row is visible; otherwise the risk-account text is
                    // shown instead.
                    case 10 : {
                        removeWaitingState();
                        mFillWidthLoginBtn.setText(ResourceUtil
                                .getStringId(SDKAccountChangeActivity.this, "gn_account_login_button"));
                        if (getResources().getString(
                                ResourceUtil
                                        .getStringId(SDKAccountChangeActivity.this, "gn_account_error_account_or_pwd"))
                                .equals(info)) {
                            setPasswordEtText("");
                            mApp.showToast(info);
                        } else if (getResources().getString(
                                ResourceUtil
                                        .getStringId(SDKAccountChangeActivity.this, "gn_account_error_auth_code"))
                                .equals(info)) {
                            if (getAuthCodeLayoutVisibility() == View.VISIBLE) {
                                mApp.showToast(info);
                            } else {
                                mApp.showToast(ResourceUtil
                                        .getStringId("gn_account_risk_account"));
                            }
                        } else {
                            mApp.showToast(info);
                        }
                        // When the reply carries vmt, the type from vty is stored first, so this
                        // request and later logins use it; without a stored type the request uses
                        // "vtext". The spinner replaces the image until the 180 reply arrives.
                        if (hasVmt) {
                            if (bundle.containsKey("vty")) {
                                String vty = bundle.getString("vty");
                                setVty(vty);
                            }
                            String vty;
                            if (getVty() == null) {
                                vty = "vtext";
                            } else {
                                vty = getVty();
                            }
                            gettingAuthPic();
                            CommandManager
                                    .refreshGVC(mActivityName,
                                            new RefreshGVCHttpParVo(vty));
                        } else {
                            setAuthCodeLayoutGone();
                        }
                        // A PASSWORD_ERROR result removes the stored player info for this app id;
                        // branch 20 does the same.
                        if (bundle.containsKey("r")
                                && bundle.getInt("r") == ResponseCode.PASSWORD_ERROR) {
                            DaoFactory.getAccountInfoMainDao().deletePlayerInfo(mAppid);
                        }
                    }
                        break;
                    // Captcha image: vda is Base64 image data decoded into a Bitmap, and vid is
                    // kept in mVid for the next login. The input is cleared so that an old code is
                    // not resent.
                    case 180 : {
                        removeWaitingState();
                        if (hasVda) {
                            setAuthCodeLayoutVisibility(View.VISIBLE);
                            getAuthPicSucess();
                            setAuthCodeInputEtText("");
                            String authPic = bundle.getString("vda");
                            String vid = bundle.getString("vid");
                            setVid(vid);
                            byte[] bytes = Base64.decode(authPic, Base64.DEFAULT);
                            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0,
                                    bytes.length);
                            setAuthCodeIv(bitmap);
                        }
                    }
                        break;
                    case 20 : {
                        removeWaitingState();
                        mApp.showToast(info);
                        mFillWidthLoginBtn.setText(ResourceUtil
                                .getStringId(SDKAccountChangeActivity.this, "gn_account_login_button"));
                        if (bundle.containsKey("r")
                                && bundle.getInt("r") == ResponseCode.PASSWORD_ERROR) {
                            DaoFactory.getAccountInfoMainDao().deletePlayerInfo(mAppid);
                        }
                    }
                        break;
                    // Registration result: the code comes from notificationMessage, or else from r
                    // through getNotificationMessageByR. u and pk are passed as userId and
                    // passkey, so the code-3 dialog can auto-login an account that already exists.
                    case 0 : {
                        registerButtonSetDefaultText();
                        int notificationMessage;
                        if (bundle.containsKey("notificationMessage")) {
                            notificationMessage = bundle
                                    .getInt("notificationMessage");
                        } else {
                            int r = bundle.getInt("r");
                            notificationMessage = getNotificationMessageByR(r);
                        }
                        removeWaitingState();
                        String tel = bundle.getString("u");
                        String pk = bundle.getString("pk");
                        showRegisterResultDialog(notificationMessage, null, tel, pk, null);
                    }
                        break;
                    case 80 : {
                        removeWaitingState();
                        // Shows info straight from the bundle, without the fallback text the other
                        // branches use.
                        String message = bundle.getString("info");
                        Toast toast = Toast.makeText(getApplication(),
                                message, Toast.LENGTH_SHORT);
                        toast.show();
                    }
                        break;
                    // Chooses the stored account row. With no token name from the last attempt,
                    // the last player row's u finds the row; otherwise the row for mLoginTn is
                    // used. The branch then starts AccountService with task 20, requests a token
                    // and starts the phone auto-login task, both with the row's decoded passkey.
                    case 110 : {
                        if (TextUtils.isEmpty(mLoginTn)) {
                            // 查询最后获取的一次userid
                            PlayerInfoRowEntity playerInfoRowEntity = DaoFactory.
                                    getAccountInfoMainDao().getLastPlayerInfo();
                            // 获取对应的hostInfo
                            mAccountInfoMainRowEntity = DaoFactory.getAccountInfoMainDao().getAccountHostInfo
                                    (playerInfoRowEntity.getU());
                        } else {
                            mAccountInfoMainRowEntity = DaoFactory.getAccountInfoMainDao().getAccountHostInfoByTn(mLoginTn);
                        }
                        Intent startAccountService = new Intent(SDKAccountChangeActivity.this, AccountService.class);
                        startAccountService.putExtra("task", 20);
                        startService(startAccountService);
                        CommandManager.getToken(mActivityName,
                                new GetTokenHttpParVo(mAppid,
                                        mAccountInfoMainRowEntity.getU(),
                                        PassKeyUtil.decodePasskey(mAccountInfoMainRowEntity.getPk())
                                ));
                        GioneeAccount.getInstance(getApplicationContext()).callPhoneAutoLoginTask(SDKAccountChangeActivity.this.getApplicationContext(),
                                mAccountInfoMainRowEntity.getU(), PassKeyUtil.decodePasskey(mAccountInfoMainRowEntity.getPk()));
                    }
                        break;
                    // Token reply: builds the result Intent from the chosen row, the last player
                    // row for this app id and the token, sets RESULT_OK and closes the screen.
                    case 120: {
                        removeWaitingState();
                        String u = mAccountInfoMainRowEntity.getU();
                        PlayerInfoRowEntity playerInfoRowEntity = DaoFactory.
                                getAccountInfoMainDao().getLastPlayerInfo(mAppid);
                        String token = bundle.getString("token");
                        setResult(Activity.RESULT_OK, getResultIntent(mAccountInfoMainRowEntity, playerInfoRowEntity, token));
                        finish();
                    }
                        break;
                    // Each masking tick appends one '*' to the password field and keeps the login
                    // button disabled while the animation runs.
                    case INPUT_EDITE_TEXT: {
                        mPasswordEt.setText(mPasswordEt.getText() + "*");
                        mFillWidthLoginBtn.setEnabled(false);
                    }
                        break;
                    // End of the masking animation: records the shown token name so a later 110
                    // reply looks up this account, then auto-logs in with the row picked from the
                    // drop-down and counts it as a login-button click.
                    case IDENTIFIED_FINISH: {
                        mLoginTn = ((AutoCompleteTextView) mUsernameActv).getText().toString().trim();
                        String u = mAccountInfoMainRowEntity.getU();
                        String pk = mAccountInfoMainRowEntity.getPk();
                        autoLogin(u, pk);
                        StatisticsManager.getInstance().clickLoginButon(mAppid);
                    }
                        break;
                    default :
                        LogUtil.e(TAG, "handleMessage() error");
                }
            } catch (Exception e) {
                try {
                    registerButtonSetDefaultText();
                    mFillWidthLoginBtn.setText(ResourceUtil
                            .getStringId(SDKAccountChangeActivity.this,
                                    "gn_account_login_button"));
                    removeWaitingState();
                    LogUtil.e(e);
                } catch (Exception ex) {
                    LogUtil.e(ex);
                }
            }
        }
    }


    /**
     * Fills the username drop-down from stored rows whose token name is non-empty and whose host
     * is 0, and wires up the pick handler.
     */
    private void initUsernameActv() {
        mUsernameActv = (MyAutoCompleteTextView) findViewById(ResourceUtil.getId(this,
                "username_ll")).findViewById(ResourceUtil.getId(this, "tn_edittext_actv"));
        mMemoryDate = new ArrayList<>();
        final List<AccountInfoMainRowEntity> hostInfos = DaoFactory.getAccountInfoMainDao().getAccountHostInfos();
        for (AccountInfoMainRowEntity entity : hostInfos) {
            if (TextUtils.isEmpty(entity.getTn()) || entity.getHost() != 0) {
                continue;
            }
            mMemoryDate.add(entity.getTn());
        }
        // With no qualifying rows no adapter is set, so the drop-down has nothing to show.
        if (mMemoryDate.size() != 0) {
            arrayAdapter = new ArrayAdapter<String>(this,
                    android.R.layout.simple_list_item_1, mMemoryDate.
                    toArray(new String[mMemoryDate.size()]));
            mUsernameActv.setAdapter(arrayAdapter);
        }
        // A threshold of 100 typed characters keeps typing from opening the list; the list opens
        // through showDropDown from the change-account button.
        mUsernameActv.setThreshold(100);
        mUsernameActv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The picked string is matched back to its row by token name among host-0 rows;
                // the first match wins, so two rows with the same token name resolve to the
                // earlier one.
                String pickedTn = (String) parent.getItemAtPosition(position);
                for (AccountInfoMainRowEntity entity : hostInfos) {
                    if (entity.getHost() == 0 && TextUtils.equals(pickedTn, entity.getTn())) {
                        mAccountInfoMainRowEntity = entity;
                        break;
                    }
                }
                LogUtil.e(mAccountInfoMainRowEntity);
                // Locks the form and empties the password before the masking thread starts
                // appending characters.
                setEnabledFalse();
                mPasswordEt.setText("");
                // 逐个显示密码掩码字符，结束后自动登录
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        int i = 0;
                        while (i < 9) {
                            i++;
                            try {
                                Thread.sleep(70);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            mHandler.sendEmptyMessage(INPUT_EDITE_TEXT);
                            if (i == 8) {
                                try {
                                    Thread.sleep(500);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        mHandler.sendEmptyMessage(IDENTIFIED_FINISH);
                    }
                }).start();
            }
        });
    }

    /**
     * Disables the username, password and captcha fields and the account, login, register and
     * forgot-password controls, and makes the login dialog non-cancelable; it matches
     * setWaitingState but shows no progress bar.
     */
    private void setEnabledFalse() {
        mChangAccountBt.setEnabled(false);
        mUsernameActv.setEnabled(false);
        mPasswordEt.setEnabled(false);
        mAuthCodeInputEt.setEnabled(false);
        mFillWidthLoginBtn.setEnabled(false);
        mRegisterBtn.setEnabled(false);
        mForgetPasswordBt.setEnabled(false);
        if (loginDialog != null) {
            loginDialog.setCancelable(false);
        }
    }

    /**
     * Builds the result Intent from the application's login state and returns null unless the
     * status is LOGIN. The JSON text is concatenated by hand: each added field begins by closing
     * the previous value's quote, and the final "\"}" closes the last one. For user_id u1, type t
     * and tel_no n the result is
     * {"status":"login","user_id":"u1","account_type":"t","tel_no":"n"}.
     */
    private Intent getResultIntent() {
        LogUtil.i(TAG, "getResultIntent()");
        AccountStatus status = mApp.getStatus();
        String user_id = mApp.getUser_id();
        String username = mApp.getUsername();
        String account_type = null;
        String nick_name = null;
        // A nickname is read only for the two kinds that have one. With no current account the
        // type stays null, which the concatenation writes as the text null.
        if (mApp.getmCurrentLoginAccount() != null) {
            switch (mApp.getmCurrentLoginAccount()) {
                case GIONEE:
                    account_type = "gionee";
                    break;
                case WEIBO:
                    account_type = "weibo";
                    nick_name = mApp.getmWeiboNickName();
                    break;
                case QQ:
                    account_type = "qq";
                    nick_name = mApp.getTencentNickName();
                    break;
                default:
                    LogUtil.e(mApp.getmCurrentLoginAccount());
                    break;
            }
        }
        Intent intent = null;
        if (AccountStatus.LOGIN == status) {
            String accountStatus = "{\"status\":\"login\",\"user_id\":\""
                    + user_id + "\",\"account_type\":\"" + account_type;
            if (username != null) {
                accountStatus += "\",\"tel_no\":\"" + username;
            }
            // Every account other than the GIONEE kind gets a nick_name field, passed through
            // escapeJsonText.
            if (CurrentLoginAccount.GIONEE != mApp.getmCurrentLoginAccount()) {
                accountStatus += "\",\"nick_name\":\"" + escapeJsonText(nick_name);
            }
            accountStatus += "\"}";
            intent = new Intent();
            intent.putExtra("accountStatus", accountStatus);
            LogUtil.i(TAG, "accountStatus = " + accountStatus);
        }
        return intent;
    }

    /**
     * dismissLoginDialog closes the dialog without firing its cancel listener; cancelLoginDialog
     * goes through cancel, which does fire it.
     */
    private void dismissLoginDialog() {
        if (loginDialog != null) {
            loginDialog.dismiss();
        }
    }

    private void cancelLoginDialog() {
        if (loginDialog != null) {
            loginDialog.cancel();
        }
    }

    /**
     * An empty or null password moves focus to the field, shows an inline error and returns false.
     */
    private boolean checkPassword(String password) {
        if (TextUtils.isEmpty(password)) {
            mPasswordEt.requestFocus();
            mPasswordEt.setError(getString(ResourceUtil.getStringId
                    ("gn_account_login_password_not_null")));
            return false;
        }
        return true;
    }


    /**
     * Login from the form: the token name is trimmed but the password is sent as typed. The
     * password, captcha and network checks run in that order, and each failure stops before any
     * request is sent.
     */
    private void onLogin() {
        mLoginTn = ((AutoCompleteTextView) mUsernameActv).getText().toString().trim();
        String password = mPasswordEt.getText().toString();
        String authCode = mAuthCodeInputEt.getText().toString();
        if (!checkPassword(password)) {
            return;
        }
        if (!mCheckGvCodeInterface.checkGvCode(mApp.getContext(),
                mAuthCodeLayout, mAuthCodeInputEt)) {
            return;
        }
        if (Utils.isNetworkConnected()) {
            login(mLoginTn, password, authCode);
            // mVid is cleared only after the request has been built with it, so the captcha id
            // goes with this attempt only.
            mVid = null;
        } else {
            Utils.handleNoNetWork();
        }
    }

    /**
     * Same checks as onLogin but with the given credentials; the registration-success dialog uses
     * it to sign in with the new account.
     */
    private void onLogin(String tn , String password) {
        mLoginTn = tn;
        String authCode = mAuthCodeInputEt.getText().toString();
        if (!checkPassword(password)) {
            return;
        }
        if (!mCheckGvCodeInterface.checkGvCode(mApp.getContext(),
                mAuthCodeLayout, mAuthCodeInputEt)) {
            return;
        }
        if (Utils.isNetworkConnected()) {
            login(tn, password, authCode);
            mVid = null;
        } else {
            Utils.handleNoNetWork();
        }
    }

    /**
     * Opens the URL in whatever app handles ACTION_VIEW for it.
     */
    private void openBrowser(String url) {
        Uri u = Uri.parse(url);
        Intent i = new Intent(Intent.ACTION_VIEW, u);
        SDKAccountChangeActivity.this.startActivity(i);
    }

    /**
     * Requests a new captcha image, always with type "vtext", unlike the 10 branch, which uses the
     * stored type.
     */
    private void refreshGvc() {
        RefreshGVCHttpParVo refreshGVCHttpParVo = new RefreshGVCHttpParVo("vtext");
        CommandManager.refreshGVC(mActivityName, refreshGVCHttpParVo);
    }

    /**
     * Shows the spinner in place of the captcha image; getAuthPicSucess swaps them back once the
     * 180 branch has an image.
     */
    private void gettingAuthPic() {
        mAuthCodePb.setVisibility(View.VISIBLE);
        mAuthCodeIv.setVisibility(View.GONE);
    }

    private void getAuthPicSucess() {
        mAuthCodePb.setVisibility(View.GONE);
        mAuthCodeIv.setVisibility(View.VISIBLE);
    }

    /**
     * Counts usable SIM slots into mReadySimcardCount and returns true when at least one is
     * usable. A slot counts only when its radio is on and its state is READY; for example, slot 0
     * READY with its radio on and slot 1 ABSENT gives 1 and returns true.
     */
    private boolean checkSimState() {
        int firstSimState = TelephonyManager.SIM_STATE_ABSENT;
        boolean isFirstOn = false;
        int secondSimState = TelephonyManager.SIM_STATE_ABSENT;
        boolean isSecondOn = false;
        TelephonyManager tm = (TelephonyManager) mApp.getContext().getSystemService(
                Context.TELEPHONY_SERVICE);
        // If reading the slot count throws an Exception or an Error, the value stays 1 and the
        // single-SIM path is used.
        int isDoubleSim = 1;
        try {
            isDoubleSim = GnSDKCommonUtils.getSimCount(tm);
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        }
        LogUtil.e("isDoubleSim = " + isDoubleSim);
        if (isDoubleSim == 2) {
            mSimList = GnSDKCommonUtils.getSimList();
            // With an empty subscription list both slot states are read, but the radio flags stay
            // false, so this path never counts a ready slot.
            if (mSimList.size() == 0) {
                firstSimState = GnSDKCommonUtils.getSimState(tm, 0);
                secondSimState = GnSDKCommonUtils.getSimState(tm, 1);
            } else {
                // Only the first two subscriptions are examined; any further ones are logged as an
                // error.
                for (int i = 0; i < mSimList.size(); i++) {
                    if (i == 0) {
                        firstSimState = GnSDKCommonUtils.getSimState(tm, GnSDKCommonUtils.getSlotId(mSimList.get(0)));
                        isFirstOn = GnSDKCommonUtils.isRadioOnForSubscriber(Long.parseLong(GnSDKCommonUtils.getSubId(mSimList.get(0)) + ""));
                    } else if (i == 1) {
                        secondSimState = GnSDKCommonUtils.getSimState(tm, GnSDKCommonUtils.getSlotId(mSimList.get(1)));
                        isSecondOn = GnSDKCommonUtils.isRadioOnForSubscriber(Long.parseLong(GnSDKCommonUtils.getSubId(mSimList.get(1)) + ""));
                    } else {
                        LogUtil.e("卡数量异常");
                    }
                }
            }
        } else {
            firstSimState = tm.getSimState();
            isFirstOn = GnSDKCommonUtils.isRadioOn();
        }
        mReadySimcardCount = 0;
        if ((isFirstOn && TelephonyManager.SIM_STATE_READY == firstSimState)) {
            mReadySimcardCount++;
        }
        if ((isSecondOn && TelephonyManager.SIM_STATE_READY == secondSimState)) {
            mReadySimcardCount++;
        }
        // With no usable slot the cases are checked in order. Airplane mode shows a toast and
        // records a statistic. Two absent or unknown slots open the SMS registration view. A slot
        // whose radio is on gets the unknown-state error and a statistic. Anything else also opens
        // the SMS registration view, and every case returns false.
        if (mReadySimcardCount > 0) {
            LogUtil.i(TAG, "有sim卡");
            return true;
        } else {
            if (Utils.isAirplaneMode(SDKAccountChangeActivity.this)) {
                ToastEnumUtil.builder.displayShort(ResourceUtil
                        .getStringId("gn_account_airplaneMode_cannot_register"));
                LogUtil.i(TAG, "飞行模式");
                DataStatisticsUtils.record(mSharedPreferences, "stat_register_fail_simcard_airplane_mode");
                return false;
            } else if ((firstSimState == TelephonyManager.SIM_STATE_ABSENT
                    || TelephonyManager.SIM_STATE_UNKNOWN == firstSimState) &&
                    (secondSimState == TelephonyManager.SIM_STATE_ABSENT
                    || TelephonyManager.SIM_STATE_UNKNOWN == secondSimState)) {
                LogUtil.i(TAG, "一张sim卡都没有");
                GnSDKCommonUtils.openSmsDownRegisterView(getApplicationContext());
                return false;
            } else if (isFirstOn || isSecondOn) {
                showErrorInfo(getString(ResourceUtil
                        .getStringId("gn_account_sim_state_unknown")));
                LogUtil.i(TAG, "有sim卡，但sim卡状态异常");
                DataStatisticsUtils.record(mSharedPreferences, "stat_register_fail_simcard_unknow");
                return false;
            }
            GnSDKCommonUtils.openSmsDownRegisterView(this);
            return false;
        }
    }

    /**
     * Starts one-key registration based on mReadySimcardCount from the last checkSimState; it
     * refuses while AccountService reports a registration in progress.
     */
    private void register() {
        if (AccountService.isRegistering()) {
            ToastEnumUtil.builder.displayShort(ResourceUtil
                    .getStringId("gn_account_registering_please_wait"));
            return;
        }
        mSimList = GnSDKCommonUtils.getSimList();
        switch (mReadySimcardCount) {
            case NO_SIMCARD:
                showErrorInfo(getString(ResourceUtil
                        .getStringId("gn_account_not_found_sim_card")));
                break;
            // One usable slot: the slot id of the last subscription whose radio is on is used, or
            // 0 if none is found.
            case ONE_SIMCARD:
                int simId = 0;
                for (int i = 0; i < mSimList.size(); i++) {
                    Object input = mSimList.get(i);
                    if (GnSDKCommonUtils.isRadioOnForSubscriber(Long.parseLong(GnSDKCommonUtils.
                            getSubId(input) + ""))) {
                        simId = GnSDKCommonUtils.getSlotId(input);
                    }
                }
                setWaitingState(mRegisterWaitingPb);
                mRegisterBtn.setText(ResourceUtil.getStringId
                        ("gn_account_rigisting"));
                sendService(simId);
                break;
            // Two usable slots: when isGNSupport is set, one map per slot with icon, slot id and
            // name feeds the selection dialog, built in mSimList order so list positions match;
            // otherwise nothing happens.
            case DOUBLE_SIMCARD:
                // 如果是双卡机，并且支持
                List<Map<String, ?>> simItemData = new ArrayList<>();
                if (super.isGNSupport) {
                    for (int i = 0; i < mReadySimcardCount; i++) {
                        Object simInfo = mSimList.get(i);
                        Map<String, Object> simData = new HashMap<>();
                        simData.put("simIcon", GnSDKCommonUtils.getIconRes(simInfo,
                                SDKAccountChangeActivity.this));
                        simData.put("simId", GnSDKCommonUtils.getSlotId(simInfo));
                        simData.put(SIM_NAME, GnSDKCommonUtils.getDisplayName(simInfo));
                        simItemData.add(simData);
                    }
                    final SelectSimAdapter adapter = new SelectSimAdapter(
                            mApp.getContext(), simItemData);
                    // The login dialog is dismissed first, and the selection dialog is shown from
                    // a posted Runnable on a later pass of the current thread's loop.
                    dismissLoginDialog();
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            showSelectSimDialog(adapter, mSimList);
                        }
                    });
                }
                break;
            default:
                LogUtil.i(TAG, "simCount=" + mReadySimcardCount);
                break;
        }
    }

    /**
     * Sends the one-key registration request for the given slot with host set to false, using TAG
     * as the owner name.
     */
    private void sendService(int simId) {
        GetOneKeyRegisterResultHttpParVo getOneKeyRegisterResultHttpParVo = new GetOneKeyRegisterResultHttpParVo("", true);
        getOneKeyRegisterResultHttpParVo.setHost(false);
        CommandManager.oneKeyRegister(TAG, simId, getOneKeyRegisterResultHttpParVo);
    }

    /**
     * Builds and shows the slot selection dialog. A tap reads the slot id from the same position
     * in simList, closes the dialog, enters waiting state and sends the registration.
     */
    private void showSelectSimDialog(SelectSimAdapter adapter, final List<Object> simList) {
        // 加载布局并且创建dialog
        LayoutInflater inflater = (LayoutInflater) this
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(ResourceUtil.getLayoutId("gn_account_sdk_select_sim_dialog"), null);
        final ListView simListview = (ListView) contentView.findViewById(ResourceUtil.getId("select_sim_dilog_lv"));
        // 设置lv内容
        simListview.setAdapter(adapter);
        // 创建dialog布局属性
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        builder.setTitle(ResourceUtil.getStringId("gn_account_select_sim"));
        builder.setCancelable(true);
        builder.setContentView(contentView);
        final CustomDialog selectSimDialog = builder.create();
        this.selectSimDialog = selectSimDialog;
        // 设置点击事件
        selectSimDialog.setCanceledOnTouchOutside(false);
        selectSimDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
            }
        });
        simListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                int selectSimId = GnSDKCommonUtils.getSlotId(simList.get(position));
                LogUtil.d(TAG, "simInfo.mSelectedSimId=" + selectSimId + ",mDisplayName="
                        + GnSDKCommonUtils.getDisplayName(simList.get(position)));
                selectSimDialog.dismiss();
                setWaitingState(mRegisterWaitingPb);
                mRegisterBtn.setText(ResourceUtil.getStringId("gn_account_registering"));
                sendService(selectSimId);
            }
        });

        selectSimDialog.show();
    }

    private void registerButtonSetDefaultText() {
        mRegisterBtn.setText(ResourceUtil.getStringId("gn_account_register"));
    }

    /**
     * Offers the SMS registration fallback: its button cancels all notifications and opens
     * DOWN_SMS_REGISTER_URL with ACTION_VIEW.
     */
    private void showManualRegisterDialog() {
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        builder.setTitle(ResourceUtil.getStringId("gn_account_yi_jian_zhu_ce"));
        builder.setMessage(ResourceUtil.getStringId("gn_account_manual_register_prompt"));
        builder.setPositiveButton(ResourceUtil.getStringId("gn_account_register_once"),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 取消所有给用户的通知
                        NotificationMgr.cancelAll();
                        dialog.dismiss();
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(AccountConstants.URL.DOWN_SMS_REGISTER_URL));
                        startActivity(intent);
                    }
                });
        mManualRegisterDialog = builder.create();
        mManualRegisterDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
            }
        });
        mManualRegisterDialog.show();
    }

    /**
     * Used by the retry button of the result dialog: SIM check first, then network, then register.
     * The register button in initView checks the network and SMS ability before the SIM state
     * instead.
     */
    private void registerButtonClicked() {
        // 常规判断
        if (!checkSimState()) {
            return;
        }
        if (!Utils.isNetworkConnected()) {
            Utils.handleNoNetWork();
            DataStatisticsUtils.record(mSharedPreferences, "stat_register_fail_no_network");
            return;
        }
        register();
    }

    /**
     * Maps a registration result code to a dialog code: 1100 gives 3 (the account-exists dialog),
     * 1103 gives 2 (the manual registration dialog), and anything else gives 4, which also opens
     * the manual dialog.
     */
    public int getNotificationMessageByR(int r) {
        int notificationMessage;
        switch (r) {
            case 1100:
                notificationMessage = 3;
                break;
            case 1103:
                notificationMessage = 2;
                break;
            default:
                notificationMessage = 4;
                break;
        }
        return notificationMessage;
    }

    /**
     * Removes the handler kept under mActivityName from HandlerManager whenever the screen is
     * paused.
     */
    @Override
    protected void onPause() {
        super.onPause();
        HandlerManager.removeHandler(mActivityName);
    }

    /**
     * Dismisses any dialog still showing, so none outlives the activity window.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (selectSimDialog != null && selectSimDialog.isShowing()) {
            selectSimDialog.dismiss();
        }
        if (loginDialog != null && loginDialog.isShowing()) {
            dismissLoginDialog();
        }
        if (snsLoginingDialog != null && snsLoginingDialog.isShowing()) {
            snsLoginingDialog.dismiss();
        }
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Touches that no view consumed close the keyboard when the finger lifts.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (MotionEvent.ACTION_UP == event.getAction()) {
            closeKeyboard();
        }
        return super.onTouchEvent(event);
    }

    /**
     * The hardware back key and the action bar back button both go through onBack.
     */
    @Override
    public void onBackPressed() {
        onBack();
    }

    /**
     * A reset-password result with code 101 logs in straight away with the returned number and
     * password and fills the form with them. Any other RESULT_OK, when the user is logged in,
     * returns a shorter status JSON with only user_id and tel_no and closes the screen.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtil.i(TAG, "resultCode=" + resultCode);
        if (requestCode == REQUEST_CODE_RESET_PASSWORD
                && resultCode == 101) {
            String tn = data.getStringExtra("tel_no");
            String password = data.getStringExtra("password");
            login(tn, password, null);
            setTn(tn);
            setPassword(password);
            return;
        }
        if (Activity.RESULT_OK == resultCode) {
            AccountStatus status = mApp.getStatus();
            String user_id = mApp.getUser_id();
            String username = mApp.getUsername();
            if (AccountStatus.LOGIN == status) {
                String accountStatus = "{\"status\":\"login\",\"user_id\":\""
                        + user_id + "\",\"tel_no\":\"" + username + "\"}";
                LogUtil.i(TAG, accountStatus);
                Intent i = new Intent();
                i.putExtra("accountStatus", accountStatus);
                setResult(Activity.RESULT_OK, i);
                finish();
            }
        }
    }

    public String getmActivityName() {
        return mActivityName;
    }

    @Override
    public void onBack() {
        LogUtil.i(TAG, "onBack");
        setSdkErrorCodeResult();
        finish();
    }

    /**
     * Re-enables the seven controls setWaitingState disables, hides both progress bars and makes
     * the login dialog cancelable again. A failure while hiding the title-bar progress indicator
     * is printed and ignored.
     */
    public void removeWaitingState() {
        mUsernameActv.setEnabled(true);
        mChangAccountBt.setEnabled(true);
        mPasswordEt.setEnabled(true);
        mAuthCodeInputEt.setEnabled(true);
        mFillWidthLoginBtn.setEnabled(true);
        mRegisterBtn.setEnabled(true);
        mForgetPasswordBt.setEnabled(true);
        mFillWidthLoginWaitingPb.setVisibility(View.GONE);
        mRegisterWaitingPb.setVisibility(View.GONE);
        if (loginDialog != null) {
            loginDialog.setCancelable(true);
        }
        try {
            this.setProgressBarIndeterminateVisibility(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setPasswordEtText(String text) {
        mPasswordEt.setText(text);
    }

    /**
     * Sends a password login for this app id with the current captcha id and type ("vtext" when
     * unset), with host set to false, then switches the button to the logging-in text.
     */
    public void login(String tn, String password, String authCode) {
        setWaitingState(mFillWidthLoginWaitingPb);
        String appid = mAppid;
        String vid = mVid;
        String vty = mVty == null ? "vtext" : mVty;

        GSPLoginHttpParVo gspLoginHttpParVo = new GSPLoginHttpParVo(appid, vid, vty, authCode, password ,tn, mChannel);
        gspLoginHttpParVo.setHost(false);
        CommandManager.gspLogin(TAG, gspLoginHttpParVo);
        mFillWidthLoginBtn.setText(ResourceUtil.getStringId("gn_account_logining_prompt"));
    }

    /**
     * Locks the same seven controls as setEnabledFalse and, when one is given, shows the progress
     * bar of the pending action; removeWaitingState reverses this.
     */
    public void setWaitingState(ProgressBar progressBar) {
        mChangAccountBt.setEnabled(false);
        mUsernameActv.setEnabled(false);
        mPasswordEt.setEnabled(false);
        mAuthCodeInputEt.setEnabled(false);
        mFillWidthLoginBtn.setEnabled(false);
        mRegisterBtn.setEnabled(false);
        mForgetPasswordBt.setEnabled(false);
        if (loginDialog != null) {
            loginDialog.setCancelable(false);
        }
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    public void setTn(String tn) {
        mUsernameActv.setText(tn);
    }

    public void setPassword(String password) {
        mPasswordEt.setText(password);

    }

    public void setVty(String mVty) {
        this.mVty = mVty;
    }

    public int getAuthCodeLayoutVisibility() {
        return mAuthCodeLayout.getVisibility();
    }

    public String getVty() {
        return this.mVty;
    }

    /**
     * If setting visibility throws, the layout is hidden instead.
     */
    public void setAuthCodeLayoutVisibility(int visibility) {
        try {
            mAuthCodeLayout.setVisibility(visibility);
            mAuthCodeInputEt.setVisibility(visibility);
        } catch (Exception e) {
            mAuthCodeLayout.setVisibility(View.GONE);
        }
    }

    public void setAuthCodeLayoutGone() {
    }

    public void setAuthCodeInputEtText(String text) {
        mAuthCodeInputEt.setText(text);
    }

    public void setVid(String vid) {
        mVid = vid;
    }

    public void setAuthCodeIv(Bitmap authCodeIv) {
        mAuthCodeIv.setImageBitmap(authCodeIv);
    }

    public void showErrorInfo(String info) {
    }

    /**
     * Auto-login with a stored passkey that is decoded first; unlike login, it sends the request
     * before entering waiting state.
     */
    public void autoLogin(String u, String pk) {
        GSPAutoLoginHttpParVo gspAutoLoginHttpParVo = new GSPAutoLoginHttpParVo(mAppid, u, PassKeyUtil.decodePasskey(pk), mChannel);
        gspAutoLoginHttpParVo.setHost(false);
        CommandManager.gspAutoLogin(mActivityName, gspAutoLoginHttpParVo);
        setWaitingState(mFillWidthLoginWaitingPb);
        mFillWidthLoginBtn.setText(ResourceUtil.getStringId("gn_account_logining_prompt"));
    }

    /**
     * Toggles a subset of the controls, including the captcha refresh link, and leaves the login
     * and register buttons and the progress bars as they are.
     */
    public void switchAction(boolean isEnabled) {
        mUsernameActv.setEnabled(isEnabled);
        mPasswordEt.setEnabled(isEnabled);
        mForgetPasswordBt.setEnabled(isEnabled);
        mRefreshGVCTv.setEnabled(isEnabled);
        mAuthCodeInputEt.setEnabled(isEnabled);
        if (loginDialog != null) {
            loginDialog.setCancelable(isEnabled);
        }
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Inflates the layout and binds the views; the captcha input starts INVISIBLE and becomes
     * visible only when the 180 branch receives an image.
     */
    public void initView() {
        setContentView(ResourceUtil.getLayoutId("gn_account_sdk_account_change"));
        mFillWidthLoginBtn = (Button) findViewById(ResourceUtil.getId
                ("fill_width_login_button"));
        mFillWidthLoginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsManager.getInstance().clickLoginButon(mAppid);
                onLogin();
            }
        });

        mForgetPasswordBt = (TextView) findViewById(ResourceUtil.getId("forget_password_textview"));
        mForgetPasswordBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GnSDKCommonUtils.openForgetPasswordWeb(SDKAccountChangeActivity.this);
            }
        });

        mRegisterBtn = (Button) findViewById(ResourceUtil.getId("register_bt"));
        // Register click: counts the click, then requires a network, then the ability to send SMS,
        // then a usable SIM; the first failing check stops it.
        mRegisterBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsManager.getInstance().clickOneKeyRegister(mAppid);
                if (!Utils.isNetworkConnected()) {
                    Utils.handleNoNetWork();
                    DataStatisticsUtils.record(mSharedPreferences, "stat_register_fail_no_network");
                    return;
                }
                if (GnSDKCommonUtils.canNotSendSms(getApplicationContext())) {
                    GnSDKCommonUtils.openSmsDownRegisterView(getApplicationContext());
                    return;
                }
                // 常规判断
                if (!checkSimState()) {
                    return;
                }
                register();
            }
        });
        mPasswordEt = (EditText) findViewById(ResourceUtil.getId("password_edittext"));
        Utils.setPasswordEtRawInputType(mPasswordEt);
        mAuthCodeInputEt = (EditText) findViewById(ResourceUtil.getId("auth_code_input_et"));
        mAuthCodeInputEt.setVisibility(View.INVISIBLE);
        mRefreshGVCTv = (TextView) findViewById(ResourceUtil.getId("auth_code_change_tv"));
        // The refresh link shows the spinner and requests a new "vtext" captcha.
        mRefreshGVCTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gettingAuthPic();
                refreshGvc();
            }
        });
        mAuthCodePb = (ProgressBar) findViewById(ResourceUtil.getId("auth_code_pb"));
        mAuthCodeIv = (ImageView) findViewById(ResourceUtil.getId("auth_code_iv"));
        mAuthCodeLayout = (RelativeLayout) findViewById(ResourceUtil.getId("auth_code_layout"));
        // The username field is found inside the username_ll container; initUsernameActv repeats
        // the same lookup.
        mUsernameActv = (MyAutoCompleteTextView) findViewById(ResourceUtil.getId("username_ll"))
                .findViewById(ResourceUtil.getId("tn_edittext_actv"));
        mChangAccountBt = (ImageView) findViewById(ResourceUtil.getId("username_ll"))
                .findViewById(ResourceUtil.getId("change_account_bt"));
        mFillWidthLoginWaitingPb = (ProgressBar) findViewById(ResourceUtil.getId("fill_width_wait_pb"));
        mRegisterWaitingPb = (ProgressBar) findViewById(ResourceUtil.getId("register_wait_pb"));
        initUsernameActv();
        // The image button opens the stored-accounts list, which the threshold of 100 otherwise
        // keeps closed.
        mChangAccountBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mUsernameActv.showDropDown();
            }
        });
        showSoftKeyboard();
    }

    /**
     * Shows the registration outcome after clearing the keyboard, the login dialog and all
     * notifications. Codes 2, 4, 5 and 7 open the manual registration dialog instead. Code 0 shows
     * the new credentials and signs in on confirm. Code 3 auto-logs in when both userId and
     * passkey are present. Any other code keeps the default retry and cancel buttons.
     */
    public void showRegisterResultDialog(int notificationMessage,
                                         final String Password, final String userId, final String passkey , final String tokenName) {
        cancelSoftKeyboard();
        dismissLoginDialog();
        GnSDKCommonUtils.cancelAllNotification();

        if (notificationMessage == 2) {
            showManualRegisterDialog();
            return;
        }

        // Default buttons: retry runs registerButtonClicked again, and cancel closes the dialog
        // and the screen; cases 0 and 3 replace them with a single confirm button.
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        builder.setPositiveButton(ResourceUtil.getStringId("gn_account_retry"),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        LogUtil.i(TAG, "positiveButton onclick");
                        registerButtonClicked();
                    }
                });
        builder.setNegativeButton(ResourceUtil.getStringId("gn_account_cancel"),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        LogUtil.i(TAG,
                                "NegativeButton onclick");
                        mDialog.dismiss();
                        finish();
                    }
                });
        switch (notificationMessage) {
            case 0 :
                builder.setTitle(ResourceUtil
                        .getStringId("gn_account_notification_register_success"));
                builder.setMessage(getString(ResourceUtil.getStringId("gn_account_account"))
                        + tokenName + "\n"
                        + getString(ResourceUtil.getStringId("gn_account_password")) + Password);
                builder.setPositiveButton(ResourceUtil.getStringId("gn_account_confirm"),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                LogUtil.i(TAG, "positiveButton onclick");
                                mDialog.dismiss();
                                onLogin(tokenName, Password);
                            }
                        });
                // Clearing the negative button leaves confirm as the only way out, because the
                // dialog is not cancelable.
                builder.setNegativeButton(null, null);
                break;
            case 3 :
                builder.setTitle(ResourceUtil.getStringId("gn_account_register_fail"));
                builder.setMessage(ResourceUtil
                        .getStringId("gn_account_register_fail_account_exist"));
                builder.setPositiveButton(ResourceUtil.getStringId("gn_account_confirm"),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                LogUtil.i(TAG, "positiveButton onclick");
                                mDialog.dismiss();
                                if (TextUtils.isEmpty(passkey) || TextUtils.isEmpty(userId)) {
                                    return;
                                }
                                autoLogin(userId, passkey);
                            }
                        });
                builder.setNegativeButton(null, null);
                break;
            case 2 :
            case 4 :
            case 7 :
                showManualRegisterDialog();
                return;
            case 5 :
                showManualRegisterDialog();
                return;
            default :
                builder.setTitle(ResourceUtil.getStringId("gn_account_register_fail"));
                builder.setMessage(ResourceUtil
                        .getStringId("gn_account_register_fail_status_error"));
                break;
        }
        // mDialog is assigned before the dialog is shown, so the button handlers that call
        // mDialog.dismiss refer to this dialog.
        mDialog = builder.create();
        mDialog.setCancelable(false);
        mDialog.show();
    }

    /**
     * Like getResultIntent() but also adds the player's pid when a row exists for this user and
     * app id, plus a token value. checkString is inserted without quotes, so it must already be
     * JSON; with {"k":1} the text ends ,"token":{"k":1}}. Returns null unless the status is LOGIN.
     */
    protected Intent getResultIntent(String appId, String checkString) {
        LogUtil.i("getResultIntent()");
        AccountStatus status = mApp.getStatus();
        String user_id = mApp.getUser_id();
        String username = mApp.getUsername();
        String account_type = null;
        String nick_name = null;
        if (mApp.getmCurrentLoginAccount() != null) {
            switch (mApp.getmCurrentLoginAccount()) {
                case GIONEE:
                    account_type = "gionee";
                    break;
                case WEIBO:
                    account_type = "weibo";
                    nick_name = mApp.getmWeiboNickName();
                    break;
                case QQ:
                    account_type = "qq";
                    nick_name = mApp.getTencentNickName();
                    break;
                default:
                    LogUtil.e(mApp.getmCurrentLoginAccount());
                    break;
            }
        }
        Intent intent = null;
        // The player row is looked up before the status check, even when the result will be null.
        PlayerInfoRowEntity playerInfoRowEntity = DaoFactory.getAccountInfoMainDao().getPlayerInfo(user_id, appId);
        if (AccountStatus.LOGIN == status) {
            String accountStatus = "{\"status\":\"login\",\"user_id\":\"" + user_id
                    + "\",\"account_type\":\"" + account_type;
            if (username != null) {
                accountStatus += "\",\"tel_no\":\"" + username;
            }
            if (CurrentLoginAccount.GIONEE != mApp.getmCurrentLoginAccount()) {
                accountStatus += "\",\"nick_name\":\"" + escapeJsonText(nick_name);
            }
            if (playerInfoRowEntity != null) {
                accountStatus += "\",\"pid\":\"" + playerInfoRowEntity.getPid();
            }
            if (checkString != null) {
                accountStatus += "\",\"token\":" + checkString + "}";
            } else {
                accountStatus += "\"}";
            }
            intent = new Intent();
            intent.putExtra("accountStatus", accountStatus);
        }
        return intent;
    }

}
