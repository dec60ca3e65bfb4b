/*
 * Runs an in-game upgrade from version check to install. checkGameUpgrade stores the Activity,
 * registers a receiver for connectivity and media events and waits for event 20, whose
 * GameUpgradeInfo leads to a force dialog, a normal dialog or an immediate finish. From a dialog,
 * startDownloadCheck either installs an APK that is already complete or, after network and storage
 * checks, runs a DownloadManager task named by the MD5 hex of the download URL. The task listener
 * drives a DownloadDialog and, on completion, tries a silent install or shows an install prompt.
 * The flow ends in notifyUpgradeFinish (event 21) or notifyUpgradeGoingOn (event 22), and both
 * clear mActivity.
 */
package com.obtatec.gamesdk.floatwindow.gameupgrade;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Process;
import android.view.View;

import com.obtatec.gamesdk.business.core.GameSdkManager;
import com.obtatec.gamesdk.floatwindow.download.DownloadManager;
import com.obtatec.gamesdk.floatwindow.download.DownloadTask;
import com.obtatec.gamesdk.floatwindow.download.DownloadTaskListener;
import com.obtatec.gamesdk.floatwindow.receiver.FloatWindowReceiver;
import com.obtatec.gamesdk.floatwindow.ui.DownloadDialog;
import com.obtatec.gamesdk.floatwindow.ui.ForceUpgradeDialog;
import com.obtatec.gamesdk.floatwindow.ui.MobileNetworkDialog;
import com.obtatec.gamesdk.floatwindow.ui.NormalUpgradeDialogs;
import com.obtatec.gamesdk.floatwindow.ui.ProgressSeekBar;
import com.obtatec.gamesdk.floatwindow.ui.TipUpgradeDialog;
import com.obtatec.gameservice.ui.WaitingDialogManager;
import com.obtatec.gamesdk.floatwindow.utils.Constant;
import com.obtatec.gamesdk.floatwindow.utils.GameSdkR;
import com.obtatec.gameservice.utils.LogUtils;
import com.obtatec.gameservice.utils.PrefsUtils;
import com.obtatec.gameservice.utils.ReflectUtils;
import com.obtatec.gamesdk.floatwindow.utils.StatisHelper;
import com.obtatec.gamesdk.floatwindow.utils.Util;
import app.event.EventCallback;
import app.event.EventCenter;
import com.obtatec.gameservice.utils.StorageUtils;
import com.obtatec.gameservice.utils.ToastUtil2;
import com.obtatec.gameservice.utils.GameUtils;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashSet;

/**
 * Single shared instance whose fields hold the state of one upgrade run; the receiver's network
 * and media callbacks reach it through getInstance.
 */
public class GameUpgradeManager {
	
	private static final String TAG = "GameUpgradeManager";
	
	/**
	 * Preference key under which startDownloadCheck stores mFileName, so a later run that finds no
	 * upgrade can delete that APK.
	 */
	public static final String INSTALL_KEY = "install_key";
	
	private static GameUpgradeManager mInstance;
	
	/**
	 * Set from event 20; the dialogs, the size check and the download steps all read it, so it
	 * must be set before any dialog button can run.
	 */
	private GameUpgradeInfo mUpgradeInfo;
	
	/**
	 * Set in checkGameUpgrade and cleared by notifyUpgradeFinish and notifyUpgradeGoingOn;
	 * dialogs, the receiver and DownloadManager all use it.
	 */
	private Activity mActivity;
	
	/**
	 * MD5 hex of mUpgradeInfo.mDownloadUrl; it serves as the DownloadTask id and as the APK base
	 * name in StorageUtils.getAppDir().
	 */
	private String mFileName;
	
	private BroadcastReceiver mReceiver;
	
	/**
	 * Static, so it keeps its value across runs; "keep going" on the mobile network dialog sets it
	 * to true and "back" sets it to false, and onMobileNetworkConnect and the retry button read
	 * it.
	 */
	private static boolean sIsAllowMobileNet = false;
	
	/**
	 * Replaced each time showStartDownloadDialog runs; the task listener writes into whichever
	 * instance is current.
	 */
	private DownloadDialog mDownloadDialog; 
	
	/**
	 * Lowest version code of the LorvoTra package that upgradeGame will hand over to; compared in
	 * isLorvoTraValidVersion.
	 */
	private static final int GAME_HALL_MIN_VALID_VERSION = 1020001702;
	
