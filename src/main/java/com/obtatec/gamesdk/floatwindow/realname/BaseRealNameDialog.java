/*
 * Builds the shared frame for the real-name dialogs: a fixed-width vertical column with a title
 * bar on top and a body supplied by a subclass. The whole view tree is built in onCreate, so the
 * hooks createBody and styleBackground run on first show, after subclass constructors have set
 * their own fields. The close button and the hideClose flag are the state subclasses share.
 * hideClose is read only while the bar is built, so it must be set before the dialog is first
 * shown. The dialog stays centered and is not closed by outside touches or the back key.
 */
package com.obtatec.gamesdk.floatwindow.realname;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.obtatec.gameservice.utils.GameUtils;
import com.obtatec.gameservice.utils.ResourceIds;
import com.obtatec.gamesdk.floatwindow.support.FloatWindowRes;

public abstract class BaseRealNameDialog extends Dialog {

	protected Activity activity;
	public boolean hideClose = false;
	protected ImageView closeButton;

	public BaseRealNameDialog(Activity activity) {
		super(activity);
		// Window features must be requested before any content view is installed, so the title is
		// removed here rather than in onCreate.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.activity = activity;
	}

	private View buildContentView() {
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				GameUtils.getDimensionPx(FloatWindowRes.DimenRes.DIALOG_WIDTH),
				LinearLayout.LayoutParams.WRAP_CONTENT);
		LinearLayout contentView = new LinearLayout(activity);
		contentView.setLayoutParams(lp);
		contentView.setOrientation(LinearLayout.VERTICAL);
		// The top bar is added before the subclass body so it sits above it in the vertical
		// column.
		contentView.addView(buildTopBar());
		contentView.addView(createBody());
		return contentView;
	}

	private View buildTopBar() {
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
				GameUtils.getDimensionPx(FloatWindowRes.DimenRes.DIALOG_WIDTH),
				GameUtils.getDimensionPx(FloatWindowRes.DimenRes.TITLE_BAR_HEIGHT));
		RelativeLayout topLayout = new RelativeLayout(activity);
		topLayout.setLayoutParams(lp);
		topLayout.addView(buildCloseButton());
		styleBackground(topLayout);
		return topLayout;
	}
	
	protected abstract void styleBackground(View parent);

	protected abstract View createBody();

	private View buildCloseButton() {
		closeButton = new ImageView(activity);
		RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		rlp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		rlp.addRule(RelativeLayout.CENTER_VERTICAL);
		rlp.rightMargin = GameUtils.getDimensionPx(FloatWindowRes.DimenRes.TITLE_BAR_MARGIN);
		closeButton.setLayoutParams(rlp);
		GameUtils.setPressedBackground(closeButton,
				GameUtils.getDrawableRes(ResourceIds.DrawableIds.CLOSE_NORMAL),
				GameUtils.getDrawableRes(ResourceIds.DrawableIds.CLOSE_PRESSED));
		// This check runs only once, when the bar is built; changing hideClose after onCreate does
		// not affect the button.
		if (hideClose) {
			closeButton.setVisibility(View.GONE);
		}
		closeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Closing goes through RealNameManager's dismissAll instead of dismissing only
				// this dialog.
				RealNameManager.getInstance().dismissAll();
			}
		});
		return closeButton;
	}

	private void setWindowGravity(int gravity) {
		Window dialogWindow = this.getWindow();
		WindowManager.LayoutParams lp;
		lp = dialogWindow.getAttributes();
		lp.gravity = gravity;
		dialogWindow.setAttributes(lp);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Paints the window's decor view with WINDOW_BACKGROUND, which shows around the
		// fixed-width content.
		getWindow().getDecorView().setBackgroundColor(
				GameUtils.getColor(ResourceIds.ColorIds.WINDOW_BACKGROUND));
		super.onCreate(savedInstanceState);
		super.setContentView(buildContentView());
		setWindowGravity(Gravity.CENTER);
		// With the empty onBackPressed below, touches outside and the back key leave the dialog
		// open, so only controls inside it close it.
		setCanceledOnTouchOutside(false);
	}

	// The back key is ignored while the dialog is shown.
	public void onBackPressed() {
	}
}
