/*
 * Shows a floating login screen whose visible form lives in a CustomDialog over an empty layout:
 * it collects a username, a password and, when the server asks, a picture verification code, and
 * it also offers one-key registration from a SIM slot. onCreate reads the caller's extras, builds
 * the dialog and, if saved login info exists, starts an automatic login. Click handlers check the
 * input and send asynchronous requests through CommandManager tagged with this activity's name;
 * LoginHandler handles the Messages that carry outcomes, updates the widgets, shows registration
 * result dialogs, requests a token and finally puts a JSON string into the accountStatus result
 * extra. setWaitingState and removeWaitingState bracket each request by locking and unlocking the
 * controls and the dialog's cancelability. State shared between steps includes mVty and mVid for
 * the verification code, and mReadySimcardCount, which checkSimState must set before register
 * reads it.
 */
package com.obtatec.account.sdk.core.activity;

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

import com.obtatec.account.sdk.core.AccountService;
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
import com.obtatec.account.sdk.core.vo.httpParVo.macVerify.GSPAutoLoginHttpParVo;
import com.obtatec.account.sdk.core.vo.httpParVo.macVerify.GetTokenHttpParVo;
import com.obtatec.account.sdk.itf.GioneeAccount;
import com.obtatec.account.sdk.itf.utils.LogUtil;
import com.obtatec.account.sdk.itf.vo.AccountInfoMainRowEntity;
import com.obtatec.account.sdk.itf.vo.LoginInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Runs as a dialog-style activity: isDialogActivity returns true and onCreate applies a floating
 * theme, so every control the user sees belongs to one of the CustomDialog or ProgressDialog
 * fields below.
 */
public class SDKLoginActivity extends BaseActivity implements View.OnClickListener {
    private static final String RIGISTER_BUTTON_ASSIST_PRESSED_COLOR = "#FFFFFF";
    private static final String RIGISTER_BUTTON_ASSIST_DEFAULT_COLOR = "#FFFFFF";
    /**
     * Register button label sizes in sp: the text before the label's first newline uses 15 and the
     * text after it uses 9; buildRegisterButtionText converts both to pixels with sp2px.
     */
    private static final int RIGISTER_BUTTON_ASSIST_SIZE = 9;
    private static final int RIGISTER_BUTTON_MAIN_SIZE = 15;
    /**
     * Also assigned to mActivityName and used as the tag for CommandManager calls; login() passes
     * the literal "LoginActivity", which is the same string.
     */
    private static final String TAG = "LoginActivity";
    private SharedPreferences mSharedPreferences;
    private RelativeLayout mFillWidthLoginBtnFl;
    private Button mRegisterBtn;
    private Button mLoginBtn;
    private ImageView mAuthCodeIv;
    private EditText mUsernameEt;
    private EditText mPasswordEt;
    private EditText mAuthCodeInputEt;
    private RelativeLayout mAuthCodeLayout;
    private TextView mForgetPasswordBt;
    private TextView mRefreshGVCTv;
    private ProgressBar mLoginWaitingPb;
    private ProgressBar mAuthCodePb;
    private ProgressBar mRegWaitingPb;
    private Button mFillWidthLoginBtn;
    private ProgressBar mFillWidthLoginWaitingPb;

    private ImageView mSinaLogin;
    private ImageView mTencentLoginLl;
    private String mAppid;
    private RelativeLayout mRegisterLl;
    private LinearLayout mBottomLinearlayout;

    // 点击登录 request 参数;
    private String mVty;
    /**
     * Id of the current verification picture, set from the "vid" extra when a picture message
     * arrives. login() copies it into the request and both onLogin overloads clear it right after,
     * so each picture id goes out with at most one attempt from the form.
     */
    private String mVid;
    /**
     * Count of SIM slots that are both READY and radio-on, from 0 to 2. Only checkSimState writes
     * it and register switches on it, so a stale value would pick the wrong registration path.
     */
    private int mReadySimcardCount;
    private CustomDialog selectSimDialog;
    /**
     * Created once by showLoginDialog; later code reshows this instance through
     * showLoginDialogAgain instead of building a new one, so the widget fields bound in
     * initeLoginDialogView keep pointing at the dialog on screen.
     */
    private CustomDialog loginDialog;
    private Button mLogin_more_image;
    private CustomDialog mManualRegisterDialog;
    /**
     * Third login precondition after username and password: checks the code input, given the code
     * layout and its EditText, before any request is sent.
     */
    private CheckGvCodeInterface mCheckGvCodeInterface = new CommonCheckGvCode();
    /**
     * These three constants are the values register switches on for mReadySimcardCount.
     */
    private static final int ONE_SIMCARD = 1;
    private static final int DOUBLE_SIMCARD = 2;
    private static final int NO_SIMCARD = 0;
    private CustomDialog mDialog;
    /**
     * Picked in initeLoginDialogView from the isShowRegister extra and stays null until then;
     * login() calls it first, so login() can only run after showLoginDialog has built the form.
     */
    private BaseLoginButtonStrategy mLoginButtonStrategy;
    /**
     * Sent with the token request as its minimum stay time, together with the inherited creation
     * time mCreatTime.
     */
    private static final long ACTIVITY_MIN_SHOW_TIME = 1500;
    /**
     * Map keys for the rows handed to SelectSimAdapter; a row also carries the icon under the
     * literal key "simIcon".
     */
    private static final String SIM_NAME = "simName";
    private static final String SIM_ID = "simId";
    /**
     * From the tn_editerable extra, default true; when false the username field is disabled and
     * focus moves to the password field.
     */
    private boolean mEditerAble;
    /**
     * SIM info objects from GnSDKCommonUtils.getSimList, reloaded by checkSimState on dual-slot
     * devices and again by register; the SIM picker maps a clicked row position back into this
     * list.
     */
    private List<Object> mSimList;
    /**
     * Username from the "tn" extra; when non-empty it replaces the saved oldUsername in the field.
     */
    private String mIntentTn;
    private PlayerInfoRowEntity mPlayerInfoRowEntity;
    /**
     * Set to true only when the token message arrives; the login dialog's cancel listener calls
     * setSdkErrorCodeResult only while this is still false.
     */
    private boolean mBussinessSuceess = false;
    /**
     * Host account row loaded in the post-login step and read again when the token arrives to
     * build the result.
     */
    private AccountInfoMainRowEntity mAccountInfoMainRowEntity;

    @Override
    protected boolean isDialogActivity() {
        return true;
    }

    /**
     * Restores the last saved login from AccountUtil: puts its name in the username field and
     * starts autoLogin with its uid and pk, skipping the form. It writes into mUsernameEt, so
     * onCreate calls it only after showLoginDialog has bound that field.
     */
    private void handleAutoLogin() {
        LoginInfo loginInfo = AccountUtil.getLoginInfo(this);
        if (null != loginInfo) {
            CharSequence usernameCharSequence = loginInfo.getName();
            mUsernameEt.setText(usernameCharSequence);
            String uid = loginInfo.getUid();
            String pk = loginInfo.getPk();
            autoLogin(uid, pk);
        }
    }

    /**
     * The activity's own content is an empty layout; everything visible is drawn by the dialogs.
     */
    private void initView() {
        setContentView(ResourceUtil.getLayoutId("gn_account_sdk_null_layout"));
    }

    /**
     * Shows the existing dialog only when it is hidden, so several result dialogs calling this do
     * not stack copies; the dialog is built only when none exists yet.
     */
    private void showLoginDialogAgain() {
        if (null != loginDialog) {
            if (!loginDialog.isShowing()) {
                loginDialog.show();
            }
        } else {
            showLoginDialog();
        }
    }

