/*
 * Shows a promotional banner as a system overlay window above other apps and removes it again. One
 * shared instance holds the banner view, the window manager and a handler supplied by the service.
 * createFloatWindow adds the view with a frame-animation background, sets the title text after a
 * delay and queues a notice message on the handler, which later leads to noticeFloatView playing a
 * second animation. Tapping the banner opens the promotion screen, stops the service and removes
 * the view, and destroyFloatView removes it whenever this app is not in the foreground.
 */
package com.obtatec.gsp.promotion;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.obtatec.gsp.service.GnCommplatformImplForBase;
import com.obtatec.gsp.util.GnCommonUtil;

import java.util.ArrayList;
import java.util.List;

public class FloatWindowsManager {

	private Application mApplication;
	private static FloatWindowsManager sInstance;
	private Handler handler;
	private String mPromotion;
	private String mFloatingWindowTitle;

	public boolean mIsFloatShow = false;

	private static WindowManager mWindowManager;
	private MarqueeTextView mFloatView;

	private FloatWindowsManager(Application application, Handler handler) {
		this.mApplication = application;
		this.handler = handler;
		mWindowManager = (WindowManager) application.getSystemService(Context.WINDOW_SERVICE);
	}
	
	/**
	 * Returns null for a null application. Otherwise the first call fixes the application and
	 * handler, and later calls return that instance and ignore their arguments.
	 */
	public static synchronized FloatWindowsManager getInstance(
			Application application, Handler handler) {
		if (application == null) {
			return null;
		}
		if (sInstance != null) {
			return sInstance;
		}
		sInstance = new FloatWindowsManager(application, handler);
		return sInstance;
	}

