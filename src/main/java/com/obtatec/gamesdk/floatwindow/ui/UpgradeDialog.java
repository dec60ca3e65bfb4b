/*
 * Builds the upgrade prompt's view tree in code on top of CommonDialog, which owns the fields
 * these builders fill (rootLayout, titleView, messageView, the buttons and others). setupViews
 * stacks four parts vertically: a header with icon, close button and title, then a divider, a
 * fixed-height message area, and a button footer that starts hidden. The public setters recolour
 * the title or the positive button, or attach a click listener. They dereference those fields
 * directly, so they rely on the views having been built first.
 */
package com.obtatec.gamesdk.floatwindow.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obtatec.gamesdk.floatwindow.support.FloatWindowRes;
import com.obtatec.gameservice.gameupgrade.CommonDialog;
import com.obtatec.gameservice.utils.GameUtils;
import com.obtatec.gameservice.utils.ResourceIds;

public class UpgradeDialog extends CommonDialog {

	public UpgradeDialog(Activity activity) {
		super(activity);
	}

	@Override
	protected void setupViews() {
		// The dialog fills the width and grows to fit its content height.
		final int width = LinearLayout.LayoutParams.MATCH_PARENT;
		final int height = LinearLayout.LayoutParams.WRAP_CONTENT;
		// Built from the constants above: full parent width, and a height sized to the four
		// children.
		LinearLayout.LayoutParams rtllp = new LinearLayout.LayoutParams(
				width, height);
		rootLayout = new LinearLayout(activity);
		rootLayout.setLayoutParams(rtllp);
		rootLayout.setBackgroundColor(GameUtils
				.getColor(FloatWindowRes.ColorRes.dialogBg));
		rootLayout.setOrientation(LinearLayout.VERTICAL);

		rootLayout.addView(createHeader(activity));
		rootLayout.addView(createDivider(activity));
		rootLayout.addView(createTextBar(activity));
		rootLayout.addView(createFooter(activity));
	}

