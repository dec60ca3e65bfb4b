/*
 * Builds an upgrade dialog whose message area holds one centered text line, added after whatever
 * the superclass puts in the area. It also overrides the confirm and cancel button factories so
 * both buttons are equal-width weighted children that start hidden. setText writes to the text
 * view created during buildMessageArea, so it works only after the message area has been built.
 */
package com.obtatec.gameservice.gameupgrade;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obtatec.gameservice.utils.GameUtils;
import com.obtatec.gameservice.utils.UiRes.Colors;
import com.obtatec.gameservice.utils.UiRes.Dimens;
import com.obtatec.gameservice.utils.UiRes.Drawables;

public class TextItemView extends UpgradeDialog {
    /**
     * Null until createTextView runs from buildMessageArea.
     */
    private TextView textView;
    
    public TextItemView(Context context) {
        super(context);
    }

    private View createTextView(Context context) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params.leftMargin = GameUtils.getDimensionPx(Dimens.contentMarginLeft);
        params.rightMargin = GameUtils.getDimensionPx(Dimens.contentMarginRight);
        params.topMargin = GameUtils.getDimensionPx(Dimens.textMarginTop);
        params.bottomMargin = GameUtils.getDimensionPx(Dimens.textMarginBottom);
        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER_HORIZONTAL);
        // Uses the title colour together with the message text size.
        textView.setTextColor(GameUtils
                .getColorRes(Colors.titleTextColor));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                GameUtils.getDimensionPx(Dimens.messageTextSize));
        textView.setLayoutParams(params);
        return textView;
    }

    @Override
    protected View buildMessageArea(Context context) {
        // Assumes the superclass returns a LinearLayout; another type throws ClassCastException.
        LinearLayout messageArea = (LinearLayout)super.buildMessageArea(context);
        messageArea.addView(createTextView(context));
        return messageArea;
    }

    /**
     * Throws NullPointerException if called before the text view exists.
     */
    public void setText(String text){
       textView.setText(text);
    }

    @Override
    protected void createConfirmButton(Context context) {
        // Width 0 with weight 1 gives the button a share of the free width; with both buttons in
        // one horizontal LinearLayout, each gets half.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,
                GameUtils.getDimensionPx(Dimens.buttonHeight), 1f);
        params.leftMargin = GameUtils.getDimensionPx(Dimens.contentMarginLeft);
        params.rightMargin = GameUtils.getDimensionPx(Dimens.contentMarginRight);
        // Assigns the inherited field rather than returning the view, so the button must be read
        // from confirmButton.
        confirmButton = new Button(context);
        confirmButton.setLayoutParams(params);
        confirmButton.setGravity(Gravity.CENTER);
        confirmButton.setTextColor(GameUtils
                .getColorRes(Colors.buttonTextColor));
        confirmButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameUtils.getDimensionPx(Dimens.buttonTextSize));
        confirmButton.setBackgroundDrawable(GameUtils
                .getDrawableRes(Drawables.confirmButtonBg));
        // GONE takes no space in the layout, so the button stays out of the row until something
        // makes it visible.
        confirmButton.setVisibility(View.GONE);
    }
    
    @Override
    protected void createCancelButton(Context context) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,
                GameUtils.getDimensionPx(Dimens.buttonHeight), 1f);
        params.leftMargin = GameUtils.getDimensionPx(Dimens.contentMarginLeft);
        params.rightMargin = GameUtils.getDimensionPx(Dimens.contentMarginRight);
        cancelButton = new Button(context);
        cancelButton.setLayoutParams(params);
        cancelButton.setGravity(Gravity.CENTER);
        cancelButton.setTextColor(GameUtils
                .getColorRes(Colors.buttonTextColor));
        cancelButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameUtils.getDimensionPx(Dimens.buttonTextSize));
        cancelButton.setBackgroundDrawable(GameUtils
                .getDrawableRes(Drawables.cancelButtonBg));
        // Starts hidden like the confirm button; the two share size and margins so they line up
        // when both are shown.
        cancelButton.setVisibility(View.GONE);
    }

}
