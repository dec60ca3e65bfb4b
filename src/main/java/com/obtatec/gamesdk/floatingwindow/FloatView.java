/*
 * Draws the floating button and turns touches into window changes: drags move the window through
 * FloatManager.movefloat, a tap toggles the PopupManager menu, and three seconds after the last
 * interaction a posted runnable shrinks the button to its edge shape. Backgrounds come in normal,
 * pressed and left or right edge variants, with hint versions chosen from UnreadStatusManager, and
 * an event listener reloads them when unread status changes. Touch handling and the delayed edge
 * runnable share FloatManager's window parameters, so every size or position change goes through
 * that singleton.
 */
package com.obtatec.gamesdk.floatingwindow;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.Button;

import com.obtatec.gamesdk.core.GamePlatformInner;
import com.obtatec.gamesdk.listener.GameListener;
import com.obtatec.gamesdk.listener.GameListenerManager;
import com.obtatec.gamesdk.notice.NoticeManager;
import com.obtatec.gamesdk.unread.UnreadStatusManager;
import com.obtatec.gamesdk.utils.StatisHelper;
import com.obtatec.gamesdk.utils.Util;
import com.obtatec.gsp.floatingwindow.FloatingWindowService;

public class FloatView extends Button {

    /**
     * Window position captured in onDown; each scroll adds the total displacement to these values
     * rather than accumulating per-event distances.
     */
    private int mInitWindowX;
    private int mInitWindowY;
    private GestureDetector mGestureDetector;

    private Drawable mPressed;
    private Drawable mDefault;
    private Drawable mLeftEdge;
    private Drawable mRightEdge;
    private static final long CHANGE_SHAPE_DELAY = 3 * 1000;
    /**
     * Posted and cancelled through FloatingWindowService with this same instance, so
     * removeCallbacks can find the pending one.
     */
    private Runnable mGoEdgeRunnale = new Runnable() {
        @Override
        public void run() {
            goEdge();
        }
    };
    private FloatManager mFloatManager;

    private PopupManager mPopupManager;

    public FloatView(Context context) {
        super(context);
        init(context);
        // Starts the edge countdown at construction; showFloat posts it again, and
        // postGoEdgeRunnable cancels the earlier one first so only one stays pending.
        postGoEdgeRunnable();
    }

    private void init(Context context) {
        setDrawable();

        mGestureDetector = new GestureDetector(context, new FloatGestureListener());
        mPopupManager = PopupManager.getInstance();
        mFloatManager = FloatManager.getInstance();

        setBackgroundDrawable(mDefault);
        // 未读状态变化事件 (10)
        GameListenerManager.addListener(new GameListener() {
            @Override
            public void onEvent(final int key, final Object... params) {
                GamePlatformInner.post(new Runnable() {
                    @Override
                    public void run() {
                        switch (key) {
                            case 10:
                                // The hint flag may have changed, so all drawables are reloaded
                                // before choosing which one to show.
                                setDrawable();
                                // Re-applies the background matching the current state: edge image
                                // for the current side, otherwise pressed while the menu is open
                                // and default while it is closed.
                                if (mFloatManager.isEdgedMode()) {
                                    if (mFloatManager.isLeft()) {
                                        setBackgroundDrawable(mLeftEdge);
                                    } else {
                                        setBackgroundDrawable(mRightEdge);
                                    }
                                } else {
                                    setBackgroundDrawable(mPopupManager.isVisiable() ? mPressed : mDefault);
                                }
                                break;
                            default:
                                break;
                        }
                    }
                });
            }
        }, 10);
    }

    /**
     * Each call loads fresh drawables; the pressed image is the same in both branches, and only
     * the default and edge images switch to their hint variants.
     */
    private void setDrawable() {
        mPressed = Util.getDrawable("game_float_pressed.png");
        if (UnreadStatusManager.needShowFloatHint()) {
            mDefault = Util.getDrawable("game_float_hint.png");
            mLeftEdge = Util.getDrawable("game_float_hide_left_hint.png");
            mRightEdge = Util.getDrawable("game_float_hide_right_hint.png");
        } else {
            mDefault = Util.getDrawable("game_float_normal.png");
            mLeftEdge = Util.getDrawable("game_float_hide_left.png");
            mRightEdge = Util.getDrawable("game_float_hide_right.png");
        }
    }

    /**
     * 延迟贴边
     */
    public void postGoEdgeRunnable() {
        removeGoEdgeRunnable();
        FloatingWindowService.postDelayed(mGoEdgeRunnale, CHANGE_SHAPE_DELAY);
    }

