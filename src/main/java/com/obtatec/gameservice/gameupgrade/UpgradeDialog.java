/*
 * A base dialog built entirely in code: a vertical stack of a title bar with a close icon, a
 * message area, a row with cancel and confirm buttons, and a bottom strip. The constructor builds
 * all views, onCreate installs the root at a fixed width, and callers reveal controls through
 * setCloseListener, setConfirmButton and setCancelButton, since each control starts hidden.
 * Subclasses customize it by overriding buildMessageArea, createConfirmButton, createCancelButton
 * and shouldShowButtons. These run from the constructor, before any subclass field initializers.
 * show and dismiss do nothing when there is no usable activity or the dialog is already in the
 * requested state.
 */
package com.obtatec.gameservice.gameupgrade;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.obtatec.gameservice.utils.GameUtils;
import com.obtatec.gameservice.utils.ResourceIds;

public class UpgradeDialog extends Dialog {
    /**
     * Built in the constructor and attached in onCreate, so it exists before the window does.
     */
    private LinearLayout rootLayout;
    /**
     * Also used to decide whether show and dismiss may run.
     */
    protected Activity activity;
    /**
     * Its visibility is fixed once, while the dialog is being built.
     */
    private LinearLayout buttonRow;
    protected Button cancelButton;
    protected Button confirmButton;
    private ImageView closeButton;

