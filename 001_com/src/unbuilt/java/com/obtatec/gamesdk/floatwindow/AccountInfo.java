/*
 * Account record of five public string fields; toJsonString turns all of them into JSON with a new
 * Gson instance.
 */
package com.obtatec.gamesdk.floatwindow;

import com.obtatec.gameservice.utils.JsonBean;
import com.google.gson.Gson;

public class AccountInfo extends JsonBean{
	public String mToken;
	public String mNickName;
	public String mUserId;
	public String mPhone;
	public String mPlayerId;
	
	@Override
	public String toJsonString() {
		return new Gson().toJson(this);
	}
	
}
