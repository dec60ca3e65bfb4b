/*
 * Static helpers that pick an API path by SDK level: exact alarms, WebView debugging, overlay
 * permission checks, foreground app lookup, status bar styling, and starting and stopping
 * foreground services. Several newer framework methods are reached by reflection, and many
 * failures are caught, with a fallback result per method. The service helpers fit together:
 * startServiceCompat uses startForegroundService on 8.0 and later. That requires the started
 * service to call startForegroundCompat promptly, which in turn builds its notification from
 * createNotificationBuilder's per-package channel.
 */
package com.obtatec.gameservice.adaptive;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.ActivityManager.RunningTaskInfo;
import android.app.AlarmManager;
import android.app.AppOpsManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;

import app.sdk.core.GameSdk;
import com.obtatec.gameservice.utils.GameUtils;
import com.obtatec.gameservice.utils.LogUtils;
import com.obtatec.gameservice.utils.RomChecker;
import com.obtatec.permission.PermissionHelper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

/**
 * Service 进行 SDK 版本适配
 */
public final class ServiceCompat {
	
	private final static String TAG = "o0o0o0o0";
	
	/**
	 * 19 以上通过 setExact 设置精确闹钟
	 * 
	 * @param am 实例
	 * @param pendingIntent 提交任务
	 * @param nowSystemTime 起始时间
	 * @param intervalHour 间隔小时数
	 */
	public static void scheduleExact(AlarmManager am, PendingIntent pendingIntent,
			long nowSystemTime, final int intervalHour) {
		if (GameUtils.isKitkatOrLater()) {
			try {
				final String name = "setExact";
				Class<?>[] clazz = new Class<?>[] {
						int.class, long.class, PendingIntent.class
				};
				// setExact is looked up reflectively; if the lookup or the invoke throws, the
				// error is logged and no alarm is scheduled.
				Method setExact = AlarmManager.class.getMethod(name, clazz);
				// The trigger time is nowSystemTime plus the hours in ms, so intervalHour 2 gives
				// 2*60*60*1000 = 7,200,000 ms later. Because ELAPSED_REALTIME is used,
				// nowSystemTime must be an elapsed-realtime reading, not wall-clock time.
				long interval = nowSystemTime + (intervalHour * 60 * 60 * 1000L);
				setExact.invoke(am, AlarmManager.ELAPSED_REALTIME, interval, pendingIntent);
			} catch (Exception e) {
				LogUtils.warnWithThrowable(TAG, LogUtils.getCallerMethod(), e);
			}
		} else {
			long interval = nowSystemTime + (intervalHour * 60 * 60 * 1000L);
			// Before KitKat, set already fires at the given time, so no exact variant is needed.
			am.set(AlarmManager.ELAPSED_REALTIME, interval, pendingIntent);
		}
	}	
	
	
    /**
     * 启用 Web 调试功能，仅在 19 以上启用，且测试包启用
     */
    public static final void enableWebDebugging() {
        if (GameUtils.isKitkatOrLater() && GameUtils.getTestSdkFlag()) {
        	try {
	            Class<?>[] params = new Class[] { boolean.class };
	            Method enable = WebView.class.getMethod(
	            		"setWebContentsDebuggingEnabled", params);
	            // Passing null as the receiver works because setWebContentsDebuggingEnabled is
	            // static.
	            enable.invoke(null, Boolean.TRUE);
        	} catch (Exception e) {
        		LogUtils.warnWithThrowable(TAG, LogUtils.getCallerMethod(), e);
        	}
        }
    }	
    
