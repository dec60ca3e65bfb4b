/*
 * Shows a days, hours, minutes and seconds countdown whose digits are separate CountDownItem
 * children found in the inflated layout. setCountDownView stores the remaining seconds, applies
 * colors and an icon, and posts mCountDownRunnable on the GameSdkApplication handler. Each tick
 * subtracts one second, redraws the digits and reposts itself a second later. When the count is at
 * zero it sends event 15 through GameListenerManager and stops reposting. exit cancels any pending
 * tick.
 */
package com.obtatec.gamesdk.business.core.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obtatec.gamesdk.business.core.GameSdkApplication;
import com.obtatec.gamesdk.floatwindow.utils.GameSdkR;
import com.obtatec.gameservice.listener.GameListenerManager;
import com.obtatec.gameservice.utils.Utils;

public class CountDownViewGroup extends RelativeLayout {
    private static final String TAG = "CountDownView";

    public static final int DEFAULT_BACKGROUND_COLOR = 0xFFF35916;
    public static final int DEFAULT_TEXT_COLOR = 0xFFFFFFFD;

    /**
     * Remaining seconds, shared by setCountDownView and the runnable; each tick decrements it
     * once.
     */
    private long mSeconds;
    private CountDownItem mDayItem;
    private CountDownItem mHoursH;
    private CountDownItem mHoursL;
    private CountDownItem mMinisH;
    private CountDownItem mMinisL;
    private CountDownItem mSecondsH;
    private CountDownItem mSecondsL;
    private TextView mCloneLeft;
    private TextView mCloneRight;
    private ImageView mDayIconImg;

    public CountDownViewGroup(Context context) {
        this(context, null);
    }

    public CountDownViewGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountDownViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this group as the parent attaches the layout's children here, so the
        // findViewById calls in the init methods can resolve them.
        inflate(context, GameSdkR.layout.zzz_count_down_view, this);
        // Children exist now; look them up here so views created in code are ready too.
        onFinishInflate();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initDayView();
        initDayImageIcon();
        initHoursViews();
        initMinusViews();
        initSecondsViews();
        initColon();
        // Default colors are applied at once, so the digits are colored before setCountDownView is
        // ever called.
        initCountItemViewColor(DEFAULT_BACKGROUND_COLOR, DEFAULT_TEXT_COLOR, "");
    }

    private void initDayView() {
        mDayItem = (CountDownItem) findViewById(GameSdkR.id.zzz_count_down_day);
    }

    private void initDayImageIcon() {
        mDayIconImg = (ImageView) findViewById(GameSdkR.id.zzz_count_down_day_img);
    }

    private void initHoursViews() {
        mHoursH = (CountDownItem) findViewById(GameSdkR.id.zzz_count_down_hours_h);
        mHoursL = (CountDownItem) findViewById(GameSdkR.id.zzz_count_down_hours_l);
    }

    private void initMinusViews() {
        mMinisH = (CountDownItem) findViewById(GameSdkR.id.zzz_count_down_minis_h);
        mMinisL = (CountDownItem) findViewById(GameSdkR.id.zzz_count_down_minis_l);
    }

    private void initSecondsViews() {
        mSecondsH = (CountDownItem) findViewById(GameSdkR.id.zzz_count_down_seconds_h);
        mSecondsL = (CountDownItem) findViewById(GameSdkR.id.zzz_count_down_seconds_l);
    }

    private void initColon() {
        mCloneLeft = (TextView) findViewById(GameSdkR.id.zzz_count_down_hours_minis_split_text);
        mCloneRight = (TextView) findViewById(GameSdkR.id.zzz_count_down_minis_seconds_split_text);
    }

    public void setCountDownView(long seconds, int backgroundColor, int textColor, String icon) {
        mSeconds = seconds;
        initCountItemViewColor(backgroundColor, textColor, icon);
        // Removing any pending tick before posting keeps a single chain running; otherwise a
        // second call would start a second chain, and the count would drop by two every second.
        GameSdkApplication.getInstance().removeCallbacks(mCountDownRunnable);
        GameSdkApplication.getInstance().post(mCountDownRunnable);
    }

    private void initCountItemViewColor(int backgroundColor, int textColor, String icon) {
        mDayItem.initColor(backgroundColor, textColor);
        mHoursH.initColor(backgroundColor, textColor);
        mHoursL.initColor(backgroundColor, textColor);
        mMinisH.initColor(backgroundColor, textColor);
        mMinisL.initColor(backgroundColor, textColor);
        mSecondsH.initColor(backgroundColor, textColor);
        mSecondsL.initColor(backgroundColor, textColor);
        // The colon separators take the background color, not the text color.
        mCloneLeft.setTextColor(backgroundColor);
        mCloneRight.setTextColor(backgroundColor);
        // The icon argument is treated as base64 image data and decoded through Utils.
        mDayIconImg.setImageBitmap(Utils.base64ToBitmap(icon));
    }

    private Runnable mCountDownRunnable = new Runnable() {

        @Override
        public void run() {
            // The zero check comes before the decrement, so the tick that finds zero sends the
            // event and posts nothing, which ends the chain. Starting the countdown at 0 sends the
            // event on the first tick.
            if (mSeconds == 0) {
                GameListenerManager.onEvent(15);
                return;
            }
            // The count is decremented before display, so the first tick shows one second less
            // than the value that was passed in. The value is then split into seconds, minutes and
            // total hours.
            mSeconds--;
            long hours[] = new long[3];

            hours[0] = mSeconds % 60;
            hours[1] = mSeconds / 60 % 60;
            hours[2] = mSeconds / 60 / 60;
            initCountDownNumber(hours[2], hours[1], hours[0]);

            // Reposting here, rather than scheduling a fixed timer, means the tick cycle stops as
            // soon as the runnable returns early.
            GameSdkApplication.getInstance().postDelayed(mCountDownRunnable, 1000);
        }
    };

    private void initCountDownNumber(long hour, long minis, long seconds) {
        // Example: 90061 seconds becomes 90060 after the decrement, giving 25 hours, 1 minute and
        // 0 seconds. That shows day 1, hours "0""1", minutes "0""1" and seconds "0""0".
        mDayItem.setText(String.valueOf(hour / 24));
        mHoursH.setText(String.valueOf(hour % 24 / 10));
        mHoursL.setText(String.valueOf(hour % 24 % 10));
        mMinisH.setText(String.valueOf(minis % 60 / 10));
        mMinisL.setText(String.valueOf(minis % 60 % 10));
        mSecondsH.setText(String.valueOf(seconds % 60 / 10));
        mSecondsL.setText(String.valueOf(seconds % 60 % 10));
    }

    /**
     * Without this call, the runnable keeps reposting itself on the application handler until the
     * count reaches zero, even after the view is gone.
     */
    public void exit() {
        GameSdkApplication.getInstance().removeCallbacks(mCountDownRunnable);
    }
}
