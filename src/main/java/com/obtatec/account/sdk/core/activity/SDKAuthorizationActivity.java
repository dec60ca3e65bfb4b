/*
 * Runs the authorization screen that another app starts to sign in with the locally stored
 * account. onCreate shows the caller's name and icon and the stored username, and picks the
 * account record whose credentials will be sent. Pressing the button sends an auto-login request
 * through CommandManager. Replies come back as messages to AuthenticationHandler, where one reply
 * triggers a token request and a later one returns the token to the caller and closes the screen.
 * While a request is pending, mIsWaiting disables the button and makes back presses do nothing.
 */
package com.obtatec.account.sdk.core.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.obtatec.account.sdk.core.GNAccountSDKApplication;
import com.obtatec.account.sdk.core.Utils;
import com.obtatec.account.sdk.core.db.DaoFactory;
import com.obtatec.account.sdk.core.db.accountinfo.vo.PlayerInfoRowEntity;
import com.obtatec.account.sdk.core.dialog.CustomDialog;
import com.obtatec.account.sdk.core.inferface.BackOnClickListener;
import com.obtatec.account.sdk.core.manager.CommandManager;
import com.obtatec.account.sdk.core.manager.StatisticsManager;
import com.obtatec.account.sdk.core.statics.SdkStaticsAssistant;
import com.obtatec.account.sdk.core.utils.PassKeyUtil;
import com.obtatec.account.sdk.core.utils.ResourceUtil;
import com.obtatec.account.sdk.core.utils.ToastEnumUtil;
import com.obtatec.account.sdk.core.vo.httpParVo.macVerify.GSPAutoLoginHttpParVo;
import com.obtatec.account.sdk.core.vo.httpParVo.macVerify.GetTokenHttpParVo;
import com.obtatec.account.sdk.itf.constants.ResponseCode;
import com.obtatec.account.sdk.itf.utils.LogUtil;
import com.obtatec.account.sdk.itf.vo.AccountInfoMainRowEntity;

import org.json.JSONException;
import org.json.JSONObject;

public class SDKAuthorizationActivity extends BaseActivity {
    /**
     * Cycle length of the dot animation in CountDown.onTick, applied as a modulus to the remaining
     * tick count.
     */
    private static final int countDown = 4;
    private static final String USER_ID = "user_id";
    private static final String TEL_NO = "tel_no";
    private CountDownTimer mCountDownTime;
    private AccountInfoMainRowEntity mAccountInfoMainRowEntity;
    private PlayerInfoRowEntity mPlayerInfoRowEntity;
    private String mUsername;
    private String mUserId;
    private TextView mUsernameTv;
    private CustomDialog loginDialog;
    private Button mLoginBtn;
    private String mAppid;
    private boolean mShowWhenLocked = false;
    /**
     * Result code set when the action bar cannot be built in onCreate, just before the screen
     * closes.
     */
    public static final int Authentication_SUCCESS = 2;
    public static final int Authentication_FAIL = 3;
    public static final int Authentication_CANCEL = 4;
    private static final String TAG = "AuthenticationActivity"; 
    /**
     * True from setWaitingState until removeWaitingState; onBack returns early while it is set.
     */
    private boolean mIsWaiting;
    private ProgressBar mWaitPb;
    private TextView mCallingPackageTv;
    private ImageView mCallingPackageIv;
    private TextView mChangAccountTV;
    private ImageView mAccountIcon;

    /**
     * With countDown 4 the timer runs 4000 ms and ticks every 500 ms, so CountDown starts its
     * counter at 8.
     */
    private void beginCountDown(int countDown) {
        mCountDownTime = new CountDown(countDown * 1000, 500);
        mCountDownTime.start();
    }

