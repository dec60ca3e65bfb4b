/*
 * A draggable floating button that moves between collapsed, expanded and edge-docked backgrounds
 * in response to gestures, driven by two delayed runnables posted through FloatingWindowService.
 * Touches go to a GestureDetector whose listener moves the window through the shared FloatManager
 * singleton, toggles the popup on tap, and arms a hide-on-release flag on long press. An expanding
 * tap schedules a collapse after 3 s, and the collapse schedules a restore 3 s later that redraws
 * the side-specific background and docks to the edge. release cancels both runnables and
 * unregisters the timer listener added at construction.
 */
package com.obtatec.gamesdk.floatwindow.floatingwindow;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.Button;

import com.obtatec.gamesdk.business.core.GameSdkManager;
import com.obtatec.gamesdk.floatwindow.antictiontip.AddtictionTipManager;
import com.obtatec.gamesdk.floatwindow.support.FloatWindowRes;
import com.obtatec.gamesdk.floatwindow.lotterydraw.LotteryDrawViewManager;
import com.obtatec.gamesdk.floatwindow.unread.UnreadManager;
import com.obtatec.gameservice.utils.GameUtils;
import com.obtatec.gameservice.utils.LogUtils;
import com.obtatec.gameservice.utils.ToastUtil2;
import com.obtatec.gsp.floatingwindow.FloatingWindowService;
import app.event.EventCallback;
import app.event.EventCenter;
import sdk.stats.report.event.StatisHelper;

public class FloatView extends Button {
    private FloatManager stateManager;
    private Drawable expandedBackground;
    private Drawable collapsedBackground;
    private Drawable activeBackground;
    private Drawable inactiveBackground;
    private GestureDetector gestureDetector;
    /**
     * Listener registered with EventCenter in registerTimer, kept so release can unregister the
     * same instance.
     */
    private EventCallback timerHandle;
    /**
     * Window position captured in onDown; scroll offsets are added to this start point, not to the
     * previous scroll position.
     */
    private int downY;
    private int downX;
    private Context appContext;
    /**
     * Set by onLongPress and cleared by the next ACTION_UP the detector does not consume, which
     * then hides the window.
     */
    private boolean isLongPressed=false;
    /**
     * Posted and removed by identity through FloatingWindowService, so scheduling and cancelling
     * must use this same instance.
     */
    private Runnable restoreRunnable = new Runnable() {
        @Override
        public void run() {
            FloatView.this.restoreIcon();
        }
    };

    /**
     * Chains the two timers: collapsing arms the restore, so an untouched expanded icon collapses
     * after 3 s and docks 3 s later.
     */
    private Runnable collapseRunnable = new Runnable() {
        @Override
        public void run() {
            FloatView.this.collapse();
            FloatView.this.scheduleRestore();
        }
    };

    public FloatView(Context context) {
        super(context);
        appContext = context;
        initView(context);
        // Arms the restore right away, so a new icon docks to an edge 3 s after creation if it is
        // not touched.
        scheduleRestore();
    }

    private void initView(Context context) {
        loadDrawables();
        gestureDetector = new GestureDetector(context, new GestureListener());
        stateManager = FloatManager.getInstance();
        setBackgroundDrawable(collapsedBackground);
        registerTimer();
    }

    private void registerTimer() {
        timerHandle = new TimerCallback(this);
        EventCenter.registerListener(timerHandle, 30);
    }

    /**
     * Reloads drawables so a change in unread state shows up, then picks the side-specific image
     * in expanded size or the collapsed one otherwise.
     */
    final void refreshBackground() {
        loadDrawables();
        if (stateManager.isExpandedSize()) {
            updateBackground();
        } else {
            setBackgroundDrawable(collapsedBackground);
        }
    }

    private class GestureListener implements GestureDetector.OnGestureListener {
        @Override
        public boolean onDown(MotionEvent event) {
            downX = stateManager.getX();
            downY = stateManager.getY();
            return false;
        }

