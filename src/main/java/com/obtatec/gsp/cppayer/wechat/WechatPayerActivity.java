/*
 * Receives WeChat Open SDK callbacks for a payment started elsewhere. It maps the payment
 * response's error code to a result-code string, broadcasts that inside this app's package, then
 * closes itself. Both onCreate and onNewIntent pass the incoming intent to an IWXAPI built from
 * the app id stored in WechatPayerSDK, so that id must be set before this activity starts.
 */
package com.obtatec.gsp.cppayer.wechat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.obtatec.gsp.util.GnLogUtil;
import com.obtatec.pay.util.GNPayByCPPayer;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WechatPayerActivity extends Activity implements IWXAPIEventHandler {
	private static final String TAG = "WechatPayerActivity";

	private IWXAPI api;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		GnLogUtil.i(TAG, "===========WechatPayerSDK.getAppId()="+WechatPayerSDK.getAppId());
		api = WXAPIFactory.createWXAPI(this, WechatPayerSDK.getAppId());
        api.handleIntent(getIntent(), this);
	}

	@Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent() return this latest delivery when the activity instance is
        // reused.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

	@Override
	public void onReq(BaseReq req) {
		
	}

	@Override
	public void onResp(BaseResp resp) {
		Log.d(TAG, "接收到微信支付结果通知" + resp.errCode);
		// 5: 微信支付命令类型
		if (resp.getType() == 5) {
			GnLogUtil.i(TAG, "cp微信支付返回状态码:"+resp.errCode+",描述信息："+resp.errStr);
			Intent intent = new Intent(GNPayByCPPayer.getCPPayResultAction(WechatPayerActivity.this));
			// Restricting the broadcast to this package means only receivers in this app get the
			// result.
			intent.setPackage(getPackageName());
			int cpPayResultCode = resp.errCode;
			// Maps errCode 0 to "9000", -2 to "6001" and any other code to "-1"; for example
			// errCode -1 becomes "-1".
			if(cpPayResultCode == 0){
				intent.putExtra("cp_pay_result_code", "9000");
			}else if (cpPayResultCode== -2) {
				intent.putExtra("cp_pay_result_code", "6001");
			} else {
				intent.putExtra("cp_pay_result_code", "-1");
			}
			this.sendBroadcast(intent);
			//结果通知完成finish自己
			this.finish();
		}
	}

}
