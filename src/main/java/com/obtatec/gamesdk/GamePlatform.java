/*
 * Exposes the game-facing entry points and forwards each one to the GamePlatformInner singleton.
 * The static methods take the context or activity on every call. The deprecated instance methods
 * instead use the activity captured by the most recent getInstance call. Login outcomes reach the
 * caller through LoginListener.
 */
package com.obtatec.gamesdk;

import android.app.Activity;
import android.content.Context;

import java.lang.ref.WeakReference;

import com.obtatec.gamesdk.core.GamePlatformInner;
import com.obtatec.gamesdk.floatwindow.QuitGameCallback;
import com.obtatec.gsp.GnEFloatingBoxPositionModel;

public class GamePlatform {

    /**
     * Fixed request code used by the static loginAccount; the deprecated instance loginAccount
     * passes the caller's own code instead.
     */
    private static final int LOGIN_REQUEST_CODE = 111;

    /**
     * Weakly holds the activity from the latest getInstance call. The deprecated instance methods act on
     * it, not on the activity that created the instance.
     */
    private static WeakReference<Activity> sActivity = new WeakReference<Activity>(null);
    private static GamePlatform sInstance;

    private GamePlatform() {
    }

    @Deprecated
    public static synchronized GamePlatform getInstance(Activity activity) {
        sActivity = new WeakReference<Activity>(activity);
        if (sInstance == null) {
            sInstance = new GamePlatform();
        }
        return sInstance;
    }

    @Deprecated
    public void init(String appkey) {
        // sActivity.get() yields null once that activity has been garbage-collected, and that null
        // is what gets passed on.
        GamePlatformInner.getInstance().init(sActivity.get(), appkey);
    }

    @Deprecated
    public void loginAccount(int requestCode, boolean isAutoLogin, LoginListener loginListener) {
        GamePlatformInner.getInstance().loginAccount(sActivity.get(), requestCode, isAutoLogin, loginListener);
    }

    public static void setFloatingBoxOriginPosition(GnEFloatingBoxPositionModel positionModel) {
        GamePlatformInner.getInstance().setFloatingBoxOriginPosition(positionModel);
    }

    // 游戏初始化
    public static void init(Context context, String appKey) {
        GamePlatformInner.getInstance().init(context, appKey);
        // Runs after the inner init, so a position set before init is reset to LEFT_TOP; set
        // another position after this call. The deprecated init does not reset it.
        setFloatingBoxOriginPosition(GnEFloatingBoxPositionModel.LEFT_TOP);
    }

    // 游戏登录
    public static void loginAccount(Activity activity, boolean isAutoLogin, LoginListener loginListener) {
        GamePlatformInner.getInstance().loginAccount(activity, LOGIN_REQUEST_CODE, isAutoLogin, loginListener);
    }

    // 退出游戏
    public static void quitGame(Activity activity, QuitGameCallback callback) {
        GamePlatformInner.getInstance().quitGame(activity, callback);
    }

    /**
     * GamePlatformInner fills the AccountInfo from the login result JSON before calling onSuccess.
     */
    public interface LoginListener {
        void onSuccess(AccountInfo accountInfo);

        void onError(Exception e);

        void onCancel();
    }
}
