/*
 * Writes the profile fields held in an Md object to the bound account service and reports success
 * or failure to a SetUserProfileListener. doInBackground waits on mLock for the interface, makes
 * one setProfileInfo call with the first two params plus the Md fields, and returns the outcome as
 * the text "true" or "false"; onPostExecute parses it back.
 */
package com.obtatec.account.sdk.itf.task.profile;

import android.content.Context;

import com.obtatec.account.sdk.itf.listener.SetUserProfileListener;
import com.obtatec.account.sdk.itf.task.GioneeAccountBaseTask;
import com.obtatec.account.sdk.itf.utils.LogUtil;
import com.obtatec.account.sdk.itf.vo.Md;

public class SetUserProfileTask extends GioneeAccountBaseTask{

	private static final String TAG = "GetGioneeTokenTask";
	private SetUserProfileListener mListener;
	private Md mMd;
	
	public SetUserProfileTask(SetUserProfileListener listener, Context context, Md md) {
		super(context);
		mListener = listener;
		mMd = md;
	}

	@Override
	protected String doInBackground(String... params) {
		LogUtil.i(TAG, "doInBackground");
		// 等待账号服务接口绑定完成
		synchronized(mLock){
			if (mGNAccountInterface == null) {
				try {
					mLock.wait();
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			boolean isSetSuccess = false;
			try {
				// A null gnd is sent as -1. Any exception, including one from a null mMd or a null
				// interface, leaves the result false.
				isSetSuccess = mGNAccountInterface.setProfileInfo(params[0], params[1], mMd.getFim(),
						mMd.getFam(), mMd.getRem(), mMd.getNim(), mMd.getGnd() == null ? -1 : mMd.getGnd(), mMd.getBid(),
						mMd.getCsl(), mMd.getPhm(), mMd.getQq(), mMd.getAdr(), mMd.getLoc(), mMd.getJob(), mMd.getEdu());
			} catch (Exception e) {
				LogUtil.e(e);
			}catch(Error e){     
			    LogUtil.e(e);
			}
			mLock.notify();
			return isSetSuccess + "";
		}
	}
	
	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		LogUtil.i(TAG, "onPostExecute,result=" + result);

		// Both callbacks receive null rather than data or an exception.
		boolean isSetSuccess = Boolean.parseBoolean(result);
		if(isSetSuccess) {
			mListener.onComplete(null);
		}else {
			mListener.onError(null);
		}
	}

}
