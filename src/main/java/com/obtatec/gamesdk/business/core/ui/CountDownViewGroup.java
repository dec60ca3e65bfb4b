/*
 * Shows a countdown as a day count plus two-digit hours, minutes and seconds, each digit in its
 * own CountDownItem from an inflated layout. The constructor inflates the layout, binds the
 * children and applies a default style. start sets the remaining seconds and the style, then
 * drives tickRunnable through GameSdkManager's post and postDelayed, and the runnable re-posts
 * itself once a second. Each tick decrements remainingSeconds, splits it into hours, minutes and
 * seconds and renders them via showTime; reaching zero sends an event through EventCenter and ends
 * the chain, while stop cancels any pending tick.
 */
package com.obtatec.gamesdk.business.core.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.event.EventCenter;
import com.obtatec.gamesdk.business.core.GameSdkManager;
import com.obtatec.gsp.demo.R;
import com.obtatec.gameservice.utils.GameUtils;

public class CountDownViewGroup extends RelativeLayout {
    private CountDownItem dayItem;
    private CountDownItem hourTensItem;
    private CountDownItem hourOnesItem;
    private CountDownItem minuteTensItem;
    private CountDownItem minuteOnesItem;
    private CountDownItem secondTensItem;
    private CountDownItem secondOnesItem;

    private ImageView iconView;
    private TextView leftLabel;
    private TextView rightLabel;

    /**
     * Shared between start, which sets it, and tickRunnable, which counts it down by one per run.
     */
    private long remainingSeconds;

    public CountDownViewGroup(Context context) {
        this(context, null);
    }

    public CountDownViewGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountDownViewGroup(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
        inflate(context, R.layout.count_down_view_group,
                this);
        // Children exist now; bind them here so views created in code are ready too.
        onFinishInflate();
    }

    private void bindDayItem() {
        dayItem = (CountDownItem) findViewById(R.id.count_down_day);
    }

    private void bindIcon() {
        iconView = (ImageView) findViewById(R.id.count_down_icon);
    }

    private void bindHourItems() {
        hourTensItem = (CountDownItem) findViewById(R.id.count_down_hour_tens);
        hourOnesItem = (CountDownItem) findViewById(R.id.count_down_hour_ones);
    }

    private void bindMinuteItems() {
        minuteTensItem = (CountDownItem) findViewById(R.id.count_down_minute_tens);
        minuteOnesItem = (CountDownItem) findViewById(R.id.count_down_minute_ones);
    }

    private void bindSecondItems() {
        secondTensItem = (CountDownItem) findViewById(R.id.count_down_second_tens);
        secondOnesItem = (CountDownItem) findViewById(R.id.count_down_second_ones);
    }

    private void bindLabels() {
        leftLabel = (TextView) findViewById(R.id.count_down_left_label);
        rightLabel = (TextView) findViewById(R.id.count_down_right_label);
    }

    /**
     * Applies the same font and divider colors to all seven digit items and both labels, then
     * decodes iconData with GameUtils.decodeBase64Bitmap and sets the result as the icon. The bind
     * methods must have run first, since this dereferences every bound field.
     */
    private void applyStyle(int fontColor, int dividerColor, String iconData) {
        dayItem.setColors(fontColor, dividerColor);
        hourTensItem.setColors(fontColor, dividerColor);
        hourOnesItem.setColors(fontColor, dividerColor);
        minuteTensItem.setColors(fontColor, dividerColor);
        minuteOnesItem.setColors(fontColor, dividerColor);
        secondTensItem.setColors(fontColor, dividerColor);
        secondOnesItem.setColors(fontColor, dividerColor);

        leftLabel.setTextColor(fontColor);
        rightLabel.setTextColor(fontColor);

        Bitmap bitmap = GameUtils.decodeBase64Bitmap(iconData);
        iconView.setImageBitmap(bitmap);
    }

    /**
     * Takes total hours, not hours within a day: days come from hours / 24, the rest is reduced
     * mod 24, minutes and seconds mod 60, and each is split into tens and ones digits. Example: 25
     * hours, 1 minute, 1 second shows day 1, hours 0 1, minutes 0 1, seconds 0 1.
     */
    private void showTime(long hours, long minutes, long seconds) {
        dayItem.setText(String.valueOf(hours / 24));

        hours %= 24;
        hourTensItem.setText(String.valueOf(hours / 10));
        hourOnesItem.setText(String.valueOf(hours % 10));

        minutes %= 60;
        minuteTensItem.setText(String.valueOf(minutes / 10));
        minuteOnesItem.setText(String.valueOf(minutes % 10));

        seconds %= 60;
        secondTensItem.setText(String.valueOf(seconds / 10));
        secondOnesItem.setText(String.valueOf(seconds % 10));
    }

    /**
     * Binds every child before applyStyle, which uses all of them.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        bindDayItem();
        bindIcon();
        bindHourItems();
        bindMinuteItems();
        bindSecondItems();
        bindLabels();
        applyStyle(0xFFF35916, 0xFFFFFFFD, "");
    }

    /**
     * Removing the callback before posting keeps a single tick chain running when start is called
     * again during a countdown. The first tick runs on the next post, not a second later.
     */
    public void start(long remainingSeconds, int fontColor,
            int dividerColor, String watermark) {
        this.remainingSeconds = remainingSeconds;
        applyStyle(fontColor, dividerColor, watermark);
        GameSdkManager.getInstance().removeCallback(tickRunnable);
        GameSdkManager.getInstance().post(tickRunnable);
    }

    public void stop() {
        GameSdkManager.getInstance().removeCallback(tickRunnable);
    }

    /**
     * Decrements before rendering, so the first tick already shows one second less than the value
     * given to start. Example: 90062 becomes 90061, which splits into 1 second, 1501 % 60 = 1
     * minute and 1501 / 60 = 25 hours.
     */
    private Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            // At zero it sends the event and does not re-post, so the countdown stops itself and
            // nothing is rendered for this tick.
            if (remainingSeconds == 0) {
                // countdown finished
                EventCenter.sendEvent(15);
                return;
            } else {
                --remainingSeconds;
                long[] times = new long[3];
                times[0] = remainingSeconds % 60;
                times[1] = (remainingSeconds / 60) % 60;
                times[2] = (remainingSeconds / 60) / 60;

                showTime(times[2], times[1], times[0]);
                GameSdkManager.getInstance().postDelayed(tickRunnable, 1000);
            }
        }
    };

}
