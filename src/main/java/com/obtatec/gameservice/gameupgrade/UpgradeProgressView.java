/*
 * Shows download progress as a dialog with a bold title, a centred message and a ProgressSeekBar,
 * and turns off the base dialog's buttons. buildMessageArea creates the three views and stores
 * them in fields. getProgressBar, setTitle and setMessage then work on those same objects, so they
 * must be called after the base dialog has built its message area.
 */
package com.obtatec.gameservice.gameupgrade;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obtatec.gameservice.ui.ProgressSeekBar;
import com.obtatec.gameservice.utils.GameUtils;
import com.obtatec.gameservice.utils.ResourceIds.ColorIds;
import com.obtatec.gameservice.utils.ResourceIds.DimenIds;

public class UpgradeProgressView extends UpgradeDialog {

    /**
     * These three fields are set only inside the create methods and stay null until
     * buildMessageArea has run.
     */
    private TextView titleView;
    private TextView messageView;
    private ProgressSeekBar progressBar;

    public UpgradeProgressView(Context activity) {
        super(activity);
    }

    private View createTitleView(Context context) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params.leftMargin = GameUtils.getDimensionPx(DimenIds.floatUpgradeDialogContentMarginLeft);
        params.rightMargin = GameUtils.getDimensionPx(DimenIds.floatUpgradeDialogContentMarginRight);
        params.topMargin = GameUtils.getDimensionPx(DimenIds.floatDownloadBgTitleMarginTop);

        // The title starts without text and is filled in later by setTitle.
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER_HORIZONTAL);
        titleView.setTextColor(GameUtils.getColorRes(ColorIds.floatUpgradeDialogTitleTextColor));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                GameUtils.getDimensionPx(DimenIds.floatDialogTitleTextViewSize));
        titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        titleView.setLayoutParams(params);
        return titleView;
    }

    private View createMessageView(Context context) {
        // Unlike the title and progress bar, the message has no side margins, so its centred text
        // can span the full width.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params.topMargin = GameUtils.getDimensionPx(DimenIds.floatDownloadBgContentMarginTop);
        // The bottom margin is what separates the message from the progress bar below it.
        params.bottomMargin = GameUtils.getDimensionPx(DimenIds.floatDownloadDialogTitleMarginBottom);

        messageView = new TextView(context);
        messageView.setGravity(Gravity.CENTER_HORIZONTAL);
        messageView.setTextColor(GameUtils.getColorRes(ColorIds.floatUpgradeDialogTitleTextColor));
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                GameUtils.getDimensionPx(DimenIds.floatDialogContentTextViewSize));
        messageView.setLayoutParams(params);
        return messageView;
    }

    private View createProgressBar(Context context) {
        // The progress bar uses a fixed width and height from dimension resources rather than
        // matching its parent.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                GameUtils.getDimensionPx(DimenIds.floatDownloadDialogProgressBarWidth),
                GameUtils.getDimensionPx(DimenIds.floatDownloadDialogProgressBarHeight));
        params.leftMargin = GameUtils.getDimensionPx(DimenIds.floatUpgradeDialogContentMarginLeft);
        params.rightMargin = GameUtils.getDimensionPx(DimenIds.floatUpgradeDialogContentMarginRight);

        progressBar = new ProgressSeekBar(context);
        progressBar.setLayoutParams(params);
        return progressBar;
    }

    @Override
    protected View buildMessageArea(Context context) {
        // The cast expects the base class to return a LinearLayout. The three views are then
        // stacked in this order: title, message, progress bar.
        LinearLayout messageArea = (LinearLayout) super.buildMessageArea(context);
        messageArea.addView(createTitleView(context));
        messageArea.addView(createMessageView(context));
        messageArea.addView(createProgressBar(context));
        return messageArea;
    }

    @Override
    protected boolean shouldShowButtons() {
        return false;
    }

    /**
     * Returns null before the message area is built. Callers update progress through this object.
     */
    public ProgressSeekBar getProgressBar() {
        return progressBar;
    }

    public void setTitle(String string) {
        titleView.setText(string);
    }

    public void setMessage(String string) {
        messageView.setText(string);
    }

}
