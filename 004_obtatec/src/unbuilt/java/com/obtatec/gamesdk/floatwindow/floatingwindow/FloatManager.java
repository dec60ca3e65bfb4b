/*
 * Manages the single floating-button window. showFloat builds the container and its window params
 * once, adds them through WindowManagerHelper and posts the edge runnable. The params object is
 * shared state: calcInitLocation, moveFloat, setFloatPos and the size setters all change it, and
 * most then push it with updateView, so showFloat must have run before any of them. The code
 * treats x and y as offsets from the screen centre, so a negative x means the left half. exit
 * tears down the lottery view, the container and the params, and clears the singleton so the next
 * getInstance starts fresh.
 */
package com.obtatec.gamesdk.floatwindow.floatingwindow;

import android.content.Context;
import android.graphics.Rect;
import android.view.WindowManager;

import com.obtatec.gamesdk.business.core.GameSdkApplication;
import com.obtatec.gamesdk.floatwindow.lotterydraw.LotteryDrawViewManager;
import com.obtatec.gamesdk.floatwindow.utils.GameSdkR;
import com.obtatec.gamesdk.floatwindow.utils.LogUtils;
import com.obtatec.gamesdk.floatwindow.utils.Util;
import com.obtatec.gamesdk.floatwindow.utils.WindowManagerHelper;
import com.obtatec.gsp.common.GnCommonConfig;

public class FloatManager {
    private static final String TAG = "FloatManager";

    private Context mContext;
    /**
     * Public flag that makes showFloat and dismissFloat return early when the window is already
     * added or already removed.
     */
    public boolean mIsFloatShow = false;
    private WindowManagerHelper mWindowHelper;

    private static FloatManager sInstance;
    private WindowManager.LayoutParams mFloatParams = null;
    private FloatContainView mFloatContainView = null;

    /**
     * Uses the application context and calls LotteryDrawViewManager.getInstance with it before any
     * float is shown.
     */
    private FloatManager() {
        mContext = GameSdkApplication.getInstance().getApplicationContext();
        mWindowHelper = WindowManagerHelper.getInstance();
        LotteryDrawViewManager.getInstance(mContext);
    }

    /**
     * Lazy singleton; after exit sets sInstance to null, the next call builds a new manager.
     */
    public static FloatManager getInstance() {
        if (sInstance == null) {
            sInstance = new FloatManager();
        }
        return sInstance;
    }
    
    public void showFloat() {
        if (mIsFloatShow) {
            return;
        }

        if (mFloatContainView == null) {
            mFloatContainView = new FloatContainView(mContext);
        }
        if (mFloatParams == null) {
            createFloatParams();
        }
        // The container and params survive dismissFloat, so a later showFloat re-adds the same
        // view at its last position.
        mWindowHelper.addView(mFloatContainView, mFloatParams);
        mIsFloatShow = true;
        // Posted after the add, on every show.
        mFloatContainView.postGoEdgeRunnable();
    }

    private void createFloatParams() {
        mFloatParams = WindowManagerHelper.createWindowParams(Util.parsePxByDp(GameSdkR.dimen.zzz_float_size),
                Util.parsePxByDp(GameSdkR.dimen.zzz_float_size),
                -1);

        mFloatParams.type = 2007;
        calcInitLocation();
    }

    /**
     * Places the float near the screen corner chosen by GnCommonConfig.sOriginPositionModel and
     * pulls it inward by the float margin. Any value not matched keeps the defaults xRate -1 and
     * yRate 1, the same as LEFT_BOTTOM.
     */
    private void calcInitLocation() {
        Rect outSize = Util.getScreenRect();
        int width = outSize.width();
        int height = outSize.height();
        int xRate = -1;
        int yRate = 1;
        switch (GnCommonConfig.sOriginPositionModel) {
        case LEFT_TOP:
            xRate = -1;
            yRate = -1;
            break;

        case RIGHT_BOTTOM:
            xRate = 1;
            yRate = 1;
            break;

        case LEFT_BOTTOM:
            xRate = -1;
            yRate = 1;
            break;

        case RIGHT_TOP:
            xRate = 1;
            yRate = -1;
            break;

        default:
            break;
        }

        // Example: width 1080, height 1920, margin 20 and RIGHT_TOP give x = 540 - 20 = 520 and y
        // = -960 + 20 = -940.
        mFloatParams.x = width / 2 * xRate - xRate * Util.parsePxByDp(GameSdkR.dimen.zzz_float_margin);
        mFloatParams.y = height / 2 * yRate - yRate * Util.parsePxByDp(GameSdkR.dimen.zzz_float_margin);
    }

