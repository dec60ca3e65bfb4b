/*
 * Shows a fixed dialog telling a minor that login is restricted, and its only button ends the
 * app's process. The constructor casts the context to an Activity and builds a vertical layout: a
 * title bar, the notice text, then a button row. onCreate later installs that layout as the
 * content at a fixed width and binds the exit listener to the button. show does nothing while the
 * activity is gone or the dialog is already showing, and dismiss does nothing when it isn't
 * showing.
 */
package com.obtatec.gameservice.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Process;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obtatec.gameservice.utils.GameUtils;
import com.obtatec.gameservice.utils.ResourceIds;

public class AntiAddictionDialog extends Dialog {
    /**
     * Created by createBottomBar during construction, so setConfirmListener works right after the
     * constructor; onCreate then binds exitListener, which replaces any listener set before the
     * first show.
     */
    protected TextView confirmButton;
    private Activity activity;
    private LinearLayout rootLayout;

    /**
     * Dismisses first, then kills the app's own process with Process.killProcess(myPid), so
     * nothing runs after this click.
     */
    private View.OnClickListener exitListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            dismiss();
            Process.killProcess(Process.myPid());
        }
    };

    public AntiAddictionDialog(Context context) {
        super(context);
        // It must be requested before any content view is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A context that is not an Activity makes this cast throw ClassCastException; the activity
        // is the context for every view and is what isActivityGone checks.
        this.activity = ((Activity) context);
        // The layout is built here rather than in onCreate so that confirmButton already exists
        // before the dialog is first shown.
        buildLayout();
    }

    /**
     * True when there is no activity or it is finishing; show uses this so no window opens over an
     * activity that is going away.
     */
    private boolean isActivityGone() {
        return (this.activity == null) || (this.activity.isFinishing());
    }

    private View buildLayout() {
        this.rootLayout = new LinearLayout(this.activity);
        // The children stack in the order they are added: title, content, buttons.
        this.rootLayout.setOrientation(LinearLayout.VERTICAL);
        this.rootLayout.addView(createTitleBar(this.activity));
        this.rootLayout.addView(createContentLayout(this.activity));
        this.rootLayout.addView(createBottomBar(this.activity));
        return this.rootLayout;
    }

    /**
     * A RelativeLayout whose only child is the title text, with a background color taken from
     * resources.
     */
    private View createTitleBar(Context context) {
        RelativeLayout titleBar = new RelativeLayout(context);
        titleBar.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        titleBar.addView(createTitleText(context));
        titleBar.setBackgroundColor(GameUtils.getColorRes(ResourceIds.ColorIds.realnameDialogTitleViewBgColor));
        return titleBar;
    }

    private View createTitleText(Context context) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The right margin uses the right-margin dimension; the top and bottom margins reuse that
        // same dimension, and the bottom margin is 5 px smaller (a 20 px dimension gives 15).
        params.leftMargin = GameUtils.getDimensionPx(ResourceIds.DimenIds.floatQuitDialogContentMarginLeft);
        params.rightMargin = GameUtils.getDimensionPx(ResourceIds.DimenIds.floatQuitDialogContentMarginRight);
        params.topMargin = GameUtils.getDimensionPx(ResourceIds.DimenIds.floatQuitDialogContentMarginRight);
        params.bottomMargin = GameUtils.getDimensionPx(ResourceIds.DimenIds.floatQuitDialogContentMarginRight) - 5;
        TextView textView = new TextView(context);
        textView.setText("未成年登录受限");
        textView.setGravity(Gravity.CENTER);
        // The one-argument setTextSize takes sp units, while the confirm button below sets its
        // size in raw pixels.
        textView.setTextSize(16.0f);
        textView.setTextColor(GameUtils.getColorRes(ResourceIds.ColorIds.floatQuitDialogContentTextColor));
        textView.setLayoutParams(params);
        textView.setPadding(0, 0, 0, 0);
        return textView;
    }

    /**
     * A centered horizontal row that holds only the notice text, on the same background color as
     * the button bar.
     */
    private View createContentLayout(Context context) {
        LinearLayout contentLayout = new LinearLayout(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        contentLayout.setOrientation(LinearLayout.HORIZONTAL);
        contentLayout.setGravity(Gravity.CENTER);
        contentLayout.setLayoutParams(params);
        contentLayout.addView(createWarningText(context));
        contentLayout.setBackgroundColor(GameUtils.getColorRes(ResourceIds.ColorIds.floatQuitDialogTitleViewBgColor));
        return contentLayout;
    }

    private View createWarningText(Context context) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.leftMargin = GameUtils.getDimensionPx(ResourceIds.DimenIds.floatQuitDialogContentMarginLeft);
        params.rightMargin = GameUtils.getDimensionPx(ResourceIds.DimenIds.floatQuitDialogContentMarginRight);
        // 8 is raw pixels, not a dimension resource, so it does not scale with screen density.
        params.topMargin = 8;
        TextView textView = new TextView(context);
        // The text opens with two tabs as an indent and ends with a newline that leaves a blank
        // line under it; it states the night-time login ban and the daily play-time limits for
        // minors.
        textView.setText("\t\t应国家文化部要求，为防止未成年人沉迷移动网络游戏，未成年玩家每日22时至次日8时禁止登录，每天游戏时间不得超过1.5小时，法定节假日每日游戏时间不得超过3小时。\n");
        textView.setGravity(Gravity.START);
        textView.setTextColor(GameUtils.getColorRes(ResourceIds.ColorIds.floatQuitDialogContentTextColor));
        textView.setLayoutParams(params);
        textView.setPadding(0, 10, 0, 0);
        textView.setTextSize(14.0f);
        return textView;
    }

    /**
     * createConfirmButton returns nothing and assigns this.confirmButton as a side effect, so it
     * must run before addView uses that field.
     */
    private View createBottomBar(Context context) {
        LinearLayout bottomBar = createButtonRow(context);
        createConfirmButton(context);
        bottomBar.addView(this.confirmButton);
        bottomBar.setBackgroundColor(GameUtils.getColorRes(ResourceIds.ColorIds.floatQuitDialogTitleViewBgColor));
        return bottomBar;
    }

    private LinearLayout createButtonRow(Context context) {
        LinearLayout buttonRow = new LinearLayout(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, GameUtils.getDimensionPx(ResourceIds.DimenIds.floatQuitDialogButtonBarHeight));
        buttonRow.setOrientation(LinearLayout.HORIZONTAL);
        buttonRow.setGravity(Gravity.CENTER_VERTICAL);
        buttonRow.setLayoutParams(params);
        return buttonRow;
    }

    private void createConfirmButton(Context context) {
        // Zero width with weight 1 makes the button fill the row's width less its margins; both
        // side margins use the same dimension, so the button is centered.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, GameUtils.getDimensionPx(ResourceIds.DimenIds.floatQuitDialogButtonHeight), 1.0f);
        params.leftMargin = GameUtils.getDimensionPx(ResourceIds.DimenIds.floatQuitDialogPositiveButtonMarginLeft);
        params.rightMargin = GameUtils.getDimensionPx(ResourceIds.DimenIds.floatQuitDialogPositiveButtonMarginLeft);
        this.confirmButton = new TextView(context);
        this.confirmButton.setLayoutParams(params);
        this.confirmButton.setGravity(Gravity.CENTER);
        this.confirmButton.setText(ResourceIds.StringIds.quitGameText);
        this.confirmButton.setTextColor(GameUtils.getColorRes(ResourceIds.ColorIds.white));
        // COMPLEX_UNIT_PX is used because getDimenPixelSize already returns pixels; the default sp
        // unit would scale the size a second time.
        this.confirmButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameUtils.getDimenPixelSize(ResourceIds.DimenIds.floatQuitDialogContentTextSize));
        // A state drawable that shows the pressed image while touched and the normal image
        // otherwise.
        this.confirmButton.setBackgroundDrawable(GameUtils.createStateDrawable(this.activity, ResourceIds.DrawableIds.floatQuitGameNormal, ResourceIds.DrawableIds.floatQuitGamePress));
        this.confirmButton.setVisibility(View.VISIBLE);
    }

    private void bindExitListener() {
        setConfirmListener(this.exitListener);
    }

    protected void onCreate(Bundle savedInstanceState) {
        // The decor view's background is set to the transparent color, so only the built layout's
        // own backgrounds are visible.
        getWindow().getDecorView().setBackgroundColor(GameUtils.getColorRes(ResourceIds.ColorIds.floatTransparent));
        super.onCreate(savedInstanceState);
        // -2 is ViewGroup.LayoutParams.WRAP_CONTENT: the width comes from a dimension resource and
        // the height follows the content.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(GameUtils.getDimensionPx(ResourceIds.DimenIds.floatQuitDialogWidth), -2);
        super.setContentView(this.rootLayout, params);
        // This runs on first creation, so the process-killing listener replaces any listener a
        // caller set earlier; a setConfirmListener call after this point replaces it in turn.
        bindExitListener();
    }

    public void show() {
        // Repeated show calls are ignored while the dialog is visible, so the dialog never opens
        // twice.
        if ((isActivityGone()) || (isShowing())) {
            return;
        }
        super.show();
    }

    @Override
    public void dismiss() {
        // Does nothing if the dialog isn't showing.
        if (!isShowing()) {
            return;
        }
        super.dismiss();
    }

    public void setConfirmListener(View.OnClickListener listener) {
        this.confirmButton.setOnClickListener(listener);
    }

}
