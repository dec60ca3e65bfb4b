/*
 * Reads the protection info through AntAccTeeUtil to decide whether a protection verification is
 * needed, then posts exactly one step to the main thread. Disabled protection, a missing phone or
 * uuid, and any exception each end in onSucess with null. Only a complete record goes on to
 * ProtectVerifyRunnable.
 */
package com.obtatec.account.sdk.itf;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.obtatec.account.sdk.itf.listener.VerifyListener;
import com.obtatec.account.sdk.itf.utils.LogUtil;
import com.richie.gioneesotest.AccProtect;
import com.richie.gioneesotest.AntAccTeeUtil;

class ProtectVerifyAction implements Runnable{
	final GioneeAccount account;
	final Context context;
	final VerifyListener verifyListener;
	
    ProtectVerifyAction(GioneeAccount account, Context context, VerifyListener verifyListener){
    	this.account = account;
    	this.context = context;
    	this.verifyListener = verifyListener;
	}

	@Override
	public void run() {
		try {
			if (AntAccTeeUtil.readAntInfo(context).getProtect() == 0) { // 大账户防护关闭
				new Handler(GioneeAccount.mContext.getMainLooper()).post(new ProtectDisabledRunnable(this));
				// Returning here keeps each call to a single posted runnable.
				return;
			}
			AccProtect pro = AntAccTeeUtil.readAccInfo(context);
			// Both phone and uuid are required, because ProtectVerifyRunnable builds the LoginInfo
			// from them.
			if (TextUtils.isEmpty(pro.phone) || TextUtils.isEmpty(pro.uuid)) { // 没有账号信息
				new Handler(GioneeAccount.mContext.getMainLooper()).post(new ProtectNoInfoRunnable(this));
				return;
			}
			new Handler(GioneeAccount.mContext.getMainLooper()).post(new ProtectVerifyRunnable(this, pro));
		} catch (Exception e) {
			LogUtil.e(e);
			new Handler(GioneeAccount.mContext.getMainLooper()).post(new ProtectErrorRunnable(this));
		}
	}
}
