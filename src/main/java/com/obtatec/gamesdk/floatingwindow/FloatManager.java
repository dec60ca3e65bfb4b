/*
 * Keeps the single floating button window: the first showFloat builds the FloatView and its window
 * parameters, and later calls resize or move that one parameter object and push it to the window
 * through WindowManagerHelper. Positions are offsets from the screen center, clamped to plus or
 * minus half the screen width and height, and the sign of x decides which side the button is on.
 * FloatView drives the collapse to the edge and the return to normal through setFloatEdging and
 * setFloatNormalState. PopupManager reads isLeft and getFloatY to place its menu, so the
 * parameters must exist before those getters run.
 */
package com.obtatec.gamesdk.floatingwindow;

import android.content.Context;
import android.graphics.Rect;
import android.view.WindowManager;

import com.obtatec.gamesdk.utils.R;
import com.obtatec.gamesdk.utils.Util;
import com.obtatec.gamesdk.floatwindow.utils.WindowManagerHelper;
import com.obtatec.gsp.common.GnCommonConfig;
import com.obtatec.gsp.floatingwindow.FloatingWindowService;

public class FloatManager {
    /**
     * Built once in createFloatParams and kept across dismiss and show; only exit sets it back to
     * null.
     */
    private WindowManager.LayoutParams mFloatParams = null;
    private Context mContext;
    private FloatView mFloatView = null;
    private WindowManagerHelper mWindowHelper;

    private static FloatManager sInstance;

    /**
     * Guards showFloat and dismissFloat so the view is not added or removed twice in a row.
     */
    public boolean mIsFloatShow = false;

    private FloatManager() {
        mContext = FloatingWindowService.getAppContext();
        mWindowHelper = WindowManagerHelper.getInstance();
    }

    /**
     * Lazily created on the first call; later calls return the same object.
     */
    public static FloatManager getInstance() {
        if (sInstance == null){
            sInstance = new FloatManager();
        }
        return sInstance;
    }

    public void showFloat() {
        if (mIsFloatShow) {
            return;
        }

        if (mFloatView == null){
            mFloatView = new FloatView(mContext);
        }

        if (mFloatParams == null) {
            createFloatParams();
        }

        mWindowHelper.addView(mFloatView, mFloatParams);

        mIsFloatShow = true;

        // Schedules the delayed snap to the edge on every show, not only when the view is first
        // built.
        mFloatView.postGoEdgeRunnable();
    }

    /**
     * 用于生成windowParams
     */
    private void createFloatParams() {
        mFloatParams = WindowManagerHelper.createWindowParams(R.dimen.float_size, R.dimen.float_size, WindowManagerHelper.NO_ANIM_FLAG);
        mFloatParams.type = WindowManager.LayoutParams.TYPE_PRIORITY_PHONE;
        calcInitLocation();
    }

    /**
     * 计算悬浮窗初始位置
     */
    private void calcInitLocation() {
        Rect outSize = Util.getScreenRect();
        int width = outSize.width();
        int height = outSize.height();

        // When the model matches no case, these defaults put the button bottom-left.
        int xRate = -1, yRate = 1;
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

        // Example on a 1080-wide screen with LEFT_TOP and margin m: x = 540 * -1 - (-1) * m = -540
        // + m, so the button sits m in from the left side; y is worked out the same way from the
        // height.
        mFloatParams.x = width / 2 * xRate - xRate * R.dimen.float_margin;
        mFloatParams.y = height / 2 * yRate - yRate * R.dimen.float_margin;
    }

    /**
     * 浮点靠边设置
     */
    public void setFloatEdging() {
        setFloatEdgeSize();
        // Offset 0 puts x exactly at plus or minus half the width, so the narrower edge shape sits
        // flush against the screen side.
        setFloatPos(0);
    }

    public void setFloatNormalState() {
        setFloatNormalSize();
        setFloatPos(R.dimen.float_margin);
    }

    private void setFloatEdgeSize() {
        mFloatParams.width = R.dimen.float_edge_width;
        mFloatParams.height = R.dimen.float_edge_height;
    }

    private void setFloatNormalSize() {
        mFloatParams.width = R.dimen.float_size;
        mFloatParams.height = R.dimen.float_size;
    }

    /**
     * Keeps the current side: on a 1080-wide screen a left button gets x = -540 + xOffset and a
     * right one gets 540 - xOffset.
     */
    private void setFloatPos(int xOffset) {
        Rect outSize = Util.getScreenRect();
        int width = outSize.width();
        if (isLeft()) {
            mFloatParams.x = -width / 2 + xOffset;
        } else {
            mFloatParams.x = width / 2 - xOffset;
        }
        mWindowHelper.updateView(mFloatView, mFloatParams);
    }

    public void movefloat(int x, int y) {
        Rect outSize = Util.getScreenRect();
        int width = outSize.width();
        int height = outSize.height();

        // Example: with width 1080, a drag to x = 700 is clamped to 540, which keeps the button on
        // screen.
        mFloatParams.x = getRealValue(x, -width / 2, width / 2);
        mFloatParams.y = getRealValue(y, -height / 2, height / 2);
        mWindowHelper.updateView(mFloatView, mFloatParams);
    }

    private int getRealValue(int value, int minValue, int maxValue) {
        value = Math.max(value, minValue);
        value = Math.min(value, maxValue);
        return value;
    }

    public void updateFloatNormalSize() {
        setFloatNormalSize();
        mWindowHelper.updateView(mFloatView, mFloatParams);
    }

    public void dismissFloat() {
        if (!mIsFloatShow) {
            return;
        }

        mWindowHelper.removeView(mFloatView);
        mIsFloatShow = false;

        // Closing the button also closes the popup menu attached to it.
        PopupManager.getInstance().changeVisiable(false);
    }

    /**
     * Before any parameters exist the button counts as left; x equal to 0 counts as right.
     */
    public boolean isLeft() {
        if (mFloatParams == null){
            return true;
        }
        return mFloatParams.x < 0;
    }

    /**
     * Requires showFloat to have built the parameters; before that this dereferences null.
     */
    public int getFloatY() {
        return mFloatParams.y;
    }

    public int getFloatX() {
        return mFloatParams.x;
    }

    public void resetFloat() {
        mFloatView.setHidePopupState();
    }

    public boolean isEdgedMode(){
        // Edge mode is read back from the current width rather than kept in a separate flag, so
        // only setFloatEdgeSize should set this width.
        return mFloatParams.width == R.dimen.float_edge_width;
    }

    public void clearFloatView(){
        if (mFloatView != null) {
            mFloatView.removeGoEdgeRunnable();
            dismissFloat();
            mIsFloatShow = false;
        }
    }

    /**
     * Any exception during teardown is discarded; nulling the view and parameters makes the next
     * showFloat rebuild both and recompute the start position.
     */
    public void exit() {
        try {
            mFloatView.removeGoEdgeRunnable();
            dismissFloat();
            mIsFloatShow = false;
            mFloatView = null;
            mFloatParams = null;
        } catch (Exception e) {
        }
    }
}
