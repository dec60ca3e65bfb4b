/*
 * Shows a full-screen "logging in" screen that signs a stored account in for the app id passed in
 * the intent, then returns the outcome to the caller with setResult and closes. onCreate reads the
 * intent flags and takes one of three paths: main-account player lookup, a background
 * sync-then-login through GioneeAccount, or the last player stored for this app id. A player
 * already linked to the app id leads to a token request; otherwise the last stored player overall
 * is auto-logged in. Replies reach AuthenticationHandler as messages: 110 asks for a token, 120
 * delivers it, and 10 or 20 end with an error code. The change-account button hands control to
 * SDKAccountChangeActivity, and two flags stop that result and the login replies from overriding
 * each other.
 */
package com.obtatec.account.sdk.core.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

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
import com.obtatec.account.sdk.itf.constants.ResponseCode;
import com.obtatec.account.sdk.itf.GioneeAccount;
import com.obtatec.account.sdk.itf.listener.LoginResultListener;
import com.obtatec.account.sdk.itf.listener.ResultListener;
import com.obtatec.account.sdk.itf.utils.GioneeUtil;
import com.obtatec.account.sdk.itf.utils.LogUtil;
import com.obtatec.account.sdk.itf.vo.AccountInfoMainRowEntity;
import com.obtatec.account.sdk.itf.vo.LoginInfo;

public class SDKLoginingActivity extends BaseActivity {
	
	/**
	 * Sent with mCreatTime as the token request's minimum stay time, in milliseconds.
	 */
	private static final long ACTIVITY_MIN_SHOW_TIME = 1500;
	/**
	 * Once true, every handler case except default returns at once, so only the result forwarded
	 * by onActivityResult closes the screen.
	 */
	private boolean mClickChangeAccount = false;
	/**
	 * Set by cases 10, 20 and 120; once true, the change-account click is ignored.
	 */
	private boolean mLoginOver = false;						// 点更改账号前是否已经登录完成
	private static final String TAG = "SDKLoginingActivity";
	private PlayerInfoRowEntity mPlayerInfoRowEntity;
	private AccountInfoMainRowEntity mAccountInfoMainRowEntity;
	private Button mChangeAccountBt;
	private TextView mAccount;
	private String mAppid ;
	private boolean mLoginMainAccount = false;//主账号自动认证
	/**
	 * Selects the path that syncs and logs in through GioneeAccount on a background thread.
	 */
	private boolean mGnLoginMainAccount = false;//主账号自动认证
	
	/**
	 * Needs mPlayerInfoRowEntity set; loads the host account row by the player's u, then requests
	 * a token.
	 */
	private void handleAppidLogined() {
		mAccountInfoMainRowEntity = DaoFactory.getAccountInfoMainDao().getAccountHostInfo(mPlayerInfoRowEntity.getU());
		getToken();
	}
	
	/**
	 * Used when no player is linked to this app id: falls back to the last player stored without
	 * an app id filter. With none, the screen closes with the default RESULT_CANCELED.
	 */
	private void handleAppidUnlogin() {
		mPlayerInfoRowEntity = DaoFactory.getAccountInfoMainDao().getLastPlayerInfo();
		if (mPlayerInfoRowEntity == null) {
			finish();
			return;
		}
		mAccountInfoMainRowEntity = DaoFactory.getAccountInfoMainDao().getAccountHostInfo(mPlayerInfoRowEntity.getU());
		gspLogin();
	}


	/**
	 * The empty body consumes the back key, so the screen closes only through finish calls in this
	 * class.
	 */
	@Override
	public void onBackPressed() {
	}

	@Override
	protected boolean hasSelfTheme() {
		return true;
	}

	private void gspLogin() {
		// The stored passkey is decoded before it goes into the request.
		GSPAutoLoginHttpParVo mGSPAutoLoginHttpParVo = new GSPAutoLoginHttpParVo(mAppid, mAccountInfoMainRowEntity.getU(), PassKeyUtil.decodePasskey(mAccountInfoMainRowEntity.getPk()), mChannel);
		mGSPAutoLoginHttpParVo.setHost(false);
		CommandManager.gspAutoLogin(mActivityName, mGSPAutoLoginHttpParVo);
	}

	private void getToken() {
		// Start time and minimum stay time go into the request along with the decoded passkey and
		// u.
		GetTokenHttpParVo tokenCommandVo = new GetTokenHttpParVo(mAppid, null);
		tokenCommandVo.setPk(PassKeyUtil.decodePasskey(mAccountInfoMainRowEntity.getPk()));
		tokenCommandVo.setU(mAccountInfoMainRowEntity.getU());
		tokenCommandVo.setStartTime(mCreatTime);
		tokenCommandVo.setMinStayTime(ACTIVITY_MIN_SHOW_TIME);
		CommandManager.getToken(mActivityName, tokenCommandVo);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Asks HandlerManager to drop the last message kept under this tag.
		HandlerManager.removeLastMessage(TAG);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN); 
		setContentView(ResourceUtil.getLayoutId(this,"gn_account_sdk_logining_layout"));
		mActivityName = TAG;
		mAppid = getIntent().getStringExtra("app_id");
		mLoginMainAccount = getIntent().getBooleanExtra("login_main_account", false);
		mGnLoginMainAccount = getIntent().getBooleanExtra("gn_login_main_account", false);
		
		// Assigned before any request below is issued.
		mHandler = new AuthenticationHandler();
		