    private void startLogin() {
        if (Utils.isNetworkConnected()) {
            setWaitingState();
            // Uses the stored account record when one was found, decoding its stored pass key;
            // otherwise it sends the user id and pass key held by the application singleton as
            // they are.
            if (mAccountInfoMainRowEntity != null) {
                GSPAutoLoginHttpParVo gspAutoLoginHttpParVo = new GSPAutoLoginHttpParVo(mAppid, mAccountInfoMainRowEntity.getU(),
                        PassKeyUtil.decodePasskey(mAccountInfoMainRowEntity.getPk()), super.mChannel);
                gspAutoLoginHttpParVo.setHost(false);
                // mActivityName goes with the request, and the reply is delivered as a message to
                // AuthenticationHandler.
                CommandManager.gspAutoLogin(mActivityName, gspAutoLoginHttpParVo);

            } else {
                GSPAutoLoginHttpParVo gspAutoLoginHttpParVo = new GSPAutoLoginHttpParVo(mAppid, GNAccountSDKApplication.getInstance().getUser_id(), GNAccountSDKApplication.getInstance().getPass_key(), super.mChannel);
                gspAutoLoginHttpParVo.setHost(false);
                CommandManager.gspAutoLogin(mActivityName, gspAutoLoginHttpParVo);

            }
        } else {
            // No request is sent and the button keeps its normal state, because setWaitingState is
            // only reached when a network is present.
            Utils.handleNoNetWork();
        }
    }

