/*
 * Handles the reply to the user growth or level request by recording the response and returning
 * its JSON as text. When the reply has no "gur" field, a locally stored gur array is inserted, and
 * in test mode a test "ur" value replaces the reply's own.
 */
package com.obtatec.account.sdk.core.gnHttpTaskHandler.userLevel;

import android.text.TextUtils;

import com.obtatec.account.sdk.core.GNAccountSDKApplication;
import com.obtatec.account.sdk.core.GnHttpTaskBaseHandler;
import com.obtatec.account.sdk.core.ResponseSourceTpye;
import com.obtatec.account.sdk.core.commond.HttpTaskCommand;
import com.obtatec.account.sdk.core.utils.ResponseUtil;
import com.obtatec.account.sdk.itf.utils.LogUtil;

import org.json.JSONArray;

/**
 * @Discription:获得用户等级的Handler
 */

public class GetGrowthvalueGnHttpTaskHandler extends GnHttpTaskBaseHandler {
	
	private static final String TAG = "GetActiveStatusGnHttpTaskHandler";

	public GetGrowthvalueGnHttpTaskHandler(HttpTaskCommand commond) {
		super(commond);
	}

	

	@Override
	public int getSuccessCode() {
		return 241;
	}

	@Override
	public int getFailCode() {
		return 240;
	}

	@Override
	public void handleResponseSuccess() throws Throwable {
		super.handleResponseSuccess();
		try{
			ResponseUtil.saveResponseInfo(true, null, mResponseContent, ResponseSourceTpye.GIONEE);
			
			String content;
			// Example: a reply {"ur":3} with stored gur "[1,2]" becomes {"ur":3,"gur":[1,2]}, and
			// with test mode and a test ur of 5 its ur becomes 5.
			if(mResponseJSONObject.has("gur")){
				content = mResponseContent;
			}else {
				String gur = GNAccountSDKApplication.getInstance().getGur();
				if(!TextUtils.isEmpty(gur)) {
					JSONArray jsonArray = new JSONArray(gur);
					mResponseJSONObject.put("gur", jsonArray);
				}
				if(GNAccountSDKApplication.isTestMode() && GNAccountSDKApplication.getTestUr() != -1){
					mResponseJSONObject.put("ur", GNAccountSDKApplication.getTestUr());
				}
				content = mResponseJSONObject.toString();
			}
			setResult(content);
			
		}catch(Exception e){
			LogUtil.e(e);
			setResult("");
		}
	}

	@Override
	protected void onResponsenNotSuccess(int r) {
		super.onResponsenNotSuccess(r);
		// A non-success reply passes the numeric r itself as the result, whereas success passes a
		// string.
		setResult(r);
	}

}