	/**
	 * Lazily created under the class lock, so concurrent callers get the same instance.
	 */
	public static synchronized GameUpgradeManager getInstance() {
		if(mInstance == null){
			mInstance = new GameUpgradeManager();
		}
		return mInstance;
	}
	
	private GameUpgradeManager() {
		
	}
	
	public void checkGameUpgrade(Activity activity) {
		// Stored first because registerReceiver registers on this Activity.
		mActivity = activity;
		
		registerReceiver();
		
		WaitingDialogManager.getInstance().show(activity, GameUtils.getString(GameSdkR.string.zzz_waitting_for_game_upgrade));
		
		EventCallback listener = new EventCallback() {
			
			@Override
			public void onEvent(final int key, final Object... params) {
				// Re-posted through GameSdkManager so the dialog work runs there, not on the
				// thread that sent the event.
				GameSdkManager.getInstance().post(new Runnable() {
					
					@Override
					public void run() {
						// Dismissed for any key delivered, although only key 20 is registered
						// below.
						WaitingDialogManager.getInstance().dismiss();
						
						switch (key) {
						// 版本检查结果
						case 20:
							// params[0] may be null; checkUpgradeInfo treats null as "no upgrade".
							mUpgradeInfo = (GameUpgradeInfo) params[0];
							checkUpgradeInfo(mUpgradeInfo);
							
							break;

						default:
							break;
						}
					}
				});
			}
		};
		
		//监听版本是否有更新
		EventCenter.addListener(listener, new int[] { 20 });
		
		//检查是否有新版本
		GameUpgradeChecker.checkVersion();
	}
	
	//游戏服务注册广播
	private void registerReceiver() {
		// Each call creates a new receiver and replaces mReceiver; unRegisterReceiver only knows
		// the latest one.
		mReceiver = new FloatWindowReceiver();
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		intentFilter.addAction(Intent.ACTION_MEDIA_EJECT);
		intentFilter.addAction(Intent.ACTION_MEDIA_MOUNTED);
		
		mActivity.registerReceiver(mReceiver, intentFilter);
	}
	
	private void unRegisterReceiver() {
		// Skips the call when nothing was registered or when the Activity was already cleared by a
		// notify method.
		if(mReceiver != null && mActivity != null) {
			mActivity.unregisterReceiver(mReceiver);
		}
	}

	/**
	 * Three outcomes. With no info or no upgrade needed, the leftover APK is deleted and the flow
	 * finishes. Force mode always shows its dialog. Normal mode finishes silently if the user
	 * earlier ticked the checkbox for this version code.
	 */
	private void checkUpgradeInfo(GameUpgradeInfo upgradeInfo) {
		if(upgradeInfo == null || !upgradeInfo.needUpgrade()){
			clearInstallPackage();
			notifyUpgradeFinish();
			
			return;
		}
		
		if(upgradeInfo.isForceMode()){
			showDialog(upgradeInfo);
		}else {
			boolean ignoreShow = ignoreShow(upgradeInfo);
			if(ignoreShow){
				notifyUpgradeFinish();
			}else {
				showDialog(upgradeInfo);
			}
		}
	}

	private boolean ignoreShow(GameUpgradeInfo upgradeInfo) {
		return getIgnoreShowState(upgradeInfo);
	}
	
	/**
	 * Chooses the dialog by mode; a null info does nothing, so the flow is left waiting without a
	 * finish event.
	 */
	public void showDialog(GameUpgradeInfo upgradeInfo) {
		if(upgradeInfo == null){
			return;
		}
		
		if(upgradeInfo.isForceMode()){
			showForceUpgradeDialog(upgradeInfo);
		}else {
			showNormalUpgradeDialog(upgradeInfo);
		}
	}
	
	/**
	 * Example: if the stored key is "abc", then <appDir>/abc.apk is deleted and the key is reset
	 * to empty. If that file is already gone, the key stays as it is.
	 */
	private void clearInstallPackage() {
		String installKey = PrefsUtils.getStringWithDefault(INSTALL_KEY, "");
		if(!"".equals(installKey)){
			String filePath = StorageUtils.getAppDir()
					+ File.separator + installKey + ".apk";
			File file = new File(filePath);
			if(file.exists()){
				file.delete();
				PrefsUtils.putString2(INSTALL_KEY, "");
			}
		}
	}
	
