/*
 * A full-window container centres a single TicketView, sized from dimension resources, and plays
 * its fly-to-float animation. When the animation ends it calls TicketFloatManager.scheduleNext,
 * which starts the next ticket or removes the window.
 */
package com.obtatec.gamesdk.floatwindow.ticket;

import android.content.Context;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

import com.obtatec.gamesdk.floatwindow.support.FloatWindowRes.DimenRes;
import com.obtatec.gameservice.utils.GameUtils;

/**
 * 抽奖券悬浮窗内容
 * 
 */
public class TicketParentView extends RelativeLayout {

	private TicketView ticketView;

	public TicketParentView(Context context) {
		super(context);
		initView(context);
	}

	private void initView(Context context) {
		ticketView = new TicketView(context);
		LayoutParams params = new LayoutParams(
				GameUtils.getDimensionPx(DimenRes.ticketViewWidth),
				GameUtils.getDimensionPx(DimenRes.ticketViewHeight));
		// Each ticket starts from the centre of the overlay, and the translation moves it from
		// there.
		params.addRule(CENTER_IN_PARENT);
		addView(ticketView, params);
	}

	/**
	 * xEnd：终点X坐标
	 * yEnd：终点Y坐标
	 */
	public void playTicketAnimation(int xEnd, int yEnd, String ticketNum) {
		// Over 1500 ms the ticket fades from 1.0 to 0.2 alpha, shrinks to half size around its own
		// centre and moves by (xEnd, yEnd) pixels. The set's duration applies to all three.
		AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.2f);
		ScaleAnimation scaleAnimation = new ScaleAnimation(1, 0.5f, 1, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		TranslateAnimation translateAnimation = new TranslateAnimation(0,
				xEnd, 0, yEnd);

		// true makes the three animations share one interpolator.
		AnimationSet animationSet = new AnimationSet(true);
		animationSet.setDuration(1500);
		animationSet.addAnimation(alphaAnimation);
		animationSet.addAnimation(scaleAnimation);
		animationSet.addAnimation(translateAnimation);
		// Holds the faded, shrunk and moved end state until the next animation restarts from the
		// start values.
		animationSet.setFillAfter(true);
		animationSet.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// 每次动画结束：安排下一次展示
				TicketFloatManager.getInstance().scheduleNext(0);
			}
		});
		// The new number is set before starting, so each flight shows its own value.
		ticketView.setATicketNum(ticketNum);
		ticketView.startAnimation(animationSet);
	}
}
