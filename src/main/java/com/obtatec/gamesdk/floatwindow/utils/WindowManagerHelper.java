/*
 * Wraps the system WindowManager in a lazily created singleton that adds, updates and removes
 * floating views. It records each view it has added, so callers can test presence with
 * isViewExist. The Context comes from GameSdkManager on the first getInstance call, so the SDK
 * context must be set before then. Every window call catches and logs exceptions instead of
 * throwing them. Two static factories build overlay LayoutParams that differ only in their input
 * flags.
 */
package com.obtatec.gamesdk.floatwindow.utils;

import com.obtatec.gameservice.utils.LogUtils;
import android.content.Context;
import android.graphics.PixelFormat;
import android.view.View;
import android.view.WindowManager;

import com.obtatec.gamesdk.business.core.GameSdkManager;
import com.obtatec.gameservice.utils.GameUtils;

import java.util.ArrayList;

public class WindowManagerHelper {
	private static final String TAG = "WindowManagerHelper";
	/**
	 * Pass this as animId to either factory to keep the default window animation.
	 */
	public static final int NO_ANIM_FLAG = -1;

	private static WindowManagerHelper sInstance;
	private WindowManager mWindowManager;

	private Context mContext;
	/**
	 * A view is added only after WindowManager.addView returns and removed only after
	 * WindowManager.removeView returns. A failed call therefore leaves the list unchanged.
	 */
	private ArrayList<View> mAddViewList = new ArrayList<View>();

	private WindowManagerHelper() {
		mContext = GameSdkManager.getInstance().getContext();
		mWindowManager = (WindowManager) mContext.getSystemService(
				Context.WINDOW_SERVICE);
	}

	public static synchronized WindowManagerHelper getInstance() {
		if (sInstance == null) {
			sInstance = new WindowManagerHelper();
		}
		return sInstance;
	}

	public void removeView(View view) {
		try {
			mWindowManager.removeView(view);
			if (mAddViewList.contains(view)) {
				mAddViewList.remove(view);
			}
		} catch (Exception e) {
			LogUtils.warnWithThrowable(TAG, LogUtils.getCallerMethod(), e);
		}
	}

	public synchronized void addView(View view, WindowManager.LayoutParams params) {
		try {
			mWindowManager.addView(view, params);
			if (!mAddViewList.contains(view)) {
				mAddViewList.add(view);
			}
		} catch (Exception e) {
			LogUtils.warnWithThrowable(TAG, LogUtils.getCallerMethod(), e);
		}
	}

	public synchronized void updateView(View view, WindowManager.LayoutParams params) {
		try {
			mWindowManager.updateViewLayout(view, params);
		} catch (Exception e) {
			LogUtils.warnWithThrowable(TAG, LogUtils.getCallerMethod(), e);
		}
	}

	public boolean isViewExist(View view) {
		return mAddViewList.contains(view);
	}

	public static WindowManager.LayoutParams createWindowParams(int recordWidth,
			int recordHeight, int animId) {
		WindowManager.LayoutParams params = new WindowManager.LayoutParams();
		if (GameUtils.isMarshmallowOrLater()) {
			params.type = WindowManager.LayoutParams.TYPE_TOAST;
		} else {
			params.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
		}
		params.format = PixelFormat.RGBA_8888;
		// Not focusable leaves key input with the window behind. Not touch modal lets touches
		// outside this window's bounds reach the windows behind it.
		params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
				| WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
		params.width = recordWidth;
		params.height = recordHeight;
		// An animId of NO_ANIM_FLAG (-1) leaves windowAnimations at its default; any other value
		// is used as the animation style resource.
		if (animId != NO_ANIM_FLAG) {
			params.windowAnimations = animId;
		}
		return params;
	}

	/**
	 * Same as createWindowParams except that flags are left at zero. The window can then take
	 * focus and, being touch modal, consumes pointer events even outside its bounds.
	 */
	public static WindowManager.LayoutParams createWindowParams2(int recordWidth,
			int recordHeight, int animId) {
		WindowManager.LayoutParams params = new WindowManager.LayoutParams();
		if (GameUtils.isMarshmallowOrLater()) {
			params.type = WindowManager.LayoutParams.TYPE_TOAST;
		} else {
			params.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
		}
		params.format = PixelFormat.RGBA_8888;
		params.width = recordWidth;
		params.height = recordHeight;
		if (animId != NO_ANIM_FLAG) {
			params.windowAnimations = animId;
		}
		return params;
	}
}
