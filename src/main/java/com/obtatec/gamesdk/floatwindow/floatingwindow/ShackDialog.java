/*
 * Shows a bottom-anchored dialog that animates a hand image to prompt the user, with a tip line, a
 * close button and a spacer below it. onCreate builds a vertical LinearLayout holding an image
 * stack (background, hand, cloud), a bold tip text, a pressable close cross and an empty spacer,
 * then sizes the window to the shorter screen side. show() starts mShackAnimationRun on
 * FloatingWindowService every 300 ms, swapping the hand between two drawables. onStop and the
 * close button stop the loop by setting mIsExit and removing the pending callback. The loop,
 * mHandImageView, position and mIsExit are shared between the UI methods and the runnable.
 */
package com.obtatec.gamesdk.floatwindow.floatingwindow;

import com.obtatec.gameservice.utils.GameUtils;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obtatec.gamesdk.floatwindow.utils.GameSdkR;
import com.obtatec.gameservice.utils.LogUtils;
import com.obtatec.gamesdk.floatwindow.utils.StatisHelper;
import com.obtatec.gamesdk.floatwindow.utils.Util;
import com.obtatec.gsp.floatingwindow.FloatingWindowService;

public class ShackDialog extends Dialog {

	private Activity mActivity;
	private LinearLayout mContentView;
	private RelativeLayout mBackGroundParentView;
	private ImageView mHandImageView;
	/**
	 * Set before each new loop in show() and set to true on stop or close; the runnable checks it
	 * first, so a tick already queued after stopping neither updates the view nor reposts itself.
	 */
	private boolean mIsExit = false;

	/**
	 * Holds the two animation frames, indexed by position % 2. It is filled when the instance is
	 * built, so GameUtils must be able to load resources before the constructor runs.
	 */
	private Drawable[] mHandDrawable = { GameUtils.getDrawableRes(GameSdkR.drawable.zzz_float_shack_hand_one), GameUtils.getDrawableRes(GameSdkR.drawable.zzz_float_shack_hand_two) };

	public ShackDialog(Activity activity) {
		this(activity, android.R.style.Theme_Wallpaper);
	}

	private ShackDialog(Activity activity, int theme) {
		super(activity, theme);
		mActivity = activity;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The title feature must be requested before any content is set on the window, which is
		// why this comes before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Calls the superclass directly with the root layout; mContentView is assigned inside
		// getContentView, so the addView calls below depend on this line running first.
		super.setContentView(getContentView());
		// Applies both bottom gravity and the computed width to the window attributes, once the
		// window has content.
		setGravity(Gravity.BOTTOM);
		// Children are stacked top to bottom in this order: image stack, tip text, close button,
		// then the blank spacer that keeps the close button off the bottom edge.
		mContentView.addView(getBackGroundParentView());
		mContentView.addView(getShackTextTipView());
		mContentView.addView(getCloseView());
		mContentView.addView(getEmptyView());
		// Touches outside the dialog do not dismiss it, so the close button or a stop is the way
		// out.
		setCanceledOnTouchOutside(false);
	}

	@Override
	public void show() {
		super.show();
		// The flag is cleared before the first post, so a dialog shown again after being stopped
		// restarts its animation.
		mIsExit = false;
		// The first frame change comes 300 ms after showing; each tick then reposts itself with
		// the same delay.
		FloatingWindowService.postDelayed(mShackAnimationRun, 300L);
	}

	@Override
	protected void onStop() {
		super.onStop();
		mIsExit = true;
		// Removing the callback cancels the next queued tick; the flag covers a tick that is
		// already running.
		FloatingWindowService.removeCallbacks(mShackAnimationRun);
	}

	public void setGravity(int gravity) {
		Window window = getWindow();
		WindowManager.LayoutParams wlp = window.getAttributes();
		wlp.gravity = gravity;
		// The window width is always the shorter screen side, so the dialog keeps the same width
		// in portrait and landscape.
		wlp.width = getDialogWidth();
		window.setAttributes(wlp);
	}

	private int getDialogWidth() {
		DisplayMetrics displayMetrics = mActivity.getResources().getDisplayMetrics();
		int width = displayMetrics.widthPixels;
		int height = displayMetrics.heightPixels;
		// Example: 1080x1920 in portrait gives 1080, and 1920x1080 in landscape also gives 1080.
		return width < height ? width : height;
	}

	private View getContentView() {
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		mContentView = new LinearLayout(mActivity);
		mContentView.setGravity(Gravity.BOTTOM);
		mContentView.setOrientation(LinearLayout.VERTICAL);
		mContentView.setLayoutParams(params);
		// An alpha of 5 out of 255 makes the background almost fully transparent white.
		mContentView.setBackgroundColor(Color.argb(5, 255, 255, 255));
		return mContentView;
	}

