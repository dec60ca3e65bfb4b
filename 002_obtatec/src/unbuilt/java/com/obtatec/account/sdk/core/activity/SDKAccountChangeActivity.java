/*
 * Runs an account-switch screen: the user picks a remembered phone number or types a number and
 * password. The screen then sends a login request through CommandManager, or an auto-login with
 * the stored passkey for a remembered account. Replies arrive as Messages on LoginHandler, which
 * drives the captcha image, error toasts, the token request after login and the JSON result Intent
 * returned before finishing. A one-key register path checks network, SMS ability and SIM state,
 * picks a SIM slot and sends the request; its outcome is shown by showRegisterResultDialog.
 * setWaitingState and removeWaitingState bracket login and register requests by disabling and
 * restoring the inputs.
 */
package com.obtatec.account.sdk.core.activity;

import android.annotation.SuppressLint;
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.obtatec.account.sdk.core.constants.AccountConstants;
import com.obtatec.account.sdk.core.db.DaoFactory;
import com.obtatec.account.sdk.core.db.accountinfo.vo.PlayerInfoRowEntity;
import com.obtatec.account.sdk.core.dialog.CustomDialog;
import com.obtatec.account.sdk.core.emun.CurrentLoginAccount;
import com.obtatec.account.sdk.core.inferface.BackOnClickListener;
import com.obtatec.account.sdk.core.inferface.CheckGvCodeInterface;
import com.obtatec.account.sdk.core.inferface.impl.CommonCheckGvCode;
import com.obtatec.account.sdk.core.manager.ActivityStateManager;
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
import com.obtatec.account.sdk.utils.LogUtil;
import com.obtatec.account.sdk.vo.AccountInfoMainRowEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SDKAccountChangeActivity extends BaseActivity {

	private static final String TAG = "AccountChangeActivity";

	protected MyAutoCompleteTextView mUsernameActv;

	/**
	 * These two fields are only declared; no code in this class reads them.
	 */
	private boolean mIsCilckChangeAccount;
	protected ImageView mChangAccountBt;
	private ArrayAdapter<String> arrayAdapter;
	private SharedPreferences mSharedPreferences;
	

	private RelativeLayout mAuthCodeLayout;

	private Button mFillWidthLoginBtn;
	private EditText mPasswordEt;
	private EditText mAuthCodeInputEt;
	private TextView mForgetPasswordBt;
	private Button mRegisterBtn;

	private TextView mRefreshGVCTv;
	private ProgressBar mAuthCodePb;
	private ProgressBar mFillWidthLoginWaitingPb;
	private ProgressBar mRegisterWaitingPb;

	/**
	 * Captcha id and captcha type sent with the next password login. mVid is filled when a captcha
	 * image arrives (message 180) and cleared right after each login request is sent, so a captcha
	 * id is used for only one attempt.
	 */
	private String mVid;
	private String mVty;
	private ImageView mAuthCodeIv;

	/**
	 * Decides whether the captcha input is acceptable before a password login is sent; onLogin
	 * does nothing further when it returns false.
	 */
	private CheckGvCodeInterface mCheckGvCodeInterface = new CommonCheckGvCode();
	private CustomDialog selectSimDialog;
	private AlertDialog loginDialog;
	private ProgressDialog snsLoginingDialog;

	private CustomDialog mDialog;

	private static final String ALLOW_NEW_ACCOUNT_LOGIN = "allow_new_account_login";
	private String mAppid;
	/**
	 * Phone numbers of stored accounts with host 0 and a non-empty number, offered in the username
	 * drop-down.
	 */
	ArrayList<String> mMemoryDate;
	AccountInfoMainRowEntity mAccountInfoMainRowEntity;
	/**
	 * Message codes the fake-typing thread posts to mHandler. They are kept apart from the server
	 * reply codes (0, 10, 20, 80, 100, 101, 110, 120, 180) that LoginHandler also switches on.
	 */
	protected static final int INPUT_EDITE_TEXT = 300;
	protected static final int IDENTIFIED_FINISH = 400;
	/**
	 * These counts are compared with mReadySimcardCount in register(). NO_SIMCARD also serves as
	 * the default slot id 0 when one ready SIM is used.
	 */
	private static final int ONE_SIMCARD = 1;
	private static final int DOUBLE_SIMCARD = 2;
	private static final int NO_SIMCARD = 0;
	private static final String SIM_NAME = "simName";
	private static final String SIM_ID = "simId";
	/**
	 * SIM info objects from GnSDKCommonUtils.getSimList; list positions match the rows of the SIM
	 * choice dialog.
	 */
	private List<Object> mSimList;
	/**
	 * Number of slots whose radio is on and whose state is SIM_STATE_READY. It is set by
	 * checkSimState and read by register, so register must always run after a fresh checkSimState,
	 * as both callers do.
	 */
	private int mReadySimcardCount;
	private CustomDialog mManualRegisterDialog;
	/**
	 * Phone number of the last login attempt. Message 110 uses it to find the stored account to
	 * fetch a token for, and falls back to the last player record when it is empty.
	 */
	private String mLoginTn;

	/**
	 * Fills the username drop-down from stored accounts and makes picking an entry start an
	 * auto-login with that account's stored passkey instead of a typed password.
	 */
	private void initUsernameActv() {
		mUsernameActv = (MyAutoCompleteTextView) findViewById(
				ResourceUtil.getId(SDKAccountChangeActivity.this, "username_ll"))
				.findViewById(ResourceUtil.getId(SDKAccountChangeActivity.this, "tn_edittext_actv"));
		mMemoryDate = new ArrayList<String>();
		final List<AccountInfoMainRowEntity> list = DaoFactory.getAccountInfoMainDao().getAccountHostInfos();

		for (AccountInfoMainRowEntity AccountInfoMainRowEntity1 : list) {
			if (!TextUtils.isEmpty(AccountInfoMainRowEntity1.getTn())
					&& AccountInfoMainRowEntity1.getHost().intValue() == 0) {
				mMemoryDate.add(AccountInfoMainRowEntity1.getTn());
			}
		}

		// With no remembered numbers no adapter is set, so the change-account arrow shows an empty
		// drop-down.
		if (mMemoryDate.size() != 0) {
			arrayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,
					mMemoryDate.toArray(new String[mMemoryDate.size()]));
			mUsernameActv.setAdapter(arrayAdapter);
		}

		// A threshold of 100 typed characters means suggestions in practice appear only through
		// showDropDown from the change-account arrow, not while typing.
		mUsernameActv.setThreshold(100);
		mUsernameActv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				//"自动登陆"
				String pickedTn = (String) parent.getItemAtPosition(position);
				// Finds the first stored host-0 entity with the picked number. If none matches,
				// the previously held entity is kept.
				for (AccountInfoMainRowEntity entity : list) {
					if (pickedTn.equals(entity.getTn()) && entity.getHost().intValue() == 0) {
						mAccountInfoMainRowEntity = entity;
						break;
					}
				}
				LogUtil.e((Object) mAccountInfoMainRowEntity);

				setEnabledFalse();

				// The password field is cleared and then filled with asterisks by the thread
				// below; the real credential is the stored passkey, not this text.
				mPasswordEt.setText("");
				// The background thread posts through mHandler so the text changes run on the main
				// thread. There are 9 rounds of 70 ms sleep plus one INPUT_EDITE_TEXT each, with
				// an extra 500 ms after the 8th: 9 asterisks over about 1.13 s, then
				// IDENTIFIED_FINISH.
				new Thread(new Runnable() {
					@Override
					public void run() {
						int count = 0;

						while (count < 9) {
							count++;
							try {
								Thread.sleep(70);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}

							mHandler.sendEmptyMessage(INPUT_EDITE_TEXT);
							if (count == 8) {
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

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The handler must exist before any request is sent, since CommandManager calls and the
		// typing thread both deliver results to it.
		mHandler = new LoginHandler();
		mActivityName = TAG;
		mSharedPreferences = mApp.getContext().getSharedPreferences(GNAccountSDKApplication.getInstance().getSpName(),
				Context.MODE_PRIVATE);
		// If the custom action bar cannot be set up, the screen shows a generic error toast and
		// closes before any views are built; the return skips initView.
		try {
			Utils.initCustomActionBar(getActionBar(), ResourceUtil.getStringId("gn_account_change_account"), this,
					new BackOnClickListener() {

						@Override
						public void onClick() {
							onBack();
						}
					});
		} catch (Exception e) {
			ToastEnumUtil.builder.displayShort(ResourceUtil.getStringId("gn_account_unusual"));
			finish();
			return;
		}
		// App id from the launching Intent; it is sent with every login, token and statistics call
		// and keys the player-info lookups.
		mAppid = getIntent().getStringExtra("app_id");
		initView();
		StatisticsManager.getInstance().addStatisticsByChangeAccountPage(mAppid);
	}

	/**
	 * Same disabling as setWaitingState but without showing a progress bar; used while the fake
	 * typing runs.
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
	 * Maps a register reply code r to a dialog case for showRegisterResultDialog. For example, r
	 * 1100 gives 3 (the account-exists dialog with auto-login), 1103 gives 2, and any other r
	 * gives 4; both 2 and 4 open the manual register dialog.
	 */
	public int getNotificationMessageByR(int code) {
		switch (code) {
		case 1100:
			return 3;
		case 1103:
			return 2;
		default:
			return 4;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Unregisters this screen's handler key while it is not in front.
		HandlerManager.removeHandler(mActivityName);
		ActivityStateManager.getInstance().removeResumedActivity(TAG);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Each open dialog is dismissed so none stays attached to a destroyed window, which
		// Android reports as a leaked window.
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
		ActivityStateManager.getInstance().setResumedActivity(TAG, this);
	}

	/**
	 * Builds the result JSON by string concatenation, only when the app status is LOGIN; otherwise
	 * it returns null. Each optional part opens with a closing quote for the previous value, so
	 * the final "\"}" closes the last one.
	 */
	private Intent getResultIntent() {
		LogUtil.i(TAG, "getResultIntent()");
		Intent resultIntent = null;
		String result = null;
		AccountStatus status = mApp.getStatus();
		String user_id = mApp.getUser_id();
		String tel_no = mApp.getUsername();
		String accountType = null;
		String nickName = null;
		if (mApp.getmCurrentLoginAccount() != null) {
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
		// Example: user id u1, type qq, no phone number, nickname n gives
		// {"status":"login","user_id":"u1","account_type":"qq","nick_name":"n"}.
		if (AccountStatus.LOGIN == status) {
			result = "{\"status\":\"login\",\"user_id\":\"" + user_id + "\",\"account_type\":\"" + accountType;
			if (tel_no != null) {

				result += "\",\"tel_no\":\"" + tel_no;
			}
			if (CurrentLoginAccount.GIONEE != mApp.getmCurrentLoginAccount()) {
				result += "\",\"nick_name\":\"" + nickName;
			}
			result += "\"}";
			resultIntent = new Intent();
			resultIntent.putExtra("accountStatus", result);
			LogUtil.i(TAG, "accountStatus = " + result);
		}
		return resultIntent;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Only touches that no child view consumed reach here, so lifting a finger on empty space
		// hides the keyboard.
		if (MotionEvent.ACTION_UP == event.getAction()) {
			closeKeyboard();
		}
		return super.onTouchEvent(event);
	}

	@Override
	public void onBackPressed() {
		onBack();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		LogUtil.i(TAG, "resultCode=" + resultCode);
		// A child screen returning request 998 with result 101 hands back a phone number and
		// password. They are logged in at once with no captcha code and also copied into the input
		// fields.
		if (requestCode == 998
				&& resultCode == 101) {
			String tn = data.getStringExtra("tel_no");
			String password = data.getStringExtra("password");
			login(tn, password, null);
			setTn(tn);
			setPassword(password);
			return;
		}
		Intent resultIntent = null;
		String result = null;
		// -1 is Activity.RESULT_OK. When the app is already logged in, a shorter result JSON
		// without account type is returned and the screen closes.
		if (-1 == resultCode) {
			AccountStatus status = mApp.getStatus();
			String user_id = mApp.getUser_id();
			String tel_no = mApp.getUsername();

			if (AccountStatus.LOGIN == status) {
				result = "{\"status\":\"login\",\"user_id\":\"" + user_id + "\",\"tel_no\":\"" + tel_no + "\"}";
				LogUtil.i(TAG, result);
				resultIntent = new Intent();
				resultIntent.putExtra("accountStatus", result);
				setResult(RESULT_OK, resultIntent);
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
		// The error code collected from handler messages is set as the caller's result before
		// closing, so a back press still reports the last outcome.
		setSdkErrorCodeResult();// 设置返回给调用方的Result

		finish();
	}

	/**
	 * Undoes setWaitingState: re-enables the inputs, hides both progress bars and lets the login
	 * dialog be cancelled again.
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
		// The indeterminate progress call is wrapped so that a window that cannot show it does not
		// stop the restore.
		try {
			setProgressBarIndeterminateVisibility(false);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void setPasswordEtText(String text) {
		mPasswordEt.setText(text);
	}

	/**
	 * Sends a password login. A missing captcha type falls back to "vtext", and setHost(false) is
	 * set on the request. The reply arrives on LoginHandler under this screen's tag.
	 */
	public void login(String accounts, String password, String gvCode_text) {
		setWaitingState(mFillWidthLoginWaitingPb);
		GSPLoginHttpParVo loginHttpParVo = new GSPLoginHttpParVo(mAppid, mVid,
				mVty == null ? "vtext" : mVty, gvCode_text, password, accounts, mChannel);
		loginHttpParVo.setHost(false);
		CommandManager.gspLogin(TAG, loginHttpParVo);
		mFillWidthLoginBtn.setText(ResourceUtil.getStringId("gn_account_logining_prompt"));
	}

	/**
	 * Locks every input while a request is in flight, so the user cannot start a second login or
	 * register. The given bar, if not null, is shown until removeWaitingState hides it.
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

		if (progressBar != null)
			progressBar.setVisibility(View.VISIBLE);
	}

	public void setTn(String tn) {
		mUsernameActv.setText(tn);
	}

	public void setPassword(String password) {
		mPasswordEt.setText(password);
	}

	public void setVty(String vty) {
		mVty = vty;
	}

	public int getAuthCodeLayoutVisibility() {
		return mAuthCodeLayout.getVisibility();
	}

	public String getVty() {
		return mVty;
	}

	/**
	 * If setting the visibility throws, the captcha block is hidden as a fallback.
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

	public void setAuthCodeIv(Bitmap bitmap) {
		mAuthCodeIv.setImageBitmap(bitmap);
	}

	public void showErrorInfo(String info) {

	}

	private void dismissLoginDialog() {
		if (loginDialog != null) {
			loginDialog.dismiss();
		}
	}

	@SuppressWarnings("unused")
	private void cancelLoginDialog() {
		if (loginDialog != null) {
			loginDialog.cancel();
		}
	}

	/**
	 * Logs in with a stored user id and encoded passkey, which is decoded before sending; no
	 * password or captcha is involved.
	 */
	public void autoLogin(String u, String encodedPk) {

		GSPAutoLoginHttpParVo gspAutoLoginHttpParVo = new GSPAutoLoginHttpParVo(mAppid, u,
				PassKeyUtil.decodePasskey(encodedPk), mChannel);
		gspAutoLoginHttpParVo.setHost(false);
		CommandManager.gspAutoLogin(mActivityName, gspAutoLoginHttpParVo);
		setWaitingState(mFillWidthLoginWaitingPb);
		mFillWidthLoginBtn.setText(ResourceUtil.getStringId("gn_account_logining_prompt"));
	}

	public void switchAction(boolean isEnable) {
		mUsernameActv.setEnabled(isEnable);
		mPasswordEt.setEnabled(isEnable);
		mForgetPasswordBt.setEnabled(isEnable);
		mRefreshGVCTv.setEnabled(isEnable);
		mAuthCodeInputEt.setEnabled(isEnable);
		if (loginDialog != null) {
			loginDialog.setCancelable(isEnable);
		}
	}

	/**
	 * Handles every reply for this screen on the main thread. It first records an SDK error code
	 * from the message and reads an "info" text, falling back to a generic error string when
	 * absent. Any exception inside a case is caught and the buttons and inputs are restored.
	 */
	@SuppressLint("HandlerLeak")
	class LoginHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			try {
				mSdkErrorCode = SdkStaticsAssistant.getLoginErrorCode(msg, mSdkErrorCode);
				LogUtil.i(TAG, "handleMessage() msg.what=" + msg.what);
				int what = msg.what;
				Bundle bundle = msg.getData();
				boolean containsVmt = bundle.containsKey("vmt");
				boolean contantsVda = bundle.containsKey("vda");
				String info = null;
				info = bundle.getString("info");
				if (info == null) {
					info = getResources().getString(
							ResourceUtil.getStringId(SDKAccountChangeActivity.this, "gn_account_unusual"));
				}

				switch (what) {

				// Login failure. Known error texts are matched by comparing the info string with
				// localized resources. A wrong password clears the field. A captcha error while no
				// captcha is shown is reported as a risky account.
				case 10:
					removeWaitingState();
					mFillWidthLoginBtn.setText(ResourceUtil.getStringId(SDKAccountChangeActivity.this,
							"gn_account_login_button"));
					if (getResources()
							.getString(ResourceUtil.getStringId(SDKAccountChangeActivity.this,
									"gn_account_error_account_or_pwd")).equals(info)) {
						setPasswordEtText("");
						mApp.showToast(info);
					} else if (getResources()
							.getString(ResourceUtil.getStringId(SDKAccountChangeActivity.this,
									"gn_account_error_auth_code")).equals(info)) {
						if (getAuthCodeLayoutVisibility() == View.VISIBLE) {
							mApp.showToast(info);
						} else {
							mApp.showToast(ResourceUtil.getStringId("gn_account_risk_account"));
						}
					} else {
						mApp.showToast(info);
					}
					// A vmt key means the server wants a captcha. The captcha type is updated if
					// sent, with "vtext" as fallback, and a new captcha image is requested,
					// showing its spinner meanwhile.
					if (containsVmt) {
						if (bundle.containsKey("vty")) {
							String vty = bundle.getString("vty");
							setVty(vty);
						}
						String vty = "";
						if (getVty() == null) {
							vty = "vtext";
						} else {
							vty = getVty();
						}
						gettingAuthPic();
						CommandManager.refreshGVC(mActivityName, new RefreshGVCHttpParVo(vty));
					} else {
						setAuthCodeLayoutGone();
					}
					// Reply code 1011 removes the stored player info for this app id.
					if (bundle.containsKey("r") && bundle.getInt("r") == 1011) {
						DaoFactory.getAccountInfoMainDao().deletePlayerInfo(mAppid);
					}
					break;
				case 20:
					removeWaitingState();
					mApp.showToast(info);
					mFillWidthLoginBtn.setText(ResourceUtil.getStringId(SDKAccountChangeActivity.this,
							"gn_account_login_button"));
					if (bundle.containsKey("r") && bundle.getInt("r") == 1011) {
						DaoFactory.getAccountInfoMainDao().deletePlayerInfo(mAppid);
					}
					break;

				// Captcha image reply: the vda value is Base64 image data decoded into a Bitmap.
				// Its vid is kept for the next login, and the old captcha input is cleared.
				case 180:
					removeWaitingState();
					if (contantsVda) {
						setAuthCodeLayoutVisibility(View.VISIBLE);
						getAuthPicSucess();
						setAuthCodeInputEtText("");
						String gvCode = bundle.getString("vda");
						String vid = bundle.getString("vid");
						setVid(vid);
						byte[] gvCodeData = Base64.decode(gvCode, Base64.DEFAULT);
						Bitmap gvCodeBitmap = BitmapFactory.decodeByteArray(gvCodeData, 0, gvCodeData.length);
						setAuthCodeIv(gvCodeBitmap);
					}
					break;
				// Login success. The stored account is found by the typed number, or by the last
				// player record when none was typed. A statistics upload task (task 20) is started
				// and a token is requested with the account's decoded passkey. The phone-wide
				// auto-login runs only if the account is not logged in yet.
				case 110:
					if (TextUtils.isEmpty(mLoginTn)) {
						PlayerInfoRowEntity playerInfoRowEntity = DaoFactory.getAccountInfoMainDao()
								.getLastPlayerInfo();
						mAccountInfoMainRowEntity = DaoFactory.getAccountInfoMainDao()
								.getAccountHostInfo(playerInfoRowEntity.getU());
					} else {
						mAccountInfoMainRowEntity = DaoFactory.getAccountInfoMainDao()
								.getAccountHostInfoByTn(mLoginTn);
					}
					Intent uploadDataStatIntent = new Intent(SDKAccountChangeActivity.this, AccountService.class);
					uploadDataStatIntent.putExtra("task", 20);
					startService(uploadDataStatIntent);

					GetTokenHttpParVo getTokenHttpParVo = new GetTokenHttpParVo(mAppid, mAccountInfoMainRowEntity.getU(),
							PassKeyUtil.decodePasskey(mAccountInfoMainRowEntity.getPk()));
					CommandManager.getToken(mActivityName, getTokenHttpParVo);

					if (!GioneeAccount.getInstance(getApplicationContext()).isAccountLogin()) {
						GioneeAccount.getInstance(getApplicationContext()).callPhoneAutoLoginTask(
								getApplicationContext(), mAccountInfoMainRowEntity.getU(),
								PassKeyUtil.decodePasskey(mAccountInfoMainRowEntity.getPk()));
					}

					break;
					
				case 101:
					removeWaitingState();
					ToastEnumUtil.builder.displayLong(ResourceUtil
							.getStringId("gn_account_sms_send_ok_please_wait"));
					break;

				// Register failure. A dialog case is taken from notificationMessage when present,
				// else derived from r by getNotificationMessageByR; u and pk are passed so the
				// account-exists dialog can auto-login.
				case 0:
					registerButtonSetDefaultText();
					int notificationMessage;
					if (bundle.containsKey("notificationMessage")) {
						notificationMessage = bundle.getInt("notificationMessage");
					} else {
						int r = bundle.getInt("r");
						notificationMessage = getNotificationMessageByR(r);
					}
					removeWaitingState();
					showRegisterResultDialog(notificationMessage, null, bundle.getString("u"), bundle.getString("pk"),
							null);
					break;
				// Register success: the new number and password go to the dialog, whose confirm
				// button logs in with them.
				case 100:
					LogUtil.i(TAG, "REGISTER_SUCCESS");
					registerButtonSetDefaultText();
					notificationMessage = bundle.getInt("notificationMessage");
					String password = bundle.getString("password");
					String tn = bundle.getString("tn");
					removeWaitingState();
					showRegisterResultDialog(notificationMessage, password, null, null, tn);
					break;
				case 80:
					removeWaitingState();
					String failReason = bundle.getString("info");
					Toast.makeText(getApplication(), failReason, Toast.LENGTH_SHORT).show();
					break;
				// Token reply: the result Intent is built from the stored account entity, the last
				// player info for this app id and the received token, then the screen closes.
				case 120:
					removeWaitingState();
					mAccountInfoMainRowEntity.getU();
					PlayerInfoRowEntity playerInfoRowEntity2 = DaoFactory.getAccountInfoMainDao()
							.getLastPlayerInfo(mAppid);
					String token2 = bundle.getString("token");

					setResult(RESULT_OK, getResultIntent(mAccountInfoMainRowEntity, playerInfoRowEntity2, token2));
					finish();
					break;
					
				// Each fake-typing tick adds one asterisk and keeps the login button disabled.
				case INPUT_EDITE_TEXT:
					mPasswordEt.setText(mPasswordEt.getText() + "*");
					mFillWidthLoginBtn.setEnabled(false);
					break;

				// After the fake typing, the shown number is kept as mLoginTn so message 110 can
				// find this account, then auto-login uses the entity chosen in the drop-down.
				case IDENTIFIED_FINISH:
					mLoginTn = mUsernameActv.getText().toString().trim();
					
					String u3 = mAccountInfoMainRowEntity.getU();
					String pk = mAccountInfoMainRowEntity.getPk();
					autoLogin(u3, pk);

					StatisticsManager.getInstance().clickLoginButon(mAppid);
					break;
				default:
					LogUtil.e(TAG, "handleMessage() error");
					break;
				}
			} catch (Exception e) {
				try {
					registerButtonSetDefaultText();
					mFillWidthLoginBtn.setText(ResourceUtil.getStringId(SDKAccountChangeActivity.this,
							"gn_account_login_button"));
					removeWaitingState();
					LogUtil.e(e);
				} catch (Exception e1) {
					LogUtil.e(e1);
				}
			}
		}
	}

	private void openBrowser(String url) {
		Uri uri = Uri.parse(url);
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		startActivity(intent);
	}

	@Override
	public void onClick(View v) {
		
	};

	private void refreshGvc() {
		CommandManager.refreshGVC(mActivityName, new RefreshGVCHttpParVo("vtext"));
	}

	/**
	 * Inflates the layout and wires the buttons. The username field and change-account arrow must
	 * be found before initUsernameActv, and the password and captcha fields before any drop-down
	 * pick, since the pick handler uses them.
	 */
	public void initView() {
		setContentView(ResourceUtil.getLayoutId("gn_account_sdk_account_change"));

		mFillWidthLoginBtn = (Button) findViewById(ResourceUtil.getId("fill_width_login_button"));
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
				GnSDKCommonUtils.openForgetPasswordWeb(SDKAccountChangeActivity.this);// 打开忘记密码网页

			}
		});

		mRegisterBtn = (Button) findViewById(ResourceUtil.getId("register_bt"));

		mRegisterBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// One-key register runs these checks in order: network, then whether SMS can be
				// sent (otherwise the SMS register view opens), then SIM state; register runs only
				// after all pass.
				StatisticsManager.getInstance().clickOneKeyRegister(mAppid);
				// 检查网络状态
				boolean hasNetwork = Utils.isNetworkConnected();
				if (!hasNetwork) {
					Utils.handleNoNetWork();
					DataStatisticsUtils.record(mSharedPreferences, "stat_register_fail_no_network");
					return;
				}
				if (GnSDKCommonUtils.canNotSendSms(getApplicationContext())) {
					GnSDKCommonUtils.openSmsDownRegisterView(getApplicationContext());
					return;
				}
				// 检查sim卡
				if (!checkSimState()) {
					return;
				}

				register();

			}
		});

		mPasswordEt = (EditText) findViewById(ResourceUtil.getId("password_edittext"));
		Utils.setPasswordEtRawInputType(mPasswordEt);

		mAuthCodeInputEt = (EditText) findViewById(ResourceUtil.getId("auth_code_input_et"));
		// The captcha input starts hidden and is shown only when a captcha image arrives.
		mAuthCodeInputEt.setVisibility(View.INVISIBLE);

		mRefreshGVCTv = (TextView) findViewById(ResourceUtil.getId("auth_code_change_tv"));
		// Tapping the refresh text shows the captcha spinner and requests a new image of type
		// "vtext".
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

		mUsernameActv = (MyAutoCompleteTextView) findViewById(
				ResourceUtil.getId("username_ll"))
				.findViewById(ResourceUtil.getId("tn_edittext_actv"));
		mChangAccountBt = (ImageView) findViewById(
				ResourceUtil.getId("username_ll"))
				.findViewById(ResourceUtil.getId("change_account_bt"));
		mFillWidthLoginWaitingPb = (ProgressBar) findViewById(ResourceUtil.getId("fill_width_wait_pb"));
		mRegisterWaitingPb = (ProgressBar) findViewById(ResourceUtil.getId("register_wait_pb"));
		initUsernameActv();

		mChangAccountBt.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mUsernameActv.showDropDown();
			}
		});
		// The keyboard is opened once the views are ready.
		showSoftKeyboard();

	}

	private void gettingAuthPic() {
		mAuthCodePb.setVisibility(View.VISIBLE);
		mAuthCodeIv.setVisibility(View.GONE);
	}

	private void getAuthPicSucess() {
		mAuthCodePb.setVisibility(View.GONE);
		mAuthCodeIv.setVisibility(View.VISIBLE);
	}

	/**
	 * @return 检测sim卡的状态,如果sim卡存在并且状态正常,返回true.<br>
	 *         如果sim卡不存在或状态异常, 返回false,并执行相应的提示操作.
	 */
	@SuppressLint("NewApi")
	@SuppressWarnings({ "unused", "deprecation" })
	private boolean checkSimState() {
		// Both slots start at 1, which equals TelephonyManager.SIM_STATE_ABSENT, so a slot that is
		// never read counts as absent below.
		int simState = ONE_SIMCARD;
		int simState2 = ONE_SIMCARD;
		boolean simStateIsRadioOn = false;
		boolean simStateIsRadioOn2 = false;
		TelephonyManager tm = (TelephonyManager) mApp.getContext().getSystemService(Context.TELEPHONY_SERVICE);
		int isDoubleSim = 1;
		// getSimCount may throw or raise an Error on some devices; the count then stays 1 and the
		// single-SIM path is used.
		try {
			isDoubleSim = GnSDKCommonUtils.getSimCount(tm);
		} catch (Exception e) {
			e.printStackTrace();
		} catch(Error e) {
			e.printStackTrace();
		}
		LogUtil.e("isDoubleSim = " + isDoubleSim);
		// On two-SIM devices each listed SIM is read by its slot id and subscription; when the
		// list is empty, slots 0 and 1 are read directly and neither radio flag is set.
		if (isDoubleSim == DOUBLE_SIMCARD) {
			mSimList = GnSDKCommonUtils.getSimList();

			if (mSimList.size() != 0) {
				for (int i = 0; i < mSimList.size(); i++) {

					if (i == 0) {
						simState = GnSDKCommonUtils.getSimState(tm, GnSDKCommonUtils.getSlotId(mSimList.get(0)));
						simStateIsRadioOn = GnSDKCommonUtils.isRadioOnForSubscriber(Long.parseLong(""+GnSDKCommonUtils.getSubId(mSimList.get(0))));
					} else if (i == 1) {
						simState2 = GnSDKCommonUtils.getSimState(tm,
								GnSDKCommonUtils.getSlotId(mSimList.get(1)));
						simStateIsRadioOn2 = GnSDKCommonUtils.isRadioOnForSubscriber(Long.parseLong(""+GnSDKCommonUtils.getSubId(mSimList.get(1))));

					} else {
						LogUtil.e("卡数量异常");
					}

				}
			} else {
				simState = GnSDKCommonUtils.getSimState(tm, 0);
				simState2 = GnSDKCommonUtils.getSimState(tm, 1);
			}

		} else {
			// Single SIM: only the first slot's state and radio flag are set, so at most one ready
			// SIM can be counted.
			simState = tm.getSimState();
			simStateIsRadioOn = GnSDKCommonUtils.isRadioOn();
		}

		// Example: slot 0 ready with radio on, slot 1 absent gives a count of 1 and returns true.
		mReadySimcardCount = 0;
		if (simStateIsRadioOn && TelephonyManager.SIM_STATE_READY == simState) {
			mReadySimcardCount++;
		}
		
		if (simStateIsRadioOn2 && TelephonyManager.SIM_STATE_READY == simState2) {
			mReadySimcardCount++;
		}

		if (mReadySimcardCount > 0) {
			LogUtil.i(TAG, "有sim卡");
			return true;

		} else
		if (Utils.isAirplaneMode(this)) {
			ToastEnumUtil.builder.displayShort(ResourceUtil.getStringId("gn_account_airplaneMode_cannot_register"));
			LogUtil.i(TAG, "飞行模式");
			DataStatisticsUtils.record(mSharedPreferences,
					"stat_register_fail_simcard_airplane_mode");
			return false;
		} else if ((simState == TelephonyManager.SIM_STATE_UNKNOWN || simState == TelephonyManager.SIM_STATE_ABSENT)
				&& (simState2 == TelephonyManager.SIM_STATE_UNKNOWN || simState2 == TelephonyManager.SIM_STATE_ABSENT)) {

			LogUtil.i(TAG, "一张sim卡都没有");
			GnSDKCommonUtils.openSmsDownRegisterView(getApplicationContext());

			return false;
		} else {
			if (simStateIsRadioOn || simStateIsRadioOn2) {
				showErrorInfo(getString(ResourceUtil.getStringId("gn_account_sim_state_unknown")));
				LogUtil.i(TAG, "有sim卡，但sim卡状态异常");
				DataStatisticsUtils.record(mSharedPreferences,
						"stat_register_fail_simcard_unknow");
				return false;
			} else {
				GnSDKCommonUtils.openSmsDownRegisterView(this);

				return false;
			}
		}
	}
	
	/**
	 * Starts a one-key register for the SIM slot to use. It relies on mReadySimcardCount from the
	 * checkSimState call just before it.
	 */
	private void register() {
		
		//1.检查注册cd
		if (AccountService.isRegistering()) {
			ToastEnumUtil.builder.displayShort(ResourceUtil.getStringId("gn_account_registering_please_wait"));
			return;
		}
		
		//2.选择sim卡
		mSimList = GnSDKCommonUtils.getSimList();
		switch (mReadySimcardCount) {//用来判断是否有SIM卡
		case NO_SIMCARD:
			showErrorInfo(getString(ResourceUtil.getStringId("gn_account_not_found_sim_card")));
			break;
			
		case ONE_SIMCARD:
			int simId = NO_SIMCARD;//查看该手机的卡id
			// With one ready SIM, the slot of the last listed SIM whose radio is on is used; if
			// none qualifies, slot 0 is sent.
			for (int i = 0; i < mSimList.size(); i++) {
				Object simInfo = mSimList.get(i);
				if(GnSDKCommonUtils.isRadioOnForSubscriber(Long.parseLong(""+GnSDKCommonUtils.getSubId(simInfo)))){
					simId = GnSDKCommonUtils.getSlotId(simInfo);}
			}

			setWaitingState(mRegisterWaitingPb);
			mRegisterBtn.setText(ResourceUtil.getStringId("gn_account_rigisting"));
			sendService(simId);
			break;
			
		case DOUBLE_SIMCARD:
			List<Map<String, ?>> entries = new ArrayList<Map<String, ?>>();
			// With two ready SIMs, the user chooses. One row (icon, slot id, name) is built for
			// each of the first two SIMs, so row positions match mSimList positions.
			if (isGNSupport) {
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
				// The choice dialog is posted to run after the login dialog has been dismissed.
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
	 * Sends the one-key register request for the given SIM slot; the result comes back to
	 * LoginHandler as message 0 or 100.
	 */
	private void sendService(int simId) {
		GetOneKeyRegisterResultHttpParVo getOneKeyRegisterResultHttpParVo = new GetOneKeyRegisterResultHttpParVo("",
				true);
		getOneKeyRegisterResultHttpParVo.setHost(false);
		CommandManager.oneKeyRegister(TAG, simId, getOneKeyRegisterResultHttpParVo);
	}
	
	/**
	 * Shows the SIM list; tapping a row closes the dialog, locks the inputs and registers through
	 * that row's slot.
	 */
	private void showSelectSimDialog(final SelectSimAdapter adapter, final List<Object> simList) {
		final LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(ResourceUtil.getLayoutId("gn_account_sdk_select_sim_dialog"), null);
		ListView listView = (ListView) layout.findViewById(ResourceUtil.getId("select_sim_dilog_lv"));
		listView.setAdapter(adapter);
		CustomDialog.Builder builder = new CustomDialog.Builder(this);
		builder.setTitle(ResourceUtil.getStringId("gn_account_select_sim"));
		builder.setCancelable(true);
		builder.setContentView(layout);
		final CustomDialog selectSimDialog = builder.create();
		this.selectSimDialog = selectSimDialog;
		selectSimDialog.setCanceledOnTouchOutside(false);
		selectSimDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

			@Override
			public void onCancel(DialogInterface dialog) {
			}
		});
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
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

	 /**
	  * Shows the register outcome. It first hides the keyboard, the login dialog and all
	  * notifications. Cases 2, 4, 5 and 7 open the manual register dialog instead. Case 0 shows
	  * the new number and password with a confirm that logs in. Case 3 offers auto-login when u
	  * and pk are both non-empty. Any other case keeps Retry and Cancel.
	  */
	 public void showRegisterResultDialog(int notificationMsg, final String
	 password, final String u, final String pk, final String tn) {
	 cancelSoftKeyboard();
	 dismissLoginDialog();
	 GnSDKCommonUtils.cancelAllNotification();
	 if (notificationMsg == 2)
	 {
	 showManualRegisterDialog();
	 return;
	 }
	 
	 CustomDialog.Builder customBuilder = new
	 CustomDialog.Builder(this);
	 // These Retry and Cancel buttons stay only for the default case; cases 0 and 3 replace the
	 // positive one and remove the negative one.
	 customBuilder.setPositiveButton(ResourceUtil.getStringId("gn_account_retry"),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						LogUtil.i(TAG, "positiveButton onclick");
						registerButtonClicked();
					}
				});
	 customBuilder.setNegativeButton(ResourceUtil.getStringId("gn_account_cancel"),
	 new DialogInterface.OnClickListener() {
	 @Override
	 public void onClick(DialogInterface dialog, int which) {
	 LogUtil.i(TAG, "NegativeButton onclick");
	 // mDialog is assigned before show, so it refers to this dialog by the time a button is
	 // pressed.
	 mDialog.dismiss();
	 finish();
	 }
	 });
	 
	 switch (notificationMsg) {
	 case 0:
	 customBuilder.setTitle(ResourceUtil.getStringId("gn_account_notification_register_success"));
	 customBuilder.setMessage(getString(ResourceUtil.getStringId("gn_account_account"))
	 + tn + "\n" + getString(ResourceUtil.getStringId("gn_account_password")) + password);
	 customBuilder.setPositiveButton(ResourceUtil.getStringId("gn_account_confirm"),
	 new DialogInterface.OnClickListener() {
	 @Override
	 public void onClick(DialogInterface dialog, int which) {
	 LogUtil.i(TAG, "positiveButton onclick");
	 mDialog.dismiss();
	 onLogin(tn, password);
	 }
	 });
	 customBuilder.setNegativeButton(null, null);
	 break;
	 
	 case 2:
	 case 4:
	 case 7:
	 showManualRegisterDialog();
	 return;
	 
	 case 3:
	
	 customBuilder.setTitle(ResourceUtil.getStringId("gn_account_register_fail"));
	 customBuilder.setMessage(ResourceUtil
	 .getStringId("gn_account_register_fail_account_exist"));
	 customBuilder.setPositiveButton(ResourceUtil.getStringId("gn_account_confirm"),
	 new DialogInterface.OnClickListener() {
	 @Override
	 public void onClick(DialogInterface dialog, int which) {
	 LogUtil.i(TAG, "positiveButton onclick");
	 mDialog.dismiss();
	 // 直接点击注册，系统判断直接进行登陆操作
	 if (!TextUtils.isEmpty(pk) && !TextUtils.isEmpty(u)) {
	 autoLogin(u, pk);
	 }
	 }
	 });
	 customBuilder.setNegativeButton(null, null);
	 break;
	 
	 case 5:
	 showManualRegisterDialog();
	 return;

	 default:
	 customBuilder.setTitle(ResourceUtil.getStringId("gn_account_register_fail"));
	 customBuilder.setMessage(ResourceUtil.getStringId("gn_account_register_fail_status_error"));
	 break;
	 }
	 mDialog = customBuilder.create();
	 // The dialog can only be closed through its buttons.
	 mDialog.setCancelable(false);
	 mDialog.show();
	 }
	 






    private void registerButtonSetDefaultText() {
        mRegisterBtn.setText(ResourceUtil.getStringId("gn_account_register"));
    }
	
	/**
	 * Offers SMS registration; confirming clears notifications and opens the SMS register address
	 * in a viewer chosen by the system.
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
						// 打开短信
						dialog.dismiss();
						Uri uri = Uri.parse(AccountConstants.URL.DOWN_SMS_REGISTER_URL);
						Intent it = new Intent(Intent.ACTION_VIEW, uri);
						startActivity(it);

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
	 * Logs in with a given number and password, as after a successful register; the captcha code
	 * still comes from the input field.
	 */
	private void onLogin(String accounts, String password) {
		mLoginTn = accounts;
		String gvCode_text = mAuthCodeInputEt.getText().toString();
		// An empty password stops here with an error shown on the password field.
		if (!checkPassword(password)) {
		} else if (mCheckGvCodeInterface.checkGvCode(mApp.getContext(), mAuthCodeLayout, mAuthCodeInputEt)) {
			if (Utils.isNetworkConnected()) {
				login(accounts, password, gvCode_text);
				mVid = null;
			} else {
				Utils.handleNoNetWork();
			}
		}

	}

	/**
	 * Only rejects an empty password, focusing the field and showing a required message.
	 */
	private boolean checkPassword(String password) {
		if (TextUtils.isEmpty(password)) {
			mPasswordEt.requestFocus();
			mPasswordEt.setError(getString(ResourceUtil.getStringId("gn_account_login_password_not_null")));
			return false;
		}
		return true;
	}

	/**
	 * Login-button path: reads number, password and captcha code from the fields. It sends only if
	 * the password is non-empty, the captcha check passes and the network is up.
	 */
	private void onLogin() {
		String accounts = mUsernameActv.getText().toString().trim();
		mLoginTn = accounts;
		String password = mPasswordEt.getText().toString();
		String gvCode_text = mAuthCodeInputEt.getText().toString();
		if (!checkPassword(password)) {
		} else if (mCheckGvCodeInterface.checkGvCode(mApp.getContext(), mAuthCodeLayout, mAuthCodeInputEt)) {
			if (Utils.isNetworkConnected()) {
				login(accounts, password, gvCode_text);
				mVid = null;
			} else {
				Utils.handleNoNetWork();
			}
		}
	}
	
	/**
	 * Retry from the register result dialog; unlike the register button, it checks SIM state
	 * before network and skips the SMS-ability check.
	 */
	private void registerButtonClicked() {
		
		if (!checkSimState()) {
			return;
		}
		// 检查网络
		boolean hasNetwork = Utils.isNetworkConnected();
		if (!hasNetwork) {
			Utils.handleNoNetWork();
			DataStatisticsUtils.record(mSharedPreferences, "stat_register_fail_no_network");
			return;
		}
		register();
	}
	
	/**
	 * Backslashes are escaped before quotes; the reverse order would double the backslashes just
	 * added in front of quotes. Example: a"b becomes a\"b.
	 */
	private static String escapeJson(String value) {
		return value == null ? null : value.replace("\\", "\\\\").replace("\"", "\\\"");
	}

	/**
	 * Builds the same login JSON as the no-argument version and adds the player id stored for this
	 * user and app. The nickname is escaped, and the token is appended unquoted as the raw value
	 * of "token".
	 */
	protected Intent getResultIntent(String appid, String token) {
		LogUtil.i("getResultIntent()");

		// 准备result给调用者
		Intent resultIntent = null;
		String result = null;

		AccountStatus status = mApp.getStatus();
		String user_id = mApp.getUser_id();
		String tel_no = mApp.getUsername();
		String accountType = null;
		String nickName = null;
		if (mApp.getmCurrentLoginAccount() != null) {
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
		
		PlayerInfoRowEntity playerInfoRowEntity = DaoFactory.getAccountInfoMainDao().getPlayerInfo(user_id, appid);
		
		if (AccountStatus.LOGIN == status) {
			result = "{\"status\":\"login\",\"user_id\":\"" + user_id + "\",\"account_type\":\"" + accountType;
			if (tel_no != null) {
				result += "\",\"tel_no\":\"" + tel_no;
			}
			if (CurrentLoginAccount.GIONEE != mApp.getmCurrentLoginAccount()) {
				result += "\",\"nick_name\":\"" + escapeJson(nickName);
			}
			if(playerInfoRowEntity != null){
				result += "\",\"pid\":\"" + playerInfoRowEntity.getPid();
			}
			// Example: token {"t":"x"} ends the JSON as ...,"token":{"t":"x"}. With no token, the
			// last string value is closed with "\"}" instead.
			if(token != null){
				result += "\",\"token\":" + token + "}";
			}else {
				result += "\"}";
			}
			
			resultIntent = new Intent();
			resultIntent.putExtra("accountStatus", result);
			// 日志中不输出token
			LogUtil.i("accountStatus = " + (!TextUtils.isEmpty(token) ? result.replace(token, "***") : result));
		}
		return resultIntent;
	}


}
