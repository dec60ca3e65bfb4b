/*
 * Public entry point for games that forwards every call to the GamePlatformInner singleton. The
 * static methods take their context directly, while the deprecated instance methods reuse the
 * Activity stored by getInstance. Login results come back through LoginListener, which
 * GamePlatformInner fills from the login JSON.
 */
package com.obtatec.gamesdk;

import android.app.Activity;
import android.content.Context;

import com.obtatec.gamesdk.core.GamePlatformInner;
import com.obtatec.gsp.GnEFloatingBoxPositionModel;

public class GamePlatform {

    /**
     * Request code used by the static loginAccount; the deprecated variant lets the caller pass
     * its own.
     */
    private static final int LOGIN_REQUEST_CODE = 111;
    private static GamePlatform sInstance;
    private static Activity sActivity;

    private GamePlatform() {
    }

    /**
     * The activity is kept in a static field and used as context
     * by the deprecated instance methods.
     */
    @Deprecated
    public static synchronized GamePlatform getInstance(Activity context) {
        // Overwritten on every call, so the deprecated init and loginAccount act on the activity
        // from the most recent getInstance call.
        sActivity = context;
        if (sInstance == null) {
            sInstance = new GamePlatform();
        }
        return sInstance;
    }

    @Deprecated
    public void init(String apiKey) {
        GamePlatformInner.getInstance().init(sActivity, apiKey);
    }

    @Deprecated
    public void loginAccount(int requestCode, boolean isAutoLogin, LoginListener loginListener) {
        GamePlatformInner.getInstance().loginAccount(sActivity, requestCode, isAutoLogin, loginListener);
    }

    public static void setFloatingBoxOriginPosition(GnEFloatingBoxPositionModel positionModel) {
        GamePlatformInner.getInstance().setFloatingBoxOriginPosition(positionModel);
    }

    public static void init(Context context, String apiKey) {
        GamePlatformInner.getInstance().init(context, apiKey);
    }

    public static void loginAccount(Activity context, boolean isAutoLogin, LoginListener loginListener) {
        GamePlatformInner.getInstance().loginAccount(context, LOGIN_REQUEST_CODE, isAutoLogin, loginListener);
    }

    /**
     * 登录回调接口
     */
    public interface LoginListener {

        /**
         * Receives the fields parsed from the login result; a missing key leaves that field null.
         */
        void onSuccess(AccountInfo accountInfo);

        /**
         * 用户中途取消登录
         */
        void onCancel();

        void onError(Exception e);

    }

}