        @Override
        public void onShowPress(MotionEvent e) {

        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // Popup visibility decides the branch; recreate runs after either branch.
            if (FloatManager.getInstance().isPopupVisible()) {
                collapseOnTap();
            } else {
                expandOnTap();
            }
            FloatManager.getInstance().recreate();
            return true;
        }

        private void expandOnTap() {
            setBackgroundDrawable(expandedBackground);
            resetState();
            // Drops any pending restore so the icon does not dock while expanded; the collapse
            // timer takes its place.
            FloatingWindowService.removeCallbacks(restoreRunnable);
            scheduleCollapse();
            StatisHelper.getInstance().onEventWithParam("\u60ac\u6d6e\u7a97", "\u70b9\u51fb\u60ac\u6d6e\u7a97",
                    "\u60ac\u6d6e\u7a97\u72b6\u6001", "\u5c55\u5f00");
        }

        private void collapseOnTap() {
            setBackgroundDrawable(collapsedBackground);
            scheduleRestore();
            StatisHelper.getInstance().onEventWithParam("\u60ac\u6d6e\u7a97", "\u70b9\u51fb\u60ac\u6d6e\u7a97",
                    "\u60ac\u6d6e\u7a97\u72b6\u6001", "\u6536\u8d77");
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // Offsets run from the first down event to the current one in raw screen coordinates,
            // e.g. window at (100,200), finger 30 right and 10 up gives newX 130, newY 190.
            int xOffsetTotal = (int) (e2.getRawX() - e1.getRawX());
            int yOffsetTotal = (int) (e2.getRawY() - e1.getRawY());
            int newX = downX + xOffsetTotal;
            int newY = downY + yOffsetTotal;
            stateManager.moveTo(newX, newY);
            // Runs on every scroll step; each scheduleRestore cancels the previous one, so the
            // restore fires 3 s after the last movement.
            onMoveFinished(xOffsetTotal, yOffsetTotal);
            return false;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            // Stops both timers so the icon stays put; the hide itself waits until the finger
            // lifts in onTouchEvent.
            cancelRestore();
            cancelCollapse();
            isLongPressed=true;
            ToastUtil2.show2(FloatWindowRes.StringRes.long_press_tip);
            LogUtils.debug("LZP", "onLongPress ====================");
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            int xOffsetTotal = (int) (e2.getRawX() - e1.getRawX());
            int yOffsetTotal = (int) (e2.getRawY() - e1.getRawY());
            onMoveFinished(xOffsetTotal, yOffsetTotal);
            return false;
        }

        private void onMoveFinished(int xOffsetTotal, int yOffsetTotal) {
            // A gesture with zero total offset leaves the state and timers untouched.
            if (xOffsetTotal != 0 || yOffsetTotal != 0) {
                collapse();
                scheduleRestore();
            }
        }
    }

    /**
     * The collapsed and side drawables have unread variants chosen by UnreadManager; the expanded
     * drawable has one variant only.
     */
    private void loadDrawables() {
        expandedBackground = GameUtils.getDrawableRes(FloatWindowRes.DrawableRes.float_expanded);
        if (UnreadManager.hasAnyUnread()) {
            collapsedBackground = GameUtils.getDrawableRes(FloatWindowRes.DrawableRes.float_collapsed_unread);
            activeBackground = GameUtils.getDrawableRes(FloatWindowRes.DrawableRes.float_left_unread);
            inactiveBackground = GameUtils.getDrawableRes(FloatWindowRes.DrawableRes.float_right_unread);
        } else {
            collapsedBackground = GameUtils.getDrawableRes(FloatWindowRes.DrawableRes.float_collapsed);
            activeBackground = GameUtils.getDrawableRes(FloatWindowRes.DrawableRes.float_left);
            inactiveBackground = GameUtils.getDrawableRes(FloatWindowRes.DrawableRes.float_right);
        }
    }

    /**
     * The side check in updateBackground runs before dockToEdge, so the image follows the side the
     * window is on at that moment.
     */
    private void restoreIcon() {
        updateBackground();
        stateManager.dockToEdge();
    }

    private void updateBackground() {
        if (stateManager.isOnLeftSide()) {
            setBackgroundDrawable(activeBackground);
        } else {
            setBackgroundDrawable(inactiveBackground);
        }
    }