	/**
	 * The force dialog cannot be cancelled, and its close icon kills the process, so the game can
	 * only go on by upgrading.
	 */
	private void showForceUpgradeDialog(GameUpgradeInfo upgradeInfo) {
		final ForceUpgradeDialog dialog = new ForceUpgradeDialog(mActivity);
		dialog.setMessage(GameUpgradeDialogUtil.createMessage(upgradeInfo));
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCloseIconButtonListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				StatisHelper.get().send("下载", "强制更新下点击关闭");
				Process.killProcess(Process.myPid());
			}
		});
		dialog.setPositiveButton(GameUtils.getString(GameSdkR.string.zzz_upgrade_now), new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				startDownloadCheck(dialog);
				
				StatisHelper.get().send("下载", "强制更新下点击立即更新");
			}
		});
		
		dialog.show();
	}

	/**
	 * Both "not now" and the close icon finish the flow through mCancelUpgradeListeners.
	 */
	private void showNormalUpgradeDialog(final GameUpgradeInfo upgradeInfo) {
		final NormalUpgradeDialogs normalUpgradeDialogs = new NormalUpgradeDialogs(mActivity);
		normalUpgradeDialogs.setCanceledOnTouchOutside(false);
		normalUpgradeDialogs.setCancelable(false);
		normalUpgradeDialogs.setMessage(GameUpgradeDialogUtil.createMessage(upgradeInfo));
		normalUpgradeDialogs.setPositiveButton(GameUtils.getString(GameSdkR.string.zzz_upgrade_now), new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				startDownloadCheck(normalUpgradeDialogs);
				
				StatisHelper.get().send("下载", "普通升级下点击立即更新");
			}
		});
		
		normalUpgradeDialogs.setNegativeButton(GameUtils.getString(GameSdkR.string.zzz_not_upgrede), new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(mCancelUpgradeListeners != null){
					mCancelUpgradeListeners.onClick(v);	
				}
				
				StatisHelper.get().send("下载", "普通升级下点击暂不更新");
			}
		});
		
		normalUpgradeDialogs.setCloseIconButtonListener(mCancelUpgradeListeners);
		
		// The ticked state is saved on dismiss under the new version code, so only this version
		// stops prompting; a newer version code prompts again.
		normalUpgradeDialogs.setOnDismissListener(new DialogInterface.OnDismissListener() {
			
			@Override
			public void onDismiss(DialogInterface dialog) {
				if(normalUpgradeDialogs.isChecked()){
					saveIgnoreShowState(upgradeInfo);
				}
			}
		});
		
		normalUpgradeDialogs.show();
	}
	
	/**
	 * Sends a statistics event and enters upgradeGame, which hands the upgrade to the LorvoTra
	 * package.
	 */
	private DialogInterface.OnClickListener mUpgradeListener = new DialogInterface.OnClickListener() {

		@Override
		public void onClick(DialogInterface dialog, int which) {
			StatisHelper.get().send("下载", "更新游戏");
			upgradeGame();
		}
	};
	
	private DialogInterface.OnClickListener mCancelUpgradeListener = new DialogInterface.OnClickListener() {

		@Override
		public void onClick(DialogInterface dialog, int which) {
			StatisHelper.get().send("下载", "取消更新游戏");
			notifyUpgradeFinish();
		}
	};
	
	/**
	 * Requests a download of the LorvoTra package by broadcast.
	 */
	private DialogInterface.OnClickListener mDownloadLorvoTra = new DialogInterface.OnClickListener() {
		
		@Override
		public void onClick(DialogInterface dialog, int which) {
			StatisHelper.get().send("下载", "下载游戏大厅");
			downloadLorvoTra();
		}
	};
	
	/**
	 * Declining the LorvoTra download returns the user to the upgrade dialog for the same info.
	 */
	private DialogInterface.OnClickListener mCloseLorvoTraDownloadDialog = new DialogInterface.OnClickListener() {
		
		@Override
		public void onClick(DialogInterface dialog, int which) {
			StatisHelper.get().send("下载", "取消下载游戏大厅");
			
			showDialog(mUpgradeInfo);
		}
	};

	/**
	 * Returns true only if the file exists and the stored task reports 100 percent with a size
	 * equal to the file length. Example: if mAppSize is "50" but the task size is 52 MB, the
	 * difference exceeds one Constant.MB, so the task is cancelled, the file is deleted and the
	 * result is false. A non-numeric mAppSize makes Float.valueOf throw.
	 */
	private boolean isDownloadCompleted() {
		String fileFullPath = StorageUtils.getAppDir() + File.separator + mFileName + ".apk";
		File file = new File(fileFullPath);
		DownloadTask downloadTask = DownloadManager.getInstance(mActivity).getDBTaskById(mFileName);
		if(downloadTask != null
				&& file.exists()
				&& downloadTask.getPercent() == 100.0F){
			// 服务端大小以MB为单位
			float gameSize = Float.valueOf(mUpgradeInfo.mAppSize) * Constant.MB;
			if(downloadTask.getPercent() == 100.0F 
					&& (file.length() != downloadTask.getToolSize()
							|| (Math.abs(gameSize - downloadTask.getToolSize()) > Constant.MB))){
				DownloadManager.getInstance(mActivity).cancel(downloadTask.getId());
				//删除无效的文件
				file.delete();
				return false;
			}
			
			if(file.exists() 
					&& file.length() == downloadTask.getToolSize()
					&& downloadTask.getPercent() == 100.0F){
				return true;
			}
		}
		
		return false; 
	}

	/**
	 * Used by the normal dialog's "not now" and close icon and by the quit dialog in normal mode;
	 * all of them end the flow.
	 */
	private View.OnClickListener mCancelUpgradeListeners = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			notifyUpgradeFinish();
		}
	};
	
	private void saveIgnoreShowState(GameUpgradeInfo upgradeInfo) {
		// The flag is keyed by the version code string itself, with one entry per offered version.
		PrefsUtils.putBoolean3(upgradeInfo.mNewVersionCode, true);
	}
	
	private boolean getIgnoreShowState(GameUpgradeInfo upgradeInfo) {
		return PrefsUtils.getBoolean(upgradeInfo.mNewVersionCode, false);
	}
	
	/**
	 * Unregisters before mActivity is cleared, because unRegisterReceiver needs the Activity.
	 */
	private void notifyUpgradeFinish() {
		// 取消广播的注册
		unRegisterReceiver();

		// 版本检查结束
		EventCenter.sendEvent(21);
		mActivity = null;
	}
	
	private void notifyUpgradeGoingOn() {
		// 转到升级流程
		EventCenter.sendEvent(22);
		mActivity = null;
	}

	/**
	 * Three cases: package missing leads to a download prompt; version code below the minimum
	 * leads to an upgrade prompt; otherwise the detail screen opens and the flow is handed over.
	 */
	private void upgradeGame() {
		if(!GameUtils.isPackageInstalled("gn.com.android.lorvotra")) {
			showLorvoTraDownloadDialog(GameUtils.getString(GameSdkR.string.zzz_download_lorvotra), GameUtils.getString(GameSdkR.string.zzz_download_now));
			return ;
		}
		
		if(!isLorvoTraValidVersion()) {
			showLorvoTraDownloadDialog(GameUtils.getString(GameSdkR.string.zzz_upgrade_lorvotra), GameUtils.getString(GameSdkR.string.zzz_upgrade_now));
			return ;
		}
		
		goToLorvoTra("gn.com.android.lorvotra.action.DETAIL");
		notifyUpgradeGoingOn();
	}

	private void goToLorvoTra(String action) {
		Intent intent = new Intent();
		intent.setAction(action);
		intent.putExtra("gameId", mUpgradeInfo.mGameId);
		intent.putExtra("source", "gamesdk");
		// NEW_TASK is needed because startLorvoTraActivity starts from the SDK's Context rather
		// than from an Activity.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK); 
		startLorvoTraActivity(intent);
	}
	
	private void startLorvoTraActivity(Intent intent) {
		Context context = GameSdkManager.getInstance().getContext();
		
		try {
			// A missing handler for the action produces a toast instead of a crash; the caller
			// still sends event 22.
			context.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			ToastUtil2.show2(GameSdkR.string.zzz_activity_not_found);
		}
 	}

	private void showLorvoTraDownloadDialog(String messageStr, String positiveStr) {
		GameUpgradeDialogUtil.showDownloadLorvoTraDialog(mActivity, messageStr, 
															positiveStr, 
															mDownloadLorvoTra,
															mCloseLorvoTraDownloadDialog);
	}

	private static boolean isLorvoTraValidVersion() {
		final int versionCode = Util.getAppVersionCode("gn.com.android.lorvotra");
		return versionCode >= GAME_HALL_MIN_VALID_VERSION ? true : false;
	}

	/**
	 * Hands the flow over before the request is broadcast to the explicit package set on the
	 * intent.
	 */
	private void downloadLorvoTra() {
		notifyUpgradeGoingOn();
		
		Intent intent = new Intent();
		intent.setPackage("com.obtatec.gsp");
		intent.setAction("amigoplay.intent.action.DOWNLOAD_GAME_HALL");
		Context context = GameSdkManager.getInstance().getContext();
		context.sendBroadcast(intent);
	}

	/**
	 * The name is stored before any check so that clearInstallPackage can later find the file. A
	 * complete file installs at once without network. Otherwise, failed network or storage checks
	 * leave the upgrade dialog open with a toast, and the dialog is dismissed only when the
	 * download proceeds.
	 */
	private void startDownloadCheck(UpgradeDialog upgradeDialog) {
		mFileName = GameUtils.getMd5Hex(mUpgradeInfo.mDownloadUrl);
		PrefsUtils.putString2(INSTALL_KEY, mFileName);
		
		if(isDownloadCompleted()){
			GameUtils.installApkByName(mFileName, mActivity);
			
			return ;
		}
		
		if(!GameUtils.isNetworkConnected()){
			ToastUtil2.show2(GameSdkR.string.zzz_check_net);
			
			return;
		}
		
		if(!checkSDCard(mUpgradeInfo.mAppSize)){
			return ;
		}
		
		if(GameUtils.isMobileNetwork()){
			//发射流量提示
			upgradeDialog.dismiss();
			showMobileNetworkDialog();
		}else {
			//直接下载
			upgradeDialog.dismiss();
			showStartDownloadDialog();
		}
	}

	private void showMobileNetworkDialog() {
		// The mobile data prompt: "back" withdraws consent and reopens the upgrade dialog for the
		// current mode, while "keep going" records consent and starts the download.
		final MobileNetworkDialog dialog = new MobileNetworkDialog(mActivity);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(false);
		dialog.setPositiveButton(GameUtils.getString(GameSdkR.string.zzz_back), new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				sIsAllowMobileNet = false;
				if (mUpgradeInfo.isForceMode()) {
					showForceUpgradeDialog(mUpgradeInfo);
				} else {
					showNormalUpgradeDialog(mUpgradeInfo);
				}
				
				StatisHelper.get().send("下载", "在数据链接下返回更新");
			}
		});
		dialog.setNegativeButton(GameUtils.getString(GameSdkR.string.zzz_keep_going), new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				sIsAllowMobileNet = true;
				showStartDownloadDialog();
				
				StatisHelper.get().send("下载", "在数据链接下继续更新");
			}
		});
		dialog.setMessage(GameUtils.getString(GameSdkR.string.zzz_mobile_net_tip));
		
		dialog.show();
	}
	
	/**
	 * The task is queued or resumed before the dialog is created and shown.
	 */
	private void showStartDownloadDialog() {
		downloadTask();
		
		mDownloadDialog = createDownloadDialog();
		
		mDownloadDialog.show();
	}
	
	/**
	 * Only the not-mounted and low-space states block the download; any other state returned by
	 * checkStorageSpaceForSize passes.
	 */
	private static boolean checkSDCard(String fileSize) {
		Context context = GameSdkManager.getInstance().getContext();
		int storageState = GameUtils.checkStorageSpaceForSize(fileSize);
		switch (storageState) {
		// SD卡异常
		case Constant.SD_NOT_MOUNTED: {
			ToastUtil2.show2(GameSdkR.string.zzz_sdcard_error);
			return false;
		}
		// 空间不足
		case Constant.SD_LOW_SPACE: {
			ToastUtil2.show2(GameSdkR.string.zzz_sdcard_low_space);
			return false;
		}
		default:
			break;
		}
		return true;
	}
	
	/**
	 * The progress bar's button follows the task state. Tapping while playing pauses, tapping
	 * while paused resumes, and tapping on error retries, unless the device is on mobile data
	 * without consent, in which case the mobile data prompt is shown first.
	 */
	private DownloadDialog createDownloadDialog() {
		final DownloadDialog dialog = new DownloadDialog(mActivity);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(false);
		dialog.setCloseIconButtonListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				pauseTask();
				// Closing pauses the task first, so the quit dialog can resume it through
				// downloadTask.
				showQuitUpgradeDialog();
				
				StatisHelper.get().send("下载", "在更新中点击退出更新");
			}
		});
		dialog.getProgressSeekBar().setButtonStatusListener(new ProgressSeekBar.ButtonStatusListener() {
			
			@Override
			public void play() {
				pauseTask();
				
				StatisHelper.get().send("下载", "点击暂停");
			}
			
			@Override
			public void pause() {
				resumeTask();
			}
			
			@Override
			public void error() {
				if(GameUtils.isMobileNetwork() && !sIsAllowMobileNet) {
					dialog.dismiss();
					showMobileNetworkDialog();
				}else {
					resumeTask();
				}
				
				StatisHelper.get().send("下载", "点击重试");
			}
		});
		
		return dialog;
	}
	
	private void showQuitUpgradeDialog() {
		// "Continue" reopens the download dialog, where downloadTask finds the existing task and
		// resumes it. "Quit" pauses and then kills the process in force mode or finishes the flow
		// in normal mode.
		final TipUpgradeDialog dialog = new TipUpgradeDialog(mActivity);
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setMessage(GameUtils.getString(GameSdkR.string.zzz_quit_upgrade_tip));
		dialog.setPositiveButton(GameUtils.getString(GameSdkR.string.zzz_continue_upgrade), new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				showStartDownloadDialog();
				
				StatisHelper.get().send("下载", "退出更新框中继续更新");
			}
		});
		dialog.setNegativeButton(GameUtils.getString(GameSdkR.string.zzz_quit_upgrade), new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				pauseTask();
				if(mUpgradeInfo.isForceMode()){
					Process.killProcess(Process.myPid());
				}else {
					if(mCancelUpgradeListener != null) {
						mCancelUpgradeListeners.onClick(v);
					}
				}
				
				StatisHelper.get().send("下载", "退出更新框中退出更新");
			}
		});
		
		dialog.show();
	}

	//从新开始下载
	private void resumeTask() {
		// Storage is checked again because resuming can follow a media change. The listener is
		// attached again to the task returned by resume.
		Context context = GameSdkManager.getInstance().getContext();
		if(!StorageUtils.isMounted()){
			ToastUtil2.show2(GameSdkR.string.zzz_sdcard_error);
			return;
		}
		if(Util.isSDCardLowSpace()){
			ToastUtil2.show2(GameSdkR.string.zzz_sdcard_low_space);
			return;
		}
		DownloadTask downloadTask = DownloadManager.getInstance(mActivity).resume(mFileName);
		DownloadManager.getInstance(mActivity).addDownloadListener(downloadTask, listener);
	}
	
	private void pauseTask() {
		DownloadManager.getInstance(mActivity).pause(mFileName);
	}
	
	//开始下载
	private void downloadTask() {
		// An existing task with this id is resumed instead of queuing a duplicate. A new task
		// saves to <appDir>/<mFileName>.apk under id mFileName.
		DownloadTask currentTask = DownloadManager.getInstance(mActivity).getCurrentTaskById(mFileName);
		if(currentTask != null){
			resumeTask();
			
			return;
		}
		
		DownloadTask task = new DownloadTask();
		task.setFileName(mFileName + ".apk");
		task.setId(mFileName);
		task.setSaveDirPath(StorageUtils.getAppDir() + File.separator);
		task.setUrl(mUpgradeInfo.mDownloadUrl);
		DownloadManager.getInstance(mActivity).addDownloadTask(task, listener);
	}

	/**
	 * Download callbacks update the current mDownloadDialog through runOnUiThread, because view
	 * changes must run on the UI thread.
	 */
	private DownloadTaskListener listener = new DownloadTaskListener() {

		@Override
		public void onPrepare(final DownloadTask downloadTask) {
			mActivity.runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					mDownloadDialog.setTitle(GameSdkR.string.zzz_download_init);
					// The percent is truncated for the bar, so 42.9 shows as 42.
					mDownloadDialog.getProgressSeekBar().setProgress((int) downloadTask.getPercent());
					mDownloadDialog.getProgressSeekBar().setButtonStatus(ProgressSeekBar.Status.PLAY);
				}
			});
		}

		@Override
		public void onStart(DownloadTask downloadTask) {
		
		}

		@Override
		public void onDownloading(final DownloadTask downloadTask) {
			mActivity.runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					mDownloadDialog.getProgressSeekBar().setProgress((int) downloadTask.getPercent());
					mDownloadDialog.getProgressSeekBar().setButtonStatus(ProgressSeekBar.Status.PLAY);
					mDownloadDialog.setTitle(String.format(GameUtils.getString(GameSdkR.string.zzz_download_progress_tip), (int) downloadTask.getPercent()));
				}
			});
		}

		@Override
		public void onPause(final DownloadTask downloadTask) {
			mActivity.runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					mDownloadDialog.getProgressSeekBar().setButtonStatus(ProgressSeekBar.Status.PAUSE);
				}
			});
		}

		@Override
		public void onCancel(DownloadTask downloadTask) {
			
		}

		// Silent install needs three things: permission from Util.permitSilentInstall, a file that
		// passes isDownloadCompleted, and signatures that match the installed package. Otherwise
		// the timeout task is removed and the install prompt replaces the download dialog.
		@Override
		public void onCompleted(final DownloadTask downloadTask) {
			mActivity.runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					if(Util.permitSilentInstall(mUpgradeInfo.mPackageName)
							&& isDownloadCompleted()
							&& isSignedAsInstalledPackage(StorageUtils.getAppDir()
									+ File.separator + mFileName + ".apk", mUpgradeInfo.mPackageName)){
						ToastUtil2.show2(GameSdkR.string.zzz_silent_install_tip);

						mDownloadDialog.setTitle(GameSdkR.string.zzz_installing);
						mDownloadDialog.getProgressSeekBar().setEnabled(false);
						// The close icon is hidden so that the user cannot pause a task that has
						// already finished while the install runs.
						mDownloadDialog.setCloseIconButtonVisibility(View.GONE);
						// 静默安装
						final String filePath = StorageUtils.getAppDir()
								+ File.separator + mFileName + ".apk";
						// 在后台线程中延迟1秒后安装
						final HandlerThread thread = new HandlerThread("silent_install");
						// A separate HandlerThread runs the install one Constant.SECOND_1 later,
						// off the UI thread, and quits after one attempt.
						thread.start();
						Handler handler = new Handler(thread.getLooper());
						handler.postDelayed(new Runnable() {
							@Override
							public void run() {
								// Tries GameUtils.installSilently first and falls back to the
								// reflective install. Only an exception from that fallback brings
								// back the manual prompt.
								if (!GameUtils.installSilently(filePath)) {
									try {
										installByPackageManager(mActivity,
												filePath);
									} catch (Exception e) {
										LogUtils.warnWithThrowable(TAG, LogUtils.getCallerMethod(), e);
										SilentTimeoutManager.getInstance().removeTask(mTimeoutRunnable);
										mActivity.runOnUiThread(new Runnable() {

											@Override
											public void run() {
												mDownloadDialog.dismiss();
												showDownloadCompletedDialog();
											}
										});
									}
								}
								thread.quit();
							}
						}, Constant.SECOND_1);
						
					} else {
						SilentTimeoutManager.getInstance().removeTask(mTimeoutRunnable);
						
						mDownloadDialog.dismiss();
						showDownloadCompletedDialog();
					}
				}
			});
			
		}

		@Override
		public void onError(DownloadTask downloadTask, final int errorCode, final String errorMessage) {
			mActivity.runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					mDownloadDialog.getProgressSeekBar().setButtonStatus(ProgressSeekBar.Status.ERROR);
					mDownloadDialog.setTitle(errorMessage);
				}
			});
		}
	};
	
	/**
	 * Returns false if either argument is null, if the archive cannot be parsed or names another
	 * package, if either signature list is empty, or if any exception occurs, including the
	 * package not being installed. Signatures are compared as sets, so order and duplicates do not
	 * matter.
	 */
	private boolean isSignedAsInstalledPackage(String filePath, String packageName) {
		if (filePath == null || packageName == null) {
			return false;
		}
		try {
			PackageManager pm = GameSdkManager.getInstance().getContext().getPackageManager();
			PackageInfo archiveInfo = pm.getPackageArchiveInfo(filePath, PackageManager.GET_SIGNATURES);
			if (archiveInfo == null || !packageName.equals(archiveInfo.packageName)) {
				return false;
			}
			PackageInfo installedInfo = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
			Signature[] archiveSigs = archiveInfo.signatures;
			Signature[] installedSigs = installedInfo.signatures;
			if (archiveSigs == null || installedSigs == null
					|| archiveSigs.length == 0 || installedSigs.length == 0) {
				return false;
			}
			return new HashSet<Signature>(Arrays.asList(archiveSigs))
					.equals(new HashSet<Signature>(Arrays.asList(installedSigs)));
		} catch (Exception e) {
			LogUtils.warnWithThrowable(TAG, LogUtils.getCallerMethod(), e);
			return false;
		}
	}
	
	/**
	 * "Install now" checks the file again. If it is no longer valid, a toast appears and the user
	 * is sent back to the upgrade dialog to download again.
	 */
	private void showDownloadCompletedDialog() {
		final TipUpgradeDialog dialog = new TipUpgradeDialog(mActivity);
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setMessage(GameUtils.getString(GameSdkR.string.zzz_download_complete_tip));
		dialog.setPositiveButton(GameUtils.getString(GameSdkR.string.zzz_install_now), new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				StatisHelper.get().send("下载", "点击立即安装");
				if(isDownloadCompleted()){
					GameUtils.installApkByName(mFileName, mActivity);
				}else {
					ToastUtil2.show2(GameSdkR.string.zzz_download_apk_invalid_tip);
					dialog.dismiss();
					if(mUpgradeInfo.isForceMode()){
						showForceUpgradeDialog(mUpgradeInfo);
					}else {
						showNormalUpgradeDialog(mUpgradeInfo);
					}
				}
			}
		});
		
		dialog.show();
	}

	// 网络变化触发事件，移动网络连接，提示用户对话框
	public void onMobileNetworkConnect() {
		// Acts only while the download dialog is showing and the user has not agreed to mobile
		// data; it pauses the task and asks.
		if(!sIsAllowMobileNet){
			if (mDownloadDialog != null && mDownloadDialog.isShowing()) {
				pauseTask();
				mDownloadDialog.dismiss();
				showMobileNetworkDialog();
			}
		}
	}
	
	public void onWIFINetworkConnect() {
		// Resumes only while the download dialog is showing; resumeTask makes its own storage
		// checks.
		if(mDownloadDialog != null && mDownloadDialog.isShowing()){
			resumeTask();
		}
	}
	
	// 外部介质变化(例如插上SD卡，U盘)触发事件，暂停或恢复下载
	public void onMediaChanged(boolean isEject) {
		// The task pauses only on an eject that leaves storage unmounted. A mount, or an eject
		// while storage is still mounted, resumes the task if the download dialog is showing.
		if (isEject && !StorageUtils.isMounted()) {
			if (mDownloadDialog != null && mDownloadDialog.isShowing()) {
				GameUpgradeManager.getInstance().pauseTask();
				ToastUtil2.show2(GameSdkR.string.zzz_download_not_find_device);
			}
		} else {
			if (mDownloadDialog != null && mDownloadDialog.isShowing()) {
				GameUpgradeManager.getInstance().resumeTask();
			}
		}
	}
	
	/**
	 * 通过反射安装静默apk文件
	 */
	public void installByPackageManager(Context context, String filePath) throws Exception {
		// Invokes the platform's installPackage(Uri, IPackageInstallObserver, int, String) by
		// reflection, with a null observer and the replace-existing flag read from PackageManager.
		// Any failure is rethrown to the caller in onCompleted, which falls back to the manual
		// prompt.
		try {
			String className = "android.content.pm.PackageManager";
			String methodName = "installPackage";
			Class<?> obsClass = Class
					.forName("android.content.pm.IPackageInstallObserver");
			Field recplaceField = null;
			try {
				recplaceField = PackageManager.class
						.getDeclaredField("INSTALL_REPLACE_EXISTING");
			} catch (Exception e) {
				recplaceField = PackageManager.class
						.getDeclaredField("INSTALL_REPLACE_EXISTING");
			}
			int installFlag = 0;
			installFlag = recplaceField.getInt(null);
			Class<?>[] parameterTypes = new Class<?>[] { Uri.class, obsClass,
					int.class, String.class };
			Object[] objs = new Object[] {
					Uri.fromFile(new File(filePath)),
					null, installFlag, context.getPackageName() };
			PackageManager pmanager = context
					.getPackageManager();
			// The timeout task is posted with the file path before the install call is made.
			SilentTimeoutManager.getInstance().postTask(mTimeoutRunnable, filePath);
			ReflectUtils.invokeMethod(className, pmanager, methodName,
					parameterTypes, objs);

		} catch (Exception e) {
			throw e;
		}
	}
	
	/**
	 * Replaces the download dialog with the install prompt; both fallback paths in onCompleted
	 * remove it from SilentTimeoutManager.
	 */
	private Runnable mTimeoutRunnable = new Runnable() {
		
		@Override
		public void run() {
			mDownloadDialog.dismiss();
			showDownloadCompletedDialog();
		}
	};
}
