/*
 * Shows a forced-upgrade prompt: a bold, centred title from a fixed string resource, then a
 * message line whose text callers set through setMessage. Both are appended to the LinearLayout
 * built by the parent's createContentView. The class also overrides the parent's
 * createPositiveButton to build a weighted button with a green nine-patch background, loaded
 * through the inherited mActivity and created hidden. setMessage depends on createContentView
 * having already created the message view.
 */
package com.obtatec.gamesdk.floatwindow.ui;

import com.obtatec.gamesdk.floatwindow.gameupgrade.UpgradeDialog;
import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obtatec.gamesdk.floatwindow.utils.GameSdkR;
import com.obtatec.gamesdk.floatwindow.utils.Util;
import com.obtatec.gameservice.utils.GameUtils;

public class ForceUpgradeDialog extends UpgradeDialog {

    private TextView mContentTextView;

    public ForceUpgradeDialog(final Context context) {
        super(context);
    }

    @Override
    protected View createContentView(final Context context) {
        // The parent's content view must be a LinearLayout or this cast throws. The title goes in
        // first so that it sits above the message.
        LinearLayout contentView = (LinearLayout)super.createContentView(context);
        contentView.addView(createContentTitleView(context));
        contentView.addView(createContentTextView(context));
        return contentView;
    }

    private View createContentTitleView(final Context context) {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.leftMargin = GameUtils.getDimensionPx(GameSdkR.dimen.zzz_float_upgrade_dialog_content_margin_left);
        lp.rightMargin = GameUtils.getDimensionPx(GameSdkR.dimen.zzz_float_upgrade_dialog_content_margin_right);
        // The top and bottom margins come from the upgrade title dimensions, which set the gap
        // above the title and the gap between the title and the message.
        lp.topMargin = GameUtils.getDimensionPx(GameSdkR.dimen.zzz_float_upgrade_bg_title_margin_top);
        lp.bottomMargin = GameUtils.getDimensionPx(GameSdkR.dimen.zzz_float_upgrade_bg_title_margin_bottom);
        TextView textView = new TextView(context);
        textView.setText(GameSdkR.string.zzz_upgrade_dialog_game_upgrade_title);
        textView.setGravity(Gravity.CENTER_HORIZONTAL);
        textView.setTextColor(GameUtils.getColor(GameSdkR.color.zzz_float_upgrade_dialog_title_text_color));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                GameUtils.getDimensionPx(GameSdkR.dimen.zzz_float_dialog_title_text_view_size));
        textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        textView.setLayoutParams(lp);
        return textView;
    }

    private View createContentTextView(final Context context) {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.leftMargin = GameUtils.getDimensionPx(GameSdkR.dimen.zzz_float_upgrade_dialog_content_margin_left);
        lp.rightMargin = GameUtils.getDimensionPx(GameSdkR.dimen.zzz_float_upgrade_dialog_content_margin_right);
        // There is no top margin because the title's bottom margin already spaces the message from
        // it. The same bottom dimension separates the message from whatever follows.
        lp.bottomMargin = GameUtils.getDimensionPx(GameSdkR.dimen.zzz_float_upgrade_bg_title_margin_bottom);
        mContentTextView = new TextView(context);
        // The colour comes from the quit-dialog content resource and the size from the upgrade
        // content dimension. The line is plain and not bold, unlike the title.
        mContentTextView.setTextColor(GameUtils.getColor(GameSdkR.color.zzz_float_quit_dialog_content_text_color));
        mContentTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                GameUtils.getDimensionPx(GameSdkR.dimen.zzz_float_upgrade_dialog_content_text_size));
        mContentTextView.setLayoutParams(lp);
        return mContentTextView;
    }

    @Override
    protected void createPositiveButton(final Context context) {
      // A width of 0 with weight 1 lets a horizontal LinearLayout parent give this button all the
      // spare width, less the side margins set below.
      LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, 
              GameUtils.getDimensionPx(GameSdkR.dimen.zzz_float_quit_dialog_button_height), 1);
      lp.leftMargin = GameUtils.getDimensionPx(GameSdkR.dimen.zzz_float_upgrade_dialog_content_margin_left);
      lp.rightMargin = GameUtils.getDimensionPx(GameSdkR.dimen.zzz_float_upgrade_dialog_content_margin_right);
      mPositiveButton = new Button(context);
      mPositiveButton.setLayoutParams(lp);
      mPositiveButton.setGravity(Gravity.CENTER);
      mPositiveButton.setTextColor(GameUtils.getColor(GameSdkR.color.zzz_white));
      mPositiveButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,
              GameUtils.getDimensionPx(GameSdkR.dimen.zzz_float_upgrade_dialog_button_text_size));
      // Util combines the normal and pressed nine-patch images into one state-dependent
      // background; mActivity is inherited from the parent class.
      mPositiveButton.setBackgroundDrawable(Util.createBgDrawableByNinePatch(mActivity,
              GameSdkR.drawable.zzz_float_button_green_normal,
              GameSdkR.drawable.zzz_float_button_green_press));
      // Created GONE, so the button takes no space until other code makes it visible.
      mPositiveButton.setVisibility(View.GONE);
    }

    /**
     * Requires createContentView to have run, since that is where mContentTextView is created.
     */
    public void setMessage(final CharSequence message) {
        mContentTextView.setText(message);
    }
}
