/*
 * Shows short toasts by posting to the SDK and reusing one Toast, whose static state is touched
 * only inside that posted Runnable.
 */
package com.obtatec.gameservice.utils;

import android.content.Context;
import android.widget.Toast;

import app.sdk.core.GameSdk;

/**
 * Asynchronous toast popper
 * 
 */
public final class ToastUtil2 {
	private static Toast toast;
	private static String lastMessage;
	private static long lastShowTime = 0;
	private static long nowTime = 0;

	private static void showInternal(Context context,
			final String text) {
		if (toast == null) {
			// The Toast is built with the context of the first call and kept for all later
			// messages.
			toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
			toast.show();
			lastShowTime = System.currentTimeMillis();
			lastMessage = text;
		} else {
			nowTime = System.currentTimeMillis();
			if (text.equals(lastMessage)) {
				// The same text is shown again only if the clock has moved on since the last show,
				// so repeats within one millisecond are skipped.
				if (nowTime - lastShowTime > 0) {
					lastShowTime = nowTime;
					toast.show();
				}
			} else {
				toast.setText(text);
				toast.show();
				lastMessage = text;
				lastShowTime = nowTime;
			}
		}
	}

	public static void show2(int resId) {
		show3(GameUtils.getStringRes(resId));
	}

	public static void show3(String text) {
		postToastText(text);
	}

	public static void showOnMainThread(int resId) {
		postToastText(GameUtils.getStringRes(resId));
	}

	public static void postToastText(final String text) {
		GameSdk.getInstance().post(new Runnable() {
			@Override
			public void run() {
				try {
					// Nothing shows without a top activity, and any exception is swallowed.
					if (GameSdk.getInstance().getTopActivity() == null) {
						return;
					}
					showInternal(GameSdk.getInstance().getContext(), text);
				} catch (Exception e) {

				}
			}
		});
	}
}