    /**
     * Despite the name, this hides the tip through AddtictionTipManager and then reports the touch
     * to stateManager.
     */
    private void showAntiAddictionTip() {
        AddtictionTipManager.getInstance().hideTip();
        stateManager.onTouched();
    }

    /**
     * Cancelling first keeps at most one pending collapse, so repeated calls push the 3000 ms
     * deadline back.
     */
    public void scheduleCollapse() {
        cancelCollapse();
        FloatingWindowService.postDelayed(collapseRunnable, 3000L);
    }

    public void scheduleRestore() {
        cancelRestore();
        FloatingWindowService.postDelayed(restoreRunnable, 3000L);
    }

    public void cancelCollapse() {
        FloatingWindowService.removeCallbacks(collapseRunnable);
    }

    public void cancelRestore() {
        FloatingWindowService.removeCallbacks(restoreRunnable);
    }

    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        if (gestureDetector != null && null != event) {
            // A true result means the detector consumed the event, which counts as a touch and
            // hides the tip.
            boolean used = gestureDetector.onTouchEvent(event);
            if (used) {
                showAntiAddictionTip();
            } else {
                // Only an unconsumed ACTION_UP is handled here; other unconsumed actions do
                // nothing extra.
                boolean isActionUp = event.getAction() == MotionEvent.ACTION_UP;
                if (isActionUp) {
                    // Releasing after a long press hides the floating icon
                    if (isActionUp && isLongPressed) {
                        isLongPressed = false;
                        scheduleRestore();
                        // The restore armed just above stays pending after the hide.
                        FloatingWindowService.setFloatViewStatusHide(true);
                        FloatManager.getInstance().hide();
                        LogUtils.debug("LZP", "isActionUp mIsLongPressState====================");
                        StatisHelper.getInstance().onEvent("\u60ac\u6d6e\u7a97",
                                "\u9690\u85cf\u60ac\u6d6e\u56fe\u6807");
                        showShakeAnimation();
                    } else {
                        showAntiAddictionTip();
                    }
                }
            }
        }
        // The Button superclass receives every event whatever the detector did with it.
        return super.onTouchEvent(event);
    }

    public void showShakeAnimation() {
        // The shake dialog appears at most once, as tracked by LotteryDrawViewManager.
        if (LotteryDrawViewManager.getInstance(appContext).hasShownShakeView()) {
            return;
        }
        Activity activity = GameSdkManager.getInstance().getTopActivity();
        // The shown flag is set only after a dialog is actually shown, so a missing top activity
        // leaves a later attempt possible.
        if (activity == null) {
            LogUtils.debug("LZP", "activity is null====================");
            return;
        }
        new ShakeDialog(activity).show();
        LotteryDrawViewManager.getInstance(appContext).markShakeViewShown();
        StatisHelper.getInstance().onEvent("\u60ac\u6d6e\u7a97",
                "\u663e\u793a\u6447\u4e00\u6447\u52a8\u753b");
    }

    public void collapse() {
        // When the popup is visible, recreate runs before the state reset and the switch to the
        // collapsed background.
        if (FloatManager.getInstance().isPopupVisible()){
            FloatManager.getInstance().recreate();
        }
        resetState();
        setBackgroundDrawable(collapsedBackground);
    }

    public void resetState() {
        stateManager.resetState();
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Configuration changes are ignored while stateManager reports the window as not attached.
        if (!stateManager.attached) {
            return;
        }
        // Expanded size redraws and docks to the edge; otherwise the tip is hidden and the touch
        // reported, then the tip is refreshed in both cases.
        if (stateManager.isExpandedSize()) {
            restoreIcon();
        } else {
            showAntiAddictionTip();
        }
        AddtictionTipManager.getInstance().refreshTip();
    }

    /**
     * Needed when the view is discarded, since the service's delayed runnables and EventCenter
     * keep references to this view.
     */
    public void release() {
        cancelRestore();
        cancelCollapse();
        EventCenter.unregisterListener(timerHandle);
    }
}
