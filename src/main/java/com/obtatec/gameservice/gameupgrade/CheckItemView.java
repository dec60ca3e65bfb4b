/*
 * Builds an upgrade dialog whose message area holds a bold centered title, a message text and a
 * check box, added in that order by buildMessageArea on top of the area the superclass returns.
 * The message view and check box are kept in fields when they are created, so setMessage and
 * isChecked work only after buildMessageArea has run; before that both fields are null. The check
 * box draws its own checked and unchecked images through a state list.
 */
package com.obtatec.gameservice.gameupgrade;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obtatec.gameservice.utils.GameUtils;
import com.obtatec.gameservice.utils.UiRes.Colors;
import com.obtatec.gameservice.utils.UiRes.Dimens;
import com.obtatec.gameservice.utils.UiRes.Drawables;
import com.obtatec.gameservice.utils.UiRes.Strings;

public class CheckItemView extends UpgradeDialog{
    /**
     * Set in createMessageView; null until the message area is built.
     */
    private TextView messageView;
    /**
     * Set in createCheckBox; read by isChecked.
     */
    private CheckBox checkBox;
    
    public CheckItemView(Context context) {
        super(context);
    }

    private View createTitleView(Context context) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params.leftMargin = GameUtils.getDimensionPx(Dimens.contentMarginLeft);
        params.rightMargin = GameUtils.getDimensionPx(Dimens.contentMarginRight);
        params.topMargin = GameUtils.getDimensionPx(Dimens.titleMarginTop);
        params.bottomMargin = GameUtils.getDimensionPx(Dimens.titleMarginBottom);
        TextView storeNameView = new TextView(context);
        storeNameView.setText(Strings.dialogTitle);
        storeNameView.setGravity(Gravity.CENTER_HORIZONTAL);
        storeNameView.setTextColor(GameUtils
                .getColorRes(Colors.titleTextColor));
        // The size is passed with COMPLEX_UNIT_PX, so the value read is used as raw pixels with no
        // further scaling.
        storeNameView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                GameUtils.getDimensionPx(Dimens.titleTextSize));
        storeNameView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        storeNameView.setLayoutParams(params);
        return storeNameView;
    }
    
    private View createMessageView(Context context) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params.leftMargin = GameUtils.getDimensionPx(Dimens.contentMarginLeft);
        params.rightMargin = GameUtils.getDimensionPx(Dimens.contentMarginRight);
        messageView = new TextView(context);
        messageView.setTextColor(GameUtils
                .getColorRes(Colors.messageTextColor));
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                GameUtils.getDimensionPx(Dimens.messageTextSize));
        messageView.setLayoutParams(params);
        return messageView;
    }
    
    private View createCheckBox(Context context){
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params.leftMargin = GameUtils.getDimensionPx(Dimens.checkBoxMarginLeft);
        params.rightMargin = GameUtils.getDimensionPx(Dimens.checkBoxMarginRight);
        params.topMargin = GameUtils.getDimensionPx(Dimens.checkBoxMarginTop);
        params.bottomMargin = GameUtils.getDimensionPx(Dimens.checkBoxMarginBottom);
        checkBox = new CheckBox(context);
        // Only the horizontal padding is set here; top and bottom are zero.
        checkBox.setPadding(GameUtils.getDimensionPx(Dimens.checkBoxPaddingLeft), 0,
                GameUtils.getDimensionPx(Dimens.checkBoxPaddingRight), 0);
        // setWidth and setHeight fix the view to an exact pixel size in both directions.
        checkBox.setWidth(GameUtils.getDimensionPx(Dimens.checkBoxSize));
        checkBox.setHeight(GameUtils.getDimensionPx(Dimens.checkBoxSize));
        checkBox.setButtonDrawable(createButtonDrawable());
        checkBox.setText(Strings.checkBoxText);
        checkBox.setTextColor(GameUtils.getColorRes(Colors.checkBoxTextColor));
        checkBox.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameUtils.getDimensionPx(Dimens.checkBoxTextSize));
        // Clears the left padding while keeping the top, bottom and right values already on the
        // view.
        checkBox.setPadding(0, checkBox.getPaddingTop(), checkBox.getPaddingRight(), checkBox.getPaddingBottom());
        checkBox.setLayoutParams(params);
        return checkBox;
    }
    
    private Drawable createButtonDrawable(){
        StateListDrawable drawable = new StateListDrawable();
        // A StateListDrawable uses the first state set that matches, and the empty set matches
        // every state, so the checked entry must be added before the fallback or the unchecked
        // image would show in both states.
        drawable.addState(new int[]{android.R.attr.state_checked},GameUtils.getDrawableRes(Drawables.checkBoxChecked));
        drawable.addState(new int[]{},GameUtils.getDrawableRes(Drawables.checkBoxUnchecked));
        return drawable;
    }
    
    @Override
    protected View buildMessageArea(Context context) {
        // The cast assumes the superclass builds the area as a LinearLayout; any other type throws
        // ClassCastException here.
        LinearLayout messageArea = (LinearLayout)super.buildMessageArea(context);
        // Children are appended, so this call order gives title, then message, then check box.
        messageArea.addView(createTitleView(context));
        messageArea.addView(createMessageView(context));
        messageArea.addView(createCheckBox(context));
        return messageArea;
    }

    /**
     * Throws NullPointerException if called before buildMessageArea has created the message view.
     */
    public void setMessage(CharSequence message){
        messageView.setText(message);
    }
    
    /**
     * Reports the box's state at the moment of the call, so read it after the user has acted.
     */
    public boolean isChecked(){
        return checkBox.isChecked();
    }
}
