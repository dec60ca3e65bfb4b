/*
 * Shows and hides the menu window beside the floating button. switchVisiable first toggles the
 * visibility flag, and onVisiableSwitched then applies it. The window's x and y are recomputed
 * from FloatManager's side and y each time the menu is shown or the configuration changes, while
 * the layout parameters themselves are built once and reused.
 */
package com.obtatec.gamesdk.floatingwindow;

import android.content.Context;
import android.graphics.Rect;
import android.view.WindowManager;

import com.obtatec.gamesdk.utils.R;
import com.obtatec.gamesdk.utils.Util;
import com.obtatec.gamesdk.floatwindow.utils.WindowManagerHelper;
import com.obtatec.gsp.floatingwindow.FloatingWindowService;

public class PopupManager {
    private WindowManagerHelper mWindowHelper;
    private WindowManager.LayoutParams mWindowParams;
    private PopupView mPopupView;
    private boolean mIsPopupShow = false;

    private static PopupManager sInstance;

    private PopupManager() {
        mWindowHelper = WindowManagerHelper.getInstance();
        Context context = FloatingWindowService.getAppContext();
        // The one PopupView is created here and reused for every show.
        mPopupView = new PopupView(context);

    }

    public static PopupManager getInstance() {
        if (sInstance == null) {
            sInstance = new PopupManager();
        }
        return sInstance;
    }

    public void switchVisiable() {
        // Only flips the flag; nothing changes on screen until onVisiableSwitched or
        // changeVisiable runs.
        mIsPopupShow = !mIsPopupShow;
    }

    public void onVisiableSwitched() {
        changeVisiable(mIsPopupShow);
    }

    public boolean isVisiable() {
        return mIsPopupShow;
    }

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
        if (mWindowParams == null) { 
            createPopupParams();
        }
        // Recomputed on each show because the button may have moved since the last one.
        changeWindowParams();

        // Lets the view reorder its items and switch background for the button's side before it is
        // added.
        mPopupView.update(FloatManager.getInstance().isLeft());
        mWindowHelper.addView(mPopupView, mWindowParams);
        mIsPopupShow = true;
    }

    private void createPopupParams() {
        mWindowParams = WindowManagerHelper.createWindowParams(R.dimen.popup_width, R.dimen.popup_height, android.R.style.Animation_Dialog);
        mWindowParams.type = WindowManager.LayoutParams.TYPE_PHONE;
    }

    private void hidePopup() {
        mWindowHelper.removeView(mPopupView);
        mIsPopupShow = false;
    }

    private void changeWindowParams() {
        mWindowParams.x = getPopupWindowCoordinate(FloatManager.getInstance().isLeft());
        mWindowParams.y = FloatManager.getInstance().getFloatY();
    }

    private int getPopupWindowCoordinate(boolean left) {
        Rect outSize = Util.getScreenRect();
        int width = outSize.width();
        // Moves inward from the left side past the margin, half the button size and half the popup
        // width, so the popup's center sits beside a left button; for the right side the value is
        // negated.
        int xCoordinate = -width / 2 + R.dimen.float_margin + R.dimen.popup_width / 2 + R.dimen.float_size / 2;
        if (left) {
            return xCoordinate;
        } else {
            return -xCoordinate;
        }
    }
}
