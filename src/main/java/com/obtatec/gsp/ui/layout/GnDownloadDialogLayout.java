/*
 * Builds, entirely in code, the view tree of a dialog that asks the user to upgrade the payment
 * service and shows download progress. getView stacks a logo title, an orange divider, a
 * description, a hidden progress bar, a spacer, scrollable status text and a cancel/download
 * button row inside a rounded vertical LinearLayout. Images come from the assets folder through
 * get, and the button backgrounds are StateListDrawables built by setPressedBg. Views that change
 * later carry GnPublic.id ids, so they can be found in the returned tree with findViewById.
 */
package com.obtatec.gsp.ui.layout;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.obtatec.gsp.ui.drawable.GnBg;
import com.obtatec.gsp.ui.values.GnPublic;
import com.obtatec.gsp.util.GnBeanUtils;
import com.obtatec.gsp.util.GnCommonUtil;

import java.io.InputStream;

public class GnDownloadDialogLayout extends GnPublic {
	private Context mContext;

	public GnDownloadDialogLayout(Context context) {
		this.mContext = context;
	}

	private View getTitle() {
		LinearLayout ly = new LinearLayout(mContext);

		// A fixed 100 x 30 dp box holds the logo, placed at the left with 10 dp above and below it
		// and 20 dp on each side.
		android.widget.LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(GnCommonUtil.parsePxByDp(mContext, 100),
				GnCommonUtil.parsePxByDp(mContext, 30));
		linearParams.topMargin = GnCommonUtil.parsePxByDp(mContext, 10);
		linearParams.bottomMargin = GnCommonUtil.parsePxByDp(mContext, 10);
		// -- left right margin --
		linearParams.leftMargin = GnCommonUtil.parsePxByDp(mContext, 20);
		linearParams.rightMargin = linearParams.leftMargin;
		linearParams.gravity = Gravity.LEFT;
		// -- left right margin --
		ly.setLayoutParams(linearParams);

		TextView textView = getTextView("");
		// The logo is drawn as the background of an empty TextView. get returns null when the
		// asset cannot be opened, which leaves the view with no background.
		textView.setBackgroundDrawable(get(mContext, GnDownloadDialogLayout.class, "gionee/drawable/pay_amigo_logo.png"));
		ly.addView(textView);
		return ly;
	}

	private View getLine() {
		LinearLayout ly = new LinearLayout(mContext);

		// The height is 2 raw pixels, not dp, so the divider stays two pixels thick at every
		// screen density.
		android.widget.LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 2);
		linearParams.topMargin = GnCommonUtil.parsePxByDp(mContext, 5);
		linearParams.bottomMargin = GnCommonUtil.parsePxByDp(mContext, 10);

		ly.setLayoutParams(linearParams);
		ly.setBackgroundDrawable(GnBg.getDrawableNoRound(mContext, "#FFFF940A"));