    // 显示app名称和app图标
    @SuppressLint("NewApi")
    private void getCallingPackageInfo() {
        // getCallingPackage is null when the screen was not started for a result; any failure in
        // the lookup is caught, and the name and icon views are left as the layout defines them.
        String packageName = getCallingPackage();
        PackageManager mPackageManager = getPackageManager();
        try {
            ApplicationInfo mApplicationInfo = mPackageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
            String label = mPackageManager.getApplicationLabel(mApplicationInfo).toString();
            Drawable icon = mPackageManager.getApplicationIcon(mApplicationInfo);
            mCallingPackageIv.setBackgroundDrawable(icon);
            mCallingPackageTv.setText(label);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initView() {
        LogUtil.e(getCallingPackage());
        setContentView(ResourceUtil.getLayoutId("gn_account_sdk_authentication"));
        mUsernameTv = (TextView) findViewById(ResourceUtil.getId(("username_tv")));
        mCallingPackageTv = (TextView) findViewById(ResourceUtil.getId(("calling_app_name")));
        mCallingPackageIv = (ImageView) findViewById(ResourceUtil.getId(("calling_app_iv")));
        mAccountIcon = (ImageView) findViewById(ResourceUtil.getId(("amigo_app_iv")));
        mLoginBtn = (Button) findViewById(ResourceUtil.getId(("login_button")));
        mWaitPb = (ProgressBar) findViewById(ResourceUtil.getId(("wait_pb")));
        mLoginBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                StatisticsManager.getInstance().clickLoginButon(mAppid);
                // Stops the auto-login animation so it cannot overwrite the label that
                // setWaitingState is about to show.
                if (mCountDownTime != null) {
                    mCountDownTime.cancel();
                    mLoginBtn.setText(ResourceUtil.getStringId("gn_account_authorization_and_login"));
                }
                startLogin();
            }
        });
        getCallingPackageInfo();
    }

    private void setWaitingState() {
        // Shows the spinner, then disables the button and switches its label to the in-progress
        // text.
        mWaitPb.setVisibility(View.VISIBLE);
        setWaitingState("action");
    }

    private void setWaitingState(String text) {
        mIsWaiting = true;
        mLoginBtn.setEnabled(false);
        mLoginBtn.setText(ResourceUtil.getStringId("gn_account_authorizationing"));
    }

    /**
     * Reverses setWaitingState. Every reply except the token request calls this before it shows
     * its result.
     */
    private void removeWaitingState() {
        mIsWaiting = false;
        mLoginBtn.setEnabled(true);
        mLoginBtn.setText(ResourceUtil.getStringId("gn_account_authorization_and_login"));
        mWaitPb.setVisibility(View.GONE);
    }

    /**
     * Parses the "account" extra as JSON and returns its user_id field, or null if the field is
     * absent or the JSON is invalid, for example {"user_id":"42"} gives "42".
     */
    private String getUserId(Intent data) {
        String account = data.getStringExtra("account");
        LogUtil.i(TAG, "accountInfo = " + account);
        String userId = null;
        try {
            JSONObject jsonObj;
            jsonObj = new JSONObject(account);
            if (jsonObj.has(USER_ID)) {
                userId = jsonObj.getString(USER_ID);
            }
        } catch (JSONException e) {
            LogUtil.e(e);
        }
        LogUtil.i("userId:="+userId);
        return userId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        mShowWhenLocked = getIntent().getBooleanExtra("flag_show_when_locked", false);
        LogUtil.e("mShowWhenLocked" + mShowWhenLocked);

        // The lock-screen flags are added to the window only when the caller asks for them through
        // the intent extra.
        if (mShowWhenLocked) {
            // 锁屏时显示登录认证界面并点亮屏幕
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        }
        mAppid = getIntent().getStringExtra("app_id");
        super.onCreate(savedInstanceState);
        
        // 初始化actionbar
        try {
            // If the custom action bar cannot be set up, a toast is shown and the cancel result is
            // returned before any view or handler exists.
            Utils.initCustomActionBar(getActionBar(), ResourceUtil.getStringId("gn_account_amigo_account_login"), this, new BackOnClickListener() {
                
                @Override
                public void onClick() {
                    onBack();    
                }
            }, true,mAppid);
        } catch (Exception e) {
            ToastEnumUtil.builder.displayShort(ResourceUtil.getStringId("gn_account_unusual"));
            setResult(SDKAuthorizationActivity.Authentication_CANCEL);
            finish();
            return;
        }

        initView();
        // The handler and name must be set before any request is sent, since replies are routed by
        // mActivityName back to mHandler.
        mHandler = new AuthenticationHandler();
        mActivityName = TAG;
        mPlayerInfoRowEntity = DaoFactory.getAccountInfoMainDao().getLastPlayerInfo();
        // With no saved player entry, a record is built from the singleton's user id and pass key.
        // Otherwise the host account for that player's user id is loaded, and this may return
        // null, in which case startLogin falls back to the singleton's credentials.
        if (mPlayerInfoRowEntity == null) {
            mAccountInfoMainRowEntity = new AccountInfoMainRowEntity();
            mAccountInfoMainRowEntity.setU(GNAccountSDKApplication.getInstance().getUser_id());
            mAccountInfoMainRowEntity.setPk(GNAccountSDKApplication.getInstance().getPass_key());
        } else {
            mAccountInfoMainRowEntity = DaoFactory.getAccountInfoMainDao().getAccountHostInfo(mPlayerInfoRowEntity.getU());
        }
        if (mAccountInfoMainRowEntity != null) {
            mUsernameTv.setText(mAccountInfoMainRowEntity.getTn());
        }
        StatisticsManager.getInstance().addStatisticsByAuthorizationPage(mAppid);
    }

    class AuthenticationHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            // The error code is updated from every reply before the switch, so a later
            // setSdkErrorCodeResult reports the latest failure.
            mSdkErrorCode = SdkStaticsAssistant.getLoginErrorCode(msg, mSdkErrorCode);
            LogUtil.i(TAG, "handleMessage() msg.what=" + msg.what);
            String info;
            Bundle bundle = msg.getData();
            // Replies without an "info" string fall back to the generic error text.
            if (bundle.getString("info") == null) {
                info = getResources().getString(ResourceUtil.getStringId("gn_account_unusual"));
            } else {
                info = bundle.getString("info");
            }

            int what = msg.what;
            switch (what) {
            case 20:
                if (bundle.containsKey("r")) {
                    if (bundle.getInt("r") == ResponseCode.PASSWORD_ERROR) {
                        // A password error deletes the saved player entry for this app id, so the
                        // next load finds no saved player for it.
                        DaoFactory.getAccountInfoMainDao().deletePlayerInfo(mAppid);
                    }
                }
                removeWaitingState();
                mApp.showToast(info);
                break;
             
            case 120:
                removeWaitingState();
                String token = bundle.getString("token");

                // The player entry is re-read for this app id; if none exists the screen finishes
                // without setting a result here.
                mPlayerInfoRowEntity = DaoFactory.getAccountInfoMainDao().getLastPlayerInfo(mAppid);
                if (mPlayerInfoRowEntity == null) {
                    finish();
                    return;
                }
                if (mAccountInfoMainRowEntity == null) {
                    mAccountInfoMainRowEntity = new AccountInfoMainRowEntity();
                    mAccountInfoMainRowEntity.setU(GNAccountSDKApplication.getInstance().getUser_id());
                    mAccountInfoMainRowEntity.setTn(GNAccountSDKApplication.getInstance().getUsername());
                }
                // The result intent carries the account, player entry and token, built by
                // getResultIntent.
                setResult(RESULT_OK, getResultIntent(mAccountInfoMainRowEntity, mPlayerInfoRowEntity, token));
                finish();
                break;

            case 110:
                // Requests a token with the same credential choice as startLogin. The waiting
                // state stays on until the token reply or an error arrives.
                GetTokenHttpParVo getTokenHttpParVo = new GetTokenHttpParVo(mAppid, null);
                getTokenHttpParVo.setPk(mAccountInfoMainRowEntity != null ? PassKeyUtil.decodePasskey(mAccountInfoMainRowEntity.getPk())
                        : GNAccountSDKApplication.getInstance().getPass_key());
                getTokenHttpParVo.setU(mAccountInfoMainRowEntity != null ? mAccountInfoMainRowEntity.getU()
                        : GNAccountSDKApplication.getInstance().getUser_id());
                CommandManager.getToken(mActivityName, getTokenHttpParVo);
                break;
             
            case 10:
                removeWaitingState();
                if (bundle.containsKey("r")) {
                    // A password error here shows its own message, sets the error-code result and
                    // closes the screen, rather than letting the user retry.
                    if (bundle.getInt("r") == ResponseCode.PASSWORD_ERROR) {
                        mApp.showToast(getResources().getString(ResourceUtil.getStringId("gn_account_error_1011")));
                        setSdkErrorCodeResult();
                        finish();
                        return;
                    }
                }
                // When the server text equals the generic account-or-password message, it is
                // replaced with a password-only message.
                if ((getResources().getString(ResourceUtil.getStringId("gn_account_error_account_or_pwd"))).equals(info)) {
                    mApp.showToast(getResources().getString(ResourceUtil.getStringId("gn_account_error_pwd")));
                } else {
                    mApp.showToast(info);
                }
                break;
                
            case 80:
                // Unlike the other cases, this reads "info" straight from the bundle without the
                // generic fallback.
                String errMessage= bundle.getString("info");
                Toast.makeText(getApplication(), errMessage, Toast.LENGTH_SHORT).show();
                break;
                
            default:
                LogUtil.e(TAG, "handleMessage() error");
                break;
            }
        }
    }

    class CountDown extends CountDownTimer {

        private int count;

        public CountDown(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            // Counter of ticks still to come, for example 4000 / 500 = 8.
            count = (int) (millisInFuture / countDownInterval);
        }



        @Override
        public void onTick(long millisUntilFinished) {
            try {
                count--;
                int i;
                // Counting down from 8, the first ticks give 7, 6, 5, 4, so the remainders 3, 2,
                // 1, 0 show one, two and three dots and then leave the label unchanged. The cycle
                // then repeats.
                i = count % countDown;
                if (i == 3) {
                    mLoginBtn.setText(getString(ResourceUtil.getStringId("gn_account_will_auto_login")) + ".");
                } else if (i == 2) {
                    mLoginBtn.setText(getString(ResourceUtil.getStringId("gn_account_will_auto_login")) + "..");
                } else if (i == 1) {
                    mLoginBtn.setText(getString(ResourceUtil.getStringId("gn_account_will_auto_login")) + "...");
                }
            } catch (Exception e) {
                LogUtil.e(e);
            }

        }

        @Override
        public void onFinish() {
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the animation when the screen leaves the foreground and puts back the normal
        // button label.
        if (mCountDownTime != null) {
            mCountDownTime.cancel();
            mLoginBtn.setText(ResourceUtil.getStringId("gn_account_authorization_and_login"));
        }

    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public void onBackPressed() {
        onBack();
    }

    @Override
    public void onBack() {
        LogUtil.i(TAG, "onBack");
        // Back is ignored while a request is pending, so the caller gets no result until the reply
        // arrives.
        if (mIsWaiting) {
            return;
        }
        setSdkErrorCodeResult();
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Passes any child activity's result and data straight through to this screen's caller and
        // closes.
        setResult(resultCode, data);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the dialog if one was created, so it does not outlive the activity.
        if (loginDialog != null) {
            loginDialog.dismiss();
        }
    }
}