    /**
     * 通过反射调用 AppOpsManager.checkOp 判断操作是否被允许
     * 
     * @param context context
     * @param op 操作码
     * @return true, 如果允许或无法检查
     */
    @TargetApi(19)
    public static final boolean isOpAllowed(Context context, int op) {
    	if (GameUtils.isKitkatOrLater()) {
	        AppOpsManager appOps = (AppOpsManager) context
	        		.getSystemService(Context.APP_OPS_SERVICE);
	        try {
	        	Class<?>[] params = new Class[] { int.class, int.class, String.class };
	            Method method = AppOpsManager.class.getDeclaredMethod("checkOp", params);
	            // checkOp is called with the calling uid and this package name. Only MODE_ALLOWED
	            // counts as permitted, so any other mode gives false.
	            Integer mode = (Integer) method.invoke(appOps, op, 
	            		android.os.Binder.getCallingUid(), context.getPackageName());
	            return AppOpsManager.MODE_ALLOWED == mode;
			} catch (Exception e) {
				LogUtils.debug(TAG, e.getMessage());
				// A reflection failure is treated as allowed, matching the below-19 branch.
				return true;
			}
    	} else {
    		LogUtils.debug(TAG, "Below API 19 cannot invoke!");
    		return true;
    	}
    }	
    