    public UpgradeDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The context must be an Activity, otherwise this cast throws ClassCastException.
        activity = (Activity) context;
        // Views are built here, so the setters can be called before show.
        buildLayout();
    }

    /**
     * Guards show, since showing a window on a finishing activity can fail.
     */
    private boolean isActivityGone() {
        return activity == null || activity.isFinishing();
    }

    /**
     * The children are added in visual order: title bar, message area, button row, bottom strip.
     */
    private View buildLayout() {
        rootLayout = new LinearLayout(activity);
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        // The root stays transparent; the white comes from each section's own background.
        int backgroundColor = getContext().getResources().getColor(
                android.R.color.transparent);
        rootLayout.setBackgroundColor(backgroundColor);
        rootLayout.addView(buildTitleBar(activity));

        View body = buildMessageArea(activity);
        rootLayout.addView(body);

        rootLayout.addView(buildButtonArea(activity));
        rootLayout.addView(buildBody(activity));
        return rootLayout;
    }

    private View buildTitleBar(Context context) {

        RelativeLayout root = new RelativeLayout(context);
        // Full width, with its height taken from a dimension resource.
        RelativeLayout.LayoutParams titleLayoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.FILL_PARENT,
                GameUtils.getDimensionPx(ResourceIds.DimenIds.floatUpgradeBgHeight));
        root.setBackgroundDrawable(GameUtils.getDrawableRes(ResourceIds.DrawableIds.floatUpgradeBackground));
        root.setLayoutParams(titleLayoutParams);
        root.addView(buildCloseButton(context));
        return root;
    }

    private View buildButtonArea(Context context) {
        LinearLayout line = buildButtonRow(context);
        // These calls assign the button fields and must come before addView, which would otherwise
        // receive null.
        createCancelButton(context);
        createConfirmButton(context);
        line.addView(cancelButton);
        line.addView(confirmButton);
        return line;
    }

    /**
     * A fixed-height strip under the buttons, with a top padding from resources.
     */
    private View buildBody(Context context) {
        LinearLayout line = new LinearLayout(context);
        LinearLayout.LayoutParams da = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, GameUtils.getDimensionPx(ResourceIds.DimenIds.floatUpgradeDialogBottomBorderHeight));
        line.setBackgroundColor(GameUtils.getColorRes(ResourceIds.ColorIds.white));
        line.setPadding(line.getPaddingLeft(), GameUtils.getDimensionPx(ResourceIds.DimenIds.floatUpgradeDialogBottomBorderMarginTop), line.getPaddingRight(), line.getPaddingBottom());
        // This drawable replaces the white background set a few lines above.
        line.setBackgroundDrawable(GameUtils.getDrawableRes(ResourceIds.DrawableIds.floatDialogBottomWithCorner));
        line.setLayoutParams(da);
        return line;
    }

    private LinearLayout buildButtonRow(Context context) {
        buttonRow = new LinearLayout(context);
        LinearLayout.LayoutParams titleLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        buttonRow.setOrientation(LinearLayout.HORIZONTAL);
        buttonRow.setGravity(Gravity.CENTER_VERTICAL);
        buttonRow.setBackgroundColor(GameUtils.getColorRes(ResourceIds.ColorIds.white));
        // Decided once during construction, so later changes to shouldShowButtons' result have no
        // effect.
        int visible = shouldShowButtons() ? LinearLayout.VISIBLE : LinearLayout.GONE;
        buttonRow.setVisibility(visible);
        buttonRow.setLayoutParams(titleLayoutParams);
        return buttonRow;
    }

    private View buildCloseButton(Context context) {
        RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(
                GameUtils.getDimensionPx(ResourceIds.DimenIds.floatUpgradeDialogCloseIconSize),
                GameUtils.getDimensionPx(ResourceIds.DimenIds.floatUpgradeDialogCloseIconSize));
        // Anchored to the parent's top-right corner and offset by the margins below.
        iconParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        iconParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,
                RelativeLayout.TRUE);
        iconParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        iconParams.topMargin = GameUtils.getDimensionPx(ResourceIds.DimenIds.floatUpgradeBgCloseButtonMarginTop);
        iconParams.rightMargin = GameUtils.getDimensionPx(ResourceIds.DimenIds.floatUpgradeBgCloseButtonMarginRight);
        closeButton = new ImageView(context);
        closeButton.setLayoutParams(iconParams);
        closeButton.setScaleType(ImageView.ScaleType.FIT_XY);
        closeButton.setBackgroundDrawable(buildCloseIcon());
        // Hidden until setCloseListener or setCloseVisibility shows it.
        closeButton.setVisibility(View.GONE);
        return closeButton;
    }

    private Drawable buildCloseIcon() {
        // StateListDrawable uses the first entry that matches, so the pressed entry must come
        // before the empty-set entry, which matches every state.
        StateListDrawable closeIcon = new StateListDrawable();
        closeIcon.addState(new int[] { android.R.attr.state_pressed },
                GameUtils.getDrawableRes(ResourceIds.DrawableIds.floatDialogClosePress));
        closeIcon.addState(new int[] {},
                GameUtils.getDrawableRes(ResourceIds.DrawableIds.floatDialogCloseNormal));
        return closeIcon;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The decor background is set before super.onCreate runs.
        getWindow().getDecorView().setBackgroundColor(GameUtils.getColorRes(ResourceIds.ColorIds.floatTransparent));
        super.onCreate(savedInstanceState);
        // The width comes from a dimension resource, and the height wraps the content.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(GameUtils.getDimensionPx(ResourceIds.DimenIds.floatQuitDialogWidth), ViewGroup.LayoutParams.WRAP_CONTENT);
        super.setContentView(rootLayout, params);
    }

    @Override
    public void show() {
        // Showing a window on a finishing activity can fail, so the call is skipped.
        if (isActivityGone()) {
            return;
        }
        // A second show on a visible dialog is ignored.
        if (isShowing()) {
            return;
        }
        super.show();
    }

    /**
     * No-op when there is no activity or the dialog is not showing.
     */
    @Override
    public void dismiss() {
        if (activity == null) {
            return;
        }
        if (!isShowing()) {
            return;
        }
        super.dismiss();
    }

    /**
     * Subclasses return false to hide the whole button row. It is read once, during construction.
     */
    protected boolean shouldShowButtons() {
        return true;
    }

    /**
     * By default an empty white vertical container that centers its children; subclasses override
     * it to supply the message content.
     */
    protected View buildMessageArea(Context context) {
        LinearLayout layout = new LinearLayout(context);
        LinearLayout.LayoutParams da = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);
        layout.setBackgroundColor(GameUtils.getColorRes(ResourceIds.ColorIds.white));
        layout.setLayoutParams(da);
        return layout;
    }

    protected void createConfirmButton(Context context){
        // Zero width with weight 1, so the two buttons share the row equally.
        LinearLayout.LayoutParams sa = new LinearLayout.LayoutParams(0, GameUtils.getDimensionPx(ResourceIds.DimenIds.floatQuitDialogButtonHeight), 1);
        sa.leftMargin = GameUtils.getDimensionPx(ResourceIds.DimenIds.floatQuitDialogPositiveButtonMarginLeft);
        sa.rightMargin = GameUtils.getDimensionPx(ResourceIds.DimenIds.floatUpgradeDialogContentMarginRight);
        confirmButton = new Button(context);
        confirmButton.setLayoutParams(sa);
        confirmButton.setGravity(Gravity.CENTER);
        confirmButton.setTextColor(GameUtils.getColorRes(ResourceIds.ColorIds.white));
        confirmButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameUtils.getDimensionPx(ResourceIds.DimenIds.floatUpgradeDialogButtonTextSize));
        confirmButton.setBackgroundDrawable(GameUtils.getDrawableRes(ResourceIds.DrawableIds.floatButtonGreen));
        // Hidden until setConfirmButton is called.
        confirmButton.setVisibility(View.GONE);
    }
    
    protected void createCancelButton(Context context) {
        LinearLayout.LayoutParams sa = new LinearLayout.LayoutParams(0, GameUtils.getDimensionPx(ResourceIds.DimenIds.floatQuitDialogButtonHeight),1);
        sa.leftMargin = GameUtils.getDimensionPx(ResourceIds.DimenIds.floatUpgradeDialogContentMarginLeft);
        sa.rightMargin = GameUtils.getDimensionPx(ResourceIds.DimenIds.floatQuitDialogPositiveButtonMarginLeft);
        cancelButton = new Button(context);
        cancelButton.setLayoutParams(sa);
        cancelButton.setGravity(Gravity.CENTER);
        cancelButton.setTextColor(GameUtils.getColorRes(ResourceIds.ColorIds.white));
        cancelButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameUtils.getDimensionPx(ResourceIds.DimenIds.floatUpgradeDialogButtonTextSize));
        cancelButton.setBackgroundDrawable(GameUtils.getDrawableRes(ResourceIds.DrawableIds.floatButtonGrey));
        cancelButton.setVisibility(View.GONE);
    }

    /**
     * A click dismisses the dialog first, then calls the listener; null is allowed. Calling this
     * makes the icon visible.
     */
    public void setCloseListener(final View.OnClickListener closeListener) {
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UpgradeDialog.this.dismiss();
                if(closeListener != null){
                    closeListener.onClick(view);
                }
            }
        });
        closeButton.setVisibility(View.VISIBLE);
    }

    /**
     * Unlike cancel and close, confirm does not dismiss the dialog, so the listener must do that
     * if needed. A null listener makes the click do nothing.
     */
    public void setConfirmButton(CharSequence message, final View.OnClickListener clickListener) {
        confirmButton.setText(message);
        confirmButton.setVisibility(View.VISIBLE);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(clickListener != null){
                    clickListener.onClick(view);
                }
            }
        });
    }

    /**
     * A click dismisses the dialog, then calls the listener if one was given.
     */
    public void setCancelButton(CharSequence message, final View.OnClickListener clickListener) {
        cancelButton.setText(message);
        cancelButton.setVisibility(View.VISIBLE);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UpgradeDialog.this.dismiss();
                if(clickListener != null){
                    clickListener.onClick(view);
                }
            }
        });
    }

    /**
     * Takes a View visibility constant such as View.VISIBLE or View.GONE.
     */
    public void setCloseVisibility(int visibility){
        closeButton.setVisibility(visibility);
    }
}
