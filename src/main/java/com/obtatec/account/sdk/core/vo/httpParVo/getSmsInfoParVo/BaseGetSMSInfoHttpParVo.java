/*
 * Base for requests that fetch SMS information, carrying c only in the Authorization header.
 */
package com.obtatec.account.sdk.core.vo.httpParVo.getSmsInfoParVo;

import com.obtatec.account.sdk.core.vo.httpParVo.BaseHttpParVo;
import com.google.gson.annotations.Expose;

import java.io.Serializable;

public abstract class BaseGetSMSInfoHttpParVo extends BaseHttpParVo implements Serializable {
	private static final long serialVersionUID = -4640983073089228086L;
	@Expose(deserialize = true, serialize = false)
	private String c;

	public BaseGetSMSInfoHttpParVo(String c) {
		super();
		this.c = c;
	}

	public String getC() {
		return c;
	}

	public void setC(String c) {
		this.c = c;
	}

	@Override
	public void prepareHeaderPar() {
		// super is not called, so no user-agent or Content-Type entry is added; only the SMS c
		// header and a ContentLength of 0 are set.
		headerParams.put("Authorization", " SMS c=\"" + c + "\"");
		headerParams.put("ContentLength", "0");
	}

	@Override
    public abstract String getUrl();

}
