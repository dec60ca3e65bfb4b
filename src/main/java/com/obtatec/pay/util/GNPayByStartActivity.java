/*
 * Starts an external cashier activity through an implicit intent action and receives its payment
 * result as a broadcast. getAction picks the single or unified action by type, but only when some
 * installed activity resolves it. pay builds the intent from the order string, a channel id read
 * from the APK comment, app and process identifiers and any extra bundle. It then stores the
 * callback, registers the receiver and launches the activity, in that order. The receiver is a
 * static field registered once on the application context, while the callback is replaced on every
 * pay call.
 */
package com.obtatec.pay.util;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.obtatec.gsp.common.GnCommonConfig;
import com.obtatec.gsp.util.GnCommonUtil;
import com.obtatec.gsp.util.GnLogUtil;
import com.obtatec.gsp.util.GnUtils;
import com.obtatec.gsp.util.WriteApkcomment;
import com.obtatec.pay.gsp.PayCallback;

import java.lang.ref.WeakReference;
import java.util.List;

public class GNPayByStartActivity {

  public static final String SINGLE_PAYMENT_BY_ACTIVITY =
      "com.obtatec.gsp.tradedata.SINGLE_PAYMENT_BY_ACTIVITY";
  public static final String UNIFIED_PAYMENT_BY_ACTIVITY =
      "com.obtatec.gsp.UNIFIED_PAYMENT_BY_ACTIVITY";
  public static final String PAY_INTENT_PARA = "intentPara";
  /**
   * Type codes that getAction maps to the single and unified actions.
   */
  public static final int SINGLE_PAYMENT_TYPE = 7;
  public static final int UNIFIED_PAYMENT_TYPE = 8;

  // 支付结果的广播前缀
  public static final String PAYMENT_RESULT_RECEIVER_PREFIX = "payment_result_receiver_";

  // 携带在广播中的提示结果码
  public static final String PAY_RESULT_CODE = "pay_result_code";

  private static final String TAG = "GNPayByStartActivity";
  /**
   * Used when there is no activity or the APK comment yields no channel.
   */
  private static final String DEFAULT_CHANNEL = "W00000";

  private static GNPayByStartActivity sGNPayByStartActivity = new GNPayByStartActivity();

  private WeakReference<Activity> wRActivity;
  private PayCallback mPayCallback;
  /**
   * Static, created once and left registered on the application context, so it outlives any single
   * activity.
   */
  private static BroadcastReceiver sPayResultBroadcastReceiver;

  /**
   * Type 7 with a resolvable single action gives that action, and type 8 likewise gives the
   * unified one. Any other case, including an unresolvable action, returns an empty string.
   */
  public static String getAction(Context context, int type) {
    if (type == SINGLE_PAYMENT_TYPE
        && isActionAvailable(context, SINGLE_PAYMENT_BY_ACTIVITY)) {
      return SINGLE_PAYMENT_BY_ACTIVITY;
    }
    if (type == UNIFIED_PAYMENT_TYPE
        && isActionAvailable(context, UNIFIED_PAYMENT_BY_ACTIVITY)) {
      return UNIFIED_PAYMENT_BY_ACTIVITY;
    }
    return "";
  }

  public static boolean isActionAvailable(Context context, String action) {
    final PackageManager packageManager = context.getPackageManager();
    final Intent intent = new Intent(action);
    List<ResolveInfo> resolveInfo =
        packageManager.queryIntentActivities(intent, PackageManager.GET_ACTIVITIES);
    if (resolveInfo.size() > 0) {
      return true;
    }
    return false;
  }

  private GNPayByStartActivity() {}

  public static GNPayByStartActivity getInstance() {
    return sGNPayByStartActivity;
  }

  // 注册这个receiver，接收收银台的支付结果
  private void registerReceiver(Context context) {
    // Unlocked fast check, then a recheck under the class lock, so concurrent callers register at
    // most one receiver.
    if (sPayResultBroadcastReceiver != null) {
      return;
    }
    synchronized (GNPayByStartActivity.class) {
      if(sPayResultBroadcastReceiver!=null){
        return;
      }
      sPayResultBroadcastReceiver = new PayResultBroadcastReceiver();
      // The cashier's result broadcast must use this exact action, the prefix plus the caller's
      // package name.
      String resultAction = PAYMENT_RESULT_RECEIVER_PREFIX + context.getPackageName();
      IntentFilter filter = new IntentFilter(resultAction);
      // Uses the application context so the registration does not depend on the activity's
      // lifecycle.
      context.getApplicationContext().registerReceiver(sPayResultBroadcastReceiver, filter);
    }
  }

