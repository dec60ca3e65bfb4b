/*
 * Runs the promotional banner as a started service. On creation it loads two lists of bitmap
 * frames from asset folders and gets the shared FloatWindowsManager, passing its own handler. Each
 * start request that carries a title and a promotion extra asks the manager to show the banner,
 * and it starts a one-second timer that removes the banner whenever this app is not on top. The
 * handler plays the notice animation once a minute, up to five times. Destroying the service
 * cancels the timer, removes the banner and drops pending notice messages.
 */
package com.obtatec.gsp.promotion;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import com.obtatec.gsp.util.GnCommonUtil;
import com.obtatec.gsp.util.GnLogUtil;
import com.obtatec.gsp.util.GnUtils;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class PromotionFloatWindowService extends Service {

	private FloatWindowsManager mFloatWindowsManager;
	private static PromotionFloatWindowService sInstance;
	private List<Object> aniList;
	private List<Object> noticeList;
	private Timer timer;
	public static Context cx;
	private Handler handler;
	public static final int HANDLE_FLAGE = 1;
	/**
	 * Counts notice animations played, which caps them at five for the life of this service
	 * object.
	 */
	private int sum = 0;

	public static synchronized PromotionFloatWindowService getInstance() {
		if (sInstance != null) {
			return sInstance;
		}
		sInstance = new PromotionFloatWindowService();
		return sInstance;
	}

	/**
	 * Both lists are filled in onCreate, so they are ready before onStartCommand hands aniList to
	 * the manager.
	 */
	private void initData() {
		getAnimationImage();
		getNoticAnimationImage();
	}
	
	/**
	 * Decodes every file in the image asset folder into a drawable, in listing order. A file that
	 * fails to open is skipped. A missing or empty folder leaves the list empty, and
	 * createFloatWindow then shows nothing.
	 */
	private void getAnimationImage() {
		aniList = new ArrayList<Object>();
		try {
			String[] imageArray = getApplicationContext().getAssets().list(
					"gionee/image");
			GnLogUtil.d("getAnimationImage------->imageArray" + imageArray);
			if (GnCommonUtil.isNull(imageArray)) {
				return;
			}
			if (imageArray.length == 0) {
				return;
			}
			for (int i = 0; i < imageArray.length; i++) {
				InputStream input = null;
				String imagePath = "gionee/image/" + imageArray[i];
				try {
					input = getApplicationContext().getAssets().open(imagePath);
					final Bitmap bitmap = BitmapFactory.decodeStream(input);
					aniList.add(new BitmapDrawable(getApplicationContext()
							.getResources(), bitmap));
				} catch (Exception e) {
					e.printStackTrace();
					GnLogUtil.d("getAnimationImage------->Exception" + e);
				} finally {
					GnUtils.closeIOStream(input);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			GnLogUtil.d("getAnimationImage------->Exception1" + e);
		}
	}

	/**
	 * Same loading for the notice folder; these frames feed noticeFloatView.
	 */
	private void getNoticAnimationImage() {
		noticeList = new ArrayList<Object>();
		try {
			String[] imageArray = getApplicationContext().getAssets().list(
					"gionee/notice");
			GnLogUtil.d("getAnimationImage------->imageArray" + imageArray);
			if (GnCommonUtil.isNull(imageArray)) {
				return;
			}
			if (imageArray.length == 0) {
				return;
			}
			for (int i = 0; i < imageArray.length; i++) {
				InputStream input = null;
				String imagePath = "gionee/notice/" + imageArray[i];
				try {
					input = getApplicationContext().getAssets().open(imagePath);
					final Bitmap bitmap = BitmapFactory.decodeStream(input);
					noticeList.add(new BitmapDrawable(getApplicationContext()
							.getResources(), bitmap));
				} catch (Exception e) {
					e.printStackTrace();
					GnLogUtil.d("getNoticAnimationImage------->Exception" + e);
				} finally {
					GnUtils.closeIOStream(input);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			GnLogUtil.d("getNoticAnimationImage------->Exception1" + e);
		}
	}
	
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// A null intent from a sticky restart, or a missing title or promotion extra, returns
		// without showing anything.
		if (GnCommonUtil.isNull(intent)) {
			return Service.START_STICKY_COMPATIBILITY;
		}
		String floatingWindowTitle = intent.getStringExtra("floating_window_title");
		String promotion = intent.getStringExtra("promotion");
		if (GnCommonUtil.isNull(floatingWindowTitle) || GnCommonUtil.isNull(promotion)) {
			return Service.START_STICKY_COMPATIBILITY;
		}
		mFloatWindowsManager.createFloatWindow(aniList, floatingWindowTitle, promotion);
		// Only one timer per service: the first check runs at once, then every 1000 ms, and each
		// check calls destroyFloatView.
		if (timer == null) {
			timer = new Timer();
			timer.scheduleAtFixedRate(new RefreshTask(), 0, 1000);
		}
		return super.onStartCommand(intent, flags, startId);
	}
	

	@Override
	public void onCreate() {
		super.onCreate();
		GnLogUtil.d("PromotionFloatWindowService------->onCreate");
		cx = getApplicationContext();
		// The handler must exist before the manager is obtained, because the manager keeps it for
		// the title update and notice messages.
		handler = new mHandler();
		mFloatWindowsManager = FloatWindowsManager.getInstance(getApplication(), handler);
		initData();
	}
	
	public Context getContext() {
		return getApplicationContext();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The timer is cancelled before the banner is removed, so no further foreground checks run
		// afterwards.
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		mFloatWindowsManager.removeView();
		handler.removeMessages(HANDLE_FLAGE);
	}

	class RefreshTask extends TimerTask {
		@Override
		public void run() {
			mFloatWindowsManager.destroyFloatView();
		}
	}
	
	public class mHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// The first message arrives 60 s after the banner is shown, and each play schedules
			// the next one a minute later. With sum going from 0 to 4, the animation plays at
			// minutes 1 through 5, and the sixth message is ignored.
			if (msg.what == HANDLE_FLAGE && sum < 5) {
				handler.post(new Runnable() {
					@Override
					public void run() {
						mFloatWindowsManager.noticeFloatView(noticeList);
						handler.sendEmptyMessageDelayed(HANDLE_FLAGE, 1 * 60 * 1000);
					}
				});
				sum++;
			}
		}
	}
	
}
