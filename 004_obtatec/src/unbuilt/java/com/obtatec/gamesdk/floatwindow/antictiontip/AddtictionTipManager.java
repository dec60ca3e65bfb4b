/*
 * Shows a timed anti-addiction tip beside the floating window. parseAntiAdditionInfo reads a
 * server JSON and, when the feature is open, calls init, which builds the popup view, registers a
 * receiver and sets a one-shot alarm mHours ahead. Each alarm broadcast either shows the popup at
 * once or sets mIsNeedShow so a later listener event shows it, and then re-arms the alarm. The
 * popup removes itself after five seconds or on close. exit hides it, drops the view and cancels
 * the alarm and receiver.
 */
package com.obtatec.gamesdk.floatwindow.antictiontip;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.View;
import android.view.WindowManager;

import com.obtatec.gamesdk.business.core.GameSdkApplication;
import com.obtatec.gamesdk.floatwindow.floatingwindow.FloatManager;
import com.obtatec.gamesdk.floatwindow.utils.GameSdkR;
import com.obtatec.gamesdk.floatwindow.utils.Util;
import com.obtatec.gamesdk.floatwindow.utils.WindowManagerHelper;
import com.obtatec.gameservice.listener.GameListener;
import com.obtatec.gameservice.listener.GameListenerManager;
import com.obtatec.gameservice.utils.LogUtils;
import com.obtatec.gsp.floatingwindow.FloatingWindowService;

import java.lang.reflect.Method;

import org.json.JSONException;
import org.json.JSONObject;

public class AddtictionTipManager {
    private static final String TAG = "AddtictionTipManager";
    /**
     * Five seconds, after which the runnable posted by showPopupView hides the popup.
     */
    private static final long TIP_SHOW_TIME = 5 * 1000;
    /**
     * Set when an alarm fires while the popup cannot be shown; cleared when it is shown and on
     * exit.
     */
    public boolean mIsNeedShow = false;
    public boolean mIsPopupShow = false;
    /**
     * Interval between tips in hours; parseAntiAdditionInfo sets it to a positive value before
     * calling init.
     */
    public int mHours;
    private boolean mHasRequested = false;
    private boolean mListenerAdded = false;
    private Context mContext;
    private WindowManagerHelper mWindowHelper;
    private WindowManager.LayoutParams mWindowParams;
    private AddtictionTipView mPopupView;
    private static AddtictionTipManager sInstance;
    public static final String OPEN = "1";
    public static final String ACTION_ADDICTION_TIP_MESSAGE = "com.obtatec.gameservice.ADDICTION_MESSAGE";
    private BroadcastReceiver mTipReceiver;
    private AlarmManager mAlarmManager;
    private PendingIntent mSender;

    private Runnable mDissmissRunable = new Runnable() {
        @Override
        public void run() {
            hidePopup();
        }
    };

