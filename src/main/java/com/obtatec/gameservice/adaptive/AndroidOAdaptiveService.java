/*
 * Base for unbound services that enter the foreground with a notification on creation and leave it
 * on destruction, which takes effect only on Android 8.0 and later.
 */
package com.obtatec.gameservice.adaptive;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * 适配 8.0 后台服务限制的抽象基类
 */
public abstract class AndroidOAdaptiveService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		ServiceCompat.startForegroundCompat(this, getResId());
	}

	@Override
	public void onDestroy() {
		ServiceCompat.stopForegroundCompat(this);
		super.onDestroy();
	}
	
	/**
	 * Notification id passed to startForeground; it must be non-zero.
	 */
	protected abstract int getResId();
}
