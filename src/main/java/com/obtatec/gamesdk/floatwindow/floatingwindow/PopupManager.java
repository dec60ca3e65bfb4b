/*
 * Shows and hides the popup window beside the float through WindowManagerHelper, tracking whether
 * it is shown in mIsPopupShow. The PopupView is built once in the constructor and reused. Its
 * window params are created on the first show, then repositioned from FloatManager's side and y on
 * every show, and on configuration changes while the popup is visible. changeVisiable and
 * onVisiableSwitched are the entry points, and showing or hiding returns early when the popup is
 * already in that state.
 */
package com.obtatec.gamesdk.floatwindow.floatingwindow;

import com.obtatec.gameservice.utils.GameUtils;
import android.content.Context;
import android.graphics.Rect;
import android.view.WindowManager;

import com.obtatec.gamesdk.business.core.GameSdkManager;
import com.obtatec.gamesdk.floatwindow.utils.GameSdkR;
import com.obtatec.gameservice.utils.LogUtils;
import com.obtatec.gamesdk.floatwindow.utils.Util;
import com.obtatec.gamesdk.floatwindow.utils.WindowManagerHelper;

public class PopupManager {
    private  WindowManagerHelper mWindowHelper;
    private boolean mIsPopupShow = false;
    private WindowManager.LayoutParams mWindowParams;

    private static PopupManager sInstance;
    private PopupView mPopupView;
    
    /**
     * The PopupView is built with the context from GameSdkManager on the first getInstance call,
     * so that manager must already hold a context.
     */
    private PopupManager() {
        mWindowHelper = WindowManagerHelper.getInstance();
        Context context = GameSdkManager.getInstance().getContext();
        mPopupView = new PopupView(context);
    }

    public static PopupManager getInstance() {
        if (sInstance == null) {
            sInstance = new PopupManager();
        }
        return sInstance;
    }

    public void onVisiableSwitched() {
        if (isVisiable()) {
            changeVisiable(false);
        } else {
            changeVisiable(true);
        }
    }
    
    public boolean isVisiable() {
        return mIsPopupShow;
    }
    
    public void updatePopView() {
        mPopupView.refreshItems(FloatManager.getInstance().isOnLeftSide());
    }

    /**
     * Only a visible popup is moved; a hidden one gets new coordinates at its next show.
     */
    public void onConfigurationChanged() {
        if (mIsPopupShow) {
            changeWindowParams();
            mWindowHelper.updateView(mPopupView, mWindowParams);
        }
    }

    public void changeVisiable(boolean visiable) {
        if (visiable) {
            showPopupView();
        } else {
            hidePopup();
        }
    }

    private void showPopupView() {
        if (mIsPopupShow) {
            return;
        }
        if (mWindowParams == null) {
            createPopupParams();
        }
        // The position is recomputed on every show, because the float may have moved since the
        // params were made.
        changeWindowParams();
        // Binds the items for the float's side before the view is added to the window.
        mPopupView.applyExpanded(FloatManager.getInstance().isOnLeftSide());
        mWindowHelper.addView(mPopupView, mWindowParams);
        mIsPopupShow = true;
    }

    private void createPopupParams() {
        mWindowParams = WindowManagerHelper.createWindowParams(
                GameUtils.getDimensionPx(GameSdkR.dimen.zzz_popup_width),
                GameUtils.getDimensionPx(GameSdkR.dimen.zzz_popup_height),
                android.R.style.Animation_Dialog);
        mWindowParams.type = WindowManager.LayoutParams.TYPE_PHONE;
    }

    private void hidePopup() {
        if (!mIsPopupShow) {
            return;
        }

        mWindowHelper.removeView(mPopupView);
        mIsPopupShow = false;
    }
    
    /**
     * Puts the popup on the float's side, at the float's y.
     */
    private void changeWindowParams() {
        mWindowParams.x = getPopupWindowCoordinate(FloatManager.getInstance().isOnLeftSide());
        mWindowParams.y = FloatManager.getInstance().getY();
        LogUtils.debug("LZP", " mWindowParams.x:" + mWindowParams.x + " mWindowParams.y" + mWindowParams.y);
    }
    
    /**
     * Gives a centre-relative x for the popup: from the left screen edge, add the float margin,
     * half the popup width and half the float size. Example: width 1080, margin 20, popup width
     * 300 and float size 60 give -540 + 20 + 150 + 30 = -340 on the left, and 340 on the right.
     */
    private int getPopupWindowCoordinate(boolean isLeft) {
        Rect outSize= GameUtils.getScreenRect();
        int width = outSize.width();
        int coordinate = -width / 2 + GameUtils.getDimensionPx(GameSdkR.dimen.zzz_float_margin)
                + GameUtils.getDimensionPx(GameSdkR.dimen.zzz_popup_width) / 2
                + GameUtils.getDimensionPx(GameSdkR.dimen.zzz_float_size) / 2;
        return isLeft ? coordinate : -coordinate;
    }
}
