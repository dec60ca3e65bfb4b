/*
 * Builds a download dialog whose body is a bold, centred title above a fixed-size ProgressSeekBar,
 * both appended to the LinearLayout returned by the parent class's createContentView. Callers
 * reach the bar through getProgressSeekBar and change the heading through setTitle. Both of these
 * need createContentView to have run first, because that is where the two views are created. The
 * class also answers false to the parent's hasButtonLayout.
 */
package com.obtatec.gamesdk.floatwindow.ui;

import com.obtatec.gamesdk.floatwindow.gameupgrade.UpgradeDialog;
import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obtatec.gamesdk.floatwindow.utils.GameSdkR;
import com.obtatec.gamesdk.floatwindow.utils.Util;
import com.obtatec.gameservice.utils.GameUtils;

public class DownloadDialog extends UpgradeDialog {
    private TextView mTitleTextView;
    private ProgressSeekBar mProgressSeekBar;

    public DownloadDialog(final Context context) {
        super(context);
    }

    @Override
    protected View createContentView(final Context context) {
        // The parent's content view must be a LinearLayout or this cast throws. The title is
        // appended after whatever that layout already holds, and the bar after the title.
        LinearLayout contentView = (LinearLayout)super.createContentView(context);
        contentView.addView(createContentTitleView(context));
        contentView.addView(createProgressBarView(context));
        return contentView;
    }

    private View createContentTitleView(final Context context) {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // The side margins use the same upgrade-dialog content dimensions as the bar below, so the
        // title and the bar line up at both edges.
        lp.leftMargin = GameUtils.getDimensionPx(GameSdkR.dimen.zzz_float_upgrade_dialog_content_margin_left);
        lp.rightMargin = GameUtils.getDimensionPx(GameSdkR.dimen.zzz_float_upgrade_dialog_content_margin_right);
        lp.topMargin = GameUtils.getDimensionPx(GameSdkR.dimen.zzz_float_download_bg_title_margin_top);
        lp.bottomMargin = GameUtils.getDimensionPx(GameSdkR.dimen.zzz_float_download_dialog_title_margin_bottom);
        mTitleTextView = new TextView(context);
        mTitleTextView.setGravity(Gravity.CENTER_HORIZONTAL);
        mTitleTextView.setTextColor(GameUtils.getColor(GameSdkR.color.zzz_float_upgrade_dialog_title_text_color));
        // COMPLEX_UNIT_PX is needed because getDimensionPx already yields pixels; without it the
        // value would be read as sp and scaled a second time.
        mTitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                GameUtils.getDimensionPx(GameSdkR.dimen.zzz_float_dialog_title_text_view_size));
        mTitleTextView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        mTitleTextView.setLayoutParams(lp);
        return mTitleTextView;
    }

    private View createProgressBarView(final Context context) {
        // Width and height come from fixed dimensions rather than MATCH_PARENT, so the bar keeps
        // the same size whatever the dialog's width.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                GameUtils.getDimensionPx(GameSdkR.dimen.zzz_float_download_dialog_progress_bar_width),
                GameUtils.getDimensionPx(GameSdkR.dimen.zzz_float_download_dialog_progress_bar_height));
        lp.leftMargin = GameUtils.getDimensionPx(GameSdkR.dimen.zzz_float_upgrade_dialog_content_margin_left);
        lp.rightMargin = GameUtils.getDimensionPx(GameSdkR.dimen.zzz_float_upgrade_dialog_content_margin_right);
        mProgressSeekBar = new ProgressSeekBar(context);
        mProgressSeekBar.setLayoutParams(lp);
        return mProgressSeekBar;
    }

    @Override
    protected boolean hasButtonLayout() {
        // Always false for this dialog, whose content is only the title and the progress bar.
        return false;
    }

    public ProgressSeekBar getProgressSeekBar() {
        return mProgressSeekBar;
    }

    /**
     * Requires createContentView to have run, since that is where mTitleTextView is created.
     */
    public void setTitle(final String title) {
        mTitleTextView.setText(title);
    }
}
