/*
 * Parameters for finishing a registration by setting a password, posted to REGISTER_URL with s in
 * an SMS Authorization header. getP derives the plain password from pt through
 * Utils.createPassPlain on each call. pt, s and the retry flag are kept out of Gson output when
 * @Expose is honored.
 */
package com.obtatec.account.sdk.core.vo.httpParVo;

import com.obtatec.account.sdk.core.GNAccountSDKApplication;
import com.obtatec.account.sdk.core.Utils;
import com.obtatec.account.sdk.core.constants.AccountConstants;
import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class GetSetPasswordRegistResultHttpParVo extends BaseHttpParVo implements Serializable {
	private static final long serialVersionUID = -6236534984398564453L;
	private String p;
	@Expose(deserialize = true, serialize = false)
	private String pt;
	@Expose(deserialize = true, serialize = false)
	private String s;
	@Expose(deserialize = true, serialize = false)
	private boolean needAutoRegisterAgainIfFail;

	/**
	 * Declared again here, so getA, setA and the constructor's setA call use this field rather
	 * than the one in BaseHttpParVo.
	 */
	private String a;

	public GetSetPasswordRegistResultHttpParVo(String pt, String s, boolean needAutoRegisterAgainIfFail) {
		super();
		this.pt = pt;
		this.s = s;
		this.needAutoRegisterAgainIfFail = needAutoRegisterAgainIfFail;
		setA(GNAccountSDKApplication.getInstance().getAppid());
	}
	
	public String getP() {
		// Computed on every call from pt, so changing pt through setPt changes the password
		// returned here.
		return Utils.createPassPlain(pt);
	}

	public void setP(String p) {
		this.p = p;
	}

	public String getPt() {
		return pt;
	}

	public void setPt(String pt) {
		this.pt = pt;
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

	public void setNeedAutoRegisterAgainIfFail(boolean needAutoRegisterAgainIfFail) {
		this.needAutoRegisterAgainIfFail = needAutoRegisterAgainIfFail;
	}

	public String getS() {
		return s;
	}

	public void setS(String s) {
		this.s = s;
	}

	@Override
	public void prepareHeaderPar() {
		super.prepareHeaderPar();
		// Same header form as the one-key result request; a null s gives the text s="null".
		headerParams.put("Authorization", " SMS s=\"" + s + "\"");
	}

	@Override
	public String getUrl() {
		return AccountConstants.URL.REGISTER_URL;
	}

}