    /**
     * Fallback for registration results that need manual steps. Confirming clears notifications,
     * returns to the login dialog and opens the SMS register view; cancelling also returns to the
     * login dialog, so the user is never left with no dialog on screen.
     */
    private void showManualRegisterDialog() {
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        builder.setTitle(ResourceUtil.getStringId("gn_account_yi_jian_zhu_ce"));
        builder.setMessage(ResourceUtil.getStringId("gn_account_manual_register_prompt"));
        builder.setPositiveButton(ResourceUtil.getStringId("gn_account_register_once"), new DialogInterface.OnClickListener() {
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

    /**
     * Dismiss hides the dialog without running its cancel listener, so the activity stays open;
     * used when another dialog is about to take its place.
     */
    private void dismissLoginDialog() {
        if (null != loginDialog) {
            loginDialog.dismiss();
        }
    }

    /**
     * Cancel runs loginDialog's cancel listener, which closes the activity through
     * dismissActivityDialog; the handler calls this only after setResult, so the result is in
     * place first.
     */
    private void cancelLoginDialog() {
        if (null != loginDialog) {
            loginDialog.cancel();
        }
    }

    /**
     * Retry path from the register result dialog. It runs the same network and SIM checks as the
     * register button, records a statistic when offline, and skips the SMS capability check.
     * register runs only when checkSimState returned true, which also refreshed
     * mReadySimcardCount.
     */
    private void registerButtonClicked() {
        boolean hasNetwork = Utils.isNetworkConnected();
        LogUtil.e("hasNetwork = " + hasNetwork);
        if (!hasNetwork) {
            Utils.handleNoNetWork();
            DataStatisticsUtils.record(mSharedPreferences, "stat_register_fail_no_network");
            return;
        } else {
            boolean hasSimcard = checkSimState();
            if (!hasSimcard) {
                return;
            }
        }
        register();
    }

    private void showWeiboLoginingDialog() {
        showSnsLoginingDialog();
    }

    private void dismissWeiboLoginingDialog() {
        if (null != snsLoginingDialog) {
            snsLoginingDialog.dismiss();
        }
    }

    private void showQQLoginingDialog() {
        showSnsLoginingDialog();
    }

    private void dismissQQLoginingDialog() {
        if (null != snsLoginingDialog) {
            snsLoginingDialog.dismiss();
        }
    }

    /**
     * One ProgressDialog shared by both social-login waits: it is created lazily and reused, so
     * dismissing either wait closes the same instance.
     */
    private ProgressDialog snsLoginingDialog;

    /**
     * With setCancelable(false) the back key and outside taps cannot cancel this dialog; its
     * cancel listener, which closes the login dialog and the activity, only runs when cancel() is
     * called on it.
     */
    private void showSnsLoginingDialog() {
        if (null == snsLoginingDialog) {
            snsLoginingDialog = new ProgressDialog(this);
        }
        snsLoginingDialog.setMessage(getString(ResourceUtil.getStringId("gn_account_logining")));
        snsLoginingDialog.setCancelable(false);
        snsLoginingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            public void onCancel(DialogInterface dialog) {
                dismissLoginDialog();
                GnSDKCommonUtils.dismissActivityDialog(SDKLoginActivity.this);
            }
        });
        snsLoginingDialog.show();
    }

    /**
     * Null or empty fails, focuses the field and shows the error on it. The no-argument onLogin
     * trims the name before calling, so a name of only spaces fails there; the overload that takes
     * tn passes it untrimmed.
     */
    private boolean checkUsername(String userName) {
        if (null == userName || "".equals(userName)) {
            mUsernameEt.requestFocus();
            mUsernameEt.setError(getString(ResourceUtil.getStringId("gn_account_login_accounts_not_null")));
            return false;
        }
        return true;
    }

    /**
     * The password is not trimmed, so a password made only of spaces passes this check.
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
     * The && chain short-circuits left to right: an empty username stops before the password and
     * code checks, so only one field shows an error at a time. Network is checked only after all
     * inputs pass.
     */
    private void onLogin() {
        String tn = mUsernameEt.getText().toString().trim();
        String password = mPasswordEt.getText().toString();
        String authCodeText = mAuthCodeInputEt.getText().toString();
        if (checkUsername(tn) && checkPassword(password)
                && mCheckGvCodeInterface.checkGvCode(super.mApp.getContext(), mAuthCodeLayout, mAuthCodeInputEt)) {
            boolean hasNetwork = Utils.isNetworkConnected();
            if (hasNetwork) {
                login(tn, password, authCodeText);
                // login() has already copied mVid into the request; clearing it means the next
                // attempt sends no picture id until a new picture message stores one.
                mVid = null;
            } else {
                Utils.handleNoNetWork();
            }
        }
    }

    /**
     * Used after registration succeeds, with the new account name and password instead of the
     * fields' text; the verification code is still read from the input field.
     */
    private void onLogin(String tn, String password) {
        String authCodeText = mAuthCodeInputEt.getText().toString();
        if (checkUsername(tn) && checkPassword(password)
                && mCheckGvCodeInterface.checkGvCode(super.mApp.getContext(), mAuthCodeLayout, mAuthCodeInputEt)) {
            boolean hasNetwork = Utils.isNetworkConnected();
            if (hasNetwork) {
                login(tn, password, authCodeText);
                mVid = null;
            } else {
                Utils.handleNoNetWork();
            }
        }
    }

    /**
     * Counts slots that are both READY and radio-on and returns true when there is at least one.
     * With two slots it reads each one from the subscription list, using only the first two
     * entries, or by slot numbers 0 and 1 when the list is empty. With one slot it reads the
     * default SIM state and the global radio flag. When it returns false it has already shown a
     * message or opened the SMS register view.
     */
    private boolean checkSimState() {
        TelephonyManager simInfo = (TelephonyManager) super.mApp.getContext().getSystemService(Context.TELEPHONY_SERVICE);
        int simState = TelephonyManager.SIM_STATE_ABSENT;
        int simState2 = TelephonyManager.SIM_STATE_ABSENT;
        boolean simStateIsRadioOn = false;
        boolean simStateIsRadioOn2 = false;

        // If getSimCount throws, whether an Exception or an Error, both are caught and the device
        // is treated as single-slot.
        int simCount = 1;
        try {
            simCount = GnSDKCommonUtils.getSimCount(simInfo);
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        }
        LogUtil.e("isDoubleSim = " + simCount);
        if (simCount == 2) {
            mSimList = GnSDKCommonUtils.getSimList();
            // With no subscription entries the states come from slots 0 and 1, but both radio
            // flags stay false, so neither slot can count as ready and the method ends in one of
            // the failure branches.
            if (mSimList.size() == 0) {
                simState = GnSDKCommonUtils.getSimState(simInfo, 0);
                simState2 = GnSDKCommonUtils.getSimState(simInfo, 1);
            } else {
                for (int i = 0; i < mSimList.size(); i++) {
                    if(i==0){
                        simState = GnSDKCommonUtils.getSimState(simInfo, GnSDKCommonUtils.getSlotId(mSimList.get(0)));
                        // The sub id goes through its string form to a long; parseLong throws
                        // NumberFormatException if that text is not an integer, and nothing here
                        // catches it.
                        simStateIsRadioOn = GnSDKCommonUtils.isRadioOnForSubscriber(Long.parseLong(GnSDKCommonUtils.getSubId(mSimList.get(0)) + ""));
                    }else if(i==1){
                        simState2 = GnSDKCommonUtils.getSimState(simInfo, GnSDKCommonUtils.getSlotId(mSimList.get(1)));
                        simStateIsRadioOn2 = GnSDKCommonUtils.isRadioOnForSubscriber(Long.parseLong(GnSDKCommonUtils.getSubId(mSimList.get(1)) + ""));
                    }else{
                        LogUtil.e("卡数量异常");
                    }
                }
            }
        } else {
            simState = simInfo.getSimState();
            //判断是否是飞行模式
            simStateIsRadioOn = GnSDKCommonUtils.isRadioOn();
        }
        LogUtil.i("simState=" + simState + ";simState2=" + simState2 + ";simStateIsRadioOn=" + simStateIsRadioOn + ";simStateIsRadioOn2=" + simStateIsRadioOn2);
        // Reset on every call so the count from an earlier check cannot carry over into register.
        // The branches below run in order: any ready slot returns true; otherwise airplane mode,
        // then both slots absent or unknown, then a radio-on slot that is not ready; anything
        // left, such as a present SIM with its radio off outside airplane mode, opens the SMS
        // register view.
        mReadySimcardCount = 0;
        // Example: slot 0 READY with radio on, slot 1 ABSENT gives a count of 1, the method
        // returns true and register takes the ONE_SIMCARD path. On a single-slot device simState2
        // stays ABSENT from its initial value, so only the first slot can count.
        if (simStateIsRadioOn && TelephonyManager.SIM_STATE_READY == simState) {
            mReadySimcardCount += 1;
        }
        if (simStateIsRadioOn2 && TelephonyManager.SIM_STATE_READY == simState2) {
            mReadySimcardCount += 1;
        }

        // 检查一下sim卡是否正常
        if (mReadySimcardCount > 0) {
            // 有sim卡
            LogUtil.i(TAG, "有sim卡");
            return true;
        } else if (Utils.isAirplaneMode(this)) {
            ToastEnumUtil.builder.displayShort(ResourceUtil.getStringId("gn_account_airplaneMode_cannot_register"));
            LogUtil.i(TAG, "飞行模式");
            DataStatisticsUtils.record(mSharedPreferences, "stat_register_fail_simcard_airplane_mode");
            return false;
        } else if ((simState == TelephonyManager.SIM_STATE_ABSENT || simState == TelephonyManager.SIM_STATE_UNKNOWN) &&
                (simState2 == TelephonyManager.SIM_STATE_ABSENT || simState2 == TelephonyManager.SIM_STATE_UNKNOWN)) {
            // Both slots absent or unknown: registration by SIM is impossible, so the SMS register
            // view opens instead.
            GnSDKCommonUtils.openSmsDownRegisterView(getApplicationContext());
            return false;
        } else if (simStateIsRadioOn || simStateIsRadioOn2) {
            showErrorInfo(getString(ResourceUtil.getStringId("gn_account_sim_state_unknown")));
            LogUtil.i(TAG, "有sim卡，但sim卡状态异常");
            DataStatisticsUtils.record(mSharedPreferences, "stat_register_fail_simcard_unknow");
            return false;
        }
        GnSDKCommonUtils.openSmsDownRegisterView(this);
        return false;
    }

    /**
     * Asks for a new verification picture with the fixed type "vtext"; the login-failure branch in
     * LoginHandler uses the type stored in mVty instead when it has one.
     */
    private void refreshGvc() {
        RefreshGVCHttpParVo refreshGVCHttpParVo = new RefreshGVCHttpParVo("vtext");
        CommandManager.refreshGVC(super.mActivityName, refreshGVCHttpParVo);
    }

    /**
     * Refuses while AccountService reports a registration in progress. It switches on
     * mReadySimcardCount from the latest checkSimState, so every caller runs that check first.
     */
    private void register() {
        boolean isRegistering = AccountService.isRegistering();
        if (isRegistering) {
            ToastEnumUtil.builder.displayShort(ResourceUtil.getStringId("gn_account_registering_please_wait"));
            return;
        }
        mSimList = GnSDKCommonUtils.getSimList();
        switch (mReadySimcardCount) {
            case NO_SIMCARD:
                showErrorInfo(getString(ResourceUtil.getStringId("gn_account_not_found_sim_card")));
                break;
            case ONE_SIMCARD:
                // Uses the slot of the radio-on entry in mSimList; if more than one is on the last
                // one wins, and with no entry on, for example an empty list on a single-slot
                // device, slot 0 is used.
                int slotId = 0;
                for (int i = 0; i < mSimList.size(); i++) {
                    Object object = mSimList.get(i);
                    boolean isRadioOn = GnSDKCommonUtils.isRadioOnForSubscriber(Long.parseLong(GnSDKCommonUtils.getSubId(object) + ""));
                    if(isRadioOn){
                        slotId = GnSDKCommonUtils.getSlotId(object);
                    }
                }
                setWaitingState(mRegWaitingPb);
                mRegisterBtn.setText(ResourceUtil.getStringId("gn_account_rigisting"));
                sendService(slotId);
                break;
            case DOUBLE_SIMCARD:
                // 当有两张sim卡的时候，先弹出dialog，让用户选择
                final List<Map<String, ?>> simInfoList = new ArrayList<Map<String, ?>>();
                // The SIM picker is built only when the inherited isGNSupport flag is set;
                // otherwise this case sends nothing.
                if (super.isGNSupport) {
                    // Takes the first two entries of mSimList in order, the same entries
                    // checkSimState counted, so a row position in the adapter equals the index
                    // into mSimList used by the click listener.
                    for(int i = 0;i<mReadySimcardCount;i++){
                        Object object = mSimList.get(i);
                        Map<String, Object> map = new HashMap<String, Object>();
                        map.put("simIcon", GnSDKCommonUtils.getIconRes(object, this));
                        map.put(SIM_ID, GnSDKCommonUtils.getSlotId(object));
                        map.put(SIM_NAME, GnSDKCommonUtils.getDisplayName(object));
                        simInfoList.add(map);
                    }
                    final SelectSimAdapter adapter = new SelectSimAdapter(super.mApp.getContext(), simInfoList);
                    // The login dialog is dismissed, not cancelled, so its cancel listener does
                    // not close the activity; the picker is posted to the main thread's queue so
                    // it is shown on a later pass rather than inside this click.
                    dismissLoginDialog();
                    new Handler().post(new Runnable() {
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
     * Records the register click statistic and sends the one-key register request for the chosen
     * slot, tagged with TAG, the same value as mActivityName.
     */
    private void sendService(int selectedSimId) {
        DataStatisticsUtils.record(mSharedPreferences, "stat_click_register");
        GetOneKeyRegisterResultHttpParVo getOneKeyRegisterResultHttpParVo = new GetOneKeyRegisterResultHttpParVo("", true);
        CommandManager.oneKeyRegister(TAG, selectedSimId, getOneKeyRegisterResultHttpParVo);
    }

    /**
     * Builds the SIM picker around adapter: cancelling returns to the login dialog and choosing a
     * row sends registration for that row's slot. The dialog is also stored in the selectSimDialog
     * field so onDestroy can dismiss it.
     */
    private void showSelectSimDialog(final SelectSimAdapter adapter, final List<Object> simList) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(ResourceUtil.getLayoutId("gn_account_sdk_select_sim_dialog"), null);
        ListView listView = (ListView) view.findViewById(ResourceUtil.getId("select_sim_dilog_lv"));
        listView.setAdapter(adapter);
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        builder.setTitle(ResourceUtil.getStringId("gn_account_select_sim"));
        builder.setCancelable(true);
        builder.setContentView(view);

        final CustomDialog selectSimDialog = builder.create();
        this.selectSimDialog = selectSimDialog;
        selectSimDialog.setCanceledOnTouchOutside(false);
        selectSimDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                showLoginDialogAgain();
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes simList directly; this holds because the adapter rows were
                // built from the same list in the same order.
                int slotId = GnSDKCommonUtils.getSlotId(simList.get(position));
                LogUtil.d(TAG, "simInfo.mSelectedSimId=" + slotId + ",mDisplayName=" + GnSDKCommonUtils.getDisplayName(simList.get(position)));
                selectSimDialog.dismiss();
                // Controls are locked and the label changed before the request goes out; the login
                // dialog is then shown again so its progress bar stays visible while registration
                // runs.
                setWaitingState(mRegWaitingPb);
                mRegisterBtn.setText(ResourceUtil.getStringId("gn_account_registering"));
                sendService(slotId);
                showLoginDialogAgain();
            }
        });
        selectSimDialog.show();
    }

    /**
     * Binds all widget fields through initeLoginDialogView before the dialog object exists, then
     * creates the dialog and shows it through the inherited showDialog.
     */
    private void showLoginDialog() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(ResourceUtil.getLayoutId("gn_account_sdk_login_fragment_l"), null);
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        initeLoginDialogView(view);
        builder.setTitle(ResourceUtil.getStringId("gn_account_login_amigo_account"));
        builder.setCancelable(true);
        builder.setContentView(view);
        loginDialog = builder.create();
        loginDialog.setCanceledOnTouchOutside(false);
        // Cancelling the login dialog ends the whole activity through dismissActivityDialog;
        // before that, setSdkErrorCodeResult runs unless the token has already arrived.
        loginDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {
                if (!mBussinessSuceess) {
                    setSdkErrorCodeResult();
                }
                GnSDKCommonUtils.dismissActivityDialog(SDKLoginActivity.this);
            }
        });
        loginDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Only the first key-down of back is checked: while a registration is running it
                // is consumed with a toast, so the dialog stays open. Other keys, repeats, and
                // back when idle return false and get the dialog's normal handling.
                if (((keyCode == KeyEvent.KEYCODE_BACK)) && (event.getRepeatCount() == 0) && event.getAction() == KeyEvent.ACTION_DOWN) {
                    boolean isRegistering = AccountService.isRegistering();
                    if (isRegistering) {
                        mApp.showToast(ResourceUtil.getStringId("gn_account_registering_please_wait"));
                        return true;
                    }
                }
                return false;
            }
        });
        showDialog(loginDialog);
    }

    /**
     * Binds every widget field from the inflated view and attaches the listeners. setWaitingState,
     * removeWaitingState and the handler all assume these fields are non-null, so this must finish
     * before any request is sent.
     */
    private void initeLoginDialogView(View view) {
        mRegisterBtn = (Button) view.findViewById(ResourceUtil.getId("register_button"));
        registerButtonSetDefaultText();
        // Unlike registerButtonClicked, this path first checks whether the device can send SMS
        // and, if it cannot, opens the SMS register view without checking the SIM slots.
        mRegisterBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsManager.getInstance().clickOneKeyRegister(mAppid);
                boolean hasNetwork = Utils.isNetworkConnected();
                if (!hasNetwork) {
                    Utils.handleNoNetWork();
                    return;
                }
                boolean canNotSendSms = GnSDKCommonUtils.canNotSendSms(getApplicationContext());
                if (canNotSendSms) {
                    GnSDKCommonUtils.openSmsDownRegisterView(getApplicationContext());
                } else {
                    boolean hasSimcard = checkSimState();
                    if (!hasSimcard) {
                        return;
                    }
                    register();
                }
            }
        });
        mLoginBtn = (Button) view.findViewById(ResourceUtil.getId("login_button"));
        mLoginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsManager.getInstance().clickLoginButon(mAppid);
                onLogin();
            }
        });

        mFillWidthLoginBtn = (Button) view.findViewById(ResourceUtil.getId("fill_width_login_button"));
        // Same action as mLoginBtn without the click statistic; it is visible only when the
        // isShowRegister extra is false.
        mFillWidthLoginBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onLogin();
            }
        });

        mSinaLogin = (ImageView) view.findViewById(ResourceUtil.getId("sina_ll"));
        mSinaLogin.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View clickedView) {

            }
        });

        mFillWidthLoginBtnFl = (RelativeLayout) view.findViewById(ResourceUtil.getId("fill_width_login_fl"));
        mUsernameEt = (EditText) view.findViewById(ResourceUtil.getId("username_edittext"));
        mPasswordEt = (EditText) view.findViewById(ResourceUtil.getId("password_edittext"));
        
        Utils.setPasswordEtRawInputType(mPasswordEt);
        
        mAuthCodeInputEt = (EditText) view.findViewById(ResourceUtil.getId("auth_code_input_et"));
        // Kept hidden until setAuthCodeLayoutVisibility shows it together with its layout when a
        // picture arrives.
        mAuthCodeInputEt.setVisibility(View.INVISIBLE);
        mForgetPasswordBt = (TextView) view.findViewById(ResourceUtil.getId("forget_password_textview"));
        mForgetPasswordBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GnSDKCommonUtils.openForgetPasswordWeb(SDKLoginActivity.this);
            }
        });
        mRefreshGVCTv = (TextView) view.findViewById(ResourceUtil.getId("auth_code_change_tv"));
        mRefreshGVCTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The spinner replaces the picture first, then the new picture is requested;
                // getAuthPicSucess swaps them back when the picture message arrives.
                gettingAuthPic();
                refreshGvc();
            }
        });

        mBottomLinearlayout = (LinearLayout) view.findViewById(ResourceUtil.getId("bottom_linearlayout"));
        mAuthCodePb = (ProgressBar) view.findViewById(ResourceUtil.getId("auth_code_pb"));
        mAuthCodeIv = (ImageView) view.findViewById(ResourceUtil.getId("auth_code_iv"));
        mAuthCodeLayout = (RelativeLayout) view.findViewById(ResourceUtil.getId("auth_code_layout"));
        mLoginWaitingPb = (ProgressBar) view.findViewById(ResourceUtil.getId("wait_pb"));
        mRegWaitingPb = (ProgressBar) view.findViewById(ResourceUtil.getId("register_wait_pb"));
        mFillWidthLoginWaitingPb = (ProgressBar) view.findViewById(ResourceUtil.getId("fill_width_wait_pb"));
        mLogin_more_image = (Button) view.findViewById(ResourceUtil.getId("login_more"));
        mLogin_more_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLogin_more_image.setVisibility(View.GONE);
                showMoreLoginAnimation();
            }
        });
        // The field gets the saved oldUsername first and mIntentTn overwrites it when non-empty;
        // for example a saved "a" and an extra "b" leave "b" in the field.
        String userName = mSharedPreferences.getString("oldUsername", "");
        mUsernameEt.setText(userName);
        if (!mEditerAble) {
            mUsernameEt.setEnabled(false);
            passwordEtRequestFocus();
        }
        if (!TextUtils.isEmpty(mIntentTn)) {
            mUsernameEt.setText(mIntentTn);
        }
        mTencentLoginLl = (ImageView) view.findViewById(ResourceUtil.getId("qq_ll"));
        mTencentLoginLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // Focus is chosen from the saved name only, not from mIntentTn: with a saved name the
        // password field gets focus, otherwise the username field does.
        if (!TextUtils.isEmpty(userName)) {
            passwordEtRequestFocus();
        } else {
            userNameEtRequestFocus();
        }
        mRegisterLl = (RelativeLayout) view.findViewById(ResourceUtil.getId("register_ll"));

        Intent callingIntent = getIntent();
        // isShowRegister defaults to true, which shows the register row and bottom bar and uses
        // the compact login button's progress bar; false shows only the full-width login button
        // and uses its own progress bar.
        boolean isShowRegisterButton = callingIntent.getBooleanExtra("isShowRegister", true);
        if (isShowRegisterButton) {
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
        boolean passwordRegister = callingIntent.getBooleanExtra("passwordRegister", false);

        // When passwordRegister is set the button shows a plain string, shrunk to 11 when it is
        // longer than 10 characters. Otherwise it keeps the two-size label, and a touch listener
        // rebuilds that label on every touch event from the pressed state; returning false lets
        // the click still reach the button.
        if (passwordRegister) {
            String text = getString(ResourceUtil.getStringId("gn_account_register_new_member2"));
            if (text.length() > 10) {
                mRegisterBtn.setTextSize(11);
            }
            mRegisterBtn.setText(text);
        } else {
            mRegisterBtn.setOnTouchListener(new View.OnTouchListener() {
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

    private void passwordEtRequestFocus() {
        // Requests focus after 100 ms from a background thread, posting the request back with
        // runOnUiThread so the dialog can show first; an interrupt is only logged and focus is
        // still requested.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    LogUtil.e(e);
                }
                runOnUiThread(new Runnable() {
                    @Override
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
                    @Override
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

    private void buildRegisterButtionText(int smallTextColor) {
        String allButtonText = getResources().getString(ResourceUtil.getStringId("gn_account_one_key_register_send_sms"));
        // Splits the label at its first newline: the main part before it and the assist part after
        // it. Example: for "AB\nCD" the break is at 2, the main span covers 0 to 2 and the assist
        // span 3 to 5. With no newline the index is -1, the first setSpan throws, the catch logs
        // it and the button gets the text with no spans.
        int indexOfLineBreak = allButtonText.indexOf("\n");
        int startIndexForAssistText = allButtonText.indexOf("\n") + 1;
        int stopIndexForAssistText = allButtonText.length();
        SpannableString registerButtonSpannableString = new SpannableString(allButtonText);
        try {
            registerButtonSpannableString.setSpan(new AbsoluteSizeSpan(GnSDKCommonUtils.sp2px(
                    getApplicationContext(), RIGISTER_BUTTON_MAIN_SIZE)), 0, indexOfLineBreak,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            registerButtonSpannableString.setSpan(new AbsoluteSizeSpan(GnSDKCommonUtils.sp2px(
                    getApplicationContext(), RIGISTER_BUTTON_ASSIST_SIZE)),
                    startIndexForAssistText, stopIndexForAssistText,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            // Before API 21 the assist part gets smallTextColor; from API 21 on the main part and
            // an empty range at the end get the white color resource instead.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                registerButtonSpannableString.setSpan(new ForegroundColorSpan(smallTextColor), startIndexForAssistText,
                        stopIndexForAssistText, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            } else {
                registerButtonSpannableString.setSpan(
                        new ForegroundColorSpan(getResources().getColor(ResourceUtil.getColorId("gn_account_white"))), 0,
                        indexOfLineBreak, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                registerButtonSpannableString.setSpan(
                        new ForegroundColorSpan(getResources().getColor(ResourceUtil.getColorId("gn_account_white"))),
                        stopIndexForAssistText, stopIndexForAssistText,
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
        } catch (Exception e) {
            LogUtil.e(e);
        }
        mRegisterBtn.setText(registerButtonSpannableString);
    }

    private void showMoreLoginAnimation() {

    }

    /**
     * Decides which progress bar login() shows: this base class shows the full-width one, and the
     * subclass below shows the compact one used when the register row is visible.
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

    private void gettingAuthPic() {
        mAuthCodePb.setVisibility(View.VISIBLE);
        mAuthCodeIv.setVisibility(View.GONE);
    }

    private void getAuthPicSucess() {
        mAuthCodePb.setVisibility(View.GONE);
        mAuthCodeIv.setVisibility(View.VISIBLE);
    }

    /**
     * Dispatches on msg.what, and most branches first clear the waiting state. Any exception in a
     * branch is caught and the register label, login label and controls are reset, so a failing
     * message does not leave the form locked.
     */
    class LoginHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            try {
                // Each message updates the inherited mSdkErrorCode, computed by
                // SdkStaticsAssistant from the message and the previous value, before the switch
                // runs.
                int SdkErrorCode = SdkStaticsAssistant.getLoginErrorCode(msg, mSdkErrorCode);
                mSdkErrorCode = SdkErrorCode;

                LogUtil.i(TAG, "handleMessage() msg.what=" + msg.what);
                int what = msg.what;
                Bundle bundle = msg.getData();
                boolean isHasVmt = bundle.containsKey("vmt");
                boolean isHasVda = bundle.containsKey("vda");

                // tip falls back to the gn_account_unusual string when the bundle has no "info";
                // the failure branch compares it against known strings to choose what to show.
                String tip = null;
                String tempTip = bundle.getString("info");
                if (tempTip == null) {
                    tip = getResources().getString(ResourceUtil.getStringId("gn_account_unusual"));
                } else {
                    tip = bundle.getString("info");
                }
                switch (what) {
                    // Logged as REGISTER_SUCCESS: the result dialog gets the notification code and
                    // the password straight from the bundle.
                    case 100:
                        LogUtil.i(TAG, "REGISTER_SUCCESS");
                        registerButtonSetDefaultText();
                        int notificationMessage = bundle.getInt("notificationMessage");
                        String password = bundle.getString("password");
                        removeWaitingState();
                        showRegisterResultDialog(notificationMessage, password, null, null);
                        break;
                    // Post-login step. With no app id, the result is built without an app id or
                    // token and the dialog is cancelled. Otherwise the last player row for mAppid
                    // is loaded and then its host account row; a missing player only resets the
                    // button, and a missing account logs out and finishes. Case 120 later uses
                    // both rows together with the token.
                    case 110:
                        if (mAppid == null) {
                            removeWaitingState();
                            setResult(RESULT_OK, getResultIntent(null, null));
                            cancelLoginDialog();
                            mLoginBtn.setText(ResourceUtil.getStringId("gn_account_login_button"));
                            break;
                        }
                        mPlayerInfoRowEntity = DaoFactory.getAccountInfoMainDao().getLastPlayerInfo(
                                mAppid);
                        if (mPlayerInfoRowEntity == null) {
                            removeWaitingState();
                            mLoginBtn.setText(ResourceUtil.getStringId("gn_account_login_button"));
                            break;
                        }
                        mAccountInfoMainRowEntity = DaoFactory.getAccountInfoMainDao()
                                .getAccountHostInfo(mPlayerInfoRowEntity.getU());
                        if (mAccountInfoMainRowEntity == null) {
                            ToastUtil.showLongToast(ResourceUtil.getStringId("gn_account_data_error"));
                            AccountUtil.logout();
                            finish();
                            break;
                        }
                        // Starts the phone auto-login task with the user id and pass key held by
                        // the application singleton before the token is requested.
                        GioneeAccount.getInstance(getApplicationContext()).callPhoneAutoLoginTask(getApplicationContext(),
                                GNAccountSDKApplication.getInstance().getUser_id(),
                                GNAccountSDKApplication.getInstance().getPass_key());
                        GetTokenHttpParVo getTokenHttpParVo = new GetTokenHttpParVo(mAppid, null);
                        getTokenHttpParVo.setU(mPlayerInfoRowEntity.getU());
                        // The stored pass key is decoded with PassKeyUtil before it goes into the
                        // token request.
                        String pk = PassKeyUtil.decodePasskey(mAccountInfoMainRowEntity.getPk());
                        getTokenHttpParVo.setPk(pk);
                        getTokenHttpParVo.setStartTime(mCreatTime);
                        getTokenHttpParVo.setMinStayTime(ACTIVITY_MIN_SHOW_TIME);
                        CommandManager.getToken(mActivityName, getTokenHttpParVo);

                        break;
                    // Login failure. A wrong account or password clears the password field; a code
                    // error while no code layout is showing gets the risk-account message instead.
                    // With "vmt" in the bundle a new picture is requested using the bundle's
                    // "vty", else the stored type, else "vtext"; without it the code layout is
                    // hidden.
                    case 10:
                        removeWaitingState();
                        mLoginBtn.setText(ResourceUtil.getStringId("gn_account_login_button"));
                        if (getResources().getString(ResourceUtil.getStringId("gn_account_error_account_or_pwd")).equals(tip)) {
                            mPasswordEt.setText("");
                            setPasswordEtText("");
                            mApp.showToast(tip);
                        } else if (getResources().getString(ResourceUtil.getStringId("gn_account_error_auth_code")).equals(tip)) {
                            if (getAuthCodeLayoutVisibility() == View.VISIBLE) {
                                mApp.showToast(tip);
                            } else {
                                mApp.showToast(getString(ResourceUtil.getStringId("gn_account_risk_account")));
                            }
                        } else {
                            mApp.showToast(tip);
                        }
                        if (isHasVmt) {
                            if (bundle.containsKey("vty")) {
                                String vty = bundle.getString("vty");
                                // Stored so that later login() calls send the same picture type.
                                setVty(vty);
                            }
                            String vty;
                            if (getVty() == null) {
                                vty = "vtext";
                            } else {
                                vty = getVty();
                            }
                            gettingAuthPic();
                            RefreshGVCHttpParVo refreshGVCHttpParVo = new RefreshGVCHttpParVo(vty);
                            CommandManager.refreshGVC(mActivityName, refreshGVCHttpParVo);
                        } else {
                            setAuthCodeLayoutGone();
                        }

                        break;
                    case 20:
                        removeWaitingState();
                        mApp.showToast(tip);
                        mLoginBtn.setText(ResourceUtil.getStringId("gn_account_login_button"));
                        break;

                    // Register result without a password in the bundle: the code comes from
                    // "notificationMessage" when present, otherwise from "r" through
                    // getNotificationMessageByR. The password is the one held by mApp, and "u" and
                    // "pk" let the account-exists dialog log in automatically.
                    case 0:
                        registerButtonSetDefaultText();
                        if (bundle.containsKey("notificationMessage")) {
                            notificationMessage = bundle.getInt("notificationMessage");
                        } else {
                            notificationMessage = getNotificationMessageByR(bundle.getInt("r"));
                        }
                        removeWaitingState();
                        showRegisterResultDialog(notificationMessage, mApp.getPassword(), bundle.getString("u"), bundle.getString("pk"));
                        break;
                    case 101:
                        removeWaitingState();
                        ToastEnumUtil.builder.displayLong(ResourceUtil.getStringId("gn_account_sms_send_ok_please_wait"));
                        break;
                    // The token arrives: the result intent is built from the two rows loaded in
                    // case 110 and the token.
                    case 120:
                        removeWaitingState();
                        String token = bundle.getString("token");
                        // Must be set before cancelLoginDialog below, because the cancel listener
                        // reads it to decide whether to call setSdkErrorCodeResult.
                        mBussinessSuceess = true;
                        setResult(RESULT_OK, getResultIntent(mAccountInfoMainRowEntity, mPlayerInfoRowEntity, token));
                        cancelLoginDialog();
                        mLoginBtn.setText(ResourceUtil.getStringId("gn_account_login_button"));
                        break;
                    // Picture reply, handled only when "vda" is present: the code layout is shown,
                    // the input cleared and "vid" stored for the next login.
                    case 180:
                        removeWaitingState();
                        if (isHasVda) {
                            setAuthCodeLayoutVisibility(View.VISIBLE);
                            getAuthPicSucess();
                            setAuthCodeInputEtText("");
                            String vdaStr = bundle.getString("vda");
                            String vidStr = bundle.getString("vid");
                            setVid(vidStr);
                            // Base64.decode throws IllegalArgumentException on malformed text,
                            // which the outer catch handles; decodeByteArray returns null for
                            // bytes that are not an image, which leaves the view empty.
                            byte[] vdaStrByte = Base64.decode(vdaStr, Base64.DEFAULT);
                            Bitmap vdaBitmap = BitmapFactory.decodeByteArray(vdaStrByte, 0, vdaStrByte.length);
                            setAuthCodeIv(vdaBitmap);
                        }
                        break;
                    // First social-login failure: re-enables the controls, closes the shared
                    // waiting dialog, shows the bundle's "info" or a fixed text, and shows the
                    // login dialog again.
                    case 330:
                        LogUtil.e("LOGIN_SINA_WEIBO_FAIL");
                        switchAction(true);
                        switchWaitWeibo(false);
                        Bundle data = msg.getData();
                        if (data.containsKey("info")) {
                            Toast.makeText(getApplicationContext(),
                                    data.getString("info"), Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(getApplicationContext(),
                                    "weibo login fail", Toast.LENGTH_LONG).show();
                        }
                        showLoginDialogAgain();
                        break;
                    // Second social-login failure, handled the same way as the first.
                    case 430:
                        LogUtil.e("LOGIN_SINA_Tencent_FAIL");
                        switchAction(true);
                        switchWaitTencent(false);
                        Bundle data2 = msg.getData();
                        if (data2.containsKey("info")) {
                            Toast.makeText(getApplicationContext(),
                                    data2.getString("info"), Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(getApplicationContext(),
                                    "Tencent login fail", Toast.LENGTH_LONG).show();
                        }
                        showLoginDialogAgain();
                        break;
                    // Shows the bundle's "info" text as a short toast after clearing the waiting
                    // state.
                    case 80:
                        removeWaitingState();
                        String title = bundle.getString("info");
                        Toast.makeText(getApplication(), title, Toast.LENGTH_SHORT).show();
                        break;
                    default:
                        LogUtil.e(TAG, "handleMessage() error");
                        break;
                }
            } catch (Exception e) {
                // The reset can fail too; a second exception is only logged so the handler itself
                // never throws.
                try {
                    removeWaitingState();
                    registerButtonSetDefaultText();
                    mLoginBtn.setText(ResourceUtil.getStringId("gn_account_login_button"));
                    LogUtil.e(e);
                } catch (Exception e2) {
                    LogUtil.e(e2);
                }
            }
        }
    }

    /**
     * requestWindowFeature must run before any content is set, and the theme is applied before
     * super.onCreate. The handler and activity name are assigned before showLoginDialog and
     * handleAutoLogin, since requests can be sent from there. The extras are read before the
     * dialog is built because initeLoginDialogView and login use them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setTheme(ResourceUtil.getStyleId("gn_account_sdk_Theme_FloatActivity"));
        super.onCreate(savedInstanceState);
        super.mHandler = new LoginHandler();
        super.mActivityName = TAG;
        mSharedPreferences = getSharedPreferences(GNAccountSDKApplication.getSpName(), Activity.MODE_PRIVATE);
        Intent callingIntent = getIntent();
        mAppid = callingIntent.getStringExtra("app_id");
        mIntentTn = callingIntent.getStringExtra("tn");
        mEditerAble = callingIntent.getBooleanExtra("tn_editerable", true);
        initView();
        showLoginDialog();
        handleAutoLogin();
        StatisticsManager.getInstance().addStatisticsByopenLoginPage(mAppid);
    }

    /**
     * Builds the accountStatus JSON only when mApp reports LOGIN and returns null otherwise. Each
     * optional field first closes the previous value's quote, so the order of the appends below
     * matters. Example: user_id "7", tel_no "5", no pid and no token gives
     * {"status":"login","user_id":"7","account_type":"T","tel_no":"5"}, with T the type string of
     * the current account.
     */
    protected Intent getResultIntent(String appId, String token) {
        LogUtil.i("getResultIntent()");
        AccountStatus accountStatus = super.mApp.getStatus();
        String user_id = super.mApp.getUser_id();
        String tel_no = super.mApp.getUsername();

        String account_type = null;
        String nickName = null;
        // With no current account type, account_type stays null and is concatenated as the text
        // null; a nickname is read for two of the cases.
        if (super.mApp.getmCurrentLoginAccount() != null) {
            switch (super.mApp.getmCurrentLoginAccount()) {
                case GIONEE:
                    account_type = "gionee";
                    break;
                case QQ:
                    account_type = "qq";
                    nickName = super.mApp.getTencentNickName();
                    break;
                case WEIBO:
                    account_type = "weibo";
                    nickName = super.mApp.getmWeiboNickName();
                    break;

                default:
                    LogUtil.e(super.mApp.getmCurrentLoginAccount());
                    break;
            }
        }
        PlayerInfoRowEntity playerInfoRowEntity = null;
        // pid is added only when appId is non-empty and a player row exists for this user and app.
        if (!TextUtils.isEmpty(appId)) {
            playerInfoRowEntity = DaoFactory.getAccountInfoMainDao().getPlayerInfo(user_id, appId);
        }
        if (AccountStatus.LOGIN == accountStatus) {
            String accountStatus2 = "{\"status\":\"login\",\"user_id\""
                    + ":\"" + user_id + "\",\"account_type\":\"" + account_type;
            if (tel_no != null) {
                accountStatus2 += "\",\"tel_no\":\"" + tel_no;
            }
            if (CurrentLoginAccount.GIONEE != super.mApp.getmCurrentLoginAccount()) {
                accountStatus2 += "\",\"nick_name\":\"" + escapeJsonText(nickName);
            }
            if (playerInfoRowEntity != null) {
                accountStatus2 += "\",\"pid\":\"" + playerInfoRowEntity.getPid();
            }
            // The token is appended without surrounding quotes, so the whole string is well-formed
            // JSON only when token is itself a JSON value.
            if (token != null) {
                accountStatus2 += "\",\"token\":" + token + "}";
            } else {
                accountStatus2 += "\"}";
            }
            Intent intent = new Intent();
            intent.putExtra("accountStatus", accountStatus2);
            // the token is masked so it never reaches the log
            LogUtil.i("accountStatus = " + (TextUtils.isEmpty(token) ? accountStatus2 : accountStatus2.replace(token, "***")));
            return intent;
        } else {
            return null;
        }
    }

    /**
     * Maps the server "r" code to the values showRegisterResultDialog switches on: 1100 gives 3,
     * the account-exists dialog; 1103 gives 2, the manual register dialog; any other value gives
     * 4, which also leads to the manual register dialog.
     */
    public int getNotificationMessageByR(int r) {
        switch (r) {
            case 1100:
                return 3;
            case 1103:
                return 2;
            default:
                return 4;
        }
    }

    /**
     * Drops HandlerManager's entry for this activity's name when the activity pauses.
     */
    @Override
    protected void onPause() {
        super.onPause();
        HandlerManager.removeHandler(super.mActivityName);
    }

    /**
     * Dismisses every dialog that may still be showing so none outlives the activity window. The
     * login dialog goes through dismissLoginDialog, which dismisses without cancelling, so its
     * cancel listener does not run during destroy.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != selectSimDialog && selectSimDialog.isShowing()) {
            selectSimDialog.dismiss();
        }
        if (null != loginDialog && loginDialog.isShowing()) {
            dismissLoginDialog();
        }
        if (null != snsLoginingDialog && snsLoginingDialog.isShowing()) {
            snsLoginingDialog.dismiss();
        }
        if (null != mDialog && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, so the alert comes back each time the app id is empty; its
        // button finishes the activity.
        if (TextUtils.isEmpty(this.mAppid)) {
            GnSDKCommonUtils.showAlertDlg(this, -1, "", "APPID缺失，请关闭界面重试", "确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface paramDialogInterface, int paramInt) {
                    finish();
                }
            }, null, null);
        }
    }

    /**
     * Any touch the activity itself receives closes the keyboard on ACTION_UP, then default
     * handling continues.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                closeKeyboard();
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Back is routed to onBack, which only logs, so the default finish on back does not run here.
     */
    @Override
    public void onBackPressed() {
        onBack();
    }

    /**
     * Three separate checks that are not exclusive. A reset-password result 101 logs in with the
     * returned number and password. Any RESULT_OK while mApp reports LOGIN finishes with a result
     * holding only user_id and tel_no. Request code 101 with result 1004 shows the success dialog
     * with mApp's password, and any other result for it shows the login dialog again.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtil.i(TAG, "resultCode=" + resultCode);
        if (requestCode == REQUEST_CODE_RESET_PASSWORD
                && resultCode == 101) {
            // data must be non-null on this path, since its extras are read directly.
            String tn = data.getStringExtra("tel_no");
            String password = data.getStringExtra("password");
            // Sends no verification code, and mVid is not cleared afterwards, unlike the onLogin
            // paths.
            login(tn, password, null);
            setTn(tn);
            setPassword(password);
        } else if (RESULT_OK == resultCode) {
            AccountStatus accountStatus = super.mApp.getStatus();
            String user_id = super.mApp.getUser_id();
            String tel_no = super.mApp.getUsername();
            if (AccountStatus.LOGIN == accountStatus) {
                String accountStatus2 = "{\"status\":\"login\",\"user_id\":\""
                        + user_id + "\",\"tel_no\":\"" + tel_no + "\"}";
                LogUtil.i(TAG, accountStatus2);

                Intent intent = new Intent();
                intent.putExtra("accountStatus", accountStatus2);
                setResult(RESULT_OK, intent);
                finish();
            }
        }
        if (101 == requestCode) {
            if (1004 == resultCode) {
                String onRegisterPassWord = super.mApp.getPassword();
                showRegisterResultDialog(0, onRegisterPassWord, null, null);
            } else {
                showLoginDialogAgain();
            }
        }

    }

    public String getmActivityName() {
        return super.mActivityName;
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
     * Reverses setWaitingState: re-enables the same controls, makes the login dialog cancelable
     * again, and hides all three progress bars, since the caller does not know which one was
     * shown.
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
        if (null != loginDialog) {
            loginDialog.setCancelable(true);
        }
        // Wrapped so that a failure here does not undo the re-enabling above.
        try {
            setProgressBarIndeterminateVisibility(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setPasswordEtText(String password) {
        mPasswordEt.setText(password);
    }

    /**
     * Shows the strategy's progress bar and locks the controls, then sends the login with mAppid,
     * the stored picture id and type, the code text, password, name and inherited channel. The tag
     * "LoginActivity" equals TAG.
     */
    public void login(String tn, String password, String authCodeEt) {
        mLoginButtonStrategy.setWaitState();
        if (this.mAppid != null) {
            LogUtil.i("appid is not null");
        }
        String vty;
        vty = getVty();
        String vid = mVid;

        // With no type stored from an earlier reply, the request uses "vtext", the same type
        // refreshGvc asks for.
        if (vty == null) {
            vty = "vtext";
        }

        GSPLoginHttpParVo gspLoginHttpParVo = new GSPLoginHttpParVo(mAppid, vid, vty, authCodeEt, password, tn,
                super.mChannel);
        gspLoginHttpParVo.setHost(true);
        CommandManager.gspLogin("LoginActivity", gspLoginHttpParVo);
        mLoginBtn.setText(ResourceUtil.getStringId("gn_account_logining_prompt"));
    }

    /**
     * Disables input and buttons and makes the login dialog non-cancelable, so back cannot close
     * it while a request runs; a null progressBar only skips the spinner.
     */
    public void setWaitingState(ProgressBar progressBar) {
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
        if (null != loginDialog) {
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

    // 什么时候GONE，什么时候VISIABLE还得好好考虑。
    public void setAuthCodeLayoutVisibility(int visibility) {
        try {
            mAuthCodeLayout.setVisibility(visibility);
            mAuthCodeInputEt.setVisibility(visibility);
        } catch (Exception e) {
            mAuthCodeLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Leaves the same state initeLoginDialogView sets at start: the layout GONE and the input
     * INVISIBLE.
     */
    public void setAuthCodeLayoutGone() {
        mAuthCodeLayout.setVisibility(View.GONE);
        mAuthCodeInputEt.setVisibility(View.INVISIBLE);
    }

    public void setAuthCodeInputEtText(String authCode) {
        mAuthCodeInputEt.setText(authCode);
    }

    public void setVid(String vidStr) {
        this.mVid = vidStr;
    }

    public void setAuthCodeIv(Bitmap authCodeBitmap) {
        mAuthCodeIv.setImageBitmap(authCodeBitmap);
    }

    public void showErrorInfo(String info) {
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onClick(View v) {

    }

	/**
	 * Always hides the keyboard, dismisses rather than cancels the login dialog, and clears
	 * notifications first. Codes 2, 4, 5 and 7 open the manual register dialog; 0 shows the new
	 * account and password with a confirm that logs in; 3 reports an existing account and logs in
	 * automatically when both userId and passkey are given; any other code shows a generic
	 * failure.
	 */
	public void showRegisterResultDialog(int notificationMessage, final String password, final String userId,
            final String passkey) {
        cancelSoftKeyboard();
        dismissLoginDialog();
        GnSDKCommonUtils.cancelAllNotification();
        if (notificationMessage == 2) {
            showManualRegisterDialog();
            return;
        }
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        // Retry and cancel are set up before the switch: cases 0 and 3 replace the positive button
        // with confirm and clear the negative one with null, so only the default failure keeps
        // both.
        builder.setPositiveButton(ResourceUtil.getStringId("gn_account_retry"), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                LogUtil.i(TAG, "positiveButton onclick");

                // Retry reruns the full register checks and shows the login dialog again, whose
                // progress bar reflects the new request.
                registerButtonClicked();
                showLoginDialogAgain();
            }
        });
        builder.setNegativeButton(ResourceUtil.getStringId("gn_account_cancel"), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                LogUtil.i(TAG, "NegativeButton onclick");
                // Cancel closes this dialog and then ends the activity through
                // dismissActivityDialog.
                mDialog.dismiss();
                GnSDKCommonUtils.dismissActivityDialog(SDKLoginActivity.this);
            }
        });

        switch (notificationMessage) {
            case 2:
            case 4:
            case 5:
            case 7:
                showManualRegisterDialog();
                return;
            case 0:
                builder.setTitle(ResourceUtil.getStringId("gn_account_notification_register_success"));
                // The account shown is mApp's username, not the userId argument.
                builder.setMessage(getString(ResourceUtil.getStringId("gn_account_account")) + mApp.getUsername() + "\n"
                        + getString(ResourceUtil.getStringId("gn_account_password")) + password);

                builder.setPositiveButton(ResourceUtil.getStringId("gn_account_confirm"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        LogUtil.i(TAG, "positiveButton onclick");

                        mDialog.dismiss();
                        showLoginDialogAgain();
                        // The login dialog is shown again before logging in, so its waiting state
                        // is visible; the login uses the new password captured by this listener.
                        onLogin(mApp.getUsername(), password);
                    }
                });
                builder.setNegativeButton(null, null);
                break;

            case 3:
                builder.setTitle(ResourceUtil.getStringId("gn_account_register_fail"));
                builder.setMessage(ResourceUtil.getStringId("gn_account_register_fail_account_exist"));
                builder.setPositiveButton(ResourceUtil.getStringId("gn_account_confirm"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        LogUtil.i(TAG, "positiveButton onclick");
                        mDialog.dismiss();
                        // Without both values there is nothing to log in with, and the dialog just
                        // closes.
                        if (!TextUtils.isEmpty(passkey) && !TextUtils.isEmpty(userId)) {
                            showLoginDialogAgain();
                            autoLogin(userId, passkey);
                        }
                    }
                });
                builder.setNegativeButton(null, null);
                break;
            default:
                builder.setTitle(ResourceUtil.getStringId("gn_account_register_fail"));
                builder.setMessage(ResourceUtil.getStringId("gn_account_register_fail_status_error"));
                break;
        }

        mDialog = builder.create();
        // Not cancelable, so only its buttons close it and each button decides what shows next.
        mDialog.setCancelable(false);
        mDialog.show();
    }

    /**
     * Uses the compact progress bar directly instead of the strategy and decodes the stored
     * passkey before sending; called from handleAutoLogin and from the account-exists dialog.
     */
    public void autoLogin(String userId, String passkey) {
        setWaitingState(mLoginWaitingPb);
        GSPAutoLoginHttpParVo autoLoginHttpParVo = new GSPAutoLoginHttpParVo(mAppid, userId,
                PassKeyUtil.decodePasskey(passkey), super.mChannel);
        autoLoginHttpParVo.setHost(true);
        CommandManager.gspAutoLogin(TAG, autoLoginHttpParVo);

        mLoginBtn.setText(ResourceUtil.getStringId("gn_account_logining_prompt"));
    }

    /*
     * 将各种控件的enable设为指定布尔值
     */
    public void switchAction(boolean bool) {
        // Unlike set and removeWaitingState, this also covers mRefreshGVCTv but not
        // mFillWidthLoginBtn, and it shows or hides no progress bar.
        mRegisterBtn.setEnabled(bool);
        mLoginBtn.setEnabled(bool);
        mSinaLogin.setEnabled(bool);
        mTencentLoginLl.setEnabled(bool);
        mUsernameEt.setEnabled(bool);
        mPasswordEt.setEnabled(bool);
        mForgetPasswordBt.setEnabled(bool);
        mRefreshGVCTv.setEnabled(bool);
        mAuthCodeInputEt.setEnabled(bool);
        mLogin_more_image.setEnabled(bool);
        if (null != loginDialog) {
            loginDialog.setCancelable(bool);
        }

    }

    /**
     * true shows the shared ProgressDialog and false dismisses it; switchWaitTencent below does
     * the same with the same dialog.
     */
    public void switchWaitWeibo(boolean isWeibo) {
        if (isWeibo) {
            showWeiboLoginingDialog();
        } else {
            dismissWeiboLoginingDialog();
        }
    }

    public void switchWaitTencent(boolean isTencent) {
        if (isTencent) {
            showQQLoginingDialog();
        } else {
            dismissQQLoginingDialog();
        }
    }

}
