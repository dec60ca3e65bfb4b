/*
 * Downloads an image on a background thread and hands the decoded Bitmap to a listener on the main
 * thread. doInBackground reads the URL from its first argument, decodes the stream with
 * BitmapFactory and closes it. onPostExecute calls the listener only for a non-null result, so a
 * failure produces no callback at all.
 */
package com.obtatec.account.sdk.core.utils;

import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.obtatec.account.sdk.itf.utils.LogUtil;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

class GetSNSPortraitTask extends AsyncTask<Object, Object, Object>{
	
	private static final String TAG = "GetGioneeTokenTask";
	
	PortraitUtil.GetSNSPortraitListener mListener;
	
	public GetSNSPortraitTask(PortraitUtil.GetSNSPortraitListener listener){
		this.mListener = listener;
	}
	
	@Override
	protected Object doInBackground(Object... urlInfo) {
		LogUtil.e("getCurrentPortrait()");
		try {
			// A non-String first argument throws ClassCastException, which is caught below and
			// yields null.
			String portrait = (String)urlInfo[0];
			if (portrait !=null && !"".equals(portrait)){
				LogUtil.e("protrait = "+ portrait);
				URL url = new URL(portrait);
				InputStream is = url.openStream();
				try {
					LogUtil.e("url.openStream()");
					// decodeStream returns null for data it cannot decode, which also suppresses
					// the callback.
					return BitmapFactory.decodeStream(is);
				} finally {
					try {
						is.close();
					} catch (IOException ignored) {
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		LogUtil.e("return null");
		return null;
	}
	
	@Override
	protected void onPostExecute(Object result) {
		if (result != null) {
			mListener.onComplete(result);
		}
	}
}
