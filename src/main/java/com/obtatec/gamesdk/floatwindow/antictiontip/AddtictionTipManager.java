/*
 * Shows a small anti-addiction tip window beside the floating window on a repeating alarm once a
 * config enables it. parseConfig stores the interval and calls showTip, which creates the view,
 * registers a broadcast receiver and alarm PendingIntent, and subscribes an event listener. Each
 * alarm broadcast either adds the tip, which hides itself five seconds later, or sets needsRetry
 * when it cannot show; a later event then shows it through ShowTipTask. release tears down the
 * window, alarm and receiver.
 */
package com.obtatec.gamesdk.floatwindow.antictiontip;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.SystemClock;
import android.view.View;
import android.view.WindowManager;

import com.obtatec.gamesdk.business.core.GameSdkManager;
import com.obtatec.gamesdk.floatwindow.floatingwindow.FloatManager;
import com.obtatec.gamesdk.floatwindow.support.FloatWindowRes.DimenRes;
import com.obtatec.gamesdk.floatwindow.utils.Constant;
import com.obtatec.gamesdk.floatwindow.utils.WindowManagerHelper;
import com.obtatec.gameservice.adaptive.AlarmCompat;
import com.obtatec.gameservice.utils.GameUtils;
import com.obtatec.gsp.floatingwindow.FloatingWindowService;

import app.event.EventCenter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows the periodic anti-addiction tip next to the floating window.
 */
public class AddtictionTipManager {
    private static AddtictionTipManager sInstance;
    private AlarmManager alarmManager;
    private WindowManagerHelper floatWindow;
    private PendingIntent alarmIntent;
    private Context context;
    private BroadcastReceiver tipReceiver;
    private TipEventListener eventListener;

    private WindowManager.LayoutParams layoutParams;
    private AddtictionTipView tipView;

    /**
     * Set when an alarm fires but the tip cannot be shown; showWindow and release clear it.
     */
    public boolean needsRetry = false;
    /**
     * True from showWindow adding the view until hideTip removes it; refreshTip and the receiver
     * read it.
     */
    public boolean shown = false;
    /**
     * Alarm period from the config; parseConfig stores only values above zero.
     */
    public int timeInterval;

    private boolean configured = false;

