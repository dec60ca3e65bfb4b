/*
 * Shows a lottery float view and runs a countdown for a lottery activity, driven by events 32 and
 * 33. Event 32 carries JSON whose url, id and timeLimit are stored; a partial wake lock is then
 * taken and countdownTask starts. When the countdown runs out, the lock is released and the id
 * goes out as event 36. Event 33 with true adds the view, and fadeTask begins five seconds later,
 * fading the view before stopLottery removes it. Event handling, countdown and fade all go through
 * GameSdkManager posting and share the flags stopped, countingDown and viewAdded.
 */
package com.obtatec.gamesdk.floatwindow.lotterydraw;

import android.content.Context;
import android.os.PowerManager;
import android.os.PowerManager.WakeLock;
import android.view.WindowManager.LayoutParams;

import com.obtatec.gamesdk.business.core.GameSdkManager;
import com.obtatec.gamesdk.business.core.navigation.PageLauncher;
import com.obtatec.gamesdk.floatwindow.support.FloatWindowRes.DimenRes;
import com.obtatec.gamesdk.floatwindow.support.PreferenceHelper;
import com.obtatec.gamesdk.floatwindow.utils.Constant;
import com.obtatec.gamesdk.floatwindow.utils.WindowManagerHelper;
import com.obtatec.gameservice.utils.AppForegroundManager;
import com.obtatec.gameservice.utils.GameUtils;
import com.obtatec.gameservice.utils.LogUtils;
import com.obtatec.gsp.common.GnCommonConfig;
import app.event.EventCallback;
import app.event.EventCenter;
import sdk.stats.report.event.StatisHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class LotteryDrawViewManager {
    private static LotteryDrawViewManager instance;
    private EventCallback eventListener = new EventListener();
    private LotteryView lotteryView;
    private WindowManagerHelper floatWindowHelper;
    private LayoutParams layoutParams = null;
    private boolean viewAdded;
    /**
     * countingDown keeps a second startCountdown from posting another countdownTask; stopped makes
     * an already queued tick return without effect.
     */
    private boolean countingDown = false;
    /**
     * Seconds left: -1 until the first JSON arrives, then set from timeLimit, and forced to 0 by
     * stopLottery.
     */
    public long remainingSeconds = -1;
    private String url;
    public String activityId;
    private PowerManager powerManager;
    private WakeLock wakeLock;
    private boolean stopped = false;

    /**
     * The first caller's Context builds the single instance, registering its listener and creating
     * the view; later Context arguments are ignored.
     */
    public static LotteryDrawViewManager getInstance(Context context) {
        synchronized (LotteryDrawViewManager.class) {
            if (instance == null) {
                instance = new LotteryDrawViewManager(context);
            }
            return instance;
        }
    }

    private LotteryDrawViewManager(Context context) {
        int[] events = new int[] { 32, 33 };
        EventCenter.registerListener(eventListener, events);
        powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "==Keep CPU run==");
        floatWindowHelper = WindowManagerHelper.getInstance();
        lotteryView = new LotteryView(context);
        initLayoutParams();
    }

    private void initLayoutParams() {
        int width = GameUtils.getDimensionPx(DimenRes.FLOAT_WIDTH);
        int height = GameUtils.getDimensionPx(DimenRes.FLOAT_HEIGHT);
        layoutParams = WindowManagerHelper.createWindowParams(width, height, WindowManagerHelper.NO_ANIM_FLAG);
        if (GameUtils.isMarshmallowOrLater()) {
            layoutParams.type = LayoutParams.TYPE_TOAST;
        } else {
            layoutParams.type = LayoutParams.TYPE_PRIORITY_PHONE;
        }
        int y = GameUtils.getScreenRect().height();
        layoutParams.x = 0;
        // Places the window half a screen above the origin plus the top margin; for a 1920-pixel
        // screen and a 40-pixel margin, y = -960 + 40 = -920.
        layoutParams.y = -1 * y / 2 + GameUtils.getDimensionPx(DimenRes.FLOAT_MARGIN_TOP);
    }

    private class EventListener implements EventCallback {
        @Override
        public void onEvent(final int eventId, final Object... args) {
            // Events are not handled on the calling thread but posted through GameSdkManager, the
            // same route the countdown and fade tasks use.
            GameSdkManager.getInstance().post(new PostedEvent(eventId, args));
        }

        private class PostedEvent implements Runnable {
            private final int eventId;
            private final Object[] args;

            public PostedEvent(int eventId, Object[] args) {
                this.eventId = eventId;
                this.args = args;
            }

            @Override
            public void run() {
                if (32 == eventId) {
                    onLotteryData(args);
                } else if (33 == eventId) {
                    onShowRequested(args);
                }
            }

        }
    }

    private void onLotteryData(Object[] args) {
        if (args.length > 0) {
            String jsonString = String.valueOf(args[0]);
            parseLotteryJson(jsonString);
        }
    }

    private void showLotteryView() {
        // Resets the removed-once guard so removeView works again for this showing; when the app
        // is not in the foreground, nothing is added and no fade is scheduled.
        viewAdded = false;
        if (!AppForegroundManager.getInstance().isAppInForeground()) {
            return;
        }
        lotteryView.setAlpha(1.0f);
        floatWindowHelper.addView(lotteryView, layoutParams);
        GameSdkManager.getInstance().postDelayed(fadeTask, 5000L);
    }

    private void onShowRequested(Object[] args) {
        if (args.length > 0) {
            // Boolean.valueOf is true only for the text true, ignoring case; any other value
            // leaves the view hidden.
            boolean isShown = Boolean.valueOf(args[0].toString());
            if (isShown) {
                showLotteryView();
            }
        }
    }

    private void parseLotteryJson(String json) {
        try {
            JSONObject jsonOb = new JSONObject(json);
            // Missing keys give empty strings and a timeLimit of 0; with 0, the first tick
            // finishes at once and sends event 36 straight away.
            url = jsonOb.optString("url");
            activityId = jsonOb.optString("id");
            long timeLimit = jsonOb.optLong("timeLimit");
            acquireWakeLock();
            startCountdown(timeLimit);
        } catch (JSONException e) {
            LogUtils.warnWithThrowable("LotteryDrawViewManager", LogUtils.getCallerMethod(), e);
        }
    }

    private void acquireWakeLock() {
        if (wakeLock == null) {
            wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "==Keep CPU run==");
        }
        // Acquiring only when not held keeps repeated JSON events from stacking acquisitions on
        // the same lock.
        if (!wakeLock.isHeld()) {
            wakeLock.acquire();
        }
    }

    private void startCountdown(long timeLimit) {
        stopped = false;
        remainingSeconds = timeLimit;
        // A countdown already running just picks up the new remainingSeconds on its next tick, so
        // a fresh timeLimit restarts the count without a second task.
        if (countingDown) {
            LogUtils.debug("LotteryDrawViewManager", "count down is already start, reset time = " + timeLimit);
            return;
        }
        countingDown = true;
        GameSdkManager.getInstance().post(countdownTask);
    }

    private static synchronized void sendLogMessage(String activityId) {
        EventCenter.sendEventWithArgs(36, new Object[] { activityId });
    }

    // Ticks once per second; when the time is up, the activity id is sent on.
    private Runnable countdownTask = new Runnable() {
        @Override
        public void run() {
            if (stopped) {
                return;
            }
            // With timeLimit 3, the ticks go 3 to 2, 2 to 1 and 1 to 0 with a SECOND_1 delay after
            // each; the fourth run ends the countdown and sends the activity id.
            if (remainingSeconds <= 0) {
                releaseWakeLock();
                countingDown = false;
                sendLogMessage(activityId);
            } else {
                remainingSeconds--;
                GameSdkManager.getInstance().postDelayed(countdownTask, Constant.SECOND_1);
            }
        }
    };

    // Fades the view out step by step and removes it once it is nearly transparent.
    private Runnable fadeTask = new Runnable() {

        @Override
        public void run() {
            float alpha = lotteryView.getAlpha();
            LogUtils.debug("LZP", "==============alpha:" + alpha);
            // Each step lowers alpha by 0.1 every 100 ms, so a fully opaque view fades in roughly
            // a second before stopLottery removes it.
            if (alpha > 0.1) {
                lotteryView.setAlpha(alpha - 0.1f);
                floatWindowHelper.updateView(lotteryView, layoutParams);
                GameSdkManager.getInstance().postDelayed(this, 100L);
                return;
            }
            LogUtils.debug("LZP", "==============removeLotteryDrawView");
            stopLottery();
        }
    };

    private void cancelCountdown() {
        GameSdkManager.getInstance().removeCallback(countdownTask);
    }

    private void releaseWakeLock() {
        if (wakeLock == null) {
            return;
        }
        // The field is cleared only after a release, so acquireWakeLock builds a new lock the next
        // time.
        if (wakeLock.isHeld()) {
            wakeLock.release();
            wakeLock = null;
        }
    }

    private void removeView() {
        try {
            // viewAdded is true here once the view has been removed, so later calls skip removing
            // a view the window no longer holds; window manager failures are only logged.
            if (viewAdded) {
                return;
            }
            viewAdded = true;
            floatWindowHelper.removeView(lotteryView);
        } catch (Exception e) {
            LogUtils.warnWithThrowable("LotteryDrawViewManager", LogUtils.getCallerMethod(), e);
        }
    }

    public void onButtonClicked() {
        StatisHelper.getInstance().onEventWithParam("\u60ac\u6d6e\u7a97", "\u70b9\u51fb\u5f39\u51fa\u6846\u6309\u94ae", "\u6309\u94ae\u6807\u8bb0",
                "\u62bd\u5956");
        PageLauncher.openLotteryDrawDetailById(url, activityId, "float");
        stopLottery();
    }

    /**
     * Tears down from any state: releases the lock, marks stopped so a queued tick exits, drops
     * pending ticks, zeroes the count and removes the view; event 36 is not sent on this path.
     */
    public void stopLottery() {
        releaseWakeLock();
        stopped = true;
        countingDown = false;
        cancelCountdown();
        remainingSeconds = 0;
        removeView();
    }

    public void markShakeViewShown() {
        PreferenceHelper.putBoolean(appKey("has_show_shack_view"), true);
    }

    public boolean hasShownShakeView() {
        return PreferenceHelper.getBoolean(appKey("has_show_shack_view"), false);
    }

    private String appKey(String key) {
        // The flag is kept per app by appending GnCommonConfig.sAppId to the preference key.
        return key + GnCommonConfig.sAppId;
    }
}
