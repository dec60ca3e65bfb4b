/*
 * A lazily created singleton shows lottery tickets flying into the float window, using a
 * full-screen overlay that takes no focus and no touches. setNumbers fills a queue of positive
 * ticket values. show adds the overlay and schedules the first animation after 1000 ms. Each
 * animation end calls scheduleNext(0), which starts the next ticket until the queue is empty. It
 * then removes the overlay and drops the view, so a later show builds a fresh one. hide and
 * showView toggle visibility, and showView falls back to show when no view exists.
 */
package com.obtatec.gamesdk.floatwindow.ticket;

import android.content.Context;
import android.view.View;
import android.view.WindowManager.LayoutParams;
import android.widget.TextView;

import com.obtatec.gamesdk.business.core.GameSdkManager;
import com.obtatec.gamesdk.floatwindow.floatingwindow.FloatManager;
import com.obtatec.gamesdk.floatwindow.support.FloatWindowRes.IdRes;
import com.obtatec.gamesdk.floatwindow.utils.WindowManagerHelper;
import com.obtatec.gsp.floatingwindow.FloatingWindowService;

import java.util.ArrayList;
import java.util.List;

/**
 * 抽奖券小悬浮窗管理类
 */
public class TicketFloatManager {

	private static TicketFloatManager instance;

	private Context context;
	private WindowManagerHelper windowHelper; // window窗口辅助类
	private TicketParentView parentView;
	private LayoutParams layoutParams; // 悬浮窗参数
	/**
	 * Queue of positive ticket values; the head is the next one shown and is removed only when its
	 * animation starts.
	 */
	private List<Integer> numbers = new ArrayList<Integer>();

	public static TicketFloatManager getInstance() {
		if (instance == null) {
			instance = new TicketFloatManager();
		}
		return instance;
	}

	private TicketFloatManager() {
		context = GameSdkManager.getInstance().getContext();
		windowHelper = WindowManagerHelper.getInstance();
	}

	private TicketParentView createParentView() {
		// Reused until scheduleNext removes the window and clears the field.
		if (parentView != null) {
			return parentView;
		}

		parentView = new TicketParentView(context);
		TextView numberView = (TextView) parentView.findViewById(IdRes.ticketNumber);
		// Shows the head value before the first animation runs; show checks first that the queue
		// is not empty, so get(0) has an element.
		numberView.setText(String.valueOf(numbers.get(0)));
		return parentView;
	}

	private LayoutParams createLayoutParams() {
		if (layoutParams != null) {
			return layoutParams;
		}

		// Cached and never cleared, so later shows reuse the same window position that
		// scheduleNext measures from.
		layoutParams = WindowManagerHelper.createWindowParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, WindowManagerHelper.NO_ANIM_FLAG);
		// Plain assignment replaces any flags set by createWindowParams, so touches pass through
		// the overlay to the game.
		layoutParams.flags = LayoutParams.FLAG_NOT_FOCUSABLE
				| LayoutParams.FLAG_NOT_TOUCHABLE;
		return layoutParams;
	}


	/**
	 * 设置抽到的抽奖券
	 */
	public void setNumbers(List<String> numbers) {
		this.numbers.clear();
		int size = numbers.size();
		for (int i = 0; i < size; i++) {
			// Parsing through Float accepts strings like "3.0" and truncates: "2.7" becomes 2, and
			// "0.5" becomes 0 and is dropped. A non-numeric string throws NumberFormatException
			// after the old queue was already cleared.
			int number = (int) Float.parseFloat(numbers.get(i));
			if (number > 0) {
				this.numbers.add(number);
			}
		}
	}

	/**
	 * 显示抽奖券动画
	 */
	public void show() {
		// The bubble flies to the float: while the float is off screen (or is about to be taken off, as the
		// game is in the background) it waits, and showView starts it once the float shows.
		if (numbers.size() <= 0 || !FloatManager.getInstance().attached || FloatingWindowService.sIsBackground) { // 没有抽奖券
			return;
		}
		parentView = createParentView();
		layoutParams = createLayoutParams();
		windowHelper.addView(parentView, layoutParams);
		// The first ticket flies after a 1000 ms pause; later tickets chain from each animation
		// end with no delay.
		scheduleNext(1000);
	}

	/**
	 * 安排下次显示
	 */
	public void scheduleNext(int delayMillis) {
		if (numbers.size() <= 0) {
			// 整个动画结束：删除悬浮窗口
			windowHelper.removeView(parentView);
			parentView = null;
			return;
		}

		// 动画结束位置
		FloatManager manager = FloatManager.getInstance();
		int endX = manager.getX();
		int endY = manager.getY();
		// 动画从定点开始播放
		final int xEnd = endX - layoutParams.x;
		final int yEnd = endY - layoutParams.y;

		FloatingWindowService.postDelayed(new Runnable() {
			@Override
			public void run() {
				// The value is removed when the runnable runs, not when it is scheduled, so each
				// animation consumes exactly one ticket.
				parentView.playTicketAnimation(xEnd, yEnd, String.valueOf(numbers.remove(0)));
			}
		}, delayMillis);
	}

	/**
	 * 隐藏动画效果
	 */
	public void hide() {
		if (parentView != null) {
			// Only hides the view; the window and the queue stay as they are.
			parentView.setVisibility(View.GONE);
		}
	}

	/**
	 * 显示完整效果
	 */
	public void showView() {
		if (parentView != null) {
			parentView.setVisibility(View.VISIBLE);
		} else {
			// With no view, show checks the queue, the float's attachment and the background state
			// again before adding anything.
			show();
		}
	}

}
