/*
 * A FrameLayout for the anti-addiction tip: a vertical container with white title and content
 * text, and a close icon laid over its top right. update(isLeft) swaps the background drawable and
 * moves the margins to the side the float is on. It runs at construction and whenever the manager
 * repositions the popup. The close icon does nothing until setCloseListener is called.
 */
package com.obtatec.gamesdk.floatwindow.antictiontip;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obtatec.gamesdk.floatwindow.floatingwindow.FloatManager;
import com.obtatec.gamesdk.floatwindow.utils.GameSdkR;
import com.obtatec.gamesdk.floatwindow.utils.Util;
import com.obtatec.gameservice.utils.Utils;

public class AddtictionTipView extends FrameLayout {
	private Context mContext;
	private TextView mTiptitle;
	private TextView mTipContent;
	private Drawable mLeftBackground;
	private Drawable mRightBackground;
	private ImageView mCloseButton;

	public AddtictionTipView(Context context) {
		super(context);
		// The drawables must be loaded before initPopupView, whose update picks one of them.
		initData(context);
		initPopupView();
	}

	private void initData(Context context) {
		mContext = context;
		mLeftBackground = Util.getDrawable(GameSdkR.drawable.zzz_float_anti_addiction_left);
		mRightBackground = Util.getDrawable(GameSdkR.drawable.zzz_float_anti_addiction_right);
	}

	private void initPopupView() {
		// Children are added before update because update sets layout params on the title, content
		// and close views.
		addViews();
		update(FloatManager.getInstance().isLeft());
	}

	public void addViews() {
		// The close button is added last, so it is drawn above the tip container.
		addView(createTipView());
		addView(createCloseButton());
	}

	private View createTipView() {
		LinearLayout tipContainer = new LinearLayout(mContext);
		LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.CENTER;
		// The same container margin dimension is used as padding on all four sides.
		tipContainer.setPadding(Util.parsePxByDp(GameSdkR.dimen.zzz_float_anti_addiction_container_margin),
				Util.parsePxByDp(GameSdkR.dimen.zzz_float_anti_addiction_container_margin),
				Util.parsePxByDp(GameSdkR.dimen.zzz_float_anti_addiction_container_margin),
				Util.parsePxByDp(GameSdkR.dimen.zzz_float_anti_addiction_container_margin));
		tipContainer.setLayoutParams(params);
		tipContainer.setGravity(Gravity.CENTER_VERTICAL);
		tipContainer.setOrientation(LinearLayout.VERTICAL);
		tipContainer.addView(createTipTitile());
		tipContainer.addView(createTipContent());
		return tipContainer;
	}

	public View createCloseButton() {
		mCloseButton = new ImageView(mContext);
		return mCloseButton;
	}

	public View createTipTitile() {
		mTiptitle = new TextView(mContext);
		mTiptitle.setText(GameSdkR.string.zzz_anti_addiction_tip_title);
		mTiptitle.setTextColor(Utils.getColor(GameSdkR.color.zzz_white));
		return mTiptitle;
	}

	public View createTipContent() {
		mTipContent = new TextView(mContext);
		mTipContent.setText(GameSdkR.string.zzz_anti_addiction_tip_content);
		mTipContent.setTextColor(Utils.getColor(GameSdkR.color.zzz_white));
		// The dimension is already converted to pixels, so the size is given in pixel units.
		mTipContent.setTextSize(TypedValue.COMPLEX_UNIT_PX,Util.parsePxByDp(GameSdkR.dimen.zzz_float_anti_addiction_content_size));
		return mTipContent;
	}
	
	public void update(boolean isLeft) {
		updateBackgoundPrams(isLeft);
		updateTipTitleParams(isLeft);
		updateTipContentParams(isLeft);
		updateCloseButtonParams(isLeft);
	}

	private void updateBackgoundPrams(boolean isLeft) {
		// Left uses the left-side drawable; false picks the right-side one.
		Drawable background = isLeft ? mLeftBackground : mRightBackground;
		setBackgroundDrawable(background);
	}

	private void updateTipTitleParams(boolean isLeft) {
		// New params are built on every call, so a margin set for the other side does not carry
		// over when the side changes.
		LinearLayout.LayoutParams tipTitleParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		if (isLeft) {
			tipTitleParams.leftMargin = Util.parsePxByDp(GameSdkR.dimen.zzz_float_anti_addiction_title_margin_left);
		} else {
			tipTitleParams.rightMargin = Util.parsePxByDp(GameSdkR.dimen.zzz_float_anti_addiction_title_margin_right);
		}
		mTiptitle.setLayoutParams(tipTitleParams);
	}

	private void updateTipContentParams(boolean isLeft) {
		LinearLayout.LayoutParams tipContentParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		if (isLeft) {
			tipContentParams.leftMargin = Util.parsePxByDp(GameSdkR.dimen.zzz_float_anti_addiction_title_margin_left);
		} else {
			tipContentParams.rightMargin = Util.parsePxByDp(GameSdkR.dimen.zzz_float_anti_addiction_title_margin_right);
		}
		// Only the content gets a top margin, which spaces it below the title.
		tipContentParams.topMargin = Util.parsePxByDp(GameSdkR.dimen.zzz_float_anti_addiction_content_margin_top);
		mTipContent.setLayoutParams(tipContentParams);
	}

	private void updateCloseButtonParams(boolean isLeft) {

		// The icon is square: the same width dimension sets both its width and height.
		LayoutParams closeLayoutParams = new LayoutParams(Util.parsePxByDp(GameSdkR.dimen.zzz_float_activation_code_cross_icon_width), Util.parsePxByDp(GameSdkR.dimen.zzz_float_activation_code_cross_icon_width));
		if (isLeft) {
			closeLayoutParams.rightMargin = Util.parsePxByDp(GameSdkR.dimen.zzz_float_anti_addiction_content_margin_top);
		} else {
			// On the right side the icon sits further in, by the title's left margin.
			closeLayoutParams.rightMargin = Util.parsePxByDp(GameSdkR.dimen.zzz_float_anti_addiction_content_margin_top)
					+ Util.parsePxByDp(GameSdkR.dimen.zzz_float_anti_addiction_title_margin_left);
		}
		closeLayoutParams.topMargin = Util.parsePxByDp(GameSdkR.dimen.zzz_float_anti_addiction_content_margin_top);
		closeLayoutParams.gravity = Gravity.TOP | Gravity.RIGHT;
		mCloseButton.setLayoutParams(closeLayoutParams);
		// The close drawable is loaded again on every update.
		mCloseButton.setBackgroundDrawable(Util.getDrawable(GameSdkR.drawable.zzz_float_anti_addiction_close));
	}

	public void setCloseListener(OnClickListener onClickListener) {
		// Needs the close button built by the constructor; the manager sets this listener on every
		// init.
		mCloseButton.setOnClickListener(onClickListener);
	}
}