	protected View createHeader(Context context) {
		// The header is a fixed-height RelativeLayout, and its children are positioned by rules
		// against one another's ids rather than by the order they are added.
		containerView = new RelativeLayout(context);
		RelativeLayout.LayoutParams rllp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				GameUtils.getDimensionPx(FloatWindowRes.DimenRes.dialogHeaderHeight));
		containerView.setLayoutParams(rllp);
		containerView.addView(createIconView(context));
		containerView.addView(createCloseButton(context));
		containerView.addView(createMessageText(context));
		showCloseButton();
		return containerView;
	}

	private ImageView createIconView(Context context) {
		RelativeLayout.LayoutParams rllp = new RelativeLayout.LayoutParams(
				GameUtils.getDimensionPx(FloatWindowRes.DimenRes.dialogIconSize),
				GameUtils.getDimensionPx(FloatWindowRes.DimenRes.dialogIconSize));
		// Vertically centred and inset from the left edge; its id lets the title be placed to its
		// right.
		rllp.addRule(RelativeLayout.CENTER_VERTICAL);
		rllp.leftMargin = GameUtils
				.getDimensionPx(FloatWindowRes.DimenRes.dialogIconMarginLeft);
		ImageView iv = new ImageView(context);
		iv.setLayoutParams(rllp);
		iv.setId(FloatWindowRes.IdRes.dialogIcon);
		iv.setBackgroundDrawable(GameUtils
				.getDrawableRes(FloatWindowRes.DrawableRes.dialogIcon));
		return iv;
	}

	protected TextView createMessageText(Context context) {
		RelativeLayout.LayoutParams rllp = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		rllp.addRule(RelativeLayout.CENTER_VERTICAL);
		// The title fills the gap between the icon and the close button. Both ids must be set on
		// those views for these rules to resolve; otherwise the title falls back to the parent's
		// left edge.
		rllp.addRule(RelativeLayout.RIGHT_OF, FloatWindowRes.IdRes.dialogIcon);
		rllp.addRule(RelativeLayout.LEFT_OF, FloatWindowRes.IdRes.dialogCloseButton);
		rllp.leftMargin = GameUtils
				.getDimensionPx(ResourceIds.DimenIds.floatDialogTitleTextMarginLeft);
		titleView = new TextView(context);
		titleView.setLayoutParams(rllp);
		// Dropping font padding lets vertical centring line up with the glyphs instead of with the
		// font's extra top and bottom space.
		titleView.setIncludeFontPadding(false);
		titleView.setTextColor(GameUtils
				.getColor(FloatWindowRes.ColorRes.dialogTitleTextColor));
		// The value from getDimensionPx is applied with COMPLEX_UNIT_PX, so it is taken as pixels
		// with no further scaling.
		titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				GameUtils.getDimensionPx(FloatWindowRes.DimenRes.dialogTitleTextSize));
		return titleView;
	}
	
	/**
	 * Recolours the header title; this is valid only after setupViews has created titleView.
	 */
	public void setMessageColor(int textColor) {
		titleView.setTextColor(textColor);
	}

	protected ViewGroup createTextBar(Context context) {
		contentLayout = new LinearLayout(context);
		// The message area has a fixed height, so longer text is clipped rather than growing the
		// dialog.
		LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				GameUtils.getDimensionPx(FloatWindowRes.DimenRes.dialogContentHeight));
		contentLayout.setLayoutParams(llp);
		contentLayout.setBackgroundColor(GameUtils
				.getColor(FloatWindowRes.ColorRes.dialogContentBg));
		messageView = new TextView(context);
		messageView.setPadding(GameUtils
				.getDimensionPx(ResourceIds.DimenIds.floatDialogContentPaddingLeft), GameUtils
				.getDimensionPx(ResourceIds.DimenIds.floatDialogContentPaddingTop), GameUtils
				.getDimensionPx(ResourceIds.DimenIds.floatDialogContentPaddingRight), GameUtils
				.getDimensionPx(ResourceIds.DimenIds.floatDialogContentPaddingBottom));
		messageView.setTextColor(GameUtils
				.getColor(ResourceIds.ColorIds.floatDialogContentTextColor));
		messageView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				GameUtils.getDimensionPx(FloatWindowRes.DimenRes.dialogContentTextSize));
		// This adds 0 px of extra spacing with a 1.265 multiplier, so a line whose natural height
		// is 20 px is laid out at about 25.3 px.
		messageView.setLineSpacing(0.0f, 1.265f);
		contentLayout.addView(messageView);
		return contentLayout;
	}

	private View createDivider(Context context) {
		ImageView dvd = new ImageView(context);
		dvd.setBackgroundColor(GameUtils
				.getColor(FloatWindowRes.ColorRes.dialogDividerColor));
		// Spans the full width at the configured divider thickness.
		dvd.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				GameUtils.getDimensionPx(FloatWindowRes.DimenRes.dialogDividerSize)));
		return dvd;
	}
	
	/**
	 * Attaches the listener to neutralButton, a field from CommonDialog.
	 */
	public void setActionListener(View.OnClickListener listener) {
		neutralButton.setOnClickListener(listener);
	}
	
	protected View createFooter(Context context) {
		buttonBar = new LinearLayout(context);
		LinearLayout.LayoutParams wwllp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		buttonBar.setLayoutParams(wwllp);
		buttonBar.setOrientation(LinearLayout.VERTICAL);
		// The footer starts GONE and takes no space until something makes it visible.
		buttonBar.setVisibility(View.GONE);
		buttonBar.setBackgroundColor(GameUtils
				.getColor(ResourceIds.ColorIds.floatDialogLayoutBg));
		// 底部区域
		LinearLayout buttonContainer = createButtonBar(context);
		buttonBar.addView(buttonContainer);
		return buttonBar;
	}

	private LinearLayout createButtonBar(Context context) {
		final int width = LinearLayout.LayoutParams.MATCH_PARENT;
		final int height = LinearLayout.LayoutParams.MATCH_PARENT;
		LinearLayout lnl = new LinearLayout(context);
		LinearLayout.LayoutParams rtllp = new LinearLayout.LayoutParams(width,
				GameUtils.getDimensionPx(FloatWindowRes.DimenRes.dialogButtonBarHeight));
		lnl.setOrientation(LinearLayout.HORIZONTAL);
		lnl.setLayoutParams(rtllp);

		// One params object is shared by both buttons: MATCH_PARENT width with weight 1. Two
		// visible buttons therefore split the bar evenly, and a single visible one takes all of
		// it. Because the object is shared, changing it on one button changes both.
		LinearLayout.LayoutParams btnlp = new LinearLayout.LayoutParams(width,
				height, 1.0f);

		negativeButton = new Button(context);
		negativeButton.setLayoutParams(btnlp);
		// Both buttons start GONE, so with the footer also hidden the dialog initially shows no
		// buttons.
		negativeButton.setVisibility(View.GONE);
		negativeButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameUtils
				.getDimensionPx(FloatWindowRes.DimenRes.dialogButtonTextSize));
		negativeButton.setTextColor(GameUtils
				.getColor(ResourceIds.ColorIds.floatDialogButtonTextDefaultColor));
		negativeButton.setGravity(Gravity.CENTER);
		negativeButton.setBackgroundColor(GameUtils
				.getColor(FloatWindowRes.ColorRes.dialogNegativeButtonBg));

		positiveButton = new Button(context);
		positiveButton.setLayoutParams(btnlp);
		positiveButton.setVisibility(View.GONE);
		positiveButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameUtils
				.getDimensionPx(FloatWindowRes.DimenRes.dialogButtonTextSize));
		positiveButton.setTextColor(GameUtils
				.getColor(FloatWindowRes.ColorRes.dialogPositiveButtonTextColor));
		positiveButton.setGravity(Gravity.CENTER);
		positiveButton.setBackgroundColor(GameUtils
				.getColor(FloatWindowRes.ColorRes.dialogPositiveButtonBg));

		LinearLayout.LayoutParams vllp = new LinearLayout.LayoutParams(
				GameUtils
						.getDimensionPx(FloatWindowRes.DimenRes.dialogDividerSize),
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// A thin, divider-coloured view, divider-size wide, built hidden.
		customView = new View(context);
		customView.setLayoutParams(vllp);
		customView.setBackgroundColor(GameUtils
				.getColor(FloatWindowRes.ColorRes.dialogDividerColor));
		customView.setVisibility(View.GONE);
		lnl.addView(negativeButton);
		lnl.addView(positiveButton);
		return lnl;
	}
	
	/**
	 * Overridden with no body, so calls with any gravity do nothing here.
	 */
	@Override
	public void setGravity(int gravity) {

	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The decor view is coloured before CommonDialog's onCreate runs.
		getWindow()
				.getDecorView()
				.setBackgroundColor(
						GameUtils.getColor(FloatWindowRes.ColorRes.dialogWindowBg));
		super.onCreate(savedInstanceState);
	}
	
	/**
	 * Left empty so the inherited button setup does not run; createButtonBar configures the
	 * buttons instead.
	 */
	@Override
	protected void initButtons() {
	}

	
	/**
	 * Affects only the positive button: its background is set from normalColor through
	 * GameUtils.setPressedBackground, and pressedColor becomes its text colour.
	 */
	public void setButtonColors(int normalColor, int pressedColor) {
		Drawable normalDrawable = new ColorDrawable(normalColor);
		Drawable pressedDrawable = new ColorDrawable(normalColor);
		GameUtils.setPressedBackground(
				positiveButton, normalDrawable, pressedDrawable);
		positiveButton.setTextColor(pressedColor);
	}
}
