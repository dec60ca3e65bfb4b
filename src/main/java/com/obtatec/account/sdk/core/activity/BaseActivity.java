/*
 * Base activity for the SDK screens. onCreate applies a default theme, reads the "channel" extra,
 * locks the current orientation and opens the SDK preferences, then calls the processAfterCreate
 * hook. onResume and onPause register and unregister mHandler with HandlerManager under
 * mActivityName, and on resume they replay any pending message first. Results from child screens
 * are folded into mSdkErrorCode, which setSdkErrorCodeResult hands back as a cancelled result. The
 * getResultIntent overloads build the login JSON string that a successful screen returns.
 */
package com.obtatec.account.sdk.core.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.obtatec.account.sdk.core.GNAccountSDKApplication;
import com.obtatec.account.sdk.core.db.accountinfo.vo.PlayerInfoRowEntity;
import com.obtatec.account.sdk.core.dialog.CustomDialog;
import com.obtatec.account.sdk.core.manager.HandlerManager;
import com.obtatec.account.sdk.core.statics.SdkStaticsAssistant;
import com.obtatec.account.sdk.core.utils.GetPhotoUtil;
import com.obtatec.account.sdk.core.utils.ResourceUtil;
import com.obtatec.account.sdk.itf.utils.LogUtil;
import com.obtatec.account.sdk.itf.vo.AccountInfoMainRowEntity;
import com.obtatec.account.sdk.itf.vo.LoginInfo;

import java.util.Timer;
import java.util.TimerTask;

