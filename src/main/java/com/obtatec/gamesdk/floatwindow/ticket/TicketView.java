/*
 * Draws one ticket badge on a background drawable: a bold white number at the bottom left, with a
 * white title to its right sharing the number's baseline. The number view carries
 * IdRes.ticketNumber. The title's layout rules, setATicketNum and TicketFloatManager all find the
 * number through that id.
 */
package com.obtatec.gamesdk.floatwindow.ticket;

import android.content.Context;
import android.graphics.Color;
import android.text.TextPaint;
import android.util.TypedValue;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obtatec.gamesdk.floatwindow.support.FloatWindowRes.DimenRes;
import com.obtatec.gamesdk.floatwindow.support.FloatWindowRes.DrawableRes;
import com.obtatec.gamesdk.floatwindow.support.FloatWindowRes.IdRes;
import com.obtatec.gamesdk.floatwindow.support.FloatWindowRes.StringRes;
import com.obtatec.gameservice.utils.GameUtils;

/**
 * 单个抽奖券
 */
public class TicketView extends RelativeLayout {

	public TicketView(Context context) {
		super(context);
		setBackgroundDrawable(GameUtils.getDrawableRes(DrawableRes.ticketBackground));

		// The number view gets its id here, and the title's RIGHT_OF and ALIGN_BASELINE rules
		// refer to that id.
		addNumberView(context);
		addTitleView(context);
	}

	private void addNumberView(Context context) {
		TextView numberView = new TextView(context);
		numberView.setId(IdRes.ticketNumber);
		numberView.setTextColor(Color.WHITE);
		TextPaint textPaint = numberView.getPaint();
		// Bold is faked on the paint instead of with a bold typeface.
		textPaint.setFakeBoldText(true); // 粗体字
		// The size is given in raw pixels from the dimension resource, so no further sp scaling
		// applies.
		numberView.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameUtils.getDimensionPx(DimenRes.ticketNumberTextSize));
		// Without font padding, the bottom margin measures from the text itself rather than from
		// extra line space.
		numberView.setIncludeFontPadding(false);

		LayoutParams params = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params.addRule(ALIGN_PARENT_BOTTOM);
		params.leftMargin = GameUtils.getDimensionPx(DimenRes.ticketNumberLeftMargin);
		params.bottomMargin = GameUtils.getDimensionPx(DimenRes.ticketNumberBottomMargin);
		addView(numberView, params);
	}

	private void addTitleView(Context context) {
		TextView titleView = new TextView(context);
		titleView.setText(StringRes.ticketTitle);
		titleView.setTextColor(Color.WHITE);
		titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameUtils.getDimensionPx(DimenRes.ticketTitleTextSize));
		titleView.setIncludeFontPadding(false);

		LayoutParams params = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params.addRule(ALIGN_PARENT_BOTTOM);
		params.addRule(RIGHT_OF, IdRes.ticketNumber);
		// Sharing the number's baseline lines up the smaller title text with the bigger number.
		params.addRule(ALIGN_BASELINE, IdRes.ticketNumber);
		params.leftMargin = GameUtils.getDimensionPx(DimenRes.ticketTitleLeftMargin);
		addView(titleView, params);
	}

	/**
	 * 设置一个券值
	 */
	public void setATicketNum(String ticketNum) {
		// Looked up by id on each call instead of kept in a field; the constructor always adds
		// this view, so the lookup finds it.
		TextView numberView = (TextView) findViewById(IdRes.ticketNumber);
		numberView.setText(ticketNum);
	}
}
