/*
 * Parameters for fetching a one-key registration result from GET_REGISTER_RESULT_URL, with s sent
 * in an SMS Authorization header. The constructor fills a with the application's app id. The retry
 * flag from the second constructor is kept out of Gson output when @Expose is honored.
 */
package com.obtatec.account.sdk.core.vo.httpParVo;

import com.obtatec.account.sdk.core.GNAccountSDKApplication;
import com.obtatec.account.sdk.core.constants.AccountConstants;
import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class GetOneKeyRegisterResultHttpParVo extends BaseHttpParVo implements
		Serializable {
	private static final long serialVersionUID = -7018005554980443678L;

	private String s;
	@Expose(deserialize = true, serialize = false)
	private boolean needAutoRegisterAgainIfFail = false;

	public GetOneKeyRegisterResultHttpParVo(String s) {
		super();
		this.s = s;
		setA(GNAccountSDKApplication.getInstance().getAppid());
	}
	
	public GetOneKeyRegisterResultHttpParVo(String s, boolean needAutoRegisterAgainIfFail) {
		this(s);
		this.needAutoRegisterAgainIfFail = needAutoRegisterAgainIfFail;
	}

	public String getS() {
		return s;
	}

	public void setS(String s) {
		this.s = s;
	}

	@Override
	public String getA() {
		return a;
	}

	@Override
	public void setA(String a) {
		this.a = a;
	}

	public boolean isNeedAutoRegisterAgainIfFail() {
		return needAutoRegisterAgainIfFail;
	}

	public void setNeedAutoRegisterAgainIfFail(
			boolean needAutoRegisterAgainIfFail) {
		this.needAutoRegisterAgainIfFail = needAutoRegisterAgainIfFail;
	}

	@Override
	public void prepareHeaderPar() {
		super.prepareHeaderPar();
		// Runs after super, so the map already holds the user-agent and Content-Type entries; for
		// s "abc" the value is ' SMS s="abc"'.
		headerParams.put("Authorization", " SMS s=\"" + s + "\"");
	}

	@Override
	public String getUrl() {
		return AccountConstants.URL.GET_REGISTER_RESULT_URL;
	}

}