public abstract class BaseActivity extends Activity implements View.OnClickListener {
    protected TimerTask mShowKeybordTask;
    protected Timer mTimer;
    protected GNAccountSDKApplication mApp;
    protected SharedPreferences mSharedPreferences;
    protected EditText mEt;
    protected Handler mHandler;
    protected GetPhotoUtil mGetPhotoUtil;
    OrientationEventListener mScreenOrientationEventListener;
    Dialog Transparentdialog;
    protected boolean isGNSupport = true;
    protected String mChannel;
    protected long mCreatTime;
    /**
     * Holds the error reported on cancel. It starts as the login-cancel code and is overwritten by
     * onActivityResult.
     */
    protected int mSdkErrorCode = SdkStaticsAssistant.LOGIN_CANCEL_ERROR;
    protected String mActivityName;
    protected static final int REQUEST_CODE_RESET_PASSWORD = 998;

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate(savedInstanceState);
        mCreatTime = System.currentTimeMillis();
        mApp = GNAccountSDKApplication.getInstance();
        // The white theme is applied only when a subclass reports neither its own theme nor dialog
        // styling. It is set before any subclass inflates content in processAfterCreate.
        if (!hasSelfTheme() && !isDialogActivity()) {
            setTheme(ResourceUtil.getStyleId("gn_account_Theme_AndroidDevelopers_white"));
        }
        mChannel = getIntent().getStringExtra("channel");
        initRequestedOrientationDefault();
        mSharedPreferences = BaseActivity.this.getSharedPreferences(GNAccountSDKApplication.getSpName(), Context.MODE_PRIVATE);
        // Hook for subclasses, run last, so mApp, mChannel and mSharedPreferences are already set
        // when it runs.
        processAfterCreate();
    }

    protected void processAfterCreate() {

    }

    protected void initRequestedOrientationDefault() {
        // Locks the screen to whichever orientation it opened in. An undefined orientation leaves
        // the request unchanged, and the layout params are read and written back unmodified.
        BaseActivity.this.setFinishOnTouchOutside(false);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        int ori = getResources().getConfiguration().orientation;
        if (ori == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else if (ori == Configuration.ORIENTATION_PORTRAIT) {

            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        getWindow().setAttributes(lp);

    }

    protected boolean hasSelfTheme() {
        return false;
    }

    @Override
    protected void onPause() {
        LogUtil.i(mActivityName, "onPause()");
        // Unregisters under the same mActivityName key that onResume registers with, so subclasses
        // must set the name before the first resume.
        HandlerManager.removeHandler(mActivityName);
        super.onPause();
    }

    @Override
    protected void onResume() {
        LogUtil.i(mActivityName, "onResume()");
        super.onResume();
        // Replays the last message stored for this screen, if any, before the handler is
        // registered again.
        Message lastMessage = HandlerManager.getLastMessage(mActivityName);
        if (lastMessage != null && mHandler != null) {
            mHandler.sendMessage(lastMessage);
        }
        HandlerManager.addHandler(mActivityName, mHandler);
    }

    protected boolean needSetStatusBar() {
        return false;
    }

    @Override
    public void onClick( View view ) {

    }

    @Override
    public boolean onTouchEvent( MotionEvent event ) {
        // Activity.onTouchEvent only receives touches that no view consumed, so lifting a finger
        // on empty space hides the keyboard.
        if (MotionEvent.ACTION_UP == event.getAction()) {
            closeKeyboard();
        }
        return super.onTouchEvent(event);
    }

    public void closeKeyboard() {
        InputMethodManager imm = (InputMethodManager) BaseActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Does nothing until a subclass assigns mEt, because the hide request needs that field's
        // window token.
        if (mEt != null) {
            imm.hideSoftInputFromWindow(mEt.getWindowToken(), 0);
        }
    }

    protected void showSoftKeyboard() {
        // Shows the keyboard 400 ms later on a timer thread, giving the window time to gain focus.
        // Each call creates a fresh Timer.
        mShowKeybordTask = new TimerTask() {
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) BaseActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.toggleSoftInput(0, InputMethodManager.SHOW_IMPLICIT);
            }
        };
        mTimer = new Timer();
        mTimer.schedule(mShowKeybordTask, 400);
    }

    protected void cancelSoftKeyboard() {
        // mTimer is always assigned together with mShowKeybordTask, so checking the task is enough
        // to guard both.
        if (mShowKeybordTask != null) {
            mTimer.cancel();
            mShowKeybordTask.cancel();
        }
    }

    public void onBack() {
    }

    public void showDialog( AlertDialog dialog ) {
        // The dialog is shown first so its window exists, then stretched to the full display
        // width. Its height is left as it is.
        dialog.show();
        Display display = ((Activity) this).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = display.getWidth();
        dialog.getWindow().setAttributes(lp);
    }

    public void showDialog( CustomDialog dialog ) {
        dialog.show();
        Display display = ((Activity) this).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = ((Dialog)dialog).getWindow().getAttributes();
        lp.width = display.getWidth();
        ((Dialog)dialog).getWindow().setAttributes(lp);
    }

    protected void showFullFilledPopupWindow() {
        // A non-cancelable transparent dialog that covers the screen and swallows touches and Back
        // until it is dismissed. Each call replaces the stored reference.
        Transparentdialog = new Dialog(this, ResourceUtil.getStyleId("gn_account_Transparent"));
        Transparentdialog.setCancelable(false);
        Transparentdialog.show();
    }

    protected void dissmissFullFilledPopupWindow() {
        if (Transparentdialog != null) {
            Transparentdialog.dismiss();
        }
    }

    protected boolean isDialogActivity() {
        return false;
    }

    public boolean isPortarit() {
        int ori = getResources().getConfiguration().orientation;
        if (ori == Configuration.ORIENTATION_LANDSCAPE) {
            return false;
        } else if (ori == Configuration.ORIENTATION_PORTRAIT) {
            return true;
        }
        return true; // 方向未知时，默认竖屏
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onActivityResult( int requestCode, int resultCode, Intent data ) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returned intent overrides the code with its error extra, which defaults to 0.
        // Without an intent, the previous value stays unless a case below applies.
        if (data != null) {
            mSdkErrorCode = data.getIntExtra(SdkStaticsAssistant.getErrorKey(), 0);
        }
        // A reset-password flow (3009) that ends with any result other than 1018 forces the reset
        // error. That code is also written into the returned intent.
        if (requestCode == 3009 && resultCode != 1018) {
            mSdkErrorCode = SdkStaticsAssistant.LOGIN_RESET_PASSWORDS_ERROR;
            if (data != null) {
                data.putExtra(SdkStaticsAssistant.getErrorKey(), mSdkErrorCode);
            }
        }
        if (requestCode == 3010 && resultCode != 1004) {
            // For 3010 with a result other than 1004, the extra is used if present. For example, a
            // null intent yields REGISTER_SEND_CANCEL_ERROR.
            mSdkErrorCode = data != null ? data.getIntExtra(SdkStaticsAssistant.getErrorKey(), SdkStaticsAssistant.REGISTER_SEND_CANCEL_ERROR) : SdkStaticsAssistant.REGISTER_SEND_CANCEL_ERROR;
        }
    }

    protected Intent getResultIntent( AccountInfoMainRowEntity accountInfo, PlayerInfoRowEntity playerInfo, String token ) {
        LogUtil.i("getResultIntent()");
        // The JSON is built by hand. Only the player name is escaped, and its string is closed by
        // one of the two branches below.
        String accountStatus = "{\"status\":\"login\",\"user_id\":\"" + accountInfo.getU() + "\",\"account_type\":\"" + "gionee" + "\"";
        accountStatus += ",\"tel_no\":\"" + accountInfo.getTn() + "\"";
        accountStatus += ",\"pid\":\"" + playerInfo.getPid() + "\"";
        accountStatus += ",\"player_na\":\"" + escapeJsonText(playerInfo.getNa());
        if (null != token) {
            // The token is appended without quotes, so its text becomes the raw JSON value. For
            // example, u=12, tn=138, pid=p, na=a"b and a null token give
            // {"status":"login","user_id":"12","account_type":"gionee","tel_no":"138","pid":"p","player_na":"a\"b"}.
            accountStatus += "\",\"token\":" + token + "}";
        } else {
            accountStatus += "\"}";
        }
        Intent intent = new Intent();
        intent.putExtra("accountStatus", accountStatus);
        LogUtil.i("accountStatus built");
        return intent;
    }

    protected Intent getResultIntent( LoginInfo loginInfo ) {
        LogUtil.i("getResultIntent()");
        String name = loginInfo.getName();
        String accountStatus = "{\"status\":\"login\",\"user_id\":\"" + loginInfo.getUid() + "\",\"account_type\":\"" + "gionee" + "\"";
        // The login name fills the tel_no field. Otherwise the layout matches the entity-based
        // overload.
        accountStatus += ",\"tel_no\":\"" + name + "\"";
        accountStatus += ",\"pid\":\"" + loginInfo.getPid() + "\"";
        accountStatus += ",\"player_na\":\"" + escapeJsonText(loginInfo.getPlayerNa());
        if (null != loginInfo.getToken()) {
            accountStatus += "\",\"token\":" + loginInfo.getToken() + "}";
        } else {
            accountStatus += "\"}";
        }
        Intent intent = new Intent();
        intent.putExtra("accountStatus", accountStatus);
        LogUtil.i("accountStatus built");
        return intent;
    }

    /**
     * Backslashes are doubled first, so the backslash added before a quote is not doubled again:
     * a\"b becomes a\\\"b. A null stays null and is concatenated as the text null.
     */
    protected static String escapeJsonText(String value) {
        if (value == null) {
            return null;
        }
        return value.replace("\\", "\\\\").replace("\"", "\\\"");
    }

    /**
     * Reports the current mSdkErrorCode as a cancelled result. That is the login-cancel code
     * unless onActivityResult changed it.
     */
    public void setSdkErrorCodeResult() {
        Intent intent = new Intent();
        intent.putExtra(SdkStaticsAssistant.getErrorKey(), mSdkErrorCode);
        setResult(Activity.RESULT_CANCELED, intent);
    }

}
