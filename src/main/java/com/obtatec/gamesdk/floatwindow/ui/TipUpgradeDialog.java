/*
 * An upgrade dialog that appends a centered message line to the content built by UpgradeDialog and
 * styles its two buttons. createContentView extends the parent's layout and setMessage fills in
 * the text. The button factories build both buttons hidden, one green and one grey.
 */
package com.obtatec.gamesdk.floatwindow.ui;

import com.obtatec.gamesdk.floatwindow.gameupgrade.UpgradeDialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obtatec.gamesdk.floatwindow.utils.GameSdkR;
import com.obtatec.gamesdk.floatwindow.utils.Util;
import com.obtatec.gameservice.utils.GameUtils;

public class TipUpgradeDialog extends UpgradeDialog {

    /**
     * This is created inside createContentView, so setMessage works only after the content view
     * has been built.
     */
    private TextView mContentTextView;

    public TipUpgradeDialog(Context context) {
        super(context);
    }

    @Override
    protected View createContentView(Context context) {
        // The parent's content view must be a LinearLayout for this cast to work. The message view
        // is added after its existing children.
        LinearLayout mContentView = (LinearLayout) super.createContentView(context);
        mContentView.addView(createContentTextView(context));
        return mContentView;
    }

    /**
     * The message spans the full width and wraps its height. Side margins come from the upgrade
     * dialog's content dimens, and top and bottom margins reuse the download dialog's title
     * dimens. Text size is set in raw pixels because the dimension is already converted to pixels.
     */
    private View createContentTextView(Context context) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        params.leftMargin = GameUtils.getDimensionPx(GameSdkR.dimen.zzz_float_upgrade_dialog_content_margin_left);
        params.rightMargin = GameUtils.getDimensionPx(GameSdkR.dimen.zzz_float_upgrade_dialog_content_margin_right);
        params.topMargin = GameUtils.getDimensionPx(GameSdkR.dimen.zzz_float_download_bg_title_margin_top);
        params.bottomMargin = GameUtils.getDimensionPx(GameSdkR.dimen.zzz_float_download_dialog_title_margin_bottom);

        mContentTextView = new TextView(context);
        // Centering is horizontal only, so a multi-line message is centered line by line.
        mContentTextView.setGravity(Gravity.CENTER_HORIZONTAL);
        mContentTextView.setTextColor(GameUtils.getColor(GameSdkR.color.zzz_float_upgrade_dialog_title_text_color));
        mContentTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                GameUtils.getDimensionPx(GameSdkR.dimen.zzz_float_upgrade_dialog_content_text_size));
        mContentTextView.setLayoutParams(params);
        return mContentTextView;
    }

    public void setMessage(String message) {
        mContentTextView.setText(message);
    }

    /**
     * A width of 0 with weight 1 lets this button share the row equally with other weighted
     * siblings. It is created GONE, so it stays hidden until it is made visible.
     */
    @Override
    protected void createPositiveButton(Context context) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                0,
                GameUtils.getDimensionPx(GameSdkR.dimen.zzz_float_quit_dialog_button_height),
                1.0f);
        params.leftMargin = GameUtils.getDimensionPx(GameSdkR.dimen.zzz_float_upgrade_dialog_content_margin_left);
        params.rightMargin = GameUtils.getDimensionPx(GameSdkR.dimen.zzz_float_upgrade_dialog_content_margin_right);

        mPositiveButton = new Button(context);
        mPositiveButton.setLayoutParams(params);
        mPositiveButton.setGravity(Gravity.CENTER);
        mPositiveButton.setTextColor(GameUtils.getColor(GameSdkR.color.zzz_white));
        mPositiveButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                GameUtils.getDimensionPx(GameSdkR.dimen.zzz_float_upgrade_dialog_button_text_size));
        mPositiveButton.setBackgroundDrawable(GameUtils.getDrawableRes(GameSdkR.drawable.zzz_float_button_green));
        mPositiveButton.setVisibility(View.GONE);
    }

    /**
     * Mirrors the positive button's size rule and margins, with a grey background. It is also
     * created GONE.
     */
    @Override
    protected void createNegativeButton(Context context) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                0,
                GameUtils.getDimensionPx(GameSdkR.dimen.zzz_float_quit_dialog_button_height),
                1.0f);
        params.leftMargin = GameUtils.getDimensionPx(GameSdkR.dimen.zzz_float_upgrade_dialog_content_margin_left);
        params.rightMargin = GameUtils.getDimensionPx(GameSdkR.dimen.zzz_float_upgrade_dialog_content_margin_right);

        mNegativeButton = new Button(context);
        mNegativeButton.setLayoutParams(params);
        mNegativeButton.setGravity(Gravity.CENTER);
        mNegativeButton.setTextColor(GameUtils.getColor(GameSdkR.color.zzz_white));
        mNegativeButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                GameUtils.getDimensionPx(GameSdkR.dimen.zzz_float_upgrade_dialog_button_text_size));
        mNegativeButton.setBackgroundDrawable(GameUtils.getDrawableRes(GameSdkR.drawable.zzz_float_button_grey));
        mNegativeButton.setVisibility(View.GONE);
    }

}
