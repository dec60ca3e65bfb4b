/*
 * Handles the payment path chosen when the JSON parameters carry a channel equal to CP_WECHAT. For
 * that channel, pay passes the trade_data string to WechatPayerSDK. The outcome arrives as a
 * broadcast and is forwarded to the PayCallback. A single eager instance holds the activity
 * reference, the callback and one receiver, and every pay call shares them. Inside pay the
 * callback is stored before the receiver is registered. The receiver delivers its result code to
 * whichever callback the most recent pay call stored.
 */
package com.obtatec.pay.util;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;

import com.obtatec.gsp.common.GnCommonConfig;
import com.obtatec.gsp.cppayer.wechat.WechatPayerSDK;
import com.obtatec.gsp.util.GnCommonUtil;
import com.obtatec.gsp.util.GnLogUtil;
import com.obtatec.pay.gsp.PayCallback;

import java.lang.ref.WeakReference;
import java.util.List;

import org.json.JSONObject;

public class GNPayByCPPayer {

  /**
   * The only channel value isCPPayer accepts and the only one for which pay starts WechatPayerSDK.
   */
  public static final String CP_WECHAT = "408";

  public static final String CHANNEL = "channel";
  public static final String TRADE_DATA = "trade_data";

  // CP接收支付结果的广播
  public static final String PAYMENT_RESULT_RECEIVER_PREFIX = "payment_result_receiver_for_cp_";

  // 携带在广播中的提示结果码
  public static final String CP_PAY_RESULT_CODE = "cp_pay_result_code";

  // 支付结果码
  public static final String CP_PAY_RESULT_CODE_CANCEL = "6001";
  public static final String CP_PAY_RESULT_CODE_SUCCESS = "9000";
  public static final String CP_PAY_RESULT_CODE_FAILURE = "-1";


  private static final String TAG = "GNPayByCPPayer";
  /**
   * Because this instance is shared, a second pay call replaces the first call's callback and
   * activity reference.
   */
  private static GNPayByCPPayer sGNPayByCPPayer = new GNPayByCPPayer();

  /**
   * Held weakly so this long-lived singleton does not keep the paying activity alive.
   */
  private WeakReference<Activity> wRActivity;
  private PayCallback mPayCallback;
  /**
   * One receiver object for the singleton's lifetime; each pay call registers it again.
   */
  private CPPayResultBroadcastReceiver mCPPayResultBroadcastReceiver =
      new CPPayResultBroadcastReceiver();

  /**
   * 检查是否是CP支付请求
   * 
   * @param context
   * @param json
   * @return
   */
  public static boolean isCPPayer(Context context, String json) {
    // Returns false for empty input, unparsable JSON or a missing channel key; for example
    // {"channel":"408"} gives true and {"channel":"1"} gives false.
    if (GnCommonUtil.isNull(json)) {
      return false;
    }
    String channel;
    try {
      JSONObject payParamJson = new JSONObject(json);
      if (!payParamJson.has(CHANNEL)) {
        return false;
      }
      channel = payParamJson.getString(CHANNEL);
    } catch (Exception e) {
      GnLogUtil.w(e.getMessage());
      return false;
    }

    if (CP_WECHAT.equals(channel)) {
      return true;
    } else {
      return false;
    }
  }

  /**
   * True when at least one installed activity resolves an implicit intent for this action.
   */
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

  private GNPayByCPPayer() {}

  public static GNPayByCPPayer getInstance() {
    return sGNPayByCPPayer;
  }

  /**
   * Unregistering first keeps repeated pay calls from stacking registrations; on the first call
   * the receiver is not yet registered, and that exception is only logged.
   */
  private void registerReceiver(Activity currentActivity) {
    try {
      // 先解注册
      currentActivity.unregisterReceiver(mCPPayResultBroadcastReceiver);
    } catch (Exception e) {
      GnLogUtil.w(e.getMessage());
    }
    try {
      IntentFilter filter = new IntentFilter(GNPayByCPPayer.getCPPayResultAction(currentActivity));
      // From Android 13 on, RECEIVER_NOT_EXPORTED limits delivery to broadcasts from this app.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        currentActivity.registerReceiver(mCPPayResultBroadcastReceiver, filter,
            Context.RECEIVER_NOT_EXPORTED);
      } else {
        currentActivity.registerReceiver(mCPPayResultBroadcastReceiver, filter);
      }
    } catch (Exception e) {
      GnLogUtil.w(e.getMessage());
    }
  }

  /**
   * Builds the result action from the prefix plus the package name, e.g. package a.b gives
   * payment_result_receiver_for_cp_a.b.
   */
  public static String getCPPayResultAction(Activity activity) {
    return GNPayByCPPayer.PAYMENT_RESULT_RECEIVER_PREFIX + activity.getPackageName();
  }

  /**
   * @param activity 发起支付的activity
   * @param param 支付的参数
   * @param callback 回调
   */
  public void pay(Activity activity, String param, PayCallback callback) {
    wRActivity = new WeakReference<Activity>(activity);
    GnLogUtil.i(TAG, "---pay---orderInfo=" + param);
    try {
      Activity currentActivity = wRActivity.get();
      // With the activity gone, the caller gets the activity-finished code and no receiver is
      // registered.
      if (GnCommonUtil.isNull(currentActivity)) {
        GnLogUtil.i(TAG, "currentActivity is null,return");
        callback.payEnd(GnCommonConfig.RESULT_CODE_ACTIVITY_FINISH_EXCETION);
        return;
      }
      // 解析数据
      JSONObject payParamJson = new JSONObject(param);
      // getString throws when trade_data is absent, which lands in the catch and reaches onError;
      // an empty value is handled just below.
      String data = payParamJson.getString(TRADE_DATA);
      if (GnCommonUtil.isNull(data)) {
        callback.onError(new Exception("缺少参数:" + TRADE_DATA));
        return;
      }
      String channel = payParamJson.getString(CHANNEL);
      // Any other channel starts nothing here, yet the receiver below is still registered.
      if (CP_WECHAT.equals(channel)){
        //支付方式为微信支付 
        WechatPayerSDK mWechatPayerSDK = new WechatPayerSDK(activity);
        mWechatPayerSDK.pay(data);
      }
      // 注册广播
      this.mPayCallback = callback;
      // The callback was stored just above, so a broadcast arriving after registration finds it
      // set.
      registerReceiver(currentActivity);
    } catch (Exception e) {
      GnLogUtil.i(TAG, "Exception------" + e.getMessage());
      e.printStackTrace();
      // Any failure, from bad JSON to an SDK error, goes to onError instead of payEnd.
      callback.onError(e);
    }

  }

  // 接收CP收银台回馈的支付结果，并进行回调
  private class CPPayResultBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
      String stateCode;
      // String.valueOf turns a missing extra into the text "null", so payEnd never receives a null
      // reference.
      stateCode = String.valueOf(intent.getStringExtra(CP_PAY_RESULT_CODE));
      GnLogUtil.i(TAG, "stateCode:" + stateCode);
      // The receiver stays registered after this call, so a later broadcast with the same action
      // calls the current callback again.
      mPayCallback.payEnd(stateCode);

    }

  }
}
