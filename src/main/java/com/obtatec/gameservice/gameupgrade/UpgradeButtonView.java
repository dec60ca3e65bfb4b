/*
 * Adds a bold title and a description line to the upgrade dialog's message area, and replaces the
 * base confirm button with a green, weighted button that starts hidden. The base class calls
 * buildMessageArea and createConfirmButton, and this class fills in those hooks. setDescription
 * writes into the description TextView that createDescView stores in a field, so text can only be
 * set after the message area has been built.
 */
package com.obtatec.gameservice.gameupgrade;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obtatec.gameservice.utils.GameUtils;
import com.obtatec.gameservice.utils.ResourceIds.ColorIds;
import com.obtatec.gameservice.utils.ResourceIds.DimenIds;
import com.obtatec.gameservice.utils.ResourceIds.DrawableIds;
import com.obtatec.gameservice.utils.ResourceIds.StringIds;

public class UpgradeButtonView extends UpgradeDialog {

    /**
     * Assigned only in createDescView. Until then it is null, and setDescription would throw
     * NullPointerException.
     */
    private TextView descView;

    public UpgradeButtonView(Context activity) {
        super(activity);
    }

    /**
     * Builds the fixed title from a string resource. It uses the same side margins as the
     * description so that the two texts line up.
     */
    private View createHeaderView(Context context) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params.leftMargin = GameUtils.getDimensionPx(DimenIds.floatUpgradeDialogContentMarginLeft);
        params.rightMargin = GameUtils.getDimensionPx(DimenIds.floatUpgradeDialogContentMarginRight);
        params.topMargin = GameUtils.getDimensionPx(DimenIds.floatUpgradeBgTitleMarginTop);
        params.bottomMargin = GameUtils.getDimensionPx(DimenIds.floatUpgradeBgTitleMarginBottom);

        TextView title = new TextView(context);
        title.setText(StringIds.upgradeDialogGameUpgradeTitle);
        title.setGravity(Gravity.CENTER_HORIZONTAL);
        title.setTextColor(GameUtils.getColorRes(ColorIds.floatUpgradeDialogTitleTextColor));
        title.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                GameUtils.getDimensionPx(DimenIds.floatDialogTitleTextViewSize));
        title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        title.setLayoutParams(params);
        return title;
    }

    /**
     * Stores the view in descView as well as returning it, so setDescription can later fill in the
     * text.
     */
    private View createDescView(Context context) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params.leftMargin = GameUtils.getDimensionPx(DimenIds.floatUpgradeDialogContentMarginLeft);
        params.rightMargin = GameUtils.getDimensionPx(DimenIds.floatUpgradeDialogContentMarginRight);
        params.bottomMargin = GameUtils.getDimensionPx(DimenIds.floatUpgradeBgTitleMarginBottom);

        descView = new TextView(context);
        descView.setTextColor(GameUtils.getColorRes(ColorIds.floatQuitDialogContentTextColor));
        descView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                GameUtils.getDimensionPx(DimenIds.floatUpgradeDialogContentTextSize));
        descView.setLayoutParams(params);
        return descView;
    }

    @Override
    protected View buildMessageArea(Context context) {
        // The cast expects the base implementation to return a LinearLayout. Any other view type
        // would throw ClassCastException here.
        LinearLayout messageArea = (LinearLayout) super.buildMessageArea(context);
        // The order of addView sets the vertical order: the title goes above the description.
        messageArea.addView(createHeaderView(context));
        messageArea.addView(createDescView(context));
        return messageArea;
    }

    @Override
    protected void createConfirmButton(Context context) {
        // A width of 0 with weight 1 makes the button take its share of the row's free width
        // instead of sizing to its text.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,
                GameUtils.getDimensionPx(DimenIds.floatQuitDialogButtonHeight), 1);
        params.leftMargin = GameUtils.getDimensionPx(DimenIds.floatUpgradeDialogContentMarginLeft);
        params.rightMargin = GameUtils.getDimensionPx(DimenIds.floatUpgradeDialogContentMarginRight);

        confirmButton = new Button(context);
        confirmButton.setLayoutParams(params);
        confirmButton.setGravity(Gravity.CENTER);
        confirmButton.setTextColor(GameUtils.getColorRes(ColorIds.white));
        confirmButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                GameUtils.getDimensionPx(DimenIds.floatUpgradeDialogButtonTextSize));
        // The drawable switches between the normal and pressed green images depending on the
        // button's touch state.
        confirmButton.setBackgroundDrawable(GameUtils.createStateDrawable(activity,
                DrawableIds.floatButtonGreenNormal, DrawableIds.floatButtonGreenPress));
        // The button is created GONE, so it takes no space until some caller makes it visible.
        confirmButton.setVisibility(View.GONE);
    }

    public void setDescription(CharSequence description) {
        descView.setText(description);
    }
}