    public static class TipBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The popup shows immediately only if the float is visible, docked at the edge, and no
            // popup is already up; otherwise it is deferred.
            if (FloatManager.getInstance().mIsFloatShow && FloatManager.getInstance().isEdgedMode() && !AddtictionTipManager.getInstance().mIsPopupShow) {
                AddtictionTipManager.getInstance().showPopupView();
            }else{
                AddtictionTipManager.getInstance().mIsNeedShow = true;
            }
            // Re-arming on every firing turns the one-shot alarm into a repeat every mHours.
            AddtictionTipManager.getInstance().rescheduleAlarm();
        }

    }

    /**
     * Created on first call; the constructor reads the application context, so GameSdkApplication
     * must exist by then.
     */
    public static AddtictionTipManager getInstance() {
        if (null == sInstance) {
            sInstance = new AddtictionTipManager();
        }
        return sInstance;
    }

    private AddtictionTipManager() {
        mWindowHelper = WindowManagerHelper.getInstance();
        mContext = GameSdkApplication.getInstance().getApplicationContext();
    }

    public void init() {
        // Locks on sInstance, which getInstance has already set before any instance method can
        // run.
        synchronized (sInstance) {
            // The view is kept across repeated init calls and rebuilt only after exit has cleared
            // it.
            if (null == mPopupView) {
                mPopupView = new AddtictionTipView(mContext);
            }
            initTipHours();
            addListener();
            mPopupView.setCloseListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    hidePopup();
                }
            });
        }
    }

    private void addListener() {
        // The flag stops repeated init calls from adding the game listener again; exit does not
        // reset it.
        if (mListenerAdded) {
            return;
        }
        mListenerAdded = true;
        GameListenerManager.addListener(new GameListener() {

            @Override
            public void onEvent(int eventId, Object... parms) {
                // The listener only shows a tip the receiver deferred earlier, and the show is
                // posted through GameSdkApplication.
                GameSdkApplication.getInstance().post(new Runnable() {

                    @Override
                    public void run() {
                        if (mIsNeedShow) {
                            showPopupView();
                        }
                    }
                });
            }
        }, 30);
    }

    private void initTipHours() {
        if (null == mContext) {
            return;
        }
        // A receiver left from an earlier init is unregistered first, so the broadcast is not
        // handled twice.
        if (null != mTipReceiver) {
            mContext.unregisterReceiver(mTipReceiver);
        }
        mTipReceiver = new TipBroadcastReceiver();
        IntentFilter filters = new IntentFilter();
        filters.addAction(ACTION_ADDICTION_TIP_MESSAGE);
        mContext.registerReceiver(mTipReceiver, filters);
        Intent intent1 = new Intent();
        intent1.setAction(ACTION_ADDICTION_TIP_MESSAGE);
        // Kept in mSender so cancelTip can cancel the alarm with this same PendingIntent.
        mSender = PendingIntent.getBroadcast(mContext, 0, intent1, 0);
        rescheduleAlarm();
    }

    /**
     * Measures from elapsed realtime, so wall-clock changes do not move the alarm; with mHours 2
     * it fires 2 * 60 * 60 * 1000 = 7,200,000 ms from now.
     */
    private void rescheduleAlarm() {
        long firstTime = SystemClock.elapsedRealtime();
        if (null == mAlarmManager) {
            mAlarmManager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
        }
        if (Util.isKiakat()) {
            // setExact is called by reflection so it works against older SDKs
            try {
                Class<?>[] parameterTypes = new Class[] { int.class, long.class,
                        PendingIntent.class };
                Method setExactMethod = AlarmManager.class.getMethod("setExact",
                        parameterTypes);
                // If the reflective call fails it is only logged, and no alarm is set.
                setExactMethod.invoke(mAlarmManager, AlarmManager.ELAPSED_REALTIME,
                        firstTime + mHours * 60 * 60 * 1000L, mSender);
            } catch (Exception e) {
                LogUtils.loge(TAG, LogUtils.getFunctionName(), e);
            }
        } else {
            mAlarmManager.set(AlarmManager.ELAPSED_REALTIME, firstTime + mHours * 60 * 60
                    * 1000L, mSender);
        }
    }

    private void cancelTip() {
        if (null == mAlarmManager) {
            return;
        }
        // Does nothing if no alarm was ever scheduled by this instance.
        mAlarmManager.cancel(mSender);
    }

    /**
     * Only a visible popup is repositioned; a hidden one gets fresh coordinates when it is next
     * shown.
     */
    public void onConfigurationChanged() {
        if (mIsPopupShow) {
            mPopupView.update(FloatManager.getInstance().isLeft());
            changeWindowParams();
            mWindowHelper.updateView(mPopupView, mWindowParams);
        }
    }

    public void showPopupView() {
        // Window params are built once; after that only x and y are refreshed on each show.
        if (mWindowParams == null) {
            createPopupParams();
        }
        changeWindowParams();
        mPopupView.update(FloatManager.getInstance().isLeft());
        mWindowHelper.addView(mPopupView, mWindowParams);
        mIsPopupShow = true;
        mIsNeedShow = false;
        // mIsNeedShow is cleared above so a deferred show does not repeat, and the popup hides
        // itself after TIP_SHOW_TIME.
        FloatingWindowService.postDelayed(mDissmissRunable, TIP_SHOW_TIME);
    }

    private void createPopupParams() {
        mWindowParams = WindowManagerHelper.createWindowParams(
                Util.parsePxByDp(GameSdkR.dimen.zzz_float_anti_addiction_tip_width),
                Util.parsePxByDp(GameSdkR.dimen.zzz_float_anti_addiction_tip_height),
                16973826);
        // Overrides the window type set by createWindowParams.
        mWindowParams.type = WindowManager.LayoutParams.TYPE_PHONE;
    }

    public void hidePopup() {
        // The view is null after exit, so a late dismiss runnable or close click does nothing
        // then.
        if (null == mPopupView) {
            return;
        }
        mWindowHelper.removeView(mPopupView);
        mIsPopupShow = false;
    }

    private void changeWindowParams() {
        // The horizontal position mirrors the float's side, and the vertical position follows the
        // float's current y.
        mWindowParams.x = getPopupWindowCoordinate(FloatManager.getInstance().isLeft());
        mWindowParams.y = FloatManager.getInstance().getFloatY();
    }

    private int getPopupWindowCoordinate(boolean isLeft) {
        Rect outSize = Util.getScreenRect();
        int width = outSize.width();
        // Example: screen width 1080, margin 10, tip width 200 and edge width 40 give -540 + 10 +
        // 100 + 20 = -410 on the left side and 410 on the right.
        int coordinate = -width / 2
                + Util.parsePxByDp(GameSdkR.dimen.zzz_float_margin)
                + Util.parsePxByDp(GameSdkR.dimen.zzz_float_anti_addiction_tip_width) / 2
                + Util.parsePxByDp(GameSdkR.dimen.zzz_float_edge_width) / 2;
        return isLeft ? coordinate : -coordinate;
    }

    public void parseAntiAdditionInfo(String data) {
        JSONObject object = null;
        try {
            object = new JSONObject(data);
        } catch (JSONException e) {
            // Malformed JSON returns before mHasRequested is set, so isHasRequestData stays false.
            return;
        }
        String openStatus = object.optString("openStatus");
        int timeInterval = object.optInt("timeInterval");
        // Any parsed response counts as requested, even when the tip is off; only openStatus "1"
        // with a positive interval starts it.
        mHasRequested = true;
        if (OPEN.equals(openStatus) && 0 < timeInterval) {
            mHours = timeInterval;
            init();
        }
    }

    public boolean isHasRequestData() {
        synchronized (sInstance) {
            return mHasRequested;
        }
    }

    public void exit() {
        hidePopup();
        mIsNeedShow = false;
        mHasRequested = false;
        // The popup is hidden before the view is dropped, and clearing it makes the next init
        // build a new one.
        mPopupView = null;
        cancelTip();
        if (null != mTipReceiver) {
            mContext.unregisterReceiver(mTipReceiver);
            mTipReceiver = null;
        }
    }
}