  /**
   * @param activity 发起支付的activity
   * @param param 支付的参数
   * @param callback 回调
   * @param startActivityAction 收银台Activity的action
   * @param preImage 预览图片，当前未使用
   * @param para 其他参数，放入intent的extras
   */
  public void pay(Activity activity, String param, PayCallback callback, String startActivityAction,
      Bitmap preImage, Bundle para) {
    wRActivity = new WeakReference<Activity>(activity);
    GnLogUtil.i(TAG, "---pay---orderInfo=" + param);
    try {
      Activity currentActivity = wRActivity.get();

      String tempChannel = DEFAULT_CHANNEL;

      if (GnCommonUtil.isNull(currentActivity)) {
        GnLogUtil.i(TAG, "currentActivity is null,渠道号设置为默认值:" + tempChannel);
      } else {
        // The channel id comes from the APK comment; an empty read falls back to DEFAULT_CHANNEL.
        tempChannel = WriteApkcomment.readApkComentInfo(currentActivity);
        GnLogUtil.d("读取apk的渠道号是:" + tempChannel);
        tempChannel = GnUtils.isNotNull(tempChannel) ? tempChannel : DEFAULT_CHANNEL;
      }
      GnLogUtil.d("渠道号tempChannel是:" + tempChannel);

      // Checked after the channel is resolved, so a missing activity still ends with the
      // activity-finished code and nothing is launched.
      if (GnCommonUtil.isNull(currentActivity)) {
        GnLogUtil.i(TAG, "currentActivity is null,return");
        callback.payEnd(GnCommonConfig.RESULT_CODE_ACTIVITY_FINISH_EXCETION);
        return;
      }

      Intent i = new Intent(startActivityAction);
      // When the caller passes a bundle, it is modified in place with the keys below.
      if (GnCommonUtil.isNull(para)) {
        para = new Bundle();
      }
      try {
        // If sGnEType is null, toString throws, putExtras is skipped, and none of the bundle's
        // entries reach the intent.
        para.putString("GnEType", GnCommonConfig.sGnEType.toString());
        para.putString("a", GnCommonConfig.sAppId);
        para.putInt("CallingPid", android.os.Process.myPid());
        i.putExtras(para);
      } catch (Exception e) {
        e.printStackTrace();
      }
      // NEW_TASK together with CLEAR_TASK clears any existing task for the cashier before its
      // activity starts.
      i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
      // 将订单信息以字符形式传到支付模块
      i.putExtra("order", param);
      // 传入渠道号
      i.putExtra("cp_channel_id", tempChannel);
      // 传入指定使用channel_id支付的参数
      i.putExtra("use_cp_channel", "1");
      i.putExtra("packageName", currentActivity.getPackageName());
      GnLogUtil.i(TAG, "start activity with flag new task");
      // 注册一个广播，用于接受支付结果的广播
      this.mPayCallback = callback;
      // Registering before startActivity ensures a quick result broadcast is not missed.
      registerReceiver(currentActivity);
      currentActivity.startActivity(i);
    } catch (Exception e) {
      // Exceptions here are only logged, and the callback is not notified; an empty action from
      // getAction would fail at startActivity this way.
      GnLogUtil.i(TAG, "Exception------" + e.getMessage());
      e.printStackTrace();
    }

  }

  // 接收收银台回馈的支付结果，并进行回调
  private class PayResultBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
      String stateCode;
      // A missing extra becomes the text "null" rather than a null reference.
      stateCode = String.valueOf(intent.getStringExtra(PAY_RESULT_CODE));
      GnLogUtil.i(TAG, "stateCode:" + stateCode);
      // Reads mPayCallback from the singleton, so the result goes to the callback of the latest
      // pay call.
      mPayCallback.payEnd(stateCode);

    }

  }
}