	private RelativeLayout getBackGroundParentView() {
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		mBackGroundParentView = new RelativeLayout(mActivity);
		params.gravity = Gravity.CENTER_HORIZONTAL;
		mBackGroundParentView.setLayoutParams(params);
		// In a RelativeLayout children added later are drawn on top, so the hand sits over the
		// background and the cloud over the hand.
		mBackGroundParentView.addView(getBackgroundView());
		mBackGroundParentView.addView(getHandView());
		mBackGroundParentView.addView(getCloudView());
		return mBackGroundParentView;
	}

	private ImageView getHandView() {
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		mHandImageView = new ImageView(mActivity);
		mHandImageView.setLayoutParams(params);
		// position is 0 when onCreate runs, so the first frame shown is the first drawable; the
		// loop then starts from index 1.
		mHandImageView.setImageDrawable(mHandDrawable[position]);
		return mHandImageView;
	}

	private ImageView getBackgroundView() {
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		ImageView view = new ImageView(mActivity);
		view.setLayoutParams(params);
		view.setImageDrawable(GameUtils.getDrawableRes(GameSdkR.drawable.zzz_float_shack_background));
		return view;
	}

	private ImageView getCloudView() {
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		ImageView view = new ImageView(mActivity);
		view.setLayoutParams(params);
		view.setImageDrawable(GameUtils.getDrawableRes(GameSdkR.drawable.zzz_float_shack_cloud));
		return view;
	}

	private TextView getShackTextTipView() {
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		TextView view = new TextView(mActivity);
		params.gravity = Gravity.CENTER_HORIZONTAL;
		params.topMargin = GameUtils.getDimensionPx(GameSdkR.dimen.zzz_float_shack_view_margin_top);
		view.setLayoutParams(params);
		view.setText(GameSdkR.string.zzz_shack_phone_show_float_view);
		view.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameUtils.getDimensionPx(GameSdkR.dimen.zzz_float_shack_view_text_size));
		view.setTypeface(Typeface.DEFAULT_BOLD);
		return view;
	}

	private ImageView getCloseView() {
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(GameUtils.getDimensionPx(GameSdkR.dimen.zzz_float_shack_view_close_btn_size), GameUtils.getDimensionPx(GameSdkR.dimen.zzz_float_shack_view_close_btn_size));
		ImageView view = new ImageView(mActivity);
		view.setLayoutParams(params);
		// The params object already set on the view is changed here; since the view is not laid
		// out yet, gravity and margin still apply.
		params.gravity = Gravity.CENTER_HORIZONTAL;
		params.topMargin = GameUtils.getDimensionPx(GameSdkR.dimen.zzz_float_shack_view_margin_top);
		view.setImageDrawable(createCrossDrawable());
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
				mIsExit = true;
				FloatingWindowService.removeCallbacks(mShackAnimationRun);
				// Sends a statistics event recording that the user closed this animation from the
				// floating window.
				StatisHelper.get().send("悬浮窗", "关闭摇一摇动画");
			}
		});
		return view;
	}

	private Drawable createCrossDrawable() {
		StateListDrawable stateListDrawable = new StateListDrawable();
		// StateListDrawable uses the first state that matches; the empty state set matches
		// anything, so the pressed entry must be added before it.
		stateListDrawable.addState(new int[] { android.R.attr.state_pressed }, GameUtils.getDrawableRes(GameSdkR.drawable.zzz_float_notice_cross_pressed));
		stateListDrawable.addState(new int[] {}, GameUtils.getDrawableRes(GameSdkR.drawable.zzz_float_notice_cross_normal));
		return stateListDrawable;
	}

	/**
	 * A blank view with the close button's size and top margin, used only to add space below the
	 * close button.
	 */
	private View getEmptyView() {
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(GameUtils.getDimensionPx(GameSdkR.dimen.zzz_float_shack_view_close_btn_size), GameUtils.getDimensionPx(GameSdkR.dimen.zzz_float_shack_view_close_btn_size));
		View view = new View(mActivity);
		view.setLayoutParams(params);
		params.gravity = Gravity.CENTER_HORIZONTAL;
		params.topMargin = GameUtils.getDimensionPx(GameSdkR.dimen.zzz_float_shack_view_margin_top);
		return view;
	}

	/**
	 * Counts animation ticks; only its parity matters for which frame is shown.
	 */
	private int position = 0;

	private Runnable mShackAnimationRun = new Runnable() {

		@Override
		public void run() {
			// Stops the loop without reposting once the dialog is stopped or closed.
			if (mIsExit) {
				LogUtils.debug("ShackDialog", "exit ===================");
				return;
			}
			position++;
			// Odd counts show the second frame and even counts the first, so each tick alternates
			// the hand image.
			mHandImageView.setImageDrawable(mHandDrawable[position % 2]);
			// Resets the counter once it passes 10000 so it stays small; after a reset the next
			// tick starts again from 1.
			if (10000 < position) {
				position = 0;
			}
			// Reposts itself so the swap repeats every 300 ms until mIsExit is set or the callback
			// is removed.
			FloatingWindowService.postDelayed(mShackAnimationRun, 300L);
		}
	};
}
