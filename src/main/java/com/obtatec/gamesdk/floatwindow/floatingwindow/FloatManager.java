package com.obtatec.gamesdk.floatwindow.floatingwindow;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.obtatec.gamesdk.business.core.GameSdkManager;
import com.obtatec.gamesdk.floatwindow.lotterydraw.LotteryDrawViewManager;
import com.obtatec.gamesdk.floatwindow.support.FloatWindowRes.DimenRes;
import com.obtatec.gamesdk.floatwindow.utils.WindowManagerHelper;
import com.obtatec.gameservice.utils.GameUtils;
import com.obtatec.gameservice.utils.LogUtils;
import com.obtatec.gsp.common.GnCommonConfig;

/**
 * 管理悬浮窗的显示隐藏，扩展，折叠
 */
public class FloatManager {
    private final static String TAG = "FloatManager";
    private static FloatManager instance = null;
    private Context context;
    private WindowManagerHelper windowHelper;
    private WindowManager.LayoutParams layoutParams = null;
    private FloatContainView floatView = null;
    public boolean attached = false;

    private FloatManager() {
        context = GameSdkManager.getInstance().getContext();
        windowHelper = WindowManagerHelper.getInstance();
        LotteryDrawViewManager.getInstance(context);
    }

    private void initLayoutParams() {
        final int collapsedSize = GameUtils.getDimensionPx(DimenRes.collapsedSize);
        layoutParams = WindowManagerHelper.createWindowParams(collapsedSize, collapsedSize, WindowManagerHelper.NO_ANIM_FLAG);
        layoutParams.type = GameUtils.getOverlayWindowType();
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        updateLayoutPosition();
    }

    private void updateLayoutPosition() {
        int xMode = -1;
        int yMode = 1;
        Rect rect = GameUtils.getScreenRect();
        int screenWidth = rect.width();
        int screenHeight = rect.height();
        switch (GnCommonConfig.sOriginPositionModel) {
            case LEFT_TOP:
                xMode = -1;
                yMode = -1;
                break;
            case LEFT_BOTTOM:
                xMode = -1;
                yMode = 1;
                break;
            case RIGHT_BOTTOM:
                xMode = 1;
                yMode = 1;
                break;
            case RIGHT_TOP:
                xMode = 1;
                yMode = -1;
                break;
        }
        layoutParams.x = screenWidth / 2 * xMode - xMode * GameUtils.getDimensionPx(DimenRes.edgeOffset);
        layoutParams.y = screenHeight / 2 * yMode - yMode * GameUtils.getDimensionPx(DimenRes.edgeOffset);
    }

    private void setExpandedSize() {
        layoutParams.width = GameUtils.getDimensionPx(DimenRes.expandedWidth);
        layoutParams.height = GameUtils.getDimensionPx(DimenRes.expandedHeight);
    }

    private void resetSize() {
        layoutParams.width = GameUtils.getDimensionPx(DimenRes.collapsedSize);
        layoutParams.height = GameUtils.getDimensionPx(DimenRes.collapsedSize);
        if (isPopupVisible())
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    private void moveToSide(int targetX) {
        int screenWidth;
        if (android.os.Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR1)
            screenWidth = GameUtils.getRealScreenSize().x;
        else
            screenWidth = GameUtils.getScreenRect().width();

        LogUtils.debug(TAG, "getScreenRealPoint:" + GameUtils.getRealScreenSize().toString() + " getRectSize:"
                + GameUtils.getScreenRect().toString());

        if (isOnLeftSide())
            layoutParams.x = -screenWidth / 2 + targetX;
        else
            layoutParams.x = screenWidth / 2 - targetX;

        windowHelper.updateView(floatView, layoutParams);
    }

    private int clamp(int input, int min, int max) {
        return Math.min(Math.max(input, min), max);
    }

    private static void clearInstance() {
        instance = null;
    }

    public static FloatManager getInstance() {
        if (instance == null) {
            synchronized (FloatManager.class) {
                if (instance == null) {
                    instance = new FloatManager();
                }
            }
        }
        return instance;
    }

    public void show() {
        if (attached)
            return;
        if (floatView == null)
            floatView = new FloatContainView(context);
        if (layoutParams == null)
            initLayoutParams();

        windowHelper.addView(floatView, layoutParams);
        attached = true;
        floatView.scheduleRestore();
    }

    public synchronized void expand() {
        setExpandedSize();
        moveToSide(GameUtils.getDimensionPx(DimenRes.edgeOffset));
    }

    public synchronized void collapse() {
        resetSize();
        moveToSide(GameUtils.getDimensionPx(DimenRes.edgeOffset));
    }

    public void moveTo(int x, int y) {
        Rect rect = GameUtils.getScreenRect();
        int screenWidth = rect.width();
        int screenHeight = rect.height();
        layoutParams.x = clamp(x, -screenWidth / 2, screenWidth / 2);
        layoutParams.y = clamp(y, -screenHeight / 2, screenHeight / 2);
        windowHelper.updateView(floatView, layoutParams);
    }

    public synchronized void refresh() {
        resetSize();
        windowHelper.updateView(floatView, layoutParams);
    }

    public void recreate() {
        windowHelper.removeView(floatView);
        floatView.showPopup();
        windowHelper.addView(floatView, layoutParams);
        attached = true;
    }

    public void dockToEdge() {
        expand();
    }

    public void onTouched() {
        if (isExpandedSize())
            refresh();
    }

    /** Back to the float's first size: as wide as its content (the popup too, when open), one float high. */
    public void resetState() {
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.height = GameUtils.getDimensionPx(DimenRes.collapsedSize);
        windowHelper.updateView(floatView, layoutParams);
    }

    public boolean isPopupVisible() {
        return floatView.isPopupVisible();
    }

    public void hideContent() {
        floatView.showShakeAnimation();

    }

    public void hide() {
        if (!attached)
            return;
        windowHelper.removeView(floatView);
        attached = false;
    }

    public boolean isOnLeftSide() {
        if (layoutParams == null)
            return true;
        return layoutParams.x < 0;
    }

    public int getY() {
        return layoutParams.y;
    }

    public int getX() {
        return layoutParams.x;
    }

    public void pause() {
        floatView.collapse();
    }

    public boolean isExpandedSize() {
        if (layoutParams == null)
            return false;

        return GameUtils.getDimensionPx(DimenRes.expandedWidth) == layoutParams.width;
    }

    public void detachContent() {
        if (floatView == null)
            return;
        floatView.cancelRestore();
        floatView.cancelCollapse();
        hide();
    }

    public void destroy() {
        try {
            LotteryDrawViewManager.getInstance(context).stopLottery();
            if (floatView != null) {
                floatView.release();
            }
            hide();
            floatView = null;
            layoutParams = null;
            clearInstance();
        } catch (Exception e) {
            LogUtils.warnWithThrowable(TAG, LogUtils.getCallerMethod(), e);
        }
    }
}
