/*
 * Builds a WeChat Open SDK pay request from an order JSON string and sends it through an IWXAPI
 * registered under the order's app id. pay parses the order into the shared PayReq and stores the
 * app id statically for WechatPayerActivity. It then re-registers the API and either sends the
 * request or, when the WeChat check fails, opens the download page and shows a toast. sendPayReq
 * depends on api, which only pay assigns, so it works only after pay has run.
 */
package com.obtatec.gsp.cppayer.wechat;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.obtatec.gsp.util.GnLogUtil;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

public class WechatPayerSDK {
	private static final String TAG = "WechatPayerSDK";
	// app 从微信开放平台申请到的 appId
	private static String sAppId = "";
	public static final String WECHAT_DOWNLOAD_URL = "http://weixin.qq.com";//微信包的下载地址

	// IWXAPI 是第三方 app 和微信通信的 openApi 接口
	private IWXAPI api;

	private Context mContext;

	/**
	 * One request object is reused by every pay call, and each call overwrites its fields.
	 */
	private PayReq mPayReq = new PayReq();
	
	public static String getAppId() {
		return sAppId;
	}

	public static void setAppId(String appId) {
		WechatPayerSDK.sAppId = appId;
	}

	public WechatPayerSDK(Context context) {
		this.mContext = context;
	}

	/**
	 * Opens the download URL with a VIEW intent; a thrown exception is only printed, and the toast
	 * is shown either way.
	 */
	private void installTenPayService(Context context) {
		try {
			Intent intent = new Intent("android.intent.action.VIEW");
			Uri content_url = Uri
					.parse(WechatPayerSDK.WECHAT_DOWNLOAD_URL);
			intent.setData(content_url);
			context.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}

		Toast.makeText(context, "请先安装微信客户端", Toast.LENGTH_SHORT).show();
	}

	/**
	 * Returns false when the WeChat check fails, otherwise true once the request is sent.
	 * Malformed JSON is logged and returns false without sending the request.
	 */
	public boolean pay(String orderInfo) {
		GnLogUtil.d(TAG, "-------调起微信支付0");
		JSONObject orderInfoJSONObject = null;
		try {
			// All seven keys are required, because getString throws JSONException on a missing
			// key. Fields parsed before that key stay overwritten in mPayReq.
			orderInfoJSONObject = new JSONObject(orderInfo);
			mPayReq.appId = orderInfoJSONObject.getString("app_id");
			mPayReq.partnerId = orderInfoJSONObject.getString("partner_id");
			mPayReq.prepayId = orderInfoJSONObject.getString("prepay_id");
			mPayReq.nonceStr = orderInfoJSONObject.getString("nonce_str");
			mPayReq.timeStamp = orderInfoJSONObject.getString("timestamp");
			mPayReq.packageValue = orderInfoJSONObject.getString("package_value");
			mPayReq.sign = orderInfoJSONObject.getString("sign");
		} catch (JSONException e) {
			e.printStackTrace();
			GnLogUtil.w(TAG, "--调起微信支付异常"+e);
			return false;
		}
		
		
		GnLogUtil.d(TAG, "--调起微信支付1");
		GnLogUtil.d(TAG, "--调起微信支付2,orderInfoJSONObject="+orderInfoJSONObject);
		
		// This must run before registerApp below, which reads sAppId.
		setAppId(mPayReq.appId);
		// 注销上一次注册的微信接口
		if (api != null) {
			api.unregisterApp();
		}
		 api = WXAPIFactory.createWXAPI(mContext, null);
		api.registerApp(sAppId);
		 

		if (!checkInstalled(mContext)) {
			// 没有安装微信就到官网下载微信客户端
			installTenPayService(mContext);
			return false;
		} else {
			GnLogUtil.d(TAG, "--调起微信支付1");
			sendPayReq();
			return true;
		}
	}

	/**
	 * 检查是否安装微信客户端
	 * 
	 * @return 真-已经安装，假-没有安装
	 */
	public boolean checkInstalled(Context context) {
		IWXAPI api = WXAPIFactory.createWXAPI(context, null);
		// 支持微信支付的最低版本
		if (api.getWXAppSupportAPI() >= Build.PAY_SUPPORTED_SDK_INT) {
			return true;
		} else {
			return false;
		}
	}

	public void sendPayReq() {
		GnLogUtil.d(TAG, "调起支付的package串："+mPayReq.packageValue);
		// api is null until pay has run, so calling this earlier throws NullPointerException.
		api.sendReq(mPayReq);
	}

}
