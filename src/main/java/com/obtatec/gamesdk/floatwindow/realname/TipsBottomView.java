/*
 * Bottom button bar for the real-name tips dialog. The OK button is always added and moves the
 * flow forward: it closes the tips dialog and opens either the web verification dialog when
 * confirmMode is true or the manual commit form otherwise, passing the centered flag on. A cancel
 * button that closes every real-name dialog through dismissAll is added only when the bar is not
 * centered.
 */
package com.obtatec.gamesdk.floatwindow.realname;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obtatec.gamesdk.floatwindow.support.FloatWindowRes.ColorRes;
import com.obtatec.gamesdk.floatwindow.support.FloatWindowRes.DimenRes;
import com.obtatec.gamesdk.floatwindow.support.FloatWindowRes.DrawableRes;
import com.obtatec.gamesdk.floatwindow.support.FloatWindowRes.StringRes;
import com.obtatec.gameservice.utils.GameUtils;

public class TipsBottomView extends RelativeLayout {
	
	private boolean centered;
	private boolean confirmMode;

	public TipsBottomView(Context context, boolean center, boolean confirmMode) {
		super(context);
		// Both flags are stored before addButton runs, because it reads centered for layout
		// straight away and confirmMode later, when the button is clicked.
		this.centered = center;
		this.confirmMode = confirmMode;
		addButton(context);
		
		// A centered bar has a single wide OK button and no way to cancel.
		if (!center) {
			addLeftButton(context);
		}
	}
	
	private void addLeftButton(Context context) {
		TextView leftButton = new TextView(context);
		leftButton.setBackgroundDrawable(GameUtils.createStateDrawable(context, DrawableRes.CANCEL_BUTTON_BG_PRESSED, DrawableRes.CANCEL_BUTTON_BG));
		leftButton.setTextColor(GameUtils.getColor(ColorRes.BUTTON_TEXT));
		leftButton.setText(StringRes.CANCEL_BUTTON);
		leftButton.setGravity(Gravity.CENTER);
		leftButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameUtils.getDimensionPx(DimenRes.BUTTON_TEXT_SIZE));
		leftButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				RealNameManager.getInstance().dismissAll();
			}
		});
		LayoutParams leftButtonParams = new LayoutParams(GameUtils.getDimensionPx(DimenRes.BUTTON_WIDTH), GameUtils.getDimensionPx(DimenRes.BUTTON_HEIGHT));
		leftButtonParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		leftButtonParams.leftMargin = GameUtils.getDimensionPx(DimenRes.BUTTON_MARGIN);
		addView(leftButton, leftButtonParams);
	}

	private void addButton(Context context) {
		TextView button = new TextView(context);
		button.setBackgroundDrawable(GameUtils.createStateDrawable(context, DrawableRes.OK_BUTTON_BG_PRESSED, DrawableRes.OK_BUTTON_BG));
		button.setTextColor(GameUtils.getColor(ColorRes.BUTTON_TEXT));
		button.setText(StringRes.OK_BUTTON);
		button.setGravity(Gravity.CENTER);
		button.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameUtils.getDimensionPx(DimenRes.BUTTON_TEXT_SIZE));
		button.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				RealNameManager manager = RealNameManager.getInstance();
				// The tips dialog is closed first so the next dialog takes its place; either show
				// call sets dialogShowing again.
				manager.dismissRealNameDialog();
				if (confirmMode) {
					manager.showVerifyDialog(centered);
				} else {
					manager.showCommitDialog(centered);
				}
			}
		});
		LayoutParams rightButtonParams = new LayoutParams(GameUtils.getDimensionPx(DimenRes.BUTTON_WIDTH), GameUtils.getDimensionPx(DimenRes.BUTTON_HEIGHT));
		
		// Centered: the button gets CENTER_BUTTON_WIDTH instead of BUTTON_WIDTH and sits in the
		// middle. Otherwise it mirrors the cancel button, keeping BUTTON_MARGIN from the right
		// edge as the cancel button does from the left.
		if (centered) {
			rightButtonParams.width = GameUtils.getDimensionPx(DimenRes.CENTER_BUTTON_WIDTH);
			rightButtonParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		} else {
			rightButtonParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			rightButtonParams.rightMargin = GameUtils.getDimensionPx(DimenRes.BUTTON_MARGIN);
		}
		
		addView(button, rightButtonParams);
	}
}
