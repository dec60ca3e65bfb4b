/*
 * Extends the upgrade dialog's content area with a bold centred title, a message line and a
 * checkbox whose on and off images come from a state list. createContentView takes the
 * LinearLayout built by UpgradeDialog and appends the three views in top-to-bottom order. The
 * message view and the checkbox are kept in fields, so setMessage and isChecked work only after
 * createContentView has run; before that both fields are null and either call throws
 * NullPointerException.
 */
package com.obtatec.gamesdk.floatwindow.ui;

import com.obtatec.gamesdk.floatwindow.gameupgrade.UpgradeDialog;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obtatec.gamesdk.floatwindow.utils.GameSdkR;
import com.obtatec.gamesdk.floatwindow.utils.Util;
import com.obtatec.gameservice.utils.GameUtils;

public class NormalUpgradeDialogs extends UpgradeDialog {

    private CheckBox mCheckBox;
    private TextView mContentTextView;

    public NormalUpgradeDialogs(Context context) {
        super(context);
    }

    @Override
    protected View createContentView(Context context) {
        // The cast requires UpgradeDialog to return a LinearLayout, otherwise this throws
        // ClassCastException. Children go in the order added, so the title comes first, then the
        // message, then the checkbox.
        LinearLayout contentView = (LinearLayout) super
                .createContentView(context);
        contentView.addView(createContentTitleView(context));
        contentView.addView(createContentTextView(context));
        contentView.addView(createContentCheckView(context));
        return contentView;
    }

    private View createContentTitleView(Context context) {
        // Full width with side margins shared with the message view, so the title and the message
        // line up on both edges; the top and bottom margins space the title apart from its
        // neighbours.
        LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        contentParams.leftMargin = GameUtils
                .getDimensionPx(GameSdkR.dimen.zzz_float_upgrade_dialog_content_margin_left);
        contentParams.rightMargin = GameUtils
                .getDimensionPx(GameSdkR.dimen.zzz_float_upgrade_dialog_content_margin_right);
        contentParams.topMargin = GameUtils
                .getDimensionPx(GameSdkR.dimen.zzz_float_upgrade_bg_title_margin_top);
        contentParams.bottomMargin = GameUtils
                .getDimensionPx(GameSdkR.dimen.zzz_float_upgrade_bg_title_margin_bottom);
        
        TextView messageText = new TextView(context);
        messageText.setText(GameSdkR.string.zzz_upgrade_dialog_game_upgrade_title);
        messageText.setGravity(Gravity.CENTER_HORIZONTAL);
        messageText.setTextColor(GameUtils
                .getColor(GameSdkR.color.zzz_float_upgrade_dialog_title_text_color));
        // COMPLEX_UNIT_PX applies the value from getDimensionPx as raw pixels, so it is not scaled
        // a second time as sp.
        messageText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                GameUtils.getDimensionPx(GameSdkR.dimen.zzz_float_dialog_title_text_view_size));
        messageText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        messageText.setLayoutParams(contentParams);
        
        return messageText;
    }

    private View createContentTextView(Context context) {
        LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        contentParams.leftMargin = GameUtils
                .getDimensionPx(GameSdkR.dimen.zzz_float_upgrade_dialog_content_margin_left);
        contentParams.rightMargin = GameUtils
                .getDimensionPx(GameSdkR.dimen.zzz_float_upgrade_dialog_content_margin_right);

        // Kept in a field so setMessage can fill it later; no text is set here, so it stays empty
        // until setMessage runs.
        mContentTextView = new TextView(context);
        mContentTextView.setTextColor(GameUtils
                .getColor(GameSdkR.color.zzz_float_quit_dialog_content_text_color));
        mContentTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                GameUtils.getDimensionPx(GameSdkR.dimen.zzz_float_upgrade_dialog_content_text_size));
        mContentTextView.setLayoutParams(contentParams);
        
        return mContentTextView;
    }

    private View createContentCheckView(Context context) {
        LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        contentParams.leftMargin = GameUtils
                .getDimensionPx(GameSdkR.dimen.zzz_float_upgrade_dialog_checkbox_margin_left);
        contentParams.rightMargin = GameUtils
                .getDimensionPx(GameSdkR.dimen.zzz_float_upgrade_dialog_checkbox_margin_right);
        contentParams.topMargin = GameUtils
                .getDimensionPx(GameSdkR.dimen.zzz_float_upgrade_dialog_checkbox_margin_top);
        contentParams.bottomMargin = GameUtils
                .getDimensionPx(GameSdkR.dimen.zzz_float_upgrade_dialog_checkbox_margin_bottom);
        
        mCheckBox = new CheckBox(context);
        mCheckBox.setPadding(GameUtils
                .getDimensionPx(GameSdkR.dimen.zzz_float_dialog_content_padding_left), 0,
                GameUtils.getDimensionPx(GameSdkR.dimen.zzz_float_dialog_content_padding_right), 0);
        // Width and height both read the checkbox_width dimension, which gives a square box.
        mCheckBox.setWidth(GameUtils
                .getDimensionPx(GameSdkR.dimen.zzz_float_upgrade_dialog_checkbox_width));
        mCheckBox.setHeight(GameUtils
                .getDimensionPx(GameSdkR.dimen.zzz_float_upgrade_dialog_checkbox_width));
        mCheckBox.setButtonDrawable(createCheckBgDrawable());
        mCheckBox.setText(GameSdkR.string.zzz_no_more_hint);
        mCheckBox.setTextColor(GameUtils
                .getColor(GameSdkR.color.zzz_float_upgrade_dialog_checkbox_text_color));
        mCheckBox.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                GameUtils.getDimensionPx(GameSdkR.dimen.zzz_float_upgrade_dialog_checkbox_hint_text_size));
        // Overwrites the earlier setPadding call: the left padding becomes 0 while top, right and
        // bottom keep their current values, so the right padding from the first call survives and
        // the left one does not.
        mCheckBox.setPadding(0, mCheckBox.getPaddingTop(),
                mCheckBox.getPaddingRight(), mCheckBox.getPaddingBottom());
        mCheckBox.setLayoutParams(contentParams);
        
        return mCheckBox;
    }

    private Drawable createCheckBgDrawable() {
        StateListDrawable checkDrawabel = new StateListDrawable();
        // StateListDrawable uses the first entry whose state set matches. The checked image must
        // therefore come before the empty set, which matches every state; in the reverse order the
        // off image would always show.
        checkDrawabel.addState(new int[] { android.R.attr.state_checked },
                GameUtils.getDrawableRes(GameSdkR.drawable.zzz_float_dialog_checkbox_on));
        checkDrawabel.addState(new int[] {}, 
                GameUtils.getDrawableRes(GameSdkR.drawable.zzz_float_dialog_checkbox_off));
        return checkDrawabel;
    }

    /**
     * Sets the text shown under the title; createContentView must have run first.
     */
    public void setMessage(CharSequence msg) {
        mContentTextView.setText(msg);
    }

    /**
     * Reads the checkbox view directly at call time; nothing is cached.
     */
    public boolean isChecked() {
        return mCheckBox.isChecked();
    }
}