		mChangeAccountBt = (Button) findViewById(ResourceUtil.getId(this,"change_account_bt"));
		mAccount = (TextView) findViewById(ResourceUtil.getId(this,"account"));
		mChangeAccountBt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mLoginOver) { // 如果已经登录结束，则无视其他点击事件
					return;
				}
				mClickChangeAccount = true;
				Intent intent = new Intent(SDKLoginingActivity.this, SDKAccountChangeActivity.class);
				intent.putExtra("app_id", mAppid);
				intent.putExtra("channel", mChannel);
				// onActivityResult ignores the request code and forwards any result.
				startActivityForResult(intent, 1);
			}
		});

		// The main-account path hides the change-account button.
		if (mLoginMainAccount) {
			mPlayerInfoRowEntity = DaoFactory.getAccountInfoMainDao().getPlayerInfo(GNAccountSDKApplication.getInstance().getUser_id(), mAppid);
			mChangeAccountBt.setVisibility(View.GONE);
		}else if (mGnLoginMainAccount) {
			// Waits one second, syncs the main account, then logs it in. Conversion errors, sync
			// failure, login error or cancel all close the screen without setting a result.
			new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						Thread.sleep(1000);
					} catch (InterruptedException e) {
						// NO-OP
					}
					final GioneeAccount gioneeAccount = GioneeAccount.getInstance(getApplicationContext());
					gioneeAccount.syncMainAccount(getApplicationContext(), mAppid, new ResultListener() {
						@Override
						public void onSuccess(Object obj) {
							gioneeAccount.loginMainAccount(SDKLoginingActivity.this, mAppid, new LoginResultListener() {
								@Override
								public void onSucess(Object obj) {
									LoginInfo info;
									try {
										info = GioneeUtil.getTnLoginInfo(obj);
									} catch (Exception e) {
										finish();
										return;
									}
									setResult(Activity.RESULT_OK, getResultIntent(info));
									finish();
								}
								
								@Override
								public void onError(Object obj) {
									finish();
								}

								@Override
								public void onCancel(Object obj) {
									finish();
								}
							});
						}

						@Override
						public void onFail(Object obj) {
							finish();
						}
					});
				}
			}).start();
			
			// Reads the username off the UI thread, then posts it to the view on the UI thread.
			new Thread(new Runnable() {
				@Override
				public void run() {
					final String userName = GioneeAccount.getInstance(getApplicationContext()).getUsername();
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							mAccount.setText(userName);
						}
					});
				}
			}).start();
			
			mChangeAccountBt.setVisibility(View.GONE);
			StatisticsManager.getInstance().addStatisticsByAuthorizationPage(mAppid);
			// Returns early and skips the player lookup and login below.
			return;
		} else {
			mPlayerInfoRowEntity = DaoFactory.getAccountInfoMainDao().getLastPlayerInfo(mAppid);
		}
		// The unlogin path may close the screen before any host row is loaded.
		if (mPlayerInfoRowEntity == null) {
			handleAppidUnlogin();
		} else {
			handleAppidLogined();
		}
		// Guards against that case.
		if (mAccountInfoMainRowEntity != null) {
			mAccount.setText(mAccountInfoMainRowEntity.getTn());
		}
		StatisticsManager.getInstance().addStatisticsByAuthorizationPage(mAppid);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Passes on whatever the change-account screen returned, including a cancel with null
		// data.
		setResult(resultCode, data);
		finish();
	}
	
	class AuthenticationHandler extends Handler{
		@Override
		public void handleMessage(Message msg){
			// Updates the error code from every message before it is dispatched.
			mSdkErrorCode = SdkStaticsAssistant.getLoginErrorCode(msg, mSdkErrorCode);
			LogUtil.i(TAG, "handleMessage() msg.what=" + msg.what);
			int what = msg.what;
			Bundle data = msg.getData();
			String errorInfo;
			if (data.getString("info") == null) {
				errorInfo = getResources().getString(ResourceUtil.getStringId("gn_account_unusual"));
			} else {
				errorInfo = data.getString("info");
			}
			switch(what){
				case 10:
				case 20:
					if ( mClickChangeAccount) { // 如果已更改账号。直接返回
						return;
					}
					// 收到需要删除appid关联关系的后台请求
					if (data.containsKey("r") && data.getInt("r") == ResponseCode.PASSWORD_ERROR) {
						// Only when the reply holds r equal to PASSWORD_ERROR.
						DaoFactory.getAccountInfoMainDao().deletePlayerInfo(mAppid);
					}
					mLoginOver = true;
					// Sets the result from the accumulated error code before closing.
					setSdkErrorCodeResult();
					finish();
					break;
				case 110:
					if (mClickChangeAccount) { // 如果已更改账号。直接返回
						return;
					}
					try {
						// Re-reads the player now linked to this app id and requests a token. Any
						// exception, such as a missing row, closes the screen with no result.
						mPlayerInfoRowEntity = DaoFactory.getAccountInfoMainDao().getLastPlayerInfo(mAppid);
						mAccountInfoMainRowEntity = DaoFactory.getAccountInfoMainDao().getAccountHostInfo(mPlayerInfoRowEntity.getU());
						getToken();
					}catch (Exception e) {
						LogUtil.e(e);
						finish();
					}
					
					break;
				case 120:
					if (mClickChangeAccount) { // 如果已更改账号。直接返回
						return;
					}
					mLoginOver = true;
					String token = data.getString("token");
					// Reloaded only if still null, so a player set by an earlier path is kept.
					if (mPlayerInfoRowEntity == null) {
						mPlayerInfoRowEntity = DaoFactory.getAccountInfoMainDao().getLastPlayerInfo(mAppid);
					}
					// The result carries the host row, the player row and the token.
					setResult(Activity.RESULT_OK, getResultIntent(mAccountInfoMainRowEntity, mPlayerInfoRowEntity, token));
					finish();
					break;
				default:
					// Unknown codes are only logged, and the screen stays open.
					LogUtil.e(TAG, "handleMessage() error");
			}
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