    /**
     * Shrinks the float to the edge size and pins it flush against whichever side it is already
     * on.
     */
    public synchronized void setFloatEdging() {
        setFloatEdgeSize();
        setFloatPos(0);
    }
    
    /**
     * Restores the full size and moves the float one margin in from its side edge.
     */
    public synchronized void setFloatNormalState() {
        setFloatNormalSize();
        setFloatPos(Util.parsePxByDp(GameSdkR.dimen.zzz_float_margin));
    }

    private void setFloatEdgeSize() {
        mFloatParams.width = Util.parsePxByDp(GameSdkR.dimen.zzz_float_edge_width);
        mFloatParams.height = Util.parsePxByDp(GameSdkR.dimen.zzz_float_edge_height);
    }

    private void setFloatNormalSize() {
        mFloatParams.width = Util.parsePxByDp(GameSdkR.dimen.zzz_float_size);
        mFloatParams.height = Util.parsePxByDp(GameSdkR.dimen.zzz_float_size);
    }

    /**
     * Keeps the side given by the sign of x and sets x to that side's edge, moved inward by
     * xOffset. With width 1080 and offset 0, the left side gives -540 and the right side 540.
     */
    private void setFloatPos(int xOffset) {
        Rect outSize = Util.getScreenRect();
        int width = outSize.width(); 
        if (isLeft()) {
            mFloatParams.x = -width / 2 + xOffset;
        } else {
            mFloatParams.x = width / 2 - xOffset;
        }
        mWindowHelper.updateView(mFloatContainView, mFloatParams);
    }

    /**
     * Clamps the requested centre-relative position to the screen half-sizes. With width 1080, an
     * x of 700 becomes 540 and an x of -900 becomes -540.
     */
    public void moveFloat(int x, int y) {
        Rect outSize= Util.getScreenRect();
        int width = outSize.width() ;
        int height = outSize.height() ;
        
        mFloatParams.x = getRealValue(x, -width / 2, width / 2);
        mFloatParams.y = getRealValue(y, -height / 2, height / 2);

        mWindowHelper.updateView(mFloatContainView, mFloatParams);
    }

    private int getRealValue(int value, int min, int max) {
        value = Math.max(value, min);
        value = Math.min(value, max);
        return value;
    }

    /**
     * Restores the normal size but, unlike setFloatNormalState, leaves the position unchanged.
     */
    public synchronized void updateFloatNormalSize() {
        setFloatNormalSize();
        mWindowHelper.updateView(mFloatContainView, mFloatParams);
    }
    
    public void dismissFloat() {
        if (!mIsFloatShow) {
            return;
        }
        mWindowHelper.removeView(mFloatContainView);
        mIsFloatShow = false;
        // Hiding the float also hides the popup.
        PopupManager.getInstance().changeVisiable(false);
    }

    /**
     * Before any params exist the float counts as on the left; an x of exactly 0 counts as the
     * right side.
     */
    public boolean isLeft() {
        if (mFloatParams == null) {
            return true;
        }
        return mFloatParams.x < 0;
    }

    /**
     * Both getters need showFloat to have run first, since mFloatParams is null until then.
     */
    public int getFloatY() {
        return mFloatParams.y;
    }

    public int getFloatX() {
        return mFloatParams.x;
    }

    public void resetFloat() {
        mFloatContainView.setHidePopupState();
    }

    /**
     * Edge mode is worked out from the width alone: it is true when the params width equals the
     * edge width.
     */
    public boolean isEdgedMode() {
        if (null == mFloatParams) {
            return false;
        }
        
        return Util.parsePxByDp(GameSdkR.dimen.zzz_float_edge_width) == mFloatParams.width;
    }

    /**
     * Stops the edge runnable before the window is removed, and keeps the container and params for
     * a later showFloat.
     */
    public void clearFloatView() {
        if (null == mFloatContainView) {
            return;
        }
        mFloatContainView.removeGoEdgeRunnable();
        dismissFloat();
        mIsFloatShow = false;
    }
    
    /**
     * Order: the lottery view exits, then the container, then the window is removed, then the
     * references are cleared. Any exception is logged, and fields not yet reached keep their
     * values.
     */
    public void exit() {
        try {
            LotteryDrawViewManager.getInstance(mContext).exit();
            if(null != mFloatContainView){
                mFloatContainView.exit();
            }
            dismissFloat();
            mIsFloatShow = false;
            mFloatContainView = null;
            mFloatParams = null;
            sInstance = null;
        } catch (Exception e) {
            LogUtils.loge(TAG, LogUtils.getFunctionName(), e);
        }
    }
}