		return ly;
	}

	private View getDesc(String text) {
		LinearLayout ly = new LinearLayout(mContext);

		LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		linearParams.leftMargin = GnCommonUtil.parsePxByDp(mContext, 20);
		linearParams.rightMargin = linearParams.leftMargin;
		// The top margin is one and a half times the side margin. For example, a side margin of 40
		// px gives 40 + 40 / 2 = 60 px, and integer division drops any odd half pixel.
		linearParams.topMargin = linearParams.leftMargin + linearParams.leftMargin / 2;
		ly.setLayoutParams(linearParams);

		TextView textView = getTextView(text);
		// The id lets the description be found in the returned tree with findViewById.
		textView.setId(GnPublic.id.desc_info);
		textView.setTextColor(Color.parseColor("#FF444444"));
		ly.addView(textView);
		return ly;
	}

	private View getDesc(final String text, int id) {
		LinearLayout ly = new LinearLayout(mContext);

		LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		linearParams.rightMargin = GnCommonUtil.parsePxByDp(mContext, 10);
		linearParams.leftMargin = GnCommonUtil.parsePxByDp(mContext, 10);
		ly.setLayoutParams(linearParams);

		ly.addView(getTextView(text, id));
		return ly;
	}

	private View getBlanking() {
		LinearLayout ly = new LinearLayout(mContext);

		android.widget.LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				GnCommonUtil.parsePxByDp(mContext, 10));

		ly.setId(GnPublic.id.default_id);
		ly.setLayoutParams(linearParams);

		return ly;
	}

	private View getDownloadSchedule() {
		ProgressBar progressBar = new ProgressBar(mContext);
		// 强制使用非不确定模式的进度条
		GnBeanUtils.setFieldValue(progressBar, "mOnlyIndeterminate", false);
		progressBar.setIndeterminate(false);
		progressBar.setId(GnPublic.id.download_progress_bar);

		// The platform's horizontal drawables make the bar render as a strip filled from 0 instead
		// of a spinner.
		progressBar.setProgressDrawable(mContext.getResources().getDrawable(android.R.drawable.progress_horizontal));
		progressBar.setIndeterminateDrawable(mContext.getResources().getDrawable(android.R.drawable.progress_indeterminate_horizontal));

		progressBar.setProgress(0);
		progressBar.setSecondaryProgress(0);
		// The bar is 20 dp tall with 2 dp side margins inside a RelativeLayout wrapper.
		int w = GnCommonUtil.parsePxByDp(mContext, 2);
		RelativeLayout ly = new RelativeLayout(mContext);
		android.widget.RelativeLayout.LayoutParams progressParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				GnCommonUtil.parsePxByDp(mContext, 20));
		progressParams.rightMargin = w;
		progressParams.leftMargin = w;

		progressBar.setLayoutParams(progressParams);
		ly.addView(progressBar);
		return ly;
	}

	private View getDownloadTextInfo() {
		ScrollView scrollView = new ScrollView(mContext);
		// The scroll view is fixed at 30 dp tall, so longer status text scrolls instead of growing
		// the dialog.
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, GnCommonUtil.parsePxByDp(mContext, 30));
		scrollView.setLayoutParams(lp);

		LinearLayout ly = new LinearLayout(mContext);
		LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		ll.leftMargin = GnCommonUtil.parsePxByDp(mContext, 20);
		ll.rightMargin = GnCommonUtil.parsePxByDp(mContext, 20);
		ly.setLayoutParams(ll);

		// The same LayoutParams object is passed again here. The text view therefore takes
		// MATCH_PARENT width and its own 20 dp side margins inside a row that is already inset by
		// 20 dp.
		ly.addView(getTextView("", GnPublic.id.download_text_view), ll);

		scrollView.addView(ly);
		scrollView.setHorizontalScrollBarEnabled(false);// 设置是否显示水平滚动条
		return scrollView;
	}

	private View getBottom() {

		LinearLayout ly = new LinearLayout(mContext);
		ly.setGravity(Gravity.CENTER);
		LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);

		ll.leftMargin = GnCommonUtil.parsePxByDp(mContext, 20);
		ll.rightMargin = GnCommonUtil.parsePxByDp(mContext, 20);
		// The bottom margin reuses the 20 dp side margin.
		ll.bottomMargin = ll.leftMargin;
		ly.setLayoutParams(ll);
		String textString = "下载 ";
		View mReDownloadButton = getDownloadButton(textString, GnPublic.id.re_download_button, Color.WHITE);
		View mCancelButton = getCancelButton("取消", GnPublic.id.cancel_button, Color.parseColor("#FF444444"));

		// Cancel is added first, so it sits to the left of the download button. With WRAP_CONTENT
		// widths and weight 1 on both, the leftover row width is split equally, and cancel's 20 dp
		// right margin forms the gap.
		ly.addView(mCancelButton);
		ly.addView(mReDownloadButton);

		return ly;
	}

	public View getView() {
		LinearLayout linearLayout = new LinearLayout(mContext);
		linearLayout.setOrientation(LinearLayout.VERTICAL);
		linearLayout.setGravity(Gravity.CENTER);
		// 设置圆角
		try {
			// GnBg.getDrawable throws for an unparseable colour; the catch lets the dialog still
			// build, just without its rounded background.
			linearLayout.setBackgroundDrawable(GnBg.getDrawable(mContext, "#FFF0F0E9"));

		} catch (Exception e) {
			e.printStackTrace();
		}

		linearLayout.addView(getTitle());
		linearLayout.addView(getLine());

		linearLayout.addView(getDesc("为了获得更安全和便捷的支付体验，请升级支付服务"));

		View downloadSchedule = getDownloadSchedule();
		// The progress section starts GONE, so it takes no space until something makes it visible.
		downloadSchedule.setVisibility(View.GONE);
		linearLayout.addView(downloadSchedule);

		linearLayout.addView(getBlanking());

		linearLayout.addView(getDownloadTextInfo());

		linearLayout.addView(getBottom());

		return linearLayout;
	}

	public View getDownloadButton(String text, int id, int color) {
		LinearLayout.LayoutParams ll = null;
		ll = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

		Button bt = new Button(mContext);
		bt.setId(id);
		// The arguments bind by position to setPressedBg's defaultD, focusedD and pressedD. The
		// image held in pressedD here becomes the focused background and disableD becomes the
		// pressed one; both name the same asset, so the pressed and focused looks match.
		Drawable defaultD = get(mContext, GnDownloadDialogLayout.class, "gionee/drawable/download_button_normal.png");
		Drawable pressedD = get(mContext, GnDownloadDialogLayout.class, "gionee/drawable/download_button_state_pressed.png");
		Drawable disableD = get(mContext, GnDownloadDialogLayout.class, "gionee/drawable/download_button_state_pressed.png");

		GnDownloadDialogLayout.setPressedBg(mContext, GnDownloadDialogLayout.class, bt, defaultD, pressedD, disableD);
		ll.weight = 1.0f;

		bt.setLayoutParams(ll);
		bt.setText(text);
		bt.setTextColor(color);
		return bt;
	}

	public View getCancelButton(String text, int id, int color) {
		LinearLayout.LayoutParams ll = null;
		ll = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

		Button bt = new Button(mContext);
		bt.setId(id);
		// Same positional mapping into setPressedBg as the download button, using the cancel
		// assets.
		Drawable defaultD = get(mContext, GnDownloadDialogLayout.class, "gionee/drawable/cancel_button_normal.png");
		Drawable pressedD = get(mContext, GnDownloadDialogLayout.class, "gionee/drawable/cancel_button_state_pressed.png");
		Drawable disableD = get(mContext, GnDownloadDialogLayout.class, "gionee/drawable/cancel_button_state_pressed.png");

		GnDownloadDialogLayout.setPressedBg(mContext, GnDownloadDialogLayout.class, bt, defaultD, pressedD, disableD);
		ll.weight = 1.0f;
		ll.rightMargin = GnCommonUtil.parsePxByDp(mContext, 20);
		bt.setLayoutParams(ll);
		bt.setText(text);
		bt.setTextColor(color);
		return bt;
	}

	/**
	 * Returns a black TextView sized WRAP_CONTENT with the given id; getDownloadTextInfo replaces
	 * these LayoutParams when it adds the view.
	 */
	public View getTextView(final String text, int id) {

		LinearLayout.LayoutParams ll = null;

		ll = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

		TextView bt = new TextView(mContext);
		bt.setLayoutParams(ll);
		bt.setText(text);
		bt.setId(id);
		bt.setTextColor(Color.BLACK);
		return bt;
	}

	/**
	 * 
	 * @param text
	 * @return
	 */
	public TextView getTextView(final String text) {

		LinearLayout.LayoutParams ll = null;

		ll = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

		TextView bt = new TextView(mContext);
		bt.setLayoutParams(ll);
		bt.setText(text);
		bt.setTextColor(Color.BLACK);
		return bt;
	}

	/**
	 * Opens pathname relative to the assets folder and decodes it into a drawable. Any failure is
	 * printed and returns null, so callers must tolerate a null result; the stream is closed in
	 * finally whether or not decoding succeeded.
	 */
	public static Drawable get(Context context, Class c, final String pathname) {
		InputStream is = null;
		Drawable d = null;
		try {
			is = context.getAssets().open(pathname);
			d = BitmapDrawable.createFromResourceStream(context.getResources(), null, is, "", null);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return d;
	}

	/**
	 * 设置背景 默认 获得焦点 按压,其余状态使用assets中的不可用图片
	 * 
	 * @param context
	 * @param c
	 * @param view
	 * @param defaultD
	 * @param focusedD
	 * @param pressedD
	 */
	public static void setPressedBg(Context context, Class c, View view, Drawable defaultD, Drawable focusedD, Drawable pressedD) {
		StateListDrawable back = new StateListDrawable();
		final int[][] states = new int[][] { new int[] { android.R.attr.state_pressed, android.R.attr.state_enabled },
				new int[] { android.R.attr.state_enabled, android.R.attr.state_focused }, new int[] { android.R.attr.state_enabled },
				new int[] { android.R.attr.state_focused, android.R.attr.state_window_focused }, new int[] { android.R.attr.state_window_focused },
				new int[] { }
		};

		// StateListDrawable uses the first added set that the view's state satisfies, so the order
		// matters. Pressed-and-enabled beats focused, focused-in-a-focused-window beats merely
		// enabled, and the empty set added last matches any remaining state, such as a disabled
		// button without focus.
		back.addState(states[0], pressedD);// 按压且可用时的背景
		back.addState(states[3], focusedD);// 获得焦点且窗口获得焦点时的背景
		back.addState(states[2], defaultD);// 可用时的背景
		// The fallback image is read from assets again on each call, so once per button.
		back.addState(states[5], get(context, c, "gionee/drawable/download_button_state_disable.jpg"));
		view.setBackgroundDrawable(back);
	}

}
