/*
 * Runs a dialog-styled login and one-tap SMS registration screen: the activity's own layout is
 * only a backdrop, while the form lives in a CustomDialog built by showLoginDialog and wired in
 * initeLoginDialogView. User actions validate input and pass request objects to CommandManager
 * under the name "LoginActivity". Replies arrive as Messages in LoginHandler, installed as
 * mHandler, which unlocks the form and then shows results, captcha images or registration dialogs,
 * or sets the activity result. Registration first counts ready SIM cards in checkSimState, then
 * register picks a slot directly or through a selection dialog. The fields mVid, mVty, the cached
 * account entities and mBussinessSuceess carry state between one reply, the next request and the
 * dialog's cancel path.
 */
package com.obtatec.account.sdk.core.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obtatec.account.AccountService;
import com.obtatec.account.sdk.GioneeAccount;
import com.obtatec.account.sdk.core.AccountStatus;
import com.obtatec.account.sdk.core.DataStatisticsUtils;
import com.obtatec.account.sdk.core.GNAccountSDKApplication;
import com.obtatec.account.sdk.core.Utils;
import com.obtatec.account.sdk.core.adapter.SelectSimAdapter;
import com.obtatec.account.sdk.core.db.DaoFactory;
import com.obtatec.account.sdk.core.db.accountinfo.vo.PlayerInfoRowEntity;
import com.obtatec.account.sdk.core.dialog.CustomDialog;
import com.obtatec.account.sdk.core.emun.CurrentLoginAccount;
import com.obtatec.account.sdk.core.inferface.CheckGvCodeInterface;
import com.obtatec.account.sdk.core.inferface.impl.CommonCheckGvCode;
import com.obtatec.account.sdk.core.manager.ActivityStateManager;
import com.obtatec.account.sdk.core.manager.CommandManager;
import com.obtatec.account.sdk.core.manager.HandlerManager;
import com.obtatec.account.sdk.core.manager.NotificationMgr;
import com.obtatec.account.sdk.core.manager.StatisticsManager;
import com.obtatec.account.sdk.core.statics.SdkStaticsAssistant;
import com.obtatec.account.sdk.core.utils.AccountUtil;
import com.obtatec.account.sdk.core.utils.GnSDKCommonUtils;
import com.obtatec.account.sdk.core.utils.PassKeyUtil;
import com.obtatec.account.sdk.core.utils.ResourceUtil;
import com.obtatec.account.sdk.core.utils.ToastEnumUtil;
import com.obtatec.account.sdk.core.utils.ToastUtil;
import com.obtatec.account.sdk.core.vo.httpParVo.GetOneKeyRegisterResultHttpParVo;
import com.obtatec.account.sdk.core.vo.httpParVo.RefreshGVCHttpParVo;
import com.obtatec.account.sdk.core.vo.httpParVo.base64Verify.GSPLoginHttpParVo;
import com.obtatec.account.sdk.core.vo.httpParVo.base64Verify.LoginEmailHttpParVo;
import com.obtatec.account.sdk.core.vo.httpParVo.base64Verify.LoginHttpParVo;
import com.obtatec.account.sdk.core.vo.httpParVo.macVerify.AutoLoginHttpParVo;
import com.obtatec.account.sdk.core.vo.httpParVo.macVerify.GSPAutoLoginHttpParVo;
import com.obtatec.account.sdk.core.vo.httpParVo.macVerify.GetTokenHttpParVo;
import com.obtatec.account.sdk.utils.LogUtil;
import com.obtatec.account.sdk.vo.AccountInfoMainRowEntity;
import com.obtatec.account.sdk.vo.LoginInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SDKLoginActivity extends BaseActivity implements OnClickListener {
    private static final String TAG = "LoginActivity";
    /**
     * Values compared against mReadySimcardCount in register's switch; checkSimState inspects at
     * most two slots, so 0, 1 and 2 are the only counts it can produce.
     */
    private static final int ONE_SIMCARD = 1;
    private static final int DOUBLE_SIMCARD = 2;
    private static final int NO_SIMCARD = 0;
    /**
     * Keys of each row map handed to SelectSimAdapter in register, stored next to a "simIcon"
     * entry.
     */
    private static final String SIM_NAME = "simName";
    private static final String SIM_ID = "simId";
    private Button mLoginBtn;
    private EditText mUsernameEt;
    private EditText mPasswordEt;
    private EditText mAuthCodeInputEt;
    private TextView mForgetPasswordBt;
    private RelativeLayout mAuthCodeLayout;
    private ImageView mAuthCodeIv;
    private TextView mRefreshGVCTv;
    /**
     * Captcha type sent with password logins and captcha refreshes after a failed login; while it
     * is null those requests use "vtext". It is set only when a failed-login reply carries a vty
     * key.
     */
    private String mVty;
    /**
     * Identifier of the captcha image currently shown, taken from a reply with vda. It is sent
     * with the next password login and cleared right after that request is issued, so each captcha
     * id is used for one request.
     */
    private String mVid;
    private ProgressBar mLoginWaitingPb;
    private ProgressBar mRegWaitingPb;
    private Button mRegisterBtn;
    private CustomDialog selectSimDialog;
    /**
     * Dialog holding the whole login form; every view field here is found inside its layout, so
     * those fields stay null until showLoginDialog has run.
     */
    private CustomDialog loginDialog;
    private ProgressDialog snsLoginingDialog;
    private LinearLayout mBottomLinearlayout;
    private ProgressBar mAuthCodePb;
    private RelativeLayout mFillWidthLoginBtnFl;
    private Button mFillWidthLoginBtn;
    private Button mLogin_more_image;
    private ProgressBar mFillWidthLoginWaitingPb;
    private RelativeLayout mRegisterLl;
    private CustomDialog mManualRegisterDialog;
    private CustomDialog mDialog;
    private ImageView mSinaLogin;
    private ImageView mTencentLoginLl;
    /**
     * Decides which progress bar a password login reveals; chosen once in initeLoginDialogView
     * from the isShowRegister extra.
     */
    private BaseLoginButtonStrategy mLoginButtonStrategy;
    /**
     * App id from the app_id extra. When it is non-null, password and stored-key logins use the
     * app-scoped requests and a successful login continues into a token request; onResume alerts
     * and closes the screen when it is empty.
     */
    private String mAppid;
    /**
     * Account passed by the caller in the tn extra; when non-empty it overrides the saved username
     * in the form.
     */
    private String mIntentTn;
    /**
     * When false the account field is disabled and focus goes to the password; it defaults to true
     * when the extra is absent.
     */
    private boolean mEditerAble;
    /**
     * Both colours are white, and the sizes are in sp, converted with sp2px in
     * buildRegisterButtionText.
     */
    private static final String RIGISTER_BUTTON_ASSIST_PRESSED_COLOR = "#FFFFFF";
    private static final String RIGISTER_BUTTON_ASSIST_DEFAULT_COLOR = "#FFFFFF";
    private static final int RIGISTER_BUTTON_ASSIST_SIZE = 9;
    private static final int RIGISTER_BUTTON_MAIN_SIZE = 15;
    /**
     * Number of slots whose radio is on and whose state is SIM_STATE_READY, set by checkSimState.
     * register reads it, so checkSimState must run first on every path that registers.
     */
    private int mReadySimcardCount;
    /**
     * Subscription records from GnSDKCommonUtils.getSimList; the items are plain objects read only
     * through GnSDKCommonUtils helpers such as getSlotId and getSubId.
     */
    private List<Object> mSimList;
    private CheckGvCodeInterface mCheckGvCodeInterface = new CommonCheckGvCode();
    /**
     * Cached by the 110 branch of LoginHandler and read by the 120 branch to build the result
     * intent, so they carry data between two separate replies.
     */
    private PlayerInfoRowEntity mPlayerInfoRowEntity;
    private AccountInfoMainRowEntity mAccountInfoMainRowEntity;
    private SharedPreferences mSharedPreferences;
    /**
     * Set true when the token reply arrives, before the login dialog is cancelled, so the dialog's
     * cancel listener skips setSdkErrorCodeResult and the OK result set just before stays in
     * place.
     */
    private boolean mBussinessSuceess = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window feature and theme are applied before super.onCreate and any setContentView;
        // Android throws if a window feature is requested after content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setTheme(ResourceUtil.getStyleId("gn_account_sdk_Theme_FloatActivity"));
        super.onCreate(savedInstanceState);
        // Created before any request goes out, because handleAutoLogin below can send one straight
        // away and its reply must reach this handler.
        mHandler = new LoginHandler();
        mActivityName = "LoginActivity";
        // Must be ready before showLoginDialog, which reads the saved oldUsername while wiring the
        // form.
        mSharedPreferences = getSharedPreferences(GNAccountSDKApplication.getSpName(), Context.MODE_PRIVATE);
        // The extras are read before the dialog is built because initeLoginDialogView uses
        // mEditerAble and mIntentTn.
        mAppid = getIntent().getStringExtra("app_id");
        mIntentTn = getIntent().getStringExtra("tn");
        mEditerAble = getIntent().getBooleanExtra("tn_editerable", true);
        // Order matters: showLoginDialog creates the form views, and handleAutoLogin then writes
        // into the username field and locks the form for its request.
        initView();
        showLoginDialog();
        handleAutoLogin();
        StatisticsManager.getInstance().addStatisticsByopenLoginPage(mAppid);
    }

    /**
     * With a stored login, shows its name and logs in with its uid and encoded pass key, passing
     * 1200 ms as the request's sleep time; without one the form is left for manual entry.
     */
    private void handleAutoLogin() {
        LoginInfo loginInfo = AccountUtil.getLoginInfo(this);
        if (null != loginInfo) {
            mUsernameEt.setText(loginInfo.getName());
            autoLogin(loginInfo.getUid(), loginInfo.getPk(), 1200L);
        }
    }

    /**
     * The activity's own content view is only a backdrop; the form views come from the separate
     * layout inflated in showLoginDialog.
     */
    private void initView() {
        setContentView(ResourceUtil.getLayoutId("gn_account_sdk_null_layout"));
    }

    /**
     * Builds the accountStatus extra as hand-assembled JSON from the application's current login
     * state, returning null unless the status is LOGIN. Keys go in order status, user_id,
     * account_type, tel_no when known, nick_name unless the account kind is the first enum case,
     * pid when a player record exists for appid, and token last. The token text is written
     * unquoted right after "token": and before the closing brace, so it must already be a JSON
     * value.
     */
    protected Intent getResultIntent(String appid, String token) {
        LogUtil.i("getResultIntent()");
        AccountStatus status = mApp.getStatus();
        String user_id = mApp.getUser_id();
        String tel_no = mApp.getUsername();
        String accountType = null;
        String nickName = null;
        if (mApp.getmCurrentLoginAccount() != null) {
            // Maps the current account kind to the account_type text; only the two social kinds
            // also supply a nickname, and an unexpected kind is logged and leaves both null.
            switch (mApp.getmCurrentLoginAccount()) {
                case GIONEE:
                    accountType = "gionee";
                    break;
                case QQ:
                    accountType = "qq";
                    nickName = mApp.getTencentNickName();
                    break;
                case WEIBO:
                    accountType = "weibo";
                    nickName = mApp.getmWeiboNickName();
                    break;
                default:
                    LogUtil.e(mApp.getmCurrentLoginAccount());
                    break;
            }
        }
        PlayerInfoRowEntity playerInfoRowEntity = null;
        // The player record is looked up only for a non-empty app id, so callers passing null get
        // no pid key.
        if (!TextUtils.isEmpty(appid)) {
            playerInfoRowEntity = DaoFactory.getAccountInfoMainDao().getPlayerInfo(user_id, appid);
        }
        String result = null;
        if (AccountStatus.LOGIN == status) {
            result = "{\"status\":\"login\"," + "\"user_id\":\"" + user_id + "\"" + "," + "\"account_type\":" + "\""
                    + accountType + "\"";
            if (tel_no != null) {
                result += "," + "\"tel_no\":" + "\"" + tel_no + "\"";
            }
            if (CurrentLoginAccount.GIONEE != mApp.getmCurrentLoginAccount()) {
                result += "," + "\"nick_name\":" + "\"" + nickName + "\"";
            }
            if (playerInfoRowEntity != null) {
                result += "," + "\"pid\":" + "\"" + playerInfoRowEntity.getPid() + "\"";
            }
            if (token != null) {
                result += "," + "\"token\":" + token + "}";
            } else {
                result += "}";
            }
            Intent resultIntent = new Intent();
            resultIntent.putExtra("accountStatus", result);
            // 日志中不输出token
            LogUtil.i("accountStatus = " + (TextUtils.isEmpty(token) ? result : result.replace(token, "***")));
            return resultIntent;
        }
        return null;
    }

    /**
     * Reuses the existing form dialog so typed values survive and builds a new one only if none
     * exists; side dialogs call it when they close to bring the form back.
     */
    private void showLoginDialogAgain() {
        if (loginDialog != null) {
            if (!loginDialog.isShowing()) {
                loginDialog.show();
            }
        } else {
            showLoginDialog();
        }
    }

    /**
     * Turns a reply's r code into the notificationMessage code that showRegisterResultDialog
     * understands: 1100 becomes 3, the account-exists dialog; 1103 becomes 2, the manual SMS
     * dialog; any other r becomes 4, which also opens the manual SMS dialog.
     */
    public int getNotificationMessageByR(int result) {
        int notificationMessage;
        switch (result) {
            case 1100: {
                notificationMessage = 3;
                break;
            }
            case 1103: {
                notificationMessage = 2;
                break;
            }
            default: {
                notificationMessage = 4;
                break;
            }
        }
        return notificationMessage;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Unregisters the reply handler under mActivityName while paused and removes this screen
        // from the resumed-activity registry that onResume fills.
        HandlerManager.removeHandler(mActivityName);
        ActivityStateManager.getInstance().removeResumedActivity("LoginActivity");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Every dialog still on screen is closed, because Android reports a leaked window for a
        // dialog left showing after its activity is destroyed.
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
        // Without an app id a blocking alert is shown whose confirm button finishes the activity;
        // the check repeats on every resume.
        if (TextUtils.isEmpty(mAppid)) {
            GnSDKCommonUtils.showAlertDlg(this, -1, "", "APPID缺失，请关闭界面重试", "确定",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    }, null, null);
        }
        ActivityStateManager.getInstance().setResumedActivity("LoginActivity", this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 第一时间关闭软键盘
        int action = event.getAction();
        if (MotionEvent.ACTION_UP == action) {
            closeKeyboard();
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onBackPressed() {
        // Back presses are routed to onBack, which only logs, so pressing back on the activity
        // itself does not finish it; leaving happens through the dialogs' cancel paths.
        onBack();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtil.i(TAG, "resultCode=" + resultCode);
        // Request 998 returning 101 carries an account and password from another screen; they are
        // logged in with at once and then written into the form fields.
        if (requestCode == 998 && resultCode == 101) {
            String tn = data.getStringExtra("tel_no");
            String password = data.getStringExtra("password");
            login(tn, password, null);
            setTn(tn);
            setPassword(password);
            return;
        }
        // Any OK result while already logged in ends the screen with a reduced JSON holding
        // status, user_id and tel_no. There is no return, so a 101 request code still reaches the
        // branch below.
        if (Activity.RESULT_OK == resultCode) {
            AccountStatus status = mApp.getStatus();
            String user_id = mApp.getUser_id();
            String tel_no = mApp.getUsername();
            if (AccountStatus.LOGIN == status) {
                String result = "{\"status\":\"login\"," + "\"user_id\":\"" + user_id + "\"" + "," + "\"tel_no\":"
                        + "\"" + tel_no + "\"" + "}";
                LogUtil.i(TAG, result);
                Intent resultIntent = new Intent();
                resultIntent.putExtra("accountStatus", result);
                setResult(Activity.RESULT_OK, resultIntent);
                finish();
            }
        }
        // For request 101, result 1004 shows the registration-success dialog with the
        // application's stored password; any other result brings the login dialog back.
        if (101 == requestCode) {
            if (1004 == resultCode) {
                showRegisterResultDialog(0, mApp.getPassword(), null, null);
            } else {
                showLoginDialogAgain();
            }
        }
    }

    public String getmActivityName() {
        return mActivityName;
    }

    @Override
    public void onBack() {
        try {
            LogUtil.i(TAG, "onBack");
        } catch (Exception e) {
            LogUtil.e(e);
        }
    }

    /**
     * Undoes setWaitingState: re-enables the form, hides all three progress bars and lets the
     * login dialog be cancelled again. Handler branches that end a request call it, and so does
     * the handler's exception path.
     */
    public void removeWaitingState() {
        mUsernameEt.setEnabled(true);
        mPasswordEt.setEnabled(true);
        mAuthCodeInputEt.setEnabled(true);
        mLoginBtn.setEnabled(true);
        mFillWidthLoginBtn.setEnabled(true);
        mRegisterBtn.setEnabled(true);
        mForgetPasswordBt.setEnabled(true);
        mLoginWaitingPb.setVisibility(View.GONE);
        mFillWidthLoginWaitingPb.setVisibility(View.GONE);
        mRegWaitingPb.setVisibility(View.GONE);
        mSinaLogin.setEnabled(true);
        mLogin_more_image.setEnabled(true);
        mTencentLoginLl.setEnabled(true);
        if (loginDialog != null) {
            loginDialog.setCancelable(true);
        }
        // A failure here is only printed, so the rest of the reset has already taken effect.
        try {
            setProgressBarIndeterminateVisibility(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setPasswordEtText(final String string) {
        mPasswordEt.setText(string);
    }

    /**
     * Sends a password login chosen by context: with an app id, an app-scoped request that also
     * carries the channel; otherwise an email request when the account passes checkEmail;
     * otherwise a plain request. All three carry mVid, the captcha type (mVty, or "vtext" when it
     * is null) and the typed captcha text. The waiting state is set first through the strategy, so
     * the form is locked before the request leaves.
     */
    public void login(String accounts, String password, String gvCode_text) {
        mLoginButtonStrategy.setWaitState();
        if (mAppid != null) {
            LogUtil.i("appid is not null");
            GSPLoginHttpParVo gspLoginHttpParVo = new GSPLoginHttpParVo(mAppid, mVid, mVty == null ? "vtext" : mVty, gvCode_text, password,
                    accounts, mChannel);
            gspLoginHttpParVo.setHost(true);
            CommandManager.gspLogin("LoginActivity", gspLoginHttpParVo);
        } else if (GnSDKCommonUtils.checkEmail(accounts)) {
            LoginEmailHttpParVo loginEmailHttpParVo = new LoginEmailHttpParVo(mVid, mVty == null ? "vtext" : mVty, gvCode_text, password, accounts);
            loginEmailHttpParVo.setHost(true);
            CommandManager.loginEmail("LoginActivity", loginEmailHttpParVo);
        } else {
            LoginHttpParVo loginHttpParVo = new LoginHttpParVo(mVid, mVty == null ? "vtext" : mVty, gvCode_text, password, accounts);
            loginHttpParVo.setHost(true);
            CommandManager.login("LoginActivity", loginHttpParVo);
        }
        // Shows the in-progress label; the reply branches restore the normal label.
        mLoginBtn.setText(ResourceUtil.getStringId("gn_account_logining_prompt"));
    }

    /**
     * Locks every input and the dialog's cancel so a request in flight can't be repeated or
     * abandoned, then shows the given bar; passing null shows no bar. The captcha refresh link is
     * left as it is, unlike in switchAction.
     */
    public void setWaitingState(ProgressBar progressBar) {
        // 所有的edittext、button、imagebutton设为不可用，progressbar设置为可见
        mUsernameEt.setEnabled(false);
        mPasswordEt.setEnabled(false);
        mAuthCodeInputEt.setEnabled(false);
        mLoginBtn.setEnabled(false);
        mFillWidthLoginBtn.setEnabled(false);
        mRegisterBtn.setEnabled(false);
        mForgetPasswordBt.setEnabled(false);
        mSinaLogin.setEnabled(false);
        mTencentLoginLl.setEnabled(false);
        mLogin_more_image.setEnabled(false);
        if (loginDialog != null) {
            loginDialog.setCancelable(false);
        }
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    public void setTn(String tn) {
        mUsernameEt.setText(tn);
    }

    public void setPassword(String password) {
        mPasswordEt.setText(password);
    }

    public void setVty(String vty) {
        this.mVty = vty;
    }

    public int getAuthCodeLayoutVisibility() {
        return mAuthCodeLayout.getVisibility();
    }

    public String getVty() {
        return mVty;
    }

    /**
     * If changing visibility throws, the captcha area is hidden as a fallback.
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
        mAuthCodeLayout.setVisibility(View.GONE);
        mAuthCodeInputEt.setVisibility(View.INVISIBLE);
    }

    public void setAuthCodeInputEtText(String string) {
        mAuthCodeInputEt.setText(string);
    }

    public void setVid(String vid) {
        this.mVid = vid;
    }

    public void setAuthCodeIv(Bitmap bitmap) {
        mAuthCodeIv.setImageBitmap(bitmap);
    }

    public void showErrorInfo(String info) {

    }

    /**
     * Offers SMS registration by hand. Confirming clears notifications, restores the login dialog
     * and opens the SMS register view; cancelling only restores the login dialog.
     */
    private void showManualRegisterDialog() {
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        builder.setTitle(ResourceUtil.getStringId("gn_account_yi_jian_zhu_ce"));
        builder.setMessage(ResourceUtil.getStringId("gn_account_manual_register_prompt"));
        builder.setPositiveButton(ResourceUtil.getStringId("gn_account_register_once"),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        NotificationMgr.cancelAll();
                        dialog.dismiss();
                        showLoginDialogAgain();
                        GnSDKCommonUtils.openSmsDownRegisterView(getApplicationContext());
                    }
                });
        mManualRegisterDialog = builder.create();
        mManualRegisterDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                showLoginDialogAgain();
            }
        });
        mManualRegisterDialog.show();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Shows the outcome of one-tap registration keyed by notificationMsg, after hiding the
     * keyboard, the login dialog and notifications. 0 shows the new account and password and logs
     * in with them on confirm; 2, 4, 5 and 7 go to the manual SMS dialog; 3 reports the number as
     * taken and can auto-login; any other code keeps the retry and cancel buttons.
     */
    public void showRegisterResultDialog(int notificationMsg, final String password, final String u, final String pk) {
        cancelSoftKeyboard();
        // 隐藏正在登录的dialog
        dismissLoginDialog();
        GnSDKCommonUtils.cancelAllNotification();
        /*
         * 然后根据服务器返回的状态码进行对应的界面显示 注册成功页面： 注册失败页面：已被使用:
         * 弹出页面无法发送sms的提示，要求用户手动编辑短信进行注册:
         */
        if (notificationMsg == 2) {
            showManualRegisterDialog();
            return;
        }
        CustomDialog.Builder customBuilder = new CustomDialog.Builder(this);
        // Retry and cancel are the defaults; cases 0 and 3 replace the positive button and clear
        // the negative one, so only the default case keeps both.
        customBuilder.setPositiveButton(ResourceUtil.getStringId("gn_account_retry"), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                LogUtil.i(TAG, "positiveButton onclick");
                // Retry reruns the network and SIM checks before registering again, without the
                // SMS capability check the register button makes.
                registerButtonClicked();
                showLoginDialogAgain();
            }
        });
        customBuilder.setNegativeButton(ResourceUtil.getStringId("gn_account_cancel"), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                LogUtil.i(TAG, "NegativeButton onclick");
                // mDialog is assigned from this builder before the dialog is shown, so by the time
                // this button is pressed it refers to this dialog.
                mDialog.dismiss();
                GnSDKCommonUtils.dismissActivityDialog(SDKLoginActivity.this);
            }
        });
        switch (notificationMsg) {
            case 0: // 注册成功
                customBuilder.setTitle(ResourceUtil.getStringId("gn_account_notification_register_success"));
                customBuilder.setMessage(getString(ResourceUtil.getStringId("gn_account_account")) + mApp.getUsername() + "\n" + getString(ResourceUtil.getStringId("gn_account_password"))
                        + password);
                customBuilder.setPositiveButton(ResourceUtil.getStringId("gn_account_confirm"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        LogUtil.i(TAG, "positiveButton onclick");
                        mDialog.dismiss();
                        showLoginDialogAgain();
                        // Goes through onLogin(accounts, password), so the same field checks and
                        // network test run before the login request.
                        onLogin(mApp.getUsername(), password);
                    }

                });
                customBuilder.setNegativeButton(null, null);
                break;
            case 2:
            case 4:
            case 5:
            case 7:
                showManualRegisterDialog();
                return;
            case 3: // 手机号已经被使用
                customBuilder.setTitle(ResourceUtil.getStringId("gn_account_register_fail"));
                customBuilder.setMessage(ResourceUtil.getStringId("gn_account_register_fail_account_exist"));
                customBuilder.setPositiveButton(ResourceUtil.getStringId("gn_account_confirm"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        LogUtil.i(TAG, "positiveButton onclick");
                        mDialog.dismiss();
                        // With u or pk missing only this dialog closes; the login dialog is not
                        // brought back on that path.
                        if (!TextUtils.isEmpty(pk) && !TextUtils.isEmpty(u)) {
                            showLoginDialogAgain();
                            autoLogin(u, pk, 0);
                        }

                    }
                });
                customBuilder.setNegativeButton(null, null);
                break;
            default: // 注册状态码异常
                customBuilder.setTitle(ResourceUtil.getStringId("gn_account_register_fail"));
                customBuilder.setMessage(ResourceUtil.getStringId("gn_account_register_fail_status_error"));
                break;
        }
        mDialog = customBuilder.create();
        // Not cancelable, so one of the result dialog's buttons has to be pressed to leave it.
        mDialog.setCancelable(false);
        mDialog.show();
    }

    // 隐藏正在登录的dialog
    private void dismissLoginDialog() {
        if (loginDialog != null) {
            loginDialog.dismiss();
        }
    }

    /**
     * Unlike dismissLoginDialog, cancel runs the cancel listener set in showLoginDialog, which may
     * record the error code and then closes the activity dialog; it is used once a login result is
     * final.
     */
    private void cancelLoginDialog() {
        if (loginDialog != null) {
            loginDialog.cancel();
        }
    }

    /**
     * Retry path of registration: stops with a no-network notice and a statistics record, or when
     * checkSimState finds no ready card. checkSimState also sets the mReadySimcardCount that
     * register needs.
     */
    private void registerButtonClicked() {
        boolean hasNetwork = Utils.isNetworkConnected();
        LogUtil.e("hasNetwork = " + hasNetwork);
        // 网络不可用时显示提示消息
        if (!hasNetwork) {
            Utils.handleNoNetWork();
            DataStatisticsUtils.record(mSharedPreferences, "stat_register_fail_no_network");
            return;
        }
        if (!checkSimState()) {
            return;
        }
        register();
    }

    /**
     * Logs in with a stored user id and encoded pass key, decoded before sending. sleepTime is
     * passed on with the request: 1200 from handleAutoLogin, 0 after a taken-number registration.
     * Without an app id the request goes through CommandManager.login, otherwise through the
     * app-scoped auto login with the channel.
     */
    public void autoLogin(String userId, String encodedPk, long sleepTime) {
        setWaitingState(mLoginWaitingPb);
        if (null == mAppid) {
            AutoLoginHttpParVo autoLoginHttpParVo = new AutoLoginHttpParVo(userId, PassKeyUtil.decodePasskey(encodedPk));
            autoLoginHttpParVo.setHost(true);
            autoLoginHttpParVo.setSleepTime(sleepTime);
            CommandManager.login("LoginActivity", autoLoginHttpParVo);
        } else {
            GSPAutoLoginHttpParVo autoLoginHttpParVo = new GSPAutoLoginHttpParVo(mAppid, userId, PassKeyUtil.decodePasskey(encodedPk), mChannel);
            autoLoginHttpParVo.setHost(true);
            autoLoginHttpParVo.setSleepTime(sleepTime);
            CommandManager.gspAutoLogin("LoginActivity", autoLoginHttpParVo);
        }
        mLoginBtn.setText(ResourceUtil.getStringId("gn_account_logining_prompt"));
    }

    /**
     * Enables or disables every input, the captcha refresh link included, plus the login dialog's
     * cancel; the two social-login failure branches call it with true.
     */
    public void switchAction(boolean isEnable) {
        mRegisterBtn.setEnabled(isEnable);
        mLoginBtn.setEnabled(isEnable);
        mSinaLogin.setEnabled(isEnable);
        mTencentLoginLl.setEnabled(isEnable);
        mUsernameEt.setEnabled(isEnable);
        mPasswordEt.setEnabled(isEnable);
        mForgetPasswordBt.setEnabled(isEnable);
        mRefreshGVCTv.setEnabled(isEnable);
        mAuthCodeInputEt.setEnabled(isEnable);
        mLogin_more_image.setEnabled(isEnable);
        if (loginDialog != null) {
            loginDialog.setCancelable(isEnable);
        }
    }

    public void switchWaitWeibo(boolean isVisible) {
        if (isVisible) {
            showWeiboLoginingDialog();
        } else {
            dismissWeiboLoginingDialog();
        }
    }

    public void switchWaitTencent(boolean isVisible) {
        if (isVisible) {
            showQQLoginingDialog();
        } else {
            dismissQQLoginingDialog();
        }
    }

    private void showWeiboLoginingDialog() {
        showSnsLoginingDialog();
    }

    private void dismissWeiboLoginingDialog() {
        if (snsLoginingDialog != null) {
            snsLoginingDialog.dismiss();
        }
    }

    private void showQQLoginingDialog() {
        showSnsLoginingDialog();
    }

    private void dismissQQLoginingDialog() {
        if (snsLoginingDialog != null) {
            snsLoginingDialog.dismiss();
        }
    }

    /**
     * One progress dialog serves both social logins and is created once, then reused. It is not
     * cancelable by the user, so its cancel listener, which closes the login dialog and the
     * activity dialog, runs only when cancel is called from code.
     */
    private void showSnsLoginingDialog() {
        if (snsLoginingDialog == null) {
            snsLoginingDialog = new ProgressDialog(this);
        }
        snsLoginingDialog.setMessage(getString(ResourceUtil.getStringId("gn_account_logining")));
        snsLoginingDialog.setCancelable(false);
        snsLoginingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {
                dismissLoginDialog();
                GnSDKCommonUtils.dismissActivityDialog(SDKLoginActivity.this);
            }
        });
        snsLoginingDialog.show();
    }

    /**
     * Rejects null or empty input by focusing the field and setting an error on it; any non-empty
     * text passes.
     */
    private boolean checkUsername(String username) {
        if (username == null || "".equals(username)) {
            mUsernameEt.requestFocus();
            mUsernameEt.setError(getString(ResourceUtil.getStringId("gn_account_login_accounts_not_null")));
            return false;
        }
        return true;
    }

    private boolean checkPassword(String password) {
        if (TextUtils.isEmpty(password)) {
            mPasswordEt.requestFocus();
            mPasswordEt.setError(getString(ResourceUtil.getStringId("gn_account_login_password_not_null")));
            return false;
        }
        return true;
    }

    /**
     * 登录，同时显示对应的等待状态。
     */
    private void onLogin() {
        // The account is trimmed but the password is taken as typed, so spaces around a password
        // are sent.
        String accounts = mUsernameEt.getText().toString().trim();
        String password = mPasswordEt.getText().toString();
        String gvCode_text = mAuthCodeInputEt.getText().toString();
        // checkUsername runs first, so an empty account gets its field error before checkEmail is
        // tried on the same empty text.
        if (!(checkUsername(accounts) || GnSDKCommonUtils.checkEmail(accounts))) {
            return;
        }
        if (!checkPassword(password)) {
            return;
        }
        // Stops when the captcha check fails; the check is given the captcha area and its input
        // field.
        if (!mCheckGvCodeInterface.checkGvCode(mApp.getContext(), mAuthCodeLayout, mAuthCodeInputEt)) {
            return;
        }
        if (Utils.isNetworkConnected()) {
            login(accounts, password, gvCode_text);
            // Clears the captcha id once the request is sent, so a later login without a new
            // captcha reply sends a null vid.
            mVid = null;
        } else {
            Utils.handleNoNetWork();
        }
    }

    /**
     * 登录，同时显示对应的等待状态。
     */
    private void onLogin(String accounts, String password) {
        // Same steps as onLogin() but with the account and password from the caller; the captcha
        // text still comes from the form.
        String gvCode_text = mAuthCodeInputEt.getText().toString();
        if (!(checkUsername(accounts) || GnSDKCommonUtils.checkEmail(accounts))) {
            return;
        }
        if (!checkPassword(password)) {
            return;
        }
        if (!mCheckGvCodeInterface.checkGvCode(mApp.getContext(), mAuthCodeLayout, mAuthCodeInputEt)) {
            return;
        }
        if (Utils.isNetworkConnected()) {
            login(accounts, password, gvCode_text);
            mVid = null;
        } else {
            Utils.handleNoNetWork();
        }
    }

    /**
     * 统计radio已打开且状态为SIM_STATE_READY的卡数，存入mReadySimcardCount；
     * 至少有一张可用卡时返回true，否则按情况提示并返回false。
     */
    private boolean checkSimState() {
        int simState = TelephonyManager.SIM_STATE_ABSENT;//sim状态
        boolean simStateIsRadioOn = false;//返回当前的radio是否打开
        int simState2 = TelephonyManager.SIM_STATE_ABSENT;
        boolean simStateIsRadioOn2 = false;
        TelephonyManager tm = (TelephonyManager) mApp.getContext().getSystemService(Context.TELEPHONY_SERVICE);

        // Falls back to one SIM if the count query throws any Exception or Error, so the
        // single-slot branch is used.
        int simCount = 1;
        try {
            simCount = GnSDKCommonUtils.getSimCount(tm);
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        }

        LogUtil.e("isDoubleSim = " + simCount);
        // Two-slot devices: with an empty subscription list the states are read for slots 0 and 1
        // and both radio flags keep their false start values; otherwise the first two entries give
        // each card's slot state and radio status from its subscription id.
        if (simCount == 2) {
            mSimList = GnSDKCommonUtils.getSimList();
            if (mSimList.size() == 0) {
                simState = GnSDKCommonUtils.getSimState(tm, 0);
                simState2 = GnSDKCommonUtils.getSimState(tm, 1);
            } else {
                // 卡的数量
                for (int i = 0; i < mSimList.size(); i++) {
                    if (i == 0) {
                        simState = GnSDKCommonUtils.getSimState(tm, GnSDKCommonUtils.getSlotId(mSimList.get(0)));
                        // The subscription id is turned into text and parsed as a long, so it
                        // works whatever numeric type getSubId returns.
                        simStateIsRadioOn = GnSDKCommonUtils.isRadioOnForSubscriber(Long.parseLong(GnSDKCommonUtils.getSubId(mSimList.get(0)) + ""));
                    } else if (i == 1) {
                        simState2 = GnSDKCommonUtils.getSimState(tm, GnSDKCommonUtils.getSlotId(mSimList.get(1)));
                        simStateIsRadioOn2 = GnSDKCommonUtils.isRadioOnForSubscriber(Long.parseLong(GnSDKCommonUtils.getSubId(mSimList.get(1)) + ""));
                    } else {
                        LogUtil.e("卡数量异常");
                    }
                }
            }
        } else {
            // The single-slot path leaves the second slot ABSENT with its radio off, so that slot
            // is never counted.
            simState = tm.getSimState();
            simStateIsRadioOn = GnSDKCommonUtils.isRadioOn();
        }
        LogUtil.i("simState=" + simState + ";simState2=" + simState2 + ";simStateIsRadioOn=" + simStateIsRadioOn + ";simStateIsRadioOn2=" + simStateIsRadioOn2);

        // Reset before counting. Example: slot 0 READY with its radio on and slot 1 ABSENT give 1,
        // so register sends on one slot; both READY with radios on give 2 and the selection
        // dialog.
        mReadySimcardCount = 0;

        if (simStateIsRadioOn && TelephonyManager.SIM_STATE_READY == simState) {
            ++mReadySimcardCount;
        }
        if (simStateIsRadioOn2 && TelephonyManager.SIM_STATE_READY == simState2) {
            ++mReadySimcardCount;
        }
        if (mReadySimcardCount > 0) {
            LogUtil.i(TAG, "有sim卡");
            return true;
        } else {
            // With no ready card the reasons are tried in order: airplane mode, then no card in
            // either slot, then both radios off, each of the last two opening the SMS register
            // view; anything else is recorded as an unknown SIM state.
            if (Utils.isAirplaneMode(this)) {
                ToastEnumUtil.builder.displayShort(ResourceUtil.getStringId("gn_account_airplaneMode_cannot_register"));
                LogUtil.i(TAG, "飞行模式");
                DataStatisticsUtils.record(mSharedPreferences, "stat_register_fail_simcard_airplane_mode");
                return false;
            } else if ((simState == TelephonyManager.SIM_STATE_ABSENT || simState == TelephonyManager.SIM_STATE_UNKNOWN)
                    && (simState2 == TelephonyManager.SIM_STATE_ABSENT || simState2 == TelephonyManager.SIM_STATE_UNKNOWN)) {
                GnSDKCommonUtils.openSmsDownRegisterView(getApplicationContext());
                return false;
            } else if (!simStateIsRadioOn && !simStateIsRadioOn2) {
                GnSDKCommonUtils.openSmsDownRegisterView(this);
                return false;
            } else {
                showErrorInfo(getString(ResourceUtil.getStringId("gn_account_sim_state_unknown")));
                LogUtil.i(TAG, "有sim卡，但sim卡状态异常");
                DataStatisticsUtils.record(mSharedPreferences, "stat_register_fail_simcard_unknow");
                return false;
            }
        }
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Requests a new captcha image, always with type "vtext"; the failed-login branch of the
     * handler uses the stored mVty instead.
     */
    private void refreshGvc() {
        RefreshGVCHttpParVo refreshGVCHttpParVo = new RefreshGVCHttpParVo("vtext");
        CommandManager.refreshGVC(mActivityName, refreshGVCHttpParVo);
    }

    /**
     * Relies on mReadySimcardCount from an earlier checkSimState. While a registration is already
     * running it only shows a wait toast, so no second request is started here.
     */
    private void register() {
        if (AccountService.isRegistering()) {
            ToastEnumUtil.builder.displayShort(ResourceUtil.getStringId("gn_account_registering_please_wait"));
            return;
        }
        mSimList = GnSDKCommonUtils.getSimList();
        switch (mReadySimcardCount) {
            case NO_SIMCARD: {
                showErrorInfo(getString(ResourceUtil.getStringId("gn_account_not_found_sim_card")));
                break;
            }
            case ONE_SIMCARD: {
                // Takes the slot of the last subscription whose radio is on; it stays 0 when the
                // list is empty or no radio is on.
                int simId = 0;
                for (int i = 0; i < mSimList.size(); i++) {
                    Object simInfo = mSimList.get(i);
                    if (GnSDKCommonUtils.isRadioOnForSubscriber(Long.parseLong(GnSDKCommonUtils.getSubId(simInfo) + ""))) {
                        simId = GnSDKCommonUtils.getSlotId(simInfo);
                    }
                }
                setWaitingState(mRegWaitingPb);
                mRegisterBtn.setText(ResourceUtil.getStringId("gn_account_rigisting"));

                sendService(simId);
                break;
            }

            case DOUBLE_SIMCARD: {
                List<Map<String, ?>> entries = new ArrayList<Map<String, ?>>();
                // The selection dialog is built only when the inherited isGNSupport flag is set;
                // otherwise two ready cards lead to no request from this branch.
                if (isGNSupport) {
                    // 卡的数量
                    for (int i = 0; i < mReadySimcardCount; i++) {
                        Object simInfo = mSimList.get(i);
                        HashMap<String, Object> entry = new HashMap<String, Object>();
                        entry.put("simIcon", GnSDKCommonUtils.getIconRes(simInfo, this));
                        entry.put(SIM_ID, GnSDKCommonUtils.getSlotId(simInfo));
                        entry.put(SIM_NAME, GnSDKCommonUtils.getDisplayName(simInfo));
                        entries.add(entry);
                    }
                    final SelectSimAdapter adapter = new SelectSimAdapter(mApp.getContext(), entries);
                    dismissLoginDialog();
                    // Posting defers the selection dialog to a later turn of the main loop, after
                    // the login dialog dismissal just above has been handled.
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            showSelectSimDialog(adapter, mSimList);
                        }
                    });
                }

                break;
            }
            default: {
                LogUtil.i(TAG, "simCount=" + mReadySimcardCount);
                break;
            }

        }
    }

    /**
     * Records the register-click statistic, then sends one-tap registration for the given slot
     * under the "LoginActivity" name, so the reply reaches LoginHandler.
     */
    private void sendService(int simId) {
        GetOneKeyRegisterResultHttpParVo getOneKeyRegisterResultHttpParVo = new GetOneKeyRegisterResultHttpParVo("", true);
        DataStatisticsUtils.record(mSharedPreferences, "stat_click_register");
        CommandManager.oneKeyRegister("LoginActivity", simId, getOneKeyRegisterResultHttpParVo);
    }

    /**
     * Lists the ready cards; tapping row n sends registration on the slot of simList entry n, so
     * adapter rows and simList must share their order, which register gets by building the rows
     * from the same list. Cancelling returns to the login dialog.
     */
    private void showSelectSimDialog(SelectSimAdapter adapter, final List<Object> simList) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(ResourceUtil.getLayoutId("gn_account_sdk_select_sim_dialog"), null);
        ListView listView = (ListView) layout.findViewById(ResourceUtil.getId("select_sim_dilog_lv"));
        listView.setAdapter(adapter);
        final CustomDialog.Builder builder = new CustomDialog.Builder(this);
        builder.setTitle(ResourceUtil.getStringId("gn_account_select_sim"));
        builder.setCancelable(true);
        builder.setContentView(layout);
        selectSimDialog = builder.create();
        selectSimDialog.setCanceledOnTouchOutside(false);
        selectSimDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                showLoginDialogAgain();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                int selectSimId = GnSDKCommonUtils.getSlotId(simList.get(position));
                LogUtil.d(TAG, "simInfo.mSelectedSimId=" + selectSimId + ",mDisplayName="
                        + GnSDKCommonUtils.getDisplayName(simList.get(position)));
                selectSimDialog.dismiss();
                setWaitingState(mRegWaitingPb);
                mRegisterBtn.setText(ResourceUtil.getStringId("gn_account_registering"));
                sendService(selectSimId);
                showLoginDialogAgain();
            }
        });
        selectSimDialog.show();

    }

    /**
     * Inflates the form layout, wires its views through initeLoginDialogView, then builds the
     * dialog with its cancel and key handling and shows it through showDialog.
     */
    private void showLoginDialog() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = null;
        layout = inflater.inflate(ResourceUtil.getLayoutId("gn_account_sdk_login_fragment_l"), null);
        final CustomDialog.Builder builder = new CustomDialog.Builder(this);
        initeLoginDialogView(layout);
        builder.setTitle(ResourceUtil.getStringId("gn_account_login_amigo_account"));
        builder.setCancelable(true);
        builder.setContentView(layout);
        loginDialog = builder.create();
        loginDialog.setCanceledOnTouchOutside(false);
        loginDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {
                // Cancelling without a token reply records the SDK error code as the result; in
                // both cases the activity dialog is closed.
                if (!mBussinessSuceess) {
                    setSdkErrorCodeResult();
                }
                GnSDKCommonUtils.dismissActivityDialog(SDKLoginActivity.this);
            }
        });
        loginDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // While registration is running, the first back key-down is consumed with a wait
                // toast; other key events get the dialog's default handling.
                if (KeyEvent.KEYCODE_BACK == keyCode && event.getRepeatCount() == 0 && event.getAction() == KeyEvent.ACTION_DOWN
                        && AccountService.isRegistering()) {
                    mApp.showToast(ResourceUtil.getStringId("gn_account_registering_please_wait"));
                    return true;
                }
                return false;
            }
        });
        showDialog(loginDialog);
    }


    /**
     * Finds and wires every form view in the dialog layout, fills the account field and picks the
     * login-button strategy. All view fields are assigned only here, so any method that touches
     * them needs this to have run first.
     */
    private void initeLoginDialogView(View layout) {
        mRegisterBtn = (Button) layout.findViewById(ResourceUtil.getId("register_button"));
        registerButtonSetDefaultText();
        mRegisterBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                StatisticsManager.getInstance().clickOneKeyRegister(mAppid);

                // Checks go in order: network, then whether SMS can be sent (if not, the SMS
                // register view opens instead), then SIM readiness, which also sets
                // mReadySimcardCount for register.
                boolean hasNetwork = Utils.isNetworkConnected();
                // 网络不可用时显示提示消息
                if (!hasNetwork) {
                    Utils.handleNoNetWork();
                    return;
                }
                if (GnSDKCommonUtils.canNotSendSms(getApplicationContext())) {
                    GnSDKCommonUtils.openSmsDownRegisterView(getApplicationContext());
                    return;
                }

                if (!checkSimState()) {
                    return;
                }
                register();
            }
        });
        mLoginBtn = (Button) layout.findViewById(ResourceUtil.getId("login_button"));
        mLoginBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                StatisticsManager.getInstance().clickLoginButon(mAppid);

                onLogin();
            }
        });
        mFillWidthLoginBtn = (Button) layout.findViewById(ResourceUtil.getId("fill_width_login_button"));
        mFillWidthLoginBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onLogin();
            }
        });
        mSinaLogin = (ImageView) layout.findViewById(ResourceUtil.getId("sina_ll"));
        mSinaLogin.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        mFillWidthLoginBtnFl = (RelativeLayout) layout.findViewById(ResourceUtil.getId("fill_width_login_fl"));

        mUsernameEt = (EditText) layout.findViewById(ResourceUtil.getId("username_edittext"));

        mPasswordEt = (EditText) layout.findViewById(ResourceUtil.getId("password_edittext"));
        Utils.setPasswordEtRawInputType(mPasswordEt);
        mAuthCodeInputEt = (EditText) layout.findViewById(ResourceUtil.getId("auth_code_input_et"));
        // The captcha input starts invisible and becomes visible only when a captcha image
        // arrives.
        mAuthCodeInputEt.setVisibility(View.INVISIBLE);
        mForgetPasswordBt = (TextView) layout.findViewById(ResourceUtil.getId("forget_password_textview"));
        mForgetPasswordBt.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                GnSDKCommonUtils.openForgetPasswordWeb(SDKLoginActivity.this);
            }
        });
        mRefreshGVCTv = (TextView) layout.findViewById(ResourceUtil.getId("auth_code_change_tv"));
        mRefreshGVCTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the captcha spinner before the request; the reply that carries vda swaps
                // the image back in.
                gettingAuthPic();
                refreshGvc();

            }
        });
        mBottomLinearlayout = (LinearLayout) layout.findViewById(ResourceUtil.getId("bottom_linearlayout"));
        mAuthCodePb = (ProgressBar) layout.findViewById(ResourceUtil.getId("auth_code_pb"));
        mAuthCodeIv = (ImageView) layout.findViewById(ResourceUtil.getId("auth_code_iv"));

        mAuthCodeLayout = (RelativeLayout) layout.findViewById(ResourceUtil.getId("auth_code_layout"));

        mLoginWaitingPb = (ProgressBar) layout.findViewById(ResourceUtil.getId("wait_pb"));
        mRegWaitingPb = (ProgressBar) layout.findViewById(ResourceUtil.getId("register_wait_pb"));
        mFillWidthLoginWaitingPb = (ProgressBar) layout.findViewById(ResourceUtil.getId("fill_width_wait_pb"));

        mLogin_more_image = (Button) layout.findViewById(ResourceUtil.getId("login_more"));
        mLogin_more_image.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                mLogin_more_image.setVisibility(View.GONE);
                showMoreLoginAnimation();
            }
        });
        // Account text precedence: saved oldUsername, then a non-empty tn extra, and last the
        // stored login name written by handleAutoLogin, which runs after this. E.g. saved "a", tn
        // "b" and no stored login leave "b".
        String oldUsername = mSharedPreferences.getString("oldUsername", "");
        mUsernameEt.setText(oldUsername);
        // With editing off, focus goes to the password; the oldUsername check below schedules its
        // own focus request as well.
        if (!mEditerAble) {
            mUsernameEt.setEnabled(false);
            passwordEtRequestFocus();
        }
        if (!TextUtils.isEmpty(mIntentTn)) {
            mUsernameEt.setText(mIntentTn);
        }
        mTencentLoginLl = (ImageView) layout.findViewById(ResourceUtil.getId("qq_ll"));
        mTencentLoginLl.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

            }
        });
        if (!TextUtils.isEmpty(oldUsername)) {
            passwordEtRequestFocus();
        } else {
            userNameEtRequestFocus();
        }
        mRegisterLl = (RelativeLayout) layout.findViewById(ResourceUtil.getId("register_ll"));
        // isShowRegister, true by default, shows the register area and keeps the compact login
        // button with mLoginWaitingPb; false hides registration and uses the full-width button
        // with its own bar.
        if (getIntent().getBooleanExtra("isShowRegister", true)) {
            mRegisterLl.setVisibility(View.VISIBLE);
            mBottomLinearlayout.setVisibility(View.VISIBLE);
            mFillWidthLoginBtnFl.setVisibility(View.GONE);
            mLoginButtonStrategy = new ShowRegisterButtonLoginButtonStrategy();
        } else {
            mLoginButtonStrategy = new BaseLoginButtonStrategy();
            mFillWidthLoginBtnFl.setVisibility(View.VISIBLE);
            mFillWidthLoginBtn.setTextColor(Color.WHITE);
            mRegisterLl.setVisibility(View.INVISIBLE);
            mBottomLinearlayout.setVisibility(View.GONE);
        }
        showSoftKeyboard();
        mLogin_more_image.setVisibility(View.INVISIBLE);
        // With passwordRegister a plain label replaces the spanned text, shrunk to size 11 when
        // longer than 10 characters. Otherwise a touch listener restyles the spans as the button
        // is pressed and released, returning false so the click still reaches the click listener.
        if (getIntent().getBooleanExtra("passwordRegister", false)) {
            String registerNewMemberStr = getString(ResourceUtil.getStringId("gn_account_register_new_member2"));
            if (registerNewMemberStr.length() > 10) {
                mRegisterBtn.setTextSize(11);
            }
            mRegisterBtn.setText(registerNewMemberStr);

        } else {
            mRegisterBtn.setOnTouchListener(new OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {

                    if (mRegisterBtn.isPressed()) {
                        registerButtonSetActionDownText();
                    } else {
                        registerButtonSetDefaultText();
                    }
                    return false;
                }
            });
        }
    }

    /**
     * Waits 100 ms on a worker thread, then hands the focus request to the UI thread, since views
     * may only be touched there.
     */
    private void passwordEtRequestFocus() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    LogUtil.e(e);
                }
                runOnUiThread(new Runnable() {
                    public void run() {
                        mPasswordEt.requestFocus();
                    }
                });
            }
        }).start();
    }

    private void userNameEtRequestFocus() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    LogUtil.e(e);
                }
                runOnUiThread(new Runnable() {
                    public void run() {
                        mUsernameEt.requestFocus();
                    }
                });
            }
        }).start();
    }

    private void registerButtonSetDefaultText() {
        buildRegisterButtionText(Color.parseColor(RIGISTER_BUTTON_ASSIST_DEFAULT_COLOR));
    }

    private void registerButtonSetActionDownText() {
        buildRegisterButtionText(Color.parseColor(RIGISTER_BUTTON_ASSIST_PRESSED_COLOR));
    }

    /**
     * Splits the register label into a main part and a smaller assist part. Text longer than 16
     * characters gets 11sp on indices 0 to 12 and 9sp on 14 to 32; otherwise indices 0 to 4 get
     * 15sp and 5 to 14 get 9sp, e.g. a 15-character label gives five large then ten small
     * characters. The long form needs at least 33 characters and the short one 15 for these spans.
     */
    private void buildRegisterButtionText(int color) {
        int flags = Spannable.SPAN_INCLUSIVE_INCLUSIVE;
        String text = getResources().getString(ResourceUtil.getStringId("gn_account_one_key_register_send_sms"));
        Spannable wordtoSpan = new SpannableString(text);
        if (text.length() > 16) {
            wordtoSpan.setSpan(new AbsoluteSizeSpan(GnSDKCommonUtils.sp2px(getApplicationContext(), 11)), 0, 13, flags);
            wordtoSpan.setSpan(new AbsoluteSizeSpan(GnSDKCommonUtils.sp2px(getApplicationContext(), RIGISTER_BUTTON_ASSIST_SIZE)), 14, 33, flags);
            // Below LOLLIPOP the assist part takes the colour passed in; the short form on newer
            // versions uses the gn_account_white colour resource for both parts.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                wordtoSpan.setSpan(new ForegroundColorSpan(color), 14, 33, flags);
            }
        } else {
            wordtoSpan.setSpan(new AbsoluteSizeSpan(GnSDKCommonUtils.sp2px(getApplicationContext(), RIGISTER_BUTTON_MAIN_SIZE)), 0, 5, flags);
            wordtoSpan.setSpan(new AbsoluteSizeSpan(GnSDKCommonUtils.sp2px(getApplicationContext(), RIGISTER_BUTTON_ASSIST_SIZE)), 5, 15, flags);
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                wordtoSpan.setSpan(new ForegroundColorSpan(color), 5, 15, flags);
            } else {
                wordtoSpan.setSpan(new ForegroundColorSpan(getResources().getColor(ResourceUtil.getColorId("gn_account_white"))), 0, 5, flags);
                wordtoSpan.setSpan(new ForegroundColorSpan(getResources().getColor(ResourceUtil.getColorId("gn_account_white"))), 5, 15, flags);
            }
        }

        mRegisterBtn.setText(wordtoSpan);
    }

    private void showMoreLoginAnimation() {
    }

    @Override
    protected boolean isDialogActivity() {
        return true;
    }

    /**
     * Spinner and image swap: gettingAuthPic runs before a captcha request and getAuthPicSucess
     * when image data arrives.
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
     * Strategy for which bar shows while a password login waits: the base uses the full-width
     * button's bar, the subclass the bar beside the compact login button.
     */
    public class BaseLoginButtonStrategy {
        public void setWaitState() {
            setWaitingState(mFillWidthLoginWaitingPb);
        }
    }

    public class ShowRegisterButtonLoginButtonStrategy extends BaseLoginButtonStrategy {
        @Override
        public void setWaitState() {
            setWaitingState(mLoginWaitingPb);
        }
    }

    @SuppressLint("HandlerLeak")
    class LoginHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            try {
                // Updated from every message before dispatch, so mSdkErrorCode follows the latest
                // reply.
                mSdkErrorCode = SdkStaticsAssistant.getLoginErrorCode(msg, mSdkErrorCode);
                LogUtil.i(TAG, "handleMessage() msg.what=" + msg.what);
                int what = msg.what;
                Bundle b = msg.getData();
                boolean containsVmt = b.containsKey("vmt");
                boolean contantsVda = b.containsKey("vda");
                String info = null;
                // A missing info string falls back to a generic localized message, so the toasts
                // below always have text.
                if (null == b.getString("info")) {
                    info = getResources().getString(ResourceUtil.getStringId("gn_account_unusual"));
                } else {
                    info = b.getString("info");
                }
                switch (what) {
                    case 100: {
                        LogUtil.i(TAG, "REGISTER_SUCCESS");
                        registerButtonSetDefaultText();
                        // Registration reply carrying an explicit notificationMessage and the new
                        // password.
                        int notificationMessage = b.getInt("notificationMessage");
                        String password = b.getString("password");
                        removeWaitingState();
                        showRegisterResultDialog(notificationMessage, password, null, null);
                        break;
                    }
                    case 0: {
                        registerButtonSetDefaultText();
                        int notificationMessage = 0;
                        // Uses notificationMessage when present, else maps r through
                        // getNotificationMessageByR; e.g. r 1100 gives 3, the account-exists
                        // dialog, which can auto-login with the u and pk from this bundle.
                        if (b.containsKey("notificationMessage")) {
                            notificationMessage = b.getInt("notificationMessage");
                        } else {
                            notificationMessage = getNotificationMessageByR(b.getInt("r"));
                        }
                        removeWaitingState();
                        showRegisterResultDialog(notificationMessage, mApp.getPassword(), b.getString("u"), b.getString("pk"));
                        break;
                    }
                    case 120:
                        removeWaitingState();
                        String token = b.getString("token");
                        // The success flag is set before cancelLoginDialog so its cancel listener
                        // keeps this OK result; the intent is built from the entities cached by
                        // the 110 branch.
                        mBussinessSuceess = true;
                        setResult(Activity.RESULT_OK, getResultIntent(mAccountInfoMainRowEntity, mPlayerInfoRowEntity, token));
                        cancelLoginDialog();
                        mLoginBtn.setText(ResourceUtil.getStringId("gn_account_login_button"));
                        break;
                    case 10: {
                        removeWaitingState();
                        mLoginBtn.setText(ResourceUtil.getStringId("gn_account_login_button"));
                        // The failure kind is found by comparing info with localized strings, so
                        // it depends on info matching these resources exactly. A wrong-credential
                        // reply clears the password; a wrong-captcha reply while no captcha is
                        // shown is reported as the risk-account message instead.
                        if (getResources().getString(ResourceUtil.getStringId("gn_account_error_account_or_pwd")).equals(info)) {
                            mPasswordEt.setText("");
                            setPasswordEtText("");
                            mApp.showToast(info);
                        } else if (getResources().getString(ResourceUtil.getStringId("gn_account_error_auth_code")).equals(info)) {
                            if (getAuthCodeLayoutVisibility() == View.VISIBLE) {
                                mApp.showToast(info);
                            } else {
                                mApp.showToast(getString(ResourceUtil.getStringId("gn_account_risk_account")));
                            }
                        } else {
                            mApp.showToast(info);
                        }
                        // 判断需不需要显示主动申请的验证码图片
                        if (containsVmt) {
                            // A vty in the bundle is stored for later logins; the refresh then
                            // uses the stored type, or "vtext" when none has been set, e.g. no vty
                            // ever received gives "vtext".
                            String vty = "";
                            if (b.containsKey("vty")) {
                                vty = b.getString("vty");
                                setVty(vty);
                            }
                            if (getVty() == null) {
                                vty = "vtext";
                            } else {
                                vty = getVty();
                            }
                            gettingAuthPic();
                            CommandManager.refreshGVC(mActivityName, new RefreshGVCHttpParVo(vty));
                        } else {
                            // A failed login without the vmt key hides the captcha area.
                            setAuthCodeLayoutGone();
                        }
                        break;
                    }
                    case 20: {
                        removeWaitingState();
                        mApp.showToast(info);
                        mLoginBtn.setText(ResourceUtil.getStringId("gn_account_login_button"));
                        break;
                    }
                    case 180: {
                        removeWaitingState();
                        // Only a reply with vda changes the captcha: it shows the area, clears the
                        // input, stores vid for the next login and decodes vda from Base64 into
                        // the bitmap.
                        if (contantsVda) {
                            setAuthCodeLayoutVisibility(View.VISIBLE);
                            getAuthPicSucess();
                            setAuthCodeInputEtText("");
                            String gvCode = b.getString("vda");
                            String vid = b.getString("vid");
                            setVid(vid);
                            byte[] gvCodeData = Base64.decode(gvCode, Base64.DEFAULT);
                            Bitmap gvCodeBitmap = BitmapFactory.decodeByteArray(gvCodeData, 0, gvCodeData.length);
                            setAuthCodeIv(gvCodeBitmap);
                        }
                        break;
                    }
                    case 101: {
                        removeWaitingState();
                        ToastEnumUtil.builder.displayLong(ResourceUtil.getStringId("gn_account_sms_send_ok_please_wait"));
                        break;
                    }
                    case 80: {
                        removeWaitingState();
                        Toast.makeText(getApplication(), b.getString("info"), Toast.LENGTH_SHORT).show();
                        break;
                    }
                    case 110: {
                        // Without an app id the result is set straight away; getResultIntent
                        // returns null unless the status is LOGIN. With an app id the flow
                        // continues into a token request that needs the last player record and its
                        // host account.
                        if (mAppid == null) {
                            removeWaitingState();
                            setResult(Activity.RESULT_OK, getResultIntent(null, null));
                            cancelLoginDialog();
                            mLoginBtn.setText(ResourceUtil.getStringId("gn_account_login_button"));
                            break;
                        }
                        // 获取本地数据
                        mPlayerInfoRowEntity = DaoFactory.getAccountInfoMainDao().getLastPlayerInfo(mAppid);
                        // No player record for the app ends the flow with the form unlocked; on
                        // the paths below the waiting state stays until a later reply.
                        if (null == mPlayerInfoRowEntity) {
                            removeWaitingState();
                            mLoginBtn.setText(ResourceUtil.getStringId("gn_account_login_button"));
                            break;
                        }
                        mAccountInfoMainRowEntity = DaoFactory.getAccountInfoMainDao().getAccountHostInfo(mPlayerInfoRowEntity.getU());
                        // Starts an auto-login task with the host account's credentials only when
                        // no account is logged in already.
                        if (mAccountInfoMainRowEntity != null && !GioneeAccount.getInstance(getApplicationContext()).isAccountLogin()) {
                            GioneeAccount.getInstance(getApplicationContext()).callPhoneAutoLoginTask(getApplicationContext(), mAccountInfoMainRowEntity.getU(),
                                    PassKeyUtil.decodePasskey(mAccountInfoMainRowEntity.getPk()));
                        }
                        // A missing host account is treated as bad local data: toast, logout and
                        // close the screen.
                        if (mAccountInfoMainRowEntity == null) {
                            ToastUtil.showLongToast(ResourceUtil.getStringId("gn_account_data_error"));
                            AccountUtil.logout();
                            finish();
                            break;
                        }
                        // A further auto-login task runs with the application's current user id
                        // and pass key, regardless of the branch above.
                        GioneeAccount.getInstance(getApplicationContext()).callPhoneAutoLoginTask(getApplicationContext(), GNAccountSDKApplication.getInstance().getUser_id(),
                                GNAccountSDKApplication.getInstance().getPass_key());
                        // The token request for the app uses the player record's u and the host
                        // account's decoded pass key; the 120 branch is the one that reads a token
                        // from its bundle and closes the flow.
                        GetTokenHttpParVo getTokenHttpParVo = new GetTokenHttpParVo(mAppid, null);
                        getTokenHttpParVo.setU(mPlayerInfoRowEntity.getU());
                        getTokenHttpParVo.setPk(PassKeyUtil.decodePasskey(mAccountInfoMainRowEntity.getPk()));
                        CommandManager.getToken(mActivityName, getTokenHttpParVo);
                        break;
                    }
                    case 330: {
                        LogUtil.e("LOGIN_SINA_WEIBO_FAIL");
                        // Social login failure: re-enables the form, closes the shared progress
                        // dialog, shows info or a fixed message, and brings the login dialog back.
                        switchAction(true);
                        switchWaitWeibo(false);
                        Bundle bundle = msg.getData();
                        if (bundle.containsKey("info")) {
                            Toast.makeText(getApplicationContext(), bundle.getString("info"), Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(getApplicationContext(), "weibo login fail", Toast.LENGTH_LONG).show();
                        }
                        showLoginDialogAgain();
                        break;
                    }
                    case 430: {
                        LogUtil.e("LOGIN_SINA_Tencent_FAIL");
                        // Same recovery as the other social failure branch: inputs back on, shared
                        // progress dialog closed, message shown and the login dialog restored.
                        switchAction(true);
                        switchWaitTencent(false);
                        Bundle bundleTencent = msg.getData();
                        if (bundleTencent.containsKey("info")) {
                            Toast.makeText(getApplicationContext(), bundleTencent.getString("info"), Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(getApplicationContext(), "Tencent login fail", Toast.LENGTH_LONG).show();
                        }
                        showLoginDialogAgain();
                        break;
                    }
                    default: {
                        LogUtil.e(TAG, "handleMessage() error");
                        break;
                    }
                }
            } catch (Exception e) {
                try {
                    removeWaitingState();
                    registerButtonSetDefaultText();
                    mLoginBtn.setText(ResourceUtil.getStringId("gn_account_login_button"));
                    LogUtil.e(e);
                } catch (Exception e1) {
                    LogUtil.e(e1);
                }

            }
        }
    }
}
