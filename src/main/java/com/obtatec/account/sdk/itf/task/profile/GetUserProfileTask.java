/*
 * Fetches a user profile from the bound account service and passes the raw string, with the
 * caller's listener, to the base class's profile handler. doInBackground waits on mLock until the
 * interface is set, calls getProfileInfo with the first two params, and its return value reaches
 * onPostExecute.
 */
package com.obtatec.account.sdk.itf.task.profile;

import android.content.Context;
import android.os.RemoteException;

import com.obtatec.account.sdk.itf.listener.GetUserProfileListener;
import com.obtatec.account.sdk.itf.task.GioneeAccountBaseTask;
import com.obtatec.account.sdk.itf.utils.LogUtil;

public class GetUserProfileTask extends GioneeAccountBaseTask{

	private static final String TAG = "GetGioneeTokenTask";
	private GetUserProfileListener mListener;
	
	public GetUserProfileTask(GetUserProfileListener listener, Context context) {
		super(context);
		mListener = listener;
	}

	@Override
	protected String doInBackground(String... params) {
		try {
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
				String uploadWholeInfo = null;
				try {
					// If an interrupted wait leaves the interface null, the thrown exception is
					// caught by the outer handler and the task yields null.
					uploadWholeInfo = mGNAccountInterface.getProfileInfo(params[0], params[1]);
				} catch (RemoteException e) {
					e.printStackTrace();
				}
				mLock.notify();
				return uploadWholeInfo;
			}
		} catch (Exception e) {
			LogUtil.e(e);
		}catch(Error e){     
		    LogUtil.e(e);
		}
		return null;
	}
	
	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		LogUtil.i(TAG, "onPostExecute,result=" + result);
		onGetUserProfilePostExecute(result, mListener);
	}

}