	/**
	 * 是否具备 SYSTEM_ALERT WINDOW 权限  
	 * <br />
	 * （1）check permission SYSTEM_ALERT_WINDOW check
	 * （2）特定 ROM 上通过 AppOps 检查
	 * （3）反射调用 Settings.canDrawOverlays
	 * 
	 * @return true, 如果有 SYSTEM_ALERT WINDOW 权限
	 */
	public static final boolean hasOverlayPermission(Context ctx) {
		try {
			// The permission check uses the SDK's own context from GameSdk, not ctx, and a grant
			// here short-circuits the other checks.
			if (PermissionHelper.getInstance().hasPermission(GameSdk.getInstance().getContext(), Manifest.permission.SYSTEM_ALERT_WINDOW)) {
				LogUtils.debug(TAG, "permission SYSTEM_ALERT_WINDOW has granted");
				return true;
			} 
			if (GameUtils.isKitkatOrLater() && RomChecker.isTargetRom()) {
				return isOpAllowed(ctx, 24); // OP_SYSTEM_ALERT_WINDOW 24
			} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
	            Class<?>[] params = new Class[] { Context.class };
	            Method getMethod = Settings.class.getMethod("canDrawOverlays", params);
	            Object canDraw = getMethod.invoke(null, ctx);
	            // The result goes through String and then Boolean parsing: true becomes "true" and
	            // then true, while a null return becomes "null" and so false.
	            return Boolean.valueOf(String.valueOf(canDraw));
	        } else {
	        	// Below Marshmallow, and not on the target ROM, permission is assumed.
	        	return true;
	        }
		} catch (Exception e) {
			LogUtils.warnWithThrowable(TAG, LogUtils.getCallerMethod(), e);
			// Any exception, including one from the permission helper, counts as not granted.
			return false;
		}
	}	
	
	/**
	 * 获取当前处于前台最顶部的 Activity packageName
	 * 
	 * @return
	 */
	public static String getCompatInfo() {
		return getForegroundProcessName();
	}

	public static String getForegroundProcessName() {
		ActivityManager am = (ActivityManager) GameUtils.getSystemService2(Context.ACTIVITY_SERVICE);

		if (GameUtils.isLollipopOrLater()) { // Android 5.0 以上的处理方式
			return getProcessNameByState(am);
		} else { // 旧版本的处理方式
			return getTopPackageName(am);
		}
	}	
	
	private static String getTopPackageName(final ActivityManager am) {
		try {
			List<RunningTaskInfo> pkgs = am.getRunningTasks(1);
			// An empty task list or a null topActivity throws here and is caught, giving an empty
			// string.
			ComponentName cn = pkgs.get(0).topActivity;
			String pkg = cn.getPackageName();
			if (pkg != null) {
				return pkg;
			} else {
				return "";
			}
		} catch (Exception e) {
			return "";
		}
	}
	
    private static String getProcessNameByState(final ActivityManager am) {
        Field field = null;
        try {
            // processState is read by reflection. If the lookup fails, field stays null, the read
            // below throws, and the result is empty.
            field = ActivityManager.RunningAppProcessInfo.class.getDeclaredField("processState");
        } catch (Exception ignore) {
        }
        try {
	        List<RunningAppProcessInfo> processes = am.getRunningAppProcesses();
            if (processes == null) {
                return "";
            }
            // Only the first foreground or visible process is examined; the method returns on it
            // whether or not its state matches.
            for (RunningAppProcessInfo process : processes) {
                if (process.importance == RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                        || process.importance == RunningAppProcessInfo.IMPORTANCE_VISIBLE) {
                    Integer state = null;
                    try {
                        state = field.getInt(process);
                    } catch (Exception ex) {
                    	LogUtils.warnWithThrowable(TAG, LogUtils.getCallerMethod(), ex);
                    }
                    // processState 为 2 即隐藏常量 PROCESS_STATE_TOP
                    return (state != null && state == 2)
                            ? process.processName : "";
                }
            }
            return "";
        } catch (Exception e) {
        	return "";
        }
    }	
    
    /**
     * 沉浸式状态栏自适应
     * 
     * @param activity 需要设置的 Activity
     */
    @SuppressLint("NewApi")
	public static final void setLayoutFullscreen(Activity activity) {
        // Below Lollipop nothing is changed.
        if (GameUtils.isLollipopOrLater()) {
            Window window = activity.getWindow();
            final String systemUI1 = "SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN";
            final int v1 = GameUtils.getStaticIntField(View.class, systemUI1, View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            final String systemUI2 = "SYSTEM_UI_FLAG_LAYOUT_STABLE";
            final int v2 = GameUtils.getStaticIntField(View.class, systemUI2, View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            // The layout flags let content draw under the status bar while keeping insets stable.
            // The window then draws system bar backgrounds and drops translucent status so that a
            // status bar colour can apply.
            window.getDecorView().setSystemUiVisibility(v1 | v2);
            final String flag1 = "FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS";
            final int v3 = WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS;
            window.addFlags(GameUtils.getStaticIntField(WindowManager.LayoutParams.
            		class, flag1, v3));
            final String flag2 = "FLAG_TRANSLUCENT_STATUS";
            window.clearFlags(GameUtils.getStaticIntField(WindowManager.LayoutParams.
            		class, flag2, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS));
        }
    }
    
    /**
     * 设置状态栏颜色 
     * @param color 颜色
     * @param window
     */
    public static final void setStatusBarColor(final int color, Window window) {
    	if (GameUtils.isLollipopOrLater()) {
	    	try {
	    		Class<?>[] params = new Class<?>[] { int.class };
	    		// Reflective call; failures are logged and the status bar keeps its colour.
	    		Method method = Window.class.getMethod("setStatusBarColor", params);
	    		method.invoke(window, color);
	    	} catch (Exception e) {
	    		LogUtils.warnWithThrowable(TAG, LogUtils.getCallerMethod(), e);
	    	}
    	}
    }
	
	public static void startServiceCompat(Context ctx, Intent intent) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			// On 8.0 and later the started service must call startForeground soon after, as
			// AndroidOAdaptiveService does in onCreate through startForegroundCompat.
			ctx.startForegroundService(intent);
		} else {
			ctx.startService(intent);
		}
	}

	public static void startForegroundCompat(Service ctx, int id) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			// Below 8.0 the service is left as a background service with no notification.
			ctx.startForeground(id, createNotificationBuilder(ctx).build());
		}
	}

	public static void stopForegroundCompat(Service service) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			// Passing true also removes the notification.
			service.stopForeground(true);
		}
	}
	
	public static Notification.Builder createNotificationBuilder(Context context) {
		Notification.Builder builder = null;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			// The package name serves as both the channel id and the visible channel name, at low
			// importance.
			String channelId = context.getPackageName();
			NotificationChannel channel = new NotificationChannel(channelId, channelId,
					NotificationManager.IMPORTANCE_LOW);
			NotificationManager manager = (NotificationManager) context
					.getSystemService(Context.NOTIFICATION_SERVICE);
			// Registration runs on every call; re-creating a channel with an existing id does not
			// produce a duplicate.
			manager.createNotificationChannel(channel);
			builder = new Notification.Builder(context, channelId);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				builder.setChannelId(channelId);
			}
		} else {
			// Pre-8.0 builders have no channel.
			builder = new Notification.Builder(context);
		}
		return builder;
	}
}