    private Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            hideTip();
        }
    };

    private AddtictionTipManager() {
        floatWindow = WindowManagerHelper.getInstance();
        context = GameSdkManager.getInstance().getContext();
    }

    public static AddtictionTipManager getInstance() {
        if (sInstance == null) {
            synchronized (AddtictionTipManager.class) {
                if (sInstance == null) {
                    sInstance = new AddtictionTipManager();
                }
            }
        }
        return sInstance;
    }

    public static class TipBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Shows only when the floating window is attached and no tip is already up; otherwise
            // the delivery is remembered through needsRetry.
            if (FloatManager.getInstance().attached
                    && FloatManager.getInstance().attached
                    && !getInstance().shown) {
                getInstance().showWindow();
            } else {
                getInstance().needsRetry = true;
            }
            // Re-arms the alarm after every delivery, shown or not, so the cycle continues until
            // release cancels it.
            getInstance().scheduleAlarm();
        }
    }

    private void registerEventListener() {
        // The null check means repeated showTip calls register a single listener.
        if (eventListener == null) {
            eventListener = new TipEventListener(this);
            EventCenter.register(eventListener, 31);
        }
    }

    private void setupAlarm() {
        if (context == null) {
            return;
        }
        // Drops the previous receiver first so repeated showTip calls never leave two receivers
        // for the same action.
        if (tipReceiver != null) {
            context.unregisterReceiver(tipReceiver);
        }
        tipReceiver = new TipBroadcastReceiver();
        IntentFilter filter;

        filter = new IntentFilter();
        filter.addAction("com.obtatec.gameservice.ADDICTION_MESSAGE");
        context.registerReceiver(tipReceiver, filter);

        Intent intent = new Intent();
        intent.setAction("com.obtatec.gameservice.ADDICTION_MESSAGE");
        alarmIntent = PendingIntent.getBroadcast(context, 0, intent, 0);

        scheduleAlarm();
    }

    private void scheduleAlarm() {
        // elapsedRealtime keeps counting through deep sleep and ignores wall-clock changes, so it
        // is a steady base for the alarm.
        long nowElapsed = SystemClock.elapsedRealtime();
        if (alarmManager == null) {
            alarmManager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
        }
	    AlarmCompat.setAlarm(alarmManager, alarmIntent, nowElapsed, timeInterval);
    }

    private void cancelAlarm() {
        if (alarmManager == null) {
            return;
        }
        alarmManager.cancel(alarmIntent);
    }

    private void createLayoutParams() {
        int width = GameUtils.getDimensionPixelSize(DimenRes.tip_width);
        int height = GameUtils.getDimensionPixelSize(DimenRes.tip_height);
        // Built once and reused; later shows and refreshes change only x and y.
        layoutParams = WindowManagerHelper.createWindowParams(width, height, android.R.style.Animation_Dialog);
        layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
    }

    private void updateLayoutPosition() {
        layoutParams.x = computeOffsetX(FloatManager.getInstance().isOnLeftSide());
        layoutParams.y = FloatManager.getInstance().getY();
    }

    // Horizontal offset from the screen center; mirrored when the floating window is on the right.
    private int computeOffsetX(boolean isDrawerOnLeft) {
        int screenWidth = GameUtils.getScreenRect().width();
        // Worked example: screen 1080, margin 10, tip width 200, icon 60 gives -540+10+100+30 =
        // -400, left of center; on the right side it becomes 400.
        int offsetX = -screenWidth / 2 + GameUtils.getDimensionPixelSize(DimenRes.float_icon_margin) + GameUtils.getDimensionPixelSize(DimenRes.tip_width) / 2 + GameUtils.getDimensionPixelSize(DimenRes.float_icon_size) / 2;
        if (!isDrawerOnLeft) {
            offsetX = -offsetX;
        }
        return offsetX;
    }

    public void showTip() {
        synchronized (sInstance) {
            if (tipView == null) {
                tipView = new AddtictionTipView(context);
            }
            // Runs on every showTip, so a new config replaces the receiver and re-arms with the
            // current timeInterval.
            setupAlarm();
            registerEventListener();
            tipView.setCloseListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    hideTip();
                }
            });
        }
    }

    public void refreshTip() {
        if (shown) {
            // Only while shown, because updateView needs the view already added; re-applies side
            // and position after the floating window moves.
            tipView.applyLayout(FloatManager.getInstance().isOnLeftSide());
            updateLayoutPosition();
	        floatWindow.updateView(tipView, layoutParams);
        }
    }

    public void showWindow() {
        // Requires showTip to have created tipView first.
        if (layoutParams == null) {
            createLayoutParams();
        }

        updateLayoutPosition();
        tipView.applyLayout(FloatManager.getInstance().isOnLeftSide());
        floatWindow.addView(tipView, layoutParams);
        shown = true;
        needsRetry = false;

        // Hides the tip 5 s later on FloatingWindowService's handler.
        FloatingWindowService.postDelayed(hideRunnable, Constant.SECOND_5);
    }

    public void hideTip() {
        if (tipView == null) {
            return;
        }
	    floatWindow.removeView(tipView);
        shown = false;
    }

    public void parseConfig(String config) {
        JSONObject json;
        try {
            json = new JSONObject(config);
        } catch (JSONException e) {
            return;
        }
        // Missing fields give "" and 0, and both lead to a return below.
        String openStatus = json.optString("openStatus");
        int timeInterval  = json.optInt("timeInterval");
        // Set even when the tip stays off, so isConfigured means a config was parsed, not that the
        // tip is enabled.
        configured = true;

        if (!"1".equals(openStatus)) {
            return;
        }
        if (timeInterval <= 0) {
            return;
        }
        this.timeInterval = timeInterval;
        showTip();
    }

    public boolean isConfigured() {
        synchronized (sInstance) {
            return configured;
        }
    }

    public void release() {
        // hideTip must run before tipView is cleared, since it returns early on a null view.
        hideTip();
        needsRetry = false;
        configured = false;
        tipView = null;
        cancelAlarm();
        if (tipReceiver != null) {
            context.unregisterReceiver(tipReceiver);
            tipReceiver = null;
        }
    }
}