	/** 判断当前系统版本Android M */
	private boolean isAndroidM() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			return true;
		}
		return false;
	}

	/**
	 * Builds single-line yellow 12sp text that scrolls as a marquee with no repeat limit (-1),
	 * padded 68dp on the left and 37dp on the right.
	 */
	private MarqueeTextView getView() {
		MarqueeTextView view = new MarqueeTextView(mApplication);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		lp.gravity = Gravity.CENTER;
		view.setGravity(Gravity.CENTER_VERTICAL);
		view.setPadding(GnCommonUtil.parsePxByDp(mApplication, 68), 0, GnCommonUtil.parsePxByDp(mApplication, 37), 0);
		view.setTextColor(Color.parseColor("#FFF362"));
		view.setTextSize(12);
		view.setEllipsize(TextUtils.TruncateAt.MARQUEE);
		view.setSingleLine();
		view.setMarqueeRepeatLimit(-1);
		view.setLayoutParams(lp);
		view.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startRedPacket();
				GnCommplatformImplForBase.getInstance(mApplication);
			}
		});
		return view;
	}
	
	/**
	 * Opens the promotion activity by its action, passing the title and promotion that
	 * createFloatWindow stored. NEW_TASK is required to start an activity from an application
	 * context. Stopping the service also cancels its polling timer, and removeView runs even if
	 * the launch throws.
	 */
	private void startRedPacket() {
		try {
			Intent i = new Intent("com.obtatec.gsp.pay.components.activities.PromotionActivity");
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			i.putExtra("floating_window_title", mFloatingWindowTitle);
			i.putExtra("promotion", mPromotion);
			mApplication.startActivity(i);
			mApplication.stopService(new Intent(mApplication, PromotionFloatWindowService.class));
		} catch (Exception e) {
			e.printStackTrace();
		}
		removeView();
	}

	/**
	 * Compares this package with the top activity's package as reported by the utility; returns
	 * false when no application is held.
	 */
	private boolean isCurrentAppInTop() {
		if (mApplication == null) {
			return false;
		}
		return mApplication.getPackageName().equals(
				GnCommonUtil.getTopActivityPkgName(mApplication));
	}

	@SuppressLint("NewApi")
	public void createFloatWindow(List<Object> imageList, final String floatingWindowTitle, String promotion) {
		List<Object> list = new ArrayList<>(imageList);
		int size = list.size();
		if (size == 0) {
			return;
		}
		// Stored before the already-shown check, so a repeated start with new extras changes what
		// the next tap sends without rebuilding the window.
		this.mPromotion = promotion;
		this.mFloatingWindowTitle = floatingWindowTitle;
		if (mIsFloatShow) {
			System.out.println("Float already show");
			return;
		}

		if (mFloatView == null) {
			mFloatView = getView();
		}

		WindowManager.LayoutParams wmParams = new WindowManager.LayoutParams();

		if (isAndroidM()) {
			wmParams.type = WindowManager.LayoutParams.TYPE_TOAST;
		} else {
			wmParams.type = WindowManager.LayoutParams.TYPE_PRIORITY_PHONE;
		}
		// The final window type is system alert, so the banner is drawn over other apps. The two
		// flags let key input, and touches outside the banner, reach the windows beneath.
		wmParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
		wmParams.format = PixelFormat.RGBA_8888;
		wmParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
				| WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
		wmParams.width = GnCommonUtil.parsePxByDp(mApplication, 275);
		wmParams.height = GnCommonUtil.parsePxByDp(mApplication, 50);
		int height = mWindowManager.getDefaultDisplay().getHeight();
		wmParams.x = 0;
		// Pixel offset from the window's default position. On a 1920-pixel-high display, y is -960
		// + 50 = -910, which moves the banner near the top.
		wmParams.y = -height / 2 + 50;
		AnimationDrawable anima = new AnimationDrawable();
		for (int i = 0; i < list.size(); i++) {
			// Each frame shows for 42 ms and the animation plays once; for example, 24 frames run
			// about one second, well before the title appears at 2200 ms.
			anima.addFrame((Drawable) list.get(i), 42);
		}

		anima.setOneShot(true);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			mFloatView.setBackground(anima);
		} else {
			mFloatView.setBackgroundDrawable(anima);
		}
		anima.start();
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (mFloatView != null) {
					mFloatView.setText(floatingWindowTitle);
				}
			}
		}, 2200);
		try {
			// mIsFloatShow becomes true only if adding succeeds, so after a failure a later start
			// tries again.
			mWindowManager.addView(mFloatView, wmParams);
			mIsFloatShow = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		// HANDLE_FLAGE drives the notice animation a minute after the window is shown.
		handler.sendEmptyMessageDelayed(PromotionFloatWindowService.HANDLE_FLAGE, 60000);
	}

	public void removeView() {
		try {
			if (mFloatView != null) {
				mWindowManager.removeView(mFloatView);
				// Clearing the view makes the next createFloatWindow build a fresh one. Message 1
				// is the service's HANDLE_FLAGE, so pending notice animations stop along with the
				// banner.
				mFloatView = null;
				handler.removeMessages(1);
				mIsFloatShow = false;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@SuppressLint("NewApi")
	public void noticeFloatView(List<Object> imageList) {
		if (imageList == null) {
			return;
		}
		int size = imageList.size();
		if (size == 0) {
			return;
		}

		if (!mIsFloatShow) {
			System.out.println("Float not show");
			return;
		}

		if (mFloatView == null) {
			System.out.println("mFloatView == null");
			return;
		}

		AnimationDrawable anima = new AnimationDrawable();
		for (int i = 0; i < imageList.size(); i++) {
			anima.addFrame((Drawable) imageList.get(i), 83);
		}
		anima.setOneShot(true);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			mFloatView.setBackground(anima);
		} else {
			mFloatView.setBackgroundDrawable(anima);
		}
		anima.start();
	}

	/**
	 * Called every second from the service's timer thread. It returns while this app is on top;
	 * otherwise it posts removeView to the handler, so the removal runs on the same thread as the
	 * handler's other work on the view.
	 */
	public void destroyFloatView() {
		boolean isCurrentAppInTop = isCurrentAppInTop();
		if (isCurrentAppInTop) {
			System.out.println("isCurrentAppInTop return");
			return;
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				removeView();
			}
		});
	}

}