    public void removeGoEdgeRunnable() {
        FloatingWindowService.removeCallbacks(mGoEdgeRunnale);
    }

    /**
     * 使能贴边
     */
    private void goEdge() {
        // The side is read before setFloatEdging moves the window, and setFloatPos keeps that same
        // side, so the edge image matches the final position.
        setEdgedBackground();
        mFloatManager.setFloatEdging();

    }

    private void setEdgedBackground() {
        if (mFloatManager.isLeft()) {
            setBackgroundDrawable(mLeftEdge);
        } else {
            setBackgroundDrawable(mRightEdge);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While a notice is showing, the button ignores all touches, drags included.
        if (NoticeManager.getInstance().isNoticeShowing()) {
            return false;
        }

        if (null == mGestureDetector || null == event) {
            return false;
        }

        // onSingleTapUp is the only callback here that returns true, so a consumed event is a tap;
        // the button then returns to normal size, margin in from its side.
        boolean isActionConsumed = mGestureDetector.onTouchEvent(event);
        if (isActionConsumed) {
            setFloatNormalState();
            return false;
        }

        // Any release not reported as a tap, such as the end of a drag, also restores the normal
        // shape.
        boolean isActionUp = event.getAction() == MotionEvent.ACTION_UP;
        if (!isActionUp) {
            return false;
        }

        setFloatNormalState();
        return false;
    }

    /**
     * Used after a drag and after a menu item is clicked: closes the menu and restores normal size
     * and the default image, but leaves the x position as it is.
     */
    public void setHidePopupState() {
        mPopupManager.changeVisiable(false);

        updateFloatNormalSize();
        setBackgroundDrawable(mDefault);
    }

    private void updateFloatNormalSize() {
        mFloatManager.updateFloatNormalSize();
    }

    private void setFloatNormalState() {
        mFloatManager.setFloatNormalState();
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // A configuration change such as rotation alters the screen width that x is derived from,
        // so the current mode is re-applied and an open menu is repositioned.
        if (!mFloatManager.mIsFloatShow) {
            return;
        }

        if (mFloatManager.isEdgedMode()) {
            goEdge();
        } else {
            setFloatNormalState();
        }

        mPopupManager.onConfigurationChanged();
    }

    private class FloatGestureListener implements GestureDetector.OnGestureListener {
        @Override
        public boolean onDown(MotionEvent e) {
            mInitWindowX = mFloatManager.getFloatX();
            mInitWindowY = mFloatManager.getFloatY();
            return false;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // The flag is flipped first, and onVisiableSwitched applies it at the end, after the
            // background and the edge timer are set.
            mPopupManager.switchVisiable();
            if (mPopupManager.isVisiable()) {
                setBackgroundDrawable(mPressed);
                updateFloatNormalSize();
                // While the menu is open, the pending edge snap is cancelled so the button does
                // not shrink beside it; closing the menu reposts it.
                FloatingWindowService.removeCallbacks(mGoEdgeRunnale);

                // Records an expand statistic; the other branch records the matching collapse.
                StatisHelper.get().send("悬浮窗", "点击悬浮窗", "悬浮窗状态", "展开");
            } else {
                setBackgroundDrawable(mDefault);
                postGoEdgeRunnable();

                StatisHelper.get().send("悬浮窗", "点击悬浮窗", "悬浮窗状态", "收起");
            }

            mPopupManager.onVisiableSwitched();

            return true;
        }

        @Override
        public void onShowPress(MotionEvent e) {
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // Displacement is measured from the gesture's first event in raw screen pixels.
            // Example: a window at x = -520 and a finger moved 100 px right give newX = -420,
            // which movefloat then clamps.
            int dx = (int) (e2.getRawX() - e1.getRawX());
            int dy = (int) (e2.getRawY() - e1.getRawY());

            int newX = mInitWindowX + dx;
            int newY = mInitWindowY + dy;

            mFloatManager.movefloat(newX, newY);
            resetStateIfNeed(dx, dy);
            return false;
        }

        @Override
        public void onLongPress(MotionEvent e) {
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            int dx = (int) (e2.getRawX() - e1.getRawX());
            int dy = (int) (e2.getRawY() - e1.getRawY());
            resetStateIfNeed(dx, dy);
            return false;
        }

        /**
         * 用于在移动悬浮窗后,隐藏popupWindow和浮窗回到默认状态
         * 排除点击事件
         */
        private void resetStateIfNeed(int dx, int dy) {
            // Zero displacement is treated as a tap rather than a move, so the menu is left as it
            // is.
            if (dx != 0 || dy != 0) {
                setHidePopupState();
                postGoEdgeRunnable();
            }
        }
    }

}
