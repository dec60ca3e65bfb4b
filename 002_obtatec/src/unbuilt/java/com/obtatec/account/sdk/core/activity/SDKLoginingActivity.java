/*
 * Shows a waiting screen while it signs the user into the app named by the app_id extra, then
 * hands the result back to the caller. onCreate picks one of three paths from intent flags. With
 * the main-account flag it loads the current user's player row. With the GN flag it syncs and logs
 * in through GioneeAccount on a background thread and returns at once. Otherwise it uses the last
 * player row for this app. A found row leads to a token request and a missing row leads to an
 * auto-login; AuthenticationHandler turns the result messages into a token, an error code, or a
 * follow-up token request.
 */
package com.obtatec.account.sdk.core.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.obtatec.account.sdk.GioneeAccount;
import com.obtatec.account.sdk.constants.StringConstants;
import com.obtatec.account.sdk.core.GNAccountSDKApplication;
import com.obtatec.account.sdk.core.db.DaoFactory;
import com.obtatec.account.sdk.core.db.accountinfo.vo.PlayerInfoRowEntity;
import com.obtatec.account.sdk.core.manager.CommandManager;
import com.obtatec.account.sdk.core.manager.HandlerManager;
import com.obtatec.account.sdk.core.manager.StatisticsManager;
import com.obtatec.account.sdk.core.statics.SdkStaticsAssistant;
import com.obtatec.account.sdk.core.utils.PassKeyUtil;
import com.obtatec.account.sdk.core.utils.ResourceUtil;
import com.obtatec.account.sdk.core.vo.httpParVo.macVerify.GSPAutoLoginHttpParVo;
import com.obtatec.account.sdk.core.vo.httpParVo.macVerify.GetTokenHttpParVo;
import com.obtatec.account.sdk.listener.LoginResultListener;
import com.obtatec.account.sdk.listener.ResultListener;
import com.obtatec.account.sdk.utils.GioneeUtil;
import com.obtatec.account.sdk.utils.LogUtil;
import com.obtatec.account.sdk.vo.AccountInfoMainRowEntity;
import com.obtatec.account.sdk.vo.LoginInfo;

public class SDKLoginingActivity extends BaseActivity {

    /**
     * Also serves as mActivityName for CommandManager requests and as the key passed to
     * HandlerManager.removeLastMessage.
     */
    private static final String TAG = "SDKLoginingActivity";

    private Button mChangeAccountBt;
    private TextView mAccount;
    /**
     * Once true, every login message in AuthenticationHandler is ignored, so this screen's own
     * login cannot override the result coming back from the account-change screen.
     */
    private boolean mClickChangeAccount = false;//是否点击了切换账号
    /**
     * Set when the handler ends the login with an error or a token; after that, taps on the
     * change-account button do nothing.
     */
    private boolean mLoginOver = false;//登录结束，用于防重
    private String mAppid;

    //是否是主账号登录
    private boolean mLoginMainAccount = false;

    /**
     * When true, login runs entirely through GioneeAccount callbacks and no request is made
     * through CommandManager.
     */
    private boolean mGnLoginMainAccount = false;

    /**
     * Supplies U and the encoded pk for both requests, and Tn for the account label; it is loaded
     * from the player row's U value.
     */
    private AccountInfoMainRowEntity mAccountInfoMainRowEntity;
    private PlayerInfoRowEntity mPlayerInfoRowEntity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs before anything else and uses TAG, the same key later used as mActivityName for
        // this screen's requests.
        HandlerManager.removeLastMessage(TAG);

        int fullScreen = WindowManager.LayoutParams.FLAG_FULLSCREEN;
        Window w = getWindow();
        w.setFlags(fullScreen, fullScreen);

        setContentView(ResourceUtil.getLayoutId(this, "gn_account_sdk_logining_layout"));
        // Must be set before gspLogin or getToken run, since both pass it to CommandManager.
        mActivityName = TAG;

        mAppid = getIntent().getStringExtra("app_id");
        mLoginMainAccount = getIntent().getBooleanExtra(StringConstants.LOGIN_MAIN_ACCOUNT, false);
        mGnLoginMainAccount = getIntent().getBooleanExtra(StringConstants.GN_LOGIN_MAIN_ACCOUNT, false);
        mHandler = new AuthenticationHandler();
        mChangeAccountBt = (Button) findViewById(ResourceUtil.getId(this, "change_account_bt"));
        mAccount = (TextView) findViewById(ResourceUtil.getId(this, "account"));

        mChangeAccountBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mLoginOver) return;
                mClickChangeAccount = true;
                Intent intent = new Intent(SDKLoginingActivity.this, SDKAccountChangeActivity.class);
                intent.putExtra("app_id", mAppid);
                intent.putExtra(StringConstants.CHANNEL, mChannel);
                // Request code 1 is not checked in onActivityResult, which forwards whatever the
                // change screen returns.
                startActivityForResult(intent, 1);
            }
        });

        //以下是数据处理
        if (mLoginMainAccount) {
            // Looks up the player row by the current user id and app id; the change button is
            // hidden because the account is fixed on this path.
            mPlayerInfoRowEntity = DaoFactory.getAccountInfoMainDao().getPlayerInfo(
                    GNAccountSDKApplication.getInstance().getUser_id(), mAppid);
            mChangeAccountBt.setVisibility(View.GONE);
        } else if (mGnLoginMainAccount) {
            // Sleeps one second and then syncs; an interrupt is swallowed, so login still goes
            // ahead. Sync failure, parse failure, login error and cancel all finish without
            // setResult, which leaves the caller with RESULT_CANCELED.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // 延迟一秒登录
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {

                    }
                    final GioneeAccount gioneeAccount = GioneeAccount.getInstance(SDKLoginingActivity.this
                            .getApplicationContext());
                    gioneeAccount.syncMainAccount(SDKLoginingActivity.this.getApplicationContext(), mAppid,
                            new ResultListener() {
                                @Override
                                public void onSuccess(Object object) {
                                    gioneeAccount.loginMainAccount(SDKLoginingActivity.this, mAppid, new LoginResultListener() {
                                        @Override
                                        public void onSucess(Object object) {
                                            LoginInfo loginInfo;
                                            try {
                                                loginInfo = GioneeUtil.getTnLoginInfo(object);
                                            } catch (Exception e) {
                                                finish();
                                                return;
                                            }
                                            // Success converts the callback object with
                                            // getTnLoginInfo and returns RESULT_OK with the intent
                                            // built from it.
                                            setResult(Activity.RESULT_OK, getResultIntent(loginInfo));
                                            finish();
                                        }

                                        @Override
                                        public void onError(Object object) {
                                            finish();
                                        }

                                        @Override
                                        public void onCancel(Object object) {
                                            finish();
                                        }
                                    });
                                }

                                @Override
                                public void onFail(Object object) {
                                    finish();
                                }
                            });
                }
            }).start();
            mAccount.setText(GioneeAccount.getInstance(getApplicationContext()).getUsername());
            mChangeAccountBt.setVisibility(View.GONE);
            //活化埋点
            StatisticsManager.getInstance().addStatisticsByAuthorizationPage(mAppid);
            // The early return skips the row lookup below, which is why the statistics call is
            // repeated just above.
            return;
        } else {
            // Default path: the most recent player row stored for this app id.
            mPlayerInfoRowEntity = DaoFactory.getAccountInfoMainDao().getLastPlayerInfo(mAppid);
        }

        // A missing row leads to auto-login with another stored account; a found row goes straight
        // to the token request.
        if (mPlayerInfoRowEntity == null) {
            handleAppidUnlogin();//通过该appid无法查到记录，走GSP自动登录接口
        } else {
            handleAppidLogined();//通过该uid和appid游戏行表里记录，走MAC获取token接口
        }
        // Stays null when handleAppidUnlogin finished early, in which case the label keeps its
        // layout text.
        if (mAccountInfoMainRowEntity != null) {
            mAccount.setText(mAccountInfoMainRowEntity.getTn());
        }
        //活化埋点
        StatisticsManager.getInstance().addStatisticsByAuthorizationPage(mAppid);
    }

    //通过该uid和appid游戏行表里记录，走MAC获取token接口
    private void handleAppidLogined() {
        // Loads the host account row by the player's U value before getToken reads its pk and U.
        mAccountInfoMainRowEntity = DaoFactory.getAccountInfoMainDao().getAccountHostInfo(mPlayerInfoRowEntity.getU());
        getToken();
    }

    //appid未登录过
    private void handleAppidUnlogin() {
        // Falls back to the no-argument lookup, which is not limited to this app id; if it finds
        // nothing, the screen closes with no result set.
        mPlayerInfoRowEntity = DaoFactory.getAccountInfoMainDao().getLastPlayerInfo();
        if (mPlayerInfoRowEntity == null) {
            finish();
            return;
        }
        mAccountInfoMainRowEntity = DaoFactory.getAccountInfoMainDao().getAccountHostInfo(mPlayerInfoRowEntity.getU());
        gspLogin();
    }

    /**
     * gsp自动登录
     */
    private void gspLogin() {
        // Sends the app id, the account's U value, the decoded pk and the channel, with a 1250 ms
        // sleep time and host set to false.
        GSPAutoLoginHttpParVo gspAutoLoginHttpParVo = new GSPAutoLoginHttpParVo(mAppid, mAccountInfoMainRowEntity.getU(),
                PassKeyUtil.decodePasskey(mAccountInfoMainRowEntity.getPk()), mChannel);
        gspAutoLoginHttpParVo.setSleepTime(1250L);
        gspAutoLoginHttpParVo.setHost(false);
        CommandManager.gspAutoLogin(mActivityName, gspAutoLoginHttpParVo);
    }

    /**
     * 获取token
     */
    private void getToken() {
        // The second constructor argument is null; pk and U are filled in afterwards from the host
        // row.
        GetTokenHttpParVo getTokenHttpParVo = new GetTokenHttpParVo(mAppid, null);
        getTokenHttpParVo.setPk(PassKeyUtil.decodePasskey(mAccountInfoMainRowEntity.getPk()));
        getTokenHttpParVo.setU(mAccountInfoMainRowEntity.getU());
        getTokenHttpParVo.setSleepTime(1250L);
        CommandManager.getToken(mActivityName, getTokenHttpParVo);
    }

    class AuthenticationHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
        	// The error code is updated from every message before dispatch, so
        	// setSdkErrorCodeResult in the error branch sees the latest value.
        	mSdkErrorCode = SdkStaticsAssistant.getLoginErrorCode(msg, mSdkErrorCode);
            LogUtil.i(TAG, "handleMessage() msg.what=" + msg.what);
            int what = msg.what;
            Bundle data = msg.getData();
            String info = null;
            // Falls back to the localized gn_account_unusual text when the message carries no info
            // string.
            if(data.getString("info") == null){
            	info = getResources().getString(ResourceUtil.getStringId("gn_account_unusual"));
            }else {
				info = data.getString("info");
			}
            switch (what) {
                // Codes 10 and 20 end the login with the error code. If r equals 1011, the stored
                // player row for this app is deleted, so the next launch finds no row and goes to
                // auto-login.
                case 10:
                case 20:
                    if (mClickChangeAccount) return;
                    if (data.containsKey("r")) {
                        if (data.getInt("r") == 1011) {
                            DaoFactory.getAccountInfoMainDao().deletePlayerInfo(mAppid);
                        }
                    }
                    mLoginOver = true;
                    setSdkErrorCodeResult();
                    finish();
                    break;

                // Code 110 reloads the rows saved by the auto-login and requests a token. Any
                // exception, such as a null player row, closes the screen without a result.
                case 110:
                    if (mClickChangeAccount) return;
                    try {
                        // 登陆成功后更新内存中的数据
                        mPlayerInfoRowEntity = DaoFactory.getAccountInfoMainDao().getLastPlayerInfo(mAppid);
                        mAccountInfoMainRowEntity = DaoFactory.getAccountInfoMainDao().getAccountHostInfo(mPlayerInfoRowEntity.getU());
                        getToken();
                    } catch (Exception e) {
                        LogUtil.e(e);
                        finish();
                    }
                    break;
                // Code 120 returns RESULT_OK with the host row, the player row and the token. The
                // player row is reloaded first if it is still null.
                case 120:
                    if (mClickChangeAccount) return;

                    mLoginOver = true;

                    String token = data.getString("token");
                    if (mPlayerInfoRowEntity == null) {
                        mPlayerInfoRowEntity = DaoFactory.getAccountInfoMainDao().getLastPlayerInfo(mAppid);
                    }
                    setResult(Activity.RESULT_OK, getResultIntent(mAccountInfoMainRowEntity, mPlayerInfoRowEntity, token));
                    finish();
                    break;
                default:
                    LogUtil.e(TAG, "handleMessage() error");
                    break;
            }
        }
    }

    /**
     * The empty body ignores the back key, so the user cannot leave midway through the login.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Forwards the change screen's result code and data unchanged, whatever the request code, and
     * closes this screen as well.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        setResult(resultCode, data);
        finish();
    }

    @Override
    protected boolean hasSelfTheme() {
        return true;
    }
}
