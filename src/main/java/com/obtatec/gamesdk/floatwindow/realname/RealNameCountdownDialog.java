/*
 * Shows a countdown dialog whose button counts down from MAX_DELAY and then closes all real-name
 * dialogs through RealNameManager. show() displays the first number and schedules the runnable r
 * through FloatingWindowService. After that, r reposts itself every Constant.SECOND_1, updating
 * the label and advancing delay until delay reaches MAX_DELAY. Pressing the button closes
 * everything early and removes the pending callback. The runnable also stops on its own once the
 * dialog is no longer showing.
 */
package com.obtatec.gamesdk.floatwindow.realname;

import android.app.Activity;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obtatec.gameservice.utils.GameUtils;
import com.obtatec.gameservice.utils.ResourceIds;
import com.obtatec.gsp.floatingwindow.FloatingWindowService;
import com.obtatec.gamesdk.floatwindow.support.FloatWindowRes;
import com.obtatec.gamesdk.floatwindow.utils.Constant;

class RealNameCountdownDialog extends BaseRealNameDialog {

    private Button countdownButton;
    private static final int MAX_DELAY = 3;
    /**
     * Counts labels already shown; r compares it with MAX_DELAY to decide when to close the
     * dialogs.
     */
    private int delay = 0;

    private Runnable r = new Runnable() {
        @Override
        public void run() {
            // If the dialog was closed some other way, returning without reposting ends the
            // callback chain.
            if (!isShowing()) {
                return;
            }
            // With MAX_DELAY 3, the labels run 3 (from show), then 2, then 1; on the tick where
            // delay has reached 3, the dialogs close instead of showing 0.
            if (MAX_DELAY <= delay) {
                RealNameManager.getInstance().dismissAll();
                return;
            }
            // The label shows the remaining count: for example, delay 1 gives 3 - 1 = 2.
            countdownButton.setText(String.format(
                    GameUtils.getString(FloatWindowRes.StringRes.COUNTDOWN_FORMAT), MAX_DELAY - delay));
            delay++;
            // r reposts itself; only the isShowing check, the limit check, or removeCallbacks in
            // the click handler stop it.
            FloatingWindowService.postDelayed(r, Constant.SECOND_1);
        }
    };

    public RealNameCountdownDialog(Activity activity) {
        super(activity);
    }

    private View buildConfirmButton() {
        // Kept in a field because show() and r write the countdown text into this button.
        countdownButton = new Button(activity);
        countdownButton.setBackgroundDrawable(GameUtils.createStateDrawable(
                activity, FloatWindowRes.DrawableRes.BUTTON_NORMAL,
                FloatWindowRes.DrawableRes.BUTTON_PRESSED));
        countdownButton.setTextColor(GameUtils.getColor(FloatWindowRes.ColorRes.CONTENT_BACKGROUND));
        countdownButton.setPadding(GameUtils.getDimensionPixelSize(ResourceIds.DimenIds.BUTTON_PADDING),
                GameUtils.getDimensionPixelSize(ResourceIds.DimenIds.BUTTON_PADDING),
                GameUtils.getDimensionPixelSize(ResourceIds.DimenIds.BUTTON_PADDING),
                GameUtils.getDimensionPixelSize(ResourceIds.DimenIds.BUTTON_PADDING));
        countdownButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                GameUtils.getDimensionPx(FloatWindowRes.DimenRes.BUTTON_TEXT_SIZE));
        RelativeLayout.LayoutParams rlp = buildButtonLayoutParams();
        countdownButton.setLayoutParams(rlp);
        countdownButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RealNameManager.getInstance().dismissAll();
                // Drops the pending tick so r is not run again after the manual close.
                FloatingWindowService.removeCallbacks(r);
            }

        });
        return countdownButton;
    }

    private RelativeLayout.LayoutParams buildButtonLayoutParams() {
        RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                GameUtils.getDimensionPx(FloatWindowRes.DimenRes.BUTTON_HEIGHT));
        rlp.rightMargin = GameUtils.getDimensionPx(FloatWindowRes.DimenRes.BUTTON_HORIZONTAL_MARGIN);
        rlp.leftMargin = GameUtils.getDimensionPx(FloatWindowRes.DimenRes.BUTTON_HORIZONTAL_MARGIN);
        rlp.bottomMargin = GameUtils.getDimensionPx(FloatWindowRes.DimenRes.BUTTON_BOTTOM_MARGIN);
        // Pins the full-width button to the bottom of the body, below the title at the top left.
        rlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        return rlp;
    }

    private TextView buildTitleView() {
        TextView title = new TextView(activity);
        title.setLayoutParams(buildTitleLayoutParams());
        title.setText(FloatWindowRes.StringRes.COUNTDOWN_TITLE);
        title.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                GameUtils.getDimensionPx(FloatWindowRes.DimenRes.COUNTDOWN_TITLE_TEXT_SIZE));
        title.setTextColor(GameUtils.getColor(FloatWindowRes.ColorRes.COUNTDOWN_TITLE_TEXT));
        return title;
    }

    private RelativeLayout.LayoutParams buildTitleLayoutParams() {
        RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        rlp.topMargin = GameUtils.getDimensionPx(FloatWindowRes.DimenRes.COUNTDOWN_TITLE_TOP_MARGIN);
        rlp.leftMargin = GameUtils.getDimensionPx(FloatWindowRes.DimenRes.COUNTDOWN_TITLE_LEFT_MARGIN);
        return rlp;
    }

    @Override
    protected void styleBackground(View parent) {
        parent.setBackgroundDrawable(GameUtils.getDrawableRes(FloatWindowRes.DrawableRes.COUNTDOWN_TITLE_BACKGROUND));
    }

    @Override
    protected View createBody() {
        RelativeLayout body = new RelativeLayout(activity);
        body.setLayoutParams(new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                GameUtils.getDimensionPx(FloatWindowRes.DimenRes.COUNTDOWN_CONTENT_HEIGHT)));
        body.addView(buildTitleView());
        body.addView(buildConfirmButton());
        body.setBackgroundColor(GameUtils.getColor(FloatWindowRes.ColorRes.CONTENT_BACKGROUND));
        return body;
    }

    @Override
    public void show() {
        // On first show, super.show() runs onCreate, which builds countdownButton; setting the
        // text before this call would find the field still null.
        super.show();
        countdownButton.setText(String.format(
                GameUtils.getString(FloatWindowRes.StringRes.COUNTDOWN_FORMAT), MAX_DELAY));
        // Marks the MAX_DELAY label as shown, so the first run of r displays MAX_DELAY - 1.
        delay++;
        FloatingWindowService.postDelayed(r, Constant.SECOND_1);
    }

}
